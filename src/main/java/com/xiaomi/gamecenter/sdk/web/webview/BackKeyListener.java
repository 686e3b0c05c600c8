/*
 * Intercepts the back key for an SdkWebView and decides what back means there. On a back key-down,
 * a patch proxy may answer first. Otherwise, if back is disabled the view is told to exit. If not,
 * a stored history entry from the history handler is loaded, and failing that the WebView's own
 * history is used. Returning true consumes the key, and false leaves it to the view or activity.
 */
package com.xiaomi.gamecenter.sdk.web.webview;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import melviren.codec.text.secure.cipher.StringDecoder;
import melviren.codec.text.secure.cipher.StringDecoder2;

/**
 * 返回按钮处理策略
 * 将网页中的返回按钮拦截
 */
public class BackKeyListener implements View.OnKeyListener{

    /**
     * Passed to PatchProxy.proxy with method id 2019; when the proxy reports isSupported, its
     * boolean result replaces the rest of onKey.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SdkWebView webView;

    public BackKeyListener(SdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event){

        // 补丁代理拦截：命中时直接返回补丁结果
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(keyCode), event}, this, changeQuickRedirect, false, 2019, new Class[]{View.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only the back key-down is handled, so the matching key-up always falls through to return
        // false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // With back disabled, the key is consumed and exitOnBack runs instead of any history
            // navigation.
            if (!SdkWebView.isBackEnabled(webView)){
                Logger.e(StringDecoder2.decode(new byte[0], 139));
                webView.exitOnBack(StringDecoder2.decode(new byte[0], 152));
                return true;
            }

            Logger.e(StringDecoder.decode(new byte[0], 62), StringDecoder2.decode(new byte[0], 66));
            Logger.e(StringDecoder.decode(new byte[0], 244));
            // The handler's own history is tried before the WebView's; a null or empty string
            // means it has no entry to go back to.
            String gotoHistory = webView.historyHandler.gobackHistory();
            Logger.e(StringDecoder2.decode(new byte[0], 94) + gotoHistory);
            if(!TextUtils.isEmpty(gotoHistory)) {
                webView.loadHistory(gotoHistory);
                return true;
            }

            //goBack处理
            if (webView.getWebView().canGoBack()) {
                webView.getWebView().goBack();
                return true;
            }
        }
        // Reached when neither history can go back or the key is not a back press, so the platform
        // handles it.
        return false;
    }

}
