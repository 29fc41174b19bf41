package m

import kotlinx.coroutines.flow.FlowCollector

/** An action run with a flow's failure. */
interface j0_2 {
    suspend fun d(collector: FlowCollector<Any?>, cause: Throwable)
}
