/*
 * Registers a stream handler on the messenger under this channel's fixed name.
 */
package a0

/** An event channel: a name on the engine's messenger. */
class i_2(private val messenger: f7.f, private val name: String) {
    fun G(handler: f7.h_2?) {
        messenger.a(name, handler)
    }
}
