// Stand-in for ShareSDK OnekeyShare (cn.sharesdk.onekeyshare.OnekeyShare): takes what is set and hands the
// text or image to the platform's ACTION_SEND share intent (to WeChat when it is installed, else a chooser).
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Defaults to WeChat here, while OnekeyShare with no platform set shows its grid of all
     * platforms to pick from.
     */
    private String platform = Wechat.NAME;
    private ShareContentCustomizeCallback callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** Single sign-on only matters to the real SDK's login; sharing through an intent has none. */
    public void disableSSOWhenAuthorize() {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.callback = callback;
    }

    /** Lets the callback fill the content, then starts the share. */
    public void show(Context context) {
        if (context == null) {
            return;
        }
        Platform target = new Platform(platform);
        Platform.ShareParams params = new Platform.ShareParams();
        if (callback != null) {
            callback.onShare(target, params);
        }

        Intent send = new Intent(Intent.ACTION_SEND);
        String image = null;
        // imageUrl is never read here, so only a bitmap is shared as an image, while ShareSDK can
        // share an image from its URL.
        if (params.getShareType() == Platform.SHARE_IMAGE && params.getImageData() != null) {
            // The image goes through the media store, which gives other apps a content:// URI to read.
            try {
                image = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        params.getImageData(), params.getTitle(), params.getText());
            } catch (RuntimeException e) {
                image = null; // no storage access: the text is shared instead
            }
        }
        if (image != null) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, android.net.Uri.parse(image));
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, text(params));
        }
        if (!TextUtils.isEmpty(params.getTitle())) {
            send.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        }

        Intent start;
        Intent toWechat = new Intent(send).setPackage(WECHAT_PACKAGE);
        if (Wechat.NAME.equals(platform)
                && toWechat.resolveActivity(context.getPackageManager()) != null) {
            start = toWechat;
        } else {
            start = Intent.createChooser(send, params.getTitle());
        }
        if (!(context instanceof Activity)) {
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(start);
    }

    /** Title, text and link, one per line, each only when set. */
    private static String text(Platform.ShareParams params) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{params.getTitle(), params.getText(), params.getUrl()}) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
