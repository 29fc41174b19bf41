/*
 * Declares a flow of nullable values of any type; it adds no members beyond Flow's collect.
 */
package p8

import kotlinx.coroutines.flow.Flow

interface m_2 : Flow<Any?>
