/*
 * Holds one shared instance T, created when the class is initialised.
 */
package u8

class d_2 {
    companion object {
        @JvmField
        val T = d_2()
    }
}
