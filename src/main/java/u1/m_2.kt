package u1

import kotlinx.coroutines.flow.FlowCollector

/** An action run when a flow completes, with its failure or null. */
interface m_2 {
    suspend fun d(collector: FlowCollector<Any?>, cause: Throwable?)
}
