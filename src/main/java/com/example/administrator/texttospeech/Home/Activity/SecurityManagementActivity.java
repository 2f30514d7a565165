/*
 * Lets the user reset the account password with an SMS code, or delete the account. The binding
 * class in this package fills the view fields and routes clicks to the handlers here. Each handler
 * checks its input and hands a string map to SecurityManagementPresenter, or MePresenter for
 * account removal. After a code has been sent, a background countdown thread posts label updates
 * through a Handler. While that countdown runs, CodeJudge is false and blocks further code
 * requests.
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
import com.example.administrator.texttospeech.Home.Dialog.OkDialog;
import com.example.administrator.texttospeech.Home.Presenter.Activity.SecurityManagementPresenter;
import com.example.administrator.texttospeech.Home.Presenter.Fragment.MePresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.RegularUtil;
import com.example.administrator.texttospeech.Util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class SecurityManagementActivity extends BaseActivity {

    /**
     * Package-private, not private, so SecurityManagementActivity_ViewBinding in the same package
     * can assign these views and later clear them.
     */
    TextView TitleText;
    ImageView LButton;
    TextView VerificationCodeText;//获取验证码
    EditText MobilePhoneEdit;
    EditText VerificationCodeEdit;
    EditText PwdEdit;

    public static void startSecurityManagementActivity(Context context){
        context.startActivity(new Intent(context,SecurityManagementActivity.class));
    }


    private MePresenter mMePresenter;
    private SecurityManagementPresenter mSecurityManagementPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are used right after this call, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        TitleText.setText("安全管理");
        LButton.setImageResource(R.mipmap.home_backw);
        // Both presenters share the activity's mCompositeSubscriptions.
        mMePresenter = new MePresenter(this,mCompositeSubscriptions);
        mSecurityManagementPresenter = new SecurityManagementPresenter(this,mCompositeSubscriptions);
    }

    public  void VerificationCodeTextClick(){//获取验证码
        // While a countdown is running CodeJudge is false, so a tap does nothing at all, not even
        // the empty-number toast.
        if(CodeJudge){
            // Appending "" turns the Editable into a String, so an empty field compares equal to
            // "".
            if("".equals(MobilePhoneEdit.getText()+"")){
                new ToastUtil(this).getToast(false,"请输入手机号").show();
                return;
            }
            Map<String,String> data = new HashMap<>();
            data.put("mobile",MobilePhoneEdit.getText()+"");
            // The countdown starts only when the presenter invokes this callback, so a request
            // that never calls back leaves the button usable.
            mSecurityManagementPresenter.sendResetSmsCode(data, new BasePresenter.Callback() {
                @Override
                public void getData(Object data) {
                    StyleCodeText();
                }
            });
        }
    }

    //确认修改
    public void okTextClick() {
        // Checks run in order (phone, code, password, format) and stop at the first failure, so
        // only one toast shows.
        if("".equals(MobilePhoneEdit.getText()+"")){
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
        // The password must pass RegularUtil.isENG_NUM and be 8 to 12 characters long. For
        // example, a 7-character value fails on length and a 12-character value passes the length
        // check.
        if(!RegularUtil.isENG_NUM(PwdEdit.getText()+"")||(PwdEdit.getText()+"").length()<8||(PwdEdit.getText()+"").length()>12){
            new ToastUtil(this).getToast(false,"密码格式错误").show();
            return;
        }
        Map<String,String> data = new HashMap<>();
        data.put("mobile",MobilePhoneEdit.getText()+"");
        data.put("code",VerificationCodeEdit.getText()+"");
        data.put("password",PwdEdit.getText()+"");
        mSecurityManagementPresenter.resetPassword(data);
    }

    public void left_buttonClick() {
        finish();
    }

    /**
     * Read by the tap handler and changed both here and inside the posted runnable; false means a
     * countdown is in progress.
     */
    private volatile boolean CodeJudge = true;
    private void StyleCodeText(){
        CodeJudge = false;
        // A no-argument Handler binds to the calling thread's Looper, so this must be called on a
        // thread with a Looper (the UI thread) for the posted view updates to be legal.
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass sleeps first, then posts. The label shows 60s one second after the
                // start, counts down to 2s, and at tick 1 (about 60 s) is restored and re-enabled.
                for(int i = 60;i>0;i--){
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try{
                        // unbind() sets VerificationCodeText to null, so this check ends the
                        // thread once the screen's bindings are cleared.
                        if(VerificationCodeText==null){
                            return;
                        }
                        final int finalI = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again on the UI thread because the bindings may be
                                // cleared between the post and the run.
                                if(VerificationCodeText==null){
                                    return;
                                }
                                // finalI == 1 is the last tick, and only it sets CodeJudge back to
                                // true.
                                if(finalI == 1){
                                    VerificationCodeText.setTextColor(getResources().getColor(R.color.SecurityManagementTextColor3));
                                    VerificationCodeText.setText("获取验证码");
                                    CodeJudge = true;
                                }else{
                                    VerificationCodeText.setTextColor(getResources().getColor(R.color.SecurityManagementTextColor4));
                                    VerificationCodeText.setText(finalI+"s");
                                }
                            }
                        });
                    }catch (Exception e){

                    }

                }
            }
        });
        thread.start();
    }

    //注销
    public void tcTextClick() {
        // Account removal happens only inside the dialog's hdff callback, never directly from the
        // tap.
        new OkDialog(this, "注销后不可恢复，是否确认注销?", new OkDialog.hd() {
            @Override
            public void hdff() {
                mMePresenter.remove();
            }
        }).show();
    }

    /**
     * BaseActivity gets the layout to inflate from this value.
     */
    @Override
    public int intiLayout() {
        return R.layout.home_activity_security_management;
    }
}
