/*
 * q comes before events flow, and after onCancel no posted event is delivered.
 */
package f7

/** A stream handler: q starts listening with an event sink, onCancel stops. */
interface h_2 {
    fun q(callback: g_2?)

    fun onCancel()
}
