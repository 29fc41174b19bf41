package u3

interface l_2 {
    suspend fun a(value: Any?): Boolean
}
