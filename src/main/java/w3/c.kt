/*
 * A class with no members, passed to TaggedHandler in the glyph test.
 */
package w3

class c
