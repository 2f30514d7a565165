/*
 * Collects a new password, checks it, and hands it back to the launching activity as the "pwd"
 * extra with result code 2. Back presses are ignored, so the screen closes only after a valid
 * password is entered.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.RegularUtil;
import com.example.administrator.texttospeech.Util.ToastUtil;

public class SetPwdActivity extends BaseActivity {
    TextView TitleText;
    EditText XPWEdit;

    /**
     * The context is cast to Activity so a result can be requested with code 100; a non-Activity
     * context fails the cast.
     */
    public static void startSetPwdActivity(Context context){
        ((Activity)context).startActivityForResult(new Intent(context,SetPwdActivity.class),100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("设置密码");
    }

    public void OkTextClick(){
        if("".equals(XPWEdit.getText()+"")){
            new ToastUtil(this).getToast(false,"请输入密码").show();
            return;
        }
        // Same rule as the reset screen: it must pass RegularUtil.isENG_NUM and be 8 to 12
        // characters, so "abcd1234" passes the length check and "abc123" fails it.
        if(!RegularUtil.isENG_NUM(XPWEdit.getText()+"")||(XPWEdit.getText()+"").length()<8||(XPWEdit.getText()+"").length()>12){
            new ToastUtil(this).getToast(false,"密码格式错误").show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("pwd",XPWEdit.getText()+"");
        // The result code is 2, not RESULT_OK, so the caller must match 2 to read "pwd".
        setResult(2,intent);
        finish();
    }

    /**
     * The empty override swallows the back key, so leaving without a valid password is blocked.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_set_pwd;
    }
}
