/*
 * Plain stand-in for the skin-support library (skin.support), written from this app's calls;
 * not the library's code. It only records the chosen
 * skin name in SkinPreference; no skin resources are loaded, the app keeps its own look.
 */
package skin.support;

import android.content.Context;

import skin.support.utils.SkinPreference;

public class SkinCompatManager {

    /** Skins bundled in the app itself. */
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    private static final SkinCompatManager sInstance = new SkinCompatManager();

    private SkinCompatManager() {
    }

    public static SkinCompatManager init(Context context) {
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    /** Records skinName as the current skin. */
    public void loadSkin(String skinName, int strategy) {
        SkinPreference.getInstance().setSkinName(skinName);
    }

    /** Back to the default look: no skin name. */
    public void restoreDefaultTheme() {
        SkinPreference.getInstance().setSkinName("");
    }
}
