package com.example.administrator.texttospeech.Base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.texttospeech.Constants;
import com.example.administrator.texttospeech.Util.ToastUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Talks to the back-end server: each call posts its fields (and the user's token) to
 * Constants.getBaseUrl() + path; the reply is {code, msg, data}, code 0 meaning success. On
 * success the callback gets data (converted to the type asked for, or null) on the main thread;
 * otherwise the message is shown and the callback is not called.
 */
public class BasePresenter {
    public interface Callback {
        void getData(Object o);
    }

    interface Api {
        @FormUrlEncoded
        @POST
        Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, String> fields);

        @Multipart
        @POST
        Observable<ResponseBody> upload(@Url String url, @PartMap Map<String, RequestBody> fields, @Part List<MultipartBody.Part> files);
    }

    private static Api api;
    private static String apiBaseUrl;

    protected Context context;
    protected CompositeSubscription mCompositeSubscription;

    public BasePresenter(Context context, CompositeSubscription mCompositeSubscription) {
        this.context = context;
        this.mCompositeSubscription = mCompositeSubscription;
    }

    private static synchronized Api api() {
        String baseUrl = Constants.getConstants().getBaseUrl();
        if (api == null || !baseUrl.equals(apiBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(300, TimeUnit.SECONDS)
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(Api.class);
            apiBaseUrl = baseUrl;
        }
        return api;
    }

    /**
     * The fields with the token added and null values left out.
     */
    private static Map<String, String> fields(Map<String, ?> params) {
        Map<String, String> fields = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (e.getValue() != null) {
                    fields.put(e.getKey(), e.getValue() + "");
                }
            }
        }
        String token = Constants.getConstants().getToken();
        if (token != null) {
            fields.put("token", token);
        }
        return fields;
    }

    /**
     * Posts a form. type is what data becomes (a bean class or a TypeReference's type); with null
     * the callback gets data as parsed JSON (a JSONObject, a JSONArray or a plain value).
     */
    protected void post(String path, Map<String, ?> params, Type type, Callback callback) {
        post(path, params, type, callback, null);
    }

    /**
     * As post, and failure (when given) is called with null after a failed call, for callers that
     * must go on either way.
     */
    protected void post(String path, Map<String, ?> params, Type type, Callback callback, Callback failure) {
        subscribe(api().post(path, fields(params)), type, callback, failure);
    }

    /**
     * Posts a multipart form: the fields, then each file under its part name (the same name may
     * come several times).
     */
    protected void upload(String path, Map<String, ?> params, List<Map.Entry<String, File>> files, Type type, Callback callback) {
        Map<String, RequestBody> parts = new HashMap<>();
        for (Map.Entry<String, String> e : fields(params).entrySet()) {
            parts.put(e.getKey(), RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), e.getValue()));
        }
        List<MultipartBody.Part> fileParts = new ArrayList<>();
        for (Map.Entry<String, File> f : files) {
            if (f.getValue() != null && f.getValue().isFile()) {
                fileParts.add(MultipartBody.Part.createFormData(f.getKey(), f.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), f.getValue())));
            }
        }
        subscribe(api().upload(path, parts, fileParts), type, callback, null);
    }

    private void subscribe(Observable<ResponseBody> call, final Type type, final Callback callback, final Callback failure) {
        mCompositeSubscription.add(call
                .map(new Func1<ResponseBody, JSONObject>() {
                    @Override
                    public JSONObject call(ResponseBody body) {
                        try {
                            return JSON.parseObject(body.string());
                        } catch (java.io.IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        new ToastUtil(context).getToast(false, "网络错误，请稍后重试").show();
                        if (failure != null) {
                            failure.getData(null);
                        }
                    }

                    @Override
                    public void onNext(JSONObject reply) {
                        if (reply.getIntValue("code") != 0) {
                            new ToastUtil(context).getToast(false, reply.getString("msg")).show();
                            if (failure != null) {
                                failure.getData(null);
                            }
                            return;
                        }
                        Object data = reply.get("data");
                        if (data != null && type != null) {
                            data = JSON.parseObject(JSON.toJSONString(data), type);
                        }
                        if (callback != null) {
                            callback.getData(data);
                        }
                    }
                }));
    }
}
