/*
 * Holds one shared instance T, created when the class is initialised.
 */
package s7

class s_2 {
    companion object {
        @JvmField
        val T = s_2()
    }
}
