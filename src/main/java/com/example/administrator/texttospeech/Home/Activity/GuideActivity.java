/*
 * Shows a three-page intro in a ViewPager. Every page view is inflated up front and handed to a
 * PagerAdapter that only adds and removes them. The last page's GoText asks AdvertisementPresenter
 * for an ad. A null result opens SignInActivity, any other result opens AdvertisementActivity, and
 * the guide finishes in both cases.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Home.Presenter.Activity.AdvertisementPresenter;
import com.example.administrator.texttospeech.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {


    /**
     * Created in onCreate after the pages are built; it is used only from the GoText click, which
     * cannot happen before onCreate returns.
     */
    private AdvertisementPresenter mAdvertisementPresenter;

    ViewPager MeViewPage;

    public static void startGuideActivity(Context mContext) {
        Intent intent = new Intent(mContext, GuideActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    public int intiLayout() {
        return R.layout.home_activity_guide;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MeViewPage.setAdapter(new ViewPageAdapter(setView()));

        mAdvertisementPresenter = new AdvertisementPresenter(this, mCompositeSubscriptions);
    }


    /**
     * Builds the three pages from one layout, filling each by its index. Pages 0 and 1 set a
     * picture, a text and a dot image. Page 2 keeps the layout's own picture, hides the dot image
     * and shows GoText instead.
     */
    private List<View> setView() {
        List<View> list = new ArrayList<>();
        View mView;
        ImageView img;
        TextView ContentText;
        ImageView DianImg;
        TextView GoText;
        for (int index = 0; index < 3; index++) {
            // Inflating with a null parent leaves the view unattached; the adapter attaches it
            // when the pager asks for that page.
            mView = LayoutInflater.from(this).inflate(R.layout.home_view_guide, null);
            img = (ImageView) mView.findViewById(R.id.img);
            ContentText = (TextView) mView.findViewById(R.id.ContentText);
            DianImg = (ImageView) mView.findViewById(R.id.DianImg);
            GoText = (TextView) mView.findViewById(R.id.GoText);
            switch (index) {
                case 0:
                    img.setImageResource(R.drawable.home_pic1);
                    ContentText.setText("专业级语音合成软件");
                    DianImg.setImageResource(R.mipmap.home_guide01);
                    break;
                case 1:
                    img.setImageResource(R.drawable.home_pic2);
                    ContentText.setText("男声 女声 童声 英文 方言 \n\n几十种声音任你选择");
                    DianImg.setImageResource(R.mipmap.home_guide02);
                    break;
                case 2:
                    ContentText.setText("多角色语音合成\n\n可添加背景音乐");
                    DianImg.setVisibility(View.GONE);
                    GoText.setVisibility(View.VISIBLE);
                    GoText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            mAdvertisementPresenter.ad(new BasePresenter.Callback() {
                                @Override
                                public void getData(Object object) {
                                    // Same routing as in MainActivity: null means there is no ad,
                                    // so sign-in comes next.
                                    if (object == null) {
                                        Intent mIntent = new Intent(GuideActivity.this, SignInActivity.class);
                                        startActivity(mIntent);
                                    } else {
                                        AdvertisementActivity.StartAdvertisementActivity(GuideActivity.this);
                                    }
                                    // finish runs after either start so the guide is not left on
                                    // the back stack.
                                    finish();
                                }
                            });
                        }
                    });
                    break;

            }
            list.add(mView);
        }
        return list;
    }


    /**
     * Serves a fixed list of views that are already built; the count is the list size, three here,
     * and each view is its own key object.
     */
    private class ViewPageAdapter extends PagerAdapter {
        private List<View> views;

        public ViewPageAdapter(List<View> views) {
            this.views = views;
        }


        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is added to the pager and also returned, so isViewFromObject can match it
            // by identity.
            container.addView(views.get(position));// 添加条目
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view only detaches it; it stays in the list and is added again when the
            // page comes back.
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
