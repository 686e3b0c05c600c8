package com.android.vinterface.util.ad

import ad.base.AdSession

/** An ad session as a plug-in adapter gets it. */
class ADParam(private val adSession: AdSession) {
    fun getADParams(): AdSession {
        return adSession
    }
}
