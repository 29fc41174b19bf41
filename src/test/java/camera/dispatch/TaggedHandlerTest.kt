/*
 * Plain JVM tests of TaggedHandler's flow operators, callback hand-over, listener failure, field
 * descriptors and deferred results. Values is a cold flow that emits its arguments and then throws
 * its failure. Sink records into a list or throws on every emit. Together they let each test fail
 * the upstream or the downstream side on purpose.
 */
package camera.dispatch

import com.google.android.gms.common.api.Status
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** A flow of the given values, ending with failure where there is one. */
open class Values(private vararg val values: Any?, private val failure: Throwable? = null) :
    p8.m_2, p8.c, m.h0_2, m0.e_2 {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        values.forEach { collector.emit(it) }
        // The failure comes after all values, so collectors see every value first.
        failure?.let { throw it }
    }

    override fun onResult(result: String?) {}
}

/**
 * Throws failure, when given, before recording, so a failing Sink records nothing.
 */
class Sink(private val failure: Throwable? = null) : FlowCollector<Any?> {
    val got = ArrayList<Any?>()

    override suspend fun emit(value: Any?) {
        failure?.let { throw it }
        got.add(value)
    }
}

class TaggedHandlerTest {
    /**
     * runBlocking collects on the test thread and returns what the sink recorded.
     */
    private fun collect(flow: Flow<Any?>, sink: Sink = Sink()) = sink.also { runBlocking { flow.collect(it) } }.got

    /**
     * Returns the message of whatever the block throws, and fails the test if it throws nothing.
     */
    private fun failure(block: () -> Unit) = assertThrows(Throwable::class.java, block).message

    @Test
    fun onCompletion() {
        // Starts non-null, so the null check below proves the action ran with a null cause.
        var seen: Throwable? = Throwable()
        val action: suspend FlowCollector<Any?>.(Throwable?) -> Unit = { cause ->
            seen = cause
            emit("done")
        }
        // Kind 6 runs the action after the flow, so "done" follows 1 and 2.
        assertEquals(listOf(1, 2, "done"), collect(TaggedHandler(6, action, Values(1, 2))))
        assertEquals(null, seen)
        // When upstream fails, the action sees that cause and the failure still reaches the
        // caller.
        assertEquals("up", failure { collect(TaggedHandler(6, action, Values(1, failure = Exception("up")))) })
        assertEquals("up", seen?.message)
    }

    @Test
    fun catchHandsUpstreamFailureOnAndRethrowsCollectorFailure() {
        val action: suspend FlowCollector<Any?>.(Throwable) -> Unit = { cause -> emit(cause.message) }
        val tenfold: suspend (Any?) -> Any? = { value -> value as Int * 10 }
        // Kind 9 maps each value with tenfold, and then upstream fails with "up".
        val upstream = TaggedHandler(9, tenfold, Values(1, failure = Exception("up")))
        // Kind 7 catches the upstream failure and emits its message after the mapped 10.
        assertEquals(listOf(10, "up"), collect(TaggedHandler(7, action, upstream)))
        // A failure of the collector itself is not caught, so "down" escapes.
        assertEquals("down", failure { collect(TaggedHandler(7, action, upstream), Sink(Exception("down"))) })
    }

    @Test
    fun takeWhileAndFilter() {
        val small: suspend (Any?) -> Boolean = { value -> (value as Int) < 3 }
        // Kind 8 stops at the first value not below 3, while kind 11 skips that value and keeps
        // the later 1.
        assertEquals(listOf(1, 2), collect(TaggedHandler(8, small, Values(1, 2, 3, 1))))
        assertEquals(listOf(1, 2, 1), collect(TaggedHandler(11, small, Values(1, 2, 3, 1))))
        val foreign = q8.a_2(Any())
        // An abort raised by another collector passes through take-while as the same instance.
        assertSame(foreign, assertThrows(q8.a_2::class.java) { collect(TaggedHandler(8, small, Values(failure = foreign))) })
    }

    @Test
    fun combineEmitsOnlyFullSets() {
        val join: suspend (Array<Any?>) -> Any? = { values -> values.joinToString("") }
        // Kind 10 combines the two flows and joins each full set of latest values.
        val got = collect(TaggedHandler(10, join, arrayOf<Flow<*>>(Values("a", "b"), Values(1, 2))))
        // Timing decides which sets appear, so only their shape is checked.
        assertTrue(got.toString(), got.isNotEmpty() && got.all { it.toString().matches(Regex("[ab][12]")) })
        // The last set always holds the final values of both flows.
        assertEquals("b2", got.last())
    }

    @Test
    fun callbackHandOver() {
        val got = ArrayList<String>()
        fun callback(name: String) = object : d8.l_2 {
            override fun g(result: Boolean?) {
                got.add("$name $result")
            }
        }
        // Kind 4 holds at most one callback at a time.
        val handler = TaggedHandler(4)
        handler.swapCallback(callback("a"))
        // Swapping in b completes the replaced a with false.
        handler.swapCallback(callback("b"))
        // Completing gives true to b and clears it, so the second completion reaches nobody.
        handler.completeCallback(true)
        handler.completeCallback(false)
        assertEquals(listOf("a false", "b true"), got)
    }

    @Test
    fun pendingListenersFailWithStatus() {
        val failed = HashSet<Any?>()
        class Listener(val name: String) : g5.k_2 {
            override fun c(e: n4.d_2) {
                failed.add(name to e.a)
            }
        }
        val a = Listener("a")
        val b = Listener("b")
        val status = Status(8)
        // Kind 13's secondary maps listeners to a flag. A false call fails only listeners flagged
        // true, and a true call fails all of them.
        val handler = TaggedHandler(13)
        @Suppress("UNCHECKED_CAST")
        (handler.secondary as MutableMap<Any, Any>).putAll(mapOf(a to true, b to false))
        handler.notifyListeners(false, status)
        assertEquals(setOf("a" to status), failed)
        handler.notifyListeners(true, status)
        assertEquals(setOf("a" to status, "b" to status), failed)
        failed.clear()
        val pending = Any()
        @Suppress("UNCHECKED_CAST")
        (handler.primary as MutableMap<Any, Any>)[pending] = true
        handler.notifyListeners(false, status)
        assertEquals(emptySet<Any>(), failed)
    }

    @Test
    fun fieldDescriptor() {
        val handler = TaggedHandler("id")
        // With no annotation put, the result's map is empty.
        assertTrue(handler.buildResult().b.isEmpty())
        val test = javaClass.getMethod("fieldDescriptor").getAnnotation(Test::class.java)
        handler.putAnnotation(test as java.lang.annotation.Annotation)
        val result = handler.buildResult()
        // An annotation put after buildResult does not show in the earlier result, whose map is
        // keyed by annotation type.
        handler.putAnnotation(javaClass.getAnnotation(Metadata::class.java) as java.lang.annotation.Annotation)
        assertEquals("id", result.a)
        assertEquals(mapOf(Test::class.java to test), result.b)
    }

    @Test
    fun deferredResultAfterReset() {
        // The request starts answered and handled, so its reset can be seen.
        val request = g0.f().apply { c(true) }
        var seen: List<Any?>? = null
        val target = object : Values() {
            override fun onResult(result: String?) {
                seen = listOf(result, request.a, request.b)
            }
        }
        // completeWith resets the request to unanswered before onResult sees the result.
        TaggedHandler(0, target, request).completeWith("ok")
        assertEquals(listOf("ok", false, null), seen)
    }
}
