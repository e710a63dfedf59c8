/*
 * Single-method contract for anything that can be opened via open().
 */
package unnamed

interface Openable {
    fun open()
}
