/*
 * Adapts a Kotlin lambda to AdSession.NativeCloseListener, running it on each nativeClose call.
 */
package com.android.vinterface.util.ad

import ad.base.AdSession

class NativeDataCloseListener(private val nativeCloseAction: () -> Unit) :
    AdSession.NativeCloseListener {
    override fun nativeClose() {
        nativeCloseAction.invoke()
    }
}
