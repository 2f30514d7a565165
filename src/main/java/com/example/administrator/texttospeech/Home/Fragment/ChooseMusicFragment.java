/*
 * Lists music rows from one of three sources chosen by recyclerViewVisibility. Null loads server
 * categories into a horizontal strip and pages their tracks, true pages the history or collection
 * list picked by More, and false scans local audio files and filters them by the search box. All
 * rows live in mData, which ChooseMusicAdapter, the presenter callbacks and the download listener
 * share. A download first asks for storage permission, then permissionSuccess splits the URL,
 * downloads into external storage and writes progress onto the row. A single MediaPlayer, created
 * in operation and released in onDestroy, plays or resumes the tapped track.
 */
package com.example.administrator.texttospeech.Home.Fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.texttospeech.Base.BaseFragment;
import com.example.administrator.texttospeech.Base.BasePresenter;
import com.example.administrator.texttospeech.Bean.AudioInformationBean;
import com.example.administrator.texttospeech.Bean.MusicCategoryListBean;
import com.example.administrator.texttospeech.Bean.MusicListBean;
import com.example.administrator.texttospeech.Home.Adapter.ChooseMusicAdapter;
import com.example.administrator.texttospeech.Home.Adapter.ChooseMusicRAdapter;
import com.example.administrator.texttospeech.Home.Presenter.Fragment.ChooseMusicPresenter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.AudioInformationUtil;
import com.example.administrator.texttospeech.Util.Download.DownloadUtils;
import com.example.administrator.texttospeech.Util.Download.JsDownloadListener;
import com.example.administrator.texttospeech.Util.MediaUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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

public class ChooseMusicFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, ChooseMusicAdapter.OnPlayMusicListner {
    View searchLayout;
    EditText searchEdit;
    RecyclerView recyclerView;
    View MoreView;
    ListView listview;
    SmartRefreshLayout smartRefreshLayout;
    private ChooseMusicPresenter mChooseMusicPresenter;

    private List<MusicCategoryListBean> MusicCategoryList = new ArrayList<>();
    private ChooseMusicRAdapter mChooseMusicRAdapter;
    private ChooseMusicAdapter mChooseMusicAdapter;
    private List<MusicListBean> mData = new ArrayList<>();

    private String BgFlId;
    private Boolean recyclerViewVisibility = null;

    /**
     * Stores the mode and returns this for chaining. It must be set before operation runs, since
     * setBgFlList picks the views and the source from it there, and refresh and paging read it
     * again later.
     */
    public ChooseMusicFragment getChooseMusicFragment(Boolean recyclerViewVisibility) {
        this.recyclerViewVisibility = recyclerViewVisibility;
        return this;
    }

    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_choose_music;
    }

    @Override
    public void LazyLoad() {

    }

    /**
     * Runs with the views already bound. It creates the player, wires both refresh listeners and
     * the adapter over mData, then loads the first data set. The text watcher calls setBgFlList on
     * every edit, which in local mode refilters the scanned files.
     */
    @Override
    public void operation(View view) {
        mp = new MediaPlayer();

        // The searchLayout view is shown only in local-file mode (explicit false), not when the mode is
        // null.
        if (recyclerViewVisibility != null && false == recyclerViewVisibility) {
            searchLayout.setVisibility(View.VISIBLE);
        }
        mChooseMusicPresenter = new ChooseMusicPresenter(getContext(), mCompositeSubscriptions);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        mChooseMusicAdapter = new ChooseMusicAdapter(this, mData);
        listview.setAdapter(mChooseMusicAdapter);
        mChooseMusicAdapter.setOnPlayMusicListner(this);

        // A null name means no filter, so every scanned local file is listed.
        setBgFlList(null);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setBgFlList("" + searchEdit.getText());
                mChooseMusicAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Points the History call at the history list and highlights tab 0; MoreStyle then reloads
     * from the first page.
     */
    public void HistoryTextClick() {
        More = "历史";
        MoreStyle(0);
    }

    public void CollectionTextClick() {
        More = "收藏";
        MoreStyle(1);
    }

    /**
     * Only the server mode (null) and the history/collection mode (true) have further pages. Local
     * mode only closes the indicator, which closes after a 2000 ms delay whatever the request
     * returns.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (recyclerViewVisibility == null) {
            MusicList(false, BgFlId);
        } else if (recyclerViewVisibility) {
            History(false);
        }
        refreshLayout.finishLoadMore(2000);
    }

    /**
     * Passing true restarts from the first page, so the current rows are dropped before the reply
     * arrives.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (recyclerViewVisibility == null) {
            MusicList(true, BgFlId);

        } else if (recyclerViewVisibility) {
            History(true);
        }
        refreshLayout.finishRefresh(2000);
    }

    /**
     * Rebuilds the list for the current mode, starting from an empty mData with More reset to
     * history. In local mode each file with both a URL and a name becomes a row. With a name
     * given, only files whose name contains it exactly are kept (indexOf is case-sensitive):
     * "rain" keeps "rain_01.mp3" but not "Rain.mp3".
     */
    private void setBgFlList(String Name) {
        mData.clear();
        More = "历史";
        if (recyclerViewVisibility == null) {
            recyclerView.setVisibility(View.VISIBLE);
            //不获取焦点
            recyclerView.setFocusable(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // A category tap stores its id, so later paging stays in that category, and reloads
            // from its first page.
            mChooseMusicRAdapter = new ChooseMusicRAdapter(getContext(), MusicCategoryList, new ChooseMusicRAdapter.hd() {
                @Override
                public void hdff(String id) {
                    BgFlId = id;
                    MusicList(true, BgFlId);
                }
            });
            recyclerView.setAdapter(mChooseMusicRAdapter);
            mChooseMusicPresenter.MusicCategoryList(new BasePresenter.Callback() {
                @Override
                public void getData(Object data) {

                    MusicCategoryList.clear();
                    MusicCategoryList.addAll((List) data);
                    // An empty reply leaves BgFlId unchanged and requests no tracks. Otherwise the
                    // first category is marked selected and its tracks are loaded.
                    if (MusicCategoryList.size() > 0) {
                        MusicCategoryList.get(0).setJudge(true);
                        BgFlId = MusicCategoryList.get(0).getId();
                        MusicList(true, BgFlId);
                    }
                    mChooseMusicRAdapter.notifyDataSetChanged();
                }
            });

        } else if (recyclerViewVisibility) {
            // More was just reset to history above, so this first page is the history list.
            MoreView.setVisibility(View.VISIBLE);
            History(true);
        } else {
            List<AudioInformationBean> audioInformations = AudioInformationUtil.getAudioInformation(getContext());
            MusicListBean MusicListBean;
            for (AudioInformationBean bean : audioInformations) {
                // A file that throws while being copied is skipped, and the scan goes on with the
                // rest.
                try {
                    if (bean.getFileUrl() == null) {
                        continue;
                    }
                    if (bean.getFileName() == null) {
                        continue;
                    }
                    MusicListBean = new MusicListBean();
                    MusicListBean.setFileUrl(bean.getFileUrl());
                    MusicListBean.setName(bean.getFileName());
                    MusicListBean.setVoiceSize(bean.getSize());
                    if (Name == null || "".equals(Name)) {
                        mData.add(MusicListBean);
                    } else {
                        String fn = bean.getFileName();
                        if (fn != null && -1 != fn.indexOf(Name)) {
                            mData.add(MusicListBean);
                        }
                    }
                } catch (Exception e) {
                }
            }
            mChooseMusicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With judge true the list is cleared and redrawn at once, so old rows vanish before the new
     * page arrives. With judge false the presenter's reply is appended to the current rows.
     */
    private void MusicList(boolean judge, final String bgfltypeId) {
        // Refresh and paging are ignored while a download is running, so the row whose progress
        // is shown stays in the list.
        if (DownloadJudge == false) {
            return;
        }
        if (judge) {
            mData.clear();
            mChooseMusicAdapter.notifyDataSetChanged();
        }
        mChooseMusicPresenter.MusicList(judge, bgfltypeId, new BasePresenter.Callback() {
            // 增加mData
            @Override
            public void getData(Object data) {
                mData.addAll((List) data);
                mChooseMusicAdapter.notifyDataSetChanged();
            }
        });
    }

    //历史 收藏
    private void History(boolean judge) {
        // Uses the same download guard as MusicList, so a running download also freezes the
        // history and collection lists.
        if (DownloadJudge == false) {
            return;
        }
        if (judge) {
            mData.clear();
            mChooseMusicAdapter.notifyDataSetChanged();
        }
        // More decides which list the presenter fetches, so the tab last chosen through
        // HistoryTextClick or CollectionTextClick selects the source.
        mChooseMusicPresenter.History(judge, More, new BasePresenter.Callback() {

            @Override
            public void getData(Object data) {
                mData.addAll((List) data);

                mChooseMusicAdapter.notifyDataSetChanged();

            }
        });
    }

    //收藏
    public void Collection(boolean judge, int position) {
        // The row is captured for the callback, which sets isCollected to 1 or 0 on that same
        // row once the server replies, even if the list has been reloaded since.
        final MusicListBean mbean = mData.get(position);
        final boolean mjudge = judge;
        mChooseMusicPresenter.Collection(judge, mData.get(position).getId(), new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                mbean.setIsCollected(mjudge ? 1 : 0);
                mChooseMusicAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * True means no download is running. It is written from the download listener, whose adapter
     * updates are posted through handler, and read by the list loaders. volatile makes each write
     * visible to them without locking.
     */
    private volatile boolean DownloadJudge = true;

    public void downloadMusic(int position, String url) {
        requestPermission(position, url);

    }

    /**
     * Holds the requested row and URL until permissionSuccess runs, because PermissionGen calls
     * that method without arguments.
     */
    private int index;
    private String url;

    /**
     * When both storage permissions are already held, the request goes straight to PermissionGen,
     * and a grant reaches permissionSuccess through request code 1621. Otherwise the explanation
     * dialog comes first, and proceeding asks on behalf of the activity. Cancelling does nothing,
     * so no download starts.
     */
    public void requestPermission(int index, String url) {
        this.index = index;
        this.url = url;
        String[] needPermissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (PermissionUtils.hasSelfPermissions(getContext(), needPermissions)) {
            PermissionGen.needPermission(ChooseMusicFragment.this, 1621, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            });
        } else {
            showPermissionDialog(new PermissionRequest() {
                @Override
                public void proceed() {
                    PermissionGen.needPermission(getActivity(), 1621, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    });
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    @PermissionSuccess(requestCode = 1621)
    public void permissionSuccess() {
        List<String> urlParts = Arrays.asList(url.split("//"));
        if (urlParts == null || urlParts.size() != 2) {
            return;
        }
        List<String> pathParts = Arrays.asList(urlParts.get(1).split("/"));
        if (pathParts == null || pathParts.size() < 2) {
            return;
        }
        // This local url shadows the field and holds only the scheme and host, which DownloadUtils
        // takes as its base.
        String url = urlParts.get(0) + "//" + pathParts.get(0) + "/";
        final String fileName = pathParts.get(pathParts.size() - 1);
        String dirPath = "";
        for (int i = 1; i < pathParts.size() - 1; i++) {
            dirPath = dirPath + pathParts.get(i) + "/";
        }
        final String sdPath = getSDPath();
        if (null == sdPath) {
            return;
        }
        // The tapped row is kept, so progress stays on it when index changes or the list is cleared.
        final MusicListBean bean = mData.get(index);
        final DownloadUtils downloadUtils = new DownloadUtils(url, new JsDownloadListener() {

            @Override
            public void onStartDownload() {
            }

            @Override
            public void onProgress(final int progress) {
                bean.setJd(progress);
                // Set false on every progress tick and back to true only when progress reaches
                // 100 or the download fails.
                DownloadJudge = false;
                if (progress >= 100) {
                    DownloadJudge = true;
                    // At 100 the row's fileUrl is switched to the downloaded file under external
                    // storage, and the media scanner is told about that file.
                    bean.setFileUrl(sdPath + "/" + fileName);
                    MediaUtil.MediaScanner(getContext(), new File(bean.getFileUrl()));
                }
                // The adapter is notified through handler, which was created with the fragment, so
                // the redraw runs on that thread and not in the download callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mChooseMusicAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFinishDownload() {
            }

            @Override
            public void onFail(String errorInfo) {
                DownloadJudge = true;
            }
        });
        // Downloads dirPath plus fileName relative to the base URL into external storage under
        // fileName alone. Progress and failure are handled only by the listener above, since this
        // subscriber ignores every event.
        downloadUtils.download(dirPath + fileName, sdPath + "/" + fileName, new Subscriber() {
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

    @PermissionFail(requestCode = 1621)
    public void permissionFail() {
        Toast.makeText(getContext(), "缺少存储权限，该功能无法使用", Toast.LENGTH_SHORT).show();
    }

    /**
     * Forwards the result so PermissionGen can call the method annotated for code 1621.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Returns the external storage root only when its state is MEDIA_MOUNTED, otherwise null,
     * which makes permissionSuccess stop before downloading.
     */
    public String getSDPath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);  //判断sd卡是否存在
        File sdDir = null;
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
            Log.e("qq", "外部存储可用..." + sdDir.toString());
        }
        if (null != sdDir) {
            return sdDir.toString();
        } else {
            return null;
        }
    }

    /**
     * Resets both tabs to the plain colour, then highlights tab i and reloads the list from its
     * first page. Index 0 is the history tab and 1 the collection tab, following the binding order
     * of MoreText.
     */
    private void MoreStyle(int i) {
        for (TextView MoreText : MoreText) {
            MoreText.setBackground(null);
            MoreText.setTextColor(getContext().getResources().getColor(R.color.ChooseMusicActivityTextColor1));
        }
        MoreText[i].setBackgroundResource(R.drawable.xml_bg_light_blue_img6);
        MoreText[i].setTextColor(getContext().getResources().getColor(R.color.ChooseMusicActivityTextColor4));
        History(true);
    }

    TextView[] MoreText;
    private String More = "历史";

    //音乐播放器
    private MediaPlayer mp;
    private Handler handler = new Handler();

    @Override
    public void onPlayMusic(String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getContext(), "资源缺失，无法播放", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any empty URL was rejected above and musicUrl starts empty, so the first real call
        // always loads. A repeat of the same URL resumes after onPauseMusic, and looping keeps the
        // track from finishing.
        if (musicUrl.equals(url)) {
            mp.start();
        } else {
            // Recorded before loading, so later calls with this URL take the resume path. A load
            // that throws forgets it, so the next call loads again.
            musicUrl = url;
            try {
                //重置后才能装载新的音频
                mp.reset();
                mp.setDataSource(musicUrl);
                //设置播放类型
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                //开始装载流媒体文件进行播放，准备将异步进行
                mp.prepareAsync();
                //循环播放
                mp.setLooping(true);
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                musicUrl = "";
            }
        }
    }

    /**
     * Holds the URL last handed to the player, or "" after a failed load.
     */
    private String musicUrl = "";

    @Override
    public void onPauseMusic() {
        if (mp.isPlaying()) {
            mp.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mp.release();
        mp = null;
    }

    /**
     * Explains the storage request. The positive button runs request.proceed and the negative one
     * request.cancel.
     */
    public void showPermissionDialog(final PermissionRequest request) {
        new AlertDialog.Builder(getContext())
                .setMessage("使用此功能需要读写权限，用来下载，下一步将继续请求权限")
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

}
