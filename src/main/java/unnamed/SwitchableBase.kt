/*
 * TreeNode with an enabled flag, true by default, whose setter simply stores the value.
 */
package unnamed

/**
 * 可开关属性的对象，可通过属性开关来控制其是否启用
 */
abstract class SwitchableBase : TreeNode() {
    var enabled: Boolean = true
        set(value) {
            field = value
        }
}
