/*
 * Shows the invite code, a link built from it and a 300×300 QR bitmap of that link, and copies the
 * link to the clipboard on tap. The code is read from the intent in setContentView, which
 * BaseActivity runs before initViews and initData, so it is already set when initData builds the
 * link.
 */
package com.fendeza.meililian.Activity;

import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Urls;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Utils.QRCodeUtil;

/**
 * Invite poster: the registration link with the invite code passed as extra "code", its QR code
 * and a copy button. The link is built as the contract share card builds it.
 */
public class PromotionalActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_invite_link, tv_invite_code;
    private ImageView iv_invite_qr;
    private String code;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_promotional);
        // If the extra is absent this is null, and the string concatenation in initData then
        // appends the text "null" to the link.
        code = getIntent().getStringExtra("code");
    }

    @Override
    public void initViews() {
        tv_invite_code = findViewById(R.id.tv_invite_code);
        tv_invite_link = findViewById(R.id.tv_invite_link);
        iv_invite_qr = findViewById(R.id.iv_invite_qr);
        findViewById(R.id.tv_copy).setOnClickListener(this);
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {
        // replace removes every "api/" from the base string, so the link is the base address
        // without it, then Urls.InviteURL, then the code.
        String link = Urls.at("https://www.exchange.example/api/").replace("api/", "") + Urls.InviteURL + code;
        tv_invite_code.setText(code);
        tv_invite_link.setText(link);
        iv_invite_qr.setImageBitmap(QRCodeUtil.createQRCodeBitmap(link, 300, 300));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever the link view currently shows, which is the link set in
                // initData, so the clipboard, the text and the QR code all match.
                cmb.setText(tv_invite_link.getText());
                Toast.makeText(this, R.string.copy_success, Toast.LENGTH_LONG).show();
                break;
        }
    }

    public void back(View view) {
        finish();
    }
}
