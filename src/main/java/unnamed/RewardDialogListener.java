/*
 * Click callbacks for the three buttons of a reward dialog, implemented by whoever shows it.
 */
package unnamed;

/**
 * Choices of a reward dialog: take the reward with a video, double it with a video, or close.
 */
public interface RewardDialogListener {

    void onNormalClick();

    void onClose();

    void onDoubleClick();
}
