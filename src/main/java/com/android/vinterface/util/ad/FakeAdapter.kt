/*
 * Supplies defaults for every callback BaseAdapter forwards, so subclasses override only what they
 * need. Most bodies are empty; vInit reports success, and vName is computed anew on each read.
 */
package com.android.vinterface.util.ad

import android.app.Activity
import melviren.codec.text.secure.cipher.StringDecoder2

/**
 * Covers the parameters that these empty default bodies ignore.
 */
@Suppress("UNUSED_PARAMETER")
open class FakeAdapter {
    open fun vInit(activity: Activity?): Boolean {
        return true
    }

    open fun loadVAD(adParam: ADParam) {}

    open fun checkVAD(adParam: ADParam) {}

    open fun openVAD(adParam: ADParam, container: ADContainer) {}

    open val vName: String
        get() = StringDecoder2.decode(byteArrayOf(), 99)

    open fun closeVAD(adParam: ADParam) {}

    open fun clearTimeOutVAd(adParam: ADParam) {}

    open fun loadVAdSource(appId: String?) {}

    open fun onVPause() {}

    open fun onVDestroy() {}
}
