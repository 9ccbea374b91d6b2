/*
 * Shows a web page in a WebView on a screen with a back button. The static start method packs a
 * URL, a title and a logo id into an Intent, and onCreate builds the WebView and loads the URL it
 * reads back from that Intent. Page titles reported by the WebChromeClient become the activity
 * title, and load errors show a short toast. Links whose URL starts with either of two prefixes
 * are loaded again in the same WebView. Each lifecycle method logs its current stack trace, and
 * onDestroy destroys the WebView before handing off to the superclass.
 */
package com.zalrevan.exquisites.messenger.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalrevan.exquisites.messenger.R;
import com.obnolix.z.appouters.StringDecoder;
import com.obnolix.util.BaseActivity;

public class ExquisiteAppActivity extends BaseActivity {

    /**
     * The three extra keys share one decoded prefix and differ only in the appended digit 0, 1 or
     * 2. start and onCreate must use these same constants for the values to be found again.
     */
    private static final String urlExtraKey = StringDecoder.decrypt("") + 0;
    private static final String titleExtraKey = StringDecoder.decrypt("") + 1;
    private static final String logoExtraKey = StringDecoder.decrypt("") + 2;

    private FrameLayout adContainer;
    private WebView webView;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the caller pass a context that is not an Activity, such as an
     * application or service context. Without the flag, Android can refuse such a start.
     */
    public static void start(Context context, String url, String title, int logoId) {
        Intent intent = new Intent(context, ExquisiteAppActivity.class);
        intent.putExtra(urlExtraKey, url);
        intent.putExtra(titleExtraKey, title);
        intent.putExtra(logoExtraKey, logoId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        try
        {
            // A fresh Throwable records the call path into this method, and its stack trace is
            // logged. Any exception thrown while logging is printed and swallowed, so the activity
            // start is not undone.
            Log.d(
                    StringDecoder.decrypt(""),
                    Log.getStackTraceString(new Throwable()));
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home (up) button finishes the activity, but the call still falls through to the
            // superclass, whose result is returned.
            case android.R.id.home:
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appwebview);
        ImageView backView = (ImageView) findViewById(R.id.ic_back);
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        webView = (WebView) findViewById(R.id.app_webview);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        WebSettings webSettings = webView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            // The app cache is pointed at the activity's cache directory and turned on only when
            // that directory is available.
            if (getCacheDir() != null) {
                String cachePath = getCacheDir().getAbsolutePath();
                webSettings.setAppCachePath(cachePath);
                webSettings.setAppCacheEnabled(true);
            }

            webSettings.setDomStorageEnabled(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setSupportZoom(true);
            webSettings.setAllowContentAccess(false);
        }

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports replaces the activity title, so the title follows
                // navigation inside the WebView.
                setTitle(title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            @SuppressLint("WrongConstant")
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


            @Override
            @SuppressLint("WrongConstant")
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // A short toast with a fixed decoded message appears on each reported load error,
                // and the page is left as it is.
                Toast.makeText(ExquisiteAppActivity.this, StringDecoder.decrypt(""), Toast.LENGTH_SHORT).show();
            }
            //true - the current WebView deal with the URL address
            //false - the current WebView take no heed
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView this method handled the load. URLs matching
                // either prefix are loaded here explicitly, while all other URLs get the default
                // WebViewClient answer, and so do null or empty ones.
                boolean result = true;
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith(StringDecoder.decrypt("")) || url.startsWith(StringDecoder.decrypt(""))) {
                        view.loadUrl(url);
                    } else {
                        result = super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    result = super.shouldOverrideUrlLoading(view, url);
                }
                return result;
            }
        });

        Intent intent = getIntent();
        // The URL comes from the extra written by start. The title and logo extras are not read
        // anywhere in this class.
        webView.loadUrl(intent.getStringExtra(urlExtraKey));
        try
        {
            Log.d(
                    StringDecoder.decrypt(""),
                    Log.getStackTraceString(new Throwable()));
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        try
        {
            Log.d(
                    StringDecoder.decrypt(""),
                    Log.getStackTraceString(new Throwable()));
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        try
        {
            Log.d(
                    StringDecoder.decrypt(""),
                    Log.getStackTraceString(new Throwable()));
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // The WebView is destroyed before super.onDestroy runs, while the activity is still being
        // torn down.
        webView.destroy();
        super.onDestroy();
    }

}
