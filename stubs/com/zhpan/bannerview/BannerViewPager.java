/* Stand-in for zhpan's BannerViewPager (not served): a banner of pages on a ViewPager2, fed by a BaseBannerAdapter. */
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Wraps a ViewPager2 whose pages come from the adapter: create or setData hands the adapter its
 * list, startLoop advances one page every three seconds while looping is set and more than one
 * page exists, and stopLoop, an owner's stop or detaching from the window ends it.
 */
public class BannerViewPager<T> extends FrameLayout {
    /** A tap on the page at position. */
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private static final long INTERVAL = 3000L;
    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T> adapter;
    private boolean looping;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            // Unlike the library's default endless loop, the last page jumps straight back to page
            // 0.
            if (count > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            if (looping) postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Stops the loop when the owner is stopped and starts it again when it resumes. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                startLoop();
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                stopLoop();
            }
        });
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        // A listener set before setAdapter is dropped here, whereas the library keeps it on the
        // banner itself.
        if (adapter != null) adapter.setPageClickListener(listener);
        return this;
    }

    /** Shows the pages of data; the adapter must be set first. */
    public void create(List<T> data) {
        if (adapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        adapter.setData(data);
        viewPager.setAdapter(adapter);
    }

    public List<T> getData() {
        return adapter == null ? null : adapter.getData();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void startLoop() {
        if (looping || adapter == null || adapter.getItemCount() <= 1) return;
        looping = true;
        postDelayed(next, INTERVAL);
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(next);
    }

    // The calls of the cut-out guide page.

    /** A page indicator that follows the banner. */
    public interface Indicator {
        void setPageSize(int pageSize);

        void onPageSelected(int position);
    }

    /** A tap on a page: its data and position. */
    public interface OnBannerListener<T> {
        void onBannerClick(T data, int position);
    }

    private boolean autoPlay = true;
    private View indicatorView;

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (!autoPlay) stopLoop();
        return this;
    }

    public BannerViewPager<T> addBannerLifecycleObserver(Lifecycle lifecycle) {
        return setLifecycleRegistry(lifecycle);
    }

    /** Shows indicator over the bottom of the banner; an {@link Indicator} follows the pages. */
    public BannerViewPager<T> setIndicator(View indicator) {
        if (indicatorView != null) removeView(indicatorView);
        indicatorView = indicator;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL);
        addView(indicator, params);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorView instanceof Indicator) ((Indicator) indicatorView).onPageSelected(position);
            }
        });
        return this;
    }

    /** Shows the adapter's pages (none until {@link #setData}). */
    public BannerViewPager<T> start() {
        if (adapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        viewPager.setAdapter(adapter);
        if (autoPlay) startLoop();
        return this;
    }

    public BannerViewPager<T> setOnBannerListener(final OnBannerListener<T> listener) {
        return setOnPageClickListener((view, position) -> {
            if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
                listener.onBannerClick(adapter.getData().get(position), position);
            }
        });
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
    }

    public void setData(List<T> data) {
        if (adapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        adapter.setData(data);
        if (viewPager.getAdapter() != adapter) viewPager.setAdapter(adapter);
        if (indicatorView instanceof Indicator) ((Indicator) indicatorView).setPageSize(adapter.getItemCount());
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
