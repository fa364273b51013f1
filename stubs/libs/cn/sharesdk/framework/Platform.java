// Stand-in for ShareSDK (cn.sharesdk.framework.Platform): a share target by name and the content to share to it.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

/**
 * Here it only holds a name, while ShareSDK's Platform is abstract, with one subclass per target
 * that does its own sharing.
 */
public class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** What is shared: set by the share callback, read when the share is sent. */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;
        private Bitmap imageData;
        private int shareType = SHARE_TEXT;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Bitmap getImageData() {
            return imageData;
        }

        public int getShareType() {
            return shareType;
        }
    }
}
