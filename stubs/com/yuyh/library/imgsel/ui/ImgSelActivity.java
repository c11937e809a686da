/*
 * Stand-in for the ImageSelector library's selector screens (list, camera and crop activities),
 * written from this app's calls; not the library's code. A screen without content of its own that
 * ISNav starts for a result. It
 * - list mode: opens the system image picker (ACTION_GET_CONTENT, else ACTION_PICK), copies each
 *   chosen image into FileUtils.createRootPath, crops it when asked, and returns the paths as an
 *   ArrayList<String> under "result";
 * - camera mode: opens the camera app (MediaStore.ACTION_IMAGE_CAPTURE, into a MediaStore entry
 *   that is removed afterwards, or as the camera's small preview bitmap when no entry can be made),
 *   saves the photo, crops it when asked, and returns its path as a String under "result";
 * - crop mode: crops the source file into the destination file and returns that path.
 * Cropping takes the largest centred area of the requested aspect ratio and scales it to the
 * requested output size (JPEG). Cancelled or failed steps finish with RESULT_CANCELED.
 */
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.utils.FileUtils;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImgSelActivity extends Activity {

    public static final String RESULT = "result";

    private static final String TAG = "ImgSelActivity";
    private static final String EXTRA_MODE = "mode";
    private static final String EXTRA_LIST_CONFIG = "listConfig";
    private static final String EXTRA_CAMERA_CONFIG = "cameraConfig";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_SRC = "src";
    private static final String EXTRA_DST = "dst";
    private static final String STATE_STARTED = "started";
    private static final String STATE_CAMERA_URI = "cameraUri";

    private static final int MODE_LIST = 0;
    private static final int MODE_CAMERA = 1;
    private static final int MODE_CROP = 2;

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;

    /** Selection kind whose original image is kept in SharedPreferences "image" / "path". */
    private static final int TYPE_PHOTO_SEARCH = 1;
    /** Longest side images are decoded at before cropping. */
    private static final int MAX_DECODE_SIDE = 2048;

    private Uri cameraUri;

    public static Intent listIntent(Context context, ISListConfig config, int type) {
        return new Intent(context, ImgSelActivity.class)
                .putExtra(EXTRA_MODE, MODE_LIST)
                .putExtra(EXTRA_LIST_CONFIG, config)
                .putExtra(EXTRA_TYPE, type);
    }

    public static Intent cameraIntent(Context context, ISCameraConfig config, int type) {
        return new Intent(context, ImgSelActivity.class)
                .putExtra(EXTRA_MODE, MODE_CAMERA)
                .putExtra(EXTRA_CAMERA_CONFIG, config)
                .putExtra(EXTRA_TYPE, type);
    }

    public static Intent cropIntent(Context context, ISCameraConfig config, String src, String dst) {
        return new Intent(context, ImgSelActivity.class)
                .putExtra(EXTRA_MODE, MODE_CROP)
                .putExtra(EXTRA_CAMERA_CONFIG, config)
                .putExtra(EXTRA_SRC, src)
                .putExtra(EXTRA_DST, dst);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_STARTED)) {
            // the picker or camera is already open; its result arrives in onActivityResult
            cameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
            return;
        }
        switch (getIntent().getIntExtra(EXTRA_MODE, MODE_LIST)) {
            case MODE_CAMERA:
                openCamera();
                break;
            case MODE_CROP:
                cropAndFinish();
                break;
            default:
                openPicker();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_STARTED, true);
        outState.putParcelable(STATE_CAMERA_URI, cameraUri);
    }

    private void openPicker() {
        ISListConfig config = listConfig();
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (config.multiSelect && config.maxNum > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(Intent.createChooser(pick, config.title), REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            try {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
            } catch (ActivityNotFoundException e2) {
                LogUtils.e(TAG, "no image picker");
                finishCanceled();
            }
        }
    }

    private void openCamera() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            // no storage access: the camera then hands back its preview bitmap
            cameraUri = null;
        }
        if (cameraUri != null) {
            capture.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        try {
            startActivityForResult(capture, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, "no camera app");
            removeCameraEntry();
            finishCanceled();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK) {
            onPicked(resultCode, data);
        } else if (requestCode == REQUEST_CAMERA) {
            onPhotoTaken(resultCode, data);
        }
    }

    private void onPicked(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            finishCanceled();
            return;
        }
        ISListConfig config = listConfig();
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // The system picker sets no upper limit on how many images the user chooses, so any images
        // past maxNum are dropped here. The library's own list screen instead stops the user from
        // choosing more than maxNum.
        int max = config.multiSelect ? Math.max(1, config.maxNum) : 1;
        ArrayList<String> paths = new ArrayList<>();
        String firstOriginal = null;
        for (int i = 0; i < uris.size() && paths.size() < max; i++) {
            File original = newFile("IMG_");
            if (!copy(uris.get(i), original)) {
                continue;
            }
            if (firstOriginal == null) {
                firstOriginal = original.getAbsolutePath();
            }
            if (config.needCrop) {
                File cropped = newFile("CROP_");
                if (crop(original, cropped, config.aspectX, config.aspectY, config.outputX, config.outputY)) {
                    paths.add(cropped.getAbsolutePath());
                }
            } else {
                paths.add(original.getAbsolutePath());
            }
        }
        if (paths.isEmpty()) {
            finishCanceled();
            return;
        }
        keepOriginal(firstOriginal);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT, paths));
        finish();
    }

    private void onPhotoTaken(int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            removeCameraEntry();
            finishCanceled();
            return;
        }
        File original = newFile("IMG_");
        boolean saved;
        if (cameraUri != null) {
            saved = copy(cameraUri, original);
            removeCameraEntry();
        } else {
            Object preview = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
            saved = preview instanceof Bitmap && writeJpeg((Bitmap) preview, original);
        }
        if (!saved) {
            finishCanceled();
            return;
        }
        ISCameraConfig config = cameraConfig();
        String path = original.getAbsolutePath();
        if (config.needCrop) {
            File cropped = newFile("CROP_");
            if (!crop(original, cropped, config.aspectX, config.aspectY, config.outputX, config.outputY)) {
                finishCanceled();
                return;
            }
            path = cropped.getAbsolutePath();
        }
        keepOriginal(original.getAbsolutePath());
        setResult(RESULT_OK, new Intent().putExtra(RESULT, path));
        finish();
    }

    private void cropAndFinish() {
        ISCameraConfig config = cameraConfig();
        String src = getIntent().getStringExtra(EXTRA_SRC);
        String dst = getIntent().getStringExtra(EXTRA_DST);
        if (src == null || dst == null || !new File(src).isFile()
                || !crop(new File(src), new File(dst), config.aspectX, config.aspectY, config.outputX, config.outputY)) {
            finishCanceled();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(RESULT, dst));
        finish();
    }

    /** For photo search, remembers the uncropped image so the caller can crop it again later. */
    private void keepOriginal(String path) {
        if (path != null && getIntent().getIntExtra(EXTRA_TYPE, 0) == TYPE_PHOTO_SEARCH) {
            SharedPreferences prefs = getSharedPreferences("image", Context.MODE_PRIVATE);
            prefs.edit().putString("path", path).apply();
        }
    }

    private void removeCameraEntry() {
        if (cameraUri != null) {
            try {
                getContentResolver().delete(cameraUri, null, null);
            } catch (RuntimeException e) {
                LogUtils.e(TAG, "could not remove " + cameraUri);
            }
            cameraUri = null;
        }
    }

    private void finishCanceled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private ISListConfig listConfig() {
        ISListConfig config = (ISListConfig) getIntent().getSerializableExtra(EXTRA_LIST_CONFIG);
        return config != null ? config : new ISListConfig.Builder().build();
    }

    private ISCameraConfig cameraConfig() {
        ISCameraConfig config = (ISCameraConfig) getIntent().getSerializableExtra(EXTRA_CAMERA_CONFIG);
        return config != null ? config : new ISCameraConfig.Builder().build();
    }

    private File newFile(String prefix) {
        return new File(FileUtils.createRootPath(this), prefix + System.nanoTime() + ".jpg");
    }

    private boolean copy(Uri uri, File target) {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return false;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            LogUtils.e(TAG, "could not read " + uri + ": " + e);
            target.delete();
            return false;
        }
    }

    /**
     * Crops the largest centred aspectX:aspectY area of src and scales it to outputX x outputY
     * (when both are positive), written to dst as JPEG. src and dst may be the same file.
     */
    private static boolean crop(File src, File dst, int aspectX, int aspectY, int outputX, int outputY) {
        Bitmap bitmap = decode(src);
        if (bitmap == null) {
            return false;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        int cropH = h;
        if (aspectX > 0 && aspectY > 0) {
            if ((long) w * aspectY > (long) h * aspectX) {
                cropW = Math.max(1, (int) ((long) h * aspectX / aspectY));
            } else {
                cropH = Math.max(1, (int) ((long) w * aspectY / aspectX));
            }
        }
        // The crop area is always the centre of the image and the user never sees a crop screen.
        // In the library, cropping opens a crop screen where the user chooses the area.
        Bitmap result = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        if (outputX > 0 && outputY > 0) {
            result = Bitmap.createScaledBitmap(result, outputX, outputY, true);
        }
        File dir = dst.getParentFile();
        if (dir != null && !dir.isDirectory()) {
            dir.mkdirs();
        }
        return writeJpeg(result, dst);
    }

    /** Decodes path at most MAX_DECODE_SIDE pixels on its longer side, upright per its EXIF data. */
    private static Bitmap decode(File file) {
        String path = file.getAbsolutePath();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (bounds.outWidth / sample > MAX_DECODE_SIDE || bounds.outHeight / sample > MAX_DECODE_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            // no EXIF data: keep as decoded
        }
        if (degrees != 0) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        return bitmap;
    }

    private static boolean writeJpeg(Bitmap bitmap, File target) {
        try (OutputStream out = new FileOutputStream(target)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtils.e(TAG, "could not write " + target + ": " + e);
            return false;
        }
    }
}
