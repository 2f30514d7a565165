/*
 * Builds the about screen on start: it fills the title bar, shows the installed version name, then
 * asks the server for agreement text type "3" and renders it as HTML when the answer arrives; the
 * back button closes the screen.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Home.Presenter.Activity.SignInPresenter;
import com.example.administrator.texttospeech.R;

/**
 * 关于我们: the app's version and the server's about text (agreement type "3").
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * The four view fields are filled by AboutUsActivity_ViewBinding and nulled by its unbind, so
     * they must be bound before onCreate touches them.
     */
    ImageView LButton;
    TextView TitleText;
    TextView versionText;
    TextView contentText;

    private SignInPresenter mSignInPresenter;

    public static void startAboutUsActivity(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_about_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("关于我们");
        LButton.setImageResource(R.mipmap.home_backw);
        try {
            // The version comes from the installed package, so it follows the build, not the
            // server.
            versionText.setText("当前版本：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mSignInPresenter = new SignInPresenter(this, mCompositeSubscriptions);
        mSignInPresenter.Agreement("3", new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // data + "" turns the result into text first, so any object prints through its
                // toString and a null prints as the word null.
                contentText.setText(Html.fromHtml(data + ""));
            }
        });
    }

    public void left_buttonClick() {
        finish();
    }
}
