// Stand-in for the radish frame library's VerifyCodeView.
package com.radish.framelibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Draws a random four-character code over a few noise lines; refresh() (or a tap) draws a new one.
 */
public class VerifyCodeView extends View {

    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors = new int[4];
    private final float[] lines = new float[16];
    private String code;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> refresh());
        refresh();
    }

    /** The code currently drawn. */
    public String getCodeText() {
        return code;
    }

    public void refresh() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < colors.length; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
            colors[i] = 0xFF000000 | random.nextInt(0x808080);
        }
        for (int i = 0; i < lines.length; i++) {
            lines[i] = random.nextFloat();
        }
        code = builder.toString();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawColor(0xFFEEEEEE);
        paint.setStrokeWidth(2);
        for (int i = 0; i < lines.length; i += 4) {
            paint.setColor(colors[i / 4]);
            canvas.drawLine(lines[i] * w, lines[i + 1] * h, lines[i + 2] * w, lines[i + 3] * h, paint);
        }
        paint.setTextSize(h * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(colors[i]);
            canvas.drawText(code.substring(i, i + 1), w * (i + 0.5f) / code.length(), h * 0.7f, paint);
        }
    }
}
