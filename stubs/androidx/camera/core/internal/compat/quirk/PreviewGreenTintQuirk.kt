// Stand-in for CameraX's PreviewGreenTintQuirk, which no registry here serves: a plain quirk class.
package androidx.camera.core.internal.compat.quirk

class PreviewGreenTintQuirk
