/*
 * Wraps one NativeAdContent, built from the ADParam's parameters, and maps its fields onto
 * accessors with different names, forwards video playback events to it and installs view
 * registration callbacks on it. Every accessor reads or writes that single content object, so a
 * getter returns what its paired setter stored: the icon URL lives in title, the description in
 * store, and the bitmap in mainImage.
 */
package com.android.vinterface.util.ad

import adsdk.nativead.internal.nativeview.NativeAdBase
import adsdk.nativead.internal.nativeview.NativeAdContent
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import adsdk.codec.text.secure.cipher.StringDecoder
import melviren.codec.text.secure.cipher.StringDecoder2

class NativeAdData(val context: Context, val adParam: ADParam) {

    /**
     * Created once per wrapper, so repeated setters overwrite the same content fields.
     */
    private val nativeAdData = NativeAdContent(context, adParam.getADParams())

    fun getADParam():ADParam{
        return adParam
    }

    /**
     * Stored in the content's title, which is where getIconUrl reads it back.
     */
    fun setIconBitmapUrl(url:String){
        nativeAdData.setTitle(url)
    }

    fun setTittle(title:String){
        nativeAdData.setHeadline(title)
    }

    /**
     * Returns the bitmap written by setAdLogo, since both use mainImage.
     */
    fun getBigBitmap(): Bitmap {
        return nativeAdData.mainImage
    }

    fun getDesc():String{
        return nativeAdData.store
    }

    fun setDesc(desc:String){
        nativeAdData.store = desc
    }

    fun setButtonText(text:String){
        nativeAdData.setBody(text)
    }

    fun getImageList(): List<String> {
        return nativeAdData.imageUrls
    }

    /**
     * Passes the list to addImageUrls on the content, which is what getImageList reads as
     * imageUrls.
     */
    fun setImageList(list:List<String>){
        nativeAdData.addImageUrls(list)
    }

    fun setAdLogo(logo: Bitmap){
        nativeAdData.setMainImage(logo)
    }

    fun getIconUrl():String{
        return nativeAdData.title
    }

    /**
     * May be null, in which case every onVideo method below does nothing.
     */
    fun getMediaListener():NativeAdBase.VideoAdListener?{
        return nativeAdData.videoAdListener
    }

    fun getMediaView():View?{
        return nativeAdData.adView
    }

    fun setMediaView(view: View){
        nativeAdData.adView = view
    }

    fun getData():Any{
        return nativeAdData.extra
    }

    fun setData(data:Any){
        nativeAdData.extra = data
    }

    fun getNativeADData(): NativeAdContent {
        return nativeAdData
    }

    fun onVideoAdComplete(){
        getMediaListener()?.onVideoAdComplete()
    }

    fun onVideoAdContinuePlay(){
        getMediaListener()?.onVideoAdContinuePlay()
    }

    fun onVideoAdPaused(){
        getMediaListener()?.onVideoAdPaused()
    }

    fun onVideoAdStartPlay(){
        getMediaListener()?.onVideoAdStartPlay()
    }

    fun onVideoError(errorCode:Int,errorMsg:String){
        getMediaListener()?.onVideoError(errorCode,errorMsg)
    }

    fun onVideoLoad(){
        getMediaListener()?.onVideoLoad()
    }

    /**
     * The lambda is not called here; the content calls it later with the group, views and layout
     * params.
     */
    fun setRegisterListener(registerListener:(ViewGroup,List<View>, FrameLayout.LayoutParams)->Unit){
        nativeAdData.setGroupRegistrar { group, list, params ->
            registerListener.invoke(group,list,params)
        }
    }

    fun setRegisterViewListener(registerViewListener:(View,List<View>,FrameLayout.LayoutParams)->Unit){
        // Unwraps the ad view to its content view before handing it on
        nativeAdData.setNativeRegistrar { adView, list, params ->
            registerViewListener.invoke(adView.contentView,list,params)
        }
    }

    /**
     * Kept in the content's advertiser field, for example one of the companion constants.
     */
    fun setRenderType(type:String){
        nativeAdData.setAdvertiser(type)
    }

    companion object{
        @JvmStatic
        val Ad_Render_Type_Model = StringDecoder.decrypt(byteArrayOf(), 185)
        @JvmStatic
        val Ad_Render_Type_SignleImg = StringDecoder2.decrypt(byteArrayOf(), 185)
    }
}
