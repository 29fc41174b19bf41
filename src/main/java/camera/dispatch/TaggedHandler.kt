/*
 * Routes many unrelated behaviours through one class, picking the behaviour with an integer kind
 * and keeping that behaviour's state in two untyped slots, primary and secondary. Each constructor
 * fixes the kind and fills the slots, and each method casts the slots to the types it needs.
 * Calling a method on an instance built for another kind therefore fails with a
 * ClassCastException. The behaviours include forwarding key events as maps to a channel, swapping
 * callbacks under a monitor, notifying listeners from map snapshots, flow collection chosen by
 * kind, and opening cameras inside a trace section.
 */
package camera.dispatch

import a6.m0_2
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.text.Editable
import android.text.Selection
import android.util.LongSparseArray
import android.util.SparseIntArray
import android.view.KeyEvent
import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk
import androidx.lifecycle.n0_2
import b5.fd
import b5.mc
import com.google.android.gms.common.api.Status
import java.lang.annotation.Annotation
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.PriorityQueue
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import m.h0_2
import m8.l1_2
import m8.m1_2
import m8.u1_2
import p8.l0_2
import p8.x0_2
import r.q0_2
import u6.c0_2
import u6.d0_2

/**
 * Only the interface methods and helpers that match the instance's kind are meaningful, and the
 * two slots are reinterpreted per kind by casts.
 */
class TaggedHandler :
    Flow<Any?>,
    f7.h_2,
    m0.c<Any?>,
    u2.h_2,
    d0_2 {
    /**
     * Fixed at construction and read again by s, d and collect to choose their branch, so it must
     * agree with what the slots hold.
     */
    @JvmField
    val kind: Int

    /**
     * Its type depends on kind, for example a monitor object, a channel, a lock or a camera
     * manager provider.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Its type also depends on kind, and some constructors nest another TaggedHandler here.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Only the listed kinds get dedicated state, and any other value falls through to the two
     * synchronized weak maps that notifyListeners reads.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                primary = q0_2()
                secondary = lazyOf(s7.s_2.T)
            }

            // Kind 15 nests a fresh kind 14 instance as its secondary, so building one builds
            // both.
            15 -> {
                val config = r.k_2().apply {
                    a = lazyOf(s7.s_2.T)
                }
                primary = config
                secondary = TaggedHandler(14)
            }

            // A kind 18 instance pairs a lock with an insertion-ordered map, and the kind 20
            // constructor creates one as its secondary.
            18 -> {
                primary = ReentrantLock()
                secondary = LinkedHashMap<Any, Any>()
            }

            21 -> {
                primary = s7.t_2.T
                secondary = s7.u_2.T
            }

            24 -> {
                primary = LongSparseArray<Any>()
                secondary = PriorityQueue<Any>()
            }

            // Both slots stay null for kind 28.
            28 -> {
                // starts without any state
            }

            // Each slot holds whatever o0.a_2.a.b returns for the given quirk class.
            2 -> {
                primary = o0.a_2.a.b(
                    ImageCaptureFailedForSpecificCombinationQuirk::class.java,
                )
                secondary =
                    o0.a_2.a.b(PreviewGreenTintQuirk::class.java)
            }

            // A fresh plain object is non-null and private, which lets it serve as the monitor
            // swapCallback and completeCallback lock on.
            4 -> primary = Any()
            5 -> {
                primary = SparseIntArray()
                secondary = m4.d_2.d
            }

            else -> {
                primary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
            }
        }
    }

    /**
     * The arguments arrive as secondary before primary, the reverse of the four-argument
     * constructor, so swapping them silently mislabels the slots.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * The channel is built here and this instance is registered with it through G. The channel can
     * then reach q, which stores a callback in primary, and onCancel, which clears it.
     */
    constructor(messenger: f7.f) {
        kind = 12
        secondary = a0.i_2(messenger, "dev.steenbakker.mobile_scanner/scanner/event")
        (secondary as a0.i_2).G(this)
    }

    /**
     * The AtomicBoolean starts false.
     */
    constructor(target: n0_2?) {
        kind = 3
        primary = target
        secondary = AtomicBoolean(false)
    }

    /**
     * Kind 23 supplies the state a() casts: the channel in primary and the character mapper in
     * secondary.
     */
    constructor(eventChannel: e7.c?) {
        kind = 23
        secondary = c0_2()
        primary = eventChannel
    }

    constructor(owner: u2.b_2?) {
        kind = 20
        primary = owner
        secondary = TaggedHandler(18)
    }

    constructor(first: u.j_2, second: u.n_2?) {
        kind = 27
        primary = first
        secondary = second
    }

    constructor(managerProvider: q7.a_2, threads: x.m_2) {
        kind = 26
        primary = managerProvider
        secondary = threads
    }

    /**
     * The glyph checker goes to secondary because hasGlyph casts that slot to y1.d_2.
     */
    constructor(channel: b0.x_2?, options: w3.c?, glyphChecker: y1.d_2?) {
        kind = 29
        primary = channel
        secondary = glyphChecker
    }

    /**
     * Secondary stays null until the first putAnnotation, and buildResult treats null as no
     * annotations.
     */
    constructor(name: String?) {
        kind = 19
        primary = name
        secondary = null
    }

    constructor(parent: m1_2?) {
        kind = 25
        l1_2.a0
        primary = parent
        secondary = u8.d_2.T
    }

    /**
     * Takes primary before secondary, unlike the three-argument constructor.
     */
    constructor(primary: Any?, secondary: Any?, kind: Int, tag: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Only down and up actions are forwarded, and every other action, such as ACTION_MULTIPLE, is
     * answered with false at once. plainCodePoint uses getUnicodeChar(0), the code point with no
     * meta state applied, while codePoint uses the event's actual meta state.
     */
    override fun a(keyEvent: KeyEvent, callback: g0.f) {
        val action = keyEvent.action
        if (action != KeyEvent.ACTION_DOWN && action != KeyEvent.ACTION_UP) {
            callback.c(false)
            return
        }

        // This line needs the kind 23 layout, with c0_2 in secondary and e7.c in primary.
        val character: Char = (secondary as c0_2).b(keyEvent.unicodeChar)
        val isDown = (action == KeyEvent.ACTION_DOWN)

        val channel = primary as e7.c
        channel.a.j(
            hashMapOf(
                "type" to if (isDown) "keydown" else "keyup",
                "keymap" to "android",
                "flags" to keyEvent.flags,
                "plainCodePoint" to keyEvent.getUnicodeChar(0),
                "codePoint" to keyEvent.unicodeChar,
                "keyCode" to keyEvent.keyCode,
                "scanCode" to keyEvent.scanCode,
                "metaState" to keyEvent.metaState,
                "character" to character.toString(),
                "source" to keyEvent.source,
                "deviceId" to keyEvent.deviceId,
                "repeatCount" to keyEvent.repeatCount,
            ),
            m.w_2(4, m.w_2(15, callback)),
        )
    }

    /**
     * The new callback is installed under the monitor in primary. The displaced one is completed
     * with false after the lock is released, so its g never runs while holding the lock. Example:
     * with A pending, swapCallback(B) calls A.g(false) and leaves B pending.
     */
    fun swapCallback(callback: d8.l_2?) {
        val last = synchronized(primary!!) {
            val previous = secondary as d8.l_2?
            secondary = callback
            previous
        }
        last?.g(false)
    }

    /**
     * Takes and clears the pending callback under the lock, then completes it outside the lock. A
     * second call finds null and returns, so through these two methods a callback is completed at
     * most once.
     */
    fun completeCallback(result: Boolean?) {
        val last = synchronized(primary!!) {
            // The return exits completeCallback from inside the inline synchronized block, and the
            // monitor is still released.
            val current = secondary as d8.l_2? ?: return
            secondary = null
            current
        }
        last.g(result)
    }

    /**
     * Each map is copied under its own lock, so the loops iterate over snapshots and concurrent
     * edits cannot disturb them. If any pending entry matches, m0_2.a() runs and no listener is
     * told anything. Example: force false, pending {x: false}, listeners {L1: true, L2: false}
     * gives no pending match, so only L1 is notified.
     */
    fun notifyListeners(force: Boolean, status: Status?) {
        val pending = primary as Map<Any?, Any?>
        val pendingSnapshot: HashMap<Any?, Any?> = synchronized(pending) {
            HashMap(pending)
        }
        val listeners = secondary as Map<Any?, Any?>
        val listenerSnapshot: HashMap<Any?, Any?> = synchronized(listeners) {
            HashMap(listeners)
        }

        // The first matching pending entry ends the method, so the listener loop below is skipped
        // entirely.
        for (entry in pendingSnapshot.entries) {
            if (force || entry.value as Boolean) {
                m0_2.a()
                return
            }
        }

        // With force true, every listener is notified regardless of its stored flag.
        for (entry in listenerSnapshot.entries) {
            if (force || entry.value as Boolean) {
                (entry.key as g5.k_2).c(n4.d_2(status))
            }
        }
    }

    /**
     * Annotations are keyed by their annotation type, so a second annotation of the same type
     * replaces the first.
     */
    fun putAnnotation(annotation: Annotation) {
        if (secondary == null) {
            secondary = HashMap<Any, Any>()
        }
        (secondary as HashMap<Any, Any>)[annotation.annotationType()] = annotation
    }

    override fun q(callback: f7.g_2?) {
        primary = callback
    }

    /**
     * The map is copied before wrapping, so later putAnnotation calls do not change an already
     * built result.
     */
    fun buildResult(): s5.c {
        val map = secondary as HashMap<Any, Any>?
        return s5.c(
            primary as String?,
            if (map == null) {
                Collections.emptyMap<Any, Any>()
            } else {
                Collections.unmodifiableMap(HashMap(map))
            }
        )
    }

    override fun onCancel() {
        primary = null
    }

    /**
     * Kind 16 logs under one tag and every other kind under the dual-node tag. Target 2 with a
     * CancellationException gets the short VideoCapture message without the exception. Every other
     * case logs the target through mc.a along with the throwable.
     */
    override fun s(e: Throwable) {
        val target = (primary as r0.k_2).f_2
        if (kind == 16) {
            if (target == 2 && e is CancellationException) {
                b5.i0.a(
                    "SurfaceProcessorNode",
                    "Downstream VideoCapture failed to provide Surface.",
                )
            } else {
                b5.i0.l(
                    "SurfaceProcessorNode",
                    "Downstream node failed to provide Surface. Target: ${mc.a(target)}",
                    e,
                )
            }
        } else {
            if (target == 2 && e is CancellationException) {
                b5.i0.a(
                    "DualSurfaceProcessorNode",
                    "Downstream VideoCapture failed to provide Surface.",
                )
            } else {
                b5.i0.l(
                    "DualSurfaceProcessorNode",
                    "Downstream node failed to provide Surface. Target: ${mc.a(target)}",
                    e,
                )
            }
        }
    }

    /**
     * If the node's atomic flag (e for kind 16, g otherwise) is already set, the output is closed
     * at once. Otherwise the output is handed to node.b, whose lambda closes it on the fallback
     * path.
     */
    override fun d(result: Any?) {
        val output = result as r0.l_2
        when (kind) {
            16 -> {
                val node = (secondary as p4.c).T as r0.c
                if (node.e.get()) {
                    output.close()
                } else {
                    node.b(
                        r.d_2(4, node, output),
                    ) { output.close() }
                }
            }

            else -> {
                val node = (secondary as e4.c).T as s0.e_2
                if (node.g.get()) {
                    output.close()
                } else {
                    node.b(
                        r.d_2(8, node, output),
                    ) { output.close() }
                }
            }
        }
    }

    /**
     * Returns true if the specified sequence of code units is supported by this font.
     *
     * @param sequence the sequence
     * @param start  the start of the sequence
     * @param end   the end of the sequence (exclusive)
     * @param metadata the entry whose cached result is read and updated
     * @return whether the text is supported
     */
    fun hasGlyph(
        sequence: CharSequence,
        start: Int,
        end: Int,
        metadata: y1.l_2,
    ): Boolean {
        // metadata.c caches the answer: 0 means not yet checked, 1 means unsupported and 2 means
        // supported. Only the first call per entry queries the font.
        if (metadata.c == 0) {
            val font = secondary as y1.d_2

            val table = metadata.b()
            val offset = table.a(8)
            if (offset != 0) {
                table.W.getShort(offset + table.T)
            }

            // The shared builder is created on first use and cleared before each use, so no text
            // from an earlier call leaks in.
            val builders = y1.d_2.b
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val builder = builders.get()
            builder.setLength(0)
            // Copies the half-open range. Example: start 2 and end 4 copies exactly the characters
            // at indices 2 and 3.
            for (index in start until end) {
                builder.append(sequence[index])
            }

            metadata.c = if (font.a.hasGlyph(builder.toString())) 2 else 1
        }

        return metadata.c == 2
    }

    /**
     * Each kind wraps the downstream collector differently before collecting the upstream flow
     * held in primary.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // On an upstream failure the action sees the throwable before it is rethrown. On
            // normal completion the action runs once with null through a context-checked
            // collector, which is released in finally even if the action throws.
            6 -> {
                val action = secondary as suspend FlowCollector<Any?>.(Throwable?) -> Unit
                try {
                    (primary as m0.e_2).collect(collector)
                } catch (e: Throwable) {
                    // the action sees the failure before it is rethrown
                    l0_2.c(x0_2(e), action, e)
                    throw e
                }
                val safeCollector = q8.v_2(collector, coroutineContext)
                try {
                    action(safeCollector, null)
                } finally {
                    safeCollector.o()
                }
            }

            // l0_2.g returns the upstream failure or null, and only a non-null failure reaches the
            // handler in secondary.
            7 -> {
                val e = l0_2.g(primary as TaggedHandler, collector)
                if (e != null) {
                    (secondary as suspend FlowCollector<Any?>.(Throwable) -> Unit)(collector, e)
                }
            }

            // The predicate collector can abort the upstream through q8.a_2. Only an abort whose
            // owner T is this very collector is swallowed, which leaves nested flows' aborts
            // propagating. ensureActive still rethrows if the coroutine itself was cancelled.
            8 -> {
                val limited = p8.t_2(0, secondary as suspend (Any?) -> Boolean, collector)
                try {
                    (primary as p8.m_2).collect(limited)
                } catch (e: q8.a_2) {
                    // only an abort raised by this collector ends the flow quietly
                    if (e.T !== limited) {
                        throw e
                    }
                    coroutineContext.ensureActive()
                }
            }

            9 -> (primary as h0_2).collect(p8.t_2(collector, secondary as suspend (Any?) -> Any?, 2))

            // Starts one coroutine that collects every flow in the array and passes their latest
            // values together to the transform in secondary.
            10 -> {
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val scope = u1_2(continuation.context, continuation, 1)
                    fd.a(
                        scope,
                        true,
                        scope,
                        q8.q_2(
                            primary as Array<Flow<*>>,
                            p8.u_2(null, secondary as suspend (Array<Any?>) -> Any?),
                            collector,
                            null,
                        ),
                    )
                }
            }

            else -> (primary as p8.c).collect(p8.t_2(collector, secondary as suspend (Any?) -> Boolean, 3))
        }
    }

    /**
     * The request's fields are reset before the result is delivered, so the receiver already sees
     * a cleared request.
     */
    fun completeWith(result: String?) {
        val request = primary as g0.f
        request.a = false
        request.b = null
        (secondary as m0.e_2).onResult(result)
    }

    /**
     * Forwards the event to every registered state callback in list order, passing the session in
     * primary. The id argument is not read, and the two methods below follow the same pattern.
     */
    fun notifyClosed(id: String) {
        for (stateCallback in (secondary as l8.d_2).a as List<CameraCaptureSession.StateCallback>) {
            stateCallback.onClosed(primary as q0_2)
        }
    }

    fun notifyConfigured(id: String) {
        for (stateCallback in (secondary as l8.d_2).a as List<CameraCaptureSession.StateCallback>) {
            stateCallback.onConfigured(primary as q0_2)
        }
    }

    fun notifyConfigureFailed(id: String) {
        for (stateCallback in (secondary as l8.d_2).a as List<CameraCaptureSession.StateCallback>) {
            stateCallback.onConfigureFailed(primary as q0_2)
        }
    }

    /**
     * A new main-looper Handler is created per call, and the runnable runs later on the main
     * thread rather than in the caller's stack.
     */
    fun postToMainThread(map: Map<*, *>?) {
        Handler(Looper.getMainLooper()).post(b0.c(24, this, map))
    }

    /**
     * The trace section is named after the camera, and endSection runs in finally, so the section
     * is closed even when openCamera throws CameraAccessException.
     */
    @Throws(CameraAccessException::class)
    fun openCamera(
        cameraId: String,
        callback: CameraDevice.StateCallback,
    ) {
        val threads = secondary as x.m_2
        val cameraManager = (primary as q7.a_2).get() as CameraManager
        val sectionName = "${u.p_2.b(cameraId)}#openCamera"
        try {
            Trace.beginSection(sectionName)
            // From API 28 the executor overload of openCamera is used, and older releases use the
            // handler overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cameraManager.openCamera(cameraId, threads.h.value, callback)
            } else {
                cameraManager.openCamera(cameraId, callback, threads.a())
            }
        } finally {
            Trace.endSection()
        }
    }

    companion object {
        /**
         * Nullable and not assigned anywhere in this class.
         */
        @JvmField
        var sharedInstance: TaggedHandler? = null

        /**
         * When the caret touches or lies inside a y1.s_2 span, the whole span is deleted and true
         * is returned. With leading true a caret at the span start matches, and with leading false
         * a caret at the end matches. Example: span [3,7) with the caret at 7 and leading false
         * deletes 3 to 7. With the caret at 3 and leading false, this span does not match.
         */
        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, leading: Boolean): Boolean {
            // Any held modifier disables span deletion.
            if (!KeyEvent.metaStateHasNoModifiers(event.metaState)) return false

            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)

            // A value of -1 means there is no selection, and a ranged selection is never handled
            // here, only a collapsed caret.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }

            val spans: Array<y1.s_2>? = editable.getSpans(
                selectionStart,
                selectionEnd,
                y1.s_2::class.java,
            )

            if (!spans.isNullOrEmpty()) {

                // Only the first matching span is deleted before the method returns.
                for (span in spans) {
                    val start = editable.getSpanStart(span)
                    val end = editable.getSpanEnd(span)

                    if (((if (leading) start == selectionStart else end == selectionStart) || (selectionStart > start && selectionStart < end))) {
                        editable.delete(start, end)
                        return true
                    }
                }
            }
            return false
        }
    }
}
