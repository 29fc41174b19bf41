/*
 * Names an output's target bits. For example, 5 sets 1 and 4 and gives PREVIEW|IMAGE_CAPTURE,
 * while 0 gives "".
 */
package b5

object mc {
    /** The names of the set target bits, in bit order, joined by "|". */
    fun a(targets: Int): String =
        listOf(1 to "PREVIEW", 2 to "VIDEO_CAPTURE", 4 to "IMAGE_CAPTURE")
            .filter { targets and it.first != 0 }
            .joinToString("|") { it.second }
}
