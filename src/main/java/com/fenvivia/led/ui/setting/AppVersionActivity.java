/*
 * Loads the bundled help page in a WebView under the `help_link` title, choosing the Chinese or
 * English asset by device language. `init` wires back, configures JavaScript, DOM and database
 * storage with caching off, and installs a client. That client hands every link except "tel:back"
 * to external apps. While a page loads, network images are blocked and a loading indicator is
 * shown.
 */
package com.fenvivia.led.ui.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.library.activity.BaseActivity;
import com.fenvivia.led.R;
import com.fenvivia.led.databinding.ActivityAppVersionBinding;

import java.util.Locale;

public class AppVersionActivity extends BaseActivity {
    ActivityAppVersionBinding  binding;

    @Override
    protected View getView() {
        this.binding = ActivityAppVersionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        binding.btnBack.setOnClickListener(this);
        binding.titleView.setText(R.string.help_link);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setDatabaseEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.setBackgroundColor(getColor(R.color.transparent));
        // With LOAD_NO_CACHE the page is reloaded from the asset rather than a cached copy.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigating to "tel:back" from the page closes the activity.
                if (url.equals("tel:back")) {
                    finish();
                    return true;
                }
                // Other links become ACTION_VIEW intents. A failure to start one is printed and
                // ignored. Returning true stops the WebView from loading the link in place.
                try {
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Does nothing once the activity is finishing, avoiding a loading dialog on a
                // closing screen.
                if (isFinishing()) {
                    return;
                }
                // Images stay blocked until `onPageFinished` re-enables them, so the text appears
                // before images load.
                binding.webView.getSettings().setBlockNetworkImage(true);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isFinishing()) {
                    return;
                }

                binding.webView.getSettings().setBlockNetworkImage(false);
                dismissLoading();
            }
        });

        String language = Locale.getDefault().getLanguage();
        // A language code containing "zh" loads cn/help.html; any other code, such as "de", loads
        // the English page.
        if (language.contains("zh") || language.contains("ZH")) {
            binding.webView.loadUrl("file:///android_asset/cn/help.html");
        } else {
            binding.webView.loadUrl("file:///android_asset/en/help.html");
        }
    }
}
