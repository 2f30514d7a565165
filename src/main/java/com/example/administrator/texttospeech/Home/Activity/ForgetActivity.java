/*
 * Serves two flows on one screen: resetting a forgotten password, and binding a phone number
 * together with the openid, nickname, headPic and registerType passed in the intent. The flow is
 * chosen from the Telephone extra (a null value means reset) and is recorded in the title text,
 * which the click handlers compare against later to decide which branch to take. Requesting a
 * verification code starts a 60-second countdown on a background thread that posts each tick to a
 * Handler and blocks repeat requests until it ends. Submitting checks the phone and code, then
 * resets the password, binds at once, or first gets a password from SetPwdActivity and binds in
 * onActivityResult.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Home.Presenter.Activity.ForgetPresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.RegularUtil;
import com.example.administrator.texttospeech.Util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ForgetActivity extends BaseActivity{

    /**
     * A non-null Telephone opens the bind flow; passing null opens the reset flow.
     */
    public static void startForgetActivity(Context context, String Telephone) {
        Intent intent = new Intent(context, ForgetActivity.class);
        intent.putExtra("Telephone", Telephone);
        context.startActivity(intent);
    }

    /**
     * Casts context to Activity so the result returns to the caller under request code 1; a
     * context that is not an Activity throws ClassCastException.
     */
    public static void startForgetActivity(Context context, String Telephone, String openid, String nickname, String headPic, String registerType) {
        Intent intent = new Intent(context, ForgetActivity.class);
        intent.putExtra("Telephone", Telephone);
        intent.putExtra("openid", openid);
        intent.putExtra("nickname", nickname);
        intent.putExtra("headPic", headPic);
        intent.putExtra("registerType", registerType);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    private ForgetPresenter mForgetPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mForgetPresenter = new ForgetPresenter(this, mCompositeSubscriptions);
        // The title string doubles as the mode flag for the rest of the screen.
        String TitleStr = getIntent().getStringExtra("Telephone") == null ? "忘记密码" : "绑定手机号";
        if ("忘记密码".equals(TitleStr)) {
            // Only the reset flow shows the new-password row.
            pwView.setVisibility(View.VISIBLE);
        }
        TitleText.setText(TitleStr);
        LButton.setImageResource(R.mipmap.home_backw);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_forget;
    }

    public void OkTextClick() {
        if ("".equals(TelephoneEdit.getText() + "")) {
            new ToastUtil(this).getToast(false, "请输入手机号").show();
            return;
        }
        if ("".equals(VerificationCodeEdit.getText() + "")) {
            new ToastUtil(this).getToast(false, "请输入验证码").show();
            return;
        }
        // Written into the field map, which onActivityResult extends later with the password and
        // the intent extras before binding.
        map.put("mobile", TelephoneEdit.getText() + "");
        map.put("code", VerificationCodeEdit.getText() + "");
        if ("忘记密码".equals(TitleText.getText() + "")) {
            //忘记密码
            if ("".equals(XPWEdit.getText() + "")) {
                new ToastUtil(this).getToast(false, "请输入密码").show();
                return;
            }
            // Accepts 8 to 12 characters that pass RegularUtil.isENG_NUM; for example, a
            // 7-character or a 13-character entry shows the format error.
            if (!RegularUtil.isENG_NUM(XPWEdit.getText() + "") || (XPWEdit.getText() + "").length() < 8
                    || (XPWEdit.getText() + "").length() > 12) {
                new ToastUtil(this).getToast(false, "密码格式错误").show();
                return;
            }
            map.put("password", XPWEdit.getText() + "");
            mForgetPresenter.resetPassword(map);
        } else {
            // bindMode starts as "1" and may be replaced by the value the code-request callback
            // returns; "1" binds immediately, and any other value first opens SetPwdActivity to
            // collect a password.
            if ("1".equals(bindMode)) {
                map.put("openid", getIntent().getStringExtra("openid"));
                map.put("nickname", getIntent().getStringExtra("nickname"));
                map.put("headPic", getIntent().getStringExtra("headPic"));
                map.put("registerType", getIntent().getStringExtra("registerType"));
                mForgetPresenter.bindMobile(map);
            } else {
                SetPwdActivity.startSetPwdActivity(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Binding happens only for request 100 with result 2, which carries the password under
        // "pwd"; any other result leaves map unchanged.
        if (resultCode == 2 && requestCode == 100) {
            map.put("password", data.getStringExtra("pwd"));
            map.put("openid", getIntent().getStringExtra("openid"));
            map.put("nickname", getIntent().getStringExtra("nickname"));
            map.put("headPic", getIntent().getStringExtra("headPic"));
            map.put("registerType", getIntent().getStringExtra("registerType"));
            mForgetPresenter.bindMobile(map);
        }
    }

    public void VerificationCodeTextClick() {
        // CodeJudge is false while a countdown is running, so taps during that time are ignored.
        if (!CodeJudge)
            return;
        if ("".equals(TelephoneEdit.getText() + "")) {
            new ToastUtil(this).getToast(false, "请输入手机号").show();
            return;
        }
        // A local map separate from the field, so the code request leaves the submit data
        // untouched.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", TelephoneEdit.getText() + "");
        // The boolean tells the presenter which flow the code is for; when the presenter calls
        // back, a non-null value replaces bindMode and then the countdown starts.
        mForgetPresenter.sendResetSmsCode(map, "忘记密码".equals(TitleText.getText() + ""), new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                if (object != null) {
                    bindMode = object + "";
                }
                StyleCodeText();
            }
        });
    }

    public void left_buttonClick() {
        this.finish();
    }

    private void StyleCodeText() {
        // Cleared immediately on the calling thread so a second tap cannot start another
        // countdown; only the last tick sets it back to true.
        CodeJudge = false;
        // Bound to the looper of the thread that calls StyleCodeText; the posted ticks change
        // views, so that thread must be the main thread.
        Handler handler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts down from 60 and posts each tick after a one-second sleep, so the label
                // reads 60s down to 2s, and the final tick (i == 1) restores the button text.
                for (int i = 60; i > 0; i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // unbind nulls this view, so a screen that has gone away ends the loop
                        // early.
                        if (VerificationCodeText == null)
                            return;
                        int finalI = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again on the main thread because the view can be unbound
                                // between the post and the run.
                                if (VerificationCodeText == null)
                                    return;
                                if (finalI == 1) {
                                    VerificationCodeText.setTextColor(getResources().getColor(R.color.HomeActivityForgetTextColor1));
                                    VerificationCodeText.setText("获取验证码");
                                    CodeJudge = true;
                                } else {
                                    VerificationCodeText.setTextColor(getResources().getColor(R.color.HomeActivityForgetTextColor3));
                                    VerificationCodeText.setText(finalI + "s");
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        }).start();
    }

    /**
     * Defaults to "1", meaning bind directly unless the code-request callback supplies another
     * value.
     */
    private String bindMode = "1";

    private Map<String, String> map = new HashMap<>();

    /**
     * volatile, so a value written on one thread is seen by reads on another.
     */
    private volatile boolean CodeJudge = true;

    /**
     * These fields are set by ForgetActivity_ViewBinding and nulled by its unbind.
     */
    TextView TitleText;

    ImageView LButton;

    TextView VerificationCodeText;

    TextView TelephoneEdit;

    TextView VerificationCodeEdit;

    View pwView;

    TextView XPWEdit;

}
