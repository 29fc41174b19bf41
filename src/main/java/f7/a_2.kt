/*
 * In the key test, the key handler's messages arrive here as maps.
 */
package f7

/** The framework's side of a channel: it answers message by calling reply.a(answer). */
interface a_2 {
    fun j(message: Any?, reply: m.w_2)
}
