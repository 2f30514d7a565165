/*
 * Opens with a title and a content string from the intent extras that startAgreementActivity sets,
 * then shows the content in a WebView with JavaScript and DOM storage on: content starting with
 * http is loaded as an address, anything else as an HTML page.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.R;

/**
 * Shows a page under a title: a web address (starting with http) is loaded, anything else is shown
 * as HTML (agreement texts).
 */
public class AgreementActivity extends BaseActivity {

    ImageView LButton;
    TextView TitleText;
    WebView webview;

    public static void startAgreementActivity(Context context, String title, String content) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_agreement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText(getIntent().getStringExtra("title"));
        LButton.setImageResource(R.mipmap.home_backw);

        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // Links open inside this screen.
        webview.setWebViewClient(new WebViewClient());
        String content = getIntent().getStringExtra("content");
        // A missing extra becomes empty text, so startsWith cannot throw and an empty page is
        // shown.
        if (content == null) {
            content = "";
        }
        // The prefix also matches https addresses.
        if (content.startsWith("http")) {
            webview.loadUrl(content);
        } else {
            // The viewport tag fits the page to the screen width, and the style shrinks any wider
            // image to the page width; with a null base address, relative links have no base to
            // resolve against.
            webview.loadDataWithBaseURL(null, "<head><meta name=\"viewport\" content=\"width=device-width\"/>"
                    + "<style>img{max-width:100% !important;}</style></head>" + content, "text/html", "UTF-8", null);
        }
    }

    public void left_buttonClick() {
        finish();
    }
}
