package com.example.administrator.texttospeech.Home.Presenter.Activity;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Util.ToastUtil;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * ForgetActivity's two flows: resetting a password by SMS code, and binding a phone to a WeChat/QQ
 * login (which then signs in).
 */
public class ForgetPresenter extends BasePresenter {

    public ForgetPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * Sends a code to {mobile}. For a reset the phone must have an account and the callback gets
     * null; for binding it gets "1" when the phone has an account (bind at once) or "2" when it is
     * new (a password must be set first).
     */
    public void sendResetSmsCode(Map<String, String> map, boolean isResetMode, final Callback callback) {
        post(isResetMode ? "sms/sendResetSmsCode" : "sms/sendBindSmsCode", map, null, new Callback() {
            @Override
            public void getData(Object o) {
                new ToastUtil(context).getToast(false, "验证码已发送").show();
                callback.getData(o);
            }
        });
    }

    /**
     * Sets a new password with {mobile, code, password}, then closes the screen.
     */
    public void resetPassword(Map<String, String> map) {
        post("user/resetPassword", map, null, new Callback() {
            @Override
            public void getData(Object o) {
                new ToastUtil(context).getToast(false, "密码修改成功").show();
                ((Activity) context).finish();
            }
        });
    }

    /**
     * Binds the phone to the WeChat/QQ login ({mobile, code, [password], openid, nickname, headPic,
     * registerType}), keeps the token and closes the screen with RESULT_OK: the SignInActivity then
     * signs in.
     */
    public void bindMobile(Map<String, String> map) {
        post("user/bindMobile", map, null, new Callback() {
            @Override
            public void getData(Object o) {
                SignInPresenter.saveToken(context, ((JSONObject) o).getString("token"));
                Activity activity = (Activity) context;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }
}
