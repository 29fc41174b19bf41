/*
 * An object whose a takes no arguments and returns without any effect.
 */
package a6

object m0_2 {
    fun a() {
    }
}
