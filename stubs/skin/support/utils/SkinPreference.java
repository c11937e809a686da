/*
 * Plain stand-in for the skin-support library (skin.support), written from this app's calls;
 * not the library's code. Holds the current skin
 * name for the running process ("" = default look).
 */
package skin.support.utils;

public class SkinPreference {

    private static final SkinPreference sInstance = new SkinPreference();

    private String mSkinName = "";

    private SkinPreference() {
    }

    public static SkinPreference getInstance() {
        return sInstance;
    }

    public String getSkinName() {
        return mSkinName;
    }

    public void setSkinName(String skinName) {
        mSkinName = skinName == null ? "" : skinName;
    }
}
