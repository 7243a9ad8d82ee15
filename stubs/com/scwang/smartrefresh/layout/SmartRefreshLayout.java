// Stand-in for SmartRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stands in for SmartRefreshLayout (no header/footer art): a vertical layout around the list.
 * autoRefresh() or a pull down at the top calls onRefresh; scrolling the list to its end or a
 * pull up there calls onLoadMore, unless a call is still open, load more is off or there is
 * no more data. finishRefresh also clears the no-more-data state.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true, busy, noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    /** Calls onRefresh from the main looper, after the caller's current work. */
    public void autoRefresh() {
        new Handler(Looper.getMainLooper()).post(this::refresh);
    }

    public void finishRefresh(boolean success) {
        busy = false;
        noMoreData = false;
    }

    public void finishLoadMore(boolean success) {
        busy = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        busy = false;
        noMoreData = true;
    }

    public void resetNoMoreData() {
        noMoreData = false;
    }

    private void refresh() {
        if (refreshListener != null) {
            busy = true;
            refreshListener.onRefresh(this);
        }
    }

    private void loadMore() {
        if (enableLoadMore && !busy && !noMoreData && loadMoreListener != null) {
            busy = true;
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        target().setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
            if (y > oldY && !v.canScrollVertically(1)) {
                loadMore();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY, slop = 48 * getResources().getDisplayMetrics().density;
            if (dy > slop && !target().canScrollVertically(-1)) {
                refresh();
            } else if (dy < -slop && !target().canScrollVertically(1)) {
                loadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The first scrolling view inside, else this layout. */
    private View target() {
        View t = find(this);
        return t != null ? t : this;
    }

    private static View find(View v) {
        if (v instanceof ScrollingView || v instanceof ScrollView || v instanceof AbsListView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = find(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
