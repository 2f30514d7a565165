/*
 * Shows the result of an update check for this app. onCreate builds a CheckBean holding the
 * installed version name and version code and hands it to ToUpdatePresenter.Check. The callback
 * appends whatever list comes back to mData, which the adapter also holds, and then refreshes the
 * ListView.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.CheckBean;
import com.example.administrator.texttospeech.Home.Adapter.ToUpdateAdapter;
import com.example.administrator.texttospeech.Home.Presenter.Activity.ToUpdatePresenter;
import com.example.administrator.texttospeech.R;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class ToUpdateActivity extends BaseActivity {
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.listview)
    ListView listview;

    private ToUpdatePresenter mToUpdatePresenter;
    private List<CheckBean> mData;
    private ToUpdateAdapter mToUpdateAdapter;

    public static void startToUpdateActivity(Context context){
        context.startActivity(new Intent(context, ToUpdateActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("检查更新");
        LButton.setImageResource(R.mipmap.home_backw);

        // mCompositeSubscriptions is inherited from BaseActivity and is passed to the presenter
        // together with this activity.
        mToUpdatePresenter = new ToUpdatePresenter(this,mCompositeSubscriptions);
        mData = new ArrayList<>();
        mToUpdateAdapter = new ToUpdateAdapter(this,mData);
        listview.setAdapter(mToUpdateAdapter);

        mToUpdatePresenter.Check(currentVersion(), new BasePresenter.Callback() {
            @Override
            public void getData(Object response) {
                // The response has to be a List of CheckBean; the cast checks only that it is a
                // List. Its items are appended after any already present rather than replacing
                // them.
                mData.addAll((List<CheckBean>)response);
                mToUpdateAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    /**
     * Looks up this app's own package with no extra flags. If the lookup throws, the stack trace
     * is printed and the bean is returned with its version fields never set.
     */
    private CheckBean currentVersion() {
        PackageManager pm = this.getPackageManager();
        CheckBean bean = new CheckBean();
        try {
            PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
            bean.setAppVersion(pi.versionName);
            bean.setInnerVersion(pi.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_to_update;
    }
}
