/*
 * Timer task that eases a WheelView by an offset. Each run scrolls a tenth of the distance left,
 * at least one unit, and sends 1000 to the view's handler. This repeats until at most one unit
 * remains or a non-loop wheel would pass its ends; then the task cancels the future and sends
 * 3000.
 */
package unnamed;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/**
 * 用于WheelView显示时进行位移的滚动
 */
public final class WheelScrollTask extends TimerTask {
    private int initialY;
    private final WheelView wheelView;
    private int remainingScroll;
    private int scrollStep;

    public WheelScrollTask(WheelView wheelView, int offset) {
        this.wheelView = wheelView;
        this.initialY = offset;
        this.remainingScroll = Integer.MAX_VALUE;
        this.scrollStep = 0;
    }

    @Override
    public final void run() {
        // Integer.MAX_VALUE marks the first run, when the distance left is set to the offset.
        if (remainingScroll == Integer.MAX_VALUE) {
            remainingScroll = initialY;
        }

        // The cast truncates toward zero, so offset 25 takes steps of 2, 2 and 2, then steps of 1
        // from 19 down, stopping at 1; an offset of -25 mirrors this.
        scrollStep = (int) ((float) remainingScroll * 0.1F);
        if (scrollStep == 0) {
            if (remainingScroll < 0) {
                scrollStep = -1;
            } else {
                scrollStep = 1;
            }
        }

        if (Math.abs(remainingScroll) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);
        } else {
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() + scrollStep);
            if (!wheelView.isLoop()) {
                // 非循环模式下超出边界时 回退本次位移并停止
                float itemHeight = wheelView.getItemHeight();
                float minY = (float) (-wheelView.getInitPosition()) * itemHeight;
                float maxY = (float) (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                if ((float) wheelView.getTotalScrollY() <= minY || (float) wheelView.getTotalScrollY() >= maxY) {
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - scrollStep);
                    wheelView.cancelFuture();
                    wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }

            wheelView.getHandler().sendEmptyMessage(1000);
            remainingScroll -= scrollStep;
        }
    }
}
