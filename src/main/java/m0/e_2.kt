package m0

/** A flow that also takes a deferred result. */
interface e_2 : p8.g_2<Any?> {
    fun onResult(result: String?)
}
