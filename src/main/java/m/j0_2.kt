package m

/** An action run with a flow's failure. */
interface j0_2 {
    suspend fun d(collector: p8.h_2<Any?>, cause: Throwable)
}
