/*
 * An overlay with three states (loading, empty and error) that switches between a spinner and an
 * optional icon with text. Every constructor runs init, which builds a centred vertical column of
 * spinner, icon and text and starts in the loading state. loading, loadSuccess and loadError
 * change the state. Callers set the icon and the touch listener, and onTouchEvent reads the state
 * to decide whether a finger lift asks for a reload.
 */
package com.fendeza.mvp.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中 / 无数据 / 加载失败 的覆盖层. Its children are built in code. While shown it takes the
 * touches; lifting the finger in the empty or error state asks the listener to reload.
 */
public class DataLoadingLayout extends FrameLayout {

    /** Told when the user lifts a finger on the empty or error state (retry). */
    public interface OnViewTouchListener {
        void onTouchUp();
    }

    /**
     * The state is kept only to decide whether a touch asks for a reload; the views themselves are
     * switched in loading and showStatus.
     */
    private static final int STATE_LOADING = 0;
    private static final int STATE_EMPTY = 1;
    private static final int STATE_ERROR = 2;

    private ProgressBar progressBar;
    private ImageView topIcon;
    private TextView statusText;
    private int state = STATE_LOADING;
    private OnViewTouchListener onViewTouchListener;

    public DataLoadingLayout(Context context) {
        super(context);
        init(context);
    }

    public DataLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DataLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Callers tune the background's alpha, so there must always be one.
        if (getBackground() == null) {
            setBackground(new ColorDrawable(Color.WHITE));
        }
        // Being clickable makes the overlay receive the full touch stream, including the ACTION_UP
        // that onTouchEvent checks.
        setClickable(true);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        progressBar = new ProgressBar(context);
        content.addView(progressBar, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        topIcon = new ImageView(context);
        topIcon.setVisibility(GONE);
        content.addView(topIcon, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        statusText = new TextView(context);
        statusText.setGravity(Gravity.CENTER);
        statusText.setTextColor(Color.GRAY);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Converts 12 dp into pixels for this screen's density, for example 36 px at density 3.0.
        textParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        content.addView(statusText, textParams);

        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Called last, after every child exists, so the overlay always starts on the spinner.
        loading();
    }

    public void setOnMyViewTouchListener(OnViewTouchListener listener) {
        this.onViewTouchListener = listener;
    }

    /** Icon shown above the text in the empty and error states. */
    public void setStatusTopIcon(int resId) {
        // The icon's visibility is decided only in showStatus, so set the icon before loadSuccess
        // or loadError; if it is set later, it may stay hidden until the next status call.
        topIcon.setImageResource(resId);
    }

    /** Shows the spinner. */
    public void loading() {
        state = STATE_LOADING;
        progressBar.setVisibility(VISIBLE);
        topIcon.setVisibility(GONE);
        // The text is cleared, not just hidden, so a later state never starts with an old message.
        statusText.setText("");
        statusText.setVisibility(GONE);
    }

    /** Loaded, but there is nothing to show: the icon and this text. */
    public void loadSuccess(String text) {
        showStatus(STATE_EMPTY, text);
    }

    /** Loading failed: the icon and this text; a tap reloads. */
    public void loadError(String text) {
        showStatus(STATE_ERROR, text);
    }

    private void showStatus(int newState, String text) {
        state = newState;
        progressBar.setVisibility(GONE);
        // Without an icon the ImageView stays GONE, so the text sits directly at the top of the
        // column.
        topIcon.setVisibility(topIcon.getDrawable() != null ? VISIBLE : GONE);
        statusText.setText(text);
        statusText.setVisibility(VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchUp is called only for a finger lift in the empty or error state with a listener
        // set; during loading the touch does nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && state != STATE_LOADING
                && onViewTouchListener != null) {
            onViewTouchListener.onTouchUp();
        }
        // Touches stop here so the content under the overlay does not get them.
        super.onTouchEvent(event);
        return true;
    }
}
