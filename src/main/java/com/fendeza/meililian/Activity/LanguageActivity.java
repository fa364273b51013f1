/*
 * Lets the user pick one of four languages. The list rows and the codes array are in the same
 * order, so a tapped index picks its code directly. A tap stores that code, puts it into the
 * shared HTTP header params, and starts MainActivity in a fresh task. ReinitViews ticks the row
 * that matches the stored code.
 */
package com.fendeza.meililian.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.BOEX.R;
import com.fendeza.exchange.MainActivity;
import com.fendeza.exchange.common.LanguageUtils;
import com.fendeza.meililian.BaseActivity;
import com.pridanix.ktea.http.HttpHead;

/**
 * Language choice (zh/en/kr/jp). A tap stores the code with LanguageUtils.setLanAtr, sets the ktea
 * language header to it and restarts the app at its main page, so every screen is built again in the new language.
 */
public class LanguageActivity extends BaseActivity implements View.OnClickListener {
    /** Codes in list order. */
    private final String[] codes = {LanguageUtils.INSTANCE.getLANG_ZH(), LanguageUtils.INSTANCE.getLANG_EN(),
            LanguageUtils.INSTANCE.getLANG_KR(), LanguageUtils.INSTANCE.getLANG_JP()};
    private ImageView back;
    private ListView languageList;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_language);
    }

    @Override
    public void initViews() {
        back = findViewById(R.id.back);
        languageList = findViewById(R.id.language_list);
        back.setOnClickListener(this);
        String[] names = {getString(R.string.language_zh), getString(R.string.language_en),
                getString(R.string.language_kr), getString(R.string.language_jp)};
        // The single-choice row layout draws a radio mark on each row. ReinitViews ticks the
        // current row; the tap on a row does not.
        languageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // codes[i] is correct only as long as names and codes keep the same order.
                LanguageUtils.INSTANCE.setLanAtr(codes[i], LanguageActivity.this);
                HttpHead.INSTANCE.getParams().put("language", codes[i]);
                Intent intent = new Intent(LanguageActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every existing activity. This means
                // Back cannot return to a screen built in the old language.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void ReinitViews() {
        // If the stored code matches none of the four, no row is ticked.
        String current = LanguageUtils.INSTANCE.getLanAtr(this);
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equals(current)) {
                languageList.setItemChecked(i, true);
            }
        }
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
        }
    }
}
