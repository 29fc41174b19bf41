package s5

/** A field's name and its annotations by type. */
class c(@JvmField val a: String?, @JvmField val b: Map<*, *>)
