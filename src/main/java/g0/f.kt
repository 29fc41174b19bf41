/*
 * Answering through c sets a to true and b to the given Boolean.
 */
package g0

/** The callback of one event: a tells whether it was answered, b holds the answer. */
class f {
    @JvmField
    var a = false

    @JvmField
    var b: Any? = null

    fun c(handled: Boolean) {
        a = true
        b = handled
    }
}
