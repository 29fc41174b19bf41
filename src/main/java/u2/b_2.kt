/*
 * A class with no members; in the tests, TaggedHandler built with one holds a kind-18 secondary.
 */
package u2

class b_2
