package com.xiaomi.gamecenter.sdk.web.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The game-center's pages over the game: back goes to the page before, and on the first page closes the view
 * ({@link BackKeyListener}).
 */
public class SdkWebView extends FrameLayout {
    public final HistoryHandler historyHandler = new HistoryHandler();
    private final WebView webView;

    /** The pages seen, the current one last. */
    public static class HistoryHandler {
        private final Deque<String> pages = new ArrayDeque<>();

        void visit(String url) {
            if (!url.equals(pages.peekLast())) {
                pages.addLast(url);
            }
        }

        boolean hasHistory() {
            return pages.size() > 1;
        }

        /** The page before the current one (both leave the list; loading it puts it back), null when there is none. */
        public String gobackHistory() {
            if (!hasHistory()) {
                return null;
            }
            pages.removeLast();
            return pages.removeLast();
        }
    }

    public SdkWebView(Context context) {
        super(context);
        webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                historyHandler.visit(url);
            }
        });
        webView.setOnKeyListener(new BackKeyListener(this));
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void show(Activity activity, String url) {
        SdkWebView view = new SdkWebView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        view.webView.requestFocus();
        view.loadHistory(url);
    }

    /** Back has somewhere to go in the view: a page before this one. */
    public static boolean isBackEnabled(SdkWebView view) {
        return view.historyHandler.hasHistory() || view.webView.canGoBack();
    }

    public void exitOnBack(String reason) {
        ViewUtils.removeFromParent(this);
        webView.destroy();
    }

    public void loadHistory(String url) {
        webView.loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }
}
