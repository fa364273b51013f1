/*
 * Shows the splash image, asks for storage and camera permissions, and then sends the user onward.
 * When every permission is granted, initJump is run through asyncIO with 3500 and opens either the
 * gesture unlock screen or MainActivity, and the splash finishes in both cases. When any
 * permission is refused, a toast and a dialog offer to exit or to open the app's system settings.
 */
package com.fendeza.exchange

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.ImageView
import com.example.BOEX.R
import com.pridanix.ktea.common.asyncIO
import com.pridanix.ktea.common.loadResId
import com.fendeza.exchange.base.BaseActivity
import com.fendeza.meililian.Activity.ClosePatternPswActivity
import com.fendeza.meililian.Utils.SharedPreferencesUtil
import com.fendeza.mvp.widget.EaseAlertDialog
import com.tbruyelle.rxpermissions.RxPermissions

class SplashActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    override fun initData() {
        val ivSplsahImg = findViewById<ImageView>(com.fendeza.kline.R.id.ivSplsahImg)
        loadResId(ivSplsahImg, R.mipmap.splash)
        // RxPermissions emits one Boolean for the whole request, true only if all three
        // permissions are granted, so a single refusal sends the flow to the else branch.
        RxPermissions.getInstance(this)
            .request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            .subscribe { access ->
                if (access) {
                    asyncIO(3500) {
                        initJump()
                    }
                } else {
                    infoToast(getString(R.string.quanxian_msg))
                    showMissingPermissionDialog()
                }
            }
    }

    /**
     * 根据是否设置手势密码，跳转到手势解锁页或主页.
     */
    private fun initJump() {
        // Both branches call finish, so the splash leaves the back stack and Back from the next
        // screen does not return here.
        if (SharedPreferencesUtil.getGestureFlag()) {
            val ii = Intent(this@SplashActivity, ClosePatternPswActivity::class.java)
            ii.putExtra("gestureFlg", 3)
            startActivity(ii)
            finish()
        } else {
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        }
    }

    fun showMissingPermissionDialog() {
        // The callback's first argument picks the action: 0 closes the splash and 1 opens the app
        // settings; any other value does nothing.
        val alertDialog = EaseAlertDialog(
            this,
            getString(R.string.quanxian_shenqing),
            getString(R.string.string_help_text),
            resources.getString(R.string.btn_exit_text),
            resources.getString(R.string.settings),
            null,
            EaseAlertDialog.AlertDialogUser { confirmed, _ ->
                when (confirmed) {
                    0 -> this@SplashActivity.finish()
                    1 -> this@SplashActivity.startAppSettings()
                }
            }, true, true, false, true, null
        )
        alertDialog.show()
    }

    private fun startAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:${packageName}")
        startActivity(intent)
        finish()
    }
}
