/*
 * Takes a channel name and a nullable stream handler to register under it.
 */
package f7

/** The engine's messenger. */
interface f {
    fun a(name: String, handler: h_2?)
}
