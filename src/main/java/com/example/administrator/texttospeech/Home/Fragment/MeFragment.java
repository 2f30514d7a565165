/*
 * Builds the profile tab: operation creates two presenters that share the fragment's
 * mCompositeSubscriptions and gives the banner its own image loader. LazyLoad calls UserStyle,
 * which dereferences mMePresenter, so operation must have run first. UserStyle asks MePresenter
 * for carousel items and user details, fills the banner and header views from the callbacks, and
 * stores the parsed user in the Constants singleton. Click handlers, wired up by the generated
 * binding, open other screens, show share and logout dialogs, clear the cache, or fetch agreement
 * text through SignInPresenter before opening it.
 */
package com.example.administrator.texttospeech.Home.Fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.texttospeech.Base.BaseFragment;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.CarouselListBean;
import com.example.administrator.texttospeech.Bean.UserDataBean;
import com.example.administrator.texttospeech.Constants;
import com.example.administrator.texttospeech.Home.Activity.AboutUsActivity;
import com.example.administrator.texttospeech.Home.Activity.AgreementActivity;
import com.example.administrator.texttospeech.Home.Activity.BuyingMembersActivity;
import com.example.administrator.texttospeech.Home.Activity.CommonProblemActivity;
import com.example.administrator.texttospeech.Home.Activity.ConsumptionActivity;
import com.example.administrator.texttospeech.Home.Activity.DraftsActivity;
import com.example.administrator.texttospeech.Home.Activity.FeedbackActivity;
import com.example.administrator.texttospeech.Home.Activity.MeCollectionActivity;
import com.example.administrator.texttospeech.Home.Activity.SecurityManagementActivity;
import com.example.administrator.texttospeech.Home.Activity.ToUpdateActivity;
import com.example.administrator.texttospeech.Home.Dialog.OkDialog;
import com.example.administrator.texttospeech.Home.Dialog.ShareDialog;
import com.example.administrator.texttospeech.Home.Presenter.Activity.SignInPresenter;
import com.example.administrator.texttospeech.Home.Presenter.Fragment.MePresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.AppCacheUtil;
import com.example.administrator.texttospeech.Util.Img.PicassoEqualProportionTransformation2;
import com.example.administrator.texttospeech.Util.Img.PicassoFilletTransformation;
import com.example.administrator.texttospeech.Util.Img.TailorImageView;
import com.example.administrator.texttospeech.Util.ToastUtil;
import com.example.administrator.texttospeech.Util.UmengShareUtil;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class MeFragment extends BaseFragment {

    @BindView(R.id.nameImg)
    ImageView nameImg;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.idText)
    TextView idText;
    @BindView(R.id.DataText)
    TextView DataText;
    @BindView(R.id.vipText)
    TextView vipText;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.TitleText)
    TextView TitleText;

    /**
     * Created in operation and used by UserStyle, banner clicks and logout, so all of these rely
     * on operation having run.
     */
    private MePresenter mMePresenter;
    /**
     * Used only to fetch agreement text for the two agreement links.
     */
    private SignInPresenter mSignInPresenter;
    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_me;
    }

    @Override
    public void operation(View view) {
        TitleText.setText("我的");


        // Both presenters get the fragment's own mCompositeSubscriptions container rather than
        // separate ones.
        mMePresenter = new MePresenter(getContext(), mCompositeSubscriptions);
        mSignInPresenter = new SignInPresenter(getContext(), mCompositeSubscriptions);

        // The loader has to be in place before UserStyle calls banner.start(), because it is what
        // turns each CarouselListBean into a picture.
        banner.setImageLoader(new BannerImageLoader());

    }

    @Override
    public void LazyLoad() {//懒加载

        // Both requests go out each time LazyLoad runs, so the banner and header are refreshed on
        // every call.
        UserStyle();
    }


    private void UserStyle() {
        //轮播图
        mMePresenter.carouselList(new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // The callback data is cast to a carousel list. An empty list hides the banner,
                // but setImages and start are still called with it.
                List<CarouselListBean> list = (List<CarouselListBean>) data;
                banner.setVisibility(list.size()==0?View.GONE:View.VISIBLE);
                banner.setImages(list);

                banner.setBannerStyle(0);
                // start comes after setImages and setBannerStyle so that the banner runs with the
                // new items and style.
                banner.start();
            }
        });

        //获取用户详细信息
        mMePresenter.info(new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // The response is turned into a string and parsed by fastjson into a UserDataBean.
                // It replaces the user held by Constants, and every read below goes back to that
                // singleton.
                Constants.getConstants().setmUserDataBean(JSON.parseObject(data + "", new TypeReference<UserDataBean>() {
                }));

                // If parsing gives null, all header updates are skipped and the views keep their
                // earlier text.
                if (Constants.getConstants().getmUserDataBean() != null) {
                    // Only a non-empty avatar URL is loaded; otherwise nameImg is left unchanged.
                    // Picasso applies the two transformations in order and shows home_moren while
                    // loading and on error.
                    if (Constants.getConstants().getmUserDataBean().getHeadPic() != null && !"".equals(Constants.getConstants().getmUserDataBean().getHeadPic())) {
                        Picasso.with(getContext())
                                .load(Constants.getConstants().getmUserDataBean().getHeadPic())
                                .transform(new TailorImageView())
                                .transform(new PicassoEqualProportionTransformation2(nameImg))
                                .placeholder(R.drawable.home_moren)
                                .error(R.drawable.home_moren)
                                .into(nameImg);
                    }

                    // Without a nickname, the name falls back to a label chosen by vipType: "1"
                    // gives member user, "3" overrides it with permanent member, and any other
                    // value gives ordinary user.
                    if (Constants.getConstants().getmUserDataBean().getNickname() != null && !"".equals(Constants.getConstants().getmUserDataBean().getNickname())) {
                        userName.setText(Constants.getConstants().getmUserDataBean().getNickname());
                    } else {
                        userName.setText("1".equals(Constants.getConstants().getmUserDataBean().getVipType()) ? "会员用户" : "普通用户");
                        if ("3".equals(Constants.getConstants().getmUserDataBean().getVipType())) {
                            userName.setText("永久会员");
                        }
                    }

                    // The id is appended with no separator, so an id of 42 shows as "ID42".
                    idText.setText("ID" + Constants.getConstants().getmUserDataBean().getId());
                    // The expiry line appears only for vipType "1" with a non-null vip time. A
                    // permanent member (type "3") gets an empty line.
                    if ("1".equals(Constants.getConstants().getmUserDataBean().getVipType()) && Constants.getConstants().getmUserDataBean().getVipTime() != null) {
                        DataText.setText(Constants.getConstants().getmUserDataBean().getVipTime() + "到期");
                    } else {
                        DataText.setText("");
                    }

                    // Type "1" sees the renew prompt; every other type, including "3", sees the
                    // open-VIP prompt.
                    vipText.setText("1".equals(Constants.getConstants().getmUserDataBean().getVipType()) ? "续费VIP会员" : "开通VIP会员");


                }
            }
        });


    }


    //    用户说明
    @OnClick(R.id.DoubtImg)
    public void DoubtImgClick() {
       CommonProblemActivity.startCommonProblemActivity(getContext());
    }

    //    充值管理
    @OnClick(R.id.vipView)
    public void vipViewClick() {
        BuyingMembersActivity.startBuyingMembersActivity(getContext());
    }

    //    草稿箱
    @OnClick(R.id.cgView)
    public void cgViewClick() {
        DraftsActivity.startDraftsActivity(getContext());
    }

    //    消费记录
    @OnClick(R.id.xfView)
    public void xfViewClick() {
        ConsumptionActivity.startConsumptionActivity(getContext());
    }

    //    安全管理
    @OnClick(R.id.aqView)
    public void aqViewClick() {
        SecurityManagementActivity.startSecurityManagementActivity(getContext());
    }

    //    关于我们
    @OnClick(R.id.gyView)
    public void gyViewClick() {
        AboutUsActivity.startAboutUsActivity(getContext());
    }

    //    意见反馈
    @OnClick(R.id.yjView)
    public void yjViewClick() {
        FeedbackActivity.startFeedbackActivity(getContext());
    }

    //    我的收藏
    @OnClick(R.id.scView)
    public void scViewClick() {
        MeCollectionActivity.startMeCollectionActivity(getContext());
    }

    //    升级检查
    @OnClick(R.id.jcView)
    public void jcViewClick() {
        ToUpdateActivity.startToUpdateActivity(getContext());
    }

    //    分享给朋友
    @OnClick(R.id.fxView)
    public void fxViewClick() {
        // The dialog reports the chosen platform. Its url argument is not passed on, and the fixed
        // store page below is shared instead.
        new ShareDialog(getContext(), new ShareDialog.hd() {
            @Override
            public void hdff(SHARE_MEDIA shareMedia, String url) {
                Share(shareMedia, "https://a.app.qq.com/o/simple.jsp?pkgname=com.example.administrator.texttospeech");
            }
        }).show();
    }

    //    清理缓存
    @OnClick(R.id.qcView)
    public void qcViewClick() {
        // The toast is shown only after clearAllCache returns.
        AppCacheUtil.clearAllCache(getContext());
        new ToastUtil(getContext()).getToast(false, "缓存清理完毕").show();
    }

    /**
     * Sets a fixed title, thumbnail and description around the given URL, then shares to the
     * chosen platform. The context is cast to Activity, so the fragment must be attached to an
     * Activity.
     */
    private void Share(SHARE_MEDIA shareMedia, String Url) {

        UmengShareUtil umengShareUtil = new UmengShareUtil((Activity) getContext());
        umengShareUtil.setUrl(Url);
        umengShareUtil.setTitle("文字转语音识别文字变语音");
        umengShareUtil.setThumb(R.mipmap.home_logo);
        umengShareUtil.setDescription("文字转语音，专业配音软件，文字秒变语音");
        umengShareUtil.Share(shareMedia);
    }


    //    用户协议点击
    @OnClick(R.id.yhsmView)
    public void yhsmViewClick() {
        //协议 1用户协议 2隐私政策
        mSignInPresenter.Agreement("1", new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // The returned content for type "1" is turned into a string and opened under its
                // title. Nothing opens unless the presenter calls back.
                AgreementActivity.startAgreementActivity(getContext(), "用户协议", data + "");

            }
        });

    }

    //    隐私政策点击
    @OnClick(R.id.yssmView)
    public void yssmViewClick() {
        //协议 1用户协议 2隐私政策
        mSignInPresenter.Agreement("2", new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // Same flow as the user agreement, but with type "2" and the privacy policy title.
                AgreementActivity.startAgreementActivity(getContext(), "隐私政策", data + "");
            }
        });
    }

    /**
     * The banner calls this for each item given to setImages. path is one CarouselListBean, not a
     * path string.
     */
    private class BannerImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {//轮播图片

            final CarouselListBean carousel = (CarouselListBean) path;
            // This corner radius is passed to the fillet transformation for both the fallback and
            // the remote image.
            Integer radius = 20;//图片圆角
            // An item with no image shows the me_brean drawable with the same scaling and
            // rounding, so empty entries keep the banner's look.
            if (carousel.getImg() == null || "".equals(carousel.getImg())) {
                Picasso.with(getContext())
                        .load(R.drawable.me_brean)
                        .placeholder(R.drawable.me_brean)
                        .error(R.drawable.me_brean)
                        .transform(new PicassoEqualProportionTransformation2(imageView))
                        .transform(new PicassoFilletTransformation(radius))
                        .into(imageView);
            } else {
                Picasso.with(getContext()).load(carousel.getImg())
                        .placeholder(R.drawable.me_brean)
                        .error(R.drawable.me_brean)
                        .transform(new PicassoEqualProportionTransformation2(imageView))
                        .transform(new PicassoFilletTransformation(radius))
                        .into(imageView);
            }
            // setOnClickListener replaces any earlier listener on this view, so a click always
            // acts on the item bound most recently.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Items without a URL ignore clicks. Items with one open it in
                    // AgreementActivity and then report statistic code "3".
                    if (carousel.getUrl() != null) {
                        AgreementActivity.startAgreementActivity(getContext(), "个人中心", carousel.getUrl());
                        mMePresenter.Statistics("3");//3--个人中心点击数
                    }
                }
            });

        }
    }


//    退出登录
    @OnClick(R.id.tcText)
    public void tcTextClick() {
        // logout is called only after the user confirms in the dialog; whatever follows is up to
        // MePresenter.
        new OkDialog(getContext(), "是否退出登录", new OkDialog.hd() {
            @Override
            public void hdff() {
                mMePresenter.logout();
            }
        }).show();

    }

}
