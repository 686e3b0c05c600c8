/*
 * Bridges the AbstractAdProvider callbacks to a FakeAdapter. Each AdSession is wrapped in a new
 * ADParam, and each AdHostView in a new ADContainer, before the matching v-prefixed method runs.
 * init and openAD also write a debug log line under TAG.
 */
package com.android.vinterface.util.ad

import android.app.Activity
import ad.base.AbstractAdProvider
import ad.base.AdHostView
import ad.base.AdSession
import ad.base.KeyValueStore
import app.config.support.core.util.io.asset.Logger2
import app.codec.text.secure.cipher.StringDecoder
import melviren.codec.text.secure.cipher.StringDecoder2

/** Forwards the SDK provider callbacks to a [FakeAdapter]. */
open class BaseAdapter(private val fakeAdapter: FakeAdapter) : AbstractAdProvider() {
    /**
     * Computed once per adapter instance and shared by both debug log calls.
     */
    private val TAG: String = StringDecoder2.decode(byteArrayOf(), 228)

    /**
     * A fresh ADParam is built on every callback, so the FakeAdapter never gets the same wrapper
     * object twice.
     */
    override fun checkAD(adParam: AdSession) {
        fakeAdapter.checkVAD(ADParam(adParam))
    }

    override fun clearTimeOutAd(adParam: AdSession) {
        fakeAdapter.clearTimeOutVAd(ADParam(adParam))
    }

    override fun closeAD(adParam: AdSession) {
        fakeAdapter.closeVAD(ADParam(adParam))
    }

    override fun getName(): String {
        return fakeAdapter.vName
    }

    override fun init(activity: Activity?): Boolean {
        // The FakeAdapter's answer is logged and then returned unchanged, so it alone decides
        // whether init succeeds.
        val inited = fakeAdapter.vInit(activity)
        Logger2.d(
            TAG,
            StringDecoder.decode(byteArrayOf(), 41) + inited
        )
        return inited
    }

    override fun loadAD(adParam: AdSession) {
        fakeAdapter.loadVAD(ADParam(adParam))
    }

    override fun loadAdSource(adSourceParam: KeyValueStore?) {
        // The safe call passes null on to loadVAdSource when the store is null, instead of
        // throwing.
        fakeAdapter.loadVAdSource(adSourceParam?.secret)
    }

    override fun onDestroy() {
        fakeAdapter.onVDestroy()
    }

    override fun onPause() {
        fakeAdapter.onVPause()
    }

    override fun openAD(adParam: AdSession, container: AdHostView) {
        Logger2.d(
            TAG,
            StringDecoder.decode(byteArrayOf(), 235) + adParam
        )
        fakeAdapter
            .openVAD(ADParam(adParam), ADContainer(container))
    }
}
