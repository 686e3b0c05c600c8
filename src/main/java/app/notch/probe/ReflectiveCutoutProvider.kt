/*
 * Detects a display cutout through a class looked up by a decoded name and invoked reflectively,
 * and finds its size through a dimension resource. hasCutout reads one reflective string value and
 * compares it with a decoded constant. getCutoutRect tries its own resource before the inherited
 * lookup, and either way buildCutoutRect places the height by display rotation.
 */
package app.notch.probe

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import melviren.codec.text.secure.cipher.StringDecoder
import melviren.codec.text.secure.cipher.StringDecoder2

class ReflectiveCutoutProvider : CutoutProvider() {
    val className: String = StringDecoder.decode(byteArrayOf(), 206)

    override fun getCutoutRect(context: Context): Rect {
        // Try the dimension resource first.
        val id = context.resources.getIdentifier(
            StringDecoder.decode(byteArrayOf(), 166),
            StringDecoder2.decode(byteArrayOf(), 187),
            StringDecoder.decode(byteArrayOf(), 152)
        )
        // A missing resource (id 0) gives height 0, not an exception.
        val height = if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        // Zero height, whether missing or a zero dimension, defers to the base lookup, which may
        // still yield an all-zero rectangle.
        if (height != 0) return buildCutoutRect(context, height)

        // Fall back to the base lookup.
        return super.getCutoutRect(context)
    }

    @SuppressLint("PrivateApi")
    fun readReflectiveValue(key: String, def: String): String {
        // Any failure yields the default value.
        try {
            val targetClass: Class<*>
            try {
                // An unloadable class returns the default without trying the method lookup.
                targetClass = Class.forName(className)
            } catch (e: Exception) {
                e.printStackTrace()
                return def
            }
            try {
                // Two-argument getter taking the key and the default.
                val getValueMethod = targetClass.getMethod(
                    StringDecoder.decode(byteArrayOf(), 248),
                    String::class.java, String::class.java
                )
                // Invoke the getter reflectively.
                val value = getValueMethod.invoke(targetClass, key, def)
                    ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), 233))
                // A null result throws and a non-String result fails the cast; both are caught,
                // logged and end at the final default return.
                return value as String
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (throwable: Throwable) {
            // Reached only by throwables the inner Exception handlers do not catch, such as
            // Errors.
            return def
        }
        return def
    }

    override fun hasCutout(context: Context): Boolean {
        val value = readReflectiveValue(
            StringDecoder.decode(byteArrayOf(), 168),
            StringDecoder.decode(byteArrayOf(), 149)
        )
        // When the reflective read fails, the decoded default is what gets compared here.
        return value == StringDecoder2.decode(byteArrayOf(), 117)
    }
}
