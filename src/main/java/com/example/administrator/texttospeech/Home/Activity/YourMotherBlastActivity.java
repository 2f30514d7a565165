/*
 * Collects a title, an introduction and one uploaded image, and returns them to the screen that
 * opened it. Tapping the image checks the storage permissions, showing a rationale dialog first
 * when they are missing, then opens the camera SDK's photo picker for a single image under request
 * code 200. The picked files are uploaded through FeedbackPresenter.multiUpload, and the first
 * returned path becomes imgpath, which Picasso draws into bjImg. The confirm button refuses to
 * finish until all three are present, then sets result code 10 with the values and the caller's
 * id.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Home.Presenter.Activity.FeedbackPresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.Img.PicassoEqualProportionTransformation2;
import com.example.administrator.texttospeech.Util.ToastUtil;
import com.muzhi.camerasdk.model.CameraSdkParameterInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

//你妈爆 或者 推荐设置
public class YourMotherBlastActivity extends BaseActivity {
    /**
     * The context must be an Activity because it is cast to start this screen for a result with
     * request code 10. id + "" turns a null id into the text "null".
     */
    public static void startYourMotherBlastActivity(Context context, String id) {
        Intent intent = new Intent(context, YourMotherBlastActivity.class);
        intent.putExtra("id", id + "");
        ((Activity) context).startActivityForResult(intent, 10);
    }

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.exampleNameText)
    EditText exampleNameText;
    @BindView(R.id.bjImg)
    ImageView bjImg;
    @BindView(R.id.jjText)
    EditText jjText;

    private FeedbackPresenter mFeedbackPresenter;

    /**
     * Stays null until an upload returns at least one path, and okTextClick refuses to finish
     * while it is null. A later upload replaces it.
     */
    private String imgpath = null;// 上传成功的图片  完整路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("推荐设置");
        LButton.setImageResource(R.mipmap.home_backw);
        mFeedbackPresenter = new FeedbackPresenter(this, mCompositeSubscriptions);
    }

      /*
      控件逻辑点击事件
       */

    @OnClick(R.id.left_button)
    public void LButtonClick() {
        finish();
    }

    @OnClick(R.id.bjImg)
    public void bjImgCilck() {
        // With both permissions already held, getImg is reached through the dispatcher with a
        // limit of 1 image. Otherwise the rationale dialog runs first, and only its positive
        // button continues, while cancel does nothing.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            YourMotherBlastActivityPermissionsDispatcher.getImgWithCheck(YourMotherBlastActivity.this, 1);
        } else {
            showPermissionDialog(new PermissionRequest() {
                @Override
                public void proceed() {
                    YourMotherBlastActivityPermissionsDispatcher.getImgWithCheck(YourMotherBlastActivity.this, 1);
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    @OnClick(R.id.okText)
    public void okTextClick() {
        // Concatenating with "" turns the Editable into a String, so only a field with no
        // characters at all fails; a title of "  " passes. The checks run in order, so only the
        // first missing item is reported.
        if ("".equals("" + exampleNameText.getText())) {
            new ToastUtil(this).getToast(false, "请输入作品标题").show();
            return;
        } else if ("".equals("" + jjText.getText())) {
            new ToastUtil(this).getToast(false, "请输入简介").show();
            return;
        } else if (imgpath == null) {
            new ToastUtil(this).getToast(false, "请选择图片").show();
            return;
        }

        // The caller reads these values back under the keys bt, jj, img and id; the id is the
        // string given to startYourMotherBlastActivity.
        Intent intent = new Intent();
        intent.putExtra("bt", "" + exampleNameText.getText());
        intent.putExtra("jj", "" + jjText.getText());
        intent.putExtra("img", imgpath);
        intent.putExtra("id", getIntent().getStringExtra("id"));
        // The result code is 10 rather than RESULT_OK, so the caller compares against 10.
        setResult(10, intent);
        finish();
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void getImg(int number) {
        // 设置SDK参数
        CameraSdkParameterInfo mCameraSdkParameterInfo = new CameraSdkParameterInfo();

        // 设置是否显示调用摄像头拍摄入口
        mCameraSdkParameterInfo.setShow_camera(false);
        // 设置是否过滤图片
        mCameraSdkParameterInfo.setFilter_image(true);
        // 图片最大选择数量
        mCameraSdkParameterInfo.setMax_image(number);

        Intent intent = new Intent();
        // The picker is launched by class name, and its settings travel as a Serializable under
        // "extra_camerasdk_parameter"; onActivityResult reads the same key back.
        intent.setClassName(this, "com.muzhi.camerasdk.PhotoPickActivity");
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_camerasdk_parameter", mCameraSdkParameterInfo);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted as long as an intent comes back, and the returned parameter
        // object supplies the list of picked images to upload.
        if (requestCode == 200 && data != null) {
            CameraSdkParameterInfo info = (CameraSdkParameterInfo) data.getExtras().getSerializable("extra_camerasdk_parameter");

            mFeedbackPresenter.multiUpload(info.getImage_list(), new BasePresenter.Callback() {
                @Override
                public void getData(Object response) {
                    // The response is turned into text and parsed as a JSON array of strings. For
                    // ["a.jpg","b.jpg"], imgpath becomes "a.jpg"; an empty array leaves both
                    // imgpath and the shown image unchanged.
                    List<String> d = JSON.parseArray("" + response, String.class);
                    if (d.size() > 0) {
                        imgpath = d.get(0);
                        //先测量图片大小再显示
                        Picasso.with(YourMotherBlastActivity.this)
                                .load(imgpath)
                                .transform(new PicassoEqualProportionTransformation2(bjImg))
                                .into(bjImg);
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the dispatcher receives results here; this activity declares no PermissionGen
        // handlers.
        YourMotherBlastActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    public void showPermissionDialog(final PermissionRequest request) {
        // Pressing back dismisses this dialog without calling proceed or cancel.
        new AlertDialog.Builder(this)
                .setMessage("使用此功能需要读写权限，用来获取相册图片，下一步将继续请求权限")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //交给提供方进行处理
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //交给提供方处理
                        request.cancel();
                    }
                })
                .show();
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_nmzl;
    }
}
