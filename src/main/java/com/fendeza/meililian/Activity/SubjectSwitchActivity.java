/*
 * Switches the app between day and night themes. Each option first checks the current uiMode night
 * bit and acts only when the other mode is active. It then sets AppCompatDelegate's default night
 * mode and recreates the screen. It also stores the choice under DataBean.Theme (false for day,
 * true for night) and posts ThemeMessagesEvent(1) on the default EventBus for any subscribers.
 * attachBaseContext routes the base context through LanguageUtils.checkLanguage before the
 * activity uses it.
 */
package com.fendeza.meililian.Activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.BOEX.R;
import com.fendeza.TSSocket.ThemeMessagesEvent;
import com.fendeza.exchange.common.LanguageUtils;
import com.fendeza.meililian.Bean.DataBean;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

public class SubjectSwitchActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView back;
    private LinearLayout zjms, yjms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_switch);
        initView();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.INSTANCE.checkLanguage(newBase));
    }

    private void initView() {
        zjms = findViewById(R.id.zjms);
        yjms = findViewById(R.id.yjms);
        back = findViewById(R.id.back);
        zjms.setOnClickListener(this);
        yjms.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.back:
                finish();
                break;
            case R.id.zjms:
                // Masking uiMode isolates the night bits. Tapping the day option while already in
                // day mode therefore does nothing, including no save and no event.
                boolean isNight=(getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        ==Configuration.UI_MODE_NIGHT_YES;
                if (isNight) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);//MODE_NIGHT_NO-日间模式
                    //改变完模式后重建activity，进行实际的模式切换
                    recreate();
                    SharedPreferencesUtil.put(this, DataBean.Theme,false);
                    EventBus.getDefault().post(new ThemeMessagesEvent(1));
                }
                break;
            case R.id.yjms:
                boolean isNight1=(getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        ==Configuration.UI_MODE_NIGHT_NO;
                // This is true when the current mode is day, so the night option acts only on a
                // real change.
                if (isNight1) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);//MODE_NIGHT_YES-夜晚模式
                    recreate();
                    SharedPreferencesUtil.put(this, DataBean.Theme,true);
                    EventBus.getDefault().post(new ThemeMessagesEvent(1));
                }
                break;
        }
    }
}
