package unnamed;

/**
 * Events of the video reward window: its full circle was tapped, or its reward dialog closed.
 */
public interface DpRewardListener {

    void onRewardClick();

    void onRewardDialogClose();
}
