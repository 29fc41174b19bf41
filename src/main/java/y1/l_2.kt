/*
 * c starts at 0 (unchecked); the tests show 1 for no glyph and 2 for a glyph.
 */
package y1

/** One emoji's metadata; c caches whether the font has its glyph. */
class l_2(private val item: m_2) {
    @JvmField
    var c = 0

    fun b(): m_2 = item
}
