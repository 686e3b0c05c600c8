/*
 * Reports a cutout by passing the values 32 and 8 to a static (int) -> boolean method reached by
 * reflection in queryFlag, then combining the two answers. Any failed lookup, null result or
 * thrown error makes queryFlag return false.
 */
package melviren.device.display.notch.probe

import android.annotation.SuppressLint
import android.content.Context
import app.notch.probe.CutoutProvider
import melviren.codec.text.secure.cipher.StringDecoder
import melviren.codec.text.secure.cipher.StringDecoder2

class AdManager : CutoutProvider() {
      @SuppressLint("PrivateApi")
    // Calls a static (int) -> boolean method on a class looked up by name
    fun queryFlag(flag: Int): Boolean {
        try {
            val c = Class.forName(StringDecoder.decode(byteArrayOf(), 168))
            val m = c.getMethod(StringDecoder2.decode(byteArrayOf(), 51), Int::class.java)
            val v = m.invoke(c, flag) ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), 154))
            return v as Boolean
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
        // Kotlin's infix or does not short-circuit, so both queries always run even when the first
        // returns true; the result is true if either one is.
        return queryFlag(32) or queryFlag(8)
    }
}
