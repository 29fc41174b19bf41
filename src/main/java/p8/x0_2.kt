package p8

/** A collector that throws e at any emission. */
class x0_2(private val e: Throwable) : h_2<Any?> {
    override suspend fun a(value: Any?) {
        throw e
    }
}
