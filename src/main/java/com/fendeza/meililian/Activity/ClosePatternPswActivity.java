/*
 * The mode is fixed once from the intent, and every completed drawing goes either to a check
 * against the stored pattern or to a two-step confirm flow. In setup mode the first drawing is
 * held in a field. Only a matching second drawing writes the pattern and turns the flag on, and a
 * mismatch resets to the first step. Unlock mode opens the main page and closes only on an exact
 * string match.
 */
package com.fendeza.meililian.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.BOEX.R;
import com.fendeza.Chating.common.ChaosGestureView;
import com.fendeza.exchange.MainActivity;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.List;

/**
 * Gesture lock. Extra gestureFlg 3 (SplashActivity, when the gesture flag is on): draw the stored
 * pattern to open the main page. Any other value: draw a new pattern twice to store it and turn
 * the gesture flag on. Views are bound by ClosePatternPswActivity_ViewBinding.
 */
public class ClosePatternPswActivity extends BaseActivity {
    /** Preference key of the stored pattern (point indexes 0-8, e.g. "01258"). */
    public static final String GESTURE_PATTERN = "gesture_pattern";

    Unbinder unbinder;
    ChaosGestureView gestureView;
    ImageView back;
    TextView name;

    private int gestureFlg;
    /** First drawing while a new pattern is being set; null until then. */
    private String firstPattern;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_close_pattern_psw);
        // Binding needs the layout to be inflated first; the returned unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        // A missing extra defaults to 0, which selects setup mode.
        gestureFlg = getIntent().getIntExtra("gestureFlg", 0);
        name.setText(gestureFlg == 3 ? R.string.gesture_draw_unlock : R.string.gesture_draw_new);
        gestureView.setOnPatternListener(new ChaosGestureView.OnPatternListener() {
            @Override
            public void onPatternComplete(String pattern, List<Integer> points) {
                if (gestureFlg == 3) {
                    unlock(pattern);
                } else {
                    setPattern(pattern);
                }
            }
        });
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {

    }

    private void unlock(String pattern) {
        // Unlock compares the whole point string exactly, and order matters, so "01258" and
        // "85210" differ.
        String saved = (String) SharedPreferencesUtil.get(this, GESTURE_PATTERN, "");
        if (pattern.equals(saved)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // A wrong drawing keeps the screen open for another try; no attempt limit is kept
            // here.
            gestureView.showError(1000);
            StringUtil.ToastShow(this, getString(R.string.gesture_wrong));
        }
    }

    private void setPattern(String pattern) {
        // First drawing: keep it and clear the grid so the user can draw it again.
        if (firstPattern == null) {
            firstPattern = pattern;
            gestureView.clearPattern();
            name.setText(R.string.gesture_draw_again);
        } else if (firstPattern.equals(pattern)) {
            SharedPreferencesUtil.put(this, GESTURE_PATTERN, pattern);
            SharedPreferencesUtil.putGestureFlag(true);
            StringUtil.ToastShow(this, getString(R.string.gesture_set_ok));
            finish();
        } else {
            // Dropping the first drawing makes the user start over with two fresh drawings.
            firstPattern = null;
            gestureView.showError(1000);
            name.setText(R.string.gesture_draw_new);
            StringUtil.ToastShow(this, getString(R.string.gesture_not_same));
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
