/*
 * Stand-in for the qstumn BadgeView library's QBadgeView, written from this app's calls; not the
 * library's code. It draws a count badge (a red round rectangle with white text, or the given
 * background) over the target view. Instead of re-parenting the target, the badge is drawn by a
 * Drawable on the target's overlay, so the badge is clipped to the target's bounds. The badge
 * shows only while this view's own visibility is VISIBLE.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class QBadgeView extends View implements Badge {

    private static final int DEFAULT_BACKGROUND_COLOR = 0xFFE84E40;

    private String mBadgeText;
    private Drawable mBadgeBackground;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;
    private final float mPadding;
    private final float mDotRadius;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRect = new RectF();

    private View mTarget;
    private final OverlayDrawable mOverlay = new OverlayDrawable();
    private final OnLayoutChangeListener mTargetLayoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            mOverlay.setBounds(0, 0, right - left, bottom - top);
        }
    };

    public QBadgeView(Context context) {
        super(context);
        mPadding = dp(5);
        mDotRadius = dp(4);
        mOffsetX = dp(1);
        mOffsetY = dp(1);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
        mBackgroundPaint.setColor(DEFAULT_BACKGROUND_COLOR);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeText = badgeNum < 0 ? "" : badgeNum == 0 ? null : badgeNum > 99 ? "99+" : String.valueOf(badgeNum);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        mBadgeText = badgeText;
        refresh();
        return this;
    }

    /** The text the badge shows, null while it is hidden. */
    public String getBadgeText() {
        return mBadgeText;
    }

    @Override
    public Badge setBadgeBackground(Drawable drawable) {
        mBadgeBackground = drawable;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        mTextPaint.setColor(color);
        refresh();
        return this;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (targetView == mTarget) {
            return this;
        }
        if (mTarget != null) {
            mTarget.getOverlay().remove(mOverlay);
            mTarget.removeOnLayoutChangeListener(mTargetLayoutListener);
        }
        mTarget = targetView;
        // A null target only unbinds the badge here, while the library's bindTarget throws
        // IllegalStateException for a null target.
        if (targetView != null) {
            mOverlay.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
            // A layout without a background skips its own draw() in software drawing, and with
            // it the overlay; let it draw.
            if (targetView instanceof ViewGroup) {
                targetView.setWillNotDraw(false);
            }
            targetView.getOverlay().add(mOverlay);
            targetView.addOnLayoutChangeListener(mTargetLayoutListener);
            targetView.invalidate();
        }
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        refresh();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics())
                : size);
        refresh();
        return this;
    }

    /**
     * The animate flag is ignored here: the text is cleared at once, while the library's
     * hide(true) plays an exploding animation before the badge goes.
     */
    @Override
    public void hide(boolean animate) {
        mBadgeText = null;
        refresh();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        refresh();
    }

    private void refresh() {
        invalidate();
        if (mTarget != null) {
            mOverlay.invalidateSelf();
            mTarget.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBadge(canvas, getWidth(), getHeight());
    }

    /** Draws the badge inside a box of the given size, placed by gravity and offsets. */
    private void drawBadge(Canvas canvas, int width, int height) {
        if (mBadgeText == null || getVisibility() != VISIBLE) {
            return;
        }
        float badgeWidth;
        float badgeHeight;
        if (mBadgeText.isEmpty()) {
            badgeWidth = badgeHeight = mDotRadius * 2;
        } else {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            badgeHeight = fm.descent - fm.ascent + mPadding;
            badgeWidth = Math.max(badgeHeight, mTextPaint.measureText(mBadgeText) + mPadding * 2);
        }
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left;
        if (horizontal == Gravity.LEFT) {
            left = mOffsetX;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = (width - badgeWidth) / 2f + mOffsetX;
        } else {
            left = width - mOffsetX - badgeWidth;
        }
        float top;
        if (vertical == Gravity.BOTTOM) {
            top = height - mOffsetY - badgeHeight;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = (height - badgeHeight) / 2f + mOffsetY;
        } else {
            top = mOffsetY;
        }
        mBadgeRect.set(left, top, left + badgeWidth, top + badgeHeight);
        if (mBadgeBackground != null) {
            Rect bounds = new Rect();
            mBadgeRect.round(bounds);
            mBadgeBackground.setBounds(bounds);
            mBadgeBackground.draw(canvas);
        } else {
            float radius = badgeHeight / 2f;
            canvas.drawRoundRect(mBadgeRect, radius, radius, mBackgroundPaint);
        }
        if (!mBadgeText.isEmpty()) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            float baseline = mBadgeRect.centerY() - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mBadgeText, mBadgeRect.centerX(), baseline, mTextPaint);
        }
    }

    /** Draws this badge on the bound target's overlay. */
    private final class OverlayDrawable extends Drawable {
        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();
            drawBadge(canvas, bounds.width(), bounds.height());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
