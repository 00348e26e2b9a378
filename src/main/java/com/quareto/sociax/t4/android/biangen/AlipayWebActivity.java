/*
 * Shows a web page whose address comes from the "url" intent extra. JavaScript is enabled, file
 * access from the page is turned off and built-in zoom controls are shown. AlipayWebClient makes
 * every link load inside the same WebView.
 */
package com.quareto.sociax.t4.android.biangen;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.video.BaseActivity;

public class AlipayWebActivity extends BaseActivity {
    @BindView(R.id.web_alipay)
    WebView mWebAlipay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_web);
        ButterKnife.bind(this);
        WebSettings settings = mWebAlipay.getSettings();
        //支持JS
        settings.setJavaScriptEnabled(true);
        //设置不可访问本地文件
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //设置支持缩放
        settings.setBuiltInZoomControls(true);
        // A missing "url" extra makes getStringExtra return null, which is passed straight to
        // loadUrl.
        mWebAlipay.loadUrl(getIntent().getStringExtra("url"));
        mWebAlipay.setWebViewClient(new AlipayWebClient());
    }
    /**
     * Loads each requested URL into the same view and returns true, so the WebView itself handles
     * the navigation instead of the system opening another app.
     */
    private class AlipayWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
