/*
 * A capture session with no device behind it. Every call that would reach the camera throws
 * CameraAccessException with CAMERA_DISCONNECTED, and getDevice throws IllegalStateException.
 * Queries answer "not reprocessable" and "no input surface". The session-state test gives this
 * object to TaggedHandler and checks that each callback receives this very instance.
 */
package r

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.OutputConfiguration
import android.os.Handler
import android.view.Surface

/**
 * Stand-in for the device's capture session, which is not rebuilt: every request fails as if
 * the camera were disconnected.
 */
class q0_2 : CameraCaptureSession() {
    /**
     * Its Nothing type fits every return type, so capture and the other Int-returning methods can
     * use it directly.
     */
    private fun disconnected(): Nothing = throw CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED)

    override fun getDevice(): CameraDevice = throw IllegalStateException("No camera device")

    override fun prepare(surface: Surface) = disconnected()

    override fun prepare(maxCount: Int, surface: Surface) = disconnected()

    override fun tearDown(surface: Surface) = disconnected()

    override fun finalizeOutputConfigurations(outputConfigs: List<OutputConfiguration>) = disconnected()

    override fun capture(request: CaptureRequest, listener: CaptureCallback?, handler: Handler?): Int =
        disconnected()

    override fun captureBurst(requests: List<CaptureRequest>, listener: CaptureCallback?, handler: Handler?): Int =
        disconnected()

    override fun setRepeatingRequest(request: CaptureRequest, listener: CaptureCallback?, handler: Handler?): Int =
        disconnected()

    override fun setRepeatingBurst(requests: List<CaptureRequest>, listener: CaptureCallback?, handler: Handler?): Int =
        disconnected()

    override fun stopRepeating() = disconnected()

    override fun abortCaptures() = disconnected()

    /**
     * False agrees with getInputSurface giving null, since a session without reprocessing has no
     * input surface.
     */
    override fun isReprocessable() = false

    override fun getInputSurface(): Surface? = null

    /**
     * Nothing is held, so close can be called any number of times without throwing.
     */
    override fun close() {
    }
}
