/*
 * Receives each event through a; b0.c's kind 24 delivers here.
 */
package f7

/** An event sink. */
interface g_2 {
    fun a(event: Any?)
}
