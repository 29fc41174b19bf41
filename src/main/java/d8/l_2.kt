/*
 * A callback whose g takes a nullable Boolean result.
 */
package d8

interface l_2 {
    fun g(result: Boolean?)
}
