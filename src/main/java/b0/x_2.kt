/*
 * A class with no members, passed to TaggedHandler in the glyph test.
 */
package b0

class x_2
