package o3

interface u_2 {
    suspend fun a(value: Any?): Boolean
}
