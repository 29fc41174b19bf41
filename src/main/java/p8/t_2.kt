package p8

/** Collects for one operator: take while (kind 0), map (kind 2) or filter (kind 3). */
class t_2(private val kind: Int, private val function: Any, private val downstream: h_2<Any?>) : h_2<Any?> {
    constructor(downstream: h_2<Any?>, function: Any, kind: Int) : this(kind, function, downstream)

    override suspend fun a(value: Any?) {
        when (kind) {
            0 -> if ((function as o3.u_2).a(value)) downstream.a(value) else throw q8.a_2(this)
            2 -> downstream.a((function as m.i0).a(value))
            else -> if ((function as u3.l_2).a(value)) downstream.a(value)
        }
    }
}
