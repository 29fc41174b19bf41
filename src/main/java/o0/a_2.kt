/*
 * Finds a quirk by class. b returns the first instance in list order, or null if none matches, and
 * a starts out as a shared empty list.
 */
package o0

/** The device's quirks; b gives the first that is an instance of cls. */
class a_2(@JvmField val c: MutableList<Any>) {
    fun b(cls: Class<*>): Any? = c.firstOrNull { cls.isInstance(it) }

    companion object {
        @JvmField
        val a = a_2(ArrayList())
    }
}
