/*
 * A class with no members; its instances carry only their type.
 */
package androidx.lifecycle

class n0_2
