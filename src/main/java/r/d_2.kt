/*
 * Adds output b to processor a's output list, with kind choosing the class a is cast to; other
 * kinds do nothing.
 */
package r

/** Hands output b to processor a: kind 4 for r0.c, kind 8 for s0.e_2. */
class d_2(private val kind: Int, private val a: Any?, private val b: Any?) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (a as r0.c).a.add(b as r0.l_2)
            8 -> (a as s0.e_2).a.add(b as r0.l_2)
        }
    }
}
