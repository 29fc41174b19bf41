/*
 * A marker interface with no members.
 */
package u2

interface h_2
