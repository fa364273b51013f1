/*
 * Shows the signed-in user's account details and two review states fetched from the server, and
 * lets the user submit one picture for asset review. initViews and every onResume start three
 * independent asynchronous requests: personal details, real-info review status and asset review
 * status. Each callback writes straight into views bound in initViews, so they can finish in any
 * order. Tapping the image opens a bottom sheet; a camera capture returns through onActivityResult
 * and a gallery pick through the photo-select helper, and both feed uploadPic, whose "asset" reply
 * triggers getLevelThree and then a fresh asset-status query.
 */
package com.fendeza.meililian.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.PersonalBean;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.AssetBean;
import com.fendeza.meililian.Bean.AssetsInfoBean;
import com.fendeza.meililian.Bean.DataBean;
import com.fendeza.meililian.Bean.RealInfoBean;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IdentityActivity extends BaseActivity implements View.OnClickListener {

    private TextView authorization;
    private LinearLayout ll_one, ll_warn, ll_two;
    private RelativeLayout rl_assets;
    /**
     * pass shows the asset review state; both getAssetRealInfo and getLevelThree write to it.
     */
    private TextView name, account, uid, num, pass;
    /**
     * Filled from the personal-details reply in getUserInfo; accountNum keeps the unmasked account
     * number while the view shows a masked copy.
     */
    private String userName, IdNum, accountNum, userUid;
    private TextView tv_limit;
    /**
     * Loading indicator shown around uploadPic and getLevelThree; each callback hides it, and
     * onPause and onDestroy hide it too.
     */
    private RefreshDialog dialog;
    private ImageView image;
    /**
     * tu is set to "asset" by onClick before the bottom sheet opens, and is later passed to
     * uploadPic as the upload type.
     */
    private String tu, tuP;
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    /**
     * Server message from the last "ok" asset upload; getLevelThree sends it as change_pic.
     */
    private String asset;
    /**
     * Read once in initViews from SharedPreferences, with "" as the default when the key is
     * absent.
     */
    private String asset_status;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        // Registration happens here and onDestroy unregisters, so the subscription lasts exactly
        // as long as the activity.
        setContentView(R.layout.activity_identity);
        //注册事件
        EventBus.getDefault().register(this);
    }

    /**
     * 在主线程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String string) {
        // Every String posted to the default bus arrives here; only the exact value "identStr"
        // refreshes the asset review status, and any other string is ignored.
        if (string.equals("identStr")) {
            getAssetRealInfo();
        }
    }

    private void getUserInfo() {

        GetDataFromServer.getInstance(this).getService().getPersonal().enqueue(new Callback<PersonalBean>() {
            @Override
            public void onResponse(Call<PersonalBean> call, Response<PersonalBean> response) {
                PersonalBean body = response.body();
                // Retrofit leaves the body null for non-success HTTP replies, so those return
                // without changing any view.
                if (body == null) {
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    // Written to a static field, so the "ok" value stays visible to other code
                    // after this activity closes.
                    DataBean.Types = response.body().getType();
                    String s = response.body().getMessage().getAccount_number();
                    // Masks the middle four digits: for example "13812345678" becomes
                    // "138****5678"; a string without three, four and four consecutive digits is
                    // left unchanged.
                    s = s.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    int is_auth = response.body().getMessage().getIs_auth();
                    userName = response.body().getMessage().getReal_name();
                    IdNum = response.body().getMessage().getCard_id();
                    accountNum = response.body().getMessage().getAccount_number();
                    userUid = response.body().getMessage().getThisid() + "";

                    name.setText(userName);
                    uid.setText(userUid);
                    account.setText(s);
                    num.setText(IdNum);

                    // An unauthenticated account is sent to CertificateOneActivity; since onResume
                    // calls this again, returning here while is_auth is still 0 opens it again.
                    if (is_auth == 0) {
                        Intent intent = new Intent(getApplicationContext(), CertificateOneActivity.class);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(Call<PersonalBean> call, Throwable t) {
                // The toast shows the Throwable's toString, i.e. its class name and message.
                StringUtil.ShowToast(getApplicationContext(), String.valueOf(t));
            }
        });
    }


    @Override
    public void ReinitViews() {
    }

    @Override
    public void initViews() {
        authorization = findViewById(R.id.authorization);
        ll_one = findViewById(R.id.ll_one);
        ll_warn = findViewById(R.id.identity_ll);
        ll_two = findViewById(R.id.ll_two);

        rl_assets = findViewById(R.id.rl_assets);
        rl_assets.setOnClickListener(this);

        name = findViewById(R.id.name);
        account = findViewById(R.id.account);
        uid = findViewById(R.id.uid);
        num = findViewById(R.id.num);
        pass = findViewById(R.id.pass);

        tv_limit = findViewById(R.id.tv_limit);
        // The image id comes from the skin library's R class, and onClick matches the same id.
        image = findViewById(skin.support.R.id.image);
        dialog = new RefreshDialog(IdentityActivity.this);

        image.setOnClickListener(this);
        asset_status = (String) SharedPreferencesUtil.get(this,"asset_status","");
        // Gallery picks come back here through the helper: the file is uploaded first with the
        // current tu, then its URI is shown as a local preview.
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                uploadPic(outputFile.getAbsolutePath(), tu);
                if (!TextUtils.isEmpty(outputFile.getAbsolutePath())) {
                    Glide.with(IdentityActivity.this)
                            .load(outputUri)
                            .into(image);
                }
            }
        }, false);

        // Initial load; onResume repeats these three calls, so the screen is refreshed whenever
        // the activity comes back to the front.
        getUserInfo();
        getInfo();
        getAssetRealInfo();

    }

    /**
     * Sends the file as a multipart part named "file", using the file's own name. Both callbacks
     * hide the loading dialog; for any type other than "asset" the reply is discarded.
     */
    private void uploadPic(String path, String type) {
        dialog.showLoading();
        File file;
        file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        GetDataFromServer.getInstance(this).getService().uploadImage(body).enqueue(new Callback<ZhuCeBean>() {
            @Override
            public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                dialog.hideLoading();
                // Only the "asset" type keeps the server's "ok" reply. Its message is later sent as
                // change_pic by getLevelThree, so it must hold the uploaded picture's server
                // reference.
                if (type.equals("asset") && response.body() != null && "ok".equals(response.body().getType())) {
                    asset = response.body().getMessage();
                    getLevelThree();
                }
            }

            @Override
            public void onFailure(Call<ZhuCeBean> call, Throwable t) {
                dialog.hideLoading();
            }
        });
    }

    private void getInfo() {
        GetDataFromServer.getInstance(this).getService().RealInfo().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A missing body is treated like an unreviewed state: the first and warning blocks
                // are shown and the second block is hidden.
                if (response.body()==null){
                    ll_one.setVisibility(View.VISIBLE);
                    ll_warn.setVisibility(View.VISIBLE);
                    ll_two.setVisibility(View.GONE);
                    return;
                }
                if (response.body().getString("type").equals("ok")) {
                    // The JSONObject body is turned back into text and parsed into RealInfoBean to
                    // read the typed message.
                    RealInfoBean realInfoBean = JSON.parseObject(response.body().toString(), RealInfoBean.class);
                    authorization.setVisibility(View.VISIBLE);
                    int status = realInfoBean.getMessage().getStatus();
                    // Status 0 and 1 show the same layout with different labels. Status 2 hides
                    // the warning, shows the second block and the limit, e.g. take_number 0.5
                    // gives "0.5BTC". Status 3 changes only the label. Any other value leaves the
                    // label and layout as they were.
                    if (status == 0) {
                        authorization.setText("--");
                        ll_one.setVisibility(View.VISIBLE);
                        ll_warn.setVisibility(View.VISIBLE);
                        ll_two.setVisibility(View.GONE);
                    } else if (status == 1) {
                        authorization.setText(getString(R.string.zichan_daishenhe));
                        ll_one.setVisibility(View.VISIBLE);
                        ll_warn.setVisibility(View.VISIBLE);
                        ll_two.setVisibility(View.GONE);
                    } else if (status == 2) {
                        authorization.setText(getString(R.string.zichan_shenhetongguo));
                        ll_warn.setVisibility(View.GONE);
                        ll_two.setVisibility(View.VISIBLE);
                        tv_limit.setText(realInfoBean.getMessage().getTake_number() + "BTC");
                    } else if (status == 3) {
                        authorization.setText(getString(R.string.zichan_shenheshibai));
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }
    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries all three states so that changes made in CertificateOneActivity or
        // AssetsCertificateActivity show up on return.
        getUserInfo();
        getInfo();
        getAssetRealInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Callbacks still running will call hideLoading again when they finish.
        dialog.hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (dialog != null) {
            dialog.hideLoading();
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Tapping the image marks the pick as an asset picture before opening the sheet; the
        // assets row opens AssetsCertificateActivity instead.
        switch (v.getId()) {
              case skin.support.R.id.image:
                  tu = "asset";
                  tuP = "asset";
                  showDialog1();
                  break;
            case R.id.rl_assets:
                Intent intent1 = new Intent(this, AssetsCertificateActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Builds a full-width bottom sheet with camera, gallery and cancel options; each option closes
     * the sheet first.
     */
    private void showDialog1() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_button1, null);
        TextView paizhao = (TextView) contentView.findViewById(R.id.paizhao);
        TextView xuanqu = (TextView) contentView.findViewById(R.id.xuanqu);
        TextView shanchu = (TextView) contentView.findViewById(R.id.quxiao);
        bottomDialog.setContentView(contentView);
        // Read after bottomDialog.setContentView, because a view inflated with a null root has no
        // layout params until the dialog's window adds it.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
                // The camera option acts only when tu is "asset"; it opens the certificate camera
                // with type 4.
                if (tu.equals("asset")) {
                    takePhoto(4);
                }
            }
        });
        xuanqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
                // The gallery path asks for storage access under code 10002; a grant runs
                // selectPhoto and a refusal runs showTip2.
                PermissionGen.needPermission(IdentityActivity.this, 10002, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                });

            }
        });
        shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });
    }

    /**
     * 处理回调结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理onActivityForResult回调结果
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
        // Every result is passed to the photo-select helper first; only the pair 19 and 20 is
        // handled as a CameraActivity result, which is uploaded and decoded straight into the
        // image as a preview.
        if (requestCode == 19 && resultCode == 20) {
            String path = CameraActivity.getResult(data);
            File file = new File(path);
            uploadPic(path, tu);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            image.setImageBitmap(bitmap);
        }
    }

    /**
     * PermissionGen calls this on a grant for code 10001, the code takePhoto(int) requests; it
     * opens the helper's camera, not CameraActivity.
     */
    @PermissionSuccess(requestCode = 10001)
    private void takePhoto() {
        mLqrPhotoSelectUtils.takePhoto();
    }

    @PermissionSuccess(requestCode = 10002)
    private void selectPhoto() {
        mLqrPhotoSelectUtils.selectPhoto();
    }

    /**
     * Both refusal paths show the same dialog pointing to the app settings.
     */
    @PermissionFail(requestCode = 10001)
    private void showTip1() {
        showDialog();
    }

    @PermissionFail(requestCode = 10002)
    private void showTip2() {
        showDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //调用PermissionGen.onRequestPermissionsResult方法，保证PermissionSuccess，PermissionFail可用
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
      /**
       * Submits the stored upload reference for asset review. On "ok" it shows pass as pending at
       * once and then re-reads the real status from the server.
       */
      private void getLevelThree() {
        dialog.showLoading();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("change_pic", asset);
        GetDataFromServer.getInstance(this).getService().AssetReal(hashMap).enqueue(new Callback<AssetBean>() {
            @Override
            public void onResponse(Call<AssetBean> call, Response<AssetBean> response) {
                dialog.hideLoading();
                // A missing body ends here, after the loading dialog is hidden.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    StringUtil.ShowToast(getApplicationContext(), response.body().getMessage());
                    pass.setText(getString(R.string.zichan_daishenhe));
                    getAssetRealInfo();
                }
                // Runs for every non-null body, so an "ok" reply shows its message through both
                // toast helpers, while any other reply shows it once.
                StringUtil.ToastShow(IdentityActivity.this,response.body().getMessage());
            }

            @Override
            public void onFailure(Call<AssetBean> call, Throwable t) {
                dialog.hideLoading();
            }
        });
    }

    /**
     * Called from initViews, onResume, the "identStr" event and after an "ok" submission. Status
     * 1, 2 and 3 each set pass; status 2 also replaces the local preview with the server's
     * change_pic image. Other statuses and failures change nothing.
     */
    private void getAssetRealInfo() {
        GetDataFromServer.getInstance(this).getService().AssetInfo().enqueue(new Callback<AssetsInfoBean>() {
            @Override
            public void onResponse(Call<AssetsInfoBean> call, Response<AssetsInfoBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    int status = response.body().getMessage().getStatus();
                    if (status == 1) {
                        pass.setText(getString(R.string.zichan_daishenhe));
                    }else if (status == 2) {
                        Glide.with(getApplicationContext())
                                .load(response.body().getMessage().getChange_pic())
                                .into(image);
                        pass.setText(getString(R.string.zichan_shenhetongguo));
                    } else if (status == 3) {
                        pass.setText(getString(R.string.zichan_shenheshibai));
                    }
                }
            }

            @Override
            public void onFailure(Call<AssetsInfoBean> call, Throwable t) {

            }
        });
    }

    /**
     * 拍照
     */
    private void takePhoto(int type) {
        // The camera opens only when the permission is already held. Otherwise a request with code
        // 10001 is made instead; its grant takes the photo through takePhoto().
        if (ContextCompat.checkSelfPermission(IdentityActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(IdentityActivity.this, new String[]{Manifest.permission.CAMERA}, 10001);

        } else {
            CameraActivity.openCertificateCamera(IdentityActivity.this, type);
        }
    }

    /**
     * Explains that a permission is missing; the positive button leads to system settings, and the
     * negative button only closes the dialog.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(getString(R.string.quan_xian_shen_qing));
        builder.setMessage(getString(R.string.quan_xian_kai_qi));
        builder.setPositiveButton(mContext.getString(R.string.qsz), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The button opens this app's details settings page. The "package:" URI selects this
                // app.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        builder.setNegativeButton(getString(R.string.qu_xiao), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.create().show();
    }

}
