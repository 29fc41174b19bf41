package q8

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/** Passes values on, only from the coroutine of context and only until o releases it. */
class v_2(private val collector: p8.h_2<Any?>, private val context: CoroutineContext) : p8.h_2<Any?> {
    private var released = false

    override suspend fun a(value: Any?) {
        check(!released) { "The collector was used after the flow completed" }
        check(kotlin.coroutines.coroutineContext[Job] === context[Job]) { "Flow invariant is violated: emission from another coroutine" }
        collector.a(value)
    }

    fun o() {
        released = true
    }
}
