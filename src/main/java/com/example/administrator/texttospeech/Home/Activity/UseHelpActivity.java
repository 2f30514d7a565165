/*
 * Shows help content in a WebView, either as a page loaded from an address or as HTML passed in
 * through the "content" extra. JavaScript, app cache and DOM storage are turned on, and cached
 * copies are preferred over the network. Any load that hits an SSL error is cancelled.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.R;

import butterknife.BindView;
import butterknife.OnClick;

public class UseHelpActivity extends BaseActivity {
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * The one string carries either the help HTML or its address; onCreate decides which by its
     * prefix.
     */
    public static void startUseHelpActivity(Context context, String content) {
        Intent intent = new Intent(context, UseHelpActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("使用帮助");
        LButton.setImageResource(R.mipmap.home_backw);

        // Text that doesn't start with "http" is loaded as HTML, with images capped at screen
        // width, even when its markup holds web addresses. Text starting with "http" is a URL.
        if (getIntent().getStringExtra("content").indexOf("http") != 0) {
            // With a null base URL the page is treated as about:blank, so relative links and
            // images in the HTML have no site to resolve against.
            webview.loadDataWithBaseURL(null, "<head><style>img{max-width:100% !important;}</style></head>" + getIntent().getStringExtra("content"), "text/html", "UTF-8", null);
        } else {
            webview.loadUrl(getIntent().getStringExtra("content"));
        }
        //启用JavaScript
        webview.getSettings().setJavaScriptEnabled(true);

        // 启用缓存
        webview.getSettings().setAppCacheEnabled(true);
        //设置Cache的模式
        webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //Dom存储 允许访问HTML5提供的DOM存储
        webview.getSettings().setDomStorageEnabled(true);
        // Setting a client keeps link navigation inside this WebView. Its only override cancels a
        // load that hits an SSL error instead of continuing it.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                handler.cancel();
            }
        });
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_use_help;
    }
}
