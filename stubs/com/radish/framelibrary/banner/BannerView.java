// Stand-in for the radish frame library's BannerView.
package com.radish.framelibrary.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages from an IBannerAdapter in a ViewPager, turned automatically after start(), with a close
 * button in the top corner (hidden until seClosetVisibility shows it).
 */
public class BannerView extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final ViewPager pager;
    private final TextView close;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int duration = 3000;
    private boolean running;
    private OnItemClickListener itemClickListener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, duration);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        close = new TextView(context);
        close.setText("×");
        close.setTextSize(18);
        close.setTextColor(0xFFFFFFFF);
        close.setBackgroundColor(0x99000000);
        close.setPadding(pad, 0, pad, 0);
        close.setVisibility(GONE);
        addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /** Shows or hides the close button. */
    public void seClosetVisibility(int visibility) {
        close.setVisibility(visibility);
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        close.setOnClickListener(listener);
    }

    /** Time in ms each page stays before the next one. */
    public void setScrollDuration(int duration) {
        this.duration = duration;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setAdapter(IBannerAdapter adapter) {
        pager.setAdapter(new PagerAdapter() {
            private final List<View> spare = new ArrayList<>();

            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = adapter.getView(position, spare.isEmpty() ? null : spare.remove(0));
                view.setOnClickListener(v -> {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
                spare.add((View) object);
            }
        });
    }

    /** Starts turning the pages. */
    public void start() {
        running = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, duration);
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
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
