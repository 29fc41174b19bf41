package l8

/** The session state callbacks, in order. */
class d_2(@JvmField val a: List<*>)
