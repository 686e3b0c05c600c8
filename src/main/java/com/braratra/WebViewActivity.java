/*
 * Hosts a WebView screen that shows either HTML read from an encrypted asset picked by the
 * intent's site id, or a URL passed in the intent, and reports result codes back to the launching
 * activity. onCreate configures the WebView settings and picks the content source. Only when no
 * asset HTML was found does it attach the page client, chrome client, download handler and
 * JavaScript bridge. The page client and error callbacks share loadingView, errorLayout and the
 * loadError flag, which the retry button resets before reloading the URL. File requests from the
 * page wait in filePathCallback until onActivityResult answers them for request code 36865.
 */
package com.braratra;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ex.fccs.mi.R;

import java.math.BigDecimal;
import java.util.List;

import melviren.codec.text.secure.cipher.StringCipher;
import melviren.codec.text.secure.cipher.StringDecoder2;
import melviren.core.base.model.download.DownloadInfo;
import app.stats.report.AdHostProvider;
import melviren.core.base.util.asset.AdManager;
import app.config.support.core.util.io.asset.EncryptedAssetLoader;
import app.config.support.core.util.io.asset.Logger2;
import app.config.support.core.util.io.asset.TextStore;
import melviren.core.base.util.task.DownloadTaskManager;

public class WebViewActivity extends Activity {

  public RelativeLayout errorLayout;
  public WebView webView;
  /**
   * Latest page progress, 0 to 100, written by ChromeClient.onProgressChanged.
   */
  public int loadProgress;
  public TextView retryView;
  /**
   * Pending file-chooser callback set by onShowFileChooser. onActivityResult answers and clears it
   * on any non-OK result, and on an OK result for request code 36865.
   */
  public ValueCallback<Uri[]> filePathCallback;

  public View loadingView = null;
  /**
   * 1 after a main-frame load error, otherwise 0. The error callbacks set it, the retry button
   * resets it, and onPageFinished reads it to decide whether the error layout must be shown again.
   */
  public int loadError = 0;
  /**
   * HTML decoded from the asset. When it stays empty the URL path is used and the web clients are
   * installed.
   */
  public String htmlContent = "";

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    Logger2.debug(StringDecoder2.decode(new byte[]{ }, 253), StringCipher.decode(new byte[]{ }, 135) + requestCode + StringDecoder2.decode(new byte[]{ }, 252));

    // A cancelled or failed pick still answers the WebView with null, so the page's file request
    // is not left waiting.
    if (resultCode != RESULT_OK) {
      if (null == filePathCallback) {
        return;
      }
      filePathCallback.onReceiveValue(null);
      filePathCallback = null;
      return;
    }

    switch (requestCode) {
    // request code used by openFileChooser()
    case 36865:
      if (null == filePathCallback) {
        return;
      }
      Uri uri = null;
      if (intent != null) {
        uri = intent.getData();
      }
      // Wraps the single picked URI; a result without a data URI gives null, which tells the page
      // nothing was chosen.
      Uri[] results = uri == null ? null : new Uri[] { uri };
      filePathCallback.onReceiveValue(results);
      filePathCallback = null;
      break;
    }
  }

  @Override
  public void onBackPressed() {
    // Back always closes the activity and does not walk WebView history; onKeyDown and
    // JsBridge.goback both end up here.
    finish();
  }

  public void onCloseButtonClick(View v) {
    onBackPressed();
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getPackageName();
    setContentView(R.layout.h3t);

    loadingView = findViewById(R.id.di7);

    errorLayout = findViewById(R.id.shy);
    retryView = findViewById(R.id.g_6);
    // The error layout starts hidden; only the error callbacks reveal it.
    errorLayout.setVisibility(View.GONE);

    TextView closeBtn = findViewById(R.id.t5v);
    // The close button text is replaced whenever the device language differs from the decoded
    // language code.
    if ((null != closeBtn) && !getResources().getConfiguration().locale
        .getLanguage().equalsIgnoreCase(StringCipher.decode(new byte[]{ }, 165)))
      closeBtn.setText(StringDecoder2.decode(new byte[]{ }, 25));

    webView = findViewById(R.id.jg7);
    WebSettings webSettings = webView.getSettings();

    // JavaScript has to be on for pages to call the JsBridge methods registered further down.
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setAllowContentAccess(true);
    webSettings.setAllowFileAccess(true);
    webSettings.setAllowFileAccessFromFileURLs(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setDisplayZoomControls(false);

    // The mixed-content setter only exists from Lollipop, so older devices skip it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    // The safe-browsing setter only exists from API 26.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      webSettings.setSafeBrowsingEnabled(true);
    }

    Intent intent = getIntent();
    final String url = intent.getStringExtra(StringCipher.decode(new byte[]{ }, 2));
    String siteId = intent.getStringExtra(StringDecoder2.decode(new byte[]{ }, 15));
    String action = intent.getStringExtra(StringCipher.decode(new byte[]{ }, 241));
    // Locks portrait for one site id; any exception from the orientation request is swallowed and
    // the current orientation stays.
    if (StringCipher.decode(new byte[]{ }, 8).equals(siteId))
      try {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      } catch (Exception ignored) {}

    // Built-in zoom is on only for two action values; a null or empty action turns it off.
    if (!TextUtils.isEmpty(action)
        && (action.equals(StringDecoder2.decode(new byte[]{ }, 104)) || action.equals(StringDecoder2.decode(new byte[]{ }, 79)))) {
      webSettings.setBuiltInZoomControls(true);
    } else {
      webSettings.setBuiltInZoomControls(false);
    }

    switch (getResources().getConfiguration().orientation) {
    default:
      break;
    case Configuration.ORIENTATION_PORTRAIT:
      // Text zoom scales with screen width against 860px, rounded to two decimals and capped at 1.
      // Example: width 720 gives 0.837, rounded to 0.84, so textZoom is 193; width 1080 gives
      // 1.26, capped to 1, so 230. Landscape keeps the default zoom.
      if (!TextUtils.isEmpty(action) && action.equals(StringCipher.decode(new byte[]{ }, 18))) {
        float dw = getResources().getDisplayMetrics().widthPixels;
        int minDw = 860;
        // scale relative to an 860px wide screen, capped at 1
        double scale = Math.min(new BigDecimal(dw / (float) minDw).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(), 1d);
        int textZoom = (int) (230 * scale);
        webSettings.setTextZoom(textZoom);
      }
      break;
    case Configuration.ORIENTATION_LANDSCAPE:
      break;
    }

    String htmlTxtCode = "";
    htmlContent = "";
    try {

      // Only two site ids map to a TextStore key; any other id, or none, leaves the key empty and
      // skips the asset load.
      if (TextUtils.equals(StringCipher.decode(new byte[]{ }, 119), siteId)) htmlTxtCode = StringCipher.decode(new byte[]{ }, 139);
      else if (TextUtils.equals(StringCipher.decode(new byte[]{ }, 183), siteId)) htmlTxtCode = StringCipher.decode(new byte[]{ }, 17);
      else htmlTxtCode = "";

      Logger2.info(StringCipher.decode(new byte[]{ }, 64), StringCipher.decode(new byte[]{ }, 143) + htmlTxtCode);

      if (!TextUtils.isEmpty(htmlTxtCode)) {
        // The key is looked up in TextStore to get the asset name, which EncryptedAssetLoader
        // reads as a list of strings whose first entry is the HTML.
        String assetName = TextStore.getInstance(WebViewActivity.this).getString(htmlTxtCode);
        Logger2.info(StringCipher.decode(new byte[]{ }, 253), StringDecoder2.decode(new byte[]{ }, 138) + assetName);

        List<String> txt = EncryptedAssetLoader.load(AdHostProvider.getInstance().getContext(), "", assetName);
        if (txt != null && txt.size() > 0) {
          htmlContent = txt.get(0);
          // Unless the loader mode is 3, the text is passed through AdManager.decode twice before
          // use.
          if (EncryptedAssetLoader.getMode() != 3) htmlContent = AdManager.decode(AdManager.decode(txt.get(0)));
        }
      }

    } catch (Throwable th) {
      th.printStackTrace();
    }
    Logger2.info(StringCipher.decode(new byte[]{ }, 64), StringCipher.decode(new byte[]{ }, 179) + htmlContent.length());

    // In HTML mode the loading view is hidden at once, because no page client is attached that
    // could hide it later. The HTML loads with an empty base URL.
    if (!TextUtils.isEmpty(htmlContent)) {
      if (null != loadingView) {
        loadingView.setVisibility(View.GONE);
      }
      webView.loadDataWithBaseURL("", htmlContent, StringCipher.decode(new byte[]{ }, 160), StringDecoder2.decode(new byte[]{ }, 40), null);
    } else {
      if (null != url) {
        webView.loadUrl(url);
      } else {
        // With neither HTML nor a URL, a toast in one of two languages is shown and the activity
        // finishes. The rest of onCreate still runs.
        String msg = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder2.decode(new byte[]{ }, 201)) ? StringCipher.decode(new byte[]{ }, 30) : StringCipher.decode(new byte[]{ }, 170);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
      }
    }

    Logger2.warn(StringCipher.decode(new byte[]{ }, 177), StringCipher.decode(new byte[]{ }, 183) + url);

    // Retry fades the tapped view in over 300 ms, hides the error layout and reloads the original
    // URL. It clears loadError first so onPageFinished does not reopen the error layout. In HTML
    // mode the URL may be empty, and then nothing reloads.
    retryView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300).start();
        if (webView != null) {
          errorLayout.setVisibility(View.GONE);

          if (!TextUtils.isEmpty(url)) {
            if (null != loadingView) {
              loadingView.setVisibility(View.VISIBLE);
            }
            loadError = 0;
            webView.loadUrl(url);
          }
        }
      }
    });

    // Clients, download handling and the JavaScript bridge exist only in URL mode. Asset HTML runs
    // without them.
    if (TextUtils.isEmpty(htmlContent)) {
      webView.setWebViewClient(new PageClient());
      webView.setWebChromeClient(new ChromeClient());
      webView.setDownloadListener(new DownloadHandler());
      webView.addJavascriptInterface(new JsBridge(), StringDecoder2.decode(new byte[]{ }, 116));
    }

    // The action extra becomes the title. ChromeClient.onReceivedTitle may overwrite it with the
    // page title.
    if (null != action) {
      TextView titleView = findViewById(R.id.thl);
      titleView.setText(action);
    }
    // When a site id is present, the image button is removed and the WebView is resized to fill
    // the area below view q6x with no margins.
    if (null != siteId) {
      ImageButton imgBtn = findViewById(R.id.kbz);
      if (null != imgBtn) {
        ViewGroup parent = (ViewGroup) imgBtn.getParent();
        if (parent != null) {
          parent.removeView(imgBtn);
        }
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rlp.addRule(RelativeLayout.BELOW, R.id.q6x);
        rlp.setMargins(0, 0, 0, 0);
        webView.setLayoutParams(rlp);
      }
    }

  }

  /**
   * Finishes with result code 2 and no extras, the same code JsBridge.giveReward uses with a
   * reward extra.
   */
  public void onFreegetButtonClick(View v) {

    setResult(2);
    finish();
  }

  @Override
  public boolean onKeyDown(int keycode, KeyEvent event) {
    // The back key is consumed and routed to onBackPressed; all other keys get default handling.
    if (keycode == KeyEvent.KEYCODE_BACK) {
      onBackPressed();
      return true;
    }
    return super.onKeyDown(keycode, event);
  }

  /**
   * Opens a system chooser; its request code 36865 has to match the case in onActivityResult for
   * the pick to reach the page.
   */
  public final void openFileChooser() {
    Intent intent = new Intent(StringDecoder2.decode(new byte[]{ }, 174));
    intent.addCategory(StringCipher.decode(new byte[]{ }, 204));
    intent.setType(StringCipher.decode(new byte[]{ }, 233));

    startActivityForResult(Intent.createChooser(intent, StringDecoder2.decode(new byte[]{ }, 197)), 36865);
  }

  public class ChromeClient extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
      Logger2.debug(StringDecoder2.decode(new byte[]{ }, 165), StringCipher.decode(new byte[]{ }, 28) + message);

      AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
      String title = StringDecoder2.decode(new byte[]{ }, 183);
      String btn = StringCipher.decode(new byte[]{ }, 128);
      // Title and button keep their first decoded texts only when the device language matches the
      // decoded code; otherwise the alternate texts are used.
      if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringDecoder2.decode(new byte[]{ }, 74))) {
        title = StringCipher.decode(new byte[]{ }, 205);
        btn = StringCipher.decode(new byte[]{ }, 81);
      }
      builder.setTitle(title)
        .setMessage(message)
        .setPositiveButton(btn, null);

      builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
          Logger2.error(StringCipher.decode(new byte[]{ }, 40), StringDecoder2.decode(new byte[]{ }, 16) + keyCode + StringDecoder2.decode(new byte[]{ }, 28) + event);
          return true;
        }
      });

      builder.setCancelable(false);
      builder.create()
       .show();

      result.confirm();

      return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      Logger2.debug(StringCipher.decode(new byte[]{ }, 29), StringDecoder2.decode(new byte[]{ }, 20) + newProgress);
      loadProgress = newProgress;
    }

    @Override
    public void onReceivedTitle(WebView web, String title) {
      super.onReceivedTitle(web, title);
      Logger2.debug(StringDecoder2.decode(new byte[]{ }, 253), StringDecoder2.decode(new byte[]{ }, 87) + title);
      Intent intent = getIntent();
      String url = intent.getStringExtra(StringDecoder2.decode(new byte[]{ }, 0));
      TextView titleView = findViewById(R.id.thl);
      // The page title replaces the header only when the intent extra read here is null or empty.
      if (null == url || url.length() == 0) {
        titleView.setText(title);
      }
    }

    @Override
    public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
      Logger2.debug(StringCipher.decode(new byte[]{ }, 138), StringCipher.decode(new byte[]{ }, 19));
      // Returning true means this activity owns the callback and must answer it, which happens in
      // onActivityResult.
      WebViewActivity.this.filePathCallback = filePathCallback;
      WebViewActivity.this.openFileChooser();
      return true;
    }
  }

  /**
   * Takes a WebView download through a confirmation dialog to DownloadTaskManager. confirmDialog
   * is non-null while a prompt is showing, and downloadUrl holds the most recent requested URL.
   */
  public class DownloadHandler implements DownloadListener {
    public String downloadUrl;
    public Dialog confirmDialog;

    public final void downloadFile(String url) {
      // DownloadInfo starts with status and progress 0 and type 1. Only its url and title are
      // passed on to the reporter.
      DownloadInfo info = new DownloadInfo();
      info.status = 0;
      info.progress = 0;
      info.type = 1;
      info.title = getResources().getConfiguration().locale
        .getLanguage()
        .equalsIgnoreCase(StringDecoder2.decode(new byte[]{ }, 55))
        ? StringDecoder2.decode(new byte[]{ }, 43)
        : StringDecoder2.decode(new byte[]{ }, 95);
      info.url = url;
      info.order = 0;

      DownloadTaskManager manager = DownloadTaskManager.getInstance(WebViewActivity.this);

      DownloadTaskManager.DownloadReporter reporter = new DownloadTaskManager.DownloadReporter(info.url);
      reporter.setTitle(info.title);

      // The file name is a decoded prefix plus the current time in milliseconds, so two downloads
      // started in the same millisecond get the same name.
      reporter.setName(StringCipher.decode(new byte[]{ }, 27) + System.currentTimeMillis());

      manager.enqueue(reporter);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
      promptDownload(url);
    }

    public final void promptDownload(final String url) {
      downloadUrl = url;

      // While a prompt is already showing no second dialog opens. Only downloadUrl is updated, so
      // confirming downloads the latest URL.
      if (confirmDialog == null) {
        String title = StringDecoder2.decode(new byte[]{ }, 135);
        String message = StringCipher.decode(new byte[]{ }, 28);
        String positive = StringDecoder2.decode(new byte[]{ }, 214);
        String negative = StringCipher.decode(new byte[]{ }, 24);

        if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(StringCipher.decode(new byte[]{ }, 33))) {
          title = StringDecoder2.decode(new byte[]{ }, 69);
          message = StringCipher.decode(new byte[]{ }, 203);
          positive = StringCipher.decode(new byte[]{ }, 205);
          negative = StringCipher.decode(new byte[]{ }, 190);
        }
        // The positive button, the negative button and cancel all clear confirmDialog, so the next
        // download prompts again. Touching outside is disabled after show, but the back key still
        // cancels through onCancel.
        confirmDialog = new AlertDialog.Builder(WebViewActivity.this)
          .setTitle(title)
          .setMessage(message)
          .setPositiveButton(positive,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int whichButton) {
                downloadFile(downloadUrl);
                confirmDialog = null;
              }
            })
          .setNegativeButton(negative,
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int whichButton) {
                confirmDialog = null;
              }
            }
          ).setOnCancelListener(
            new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog) {
                confirmDialog = null;
              }
            }
          ).show();
        confirmDialog.setCanceledOnTouchOutside(false);
      }
    }
  }

  public class PageClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
      Logger2.debug(StringDecoder2.decode(new byte[]{ }, 136), StringDecoder2.decode(new byte[]{ }, 236));

      if (null != loadingView) {
        loadingView.setVisibility(View.GONE);
      }

      // Loading the error pages starts a new page, and onPageStarted hides the error layout. This
      // check shows it again once that load finishes while loadError is 1.
      if (loadError == 1) {
        if (errorLayout != null) {
          errorLayout.setVisibility(View.VISIBLE);
        }
      }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      Logger2.debug(StringDecoder2.decode(new byte[]{ }, 151), StringDecoder2.decode(new byte[]{ }, 67));

      // Every new load hides any earlier error and shows the loading view.
      errorLayout.setVisibility(View.GONE);

      if (null != loadingView) {
        loadingView.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      Logger2.debug(StringDecoder2.decode(new byte[]{ }, 185), StringCipher.decode(new byte[]{ }, 204) + description);

      // Marks the failure so onPageFinished keeps the error layout visible after the replacement
      // pages load.
      loadError = 1;

      if (null != loadingView) {
        loadingView.setVisibility(View.GONE);
      }

      // Replaces the failed page by loading two decoded URLs one after the other.
      if (view != null) {
        view.loadUrl(StringDecoder2.decode(new byte[]{ }, 4));
        webView.loadUrl(StringCipher.decode(new byte[]{ }, 13) + StringCipher.decode(new byte[]{ }, 131));
      }

      if (errorLayout != null) {
        errorLayout.setVisibility(View.VISIBLE);
      }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      Logger2.debug(StringDecoder2.decode(new byte[]{ }, 125), StringDecoder2.decode(new byte[]{ }, 153) + error);

      // Errors from subresources such as images or scripts are ignored; only a main-frame failure
      // shows the error layout.
      if (!request.isForMainFrame()) {
        return;
      }

      loadError = 1;

      if (null != loadingView) {
        loadingView.setVisibility(View.GONE);
      }

      if (view != null) {
        view.loadUrl(StringCipher.decode(new byte[]{ }, 4));
        webView.loadUrl(StringDecoder2.decode(new byte[]{ }, 175) + StringDecoder2.decode(new byte[]{ }, 158));
      }

      if (errorLayout != null) {
        errorLayout.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Logger2.debug(StringCipher.decode(new byte[]{ }, 16), StringDecoder2.decode(new byte[]{ }, 152));

      errorLayout.setVisibility(View.GONE);

      // Returning false for the two decoded prefixes lets the WebView load those URLs itself.
      if (url.startsWith(StringDecoder2.decode(new byte[]{ }, 12)) || url.startsWith(StringCipher.decode(new byte[]{ }, 85)))
        return false;

      // any other scheme is handed to an external activity
      try {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder2.decode(new byte[]{ }, 13), uri);
        startActivity(intent);

        return true;
      } catch (Exception ex) {
        // If parsing or starting the activity throws, for example when no app handles the intent,
        // false hands the URL back to the WebView.
        return false;
      }
    }
  }

  /**
   * Methods callable from page JavaScript under the name registered in onCreate. giveReward and
   * jumpTo only set the result and leave the activity open; each later setResult call replaces the
   * earlier one.
   */
  public final class JsBridge {

    @JavascriptInterface
    public void giveReward(String reward) {
      Intent intent = new Intent();
      intent.putExtra(StringCipher.decode(new byte[]{ }, 208), reward);
      // Code 2 carries the reward string for the launching activity.
      setResult(2, intent);
    }

    @JavascriptInterface
    public void goback() {
      WebViewActivity.this.onBackPressed();
    }

    @JavascriptInterface
    public void jumpTo(String target) {
      Intent intent = new Intent();
      intent.putExtra(StringDecoder2.decode(new byte[]{ }, 61), target);
      // Code 3 carries the jump target for the launching activity.
      setResult(3, intent);
    }
  }
}
