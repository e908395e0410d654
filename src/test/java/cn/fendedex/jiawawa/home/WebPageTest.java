/*
 * Robolectric tests of the app's web page screen. setUp opens a page the way a notification's link
 * does, through RedirectActivity, and follows it to BaseWebActivity and its WebView. The tests
 * then drive that WebView's shadow and clients directly. They cover the load URL and title,
 * pull-to-refresh, going back and closing, the page script's interface calls, the file chooser,
 * the error page and certificate errors.
 */
package cn.fendedex.jiawawa.home;

import static cn.fendedex.jiawawa.home.Steps.app;
import static cn.fendedex.jiawawa.home.Steps.origin;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.fendedex.jiawawa.AppHost;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseWebActivity;
import cn.fendedex.jiawawa.activity.MainActivity;
import cn.fendedex.jiawawa.activity.RedirectActivity;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * These fields are set fresh by setUp before each test.
     */
    String page;
    BaseWebActivity web;
    WebView webView;

    /** The page a notification's link opens. */
    @Before
    public void setUp() throws Exception {
        AppHost.startBackend(0);
        page = origin("/h5/activity-1.html");
        Robolectric.buildActivity(RedirectActivity.class, new Intent(app(), RedirectActivity.class).putExtra("url", page)).setup();
        web = (BaseWebActivity) AppHost.follow();
        webView = web.findViewById(R.id.web_view);
    }

    /** A call of the page's script, made on another thread as the WebView's JavaBridge thread makes it. */
    static void fromPage(Runnable call) throws Exception {
        Thread bridge = new Thread(call);
        bridge.start();
        // join() makes the script's call finish before settle() runs what it posted to the main
        // looper. Only then are its effects visible to the assertions.
        bridge.join();
        AppHost.settle();
    }

    @Test
    public void thePageLoadsWithTheAppsParametersRefreshesOnAPullAndGoesBackThenHome() throws Exception {
        // The app appends os, ai, ve_code and uid to the page URL. uid is 0 because no user logged
        // in here.
        assertEquals(page + "?os=Android&ai=official&ve_code=6&uid=0", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "周末活动");
        assertEquals("周末活动", ((TextView) web.findViewById(R.id.activity_title)).getText().toString());
        Steps.pull(web.findViewById(R.id.smartLayout));
        // One pull reloads the page exactly once.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // Running the app clock 1000 ms lets the header spring back so it can take another pull.
        AppHost.run(1000);
        // A page that asks for no pull-to-refresh is not reloaded by a pull.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, page + "?disablePullToRefresh=1"));
        Steps.pull(web.findViewById(R.id.smartLayout));
        assertEquals(1, shadowOf(webView).getReloadInvocations());

        // With history to go back to, the back button steps back inside the WebView and leaves the
        // screen open.
        shadowOf(webView).setCanGoBack(true);
        web.findViewById(R.id.activity_back_btn).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.activity_close_btn).performClick();
        assertTrue(web.isFinishing());
        // The page came from a notification, so closing it starts home.
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePagesScriptShowsLoadingCopiesAndOpensLinks() throws Exception {
        // The object registered under that name is the activity itself, so the tests call its jsi
        // methods directly.
        final BaseWebActivity bridge = (BaseWebActivity) shadowOf(webView).getJavascriptInterface("FendedexAppJsInterface");
        fromPage(() -> bridge.jsiShowLoading("提交中"));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("提交中", ((TextView) loading.findViewById(cn.fendedex.base.R.id.tip_view)).getText().toString());
        fromPage(bridge::jsiDestroyLoading);
        assertFalse(loading.isShowing());

        // The copied text is trimmed of its surrounding spaces before it reaches the clipboard.
        fromPage(() -> bridge.jsiCopy(" FD8888 "));
        assertEquals("FD8888", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bridge.jsiGetAppInfo().contains("\"pkg_name\":\"cn.fendedex.jiawawa\""));

        String other = origin("/h5/activity-2.html");
        fromPage(() -> bridge.jsiOpenActivity("jiawawa://open?url=" + Uri.encode(other)));
        assertEquals(other, shadowOf(app()).getNextStartedActivity().getStringExtra("url"));
        fromPage(bridge::jsiClose);
        assertTrue(web.isFinishing());
    }

    @Test
    public void theFileChooserHandsBackEveryPickedFileAFailedLoadShowsTheErrorPictureAndABadCertificateCancels() throws Exception {
        final Uri[][] picked = new Uri[1][];
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, value -> picked[0] = value, null);
        ShadowActivity.IntentForResult chooser = shadowOf(web).getNextStartedActivityForResult();
        // The chooser intent wraps an image picker, passed as its EXTRA_INTENT.
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri first = Uri.parse("content://media/external/images/media/1");
        Uri second = Uri.parse("content://media/external/images/media/2");
        ClipData both = ClipData.newRawUri("", first);
        both.addItem(new ClipData.Item(second));
        // The result's data is the first URI while the clip holds both. The callback gets exactly
        // two entries, so the first is not counted twice.
        Intent result = new Intent().setData(first);
        result.setClipData(both);
        shadowOf(web).receiveResult(chooser.intent, Activity.RESULT_OK, result);
        assertArrayEquals(new Uri[]{first, second}, picked[0]);

        // Nothing picked: the page is told so.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, value -> picked[0] = value, null);
        // A cancelled pick hands the page null.
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(picked[0]);

        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", page);
        // A failed load shows inline HTML based at the asset folder, so 404.jpg resolves to a
        // bundled asset.
        ShadowWebView.LoadDataWithBaseURL error = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", error.baseUrl);
        assertTrue(error.data.contains("<img src=\"404.jpg\">"));
        // open() throws if the asset is missing, failing the test.
        web.getAssets().open("404.jpg").close();

        // A page whose certificate is invalid is only told of, and cancelled.
        final boolean[] proceededCancelled = new boolean[2];
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
            public void proceed() {
                proceededCancelled[0] = true;
            }

            public void cancel() {
                proceededCancelled[1] = true;
            }
        }, null);
        AlertDialog invalid = (AlertDialog) ShadowDialog.getLatestDialog();
        // The warning dialog hides its positive button, so the user can't choose to proceed.
        assertEquals(View.GONE, invalid.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        invalid.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.settle();
        // Only cancel() was called on the handler, never proceed().
        assertArrayEquals(new boolean[]{false, true}, proceededCancelled);
    }
}
