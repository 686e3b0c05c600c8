package app.notch.probe

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.Surface
import android.view.WindowManager
import melviren.codec.text.secure.cipher.StringDecoder
import melviren.codec.text.secure.cipher.StringDecoder2
import java.lang.reflect.InvocationTargetException

/**
 * Base class for cutout-related providers.
 */
open class CutoutProvider {
    /**
     * Returns whether the device reports a display cutout.
     *
     * @param context the context
     * @return true if the device reports a display cutout, otherwise false
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    open fun hasCutout(context: Context): Boolean = false

    /**
     * Returns the cutout rectangle (height taken from internal dimension resources).
     *
     * @param context the context
     * @return the cutout rectangle. If the dimension resource is missing, the rectangle will have all zeroes.
     */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    open fun getCutoutRect(context: Context): Rect {
        val id = context.resources.getIdentifier(
            StringDecoder2.decode(byteArrayOf(), 131),
            StringDecoder.decode(byteArrayOf(), 68),
            StringDecoder.decode(byteArrayOf(), 115)
        )
        val height = if (id > 0) {
            context.resources.getDimensionPixelOffset(id)
        } else {
            0
        }
        return buildCutoutRect(context, height)
    }

    /**
     * Builds a cutout rect based on the notch height and the current screen orientation.
     *
     * @param height the notch height
     * @return a rect describing the bounds of the notch
     */
    fun buildCutoutRect(context: Context, height: Int): Rect {
        val windowManager = (context.getSystemService(StringDecoder.decode(byteArrayOf(), 230))
            ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), 201))) as WindowManager
        val rect = Rect()
        @Suppress("DEPRECATION")
        val defaultDisplay = windowManager.defaultDisplay
        when (defaultDisplay.rotation) {
            Surface.ROTATION_0 -> rect.set(0, height, 0, 0)
            Surface.ROTATION_90 -> rect.set(height, 0, 0, 0)
            Surface.ROTATION_270 -> rect.set(0, 0, height, 0)
            else -> rect.set(0, 0, 0, 0)
        }
        return rect
    }
}
