/*
 * Drives a sign-up screen where the user enters a phone number, requests an SMS code, enters the
 * code and a password, ticks the agreement box and submits, with the network work passed to
 * RegisterPresenter. The view fields are filled and the click methods wired by
 * RegisterActivity_ViewBinding. Two flags hold the screen's state: AJudge records whether the
 * agreement box is ticked and gates registration, and CodeJudge blocks new code requests while a
 * 60-second countdown runs. The countdown runs on a background thread, draws through a Handler and
 * stops early once unbinding clears VerificationCodeText.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Constants;
import com.example.administrator.texttospeech.Home.Presenter.Activity.RegisterPresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.RegularUtil;
import com.example.administrator.texttospeech.Util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    /**
     * Launches the screen with an Intent that carries no extras, so nothing is passed in.
     */
    public static void startRegisterActivity(Context mContext){
        Intent intent=new Intent(mContext,RegisterActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * True while the agreement box shows as ticked; it starts false, so RegisterTextClick refuses
     * until AClick has run an odd number of times.
     */
    private boolean AJudge=false;
    /**
     * Cleared when a countdown starts and set again on its last tick; volatile because it is
     * written from the countdown's posted runnable and read by click handling.
     */
    private volatile boolean CodeJudge=true;//防止短信发送过于频繁

    private RegisterPresenter mRegisterPresenter;

    EditText TelephoneEdit;
    EditText VerificationCodeEdit;
    EditText PwdEdit;
    TextView VerificationCodeText;
    ImageView AImg;
    TextView gsText;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_register;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The company name comes from shared app data; when it is null the text already in gsText
        // stays.
        String name= Constants.getConstants().getmAppDataBean().getCompanyName();

        if(name!=null){
            gsText.setText(name);
        }


        // The presenter receives the base class's mCompositeSubscriptions, so its requests share
        // that container.
        mRegisterPresenter=new RegisterPresenter(this,mCompositeSubscriptions);
    }

    public void RegisterViewClick(){
        finish();
    }

    public void AClick(){
        // The image is chosen from the old value before the flag flips: when AJudge is false the
        // image becomes home_check1 and AJudge becomes true.
        if(AJudge){
            AImg.setImageResource(R.mipmap.home_check0);
        }else{
            AImg.setImageResource(R.mipmap.home_check1);
        }
        AJudge=!AJudge;
    }

    /*
    用户协议
     */
    public void BClick(){
        // Requests agreement text of type "1"; the object the callback delivers is turned into a
        // string with +"" and shown under this title, so a null result shows as the word null.
        mRegisterPresenter.Agreement("1", new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                AgreementActivity.startAgreementActivity(RegisterActivity.this,"用户协议",object+"");
            }
        });

    }

    /*
    隐私政策
     */
    public void CClick(){
        // Same flow as BClick, using type "2" and the privacy-policy title.
        mRegisterPresenter.Agreement("2", new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                AgreementActivity.startAgreementActivity(RegisterActivity.this,"隐私政策",object+"");
            }
        });
    }

    /*
    获取验证码
     */
    public void VerificationCodeTextClick(){
        // While a countdown runs, CodeJudge is false and the click does nothing, with no message.
        if(CodeJudge==true){
            if("".equals(TelephoneEdit.getText()+"")){
                new ToastUtil(this).getToast(false,"请输入手机号").show();
                return;
            }
            Map<String,String> map=new HashMap<>();
            map.put("mobile",TelephoneEdit.getText()+"");
            // The countdown starts only from the presenter's callback, so the button stays usable
            // until the presenter calls back.
            mRegisterPresenter.sendRegisterSmsCode(map, new BasePresenter.Callback() {
                @Override
                public void getData(Object object) {
                    StyleCodeText();
                }
            });
        }
    }



    /*
    注册
     */
    public void RegisterTextClick(){
        // The checks run in this order and stop at the first failure: phone, code, password,
        // agreement, then password format.
        if("".equals(TelephoneEdit.getText()+"")){
            new ToastUtil(this).getToast(false,"请输入手机号").show();
            return;
        }
        if("".equals(VerificationCodeEdit.getText()+"")){
            new ToastUtil(this).getToast(false,"请输入验证码").show();
            return;
        }
        if("".equals(PwdEdit.getText()+"")){
            new ToastUtil(this).getToast(false,"请输入密码").show();
            return;
        }
        if(AJudge==false){
            new ToastUtil(this).getToast(false,"请同意用户协议").show();
            return;
        }

        // The password must pass RegularUtil.isENG_NUM and be 8 to 12 characters long inclusive;
        // for example, abc12345 has length 8 and passes the length part, while a 13-character
        // password gets the format toast.
        if(RegularUtil.isENG_NUM(PwdEdit.getText()+"")&&(PwdEdit.getText()+"").length()>=8&&(PwdEdit.getText()+"").length()<=12){
            Map<String,String> map=new HashMap<>();
            map.put("mobile",TelephoneEdit.getText()+"");
            map.put("code",VerificationCodeEdit.getText()+"");
            map.put("password",PwdEdit.getText()+"");
            // What happens after submission is left to the presenter; this method does not finish
            // the activity.
            mRegisterPresenter.register(map);
        }else{
            new ToastUtil(this).getToast(false,"密码格式错误").show();
        }
    }

    /*
        验证码改变样式
     */
    private void StyleCodeText(){
        CodeJudge=false;
        // The Handler binds to the looper of the thread that calls StyleCodeText, and every text
        // change is posted through it so the worker thread never touches the views itself.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass sleeps one second and then posts i, so the label reads 60s after the
                // first second and counts down to 2s. At i==1, about 60 seconds in, it resets the
                // label and colour and re-enables requests.
                for (int i = 60; i>0;i--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    try {
                        // A null field means unbind has run, so the thread ends without posting;
                        // the posted runnable checks again because unbind may happen between
                        // posting and running.
                        if(VerificationCodeText==null){
                            return;
                        }
                        final int finalI = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(VerificationCodeText==null){
                                    return;
                                }
                                // The last tick restores the idle colour and text rather than
                                // showing 1s.
                                if(finalI==1){
                                    VerificationCodeText.setTextColor(getResources().getColor(R.color.HomeActivityForgetTextColor1));
                                    VerificationCodeText.setText("获取验证码");
                                    CodeJudge=true;
                                }else{
                                    VerificationCodeText.setTextColor(getResources().getColor(R.color.HomeActivityForgetTextColor3));
                                    VerificationCodeText.setText(finalI+"s");
                                }
                            }
                        });
                    }catch (Exception e){
                    }
                }
            }
        }).start();
    }
}
