/*
 * Hosts a WebView page whose URL, title and close behaviour come from the launching intent, with
 * pull-to-refresh and back and close buttons. Page scripts reach the activity through the jsi*
 * methods, which are registered under FendedexAppJsInterface. The web client and the listeners in
 * this package call back into package-level methods such as updateRefreshState, handleBackPress
 * and closePage. File uploads go out through openFileChooser and come back in onActivityResult,
 * which hands the picked URIs to whichever pending upload callback is set and then clears it.
 */
package cn.fendedex.jiawawa.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.ClientParam;
import cn.fendedex.base.util.AmountFormatter;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.util.UrlNavigator;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseWebActivity extends BaseActivity {

    /**
     * Request code shared by openFileChooser and onActivityResult; results with any other code are
     * left to the superclass only.
     */
    private static final int REQUEST_FILE_CHOOSER = 10000;
    @Bind(R.id.activity_title)
    TextView activity_title;
    @Bind(R.id.smartLayout)
    SmartRefreshLayout smartRefreshLayout;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.web_view)
    WebView webView;
    /**
     * Read from the backToMain extra, which defaults to false. When it is true, closePage opens
     * MainActivity before finishing.
     */
    boolean backToMain;
    /**
     * Pending file-upload callbacks, in single-URI and multi-URI form. onActivityResult prefers
     * the array form when both are set, and nulls whichever one it answers.
     */
    ValueCallback<Uri> uploadCallback;
    ValueCallback<Uri[]> uploadCallbackArray;

    /**
     * Applied once in onCreate. A loaded URL that contains disablePullToRefresh or
     * enablePullToRefresh can later override it.
     */
    protected boolean refreshEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        ButterKnife.bind(this);

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        this.backToMain = getIntent().getBooleanExtra("backToMain", false);
        getIntent().getStringExtra("shareDesc");
        getIntent().getStringExtra("shareLogo");
        activity_title.setText(title);

        // Back first steps through WebView history and only then closes, while close leaves the
        // page at once. Both paths end in closePage, so backToMain applies to either.
        final ImageButton backButton = (ImageButton) findViewById(R.id.activity_back_btn);
        backButton.setOnClickListener(new WebBackClickListener(this));
        Button closeButton = (Button) findViewById(R.id.activity_close_btn);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new WebCloseClickListener(this));

        setupWebView(webView);
        smartRefreshLayout.setOnRefreshListener(new WebRefreshListener(this));
        smartRefreshLayout.setEnabled(refreshEnabled);

        loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Network images stay blocked while the page loads, until
        // CustomWebViewClient.onPageFinished lifts the block.
        webSettings.setBlockNetworkImage(true);
        // Exposes every @JavascriptInterface method of this activity to page scripts as
        // window.FendedexAppJsInterface.
        webView.addJavascriptInterface(this, "FendedexAppJsInterface");

        webView.setWebViewClient(new CustomWebViewClient(this, webSettings));
        webView.setDownloadListener(new WebDownloadListener(this));
        webView.setWebChromeClient(new WebViewChromeClient(this));
    }

    final void openFileChooser(String acceptType) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(TextUtils.isEmpty(acceptType) ? "image/*" : acceptType);
        startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_CHOOSER);
    }

    protected void loadUrl(String loadUrl) {
        if (loadUrl != null) {
            // The refresh flag is taken from the URL as the caller gave it, before UrlNavigator
            // appends the app parameters, so only the caller's URL is searched for the markers.
            updateRefreshState(loadUrl);

            String url = UrlNavigator.appendAppParams(loadUrl);
            Logger.info("BaseWebActivity", "loadUrl", loadUrl);
            Logger.info("BaseWebActivity", "geneUrl", url);
            webView.loadUrl(url);
        }
    }

    final void updateRefreshState(String loadUrl) {
        // These are plain substring checks anywhere in the URL, and disable is tested first. A URL
        // with both markers disables refresh, and a URL with neither leaves the current state as
        // it was.
        if (loadUrl.contains("disablePullToRefresh")) {
            smartRefreshLayout.setEnabled(false);
        } else if (loadUrl.contains("enablePullToRefresh")) {
            smartRefreshLayout.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The result is handled only while a callback is pending, so a file-chooser result with
        // nothing waiting for it is ignored.
        if (requestCode == REQUEST_FILE_CHOOSER && (uploadCallback != null || uploadCallbackArray != null)) {
            // A cancelled result, or one with no intent, yields null. Null is still delivered, so
            // the pending callback is always answered.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

            if (uploadCallbackArray != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Multi-select results arrive as ClipData and take precedence over the single data URI.
        // For example, three picked files give a three-element array, one file without ClipData
        // gives a one-element array, and a cancel gives null.
        if (requestCode == REQUEST_FILE_CHOOSER && uploadCallbackArray != null) {
            Uri[] results = null;

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                } else if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadCallbackArray.onReceiveValue(results);
            // Clearing the field after delivery means the callback is invoked at most once.
            uploadCallbackArray = null;
        }
    }

    @JavascriptInterface
    public void jsiShowToast(String msg) {
        AppContext.showToast(msg);
    }

    // The bridge is called on the WebView's JavaBridge thread; dialogs belong to the UI thread.
    @JavascriptInterface
    public void jsiShowLoading(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading(msg);
            }
        });
    }

    @JavascriptInterface
    public void jsiDestroyLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                destroyLoading();
            }
        });
    }

    @JavascriptInterface
    public void jsiCopy(String content) {
        try {
            // Content that AmountFormatter.isEmpty rejects is ignored, with no toast. Otherwise
            // the trimmed text replaces the clipboard text, e.g. "  abc " is copied as "abc".
            if (!AmountFormatter.isEmpty(content)) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(content.trim());
                AppContext.showToast("复制成功");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jsiClose() {
        finish();
    }

    @JavascriptInterface
    public String jsiGetAppInfo() {
        // Serializes the ClientParam fields as JSON and keeps null fields as explicit nulls. If
        // building or serializing throws, the initial empty string is returned to the page.
        String jsonInfo = "";
        try {
            ClientParam clientParam = new ClientParam();
            Gson gson = new GsonBuilder().serializeNulls().create();
            jsonInfo = gson.toJson(clientParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonInfo;
    }

    @JavascriptInterface
    public void jsiOpenActivity(String url) {
        // URLs from the page take the same UrlNavigator.openUrl route that RedirectActivity uses
        // for its url extra.
        UrlNavigator.openUrl(this, url);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * Shared by the hardware back key and the title-bar back button. It goes back in WebView
     * history first, and closes the page only when there is no history left.
     */
    final void handleBackPress() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            closePage();
        }
    }

    protected void closePage() {
        if (backToMain) {
            startActivity(new Intent(BaseWebActivity.this, MainActivity.class));
        }
        finish();
    }

}
