/*
 * Holds one shared instance T, created when the class is initialised.
 */
package s7

class u_2 {
    companion object {
        @JvmField
        val T = u_2()
    }
}
