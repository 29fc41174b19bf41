/*
 * A class with no members, constructed in the setup test.
 */
package m8

class m1_2
