/*
 * Single no-argument callback for a tap on a home tool image.
 */
package unnamed;

/**
 * Click on one of the home tool images.
 */
public interface OnImageTaskClickListener {
    void onTaskClick();
}
