package p8

/** A flow: n collects its values into collector. */
interface g_2<T> {
    suspend fun n(collector: h_2<T>)
}
