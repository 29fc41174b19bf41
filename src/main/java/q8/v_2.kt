/*
 * Guards a collector that is handed to flow code. Each emit checks that o has not been called and
 * that the emitting coroutine's Job is the one in context, and only then passes the value on. A
 * call to o after collection turns any later emit into an IllegalStateException.
 */
package q8

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/** Passes values on, only from the coroutine of context and only until o releases it. */
class v_2(private val collector: FlowCollector<Any?>, private val context: CoroutineContext) :
    FlowCollector<Any?> {
    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "The collector was used after the flow completed" }
        // Each coroutine has its own Job, so an emit from a launched child or another coroutine
        // fails here.
        check(kotlin.coroutines.coroutineContext[Job] === context[Job]) { "Flow invariant is violated: emission from another coroutine" }
        collector.emit(value)
    }

    fun o() {
        released = true
    }
}
