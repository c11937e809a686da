/*
 * Takes one photo through the system camera app and hands it to the screen that opened it: the
 * JPEG bytes are posted on EventBus as a CameraDataEvent and this screen closes. The camera
 * writes the full-size picture into a temporary MediaStore entry, which is read and then removed;
 * if no such entry can be made, the camera's small preview bitmap is used instead. Cancelling,
 * refusing the camera permission or having no camera app closes the screen without an event.
 */
package com.bj.fashion.manager.Camera;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.bj.fashion.event.CameraDataEvent;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyCameraActivity extends Activity {

    private static final String TAG = "MyCameraActivity";
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_PERMISSION = 2;
    private static final String STATE_PHOTO_URI = "photoUri";

    /**
     * Where the camera app writes the picture; null when the preview bitmap is used.
     */
    private Uri mPhotoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the camera app was in front: wait for its result.
            mPhotoUri = savedInstanceState.getParcelable(STATE_PHOTO_URI);
            return;
        }
        if (needsCameraPermission()) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
        } else {
            openCamera();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_PHOTO_URI, mPhotoUri);
    }

    /**
     * An app that declares the camera permission must hold it before it may start the camera
     * intent (Android 6.0 and later).
     */
    private boolean needsCameraPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            Toast.makeText(this, "未获得相机权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "未找到可用的相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mPhotoUri = createPhotoUri();
        if (mPhotoUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private Uri createPhotoUri() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "camera_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            // No shared storage or no permission to write it: fall back to the preview bitmap.
            Log.w(TAG, "no MediaStore entry for the photo: " + e);
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        byte[] bytes = null;
        if (resultCode == RESULT_OK) {
            bytes = readPhoto(data);
        }
        removePhotoEntry();
        if (bytes != null && bytes.length > 0) {
            EventBus.getDefault().post(new CameraDataEvent(bytes));
        }
        finish();
    }

    private byte[] readPhoto(Intent data) {
        if (mPhotoUri != null) {
            try {
                InputStream in = getContentResolver().openInputStream(mPhotoUri);
                if (in != null) {
                    try {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                        if (out.size() > 0) {
                            return out.toByteArray();
                        }
                    } finally {
                        in.close();
                    }
                }
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "photo not readable: " + e);
            }
        }
        // Without an output entry the camera returns a small preview under "data".
        if (data != null && data.getExtras() != null) {
            Object preview = data.getExtras().get("data");
            if (preview instanceof Bitmap) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ((Bitmap) preview).compress(Bitmap.CompressFormat.JPEG, 100, out);
                return out.toByteArray();
            }
        }
        return null;
    }

    private void removePhotoEntry() {
        if (mPhotoUri == null) {
            return;
        }
        try {
            getContentResolver().delete(mPhotoUri, null, null);
        } catch (RuntimeException e) {
            Log.w(TAG, "temporary photo not removed: " + e);
        }
        mPhotoUri = null;
    }
}
