/*
 * Computes the part of an activity's window that is clear of a display cutout, and whether a
 * cutout exists. The visible display frame is read from the decor view and shrunk by per-side
 * insets. On API 28 and up the insets come from the platform DisplayCutout, on API 26 and 27 from
 * a brand-selected CutoutProvider, and below that they are zero. hasDisplayCutout follows the same
 * version split.
 */
package app.notch.probe

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.DisplayCutout
import androidx.annotation.RequiresApi
import java.util.Locale
import melviren.device.display.notch.probe.ActivityTracker as DefaultInsetsProvider
import melviren.device.display.notch.probe.AdManager as LegacyInsetsProvider
import melviren.codec.text.secure.cipher.StringDecoder
import melviren.codec.text.secure.cipher.StringDecoder2

object NotchHelper {
    @JvmStatic
    fun getSafeAreaRect(activity: Activity): Rect {
        val visible = getVisibleFrame(activity)
        val cutout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getCutoutInsetsApi28(activity)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getCutoutInsetsApi26(activity)
        } else {
            Rect(0, 0, 0, 0)
        }

        // Shrink the visible frame by the cutout insets on each side
        visible.apply {
            // Example: a frame of (0, 0, 1080, 2340) with a top inset of 80 becomes (0, 80, 1080,
            // 2340); the rect from getVisibleFrame is changed in place and returned.
            left += cutout.left
            top += cutout.top
            right -= cutout.right
            bottom -= cutout.bottom
        }

        return visible
    }

    fun getBrand(): String = Build.BRAND
    fun getVisibleFrame(activity: Activity): Rect {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        return rect
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun getCutoutInsetsApi28(activity: Activity): Rect {
        // A missing cutout yields an empty Rect, so getSafeAreaRect subtracts nothing on that
        // device.
        val displayCutout = getDisplayCutout(activity) ?: return Rect()
        return Rect(
            displayCutout.safeInsetLeft,
            displayCutout.safeInsetTop,
            displayCutout.safeInsetRight,
            displayCutout.safeInsetBottom
        )
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun getDisplayCutout(activity: Activity): DisplayCutout? {
        return activity.window.decorView.rootWindowInsets!!.displayCutout
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun getCutoutInsetsApi26(activity: Activity): Rect {
        val cutoutProvider = selectInsetsProvider()
        return if (cutoutProvider.hasCutout(activity)) cutoutProvider.getCutoutRect(activity)
        else Rect()
    }


    // Picks a vendor-specific provider by the device brand
    @RequiresApi(Build.VERSION_CODES.O)
    fun selectInsetsProvider(): CutoutProvider {
        // Locale.ROOT keeps the uppercasing independent of the device language; any brand that
        // matches none of the cases falls back to the base CutoutProvider.
        return when (getBrand().uppercase(Locale.ROOT)) {
            StringDecoder2.decode(byteArrayOf(), 95) -> DefaultInsetsProvider()
            StringDecoder2.decode(byteArrayOf(), 28) -> LegacyInsetsProvider()
            StringDecoder2.decode(byteArrayOf(), 22) -> ReflectiveCutoutProvider()
            StringDecoder.decode(byteArrayOf(), 158) -> FeatureCutoutProvider()
            else -> CutoutProvider()
        }
    }

    @JvmStatic
    fun hasDisplayCutout(activity: Activity): Boolean = when {
        // Cases are checked from the highest API down, so a device on API 28 or later never
        // consults the brand providers.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> getDisplayCutout(activity) != null
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> selectInsetsProvider().hasCutout(activity)
        else -> false
    }
}
