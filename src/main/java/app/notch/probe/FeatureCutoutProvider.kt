package app.notch.probe

import android.content.Context
import melviren.codec.text.secure.cipher.StringDecoder

/**
 * Reports a cutout by a package manager system feature.
 */
class FeatureCutoutProvider : CutoutProvider() {
    override fun hasCutout(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(
            StringDecoder.decode(byteArrayOf(), 143)
        )
    }
}
