/*
 * Scrolls the list 2 pixels on each axis every 40 ms through a Runnable that reposts itself on
 * this view, from start() until stop(). The running flag outlives a detach, so reattaching to a
 * window restarts the loop that onDetachedFromWindow cancelled.
 */
package com.callevo.wastepaper.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that scrolls itself slowly while started (a news ticker).
 */
public class AutoPollRecyclerView extends RecyclerView {

    private boolean running;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            scrollBy(2, 2);
            postDelayed(this, 40);
        }
    };

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Drops any pending poll first, so calling start twice never runs two loops.
        stop();
        running = true;
        postDelayed(poll, 40);
    }

    public void stop() {
        running = false;
        removeCallbacks(poll);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(poll);
        super.onDetachedFromWindow();
    }
}
