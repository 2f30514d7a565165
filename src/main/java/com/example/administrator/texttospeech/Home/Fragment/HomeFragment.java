/*
 * Drives the home screen: a banner carousel, three feature entries with descriptions from the
 * server, two list tabs, and a paged list of audio rows that can be collected and played.
 * operation builds the presenters and wires the banner, robot picker, list adapter and refresh
 * listeners, and LazyLoad then fills the list and the descriptions. Every reload goes through
 * list, which shares listdata with HomeFragmentAdapter and uses the restarts counter to drop
 * answers to superseded restarts. The adapter calls back into Collection and play with a row
 * position, and play hands the URL to the host activity, whose stop callback clears the rows'
 * playing flags.
 */
package com.example.administrator.texttospeech.Home.Fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseFragment;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.BBListBean;
import com.example.administrator.texttospeech.Bean.FuncDescGetBean;
import com.example.administrator.texttospeech.Bean.RobotTypeListBean;
import com.example.administrator.texttospeech.Home.Activity.AgreementActivity;
import com.example.administrator.texttospeech.Home.Activity.AppActivity;
import com.example.administrator.texttospeech.Home.Activity.AudioSynthesisActivity;
import com.example.administrator.texttospeech.Home.Activity.DraftsActivity;
import com.example.administrator.texttospeech.Home.Activity.MeCollectionActivity;
import com.example.administrator.texttospeech.Home.Activity.MultiplayerSpeechActivity;
import com.example.administrator.texttospeech.Home.Activity.ReportActivity;
import com.example.administrator.texttospeech.Home.Activity.SoundRecordingActivity;
import com.example.administrator.texttospeech.Home.Adapter.HomeFragmentAdapter;
import com.example.administrator.texttospeech.Home.Adapter.RobotAdapter;
import com.example.administrator.texttospeech.Home.Presenter.Activity.AudioSynthesisPresenter;
import com.example.administrator.texttospeech.Home.Presenter.Fragment.HomePresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.Img.PicassoEqualProportionTransformation2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Home tab. The row list is reloaded for whichever tab `type` names, and the robot picker's id
 * goes in `robotTypeId`. Audio playback is delegated to the host, which must be an AppActivity.
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener,OnLoadMoreListener {
    @BindView(R.id.LButton)                                  ImageView LButton;
    @BindView(R.id.RButton)                                  ImageView RButton;
    @BindView(R.id.TitleText)                                TextView TitleText;
    @BindView(R.id.banner)                                   Banner banner;
    @BindView(R.id.bbyyText)                                 TextView bbyyText;
    @BindView(R.id.bbyyxhxText)                              TextView bbyyxhxText;
    @BindView(R.id.znzbText)                                 TextView znzbText;
    @BindView(R.id.znzbxhxText)                              TextView znzbxhxText;
    @BindView(R.id.recyclerView)                             RecyclerView recyclerView;
    @BindView(R.id.listview)                                 ListView listview;
    @BindView(R.id.IScrollView)                              ScrollView IScrollView;
    @BindView(R.id.report_btn)                               RelativeLayout report_btn;
    @BindView(R.id.smartRefreshLayout)                       SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.hechengIntroduceText)                     TextView hechengIntroduceText;
    @BindView(R.id.luzhiIntroduceText)                       TextView luzhiIntroduceText;
    @BindView(R.id.duorenIntroduceText)                      TextView duorenIntroduceText;

    private AudioSynthesisPresenter mAudioSynthesisPresenter;
    private HomePresenter mHomePresenter;

    private HomeFragmentAdapter mHomeFragmentAdapter;

    /**
     * The same list object is handed to HomeFragmentAdapter in operation, so rows change only by
     * mutating it in place and calling notifyDataSetChanged; assigning a new list to the field
     * would leave the adapter showing the old one.
     */
    private List<BBListBean> listdata = new ArrayList<>();

    /**
     * Starts at the first tab's label, matching bbyyText being bolded in operation; the two tab
     * click handlers switch it and list sends it as given to the presenter.
     */
    private String type = "百变样音";
    /**
     * Null until the robot list arrives, and list concatenates it with an empty string, so a
     * request made before then sends the text "null".
     */
    private Long robotTypeId;
    private RobotAdapter mRobotAdapter;


    @Override
    public void operation(View view) {
        report_btn.setVisibility(View.VISIBLE);
        // Both presenters receive the same mCompositeSubscriptions from BaseFragment.
        mHomePresenter = new HomePresenter(getContext(),mCompositeSubscriptions);
        mAudioSynthesisPresenter = new AudioSynthesisPresenter(getContext(),mCompositeSubscriptions);
        LButton.setBackgroundResource(R.mipmap.home_img_collection);
        RButton.setBackgroundResource(R.mipmap.home_img_drafts);
        TitleText.setText("文字转语音");

        // Every banner entry passed to setImages below is rendered through this loader.
        banner.setImageLoader(new BannerImageLoader());
        mHomePresenter.carouselList(new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                // Banner entries, each a map read for "img" and "url" by BannerImageLoader.
                List<Map<String,String>> banners = (List<Map<String,String>>) o;
                banner.setImages(banners);
                banner.start();
            }
        });


        // Keeps the horizontal robot list from taking focus inside the scroll view.
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        mAudioSynthesisPresenter.getAllList(new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                List<RobotTypeListBean> robotTypes = (List<RobotTypeListBean>) o;
                // Preselects the first robot type, so the answer needs at least one entry; get(0)
                // on an empty list throws IndexOutOfBoundsException.
                robotTypeId = robotTypes.get(0).getId();
                // Tapping a robot stores its id and restarts the list with it.
                mRobotAdapter = new RobotAdapter(getContext(),robotTypes, new RobotAdapter.hd() {
                    @Override
                    public void hdff(Long id) {
                        robotTypeId = id;
                        list(true);
                    }
                });
                recyclerView.setAdapter(mRobotAdapter);
            }
        });

        // Initial styling marks the first tab as selected; the tab click handlers swap bold,
        // colour and underline later.
        bbyyText.getPaint().setFakeBoldText(true);
        mHomeFragmentAdapter = new HomeFragmentAdapter(this,listdata);
        listview.setAdapter(mHomeFragmentAdapter);

        smartRefreshLayout.setOnRefreshListener(this);//刷新
        smartRefreshLayout.setOnLoadMoreListener(this);//加载更多
    }



    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_home;
    }

    @OnClick(R.id.report_btn)
    public void report(){
        Intent intent = new Intent(getContext(),ReportActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Loads an entry's image through Picasso, using a proportional transformation built from the
     * target ImageView. A tap on the image opens AgreementActivity with the entry's link and
     * passes "2" to the presenter's Statistics.
     */
    private class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object map, final ImageView imageView) {
            final Map<String,String> entry = (Map<String,String>)map;
            Picasso.with(getContext())
                    .load(entry.get("img"))
                    .transform(new PicassoEqualProportionTransformation2(imageView))
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgreementActivity.startAgreementActivity(getContext(),"首页",entry.get("url"));
                    mHomePresenter.Statistics("2");
                }
            });
        }
    }

    /**
     * Loads the first page and fills the three feature descriptions. The scroll to the top is
     * posted to the view's queue rather than run at once, so it runs after the current pass.
     */
    @Override
    public void LazyLoad() {
        list(true);
        IScrollView.post(new Runnable() {
            @Override
            public void run() {
                IScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });


        mHomePresenter.FuncDescGet(new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                FuncDescGetBean mFuncDescGetBean = (FuncDescGetBean) o;
                // Each description is applied only when the server sent one; a null field keeps
                // the text the layout already shows.
                if (null!=mFuncDescGetBean.getHcyp()){
                    hechengIntroduceText.setText(mFuncDescGetBean.getHcyp());
                }
                if (null!=mFuncDescGetBean.getLzyp()){
                    luzhiIntroduceText.setText(mFuncDescGetBean.getLzyp());
                }
                if (null!=mFuncDescGetBean.getDryylz()){
                    duorenIntroduceText.setText(mFuncDescGetBean.getDryylz());
                }
            }
        });
    }

    @Override
    public void onPause() {
        ((AppActivity)getContext()).stop();
        super.onPause();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Appends the next page; the indicator closes after a fixed 2000 ms delay, not when the
        // request answers.
        list(false);
        refreshLayout.finishLoadMore(2 * 1000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts from the first page; as with load more, the indicator closes after 2000 ms
        // whatever the request does.
        list(true);
        refreshLayout.finishRefresh(2 * 1000);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        MeCollectionActivity.startMeCollectionActivity(getContext());
    }

    @OnClick(R.id.right_button)
    public void right_buttonClick() {
        DraftsActivity.startDraftsActivity(getContext());
    }

    @OnClick(R.id.hechengView)
    public void hechengViewClick() {
        AudioSynthesisActivity.startAudioSynthesisActivity(getContext());
    }

    @OnClick(R.id.luzhiView)
    public void luzhiViewClick() {
        SoundRecordingActivity.startSoundRecordingActivity(getContext());
    }

    @OnClick(R.id.duorenView)
    public void duorenViewClick() {
        MultiplayerSpeechActivity.startMultiplayerSpeechActivity(getContext());
    }

    @OnClick(R.id.bbyyText)
    public void bbyyTextClick() {
        // Switching tabs restarts the list and stops playback, since the rows being cleared are
        // the ones that carried the playing flag.
        type = "百变样音";
        list(true);

        ((AppActivity)getContext()).stop();

        bbyyText.getPaint().setFakeBoldText(true);
        znzbText.getPaint().setFakeBoldText(false);
        bbyyText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText1));
        znzbText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText2));
        bbyyxhxText.setVisibility(View.VISIBLE);
        znzbxhxText.setVisibility(View.GONE);

        // The robot picker is hidden on this tab, but robotTypeId keeps its last value and list
        // still sends it.
        recyclerView.setVisibility(View.GONE);
    }

    @OnClick(R.id.znzbText)
    public void znzbTextClick() {
        type = "智能主播";
        list(true);

        ((AppActivity)getContext()).stop();

        bbyyText.getPaint().setFakeBoldText(false);
        znzbText.getPaint().setFakeBoldText(true);
        bbyyText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText2));
        znzbText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText1));
        bbyyxhxText.setVisibility(View.GONE);
        znzbxhxText.setVisibility(View.VISIBLE);

        // Shows the robot picker whose taps set robotTypeId.
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Counts restarts of the list, so answers to requests made before the latest one are dropped.
     */
    private int restarts;

    /**
     * With sx true, this is a restart: rows are cleared and redrawn empty at once, before the
     * request. With sx false, the next page is appended. Results are appended, except those of a
     * request made before the latest restart, which are dropped.
     */
    private void list(final boolean sx) {
        // A restart bumps the counter and takes its new value, while a load of the next page takes
        // the current one. Example: restarts is 3, a refresh makes it 4 and tags its request 4; a
        // request tagged 3 that answers afterwards fails the check below and is dropped, while a
        // load more started after the refresh is tagged 4 and appended.
        final int restart = sx ? ++restarts : restarts;
        if(sx) {
            listdata.clear();
            mHomeFragmentAdapter.notifyDataSetChanged();
        }
        mHomePresenter.list(sx, type, robotTypeId+"", new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                if(restart != restarts) {
                    return;
                }
                List<BBListBean> listdata2 = (List<BBListBean>)o;
                listdata.addAll(listdata2);
                mHomeFragmentAdapter.notifyDataSetChanged();
                // Only a restart scrolls back to the top; appended pages leave the scroll position
                // as it is.
                if(sx) {
                    IScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            IScrollView.fullScroll(ScrollView.FOCUS_UP);
                        }
                    });
                }
            }
        });
    }

    /**
     * position indexes listdata as the adapter shows it and must be in range. judge is true when
     * the row is not collected (0), so the request collects it; otherwise it uncollects. Example:
     * getIsCollected() 0 gives judge true, and on success the flag becomes 1.
     */
    public void Collection(final int position) {
        final boolean judge = listdata.get(position).getIsCollected() == 0;
        final BBListBean bean = listdata.get(position);
        mHomePresenter.Collection(judge, listdata.get(position).getType(), listdata.get(position).getId(), new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                // The flag flips only after the request succeeds, on the row tapped, even if the list
                // has been reloaded since.
                bean.setIsCollected(judge?1:0);
                mHomeFragmentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Keeps at most one row flagged as playing. Example: row 2 is playing and row 2 is tapped, so
     * judge is false, every flag is cleared and the host gets false; if row 5 is tapped instead,
     * row 2 is cleared, row 5 is set and the host gets true with the URL. If the host throws
     * IOException it is only printed, and the flags stay as set here.
     */
    public void play(String url, int position){
        boolean judge = !listdata.get(position).isJudge();

        for(BBListBean mBBListBean:listdata){
            mBBListBean.setJudge(false);
        }
        listdata.get(position).setJudge(judge);
        mHomeFragmentAdapter.notifyDataSetChanged();

        try {
            ((AppActivity)getContext()).play(url, judge,new AppActivity.PlayCallback() {
                @Override
                public void start() {}
                @Override
                public void stop() {
                    // When the host reports that playback stopped, every row is reset, not just
                    // the one that was started.
                    for(BBListBean mBBListBean:listdata) {
                        mBBListBean.setJudge(false);
                    }
                    mHomeFragmentAdapter.notifyDataSetChanged();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
