/*
 * Shows either a remote page or a supplied HTML fragment in a WebView under a title bar. Callers
 * use open or openContent, which put the title plus url or content into a Bundle; onGetBundle
 * copies these into fields that init reads. init configures the WebView, picks the source by
 * whether content is empty, and installs a client that sends every link to an external viewer and
 * toggles the loading indicator and network-image blocking around each page load.
 */
package com.fenvivia.led.ui.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.library.R;
import com.library.activity.BaseActivity;
import com.library.utils.StringUtil;
import com.fenvivia.led.databinding.ActivityAppVersionBinding;

public class WebviewActivity extends BaseActivity {
    private String url;
    private String title;
    private String content;

    /**
     * Leaves content unset, so init takes the URL branch.
     */
    public static void open(BaseActivity activity, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        activity.startActivity(bundle, WebviewActivity.class);
    }

    /**
     * Leaves url unset; a non-empty content makes init render it as HTML instead.
     */
    public static void openContent(BaseActivity activity, String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        activity.startActivity(bundle, WebviewActivity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        url = bundle.getString("url");
        title = bundle.getString("title");
        content = bundle.getString("content");
    }

    ActivityAppVersionBinding binding;

    @Override
    protected View getView() {
        binding = ActivityAppVersionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        binding.titleView.setText(title);
        binding.btnBack.setOnClickListener(this);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setDatabaseEnabled(true);
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        binding.webView.getSettings().setAllowFileAccess(true);// 加载本地文件
        binding.webView.setBackgroundColor(getColor(R.color.transparent));
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link tel:back closes this page instead of being dispatched as a dial intent.
                if (url.equals("tel:back")) {
                    finish();
                    return true;
                }
                // Every other link goes to whatever app handles ACTION_VIEW, and true is returned
                // in both branches so the WebView itself never navigates; a failure such as no app
                // matching the scheme is caught and printed.
                try {
                    //处理否则设备没有对应应用而崩溃
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Callbacks arriving while the activity is finishing skip all UI work.
                if (isFinishing()) {
                    return;
                }
                // Network images stay blocked while a page loads and are released in
                // onPageFinished along with the loading indicator.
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
        // The indicator is already up before the first callback arrives.
        showLoading();
        // Content takes priority: the URL is loaded only when content is empty; otherwise content
        // is wrapped in a page whose style forces text in html, p, div and span to white, with an
        // empty base URL.
        if (StringUtil.isEmpty(content)) {
            binding.webView.loadUrl(url);
        } else {
            //字体颜色改为白色
            binding.webView.loadDataWithBaseURL("",
                    "<html><style>html,p,div,span{color:white !important;}</style><body>" + content + "</body></html>",
                    "text/html", "UTF-8", "");
        }
    }


    @Override
    public void onClick(View v) {
        // Only the back button is given this listener in init.
        if (v.getId() == com.fenvivia.led.R.id.btn_back) {
            finish();
        }
    }

}
