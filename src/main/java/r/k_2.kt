/*
 * Holds one nullable, mutable value a, null until set.
 */
package r

class k_2 {
    @JvmField
    var a: Any? = null
}
