package com.example.administrator.texttospeech.Home.Presenter.Activity;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * Registration: the agreement texts, the SMS code, and the new account, which is then signed in.
 */
public class RegisterPresenter extends BasePresenter {

    public RegisterPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * The agreement text (HTML): "1" user agreement, "2" privacy policy.
     */
    public void Agreement(String type, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        post("app/agreement", map, null, callback);
    }

    /**
     * Sends the registration code to {mobile}.
     */
    public void sendRegisterSmsCode(Map<String, String> map, final Callback callback) {
        post("sms/sendRegisterSmsCode", map, null, new Callback() {
            @Override
            public void getData(Object o) {
                new ToastUtil(context).getToast(false, "验证码已发送").show();
                callback.getData(o);
            }
        });
    }

    /**
     * Registers {mobile, code, password} and signs the new account in.
     */
    public void register(Map<String, String> map) {
        post("user/register", map, null, new Callback() {
            @Override
            public void getData(Object o) {
                new ToastUtil(context).getToast(false, "注册成功").show();
                new SignInPresenter(context, mCompositeSubscription).updateUserDao(((JSONObject) o).getString("token"), "", "");
            }
        });
    }
}
