/*
 * a is one TextPaint per instance; b gives each thread its own StringBuilder, which is null until
 * set.
 */
package y1

import android.text.TextPaint

/** Checks glyphs with its paint; b holds each thread's shared builder. */
class d_2 {
    @JvmField
    val a = TextPaint()

    companion object {
        @JvmField
        val b = ThreadLocal<StringBuilder>()
    }
}
