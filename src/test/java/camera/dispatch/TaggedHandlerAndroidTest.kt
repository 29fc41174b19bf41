/*
 * Robolectric tests that drive TaggedHandler through its Android-facing roles. These are key
 * events sent to the framework channel, scanner events sent to a sink on the main looper, surface
 * outputs and their failures, glyph caching, session callbacks, opening a camera, and deleting
 * emoji spans. Each test builds TaggedHandler through a different constructor and checks the
 * effects it can see: messages, log lines, trace sections, callbacks or text.
 */
package camera.dispatch

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.impl.CameraMetadataNative
import android.os.Handler
import android.os.Looper
import android.text.Selection
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.view.KeyEvent
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowTrace

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TaggedHandlerAndroidTest {
    /**
     * Runs everything posted to the main looper; Robolectric's paused looper holds posted work
     * until then, which the scanner and camera tests need.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun keyEventsReachTheFramework() {
        val sent = ArrayList<Map<*, *>>()
        // Mutable so later events can get a different reply from the same channel.
        var answer: Any? = mapOf("handled" to true)
        val handler = TaggedHandler(e7.c(object : f7.a_2 {
            override fun j(message: Any?, reply: m.w_2) {
                sent.add(message as Map<*, *>)
                reply.a(answer)
            }
        }))
        val down = g0.f()
        handler.a(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A), down)
        // The keydown message carries A's key code and code point, and the character as a string.
        assertEquals(listOf("keydown", "android", 29, 97, "a"), listOf("type", "keymap", "keyCode", "codePoint", "character").map { sent[0][it] })
        // The reply {handled=true} marks the event as answered and handled.
        assertEquals(listOf(true, true), listOf(down.a, down.b))
        // A null reply still answers the event, but as unhandled.
        answer = null
        val up = g0.f()
        handler.a(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A), up)
        assertEquals(listOf("keyup", true, false), listOf(sent[1]["type"], up.a, up.b))
        val multiple = g0.f()
        handler.a(KeyEvent(KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A), multiple)
        // ACTION_MULTIPLE is not sent, so sent keeps two entries, and it is answered as unhandled.
        assertEquals(listOf(2, false), listOf(sent.size, multiple.b))
    }

    @Test
    fun scannerEventsReachTheSink() {
        var registered: Pair<String, f7.h_2?>? = null
        val handler = TaggedHandler(object : f7.f {
            override fun a(name: String, handler: f7.h_2?) {
                registered = name to handler
            }
        })
        // Construction with a messenger registers this handler under the scanner's event channel
        // name.
        assertEquals("dev.steenbakker.mobile_scanner/scanner/event" to handler, registered)
        val events = ArrayList<Any?>()
        handler.q(object : f7.g_2 {
            override fun a(event: Any?) {
                events.add(event)
            }
        })
        handler.postToMainThread(mapOf("code" to 1))
        // postToMainThread posts rather than delivering inline, so nothing arrives before the
        // looper idles.
        assertTrue(events.isEmpty())
        idle()
        // After onCancel the sink is gone, so the second event reaches nobody.
        handler.onCancel()
        handler.postToMainThread(mapOf("code" to 2))
        idle()
        assertEquals(listOf(mapOf("code" to 1)), events)
    }

    @Test
    fun surfaceOutputsAndFailures() {
        var closed = 0
        fun output() = object : r0.l_2 {
            override fun close() {
                closed++
            }
        }
        val node = r0.c()
        // Target bit 2 is VIDEO_CAPTURE, which names the output in the debug log below.
        val handler = TaggedHandler(16, p4.c(node), r0.k_2(2))
        val first = output()
        handler.d(first)
        // Once the node is marked released, the next output is closed instead of kept.
        node.e.set(true)
        handler.d(output())
        assertEquals(listOf(listOf(first), 1), listOf(node.a, closed))
        val dual = s0.e_2()
        // Bits 5 are 1 and 4, logged below as PREVIEW|IMAGE_CAPTURE.
        val dualHandler = TaggedHandler(17, e4.c(dual), r0.k_2(5))
        dualHandler.d(first)
        assertEquals(listOf(first), dual.a)

        // A cancellation is logged at debug level without the throwable, while another failure is
        // logged as an error with it.
        handler.s(CancellationException())
        val failure = RuntimeException()
        dualHandler.s(failure)
        val logs = ShadowLog.getLogs().map { listOf(it.tag, it.type, it.msg, it.throwable) }
        assertTrue(logs.contains(listOf("SurfaceProcessorNode", Log.DEBUG, "Downstream VideoCapture failed to provide Surface.", null)))
        assertTrue(logs.contains(listOf("DualSurfaceProcessorNode", Log.ERROR, "Downstream node failed to provide Surface. Target: PREVIEW|IMAGE_CAPTURE", failure)))
    }

    @Test
    fun glyphCheckIsCachedOnTheEntry() {
        // A small little-endian table that y1.m_2 can read for each entry.
        val table = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putShort(0, 4).putShort(2, 4).putInt(4, 4)
        fun entry() = y1.l_2(y1.m_2(table, 4))
        val handler = TaggedHandler(b0.x_2(), w3.c(), y1.d_2())
        val letter = entry()
        val privateUse = entry()
        // The first check computes the result and caches 2 because the glyph exists.
        assertEquals(listOf(true, 2), listOf(handler.hasGlyph("xAy", 1, 2, letter), letter.c))
        // A private-use character has no glyph, which is cached as 1.
        assertEquals(listOf(false, 1), listOf(handler.hasGlyph("\uE000", 0, 1, privateUse), privateUse.c))
        // A cached 2 is trusted, so the same character now reports true.
        assertTrue(handler.hasGlyph("\uE000", 0, 1, entry().apply { c = 2 }))
    }

    @Test
    fun sessionStateReachesEveryCallback() {
        val session = r.q0_2()
        val got = ArrayList<String>()
        fun callback(name: String) = object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(s: CameraCaptureSession) {
                got.add("configured $name ${s === session}")
            }

            override fun onConfigureFailed(s: CameraCaptureSession) {
                got.add("failed $name ${s === session}")
            }

            override fun onClosed(s: CameraCaptureSession) {
                got.add("closed $name ${s === session}")
            }
        }
        // Kind 0, with a callback list and a session, sends each state to every callback in list
        // order.
        val handler = TaggedHandler(0, l8.d_2(listOf(callback("a"), callback("b"))), session)
        handler.notifyConfigured("0")
        handler.notifyConfigureFailed("0")
        handler.notifyClosed("0")
        assertEquals(
            listOf("configured a true", "configured b true", "failed a true", "failed b true", "closed a true", "closed b true"),
            got,
        )
    }

    @Test
    fun openCameraThroughTheManager() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        // Robolectric's shadow manager knows only camera 0.
        shadowOf(manager).addCamera("0", CameraCharacteristics(CameraMetadataNative()))
        val handler = TaggedHandler(object : q7.a_2 {
            override fun get() = manager
        }, x.m_2(Handler(Looper.getMainLooper())))
        var opened: String? = null
        val callback = object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                opened = camera.id
            }

            override fun onDisconnected(camera: CameraDevice) {}

            override fun onError(camera: CameraDevice, error: Int) {}
        }
        handler.openCamera("0", callback)
        idle()
        assertEquals("0", opened)
        // An unknown id makes openCamera throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { handler.openCamera("9", callback) }
        // Both calls trace a section named by u.p_2.b, and the failing call still ends its
        // section.
        assertEquals(listOf("CameraId-0#openCamera", "CameraId-9#openCamera"), ShadowTrace.getPreviousSections().toList())
        assertTrue(ShadowTrace.getCurrentSections().isEmpty())
    }

    @Test
    fun deleteSpanAtCursor() {
        val key = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        fun delete(start: Int, end: Int, leading: Boolean, event: KeyEvent = key): String {
            val text = SpannableStringBuilder("hi :) yo")
            // The span covers ":)" at 3 to 5 of "hi :) yo".
            text.setSpan(y1.s_2(), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            Selection.setSelection(text, start, end)
            return "${TaggedHandler.deleteSpanAtCursor(text, event, leading)} $text"
        }
        // Backspace right after the span removes it whole.
        assertEquals("true hi  yo", delete(5, 5, false))
        // Backspace right before the span leaves the text alone.
        assertEquals("false hi :) yo", delete(3, 3, false))
        // Forward delete (leading) right before the span removes it.
        assertEquals("true hi  yo", delete(3, 3, true))
        // A cursor inside the span removes it in either direction.
        assertEquals("true hi  yo", delete(4, 4, false))
        assertEquals("true hi  yo", delete(4, 4, true))
        // A non-empty selection is not handled here.
        assertEquals("false hi :) yo", delete(3, 5, false))
        val control = KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, KeyEvent.META_CTRL_ON)
        // With Ctrl held, nothing is deleted.
        assertEquals("false hi :) yo", delete(5, 5, false, control))
    }

    @Test
    fun setUpKindsConstruct() {
        // These kinds only need to construct without throwing.
        listOf(2, 5, 14, 18, 21, 24, 28).forEach { TaggedHandler(it) }
        // Kind 15 builds a kind-14 handler as its secondary.
        assertEquals(14, (TaggedHandler(15).secondary as TaggedHandler).kind)
        assertEquals(18, (TaggedHandler(u2.b_2()).secondary as TaggedHandler).kind)
        // An n0_2 argument gives an AtomicBoolean secondary that starts false.
        assertFalse((TaggedHandler(androidx.lifecycle.n0_2()).secondary as AtomicBoolean).get())
        TaggedHandler(u.j_2(), u.n_2())
        TaggedHandler(m8.m1_2())
    }
}
