/*
 * Shows the outcome of a WeChat payment on the pay_result screen. onCreate sets the title and back
 * icon, creates an IWXAPI with the configured app id, and hands the launching intent to it. The
 * SDK then calls onResp, which rewrites the text and image according to errCode. An intent extra
 * "no" forces the failure text instead. The view fields are used right after super.onCreate, so
 * they must already be bound by then, and WXPayEntryActivity_ViewBinding is what assigns them.
 */
package com.example.administrator.texttospeech.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Constants;
import com.example.administrator.texttospeech.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @Override
    public int intiLayout() {
        // This layout must contain every id that WXPayEntryActivity_ViewBinding looks up, or the
        // binding throws.
        return R.layout.pay_result;
    }
    /**
     * These fields are package-visible so the binding class can assign them and clear them.
     */
    TextView TitleText;
    ImageView LButton,img;
    TextView nrText,ContentText;

    private IWXAPI api;
    /**
     * Holds the last errCode that onResp handled (0, -2 or -1); other codes leave it unchanged.
     */
    private int result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("支付结果");
        LButton.setImageResource(R.mipmap.home_backw);
        api = WXAPIFactory.createWXAPI(this, Constants.getConstants().getAppId(), true);
        // handleIntent reads the SDK data in the intent and dispatches it to onReq or onResp on
        // this handler.
        api.handleIntent(getIntent(), this);
        // The presence of the extra is enough to show the failure state; its value is not checked.
        if (getIntent().getStringExtra("no")!=null){
            nrText.setText("购买失败");
            ContentText.setText("成为会员失败了，请重新尝试哦~");
            img.setImageResource(R.drawable.home_img_gmsb);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent and not the original launch
        // intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }
    /**
     * left_button is wired to call this method and then LButtonClick.
     */
    public void left_buttonClick() {
        finish();
    }

    public void okTextClick() {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 0 only replaces nrText with the success message. -2 and -1 both show the failure text
        // and image. Any other code leaves the screen as the layout defined it.
        switch (baseResp.errCode){
            case 0:
                result= 0;
                nrText.setText("购买成功!");
                break;
            case -2:
                result=-2;
                nrText.setText("购买失败");
                ContentText.setText("成为会员失败了，请重新尝试哦~");
                img.setImageResource(R.drawable.home_img_gmsb);
                break;
            case -1:
                result=-1;
                nrText.setText("购买失败");
                ContentText.setText("成为会员失败了，请重新尝试哦~");
                img.setImageResource(R.drawable.home_img_gmsb);
                break;
        }
    }

    public void LButtonClick() {
        finish();
    }
}
