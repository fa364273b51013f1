/*
 * Shows two lines of text, one above the other, as one LinearLayout. The constructor inflates the
 * vertical layout into this view, keeps the upper and lower TextViews, and seeds them from the
 * VerticalText XML attributes. The two setters then change each line independently afterwards.
 */
package com.fendeza.Chating.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.BOEX.R;

public class TextVertical extends LinearLayout {


    private TextView textUp;
    private TextView textBelow;

    public TextVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_text_vertical, this);
        textUp = (TextView) rootView.findViewById(R.id.text_up);
        textBelow = (TextView) rootView.findViewById(R.id.text_below);
        // The mapping is reversed: styleable index 1 fills the upper view and index 0 fills the
        // lower one.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.fendeza.kline.R.styleable.VerticalText);
        String textUpStr = typedArray.getString(1);
        String textDownStr = typedArray.getString(0);
        textUp.setText(textUpStr);
        textBelow.setText(textDownStr);
    }

    /**
     * A null argument becomes an empty string, which blanks the upper line.
     */
    public void setTextUp(String item) {
        textUp.setText(item == null ? "" : item);
    }

    public void setTextBelow(String item) {
        textBelow.setText(item == null ? "" : item);
    }
}
