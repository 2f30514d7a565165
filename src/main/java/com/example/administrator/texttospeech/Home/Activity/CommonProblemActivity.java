/*
 * Shows the common-problems page. onCreate sets the title bar, then asks SignInPresenter.Agreement
 * for type "4" and writes the reply into contentText as parsed HTML.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Home.Presenter.Activity.SignInPresenter;
import com.example.administrator.texttospeech.R;

/**
 * 常见问题: the server's common-problems text (agreement type "4").
 */
public class CommonProblemActivity extends BaseActivity {

    ImageView LButton;
    TextView TitleText;
    TextView contentText;

    private SignInPresenter mSignInPresenter;

    public static void startCommonProblemActivity(Context context) {
        context.startActivity(new Intent(context, CommonProblemActivity.class));
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_common_problem;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("常见问题");
        LButton.setImageResource(R.mipmap.home_backw);

        mSignInPresenter = new SignInPresenter(this, mCompositeSubscriptions);
        // The text arrives through the callback, so contentText is only set once the request
        // answers.
        mSignInPresenter.Agreement("4", new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // data + "" turns any object into a String, so a null reply would show the word
                // null. Html.fromHtml renders the tags instead of printing them.
                contentText.setText(Html.fromHtml(data + ""));
            }
        });
    }

    public void left_buttonClick() {
        finish();
    }
}
