/*
 * Chains replies by kind. Kind 4 gives true only for a map whose "handled" equals true, so null, a
 * non-map, a missing key or "yes" all give false. Kind 15 answers a g0.f with that Boolean, and
 * other kinds ignore the reply.
 */
package m

/**
 * A reply handler. Kind 4 reads the framework's answer as a map and hands whether it says
 * "handled" to the next reply; kind 15 completes the next callback with it.
 */
class w_2(private val kind: Int, private val next: Any?) {
    fun a(reply: Any?) {
        when (kind) {
            4 -> (next as w_2).a(reply is Map<*, *> && reply["handled"] == true)
            15 -> (next as g0.f).c(reply as Boolean)
        }
    }
}
