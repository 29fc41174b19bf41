/*
 * get returns Any?, which callers cast; the camera test supplies a CameraManager.
 */
package q7

/** Provides a value: here the CameraManager. */
interface a_2 {
    fun get(): Any?
}
