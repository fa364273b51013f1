/*
 * Runs the identity step that collects three pictures (front, back and hand-held) and submits
 * them. Tapping a picture stores its slot key in tu and opens a bottom sheet that offers the
 * camera or the album. Either route ends in uploadPic, which posts the file and stores the
 * returned message as that slot's picture address. Permission requests go through PermissionGen,
 * whose annotated success and failure methods are reached via onRequestPermissionsResult. The next
 * button checks that all three addresses are filled, sends them to the server and, on an "ok"
 * reply, moves to IdentityActivity.
 */
package com.fendeza.meililian.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.StatusBean;
import com.fendeza.meililian.Utils.LQRPhotoSelectUtils;
import com.fendeza.meililian.Utils.RefreshDialog;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.meililian.certificateCamera.CameraActivity;
import com.fendeza.mvp.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CertificateTwoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView front, reverse, hand;
    private TextView next;
    private RefreshDialog dialog;
    private LQRPhotoSelectUtils mLqrPhotoSelectUtils;
    /**
     * Picture addresses returned by the upload service for each slot; each stays blank until that
     * slot's upload succeeds, and the next button will not submit while any of them is blank.
     */
    private String frontCard, reveserCard, handCard, tuP;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_certificate_two);
    }

    @Override
    public void initData() {

    }

    /**
     * Slot key of the last tapped picture: "zheng" for front, "fan" for back, "na" for hand-held.
     * The helper callback, the camera result and showDialog1 all read it to choose the slot.
     */
    private String tu;

    @Override
    public void initViews() {
        dialog = new RefreshDialog(this);
        front = (ImageView) findViewById(R.id.iv1);
        reverse = (ImageView) findViewById(R.id.iv2);
        hand = (ImageView) findViewById(R.id.iv3);
        next = (TextView) findViewById(R.id.next);

        front.setOnClickListener(this);
        reverse.setOnClickListener(this);
        hand.setOnClickListener(this);

        // Photos from the helper, taken or chosen, are uploaded into the slot named by tu when the
        // helper finishes, not when the picture was tapped.
        mLqrPhotoSelectUtils = new LQRPhotoSelectUtils(this, new LQRPhotoSelectUtils.PhotoSelectListener() {
            @Override
            public void onFinish(File outputFile, Uri outputUri) {
                uploadPic(outputFile.getAbsolutePath(), tu);
            }
        }, false);


    }

    @Override
    public void ReinitViews() {
        next.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv1:
                tu = "zheng";
                tuP = "zheng";
                showDialog1();
                break;
            case R.id.iv2:
                tu = "fan";
                tuP = "fan";
                showDialog1();
                break;
            case R.id.iv3:
                tu = "na";
                tuP = "na";
                showDialog1();
                break;
            case R.id.next:
                // The checks run back, front, hand, so only the first missing slot in that order
                // is reported; for example, with only front filled, the back message is shown.
                if (StringUtil.isBlank(reveserCard)) {
                    ToastUtil.toastForLong(this, getResources().getString(R.string.identification_back));
                } else if (StringUtil.isBlank(frontCard)) {
                    ToastUtil.toastForLong(this, getResources().getString(R.string.identification_front));
                } else if (StringUtil.isBlank(handCard)) {
                    ToastUtil.toastForLong(this, getResources().getString(R.string.identification_hand));
                } else {
                    ShenFenShow();
                }
                break;
        }
    }

    /**
     * Sends the three stored addresses under front_pic, reverse_pic and hand_pic.
     */
    private void ShenFenShow() {
        HashMap<String, String> map = new HashMap<>();
        map.put("front_pic", frontCard);
        map.put("reverse_pic", reveserCard);
        map.put("hand_pic", handCard);


        GetDataFromServer.getInstance(this).getService().LevelTwo(map).enqueue(new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                // Clickability is restored in both callbacks before the body is looked at.
                next.setClickable(true);
                // A null body returns without any message to the user.
                if (response.body()==null){
                    return;
                }
                // On "ok" the activity opens IdentityActivity and finishes, but the server message
                // is toasted in both cases; any other type leaves the user here with that message.
                if (response.body().getType().equals("ok")) {
                    startActivity(new Intent(getApplicationContext(), IdentityActivity.class));
                    finish();
                }
                StringUtil.ToastShow(CertificateTwoActivity.this, response.body().getMessage());
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable t) {
                next.setClickable(true);
            }
        });
    }

    @PermissionSuccess(requestCode = 10001)
    private void takePhoto() {
        mLqrPhotoSelectUtils.takePhoto();
    }

    /**
     * Album route: runs after the storage permissions asked for in showDialog1 are granted.
     */
    @PermissionSuccess(requestCode = 10002)
    private void selectPhoto() {
        mLqrPhotoSelectUtils.selectPhoto();
    }

    /**
     * A denial for either request code shows the same settings dialog.
     */
    @PermissionFail(requestCode = 10001)
    private void showTip1() {
        showDialog();
    }

    @PermissionFail(requestCode = 10002)
    private void showTip2() {
        showDialog();
    }

    /**
     * Forwards permission results to PermissionGen so the annotated success and failure methods
     * run. Request code 10001 from takePhoto(int) goes to takePhoto() once the camera is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper sees every result first, so its own request codes lead to onFinish; the
        // certificate camera result is matched separately below by its code pair.
        mLqrPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);

        if (requestCode == CERTIFICATECAMERA && resultCode == CERTIFICATECAMERARESULT) {
            String path = CameraActivity.getResult(data);
            File file = new File(path);
            // Uses the tu value that is current when the camera returns.
            uploadPic(path, tu);
        }
    }

    /**
     * Shows the loading dialog until one of the callbacks hides it. The tu parameter is captured
     * by the callback, so the slot filled is the one named when the upload started, even if
     * another picture is tapped before the reply.
     */
    private void uploadPic(String pic, String tu) {
        dialog.showLoading();
        File file = new File(pic);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file is sent as a single multipart part named "file", carrying the local file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        GetDataFromServer.getInstance(this).getService().uploadImage(body).enqueue(new Callback<ZhuCeBean>() {
            @Override
            public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                dialog.hideLoading();
                // A null body or a reply other than "ok" leaves the slot unchanged and gives no
                // message, so the user must pick the picture again.
                if (response.body() == null || !"ok".equals(response.body().getType())) {
                    return;
                }

                // The reply message is taken as the picture address, stored in the slot's field
                // and loaded into that slot's ImageView with Glide; a key matching none of the
                // three stores nothing.
                if (tu.equals("zheng")) {
                    frontCard = response.body().getMessage();
                    Glide.with(CertificateTwoActivity.this).load(frontCard).into(front);
                } else if (tu.equals("fan")) {
                    reveserCard = response.body().getMessage();
                    Glide.with(CertificateTwoActivity.this).load(reveserCard).into(reverse);
                } else if (tu.equals("na")) {
                    handCard = response.body().getMessage();
                    Glide.with(CertificateTwoActivity.this).load(handCard).into(hand);
                }
            }

            @Override
            public void onFailure(Call<ZhuCeBean> call, Throwable t) {
                // On failure it toasts the timeout text followed by the throwable's message, then
                // hides loading.
                ToastUtil.toastForShort(CertificateTwoActivity.this, getString(R.string.mine_timeout_warning) + t.getMessage());
                dialog.hideLoading();
            }
        });
    }

    //显示Dialog的method
    public void showDialog() {
        //创建dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Shown when the camera or storage permission is denied, so the user can grant it from
        // system settings.
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(getString(R.string.quan_xian_shen_qing));
        builder.setMessage(getString(R.string.quan_xian_kai_qi));
        //设置一个PositiveButton
        builder.setPositiveButton(getString(R.string.qsz), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Opens the system screen for this package's modify-system-settings permission,
                // with NEW_TASK added to the intent.
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                Uri uri = Uri.parse("package:" + getApplication().getPackageName());
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        //设置一个NegativeButton
        builder.setNegativeButton(getString(R.string.qu_xiao), new DialogInterface.OnClickListener() {
            // Needs no action; the AlertDialog dismisses itself when any button is pressed.
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        //显示出该对话框
        builder.create().show();
    }

    /**
     * Request and result codes that onActivityResult matches to pick out the certificate camera
     * result.
     */
    protected final int CERTIFICATECAMERA = 19;
    protected final int CERTIFICATECAMERARESULT = 20;

    /**
     * type 1, 2 and 3 match front, back and hand-held. If the camera permission is missing, this
     * asks for it (10001) and returns; the grant takes the photo through the helper.
     */
    private void takePhoto(int type) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat
                    .requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                            10001);
            return;
        }
        // With the permission held, the certificate camera opens directly for the given type.
        CameraActivity.openCertificateCamera(this, type);
    }

    private void showDialog1() {
        final Dialog bottomDialog = new Dialog(CertificateTwoActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_button1, null);
        TextView dphoto = (TextView) contentView.findViewById(R.id.paizhao);
        TextView spohto = (TextView) contentView.findViewById(R.id.xuanqu);
        TextView cancel = (TextView) contentView.findViewById(R.id.quxiao);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The layout params are read after setContentView, which attaches the view; inflating with
        // a null parent leaves it without params before that. The sheet is then stretched to full
        // screen width and docked at the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        dphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
                // Maps the slot key to camera type 1, 2 or 3; a key that matches none opens
                // nothing.
                if (tu.equals("zheng")) {
                    takePhoto(1);
                } else if (tu.equals("fan")) {
                    takePhoto(2);
                } else if (tu.equals("na")) {
                    takePhoto(3);
                }
            }
        });
        // The album route asks for read and write storage under 10002; PermissionGen then calls
        // selectPhoto or showTip2.
        spohto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
                //选择相册
                PermissionGen.needPermission(CertificateTwoActivity.this, 10002,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });
    }

    /**
     * Closes the screen; uploaded addresses live only in this activity's fields and are not sent.
     */
    public void back(View view) {
        finish();
    }
}
