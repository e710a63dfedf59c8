/*
 * Single-method callback interface; implementers supply onSettingClick, which takes no arguments.
 */
package unnamed;

public interface Task2 {
    void onSettingClick();
}
