/*
 * Opens the ShareSDK one-click share dialog with WeChat preselected, either for a web link or for
 * a single image. Both methods reuse one lazily created OnekeyShare held in a static field, set
 * the platform, turn off SSO authorization, install a content callback and then call show. The
 * callback runs when the user picks a platform and fills the share parameters only when that
 * platform is "Wechat". Because the instance is shared, each call replaces the callback from the
 * previous call.
 */
package com.fendeza.mvp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.friends.Wechat;

public class MobShareUtils {
    /**
     * Created on first use by getOKS and kept for the life of the process, so every share call
     * configures the same object.
     */
    private static OnekeyShare onekeyShare;

    /**
     * Lazily builds the shared instance; the null check is not synchronized, so callers are
     * expected to share from one thread.
     */
    private static OnekeyShare getOKS() {
        if (onekeyShare == null)
            onekeyShare = new OnekeyShare();
        return onekeyShare;
    }
    //网页分享
    public static void shareWeiChat_shareLink(Context context, String titleStr, String contentStr, String urlStr, String imgUrlStr) {
        final OnekeyShare oks = getOKS();
        //弹窗图标操作
        oks.setPlatform(Wechat.NAME);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Runs once the platform is chosen; the captured arguments are copied into paramsToShare
        // here rather than on the builder.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("SinaWeibo".equals(platform.getName())) {

                }
                if ("Wechat".equals(platform.getName())) {
                    // TextUtils.isEmpty is true for both null and "", so a missing title, URL,
                    // text or image URL leaves that parameter unset instead of sending an empty
                    // value.
                    if (!TextUtils.isEmpty(titleStr)) {
                        paramsToShare.setTitle(titleStr);
                    }
                    if (!TextUtils.isEmpty(urlStr)) {
                        paramsToShare.setUrl(urlStr);
                    }
                    if (!TextUtils.isEmpty(contentStr)) {
                        paramsToShare.setText(contentStr);
                    }
                    if (!TextUtils.isEmpty(imgUrlStr)) {
                        paramsToShare.setImageUrl(imgUrlStr);
                    }
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);//分享为链接
                }
                if ("QQ".equals(platform.getName())) {

                }
            }
        });
        oks.show(context);
    }

    //分享图片
    public static void shareWeiChat_sharePhoto(Context context, Bitmap shareBitmap) {
        final OnekeyShare oks = getOKS();
        //弹窗图标操作
        oks.setPlatform(Wechat.NAME);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Replaces any callback left on the shared instance by an earlier link share.
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if ("SinaWeibo".equals(platform.getName())) {

                }
                if ("Wechat".equals(platform.getName())) {
                    // With a null bitmap no image data is set, but the share type is still set to
                    // image.
                    if (shareBitmap != null)
                        paramsToShare.setImageData(shareBitmap);
                    paramsToShare.setShareType(Platform.SHARE_IMAGE);//分享为图片
                }
                if ("QQ".equals(platform.getName())) {

                }
            }
        });
        oks.show(context);
    }
}
