package m

interface i0 {
    suspend fun a(value: Any?): Any?
}
