/*
 * Stores small values in the app's SharedPreferences file. Missing keys read as "" for strings,
 * false for booleans (unless a default is given) and 0 for numbers. saveObj keeps a Serializable
 * object as Base64 text of its Java serialization, and getObj reads it back (null if missing or
 * unreadable).
 */
package cn.bj.utillibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PreferenceUtil {

    private static final String TAG = "PreferenceUtil";
    /**
     * Every method reads and writes this one private file, so all callers share one key space; two
     * callers using the same key overwrite each other.
     */
    private static final String FILE_NAME = "fashion_preference";

    /**
     * Looked up on every call; Android caches the SharedPreferences instance per file name, so
     * repeated lookups return the same object.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a get right
        // after sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        String value = sp(context).getString(key, "");
        // The null guard keeps the "" result for a missing key whatever the store returns.
        return value == null ? "" : value;
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * 保存对象；对象（及其字段）需实现 Serializable，否则不保存
     */
    public static void saveObj(Context context, String key, Object obj) {
        // A null object removes the key, so a later getObj returns null instead of an older
        // object.
        if (obj == null) {
            remove(context, key);
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            // close flushes the object stream's buffered bytes into the byte array; taking the
            // bytes before it could cut the data short.
            out.close();
            // NO_WRAP gives one line of text; getObj decodes with DEFAULT, which accepts it.
            putString(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            // NotSerializableException is an IOException, so an object that is not Serializable
            // lands here and the value saved earlier under the key stays.
            Log.e(TAG, "saveObj " + key + " failed: " + e);
        }
    }

    /**
     * 读取对象；没有保存过或无法读取时返回 null
     */
    public static Object getObj(Context context, String key) {
        String text = getString(context, key);
        // A missing key reads as "", which means nothing was saved.
        if (text.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            try {
                return in.readObject();
            } finally {
                // Closes the stream whether readObject returns or throws.
                in.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            Log.e(TAG, "getObj " + key + " failed: " + e);
            return null;
        }
    }
}
