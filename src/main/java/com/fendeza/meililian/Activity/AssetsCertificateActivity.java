/*
 * Lets the user pick or photograph one asset picture, uploads it, and submits the returned server
 * path for review. It also shows the earlier submitted picture and its review state. initData
 * builds the photo helper and requests the stored info. Tapping the image opens a bottom sheet
 * whose choices go through camera or storage permissions, and photo results from the helper or the
 * certificate camera reach uploadPic. uploadPic stores the server path in asset, which
 * getCertificate requires before it will post, while the review text comes from the asset_status
 * preference read in initViews rather than from any response.
 */
package com.fendeza.meililian.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.AssetBean;
import com.fendeza.meililian.Bean.AssetsInfoBean;
import com.fendeza.meililian.Utils.LQRPhotoSelectUtils;
import com.fendeza.meililian.Utils.RefreshDialog;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.meililian.certificateCamera.CameraActivity;

import java.io.File;
import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssetsCertificateActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_asset;
    /**
     * Review code cached from preferences, with an empty-string default so an unset preference
     * matches none of the codes "0" to "3".
     */
    private String asset_status;
    private TextView next, pass;
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    /**
     * Upload target tag. Tapping the image sets it to "asset", and it is read when a photo arrives
     * so uploadPic knows whether to keep the returned path.
     */
    private String tu;
    private String tuP;
    private RefreshDialog dialog;
    /**
     * Server path of the last successful upload. It is null until then, and getCertificate returns
     * without posting while it is empty.
     */
    private String asset;


    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_assets_certificate);
    }

    @Override
    public void initViews() {
        iv_asset = findViewById(R.id.iv_asset);
        next = findViewById(R.id.next);
        pass = findViewById(R.id.pass);
        // Read once when the views are set up; getAssetRealInfo receives this value, not a field
        // of the info response, to choose the status text.
        asset_status = (String) SharedPreferencesUtil.get(AssetsCertificateActivity.this, "asset_status", "");
        dialog = new RefreshDialog(this);
    }

    @Override
    public void ReinitViews() {
        iv_asset.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    @Override
    public void initData() {

        //作为参数传人，显示图片在imageview上
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                uploadPic(outputFile.getAbsolutePath(), tu);
                if (!TextUtils.isEmpty(outputFile.getAbsolutePath())) {
                    Glide.with(AssetsCertificateActivity.this).load(outputUri).into(iv_asset);
                }
            }
        }, false);
        // Loads the earlier submission. If its reply arrives after a new pick, its picture
        // replaces the local one in iv_asset.
        getAssetRealInfo(asset_status);
    }


    //关闭当前界面
    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_asset:
                // The tags are set before the sheet opens because the sheet's camera branch checks
                // tu, and the upload later reads it.
                tu = "asset";
                tuP = "asset";
                showDialog1();
                break;
            case R.id.next:
                getCertificate();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the spinner when the screen leaves the foreground; a request still in flight calls
        // hideLoading again when it answers.
        dialog.hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.hideLoading();
        }
    }

    //联网获取数据 - 提交
    private void getCertificate() {
        // The next view is disabled while the request is in flight. Both callbacks enable it
        // again, so a failure does not leave it stuck.
        if (TextUtils.isEmpty(asset))
            return;
        next.setClickable(false);
        dialog.showLoading();
        HashMap<String, String> params = new HashMap<>();
        // asset is null until an upload has succeeded. Nothing is sent while it is still empty.
        params.put("change_pic", asset);
        GetDataFromServer.getInstance(this).getService().AssetReal(params)
                .enqueue(new Callback<AssetBean>() {
                    @Override
                    public void onResponse(Call<AssetBean> call, Response<AssetBean> response) {
                        next.setClickable(true);
                        dialog.hideLoading();
                        // A null body, for example an HTTP error, ends here silently.
                        if (response.body() == null)
                            return;

                        // An ok reply shows the message through ShowToast here and again through
                        // ToastShow below, while any other reply reaches only ToastShow. Hiding
                        // next afterwards means the same path cannot be submitted a second time
                        // from this screen.
                        if (response.body().getType().equals("ok")) {
                            StringUtil.ShowToast(getApplicationContext(), response.body().getMessage());
                            pass.setText(getString(R.string.zichan_daishenhe));
                            next.setVisibility(View.GONE);
                            //提交成功以后发送eventbus
                            EventBus.getDefault().post("identStr");
                        }
                        StringUtil.ToastShow(AssetsCertificateActivity.this, response.body().getMessage());
                    }

                    @Override
                    public void onFailure(Call<AssetBean> call, Throwable t) {
                        next.setClickable(true);
                        dialog.hideLoading();
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //获取已提交的资产认证信息并显示审核状态
    private void getAssetRealInfo(String asset_status) {
        // The asset_status argument, not the response, picks the status text. Each of the codes
        // "0" to "3" selects one zichan_ string, and any other value leaves pass unchanged.
        GetDataFromServer.getInstance(this).getService().AssetInfo()
                .enqueue(new Callback<AssetsInfoBean>() {
                    @Override
                    public void onResponse(Call<AssetsInfoBean> call, Response<AssetsInfoBean> response) {

                        if (response.body() == null)
                            return;

                        if (response.body().getType().equals("ok")) {
                            // The application context ties the load to the app's lifecycle instead
                            // of this activity's. getChange_pic is handed straight to Glide as the
                            // picture source.
                            Glide.with(getApplicationContext())
                                    .load(response.body().getMessage().getChange_pic())
                                    .into(iv_asset);

                            if (asset_status.equals("0")) {
                                pass.setText(getString(R.string.zichan_weishenhe));
                            } else if (asset_status.equals("1")) {
                                pass.setText(getString(R.string.zichan_daishenhe));
                            } else if (asset_status.equals("2")) {
                                pass.setText(getString(R.string.zichan_shenhetongguo));
                            } else if (asset_status.equals("3")) {
                                pass.setText(getString(R.string.zichan_shenheshibai));
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<AssetsInfoBean> call, Throwable t) {

                    }
                });
    }

    //显示选择照片的Dialog
    private void showDialog1() {
        // Builds a bottom-anchored, screen-wide sheet with three choices; a tap outside it cancels
        // it.
        final Dialog bottomDialog = new Dialog(AssetsCertificateActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(AssetsCertificateActivity.this).inflate(R.layout.dialog_button1, null);
        TextView paizhao = contentView.findViewById(R.id.paizhao);
        TextView xuanqu = contentView.findViewById(R.id.xuanqu);
        TextView quxiao = contentView.findViewById(R.id.quxiao);
        bottomDialog.setContentView(contentView);
        // The params are read after the view has been set on the dialog, then widened to the full
        // screen width in pixels.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each choice cancels the sheet first, so it is gone before a permission prompt or
                // camera screen appears.
                bottomDialog.cancel();
                //拍照
                if (tu.equals("asset")) {
                    // Request code 4 reaches the certificate camera only when the camera
                    // permission is already held; otherwise takePhoto(int) asks for it under
                    // 10001.
                    takePhoto(4);
                }
            }
        });
        xuanqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();
                //在相册中选取
                PermissionGen.needPermission(AssetsCertificateActivity.this, 10002, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();
            }
        });
    }

    //进行拍照操作
    private void takePhoto(int requestCode) {
        // Without the camera permission, the permission is requested under code 10001; a grant
        // then takes the photo through takePhoto().
        if (ContextCompat.checkSelfPermission(AssetsCertificateActivity.this, Manifest
                .permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AssetsCertificateActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    10001);
        } else {
            CameraActivity.openCertificateCamera(AssetsCertificateActivity.this, requestCode);
        }
    }

    //上传图片，保存服务器返回的图片地址
    private void uploadPic(String tag, final String type) {
        // The spinner covers the upload and is hidden by either callback.
        dialog.showLoading();
        File file = new File(tag);
        // The whole file is sent as a single multipart part named "file", carrying its local file
        // name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // type is the tu value captured when this call started, so a reply is judged by the tag
        // that was active at upload time.
        GetDataFromServer.getInstance(this).getService().uploadImage(body)
                .enqueue(new Callback<ZhuCeBean>() {
                    @Override
                    public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                        dialog.hideLoading();
                        if (response.body() == null)
                            return;
                        //通过返回的路径地址来进行操作
                        if (type.equals("asset") && "ok".equals(response.body().getType())) {
                            // This is the server-side path that getCertificate later submits as
                            // change_pic; any other reply's message is an error, not a path.
                            asset = response.body().getMessage();
                        }
                    }

                    @Override
                    public void onFailure(Call<ZhuCeBean> call, Throwable t) {
                        dialog.hideLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //回调上传图片操作
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
        // Every result first goes to the photo helper, which calls onFinish for its own requests.
        // A result with request code 19 and result code 20 is read as a certificate camera
        // picture: its path is uploaded under tu and decoded straight into iv_asset.
        if (requestCode == 19 && resultCode == 20) {
            String tag = CameraActivity.getResult(data);
            File file = new File(tag);
            uploadPic(tag, tu);
            iv_asset.setImageBitmap(BitmapFactory.decodeFile(tag));
        }
    }


    /**
     * Code 10001 is requested by takePhoto(int) when the camera permission is missing; 10002 by
     * the gallery option.
     */
    @PermissionSuccess(requestCode = 10001)
    private void takePhoto() {
        mLqrPhotoSelectUtils.takePhoto();
    }

    @PermissionSuccess(requestCode = 10002)
    private void selectPhoto() {
        mLqrPhotoSelectUtils.selectPhoto();
    }

    @PermissionFail(requestCode = 10001)
    private void showTip1() {
        // A denial of either request code shows the same settings dialog.
        showDialog();
    }

    @PermissionFail(requestCode = 10002)
    private void showTip2() {
        showDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards every permission result to PermissionGen, which dispatches to the annotated
        // methods by request code. This also covers the camera request made with ActivityCompat
        // under 10001.
        PermissionGen.onRequestPermissionsResult(AssetsCertificateActivity.this, requestCode, permissions, grantResults);
    }

    /**
     * Explains a denied permission and offers this app's settings page; the negative button only
     * closes the dialog.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AssetsCertificateActivity.this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(getString(R.string.quan_xian_shen_qing));
        builder.setMessage(getString(R.string.quan_xian_kai_qi));
        // The positive button uses the same text as the negative one, but it opens this app's
        // details settings page in a new task.
        builder.setPositiveButton(getString(R.string.qu_xiao), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(getString(R.string.qu_xiao), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
