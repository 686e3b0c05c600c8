/*
 * Gives the CutoutProvider base a cutout size and a cutout check by calling static no-argument
 * methods, via reflection, on classes whose names come from StringDecoder and StringDecoder2.
 * getCutoutRect reads a boolean and an int array, then hands buildCutoutRect the array's second
 * entry, or 0 on failure. hasCutout delegates to checkCutoutReflective, which returns the
 * looked-up boolean, or false when any step throws.
 */
package melviren.device.display.notch.probe

import android.content.Context
import app.notch.probe.CutoutProvider
import android.graphics.Rect
import melviren.codec.text.secure.cipher.StringDecoder
import melviren.codec.text.secure.cipher.StringDecoder2

class ActivityTracker : CutoutProvider() {
    override fun getCutoutRect(context: Context): Rect {
        // Stays 0 if any lookup fails, a result is null or support is false, so buildCutoutRect
        // always receives a defined length.
        var length = 0
        try {
            val c = context.classLoader.loadClass(StringDecoder.decode(byteArrayOf(), 212))
            val supported = c.getMethod(StringDecoder2.decode(byteArrayOf(), 84)).invoke(c)
                ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), 206))
            val isSupported = supported as Boolean
            val arr = c.getMethod(StringDecoder2.decode(byteArrayOf(), 96)).invoke(c)
                ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), 58))
            val notchSize = arr as IntArray
            // Second entry of the returned size array is used only when the first call reports support
            if (isSupported) {
                // Example: support true and an array [80, 32] give length 32; an array with one
                // entry throws inside the try and leaves length at 0.
                length = Integer.parseInt(notchSize[1].toString())
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return buildCutoutRect(context, length)
    }

    fun checkCutoutReflective(context: Context): Boolean {
        try {
            val c = context.classLoader.loadClass(StringDecoder.decode(byteArrayOf(), 247))
            val m = c.getMethod(StringDecoder2.decode(byteArrayOf(), 120))
            val rs = m.invoke(c) ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), 207))
            return rs as Boolean
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun hasCutout(context: Context): Boolean {
        return checkCutoutReflective(context)
    }
}
