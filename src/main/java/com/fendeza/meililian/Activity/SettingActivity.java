/*
 * Settings screen whose back icon closes it and whose language row starts LanguageActivity; it
 * loads no data, so ReinitViews and initData stay empty.
 */
package com.fendeza.meililian.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.BaseActivity;

/**
 * Settings page (Mine → yyxz); its one row opens the language choice.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private TextView settingLanguage;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initViews() {
        back = findViewById(R.id.back);
        settingLanguage = findViewById(R.id.setting_language);
        back.setOnClickListener(this);
        settingLanguage.setOnClickListener(this);
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.setting_language:
                // This screen is not finished here, so it stays on the back stack and returning
                // from the language choice lands on it again.
                startActivity(new Intent(this, LanguageActivity.class));
                break;
        }
    }
}
