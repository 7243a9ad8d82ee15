/*
 * Draws the standard horizontal bar, then the whole percent in 12 sp black anti-aliased text
 * centred on it.
 */
package com.callevo.wastepaper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar that writes its percentage over the bar.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division truncates: progress 37 of max 120 gives 3700 / 120 = 30%. Subtracting
        // ascent and descent from the height centres the text vertically on the bar.
        canvas.drawText(getProgress() * 100 / getMax() + "%", getWidth() / 2f,
                (getHeight() - mPaint.ascent() - mPaint.descent()) / 2f, mPaint);
    }
}
