/*
 * A class with no members, constructed in the setup test.
 */
package u

class n_2
