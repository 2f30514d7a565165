/*
 * Edits a script for multi-voice speech, in which each row pairs a voice from the server's robot
 * list with a piece of text. After onCreate fetches the robot list, the rows are either rebuilt
 * from an existing work when an "id" extra is present, or seeded from the first two robots. Rows
 * are added or re-voiced when RobotSelectionActivity returns with request code 200 or 201. Volume,
 * speech rate and pitch come from ToneOfVoiceSpeedDialog. The next button gathers row ids and
 * texts into httpdata and hands it to AddBgMusicActivity, while hcyp previews the audio and shows
 * stopView during playback.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.HcypBean;
import com.example.administrator.texttospeech.Bean.MultiplayerSpeechBean;
import com.example.administrator.texttospeech.Bean.RobotListBean;
import com.example.administrator.texttospeech.Bean.WorkDetailsBean;
import com.example.administrator.texttospeech.Home.Adapter.MultiplayerSpeechAdapter;
import com.example.administrator.texttospeech.Home.Dialog.ToneOfVoiceSpeedDialog;
import com.example.administrator.texttospeech.Home.Presenter.Activity.MultiplayerSpeechPresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.AudioPlaybackUtil;
import com.example.administrator.texttospeech.Util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**多人语音制作*/
public class MultiplayerSpeechActivity extends BaseActivity {
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.zIcon)
    ImageView zIcon;
    @BindView(R.id.stopView)
    View stopView;
    @BindView(R.id.listview)
    ListView listview;

    private MultiplayerSpeechPresenter mMultiplayerSpeechPresenter;
    private MultiplayerSpeechAdapter mMultiplayerSpeechAdapter;
    /**
     * This is the voice catalogue from the server. It is filled once in onCreate and used as the
     * lookup in getWorks and as the seed in TwoData.
     */
    private List<RobotListBean> RobotListBeanList=new ArrayList<>();
    /**
     * These are the script rows in display order. The adapter shares this list by reference, so it
     * is only changed in place and then notified.
     */
    private List<MultiplayerSpeechBean> MultiplayerSpeechBeanList=new ArrayList<>();
    private AudioPlaybackUtil mAudioPlayback;//音频播放对象
    /**
     * These are the defaults for a new work. They are replaced by a loaded work's values or by the
     * dialog, and they are read only when getHttpData builds the submission.
     */
    private int ivolume=50;//音量
    private int ispeechRate=0;//语速
    private int ipitchRate=0;//语调

    /**
     * One map is kept for the activity's whole life. getWorks puts id, isTemp and name for an
     * existing work, and getHttpData adds the remaining keys on each call, overwriting earlier
     * values.
     */
    private Map<String,String> httpdata=new HashMap<>();//提交到后台的数据

    /**
     * Set by changeRole before opening the picker with 201, and read back in onActivityResult.
     */
    private int listindex=0;//查看列表点击的下标
    public static void startMultiplayerSpeechActivity(Context mContext) {
        Intent intent = new Intent(mContext, MultiplayerSpeechActivity.class);
        mContext.startActivity(intent);
    }
    /**
     * Passing an id makes onCreate load that work instead of seeding default rows.
     */
    public static void startMultiplayerSpeechActivity(Context mContext,String id) {
        Intent intent = new Intent(mContext, MultiplayerSpeechActivity.class);
        intent.putExtra("id",id);
        mContext.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_multiplayer_speech;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleText.setText("多人语音制作");
        text.setText("下一步");

        LButton.setImageResource(R.mipmap.home_backw);

        zIcon.setImageResource(R.mipmap.home_info);
        zIcon.setVisibility(View.VISIBLE);

        mAudioPlayback=new AudioPlaybackUtil();//音频播放对象
        mMultiplayerSpeechPresenter=new MultiplayerSpeechPresenter(this,mCompositeSubscriptions);//多人语音接口处理 对象
        mMultiplayerSpeechAdapter=new MultiplayerSpeechAdapter(this,RobotListBeanList,MultiplayerSpeechBeanList);//适配器对象
        listview.setAdapter(mMultiplayerSpeechAdapter);//设置适配器

        // Rows are built only inside this callback, because both getWorks and TwoData need the
        // robot list to be loaded first.
        mMultiplayerSpeechPresenter.getRobotList(new BasePresenter.Callback() {//获取角色列表
            @Override
            public void getData(Object o) {
                List<RobotListBean> mList= (List<RobotListBean>) o;
                RobotListBeanList.addAll(mList);
                if (getIntent().getStringExtra("id")!=null){//有“id”
                    getWorks();
                }else {//无“id”
                    TwoData();
                }

            }
        });
    }
    /** requstCode  200新增角色  201换角色
     * resultCode 2重选角色页面的返回值*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is handled. Any other result, such as RESULT_CANCELED from a back
        // press, changes nothing.
        if (resultCode==2) {
            if (requestCode==200){//添加新的角色条目
                RobotListBean bean= (RobotListBean) data.getSerializableExtra("bean");
                MultiplayerSpeechBean mBean=new MultiplayerSpeechBean();
                mBean.setName(bean.getName());
                mBean.setGender(bean.getSex());
                mBean.setId(bean.getId());
                MultiplayerSpeechBeanList.add(mBean);
                mMultiplayerSpeechAdapter.notifyDataSetChanged();
            }else if (requestCode==201){//角色换声
                RobotListBean bean= (RobotListBean) data.getSerializableExtra("bean");
                // Re-voicing keeps the row's text and replaces only its voice id, name and gender,
                // at the index stored by changeRole.
                MultiplayerSpeechBeanList.get(listindex).setGender(bean.getSex());
                MultiplayerSpeechBeanList.get(listindex).setId(bean.getId());
                MultiplayerSpeechBeanList.get(listindex).setName(bean.getName());
                mMultiplayerSpeechAdapter.notifyDataSetChanged();
            }
        }
    }
    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }
    @OnClick(R.id.zIcon)
    public void zIconClick() {
        UseHelpActivity.startUseHelpActivity(this,"帮助");
    }
    @OnClick(R.id.right_button)
    public void right_buttonClick() {
        // Ids and texts are collected in row order, so index i of both lists describes the same
        // row. Only a null text blocks the step, and it returns before stop is called, so any
        // preview keeps playing.
        List<Long> mlong=new ArrayList<>();
        List<String> mString=new ArrayList<>();
        for (MultiplayerSpeechBean mMultiplayerSpeechBean:MultiplayerSpeechBeanList){
            if (mMultiplayerSpeechBean.getText()==null){
                new ToastUtil(this).getToast(false,"请输入文本内容").show();
                return;
            }
            mlong.add(mMultiplayerSpeechBean.getId());
            mString.add(mMultiplayerSpeechBean.getText());
        }
        stop();
        // With no rows, both lists are empty and the submission still goes ahead with empty
        // arrays.
        AddBgMusicActivity.startAddBgMusicActivity(this,getHttpData(mlong,mString));//提交数据
    }
    @OnClick(R.id.AddCharacterView)
    public void AddCharacterViewClick() {
        stop();
        RobotSelectionActivity.startRobotSelectionActivity(this,200);//跳转到重选角色页面
    }
    @OnClick(R.id.ToneOfVoiceSpeedView)
    public void ToneOfVoiceSpeedViewClick() {
        stop();
        // The dialog opens with the current values and reports new ones through hdff. The values
        // are only stored here and take effect at the next getHttpData call.
        ToneOfVoiceSpeedDialog dialog=new ToneOfVoiceSpeedDialog(this, new ToneOfVoiceSpeedDialog.hd() {
            @Override
            public void hdff(int volume, int speechRate, int pitchRate) {
                ivolume=volume;
                ispeechRate=speechRate;
                ipitchRate=pitchRate;
            }
        },ivolume,ispeechRate,ipitchRate);
        dialog.show();
    }
    @OnClick(R.id.stopView)
    public void stopViewClick() {
        stop();
    }

    private void getWorks(){
        // Without an id there is no work to load.
        if (getIntent().getStringExtra("id")==null){
            return;
        }
        mMultiplayerSpeechPresenter.getWorks(getIntent().getStringExtra("id"), new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                WorkDetailsBean mBean= (WorkDetailsBean) o;
                // text and robotVoiceIds are parallel JSON arrays. For text ["a","b"] and ids
                // [5,9] this builds rows (5,"a") and (9,"b"), provided both ids are in the
                // catalogue. A text whose id has no match is left out, and the id array must be at
                // least as long as the text array.
                List<String> mString = JSON.parseArray(mBean.getText(), String.class);
                List<Long> mLong = JSON.parseArray(mBean.getRobotVoiceIds(), Long.class);
                for (int i=0;i<mString.size();i++){
                    for (RobotListBean mRobotListBean:RobotListBeanList){
                        if (mLong.get(i).longValue()==mRobotListBean.getId().longValue()){
                            MultiplayerSpeechBean mMultiplayerSpeechBean=new MultiplayerSpeechBean();
                            mMultiplayerSpeechBean.setText(mString.get(i));
                            mMultiplayerSpeechBean.setId(mLong.get(i));
                            mMultiplayerSpeechBean.setName(mRobotListBean.getName());
                            mMultiplayerSpeechBean.setGender(mRobotListBean.getSex());
                            MultiplayerSpeechBeanList.add(mMultiplayerSpeechBean);
                            break;
                        }
                    }
                }
                mMultiplayerSpeechAdapter.notifyDataSetChanged();

                ivolume=mBean.getVolume();
                // Speech rate arrives as a string and is parsed here, so a non-numeric value
                // throws. Volume and pitch already arrive as ints.
                ispeechRate= Integer.parseInt(mBean.getSpeechRate());
                ipitchRate=mBean.getPitchRate();

                // These values are kept in httpdata so the later submission carries this work's
                // id, isTemp and name.
                httpdata.put("id",mBean.getId());
                httpdata.put("isTemp",mBean.getIsTemp()+"");
                httpdata.put("name",mBean.getName());
            }
        });
    }
    /**
     * The row index is stored first, because onActivityResult, not this method, applies the chosen
     * voice.
     */
    public void changeRole(int index){
        listindex=index;
        RobotSelectionActivity.startRobotSelectionActivity(this,201);//跳转到重选角色页面
    }
    private void TwoData(){
        for (int i=0;i<RobotListBeanList.size();i++){
            // At most two rows are seeded, and fewer if the catalogue is smaller.
            if (i==2)break;
            MultiplayerSpeechBean mBean=new MultiplayerSpeechBean();
            mBean.setName(RobotListBeanList.get(i).getName());
            mBean.setGender(RobotListBeanList.get(i).getSex());
            mBean.setId(RobotListBeanList.get(i).getId());
            MultiplayerSpeechBeanList.add(mBean);
        }
        mMultiplayerSpeechAdapter.notifyDataSetChanged();
    }
    /**提交到后台的处理*/
    public Map<String,String> getHttpData(List<Long> mLong,List<String> mString){
        // Both lists are copied and then serialised as JSON arrays; for example, ids [5,9] become
        // the string [5,9].
        List<Long> mlistLong=new ArrayList<>();
        for (Long mLon:mLong){
            mlistLong.add(mLon);
        }
        httpdata.put("robotVoiceIds",JSON.toJSONString(mlistLong));//音色ID合集

        List<String> mList=new ArrayList<>();
        for (String mStr:mString){
            mList.add(mStr);
        }
        httpdata.put("text",JSON.toJSONString(mList));//文本合集

        httpdata.put("volume",ivolume+"");//音量
        httpdata.put("speechRate",ispeechRate+"");//语速
        httpdata.put("pitchRate",ipitchRate+"");//语调
        // The type is always the fixed value 3.
        httpdata.put("type", 3+"");//类型

        return httpdata;
    }
    /**试听*/
    public void hcyp(final Map<String, String> hs) {
        // The caller builds the map. The returned result URL is played, and stopView is shown from
        // playStart until playEnd. Any exception from play is caught and ignored, so stopView
        // stays as it was.
        mMultiplayerSpeechPresenter.hcyp(hs, new BasePresenter.Callback() {
            @Override
            public void getData(Object o) {
                HcypBean mBean= (HcypBean) o;
                try {
                    mAudioPlayback.play(mBean.getResultUrl(), new AudioPlaybackUtil.AudioPlaybackPlay() {
                        @Override
                        public void playStart() {
                            stopView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void playEnd() {
                            stopView.setVisibility(View.GONE);
                        }
                    });
                }catch (Exception e){

                }
            }
        });
    }
    /**停止播放*/
    public void stop() {
        mAudioPlayback.stop();
        // Hiding stopView here keeps it in step whenever playback is stopped, whether by a click,
        // by opening the dialog, by navigation or by destruction.
        stopView.setVisibility(View.GONE);
    }
    @Override
    protected void onDestroy() {
        // Playback is stopped before the activity is torn down.
        stop();
        super.onDestroy();
    }
}
