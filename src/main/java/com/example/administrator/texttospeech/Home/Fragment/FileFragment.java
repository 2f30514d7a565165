/*
 * Shows the user's works list, or a list of demo examples when the works request returns null, in
 * one refreshable ListView. Item clicks and exports first record what was asked for in type and
 * clickPosition, then request storage permission. The PermissionGen success callback for request
 * code 1514 reads that pair back and runs the stored action. The export dialog dispatches by tag
 * to sharing, QR or link pages, export, or a download saved under the external storage root.
 * FilePresenter performs every network call and reports results through BasePresenter.Callback.
 */
package com.example.administrator.texttospeech.Home.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.texttospeech.Base.BaseFragment;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.ExampleList;
import com.example.administrator.texttospeech.Bean.WorksList;
import com.example.administrator.texttospeech.Home.Activity.AudioSynthesisActivity;
import com.example.administrator.texttospeech.Home.Activity.ExportActivity;
import com.example.administrator.texttospeech.Home.Activity.GetQrActivity;
import com.example.administrator.texttospeech.Home.Activity.LocalFileActivity;
import com.example.administrator.texttospeech.Home.Activity.YourMotherBlastActivity;
import com.example.administrator.texttospeech.Home.Adapter.FileFragment2Adapter;
import com.example.administrator.texttospeech.Home.Adapter.FileFragmentAdapter;
import com.example.administrator.texttospeech.Home.Dialog.ExportDialog;
import com.example.administrator.texttospeech.Home.Presenter.Fragment.FilePresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.Download.DownloadUtils;
import com.example.administrator.texttospeech.Util.Download.JsDownloadListener;
import com.example.administrator.texttospeech.Util.LoadingDialogUtil;
import com.example.administrator.texttospeech.Util.ToastUtil;
import com.example.administrator.texttospeech.Util.UmengShareUtil;
import com.example.administrator.texttospeech.listener.OnFileFragment2ItemClickListener;
import com.example.administrator.texttospeech.listener.OnFileFragmentItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import rx.Subscriber;

/**
 * Implements both adapters' item-click listeners, so rows in either list call back into this
 * fragment. Both adapters feed the same ListView, and list() swaps which one is attached.
 */
public class FileFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OnFileFragmentItemClickListener, OnFileFragment2ItemClickListener {

    /**
     * The views from here down are assigned by the generated FileFragment_ViewBinding, so they
     * must be bound before operation() uses them.
     */
    ImageView RButton;
    TextView TitleText;
    TextView ExampleNumText;
    SmartRefreshLayout smartRefreshLayout;
    ListView listview;
    View MoreView;
    TextView MoreText;

    private FileFragmentAdapter mFileFragmentAdapter;
    private FileFragment2Adapter mFileFragment2Adapter;
    /**
     * Example rows, shown by mFileFragmentAdapter when the works request yields null.
     */
    private List<ExampleList> listdata = new ArrayList<>();
    /**
     * The user's works, shown by mFileFragment2Adapter; delete, setAudit and export index into
     * this list by position.
     */
    private List<WorksList> listdatax = new ArrayList<>();
    private FilePresenter mFilePresenter;
    /**
     * 0 means nothing is pending, 1 an example-item click, 2 a works-item click and 3 an export.
     * permissionSuccess() dispatches on it and resets it to 0.
     */
    private int type = 0; //用于6.0权限授权回调1：文件2：作品
    /**
     * Row index remembered across the asynchronous permission request so permissionSuccess() can
     * act on the right item.
     */
    private int clickPosition;
    /**
     * Used by the download listener to post the success toast and the LocalFileActivity start onto
     * the looper of the thread that ran operation().
     */
    private Handler handler;

    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_file;
    }

    /**
     * Sets up the title and button, builds both adapters with this fragment as their click
     * listener, and creates the presenter with the base class's mCompositeSubscriptions. It also
     * registers refresh and load-more callbacks.
     */
    @Override
    public void operation(View view) {
        RButton.setBackgroundResource(R.mipmap.home_add);
        TitleText.setText("作品");
        mFileFragmentAdapter = new FileFragmentAdapter(getContext(), listdata);
        mFileFragmentAdapter.setOnFileFragmentItemClickListener(this);
        mFileFragment2Adapter = new FileFragment2Adapter(this, listdatax);
        mFileFragment2Adapter.setOnFileFragment2ItemClickListener(this);
        mFilePresenter = new FilePresenter(getContext(), mCompositeSubscriptions);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        handler = new Handler();
    }

    /**
     * Clicks on an example row only store the request and ask for permission; the adapter's
     * itemClick runs later in permissionSuccess().
     */
    @Override
    public void onFileFragmentItemClick(int clickPosition) {
        type = 1;
        this.clickPosition = clickPosition;
        requestStoragePermission();
    }

    @Override
    public void onFileFragment2ItemClick(int clickPosition) {
        type = 2;
        this.clickPosition = clickPosition;
        requestStoragePermission();
    }


    /**
     * If both storage permissions are already held, this requests them straight through
     * PermissionGen on this fragment, which leads to the annotated success callback. Otherwise an
     * explanation dialog appears first, and "next" repeats the request through the host activity.
     */
    private void requestStoragePermission() {
        String[] needPermission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionUtils.hasSelfPermissions(getContext(), needPermission)) {
            PermissionGen.needPermission(this, 1514,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    });
        } else {
            showPermissionDialog(new PermissionRequest() {
                @Override
                public void proceed() {
                    PermissionGen.needPermission(getActivity(), 1514,
                            new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            });
                }

                // Cancelling does nothing, so type and clickPosition keep their values until the
                // next click overwrites them.
                @Override
                public void cancel() {

                }
            });
        }

    }


    /**
     * Runs the action stored by the last click, using the saved position. Type 0, or any other
     * value, falls through without doing anything.
     */
    @PermissionSuccess(requestCode = 1514)
    public void permissionSuccess() {
        switch (type) {
            case 1:
                mFileFragmentAdapter.itemClick(clickPosition);
                type = 0;
                return;
            case 2:
                mFileFragment2Adapter.itemClick(clickPosition);
                type = 0;
                return;
            case 3:
                export(clickPosition);
                type = 0;
                return;
        }

    }

    @PermissionFail(requestCode = 1514)
    public void permissionFail() {
        Toast.makeText(getContext(), "缺少存储权限，该功能无法使用", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Entry point for exporting a work at a given position; after permission is granted, case 3 in
     * permissionSuccess() opens the export dialog.
     */
    public void fileExport(int clickPosition) {
        this.clickPosition = clickPosition;
        type = 3;
        requestStoragePermission();
    }

    @Override
    public void LazyLoad() {
        list(true, null);
    }

    /**
     * Fetches the next page without clearing the lists. finishLoadMore(2000) closes the indicator
     * after a fixed 2000 ms, however long the request takes.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        list(false, null);
        refreshLayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        list(true, null);
        refreshLayout.finishRefresh(2000);
    }

    public void left_buttonClick() {
        AudioSynthesisActivity.startAudioSynthesisActivity(getContext());
    }

    /**
     * Toggles on the current label text: "查看更多" switches to "收起" and expands the example adapter
     * through ckgd(true), and any other text switches back.
     */
    public void MoreViewClick() {
        if ("查看更多".equals("" + MoreText.getText())) {
            MoreText.setText("收起");
            mFileFragmentAdapter.ckgd(true);
        } else {
            MoreText.setText("查看更多");
            mFileFragmentAdapter.ckgd(false);
        }
    }

    /**
     * On refresh, both lists are cleared here and again inside each callback, so an older page
     * cannot stay mixed in. A null works result falls back to the example list. A non-null result
     * is cast to List<WorksList>, and the matching adapter is attached to the ListView only when
     * refreshing. Loading more just appends to the current list. Keyword is passed through to the
     * presenter unchanged.
     */
    private void list(final boolean isRefresh, String Keyword) {
        if (isRefresh) {
            listdata.clear();
            listdatax.clear();
            mFileFragmentAdapter.notifyDataSetChanged();
            mFileFragment2Adapter.notifyDataSetChanged();
        }
        mFilePresenter.worklist(isRefresh, Keyword, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                if (isRefresh) {
                    listdata.clear();
                    listdatax.clear();
                    mFileFragmentAdapter.notifyDataSetChanged();
                    mFileFragment2Adapter.notifyDataSetChanged();
                }
                if (object == null) {//展示示例列表
                    mFilePresenter.examplelist(isRefresh, new BasePresenter.Callback() {//示例列表
                        @Override
                        public void getData(Object object) {
                            if (isRefresh) {
                                listdata.clear();
                                listdatax.clear();
                                mFileFragmentAdapter.notifyDataSetChanged();
                                mFileFragment2Adapter.notifyDataSetChanged();
                            }
                            ExampleNumText.setText("演示示例（" + mFilePresenter.getNum() + "）");
                            MoreView.setVisibility(View.VISIBLE);
                            // The presenter's result is cast without a check and must be a
                            // List<ExampleList>.
                            List<ExampleList> list1 = (List<ExampleList>) object;
                            listdata.addAll(list1);
                            if (isRefresh) {//刷新
                                listview.setAdapter(mFileFragmentAdapter);
                            }
                            mFileFragmentAdapter.notifyDataSetChanged();
                        }
                    });

                } else {//展示作品列表
                    ExampleNumText.setText("我的作品（" + mFilePresenter.getNum() + "）");
                    MoreView.setVisibility(View.GONE);
                    List<WorksList> list = (List<WorksList>) object;
                    listdatax.addAll(list);
                    if (isRefresh) {//刷新
                        listview.setAdapter(mFileFragment2Adapter);
                    }
                    mFileFragment2Adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Deletes the work at position by id. If more than one row is shown, only that row is removed
     * locally. Deleting the last row triggers a full refresh instead, so the view is rebuilt from
     * the presenter's result, which can switch it to the example list.
     */
    public void delete(final int position) {
        mFilePresenter.delete(listdatax.get(position).getId(), new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                if (listdatax.size() > 1) {//如果不只显示一条数据
                    listdatax.remove(position);
                    mFileFragment2Adapter.notifyDataSetChanged();
                } else {
                    list(true, null);
                }

            }
        });
    }

    /**
     * Opens YourMotherBlastActivity for the work at this position, passing only its id.
     */
    public void setAudit(int position) {
        YourMotherBlastActivity.startYourMotherBlastActivity(getContext(), listdatax.get(position).getId());
    }

    /**
     * Sends the audit request; on success it shows a confirmation toast and redraws the works
     * list.
     */
    public void setAudit(String id, final String remarks, String auditRecord, String userId) {
        mFilePresenter.setAudit(id, remarks, auditRecord, userId, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                new ToastUtil(getContext()).getToast(false, "申请成功，请耐心等待").show();
                mFileFragment2Adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * One Intent to GetQrActivity is built up front and reused by tags 3 and 4, which differ only
     * in the "title" extra. Tags 1 and 2 share to QQ or WeChat, 5 opens ExportActivity, and 6
     * downloads the work's file. Any other tag does nothing.
     */
    public void export(final int position) {
        Intent intent = new Intent(getContext(), GetQrActivity.class);
        new ExportDialog(getContext(), new ExportDialog.hd() {
            @Override
            public void hdff(int tag) {
                switch (tag) {
                    //qq
                    case 1:
                        Share(SHARE_MEDIA.QQ, listdatax.get(position));
                        break;
                    //微信
                    case 2:
                        Share(SHARE_MEDIA.WEIXIN, listdatax.get(position));
                        break;
                    //二维码
                    case 3:
                        intent.putExtra("url", listdatax.get(position).getResultUrl());
                        intent.putExtra("title", "生成二维码");
                        getContext().startActivity(intent);
                        break;
                    //链接
                    case 4:
                        intent.putExtra("url", listdatax.get(position).getResultUrl());
                        intent.putExtra("title", "链接");
                        getContext().startActivity(intent);
                        break;
                    //导出
                    case 5:
                        ExportActivity.startExportActivity(getContext(), listdatax.get(position).getName(), listdatax.get(position).getResultUrl());
                        break;
                    //下载
                    case 6:
                        Download(listdatax.get(position).getResultUrl(), listdatax.get(position).getName());
                        break;
                }
            }
        }).show();
    }

    /**
     * The work's type sets the share description: 1 and 2 map to their own labels, and any other
     * value maps to the third label.
     */
    private void Share(SHARE_MEDIA media, WorksList work) {
        UmengShareUtil mUmengShareUtil = new UmengShareUtil((Activity) getContext());
        mUmengShareUtil.setUrl(work.getResultUrl());
        mUmengShareUtil.setTitle(work.getName());
        mUmengShareUtil.setThumb(R.mipmap.home_logo);
        mUmengShareUtil.setDescription("作品类型:"+(work.getType() == 1 ? "合成音频" : (work.getType() == 2 ? "录制音频" : "多人语音制作")));
        mUmengShareUtil.Share(media);
    }

    public void Download(String url, String name) {
        List<String> Urllist = Arrays.asList(url.split("//"));
        if (Urllist == null || Urllist.size() != 2) {
            return;
        }
        List<String> fileList = Arrays.asList(Urllist.get(1).split("/"));
        if (fileList == null || fileList.size() < 2) {
            return;
        }
        // The extension is taken from the first "." in the file name. "c.tar.gz" gives ".tar.gz",
        // and a name without "." gives none.
        String url_base = Urllist.get(0) + "//" + fileList.get(0) + "/";
        String url_file = fileList.get(fileList.size() - 1);
        String url_fildpath = "";
        // Joins every segment between the host and the file name, each followed by "/"; with only
        // a host and a file, the path stays empty.
        for (int i = 1; i < fileList.size() - 1; i++) {
            url_fildpath += fileList.get(i) + "/";
        }
        String sDpath = getSDPath();
        if (sDpath == null) {
            return;
        }
        String url_f_path = sDpath;
        File f = new File(url_f_path);
        if (!f.exists()) {
            f.mkdir();
        }

        new DownloadUtils(url_base, new JsDownloadListener() {
            @Override
            public void onStartDownload() {//监听下载开始
                LoadingDialogUtil
                        .getInstance(getContext())
                        .show();
            }

            @Override
            public void onProgress(int progress) {//监听下载进度
                // Completion is detected by progress reaching 100 here, not by onFinishDownload.
                // The toast and the LocalFileActivity start are posted through the handler.
                if (progress >= 100) {
                    LoadingDialogUtil
                            .getInstance(getContext())
                            .dismiss();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            new ToastUtil(getContext()).getToast(false, "保存成功").show();
                            LocalFileActivity.startLocalFileActivity(getContext(), url_f_path);
                        }
                    });
                }
            }

            @Override
            public void onFinishDownload() {
                LoadingDialogUtil
                    .getInstance(getContext())
                    .dismiss();
            }

            // Failures are ignored, so the loading dialog stays up unless onFinishDownload or
            // onProgress dismisses it.
            @Override
            public void onFail(String errorInfo) {
            }
        }).download(url_fildpath + url_file, url_f_path + "/" + name +
                (url_file.contains(".") ? url_file.substring(url_file.indexOf("."), url_file.length()) : ""), new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        });

    }

    /**
     * 获取SD卡路径
     */
    public String getSDPath() {
        // Returns the external storage root as a string only when its state is MEDIA_MOUNTED, and
        // otherwise null; Download() stops on null.
        File sdDir = null; // 判断sd卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
            Log.e("qq", "外部存储可用..." + sdDir.toString());
        }
        String tmpPath = null;
        if (sdDir != null) {
            tmpPath = sdDir.toString();
        }
        Log.i("pathLog", "path -----> " + tmpPath);
        return tmpPath;
    }

    /**
     * Explains why storage access is needed. "Next" calls proceed() to make the real request, and
     * "Cancel" calls cancel().
     */
    public void showPermissionDialog(final PermissionRequest request) {
        new AlertDialog.Builder(getContext())
                .setMessage("使用此功能需要读写权限，用来分享，下一步将继续请求权限")
                .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        request.cancel();
                    }
                })
                .show();
    }

}
