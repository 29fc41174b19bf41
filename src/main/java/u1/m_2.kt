package u1

/** An action run when a flow completes, with its failure or null. */
interface m_2 {
    suspend fun d(collector: p8.h_2<Any?>, cause: Throwable?)
}
