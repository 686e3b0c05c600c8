package com.android.vinterface.util

import app.core.TemplateIds

object XMiResUtil {

    @JvmStatic
    fun getDownloadBtnView(): IntArray {
        return TemplateIds.attrs
    }

    @JvmStatic
    fun getDownloadBtnView_changeProgress(): Int {
        return TemplateIds.typeZero
    }

    @JvmStatic
    fun getDownloadBtnView_changeTxtColor(): Int {
        return TemplateIds.typeOne
    }

    @JvmStatic
    fun getDownloadBtnView_closeDrawable(): Int {
        return TemplateIds.typeTwo
    }

    @JvmStatic
    fun getDownloadBtnView_closeSize(): Int {
        return TemplateIds.typeThree
    }

    @JvmStatic
    fun getDownloadBtnView_defaultBgDrawable(): Int {
        return TemplateIds.typeFour
    }

    @JvmStatic
    fun getDownloadBtnView_downloadTxtColor(): Int {
        return TemplateIds.typeFive
    }

    @JvmStatic
    fun getDownloadBtnView_progressBarDrawable(): Int {
        return TemplateIds.typeSix
    }

    @JvmStatic
    fun getDownloadBtnView_txtColor(): Int {
        return TemplateIds.typeSeven
    }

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
