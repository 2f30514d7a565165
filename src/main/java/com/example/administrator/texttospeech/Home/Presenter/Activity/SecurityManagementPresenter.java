package com.example.administrator.texttospeech.Home.Presenter.Activity;

import android.app.Activity;
import android.content.Context;

import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Util.ToastUtil;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * The security screen's password change by SMS code.
 */
public class SecurityManagementPresenter extends BasePresenter {

    public SecurityManagementPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * Sends a reset code to {mobile}.
     */
    public void sendResetSmsCode(Map<String, String> map, final Callback callback) {
        post("sms/sendResetSmsCode", map, null, new Callback() {
            @Override
            public void getData(Object o) {
                new ToastUtil(context).getToast(false, "验证码已发送").show();
                callback.getData(o);
            }
        });
    }

    /**
     * Sets the new password with {mobile, code, password}, then closes the screen.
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
}
