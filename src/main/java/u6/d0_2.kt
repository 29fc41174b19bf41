/*
 * Answers come through callback.c, which sets a to true and b to the handled flag.
 */
package u6

import android.view.KeyEvent

/** Takes a key event and answers it through the callback. */
interface d0_2 {
    fun a(keyEvent: KeyEvent, callback: g0.f)
}
