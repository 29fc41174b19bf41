package r0

/** An output's target bits: 1 preview, 2 video capture, 4 image capture. */
class k_2(@JvmField val f_2: Int)
