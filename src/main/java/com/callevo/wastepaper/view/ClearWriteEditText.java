/*
 * Keeps the right compound drawable set to the clear icon only while the field has focus and holds
 * text, rechecking on every focus and text change. A touch released over the right padding while
 * the icon shows empties the field, and that text change hides the icon again.
 */
package com.callevo.wastepaper.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.callevo.wastepaper.R;

/**
 * EditText with a clear button at its right end, shown while it has focus and text.
 */
public class ClearWriteEditText extends AppCompatEditText {

    private final Drawable mClear;

    public ClearWriteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClear = ContextCompat.getDrawable(context, R.drawable.icon_edit_clear);
        // setCompoundDrawables draws with the drawable's own bounds, so without these the icon
        // would have zero size.
        mClear.setBounds(0, 0, mClear.getIntrinsicWidth(), mClear.getIntrinsicHeight());
        updateClear();
    }

    private void updateClear() {
        Drawable[] d = getCompoundDrawables();
        // Only slot 2, the right one, changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(d[0], d[1], hasFocus() && length() > 0 ? mClear : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the icon, so with width 600 and total right padding 80 any
        // release past x 520 clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Shakes the field sideways to point at a wrong entry. */
    public void setShakeAnimation() {
        // Moves up to 10 px in x; CycleInterpolator(5) swings it back and forth five times within
        // the 1000 ms.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setInterpolator(new CycleInterpolator(5));
        shake.setDuration(1000);
        startAnimation(shake);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // Also called while the super constructor sets the XML text, before mClear exists.
        if (mClear != null) {
            updateClear();
        }
    }
}
