/*
 * Calls transform with the values array and emits its result to collector; q8.q_2 passes it a
 * fresh copy each time.
 */
package p8

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** Emits what transform makes of a set of latest values. */
class u_2(continuation: Continuation<Any?>?, private val transform: suspend (Array<Any?>) -> Any?) {
    suspend fun a(collector: FlowCollector<Any?>, values: Array<Any?>) {
        collector.emit(transform(values))
    }
}
