/*
 * Runs the start-up ad: it asks the server for an ad and leaves at once when there is none;
 * otherwise it loads the image and counts down once a second on the main thread's handler before
 * moving to SignInActivity. The skip tap, the end of the countdown and the no-ad case all go
 * through goOn, which acts only once.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Home.Presenter.Activity.AdvertisementPresenter;
import com.example.administrator.texttospeech.R;
import com.squareup.picasso.Picasso;

/**
 * The start-up ad: shows the server's ad image with a 跳过 countdown, then goes on to signing in
 * after 3 s or on 跳过.
 */
public class AdvertisementActivity extends BaseActivity {
    /**
     * Whole seconds shown: with 3 the text reads 跳过 3 when the ad arrives, then 跳过 2, then 跳过 1,
     * and the third tick, 3 s after the ad arrived, leaves.
     */
    private static final int SECONDS = 3;

    ImageView adImg;
    TextView skipText;

    private AdvertisementPresenter mAdvertisementPresenter;
    private final Handler handler = new Handler();
    private int left = SECONDS;
    /**
     * Set by the first goOn, so a skip tap and a tick arriving together open SignInActivity just
     * once.
     */
    private boolean gone = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Decrement before the check: the tick at left 1 reaches 0 and leaves instead of
            // showing 跳过 0.
            left--;
            if (left <= 0) {
                goOn();
            } else {
                skipText.setText("跳过 " + left);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static void StartAdvertisementActivity(Context context) {
        context.startActivity(new Intent(context, AdvertisementActivity.class));
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_advertisement;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdvertisementPresenter = new AdvertisementPresenter(this, mCompositeSubscriptions);
        mAdvertisementPresenter.ad(new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                if (o == null) {
                    goOn();
                    return;
                }
                JSONObject ad = (JSONObject) o;
                String img = ad.getString("img");
                // An empty or missing img keeps the layout's image, but the countdown still runs.
                if (img != null && !"".equals(img)) {
                    Picasso.with(AdvertisementActivity.this).load(img).into(adImg);
                }
                skipText.setText("跳过 " + left);
                handler.postDelayed(tick, 1000);
            }
        });
    }

    public void skipTextClick() {
        goOn();
    }

    /**
     * Opens the sign-in screen and closes this one, once.
     */
    private void goOn() {
        if (gone) {
            return;
        }
        gone = true;
        handler.removeCallbacks(tick);
        startActivity(new Intent(this, SignInActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending tick so it cannot run on a destroyed screen.
        handler.removeCallbacks(tick);
        super.onDestroy();
    }
}
