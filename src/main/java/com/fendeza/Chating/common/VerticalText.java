/*
 * Places an upper and a lower TextView in one LinearLayout. The constructor inflates the vertical
 * text layout into this view and keeps both TextViews. It then fills them from the VerticalText
 * XML attributes, and the setters can later overwrite either line.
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

public class VerticalText extends LinearLayout {


    private TextView tvTextUp;
    private TextView tvTextBelow;

    public VerticalText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_vertical_text, this);
        tvTextUp = (TextView) rootView.findViewById(R.id.tv_text_up);
        tvTextBelow = (TextView) rootView.findViewById(R.id.tv_text_below);
        // Index 1 of the styleable goes to the upper view and index 0 to the lower view. A missing
        // attribute gives null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.fendeza.kline.R.styleable.VerticalText);
        String textUp = typedArray.getString(1);
        String textDown = typedArray.getString(0);
        tvTextUp.setText(textUp);
        tvTextBelow.setText(textDown);
    }

    public void setTextUp(String item) {
        tvTextUp.setText(item == null ? "" : item);
    }

    /**
     * Null is replaced by an empty string, so the lower line is cleared rather than keeping old
     * text.
     */
    public void setTextBelow(String item) {
        tvTextBelow.setText(item == null ? "" : item);
    }
}
