/*
 * Reads field offsets of a FlatBuffers table. For example, a table at 20 holding 8 has its vtable
 * at 12, and a size of 6 there allows only offsets below 6.
 */
package y1

import java.nio.ByteBuffer

/** A FlatBuffers table at position T of buffer W. */
class m_2(@JvmField val W: ByteBuffer, @JvmField val T: Int) {
    /** The field's offset from the table's vtable, 0 where the vtable is shorter. */
    fun a(vtableOffset: Int): Int {
        val vtable = T - W.getInt(T)
        return if (vtableOffset < W.getShort(vtable)) W.getShort(vtable + vtableOffset).toInt() else 0
    }
}
