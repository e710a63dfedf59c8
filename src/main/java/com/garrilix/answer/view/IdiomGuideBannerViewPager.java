/*
 * Shows four idiom-game tutorial pages, each a caption above a looping Lottie animation, in a
 * ViewPager that fades neighbouring pages as they slide. The list is built once in the
 * constructor, and the inner adapter reads it for both the page count and each page's content.
 * Touch input is consumed without being passed on, so pages change through nextPage and
 * previousPage. Detaching or hiding the window removes any auto-scroll callbacks still queued on
 * the view.
 */
package com.garrilix.answer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.answer.R;
import com.garrilix.common.bean.ccy.IdiomGuideBannerBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class IdiomGuideBannerViewPager extends ViewPager {
    private AutoScrollTask autoScrollTask;
    private List<IdiomGuideBannerBean> guideItems;
    /**
     * Read by the adapter's page count and the touch handler; while it is false, the adapter
     * reports exactly the list size.
     */
    private boolean infiniteLoop = false;

    public IdiomGuideBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The list must exist before the adapter is set, because setAdapter asks the adapter for a
        // count and the offscreen limit below reads the list size.
        initItems();

        setAdapter(new GuideAdapter());
        // With four pages, a limit of four keeps every page inflated, so each Lottie animation is
        // created once and not rebuilt on each page change.
        setOffscreenPageLimit(guideItems.size());
        setCurrentItem(0);

        autoScrollTask = new AutoScrollTask(this);
        // Run directly, once, on the constructing thread rather than posted; the task holds the
        // pager only through a weak reference.
        autoScrollTask.run();

        // Passing true makes the pager draw pages in reverse order, while the transformer sets
        // each page's alpha.
        setPageTransformer(true, new FadePageTransformer());
    }

    /**
     * Each entry pairs a caption with a Lottie JSON asset name, which instantiateItem loads by
     * position.
     */
    private void initItems() {
        guideItems = new ArrayList<>();
        guideItems.add(new IdiomGuideBannerBean(
                "点击下方的文字，将选定的字填入红框内，再次点击该字，可以将这个字撤回"
                , "idiomguide1.json"));
        guideItems.add(new IdiomGuideBannerBean(
                "点击空白的待填字块，\n可切换选中的字块"
                , "idiomguide2.json"));
        guideItems.add(new IdiomGuideBannerBean(
                "字块的颜色变绿，则表示成语正确，\n文字变红，表示该成语错误"
                , "idiomguide3.json"));
        guideItems.add(new IdiomGuideBannerBean(
                "正确完成全部成语，即可通关"
                , "idiomguide4.json"));

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (infiniteLoop && ev.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        }

        // Returning true without calling super marks every event as handled but never delivers it
        // to the pager's swipe handling or to the page views, so the user cannot drag between
        // pages.
        return true;
    }

    /**
     * 获取引导页的数量
     */
    public int getIdiomGuideSize() {
        // Returns 0 when the list is absent; after construction it is 4.
        int count = 0;
        if (guideItems != null) {
            count = guideItems.size();
        }
        return count;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();

        // Dropping the reference turns any later stopAutoScroll call into a no-op.
        autoScrollTask = null;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (visibility != VISIBLE) {
            stopAutoScroll();
        }
    }


    public void stopAutoScroll() {
        if (autoScrollTask != null) {
            // Removes only this task from this view's message queue; nothing happens if no
            // callback is pending.
            removeCallbacks(autoScrollTask);
        }
    }


    public void nextPage() {
        if (guideItems != null && guideItems.size() > 0) {
            // ViewPager clamps the target to the last page, so on the last of pages 0 to 3 this
            // stays put rather than wrapping.
            this.setCurrentItem(getCurrentItem() + 1, true);

        }
    }

    public void previousPage() {
        if (guideItems != null && guideItems.size() > 0) {
        
            // Likewise, on the first page the target is clamped to 0.
            this.setCurrentItem(getCurrentItem() - 1, true);

        }
    }

    class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count;
            if (guideItems == null)
                count = 0;
            else
                count = infiniteLoop ? Integer.MAX_VALUE : guideItems.size();
            return count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page's key is its own root view, which destroyItem casts back in order to
            // remove it.
            return view == o;
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflating with a null parent ignores the layout root's LayoutParams; addView below
            // supplies the pager's defaults.
            View gudieView = LayoutInflater.from(getContext()).inflate(R.layout.indiomguide_layout, null);

            ((TextView) gudieView.findViewById(R.id.indiomguide_title)).setText(guideItems.get(position).getTitle());

            LottieAnimationView guideLottie = gudieView.findViewById(R.id.indiomguide_Lottie);
            // The position indexes the list directly, which holds because the count equals the
            // list size.
            guideLottie.setAnimation(guideItems.get(position).getJsonSrcFile());
            // The animation loops and starts at once, so each page keeps playing for as long as
            // the offscreen limit holds it.
            guideLottie.loop(true);
            guideLottie.playAnimation();


            container.addView(gudieView);

            return gudieView;
        }
    }


    private static class AutoScrollTask implements Runnable {
        /**
         * A weak reference lets a detached pager be collected even if this task is still queued.
         */
        private final WeakReference<IdiomGuideBannerViewPager> pagerRef;

        private AutoScrollTask(IdiomGuideBannerViewPager pager) {
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void run() {
            IdiomGuideBannerViewPager pager = pagerRef.get();

        }
    }


    private class FadePageTransformer implements ViewPager.PageTransformer {
        /**
         * The alpha a page reaches when it is one full page width from the centre.
         */
        private float minAlpha = 0.4f;

        public FadePageTransformer() {
        }

        @Override
        public void transformPage(@NonNull View page, float position) {

            if (position < -1f) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                ViewCompat.setAlpha(page, 0f);
            } else if (position <= 0) { // [-1,0]
                // Left neighbour moving toward the centre: position -0.5 gives 0.4 + 0.6 × 0.5 =
                // 0.7, and position 0 gives full opacity.
                float factor = minAlpha + (1 - minAlpha) * (position + 1);
                ViewCompat.setAlpha(page, factor);
            } else if (position <= 1) { // (0,1]
                // Mirror of the left case: position 0.25 gives 0.4 + 0.6 × 0.75 = 0.85, and
                // position 1 gives 0.4.
                float factor = minAlpha + (1 - minAlpha) * (1 - position);
                ViewCompat.setAlpha(page, factor);
            } else { // (1,+Infinity]
                // Pages more than one width to the right are hidden, like those on the left.
                ViewCompat.setAlpha(page, 0f);
            }
        }
    }

}
