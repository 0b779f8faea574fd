/*
 * Shows the bundled help page in a WebView, picking the Chinese or English asset from the device
 * language. `init` wires the back button and turns on JavaScript, DOM storage and database
 * storage. It disables caching and installs a client that sends link taps outside the WebView.
 * While a page loads, network images are blocked and a loading indicator shows.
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

public class AppHelpActivity extends BaseActivity {
    ActivityAppVersionBinding binding;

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
        // LOAD_NO_CACHE ignores cached copies, so the asset is read fresh each time.
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The page can close this screen by navigating to "tel:back".
                if (url.equals("tel:back")) {
                    finish();
                    return true;
                }
                // Any other link goes to the system as an ACTION_VIEW intent. If no app can handle
                // it, the exception is only printed. Returning true keeps the WebView itself from
                // loading the link.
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
                // Skips UI work once the activity is finishing, so no loading dialog appears on a
                // closing screen.
                if (isFinishing()) {
                    return;
                }
                // Network images stay blocked until `onPageFinished` lifts the block, so the text
                // renders first.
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
        // `getLanguage` returns codes like "zh" or "en". "zh" selects cn/help.html; every other
        // language, e.g. "fr", falls back to the English page.
        if (language.contains("zh") || language.contains("ZH")) {
            binding.webView.loadUrl("file:///android_asset/cn/help.html");
        } else {
            binding.webView.loadUrl("file:///android_asset/en/help.html");
        }
    }
}
