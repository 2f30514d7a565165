package com.example.administrator.texttospeech.Home.Presenter.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Constants;
import com.example.administrator.texttospeech.Home.Activity.AppActivity;
import com.example.administrator.texttospeech.Home.Activity.ForgetActivity;
import com.example.administrator.texttospeech.Home.Activity.SignInActivity;

import java.util.HashMap;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * Signing in: by the token kept on the device, by phone and password, by WeChat or QQ (an account
 * without a phone goes through ForgetActivity's bind mode first), and the agreement texts. Once
 * signed in, the token is kept in Constants and on the device and the app opens AppActivity.
 */
public class SignInPresenter extends BasePresenter {
    private static final String PREFS = "user";
    private static final String TOKEN = "token";

    public SignInPresenter(Context context, CompositeSubscription mCompositeSubscription) {
        super(context, mCompositeSubscription);
    }

    /**
     * Signs in with the token kept on the device, if the server still knows it: then AppActivity.
     * A token the server refuses is forgotten and the user stays here.
     */
    public void userDao() {
        final String token = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(TOKEN, null);
        if (token == null) {
            return;
        }
        Constants.getConstants().setToken(token);
        post("user/checkToken", null, null, new Callback() {
            @Override
            public void getData(Object o) {
                updateUserDao(token, "", "");
            }
        }, new Callback() {
            @Override
            public void getData(Object o) {
                forgetToken(context);
            }
        });
    }

    /**
     * Phone and password login.
     */
    public void login(Map<String, String> map) {
        post("user/login", map, null, new Callback() {
            @Override
            public void getData(Object o) {
                updateUserDao(((JSONObject) o).getString("token"), "", "");
            }
        });
    }

    /**
     * WeChat login by openid. The callback gets {token} when the account exists; an account
     * without a phone opens ForgetActivity's bind mode instead (its result comes back to the
     * SignInActivity under request code 1).
     */
    public void wxlogin(Map<String, String> map, Callback callback) {
        otherLogin("user/wxlogin", map, callback);
    }

    /**
     * QQ login, as wxlogin.
     */
    public void qqlogin(Map<String, String> map, Callback callback) {
        otherLogin("user/qqlogin", map, callback);
    }

    private void otherLogin(String path, Map<String, String> map, final Callback callback) {
        post(path, map, null, new Callback() {
            @Override
            public void getData(Object o) {
                JSONObject data = (JSONObject) o;
                if (data.getString("token") != null) {
                    callback.getData(data);
                } else {
                    ForgetActivity.startForgetActivity(context, "", data.getString("openid"), data.getString("nickname"),
                            data.getString("headPic"), data.getString("registerType"));
                }
            }
        });
    }

    /**
     * Keeps the token (in Constants and on the device) and opens AppActivity in a new task, so back
     * does not return to signing in.
     */
    public void updateUserDao(String token, String s, String s1) {
        saveToken(context, token);
        Intent intent = new Intent(context, AppActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * The agreement texts (HTML): "1" user agreement, "2" privacy policy, "3" about us, "4" common
     * problems.
     */
    public void Agreement(String type, Callback callback) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        post("app/agreement", map, null, callback);
    }

    /**
     * Keeps the token in Constants and on the device.
     */
    public static void saveToken(Context context, String token) {
        Constants.getConstants().setToken(token);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(TOKEN, token).apply();
    }

    /**
     * Forgets the token and the user (Constants and device).
     */
    public static void forgetToken(Context context) {
        Constants.getConstants().setToken(null);
        Constants.getConstants().setmUserDataBean(null);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(TOKEN).apply();
    }

    /**
     * Forgets the token and opens SignInActivity without auto-login, in a new task.
     */
    public static void signOut(Context context) {
        forgetToken(context);
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra("notoken", "notoken");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
