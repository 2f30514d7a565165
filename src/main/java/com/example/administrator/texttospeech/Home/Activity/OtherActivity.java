/*
 * Collects a phone number and password and returns them to the launching screen as an activity
 * result, but only after the user has ticked the agreement checkbox. The caller starts it through
 * startOtherActivity and, on RESULT_OK, reads the "Telephone" and "Pwd" extras. Two links, B and
 * C, fetch agreement text through SignInPresenter and open it in AgreementActivity. The view
 * fields are filled by the binding class, and gsText must already be bound when super.onCreate
 * returns, because onCreate writes to it straight after.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Constants;
import com.example.administrator.texttospeech.Home.Presenter.Activity.SignInPresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.ToastUtil;

public class OtherActivity extends BaseActivity {


    TextView TelephoneEdit;
    TextView PwEdit;
    ImageView AImg;
    TextView gsText;
    private SignInPresenter mSignInPresenter;
    /**
     * Tick state of the agreement checkbox. AClick flips it and SignInTextClick checks it first.
     * It starts false, so sign-in is refused until the box is tapped once.
     */
    private boolean AJudge = false;

    public static void startOtherActivity(Activity context, int requestCode) {
        Intent intent = new Intent(context, OtherActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_other;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Company name from the app-wide data; when it is null the layout's own text stays.
        String ss = Constants.getConstants().getmAppDataBean().getCompanyName();
        if (ss != null) {
            gsText.setText(ss);
        }
        // The presenter is given the activity's shared subscription container, so its requests are
        // kept alongside the screen's other subscriptions.
        mSignInPresenter = new SignInPresenter(this, mCompositeSubscriptions);
    }

    public void ReturnViewClick() {
        finish();
    }

    public void ForgetPwEditClick() {
        ForgetActivity.startForgetActivity(this, null);
    }

    public void SignInTextClick() {
        if (!AJudge) {//同意用户协议了吗
            new ToastUtil(this).getToast(false, "请同意用户协议").show();
            return;
        }
        // Appending "" turns the CharSequence into a String; only a fully empty field is rejected,
        // so a field of spaces passes.
        if ("".equals(TelephoneEdit.getText() + "")) {
            new ToastUtil(this).getToast(false, "请输入手机号").show();
            return;
        }
        if ("".equals(PwEdit.getText() + "")) {
            new ToastUtil(this).getToast(false, "请输入密码").show();
            return;
        }
        // The launching intent is reused as the result, so any extras it arrived with go back to
        // the caller along with the two new ones.
        Intent intent = getIntent();
        intent.putExtra("Telephone", TelephoneEdit.getText() + "");
        intent.putExtra("Pwd", PwEdit.getText() + "");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The icon is chosen from the state before the flip: unticked (false) shows home_check1, then
     * AJudge becomes true.
     */
    public void AClick() {
        if (AJudge) {
            AImg.setImageResource(R.mipmap.home_check0);
        } else {
            AImg.setImageResource(R.mipmap.home_check1);
        }
        AJudge = !AJudge;
    }

    public void BClick() {
        // "1" is the user agreement, as on the other screens; C asks "2", the privacy policy.
        mSignInPresenter.Agreement("1", new BasePresenter.Callback() {
            @Override
            public void getData(Object mData) {
                AgreementActivity.startAgreementActivity(OtherActivity.this, "用户协议", mData + "");
            }
        });
    }

    public void CClick() {
        // Same flow as BClick with topic "2". mData + "" yields the text "null" if the callback
        // passes null.
        mSignInPresenter.Agreement("2", new BasePresenter.Callback() {
            @Override
            public void getData(Object mData) {
                AgreementActivity.startAgreementActivity(OtherActivity.this, "隐私政策", mData + "");
            }
        });
    }

}
