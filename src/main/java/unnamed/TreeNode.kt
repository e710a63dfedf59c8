/*
 * Base type for tree nodes; each subclass returns its children, or null.
 */
package unnamed

/**
 * 树形结构下的一个节点
 */
abstract class TreeNode {
    abstract fun getChildren(): List<TreeNode>?
}
