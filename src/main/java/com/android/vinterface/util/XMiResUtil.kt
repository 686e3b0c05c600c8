/*
 * Exposes the identifiers held in TemplateIds through static getters named after a download
 * button, ad logo, message layout and template container. Each getter returns its TemplateIds
 * value unchanged on every call, with no caching or computation.
 */
package com.android.vinterface.util

import app.core.TemplateIds

object XMiResUtil {

    @JvmStatic
    fun getDownloadBtnView(): IntArray {
        return TemplateIds.attrs
    }

    @JvmStatic
    fun getDownloadBtnView_changeProgress(): Int {
        return TemplateIds.changeProgress
    }

    @JvmStatic
    fun getDownloadBtnView_changeTxtColor(): Int {
        return TemplateIds.changeTxtColor
    }

    @JvmStatic
    fun getDownloadBtnView_closeDrawable(): Int {
        return TemplateIds.closeDrawable
    }

    @JvmStatic
    fun getDownloadBtnView_closeSize(): Int {
        return TemplateIds.closeSize
    }

    @JvmStatic
    fun getDownloadBtnView_defaultBgDrawable(): Int {
        return TemplateIds.defaultBgDrawable
    }

    @JvmStatic
    fun getDownloadBtnView_downloadTxtColor(): Int {
        return TemplateIds.downloadTxtColor
    }

    @JvmStatic
    fun getDownloadBtnView_progressBarDrawable(): Int {
        return TemplateIds.progressBarDrawable
    }

    @JvmStatic
    fun getDownloadBtnView_txtColor(): Int {
        return TemplateIds.txtColor
    }

    /**
     * The getter name and the field it reads differ here: getMiAdLog returns logoDrawable.
     */
    @JvmStatic
    fun getMiAdLog(): Int {
        return TemplateIds.logoDrawable
    }

    @JvmStatic
    fun getMiTemplateMsg(): Int {
        return TemplateIds.msgLayout
    }

    @JvmStatic
    fun getTemplateContainer(): Int {
        return TemplateIds.containerId
    }
}
