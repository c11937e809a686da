/*
 * Stand-in for the qstumn BadgeView library's Badge interface, written from this app's calls; not
 * the library's code. Setters return the badge so calls can be chained.
 */
package q.rorbin.badgeview;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface Badge {

    /** 0 hides the badge, a negative number shows a plain dot, above 99 shows "99+". */
    Badge setBadgeNumber(int badgeNum);

    /** null hides the badge, "" shows a plain dot. */
    Badge setBadgeText(String badgeText);

    /** Drawn behind the text instead of the default red round rectangle. */
    Badge setBadgeBackground(Drawable drawable);

    Badge setBadgeTextColor(int color);

    /** Draws the badge over the target view (on its overlay, so the layout is not changed). */
    Badge bindTarget(View targetView);

    /** A combination of Gravity START/END/LEFT/RIGHT/CENTER_HORIZONTAL and TOP/BOTTOM/CENTER_VERTICAL. */
    Badge setBadgeGravity(int gravity);

    /** Distance of the badge from the target's edges named by the gravity (dp when isDpValue). */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    /** Hides the badge until a number or text is set again. */
    void hide(boolean animate);
}
