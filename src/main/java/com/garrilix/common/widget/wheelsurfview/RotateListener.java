package com.garrilix.common.widget.wheelsurfview;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Events of the lottery wheel.
 */
public interface RotateListener {

    /** The wheel stopped on the prize at position (described by des). */
    void rotateEnd(int position, String des);

    /** While the wheel turns. */
    void rotating(ValueAnimator valueAnimator);

    /** The start button was pressed, before the wheel starts to turn. */
    void rotateBefore(ImageView goImg);
}
