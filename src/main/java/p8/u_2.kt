package p8

import kotlin.coroutines.Continuation

/** Emits what transform makes of a set of latest values. */
class u_2(continuation: Continuation<Any?>?, private val transform: u3.d_2) {
    suspend fun a(collector: h_2<Any?>, values: Array<Any?>) {
        collector.a(transform.a(values))
    }
}
