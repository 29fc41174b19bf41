/*
 * Outputs that arrive after the node is released are closed, per the surface test.
 */
package r0

/** A surface output that the camera hands in. */
interface l_2 {
    fun close()
}
