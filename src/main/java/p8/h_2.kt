package p8

/** A flow collector: a emits value. */
interface h_2<T> {
    suspend fun a(value: T)
}
