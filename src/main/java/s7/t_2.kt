/*
 * Holds one shared instance T, created when the class is initialised.
 */
package s7

class t_2 {
    companion object {
        @JvmField
        val T = t_2()
    }
}
