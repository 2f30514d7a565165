/*
 * Collects a report (a type chosen from a server-supplied list, free text and one to five gallery
 * images) and posts it as one multipart request. The type list is fetched once when the activity
 * is created and handed to the drop-down each time it opens. The image grid is driven by a string
 * list whose first entry is the "add" placeholder while fewer than five images are chosen. submit
 * checks the three inputs, turns the real paths into files and calls report. The network callback
 * in report answers through MyHandler, which closes the progress dialog and shows the outcome.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Constants;
import com.example.administrator.texttospeech.Home.Adapter.ReportAdapter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.GlideLoader;
import com.example.administrator.texttospeech.Util.GsonUtils;
import com.example.administrator.texttospeech.listener.OnReportAdapterListener;
import com.example.administrator.texttospeech.listener.OnReportTypeListener;
import com.example.administrator.texttospeech.result.BaseResult;
import com.example.administrator.texttospeech.result.ReportType;
import com.example.administrator.texttospeech.result.ReportTypeResult;
import com.example.administrator.texttospeech.wxapi.ReportTypeView;
import com.lcw.library.imagepicker.ImagePicker;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/*
举报
 */
public class ReportActivity extends BaseActivity implements OnReportAdapterListener {
    /**
     * Set only by the drop-down callback; submit refuses to send while it is null, and report
     * reads its id.
     */
    private ReportType reportType;
    private String reportContent;
    /**
     * These view fields are assigned by ReportActivity_ViewBinding and are used as soon as
     * initViews runs.
     */
    RecyclerView recyclerView;
    LinearLayout report_type_layout;
    TextView report_type_tv;
    EditText report_et;
    private ReportTypeView reportTypeView;
    /**
     * Null until the selectType request succeeds, so the drop-down can be opened with no entries.
     */
    private List<ReportType> typeList;
    private ReportAdapter adapter;
    private ProgressDialog loadingDialog;
    /**
     * Created together with the activity object; report's callback posts its outcome here.
     */
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Passed to the picker in selectImages and matched again in onActivityResult.
     */
    private final int REQUEST_SELECT_IMAGE_CODE = 1718;
    /**
     * Grid entries in display order: the literal "add" at index 0 while fewer than five images are
     * chosen, then image paths. Example: three picked images give ["add", p1, p2, p3]; five give
     * [p1..p5] with no placeholder.
     */
    private List<String> list;
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * Prefix for both endpoints, read once when the activity object is built.
     */
    private final String BASE_URL = Constants.getConstants().getBaseUrl();
    /**
     * Rebuilt from list on every submit and read by report for the file parts.
     */
    private List<File> imageFileList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // true asks for dark status bar text, which only takes effect on API 23 and above.
        setStatusBarFontColor(true);
        initViews();
    }

    private void initViews() {
        list = new ArrayList<>();
        // The grid starts with only the placeholder, so the user has a tile to tap for the picker.
        list.add("add");
        // Five columns match the picker's maximum of five images, so at most five tiles
        // (placeholder plus four, or five images) fill one row.
        GridLayoutManager manager = new GridLayoutManager(this, 5);

        recyclerView.setLayoutManager(manager);
        adapter = new ReportAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        // Taps on the placeholder or a delete control come back through onReportAddImage and
        // onReportDeleteImage.
        adapter.setOnReportAdapterClickListener(this);

        reportTypeView = new ReportTypeView(this, new OnReportTypeListener() {
            @Override
            public void onReportType(ReportType reportType) {
                // The chosen type is stored for submit and its name shown as the drop-down's
                // label.
                ReportActivity.this.reportType = reportType;
                report_type_tv.setText(reportType.getName());
            }
        });

        loadingDialog = new ProgressDialog(this);

        // Started here so the types can arrive before the user opens the drop-down; the response
        // only fills typeList.
        reportTypeList();
    }

    public void back() {
        finish();
    }

    public void reportType() {
        // The popup is shown and then given the current typeList, which is still null if the
        // request has not returned or failed.
        reportTypeView.showAsDropDown(report_type_layout, 0, 0);
        Log.d("app_log", "reportTypeList " + (typeList != null ? typeList.size() : 0));
        reportTypeView.setList(typeList);
    }

    /**
     * Checks run in the order type, text, images, and the first failure shows a toast and returns
     * without sending. The image check relies on the placeholder: a list of size one holds only
     * "add", while one picked image gives size two.
     */
    public void submit() {
        if (reportType == null) {
            Toast.makeText(this, "请选择举报类型", Toast.LENGTH_SHORT).show();
            return;
        }

        reportContent = report_et.getText().toString();
        if (TextUtils.isEmpty(reportContent)) {
            Toast.makeText(this, "请输入举报内容", Toast.LENGTH_SHORT).show();
            return;
        }

        if (list.size() <= 1) {
            Toast.makeText(this, "请选择举报图片", Toast.LENGTH_SHORT).show();
            return;
        }

        // The file list is reused across attempts and cleared, so a second submit does not send
        // the first attempt's files twice.
        if (imageFileList == null) {
            imageFileList = new ArrayList<>();
        } else {
            imageFileList.clear();
        }

        if (list.size() > 0) {
            // The placeholder is removed from a copy, so the grid keeps it for a retry after a
            // failed upload. Only real paths become files.
            List<String> paths = new ArrayList<>(list);
            if (paths.get(0).equals("add")) {
                paths.remove("add");
            }

            for (String path : paths) {
                imageFileList.add(new File(path));
            }
        }
        report();

    }


    @Override
    public void onReportAddImage() {
        // Both read and write storage must already be granted for the picker to open without the
        // explanation dialog.
        if (PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            selectImages();
        } else {
            // The dialog's next button calls selectImages directly; cancel leaves the grid
            // unchanged.
            showPermissionDialog(new PermissionRequest() {
                @Override
                public void proceed() {
                    selectImages();
                }

                @Override
                public void cancel() {

                }
            });
        }

    }

    @Override
    public void onReportDeleteImage(int pos) {
        // Example: with five images [p1..p5], deleting pos 2 leaves four paths with a path at
        // index 0, so "add" is put back in front, giving five tiles again. If the placeholder is
        // already first, it is not added a second time.
        list.remove(pos);
        if (!list.get(0).equals("add")) {
            list.add(0, "add");
        }
        adapter.setList(list);
    }

    public void selectImages() {
        // The chosen paths come back in onActivityResult under the key "selectItems" and replace
        // the grid's contents instead of adding to them.
        ImagePicker
                .getInstance()
                .setTitle("图片选择")//设置标题
                .showCamera(false)//设置是否显示拍照按钮
                .showImage(true)//设置是否展示图片
                .showVideo(false)//设置是否展示视频
                .setSingleType(true)//设置图片视频不能同时选择
                .setMaxCount(5)//设置最大选择图片数目
                .setImagePaths(null)//不保留上一次选择的图片
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(this, REQUEST_SELECT_IMAGE_CODE);//REQUEST_SELECT_IMAGE_CODE为Intent调用的requestCode
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes leave the grid as it was.
        if (resultCode == RESULT_OK && requestCode == REQUEST_SELECT_IMAGE_CODE) {
            pathList = data.getStringArrayListExtra("selectItems");
            list.clear();
            // Below the limit of five the placeholder goes first so more images can still be
            // chosen; at exactly five it is left out. Example: two paths give ["add", a, b].
            if (pathList.size() < 5) {
                list.add("add");
            }
            list.addAll(pathList);
            adapter.setList(list);
        }
    }


    //设置状态栏字体颜色
    private void setStatusBarFontColor(boolean isBlackFont) {
        // Below API 23 the status bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window win = getWindow();
            if (isBlackFont) {
                //设置状态栏黑色字体
                win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_report;
    }

    /**
     * Handles messages on the thread that created it. It holds the activity only weakly, so a late
     * network answer neither keeps a closed activity alive nor touches it.
     */
    private static class MyHandler extends Handler {
        WeakReference<ReportActivity> weakReference;

        public MyHandler(ReportActivity reportActivity) {
            this.weakReference = new WeakReference<>(reportActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReportActivity reportActivity = weakReference.get();
            if (reportActivity == null) {
                return;
            }
            // Every message marks the end of one report request, so the dialog is dismissed before
            // any outcome is shown.
            reportActivity.loadingDialog.dismiss();
            // 0 means the server refused and obj holds its message, 1 means success and closes the
            // screen, -1 means an unreadable reply or a network error.
            switch (msg.what) {
                case 0: {
                    Toast.makeText(reportActivity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                }
                case 1: {
                    Toast.makeText(reportActivity, "提交成功", Toast.LENGTH_SHORT).show();
                    reportActivity.finish();
                    break;
                }
                case -1: {
                    Toast.makeText(reportActivity, "服务器错误", Toast.LENGTH_SHORT).show();
                    break;
                }
            }

        }
    }

    private void reportTypeList() {
        RequestParams params = new RequestParams(BASE_URL + "report/selectType");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.d("app_log", data);
                // A reply that does not parse leaves typeList untouched; a parsed reply replaces
                // it with whatever getData returns.
                ReportTypeResult reportTypeResult = GsonUtils.stringToObject(data, ReportTypeResult.class);
                if (reportTypeResult != null) {
                    ReportActivity.this.typeList = reportTypeResult.getData();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, so the drop-down stays empty until the activity is
                // created again.
                Log.e("app_log", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Runs only after submit's checks, so reportType and imageFileList are set here.
     */
    private void report() {
        loadingDialog.setMessage("数据提交中...");
        loadingDialog.show();
        RequestParams params = new RequestParams(BASE_URL + "report/add");
        // 300 * 1000 gives a read timeout of 300000 ms, five minutes.
        params.setReadTimeout(300 * 1000);
        params.setMultipart(true);
        params.setAsJsonContent(true);
        List<KeyValue> list = new ArrayList<>();
        // Each image becomes its own part under the same name "files", so three images give three
        // file parts, followed by token, type and reportText.
        for (int i = 0; i < imageFileList.size(); i++) {
            list.add(new KeyValue("files", imageFileList.get(i)));
        }
        list.add(new KeyValue("token", Constants.getConstants().getToken()));
        list.add(new KeyValue("type", reportType.getId()));
        list.add(new KeyValue("reportText", reportContent));
        params.setRequestBody(new MultipartBody(list, "UTF-8"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.d("app_log", "report " + data);
                BaseResult baseResult = GsonUtils.stringToObject(data, BaseResult.class);
                if (baseResult != null) {
                    // A code of 0 is success; any other code shows the server's msg text and keeps
                    // the screen open for another try.
                    if (baseResult.getCode() == 0) {
                        myHandler.obtainMessage(1).sendToTarget();
                    } else {
                        Message message = myHandler.obtainMessage(0);
                        message.obj = baseResult.getMsg();
                        message.sendToTarget();
                    }
                } else {
                    // A reply that cannot be parsed is shown the same way as a network failure.
                    myHandler.obtainMessage(-1).sendToTarget();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("app_log", "report " + ex.toString());
                myHandler.obtainMessage(-1).sendToTarget();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Explains why storage access is needed; the positive button calls proceed and the negative
     * button calls cancel on the given request.
     */
    public void showPermissionDialog(final PermissionRequest request) {
        new AlertDialog.Builder(this).setMessage("使用此功能需要读写权限，用来获取相册选择图片，下一步将继续请求权限")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                request.cancel();
            }
        }).show();

    }
}
