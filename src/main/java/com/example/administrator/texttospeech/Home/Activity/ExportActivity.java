/*
 * Collects an email address and asks ExportPresenter to export an audio result to it. The name and
 * resultUrl come from the extras that startExportActivity puts in the launching Intent. The back
 * button closes the screen.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Home.Presenter.Activity.ExportPresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 导出音频
 */
public class ExportActivity extends BaseActivity {

    //标题
    TextView TitleText;
    EditText yxEdit;
    //左上角图标
    ImageView LButton;

    private ExportPresenter mExportPresenter;

    /**
     * Both extras are read back under the same keys in okTextClick. Launching this activity
     * another way leaves them null in the request map.
     */
    public static void startExportActivity(Context context, String name, String resultUrl) {
        Intent intent = new Intent(context, ExportActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("resultUrl", resultUrl);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_export;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleText.setText("录制音频");
        LButton.setImageResource(R.drawable.home_shape3);

        mExportPresenter = new ExportPresenter(this, mCompositeSubscriptions);
    }

    //确定
    public void okTextClick() {
        // Concatenation turns the Editable into a String. Only a fully empty box is rejected, so
        // whitespace passes.
        if ("".equals("" + yxEdit.getText()))
            new ToastUtil(this).getToast(false, "请输入邮箱").show();
        else {
            // A raw Map carries name, email and resultUrl to the presenter.
            Map map = new HashMap<>();
            map.put("name", getIntent().getStringExtra("name"));
            map.put("email", "" + yxEdit.getText());
            map.put("resultUrl", getIntent().getStringExtra("resultUrl"));
            // No callback is passed, so any response or follow-up belongs to the presenter.
            mExportPresenter.export(map);
        }
    }

    //左上角    关闭
    public void left_buttonClick() {
        finish();
    }
}
