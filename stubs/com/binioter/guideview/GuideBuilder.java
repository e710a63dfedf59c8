// Stand-in for the guideview library (not served here): only the members this app calls.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the target view, mask look, behaviour and components of one guide, then creates it.
 */
public class GuideBuilder {

    View targetView;
    int alpha = 255;
    int corner;
    int padding;
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    int exitAnimationId = -1;
    boolean autoDismiss = true;
    boolean overlayTarget;
    boolean outsideTouchable;
    OnVisibilityChangedListener listener;
    final List<Component> components = new ArrayList<>();
    private boolean built;

    public GuideBuilder() {
    }

    public GuideBuilder setTargetView(View v) {
        checkNotBuilt();
        targetView = v;
        return this;
    }

    /**
     * Mask opacity, 0 (clear) to 255 (opaque); values outside the range give 0.
     */
    public GuideBuilder setAlpha(int alpha) {
        checkNotBuilt();
        this.alpha = alpha < 0 || alpha > 255 ? 0 : alpha;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        checkNotBuilt();
        this.corner = Math.max(0, corner);
        return this;
    }

    /**
     * Padding around the highlighted area on every side not given its own padding.
     */
    public GuideBuilder setHighTargetPadding(int padding) {
        checkNotBuilt();
        this.padding = Math.max(0, padding);
        return this;
    }

    public GuideBuilder setHighTargetPaddingLeft(int padding) {
        checkNotBuilt();
        this.paddingLeft = Math.max(0, padding);
        return this;
    }

    public GuideBuilder setHighTargetPaddingTop(int padding) {
        checkNotBuilt();
        this.paddingTop = Math.max(0, padding);
        return this;
    }

    public GuideBuilder setHighTargetPaddingRight(int padding) {
        checkNotBuilt();
        this.paddingRight = Math.max(0, padding);
        return this;
    }

    public GuideBuilder setHighTargetPaddingBottom(int padding) {
        checkNotBuilt();
        this.paddingBottom = Math.max(0, padding);
        return this;
    }

    /**
     * View animation played when the guide is dismissed with animation.
     */
    public GuideBuilder setExitAnimationId(int id) {
        checkNotBuilt();
        exitAnimationId = id;
        return this;
    }

    /**
     * Whether a tap on the mask or the back key dismisses the guide (default true).
     */
    public GuideBuilder setAutoDismiss(boolean b) {
        checkNotBuilt();
        autoDismiss = b;
        return this;
    }

    /**
     * With true the mask also covers the target instead of leaving it clear.
     */
    public GuideBuilder setOverlayTarget(boolean b) {
        checkNotBuilt();
        overlayTarget = b;
        return this;
    }

    /**
     * With true the mask lets touches through to the views below instead of handling them.
     */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        checkNotBuilt();
        outsideTouchable = touchable;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        checkNotBuilt();
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        checkNotBuilt();
        components.add(component);
        return this;
    }

    /**
     * A builder creates one guide; it cannot be changed afterwards.
     */
    public Guide createGuide() {
        checkNotBuilt();
        built = true;
        return new Guide(this);
    }

    private void checkNotBuilt() {
        if (built) {
            throw new IllegalStateException("Already created. rebuild a new one.");
        }
    }

    /**
     * Called as the guide shows, is touched and goes away.
     */
    public interface OnVisibilityChangedListener {

        void onShown();

        void onDismiss();

        /**
         * A touch on the mask.
         */
        default void onGuideTouch() {
        }

        /**
         * A touch on the mask inside the highlighted target area; reported before onGuideTouch.
         */
        default void onTargetTouch() {
        }
    }
}
