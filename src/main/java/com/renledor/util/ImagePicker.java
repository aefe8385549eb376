package com.renledor.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.renledor.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks an image from the gallery or the camera and hands the listener a local JPEG copy in the
 * app cache (cache/images). There is no interactive crop: the "crop" is that copy, scaled to at
 * most MAX_SIZE pixels on the long side and turned upright by its EXIF orientation. Each pick
 * gets a new file name, so image caches keyed by path never show an older pick.
 */
public class ImagePicker {

    public interface CropListener {
        /** Result of pickImage or launchCamera. */
        void onCroped(String path);

        /** Result of pickImageWithCode; index is the code that was passed. */
        void onCroped(String path, int index);
    }

    // Gallery picks use REQ_GALLERY + slot, where slot 0 means pickImage. Both ranges stay clear
    // of the codes the screens use themselves, because every screen forwards all its results.
    private static final int REQ_GALLERY = 7000;
    private static final int REQ_CAMERA = 7100;
    private static final int MAX_SIZE = 1280;
    private static final int THUMB_SIZE = 200;

    private Activity activity;
    private CropListener listener;

    /**
     * Only for compressImageFile.
     */
    public ImagePicker() {
    }

    public ImagePicker(Activity activity, CropListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void pickImage() {
        pickFromGallery(REQ_GALLERY);
    }

    /**
     * slot must be 1 to 99; it comes back as onCroped(path, slot).
     */
    public void pickImageWithCode(int slot) {
        pickFromGallery(REQ_GALLERY + slot);
    }

    private void pickFromGallery(int requestCode) {
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), requestCode);
    }

    /**
     * The camera writes to one fixed cache file shared through androidx FileProvider (authority
     * package name + ".fileprovider"), so the result can still be found if this screen was
     * recreated meanwhile.
     */
    public void launchCamera(Context context) {
        File file = getCameraFile();
        file.delete();
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION), REQ_CAMERA);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ViewUtils.showToast(R.string.image_loading_fail);
        }
    }

    /**
     * Screens forward every result here. Codes that are not this picker's, and cancelled picks,
     * are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || listener == null)
            return;
        Uri source;
        int slot = 0;
        if (requestCode == REQ_CAMERA) {
            source = Uri.fromFile(getCameraFile());
        } else if (requestCode >= REQ_GALLERY && requestCode < REQ_CAMERA && data != null && data.getData() != null) {
            source = data.getData();
            slot = requestCode - REQ_GALLERY;
        } else {
            return;
        }

        String path = copyToCache(source);
        if (path == null)
            ViewUtils.showToast(R.string.image_loading_fail);
        else if (slot == 0)
            listener.onCroped(path);
        else
            listener.onCroped(path, slot);
    }

    /**
     * Returns [full JPEG (long side at most 1280), thumbnail JPEG (long side at most 200)], or
     * null when the file cannot be read as an image.
     */
    public List<byte[]> compressImageFile(String path) {
        try {
            Bitmap bitmap = decode(Uri.fromFile(new File(path)));
            if (bitmap == null)
                return null;
            List<byte[]> result = new ArrayList<>();
            result.add(toJpeg(bitmap, 85));
            result.add(toJpeg(fit(bitmap, THUMB_SIZE, 0), 80));
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    private static String copyToCache(Uri source) {
        try {
            Bitmap bitmap = decode(source);
            if (bitmap == null)
                return null;
            File out = new File(getImageDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            } finally {
                fos.close();
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    private static File getImageDir() {
        File dir = new File(AppGlobals.appContext.getCacheDir(), "images");
        dir.mkdirs();
        return dir;
    }

    private static File getCameraFile() {
        return new File(getImageDir(), "camera.jpg");
    }

    /**
     * Decodes with a power-of-two sample size near MAX_SIZE, then scales to fit MAX_SIZE and
     * applies the EXIF rotation. Null when the data is not an image.
     */
    private static Bitmap decode(Uri uri) throws IOException {
        ContentResolver resolver = AppGlobals.appContext.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (options.outWidth <= 0 || options.outHeight <= 0)
            return null;

        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIZE)
            options.inSampleSize *= 2;
        in = resolver.openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        if (bitmap == null)
            return null;

        int rotation = 0;
        try {
            in = resolver.openInputStream(uri);
            rotation = new ExifInterface(in).getRotationDegrees();
            in.close();
        } catch (Exception e) {
            // No readable EXIF: keep the image as decoded.
        }
        return fit(bitmap, MAX_SIZE, rotation);
    }

    private static Bitmap fit(Bitmap bitmap, int maxSize, int rotation) {
        float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale == 1f && rotation == 0)
            return bitmap;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static byte[] toJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }
}
