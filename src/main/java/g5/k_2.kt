/*
 * notifyListeners calls c with one n4.d_2 that carries the status.
 */
package g5

/** A listener that is failed with the status of a pending call. */
interface k_2 {
    fun c(e: n4.d_2)
}
