package e4

/** Holds a dual surface processor node. */
class c(@JvmField val T: Any?)
