/*
 * Stand-in for the local permissonlibrary module's PermissionUtil, written from this app's calls;
 * not the module's code. Checks the permissions with ContextCompat; if all are granted the callback
 * hears granted() at once, otherwise Android is asked for the missing ones (through the activity's
 * ActivityResultRegistry, which calls ActivityCompat.requestPermissions) and the answer is passed on.
 */
package com.example.permissonlibrary;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PermissionUtil {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private String explanation;
    private PermissionCallback callback;

    private PermissionUtil(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionUtil with(FragmentActivity activity) {
        return new PermissionUtil(activity);
    }

    public PermissionUtil addPermissions(String[] permissions) {
        if (permissions != null) {
            for (String p : permissions) {
                this.permissions.add(p);
            }
        }
        return this;
    }

    /** What the permissions are needed for; put into the denied message. */
    public PermissionUtil addExplanation(String explanation) {
        this.explanation = explanation;
        return this;
    }

    public PermissionUtil addCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request() {
        final List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.granted();
            }
            return;
        }
        final ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = activity.getActivityResultRegistry().register(
                "permissonlibrary#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        holder[0].unregister();
                        List<String> refused = new ArrayList<>();
                        for (String p : missing) {
                            Boolean ok = result.get(p);
                            if (ok == null || !ok) {
                                refused.add(p);
                            }
                        }
                        if (callback == null) {
                            return;
                        }
                        if (refused.isEmpty()) {
                            callback.granted();
                        } else {
                            callback.denied((explanation != null ? explanation + "：" : "")
                                    + "未获得权限 " + join(refused));
                        }
                    }
                });
        holder[0].launch(missing.toArray(new String[0]));
    }

    private static String join(List<String> items) {
        StringBuilder sb = new StringBuilder();
        for (String s : items) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(s);
        }
        return sb.toString();
    }
}
