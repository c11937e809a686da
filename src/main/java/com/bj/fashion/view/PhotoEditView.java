/*
 * The photo area of the purchase-request and after-sale forms: a grid, as tall as its rows, of the
 * chosen pictures followed by an "add" cell while fewer than the maximum are chosen. The cells
 * come from PhotoEditAdapter, which shares this view's list of local paths and removes a picture
 * when its delete mark is tapped. Tapping the add cell (after asking for the camera permission the
 * first time) opens PhotoBottomDialog; the pictures taken or chosen come back through the
 * activity's onActivityResult, which hands them to onActivityResult here ("result": a list of
 * paths from the selector, or one path from the camera). setMaxCount sets the maximum and the
 * columns. Of type 1 (the default) the view posts a PhotoListEvent after every change, telling
 * the form whether any picture is chosen; type 2 (after-sale) always shows the grid.
 * After every change the activity also gets the chosen pictures as the after-sale forms read them:
 * onActivityResult with result code 100 and "photo_list" (an ArrayList of MediaPhoto; no extra
 * when none is chosen).
 */
package com.bj.fashion.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bj.fashion.event.PhotoListEvent;
import com.bj.fashion.ui.me.adapter.PhotoEditAdapter;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PhotoEditView extends NoScrollGridView {

    private static final int TYPE_FORM = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 0x51;
    /** Request and result codes of the chosen pictures handed to the activity ("photo_list"). */
    private static final int REQUEST_PHOTO_LIST = 0x52;
    private static final int RESULT_PHOTO_LIST = 100;

    private final ArrayList<String> mPhotoList = new ArrayList<>();
    /** The pictures last handed to the activity. */
    private final ArrayList<String> mDeliveredList = new ArrayList<>();
    private PhotoEditAdapter mAdapter;
    private int mMaxCount = 9;
    private int mType = TYPE_FORM;
    private boolean mChooserPending;

    public PhotoEditView(Context context) {
        super(context);
        init();
    }

    public PhotoEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        mAdapter = new PhotoEditAdapter(activity, mPhotoList);
        mAdapter.setMaxCount(mMaxCount);
        // Deleting a picture in the adapter and adding pictures here both end in a data change.
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (mType == TYPE_FORM) {
                    EventBus.getDefault().post(new PhotoListEvent(mPhotoList.size() > 0));
                }
                deliverPhotoList();
            }
        });
        setAdapter(mAdapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell after the last picture is the add cell.
                if (position >= mPhotoList.size() && mPhotoList.size() < mMaxCount) {
                    openChooser();
                }
            }
        });
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Hands the chosen pictures to the activity's onActivityResult (result code 100, "photo_list")
     * when they differ from those it had last.
     */
    private void deliverPhotoList() {
        Activity activity = activity();
        if (activity == null || mDeliveredList.equals(mPhotoList)) {
            return;
        }
        mDeliveredList.clear();
        mDeliveredList.addAll(mPhotoList);
        Intent data = new Intent();
        if (!mPhotoList.isEmpty()) {
            ArrayList<MediaPhoto> photos = new ArrayList<>();
            for (String path : mPhotoList) {
                photos.add(new MediaPhoto(path));
            }
            data.putExtra("photo_list", photos);
        }
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, REQUEST_PHOTO_LIST, RESULT_PHOTO_LIST, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * @param maxCount most pictures that can be chosen
     * @param columns  cells per row
     */
    public void setMaxCount(int maxCount, int columns) {
        mMaxCount = maxCount;
        setNumColumns(columns);
        if (mAdapter != null) {
            mAdapter.setMaxCount(maxCount);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * The chosen pictures' local paths, in the order they were added. The list is live.
     */
    public List<String> getPhotoList() {
        return mPhotoList;
    }

    public PhotoEditAdapter getAdpter() {
        return mAdapter;
    }

    private void openChooser() {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The chooser opens once the user has answered, see onRequestPermissionResult.
            mChooserPending = true;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        showChooser(activity);
    }

    private void showChooser(Activity activity) {
        new PhotoBottomDialog(activity, activity, mAdapter.getTakePhotoIntent(), mMaxCount - mPhotoList.size())
                .getAlertDialog().show();
    }

    /**
     * Opens the chooser that was waiting for the camera permission answer; the album works either
     * way.
     */
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION && mChooserPending) {
            mChooserPending = false;
            Activity activity = activity();
            if (activity != null) {
                showChooser(activity);
            }
        }
    }

    /**
     * Adds the pictures of a selector or camera result; other results are ignored. Pictures past
     * the maximum are dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || mAdapter == null) {
            return;
        }
        List<String> added = new ArrayList<>();
        ArrayList<String> list = data.getStringArrayListExtra("result");
        if (list != null) {
            added.addAll(list);
        } else {
            String path = data.getStringExtra("result");
            if (path != null && path.length() > 0) {
                added.add(path);
            }
        }
        if (added.isEmpty()) {
            return;
        }
        for (String path : added) {
            if (mPhotoList.size() < mMaxCount && !mPhotoList.contains(path)) {
                mPhotoList.add(path);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
