/*
 * Shows a key and a value as one LinearLayout. The constructor inflates the key/value layout into
 * this view, keeps its two TextViews, and fills them from the CustomText XML attributes. The
 * setters can then replace either text; they depend on initView having run first, which the
 * constructor ensures.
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

public class CustomerText extends LinearLayout {

    private TextView tvTextKey;
    private TextView tvTextValue;

    public CustomerText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_customer_textview, this);
        tvTextKey = (TextView) rootView.findViewById(R.id.tv_text_key);
        tvTextValue = (TextView) rootView.findViewById(R.id.tv_text_value);
        // Styleable index 0 fills the key view and index 1 fills the value view; an attribute
        // missing from the XML comes back as null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.fendeza.kline.R.styleable.CustomText);
        String key = typedArray.getString(0);
        String value = typedArray.getString(1);
        tvTextKey.setText(key);
        tvTextValue.setText(value);

    }

    /**
     * A null argument is turned into an empty string, which clears the key.
     */
    public void setTextKey(String item) {
        tvTextKey.setText(item == null ? "" : item);
    }

    public void setText(String item) {
        tvTextValue.setText(item == null ? "" : item);
    }
}
