/*
 * Shows three choices in a window along the bottom of the screen: take a photo, pick from the
 * album, or cancel. The binding class routes taps on the three text views to onClick, which
 * requests the matching runtime permission. Once the permission is granted it sets a result code
 * and closes; a denial shows a toast and leaves the window open.
 */
package com.fendeza.mvp.module.photo;

import android.Manifest;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.mvp.app.MvpBaseActivity;
import com.fendeza.mvp.utils.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import butterknife.ButterKnife;

public class UserPhotoActivity extends MvpBaseActivity implements View.OnClickListener{

    TextView takePhoto;
    TextView photoAlbum;
    TextView photoCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_photo);
        // Binds the three views and wires their taps to onClick; the fields stay null until this
        // call.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo:
                // The camera permission is requested here and storage access for the album; the caller
                // reads result 50 as camera and 60 as album.
                RxPermissions.getInstance(mActivity)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            // The window finishes only when permission is granted, so the result
                            // code is set only when the camera permission is held.
                            if (aBoolean) {
                                setResult(50);
                                finish();
                            }else {
                                ToastUtil.toastForShort(mActivity, getString(R.string.shouquan_string));
                            }
                        });
                break;
            case R.id.photo_album:
                RxPermissions.getInstance(mActivity)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                setResult(60);
                                finish();
                            }else {
                                ToastUtil.toastForShort(mActivity, getString(R.string.shouquan_string));
                            }
                        });
                break;
            // Cancel finishes without calling setResult, so the caller gets the default result.
            case R.id.photo_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // A factor of 1.0 makes the window as wide as the display, and the bottom gravity pins it
        // to the bottom edge.
        p.width = (int) (d.getWidth() * 1.0);
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
