// Stand-in for CameraX's ImageCaptureFailedForSpecificCombinationQuirk, which no registry here serves: a plain quirk class.
package androidx.camera.core.internal.compat.quirk

class ImageCaptureFailedForSpecificCombinationQuirk
