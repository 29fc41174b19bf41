package e7

/** The key event channel. */
class c(@JvmField val a: f7.a_2)
