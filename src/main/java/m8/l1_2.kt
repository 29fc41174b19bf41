/*
 * Holds one shared instance a0, created when the class is initialised.
 */
package m8

class l1_2 {
    companion object {
        @JvmField
        val a0 = l1_2()
    }
}
