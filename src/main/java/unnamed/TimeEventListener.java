/*
 * Callback interface that receives a single long time value per event.
 */
package unnamed;

public interface TimeEventListener {
    /**
     * 时间事件回调函数
     */
    void onTimeEvent(long time);
}
