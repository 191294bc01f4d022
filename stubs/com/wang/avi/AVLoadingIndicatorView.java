/*
 * Stand-in for AVLoadingIndicatorView, which no package registry here serves: a view that draws a
 * plain loading indicator, an open ring that turns while it is shown.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mStartAngle;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's indicatorColor attribute is ignored in this stub; the color is fixed.
        mPaint.setColor(0xFFE8541E);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = mPaint.getStrokeWidth();
        mOval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(mOval, mStartAngle, 270, false, mPaint);
        mStartAngle = (mStartAngle + 12) % 360;
        if (isShown()) {
            postInvalidateDelayed(40);
        }
    }
}
