// Stand-in for youth banner 1.4 (com.youth.banner.Banner): a carousel of image pages over a support ViewPager.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per item; each page is an ImageView filled by the {@link ImageLoader}. With auto play
 * on, the pages advance every 2 s and wrap round; a finger on the banner pauses it.
 */
public class Banner extends FrameLayout {

    /**
     * Starts false, so update alone never advances the pages; the library's Banner plays
     * automatically by default as soon as it is started.
     */
    private static final long DELAY_MS = 2000;

    private final ViewPager pager;
    private final List<Object> items = new ArrayList<>();
    private ImageLoader imageLoader;
    private boolean autoPlay;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = items.size();
            if (autoPlay && count > 1) {
                int next = (pager.getCurrentItem() + 1) % count;
                // After the last page this jumps back to the first page without animation; the
                // library pads its pager with extra pages, so the wrap slides on like any other
                // step.
                pager.setCurrentItem(next, next != 0);
            }
            schedule();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imageLoader != null) {
                    imageLoader.displayImage(container.getContext(), items.get(position), imageView);
                }
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        // Only the pager is added, so no indicator dots or titles are drawn, unlike the library,
        // which shows a circle indicator by default.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Replaces the pages with these items and starts again from the first. */
    public void update(List<?> imageUrls) {
        items.clear();
        if (imageUrls != null) {
            items.addAll(imageUrls);
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        schedule();
    }

    public Banner startAutoPlay() {
        autoPlay = true;
        schedule();
        return this;
    }

    private void schedule() {
        removeCallbacks(advance);
        if (autoPlay && isAttachedToWindow()) {
            postDelayed(advance, DELAY_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(advance);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
