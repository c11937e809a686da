/*
 * Horizontal progress-step indicator: one column per StepBean, each with an icon on a line that
 * joins the steps and the step name below. A step's icon is the complete icon when its state is 1,
 * the attention icon when 0 (the current step) and the default icon when -1; the line into a step
 * and its text use the completed colours once the step is reached (state 0 or 1). Without icons the
 * steps are drawn as filled or hollow circles. The setters return this view so they can be
 * chained, and each one redraws it.
 */
package com.bj.fashion.view.StepView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.bj.fashion.view.StepView.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

public class HorizontalStepView extends View {
    /**
     * Holds only the non-null steps copied in by setStepViewTexts, in their left-to-right drawing
     * order.
     */
    private final List<StepBean> mSteps = new ArrayList<>();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * When no icon is set, the completed line colour also fills the circles of reached steps, and
     * the uncompleted colour strokes the rest.
     */
    private int mCompletedLineColor = Color.parseColor("#E8383D");
    private int mUnCompletedLineColor = Color.parseColor("#DDDDDD");
    private int mCompletedTextColor = Color.parseColor("#333333");
    private int mUnCompletedTextColor = Color.parseColor("#999999");
    /**
     * Any icon may be null; a step whose state resolves to a null icon is drawn as a circle
     * instead.
     */
    private Drawable mCompleteIcon;
    private Drawable mDefaultIcon;
    private Drawable mAttentionIcon;

    /**
     * Pixel sizes are fixed at construction: 16dp for the icon, 1.5dp (at least 1px) for the line,
     * and 8dp between icon and text.
     */
    private final int mIconSize;
    private final int mLineHeight;
    private final int mTextGap;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mIconSize = dp(16);
        // dp truncates toward zero, so at a low density 1.5dp could become 0; the max keeps the
        // line one pixel thick.
        mLineHeight = Math.max(1, dp(1.5f));
        mTextGap = dp(8);
        // Centre alignment lets drawText take each column's centre as its x.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(sp(12));
        mLinePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The result is truncated to int; for example, 1.5dp at density 2.75 is 4.125 and becomes 4.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * 设置步骤数据
     */
    public HorizontalStepView setStepViewTexts(List<StepBean> steps) {
        // The list is copied, so later changes to the caller's list have no effect; a null list
        // leaves no steps, and onDraw then draws nothing.
        mSteps.clear();
        if (steps != null) {
            for (StepBean step : steps) {
                if (step != null) {
                    mSteps.add(step);
                }
            }
        }
        // requestLayout is needed because with an unspecified width the measured width depends on
        // the step count.
        requestLayout();
        invalidate();
        return this;
    }

    /**
     * 设置文字大小(sp)
     */
    public HorizontalStepView setTextSize(int textSize) {
        // textSize is taken in sp; a new layout is requested because the measured height includes
        // the text height.
        mTextPaint.setTextSize(sp(textSize));
        requestLayout();
        invalidate();
        return this;
    }

    /**
     * The colour and icon setters only invalidate, since they change no size; icons are always
     * scaled to mIconSize.
     */
    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        mCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        mUnCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        mCompletedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        mUnCompletedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        mCompleteIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        mDefaultIcon = icon;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        mAttentionIcon = icon;
        invalidate();
        return this;
    }

    private int textHeight() {
        Paint.FontMetricsInt fm = mTextPaint.getFontMetricsInt();
        // ascent is negative, so this is the full line height; for example, ascent -30 and descent
        // 8 give 38.
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, 60dp is asked for each step, and at least one step's worth; for
        // example, 4 steps at density 2 with no padding give 480px.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = dp(60) * Math.max(1, mSteps.size()) + getPaddingLeft() + getPaddingRight();
        }
        // The height is one row of icon, gap and a single text line plus padding, and resolveSize
        // fits it to the parent's limit.
        int wanted = getPaddingTop() + mIconSize + mTextGap + textHeight() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mSteps.size();
        if (count == 0) {
            return;
        }
        int left = getPaddingLeft();
        // The content width is split evenly into columns, and each step is centred in its own
        // column.
        float stepWidth = (getWidth() - left - getPaddingRight()) / (float) count;
        int iconTop = getPaddingTop();
        float centerY = iconTop + mIconSize / 2f;
        float radius = mIconSize / 2f;

        // Lines first, so the icons cover their ends: segment i joins step i-1 and step i.
        for (int i = 1; i < count; i++) {
            // A segment runs from the right edge of icon i-1 to the left edge of icon i; for
            // example, width 400, no padding, 4 steps and radius 20 give stepWidth 100, so segment
            // 1 runs from 70 to 130.
            float startX = left + stepWidth * (i - 1) + stepWidth / 2f + radius;
            float endX = left + stepWidth * i + stepWidth / 2f - radius;
            // The segment takes its colour from the step it leads into, so the line into a reached
            // step is drawn completed.
            mLinePaint.setColor(isReached(mSteps.get(i)) ? mCompletedLineColor : mUnCompletedLineColor);
            canvas.drawRect(startX, centerY - mLineHeight / 2f, endX, centerY + mLineHeight / 2f, mLinePaint);
        }

        Paint.FontMetricsInt fm = mTextPaint.getFontMetricsInt();
        // Subtracting the negative ascent puts the top of the text just below the icon, after the
        // gap.
        float baseline = iconTop + mIconSize + mTextGap - fm.ascent;
        for (int i = 0; i < count; i++) {
            StepBean step = mSteps.get(i);
            float centerX = left + stepWidth * i + stepWidth / 2f;
            Drawable icon = iconFor(step);
            if (icon != null) {
                // The icon is stretched to this mIconSize square centred on the column, whatever
                // its intrinsic size.
                Rect bounds = new Rect((int) (centerX - radius), iconTop, (int) (centerX + radius), iconTop + mIconSize);
                icon.setBounds(bounds);
                icon.draw(canvas);
            } else {
                boolean reached = isReached(step);
                mCirclePaint.setColor(reached ? mCompletedLineColor : mUnCompletedLineColor);
                mCirclePaint.setStyle(reached ? Paint.Style.FILL : Paint.Style.STROKE);
                mCirclePaint.setStrokeWidth(mLineHeight);
                // The radius is reduced by the line height so that the half of the stroke outside
                // the path still stays within the icon square.
                canvas.drawCircle(centerX, centerY, radius - mLineHeight, mCirclePaint);
            }
            // A null name draws as empty text, so the column still holds its place.
            String name = step.getName() == null ? "" : step.getName();
            mTextPaint.setColor(isReached(step) ? mCompletedTextColor : mUnCompletedTextColor);
            canvas.drawText(name, centerX, baseline, mTextPaint);
        }
    }

    private boolean isReached(StepBean step) {
        // Any other state, -1 included, counts as not reached.
        return step.getState() == StepBean.STEP_COMPLETED || step.getState() == StepBean.STEP_CURRENT;
    }

    private Drawable iconFor(StepBean step) {
        switch (step.getState()) {
            case StepBean.STEP_COMPLETED:
                return mCompleteIcon;
            case StepBean.STEP_CURRENT:
                // The current step falls back to the complete icon when no attention icon is set;
                // every state other than 0 or 1 uses the default icon.
                return mAttentionIcon != null ? mAttentionIcon : mCompleteIcon;
            default:
                return mDefaultIcon;
        }
    }
}
