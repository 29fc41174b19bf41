/*
 * Builds the trace-section prefix, so "0" gives "CameraId-0".
 */
package u

object p_2 {
    fun b(cameraId: String): String = "CameraId-$cameraId"
}
