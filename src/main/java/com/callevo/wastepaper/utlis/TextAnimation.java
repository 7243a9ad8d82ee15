package com.callevo.wastepaper.utlis;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Attention animations for text views.
 */
public class TextAnimation {

    /**
     * Repeatedly pulses the view between scaleSmall and scaleLarge while rocking it by
     * shakeDegrees, one round per duration ms.
     */
    public static void startShakeByProperty(View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration) {
        PropertyValuesHolder sx = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scaleSmall, scaleLarge, scaleLarge, 1f);
        PropertyValuesHolder sy = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scaleSmall, scaleLarge, scaleLarge, 1f);
        PropertyValuesHolder r = PropertyValuesHolder.ofFloat(View.ROTATION, 0f, -shakeDegrees, shakeDegrees, -shakeDegrees, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, sx, sy, r);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
