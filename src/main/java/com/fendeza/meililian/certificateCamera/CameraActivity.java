/*
 * A screen with no layout that opens the system camera through LQRPhotoSelectUtils and returns the
 * saved file's path. openCertificateCamera starts it for a result under REQUEST_CODE. The helper's
 * onFinish callback sets RESULT_CODE with the path and finishes. In every other case,
 * onActivityResult finishes the screen, so it never stays open after the camera returns.
 */
package com.fendeza.meililian.certificateCamera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.fendeza.meililian.Utils.LQRPhotoSelectUtils;

import java.io.File;

/**
 * Takes one certificate photo with the system camera and hands its file path back to the starter:
 * request code 19, result code 20, path read with getResult(Intent). Cancelled: RESULT_CANCELED.
 * The type (1 front, 2 back, 3 hand-held, 4 asset proof) is kept in the extra "type".
 */
public class CameraActivity extends Activity {

    public static final int REQUEST_CODE = 19;
    public static final int RESULT_CODE = 20;
    private static final String TYPE = "type";
    private static final String RESULT = "result";

    private LQRPhotoSelectUtils photoSelectUtils;

    public static void openCertificateCamera(Activity activity, int type) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The path of the photo taken. */
    public static String getResult(Intent data) {
        // Returns null for a null intent, or for one without the path extra, as after a cancel.
        return data == null ? null : data.getStringExtra(RESULT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created before the restore check, so a recreated activity can still pass
        // the camera result to it.
        photoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                setResult(RESULT_CODE, new Intent().putExtra(RESULT, outputFile.getPath()));
                finish();
            }
        }, false);
        // On recreation the camera is already open or has already returned. Taking another photo
        // here would launch it a second time.
        if (savedInstanceState != null) {
            return;
        }
        // When no camera app answers the capture intent, the screen finishes at once and the
        // result stays cancelled.
        if (new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(getPackageManager()) == null) {
            finish();
            return;
        }
        photoSelectUtils.takePhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper sees the result first. If it called onFinish, the screen is already finishing
        // and is not finished twice.
        photoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
        if (!isFinishing()) {
            finish();
        }
    }
}
