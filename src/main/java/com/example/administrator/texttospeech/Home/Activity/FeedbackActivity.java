/*
 * Feedback form with text and up to six images. The image button checks the two storage
 * permissions. If they are missing, an explanation dialog runs first, and then
 * FeedbackActivityPermissionsDispatcher calls getImg. getImg opens the photo picker with request
 * code 200. onActivityResult uploads the picked images through FeedbackPresenter.multiUpload and
 * replaces list with the returned strings. Submitting needs non-empty text and at least one entry
 * in list; add then joins the entries with commas and sends them, and on success the form is
 * reset.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Home.Adapter.FeedbackAdapter;
import com.example.administrator.texttospeech.Home.Presenter.Activity.FeedbackPresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.ToastUtil;
import com.muzhi.camerasdk.model.CameraSdkParameterInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    //左上角图标
    ImageView LButton;
    //标题
    TextView TitleText;

    EditText contentEdit;
    ListView listview;


    private FeedbackAdapter mFeedbackAdapter;
    private FeedbackPresenter mFeedbackPresenter;

    /**
     * Holds the strings parsed from the upload response, not the picker's local paths. The adapter
     * shows this same instance.
     */
    private List<String> list;

    public static void startFeedbackActivity(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleText.setText("意见反馈");
        LButton.setImageResource(R.mipmap.home_backw);

        mFeedbackPresenter = new FeedbackPresenter(this, mCompositeSubscriptions);

        list = new ArrayList<>();
        mFeedbackAdapter = new FeedbackAdapter(this, list);
        listview.setAdapter(mFeedbackAdapter);
    }

    //选择图片按钮
    public void ChoiceViewClick() {
        // Both read and write permissions must be held to skip the dialog. The 6 becomes the
        // picker's maximum number of images.
        if (PermissionUtils.hasSelfPermissions(FeedbackActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            FeedbackActivityPermissionsDispatcher.getImgWithCheck(FeedbackActivity.this, 6);
        } else {
            // proceed makes the same dispatcher call as the granted branch. cancel does nothing,
            // so declining simply leaves the form unchanged.
            showPermissionDialog(new PermissionRequest() {
                @Override
                public void proceed() {
                    FeedbackActivityPermissionsDispatcher.getImgWithCheck(FeedbackActivity.this, 6);
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    /**
     * "Next" calls request.proceed and "Cancel" calls request.cancel, so the caller's
     * PermissionRequest decides what each button does.
     */
    public void showPermissionDialog(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("使用此功能需要读写权限，用来获取相册图片，下一步将继续请求权限")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    //提交按钮
    public void SubmissionTextClick() {
        // Text is checked first, so an empty box is reported even when no images have been chosen.
        if ("".equals("" + contentEdit.getText())) {
            new ToastUtil(this).getToast(false, "请输入您的反馈记录").show();
        } else {
            if (list.size() <= 0) {
                new ToastUtil(this).getToast(false, "请选择上传图片").show();
            } else {
                add();
            }
        }
    }

    //反馈记录
    public void FeedbackRecordTextClick() {
        startActivity(new Intent(this, FeedbackRecordActivity.class));
    }

    //左上角    关闭
    public void left_buttonClick() {
        finish();
    }

    //选择图片
    public void getImg(int size) {
        CameraSdkParameterInfo info = new CameraSdkParameterInfo();
        //隐藏拍照功能
        info.setShow_camera(false);
        //设置只显示图片
        info.setFilter_image(true);
        //最多选择图片的个数
        info.setMax_image(size);

        Intent intent = new Intent();
        // The picker is started by class name, and its settings travel as a serializable under
        // "extra_camerasdk_parameter". onActivityResult reads the selection back under the same
        // key.
        intent.setClassName(FeedbackActivity.this, "com.muzhi.camerasdk.PhotoPickActivity");
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_camerasdk_parameter", info);
        intent.putExtras(bundle);
        // The request code 200 must match the check in onActivityResult.
        startActivityForResult(intent, 200);

    }

    //意见建议添加
    private void add() {
        // Builds a comma-separated list: ["a","b","c"] gives "a,b,c". SubmissionTextClick ensures
        // list is non-empty first, so imgs is not null when reached that way.
        String imgs = null;
        for (String fileUrl : list) {
            if (imgs == null) {
                imgs = fileUrl;
            } else {
                imgs += "," + fileUrl;
            }
        }

        Map map = new HashMap<>();
        map.put("content", "" + contentEdit.getText());
        map.put("imgs", imgs);
        mFeedbackPresenter.add(map, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // The text, the image list and the adapter are cleared only after the presenter
                // reports success.
                contentEdit.setText("");
                list.clear();
                mFeedbackAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request code and a non-null result Intent choose this branch. The result code
        // is not examined.
        if (requestCode == 200 && data != null) {
            Bundle mbundle = data.getExtras();
            CameraSdkParameterInfo mCameraSdkParameterInfo = (CameraSdkParameterInfo) mbundle.getSerializable("extra_camerasdk_parameter");

            mFeedbackPresenter.multiUpload(mCameraSdkParameterInfo.getImage_list(), new BasePresenter.Callback() {
                @Override
                public void getData(Object data) {
                    // The list is replaced, not extended, so picking again drops earlier uploaded
                    // entries. The data is turned into text and parsed as a JSON array of strings,
                    // for example ["u1","u2"].
                    list.clear();
                    list.addAll(JSON.parseArray("" + data, String.class));
                    mFeedbackAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base class handles the result first, then the permission dispatcher receives the
        // same request code and grant results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        FeedbackActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
