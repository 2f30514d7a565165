/*
 * Login screen. It offers registration, WeChat and QQ login through UmengUtil, login by phone and
 * password through OtherActivity, and user-agreement consent. Third-party login needs two things:
 * the on-screen checkbox (AJudge) and consent stored through SpUtils. Without stored consent, the
 * consent dialog is shown again. Both a third-party login and a returned phone/password login end
 * in SignInPresenter: its login, wxlogin and qqlogin calls, then updateUserDao with the returned
 * token. Agreement texts are fetched by the presenter, then shown in AgreementActivity titled by
 * type.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Constants;
import com.example.administrator.texttospeech.Home.Dialog.AgreementDialog;
import com.example.administrator.texttospeech.Home.Presenter.Activity.SignInPresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.SpUtils;
import com.example.administrator.texttospeech.Util.ToastUtil;
import com.example.administrator.texttospeech.Util.UmengUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class SignInActivity extends BaseActivity {
    TextView gsText;
    ImageView AImg;

    public static void startSignInActivity(Context context){
        context.startActivity(new Intent(context,SignInActivity.class));
    }

    private UmengUtil mUmengUtil;
    private SignInPresenter mSignInPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the company name is null-checked; the app-data bean itself is used without a check.
        String companyName = Constants.getConstants().getmAppDataBean().getCompanyName();
        if(companyName!=null){
            gsText.setText(companyName);
        }
        mSignInPresenter = new SignInPresenter(this,mCompositeSubscriptions);
        mUmengUtil = new UmengUtil();
        // userDao runs unless the launching intent carries "notoken" with the value "notoken"; a
        // missing extra is null, so it runs.
        if(!"notoken".equals(getIntent().getStringExtra("notoken"))){
            mSignInPresenter.userDao();
        }
        // The consent dialog is requested on every creation, even if consent was stored before. It
        // appears only after the presenter returns agreement type "2".
        showCoverDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI before the request-code switch, so the
        // third-party login flow receives its results.
        UMShareAPI.get(SignInActivity.this).onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            switch (requestCode){
                // QITADLU is the request code QtTextClick passes to OtherActivity; its result must
                // carry the "Telephone" and "Pwd" extras.
                case QITADLU://用户登录
                    Map<String,String> data1 = new HashMap<>();
                    data1.put("mobile",data.getStringExtra("Telephone"));
                    data1.put("password",data.getStringExtra("Pwd"));
                    mSignInPresenter.login(data1);
                    break;
                case WEIXING:
                    // For request code 1, the token already held in Constants is used rather than
                    // one from a new login.
                    mSignInPresenter.updateUserDao(Constants.getConstants().getToken(),"","");
                    break;
            }
        }
    }

    //新激活
    public void RegisterViewClick(){
        RegisterActivity.startRegisterActivity(this);
    }

    //微信登录
    public void WxSignInViewClick(){
        Log.i("devLog","微信登录");
        // Two gates: the checkbox must be ticked on this screen, and consent must have been
        // stored. If consent is missing, the dialog is shown again instead of logging in.
        if(!AJudge){
            new ToastUtil(this).getToast(false,"请同意用户协议").show();
            return;
        }
        if(!SpUtils.getInstance().getAgree(this)){
            showCoverDialog();
            return;
        }
        mUmengUtil.umengDeleteOauth(this, SHARE_MEDIA.WEIXIN);
        mUmengUtil.shareLoginUmeng(this, SHARE_MEDIA.WEIXIN, new UmengUtil.LonginUmeng() {
            @Override
            public void isData(String openid,String nickname,String headPic) {
                // A null openid means authorization gave no identity, so no server login is
                // attempted.
                if(openid ==null){
                    Log.i("devLog","授权失败");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("openid", openid);
                map.put("nickname",nickname);
                map.put("headPic",headPic);
                mSignInPresenter.wxlogin(map, new BasePresenter.Callback() {
                    @Override
                    public void getData(Object data) {
                        // The presenter's callback data is cast to a map and its "token" entry
                        // passed on; any other shape fails this cast.
                        Map<String, Object> stringObjectMap = (Map<String, Object>) data;
                        mSignInPresenter.updateUserDao((String) stringObjectMap.get("token"),"","");
                    }
                });
            }
        });
    }

    //QQ登录
    public void QQSignInViewClick(){
        Log.i("devLog","QQ登录");
        if(!AJudge){
            new ToastUtil(this).getToast(false,"请同意用户协议").show();
            return;
        }
        if(!SpUtils.getInstance().getAgree(this)){
            showCoverDialog();
            return;
        }
        mUmengUtil.umengDeleteOauth(this, SHARE_MEDIA.QQ);
        mUmengUtil.shareLoginUmeng(this, SHARE_MEDIA.QQ, new UmengUtil.LonginUmeng() {
            @Override
            public void isData(String openid, String nickname, String headPic) {
                if(openid ==null){
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("openid", openid);
                map.put("nickname",nickname);
                map.put("headPic",headPic);
                mSignInPresenter.qqlogin(map, new BasePresenter.Callback() {
                    @Override
                    public void getData(Object data) {
                        Map<String, Object> stringObjectMap = (Map<String, Object>) data;
                        mSignInPresenter.updateUserDao((String) stringObjectMap.get("token"),"","");
                    }
                });
            }
        });
    }

    //其他方式登录
    public void QtTextClick(){
        // The login result comes back through onActivityResult under QITADLU.
        OtherActivity.startOtherActivity(this,QITADLU);
    }

    /**
     * Request codes compared in onActivityResult.
     */
    public static final int QITADLU = 0;
    public static final int WEIXING = 1;
    public static final int QQDENGL = 2;


    /**
     * Checkbox state for the user agreement. It starts unticked on each launch and is never saved.
     */
    private boolean AJudge = false;
    public void AClick(){
        // The image is chosen from the old state before the flip: unticked goes to home_check1
        // (ticked), ticked goes to home_check0.
        if(AJudge){
            AImg.setImageResource(R.mipmap.home_check0);
        }else{
            AImg.setImageResource(R.mipmap.home_check1);
        }
        AJudge=!AJudge;
    }

    private void agree(){
        SpUtils.getInstance().agree(this,true);
        // The Umeng SDK is initialised only here, after consent is stored.
        UMConfigure.init(this,1,"");
    }

    public void BClick(){
        // Type "1" opens the service agreement and type "2" the privacy policy, matching the title
        // choice in Agreement.
        Agreement("1");
    }

    public void CClick(){
        Agreement("2");
    }


    private void showCoverDialog(){
        // Fetches type "2" first, so the dialog opens only once the presenter calls back. Refusing
        // stores false, which keeps third-party login blocked.
        mSignInPresenter.Agreement("2", new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                new AgreementDialog(SignInActivity.this, new AgreementDialog.AgreementHd() {
                    @Override
                    public void hdff() {
                        agree();
                    }

                    @Override
                    public void openAgreement(String type) {
                        Agreement(type);
                    }

                    @Override
                    public void onRefuse() {
                        SpUtils.getInstance().agree(SignInActivity.this,false);
                    }
                }).show();
            }
        });
    }

    public void Agreement(String type){
        mSignInPresenter.Agreement(type, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // Any type other than "1" gets the privacy-policy title; the fetched data, turned
                // into a string, is the page content.
                AgreementActivity.startAgreementActivity(SignInActivity.this,"1".equals(type)?"服务协议":"隐私政策",data+"");
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_sign_in;
    }
}
