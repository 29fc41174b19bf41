/*
 * A Flow of Any? that adds no members; the test's Values implements it.
 */
package p8

import kotlinx.coroutines.flow.Flow

interface c : Flow<Any?>
