package com.callevo.wastepaper.utlis;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for panels that rise from the bottom edge.
 */
public class AnimationUtils {

    /** Slides a view up from below its parent into place. */
    public static Animation inFromBottomAnimation(Context context) {
        return slide(1f, 0f);
    }

    /** Slides a view down out of its parent. */
    public static Animation outToBottomAnimation(Context context) {
        return slide(0f, 1f);
    }

    private static Animation slide(float fromY, float toY) {
        return new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
    }
}
