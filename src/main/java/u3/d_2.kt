package u3

interface d_2 {
    suspend fun a(values: Array<Any?>): Any?
}
