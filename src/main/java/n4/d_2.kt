package n4

import com.google.android.gms.common.api.Status

/** The failure that carries a status. */
class d_2(@JvmField val a: Status?) : Exception()
