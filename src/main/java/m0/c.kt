/*
 * Generic callbacks of a future, where T is the result type that d receives.
 */
package m0

/** Callbacks of a future: s on failure, d with the result. */
interface c<T> {
    fun s(e: Throwable)

    fun d(result: T)
}
