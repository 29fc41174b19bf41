package p4

/** Holds a surface processor node. */
class c(@JvmField val T: Any?)
