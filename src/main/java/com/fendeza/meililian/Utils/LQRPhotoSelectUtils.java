/*
 * Runs a small flow over startActivityForResult: takePhoto or selectPhoto starts the camera or the
 * gallery, and attachToActivityForResult, fed every result by the activity, routes it by request
 * code. Each path ends in done, which either starts a square crop or goes to finish, which copies
 * the picture into an app cache folder and calls the listener. pendingUri is the only state kept
 * between calls: the media store entry that the camera or crop writes into, created before the
 * outside activity starts and deleted if that activity is cancelled. Only one capture or crop can
 * be pending at a time, since a new one overwrites pendingUri.
 */
package com.fendeza.meililian.Utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera or picks one from the gallery (optionally cropped), copies it to a
 * file of the app and hands file and uri to the listener. The activity forwards its
 * onActivityResult to attachToActivityForResult.
 */
public class LQRPhotoSelectUtils {
    /**
     * These codes tell the three kinds of result apart in attachToActivityForResult; any other
     * code is ignored there.
     */
    private static final int REQ_TAKE_PHOTO = 0x5101;
    private static final int REQ_SELECT_PHOTO = 0x5102;
    private static final int REQ_CROP_PHOTO = 0x5103;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    private final Activity activity;
    private final PhotoSelectListener listener;
    private final boolean shouldCrop;
    /** Where the camera / crop writes its picture. */
    private Uri pendingUri;

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        this.activity = activity;
        this.listener = listener;
        this.shouldCrop = shouldCrop;
    }

    public void takePhoto() {
        // Created before launch so that the camera has a place for the full picture; when it is
        // null, the result carries only a small bitmap.
        pendingUri = newImageUri();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (pendingUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingUri);
        }
        // The grants let the camera app write to the content uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Without a camera app nothing is launched, so no result arrives.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQ_TAKE_PHOTO);
        }
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Picks from the image collection; the result's data is the uri of the chosen picture.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // A cancel or a failure ends the flow without calling the listener.
        if (resultCode != Activity.RESULT_OK) {
            if ((requestCode == REQ_TAKE_PHOTO || requestCode == REQ_CROP_PHOTO) && pendingUri != null) {
                // drop the empty picture entry made for the cancelled capture / crop
                activity.getContentResolver().delete(pendingUri, null, null);
                pendingUri = null;
            }
            return;
        }
        switch (requestCode) {
            case REQ_TAKE_PHOTO:
                if (pendingUri == null && data != null && data.getParcelableExtra("data") instanceof Bitmap) {
                    // no media store entry: the camera handed back only a small picture
                    done(saveBitmap((Bitmap) data.getParcelableExtra("data")));
                } else {
                    // With a media store entry, the camera has written into it, so that uri is the
                    // picture.
                    done(pendingUri);
                }
                break;
            case REQ_SELECT_PHOTO:
                if (data != null && data.getData() != null) {
                    done(data.getData());
                }
                break;
            case REQ_CROP_PHOTO:
                // The crop wrote into the pendingUri made in crop, so that entry is copied and no
                // second crop is offered.
                finish(pendingUri);
                break;
            default:
                break;
        }
    }

    private void done(Uri source) {
        if (source == null) {
            return;
        }
        if (shouldCrop) {
            crop(source);
        } else {
            finish(source);
        }
    }

    private void crop(Uri source) {
        // The crop output gets its own new entry, which replaces pendingUri, so a cancelled crop
        // deletes only that entry.
        pendingUri = newImageUri();
        if (pendingUri == null) {
            // Without a writable entry, or without a crop activity below, the uncropped picture is
            // delivered instead.
            finish(source);
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect asks for a square crop; return-data false together with EXTRA_OUTPUT makes
        // the result a picture written at pendingUri rather than a bitmap in the intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, pendingUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQ_CROP_PHOTO);
        } else {
            finish(source);
        }
    }

    /** Copies the picture into the app's cache and reports it. */
    private void finish(Uri source) {
        if (source == null) {
            return;
        }
        // A name built from the current milliseconds gives each copy its own file in the photos
        // folder.
        File file = new File(photoDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = activity.getContentResolver().openInputStream(source);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may give null; then the listener is not called.
            if (in == null) {
                return;
            }
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (IOException | SecurityException e) {
            // Read and permission errors are logged, and the listener is not called.
            e.printStackTrace();
            return;
        }
        if (listener != null) {
            listener.onFinish(file, Uri.fromFile(file));
        }
    }

    private Uri saveBitmap(Bitmap bitmap) {
        File file = new File(photoDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Saved as JPEG at quality 95, so the small bitmap can go through done like any other
            // picture.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A new, empty picture entry of the media store (a content uri needs no file provider). */
    private Uri newImageUri() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            // no storage access: the camera then returns a small picture only
            return null;
        }
    }

    private File photoDir() {
        // The external cache comes first, and the internal cache is used when external storage is
        // unavailable; both are app-private folders.
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        File photos = new File(dir, "photos");
        if (!photos.exists()) {
            // The folder is created on first use.
            photos.mkdirs();
        }
        return photos;
    }
}
