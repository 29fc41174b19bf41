/*
 * A Flow of Any? that adds no members of its own.
 */
package m

import kotlinx.coroutines.flow.Flow

interface h0_2 : Flow<Any?>
