/*
 * Lists the .mp3 and .wav files in the folder passed as the "path" extra, newest first. onCreate
 * shows the path, gives the adapter the shared mData list and calls sx. sx refills that list from
 * getFile and notifies the adapter. getFile needs the path extra, which startLocalFileActivity
 * sets.
 */
package com.example.administrator.texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.texttospeech.Base.BaseActivity;
import com.example.administrator.texttospeech.Home.Adapter.LocalFileAdapter;
import com.example.administrator.texttospeech.R;
import com.example.administrator.texttospeech.Util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class LocalFileActivity extends BaseActivity {
    TextView TitleText;
    ImageView LButton;
    TextView ljText;
    ListView listview;

    @Override
    public int intiLayout() {
        return R.layout.home_activity_local_file;
    }


    private LocalFileAdapter mLocalFileAdapter;
    /**
     * The list given to LocalFileAdapter; sx changes its contents in place and never replaces the
     * list object.
     */
    private List<File> mData = new ArrayList<>();


    public static void startLocalFileActivity(Context mContext, String path) {
        Intent intent = new Intent(mContext, LocalFileActivity.class);
        intent.putExtra("path", path);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("本地文件");
        LButton.setImageResource(R.mipmap.home_backw);

        ljText.setText(getIntent().getStringExtra("path"));

        mLocalFileAdapter = new LocalFileAdapter(this, mData);
        listview.setAdapter(mLocalFileAdapter);

        sx();
    }

    public void htImgClick() {
        finish();
    }

    public void fzljTextClick() {
        // There is no outer folder to go to, so this click only shows a toast.
        new ToastUtil(LocalFileActivity.this).getToast(false, "已经是最外层了").show();
    }


    //获取文件指定文件夹下的所有支持格式的文件
    public List<File> getFile() {
        //从intent获取路径
        File file = new File(getIntent().getStringExtra("path"));
        // listFiles returns null when the path is not a readable directory; both null checks below
        // cover that case.
        File[] files = file.listFiles();//获取文件夹下的所有文件(文件夹)


        // 按修改时间从新到旧排序
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    // Sorts newest first: when f1 is older the difference is negative and 1 is
                    // returned, which puts f1 after f2. For example, times 100 and 200 give -100,
                    // so the file at 200 comes first; equal times return 0.
                    long diff = f1.lastModified() - f2.lastModified();
                    if (diff < 0) {
                        return 1;
                    }
                    else if (diff == 0) {
                        return 0;
                    } else {
                        return -1;
                    }
                }

                @Override
                public boolean equals(Object obj) {
                    return true;
                }

            });
        }


        List<File> s = new ArrayList<>();
        if (files != null) {
            for (File f : files) {
                // A name passes if it contains ".mp3" or ".wav" at any position.
                if (f.getName().indexOf(".mp3") != -1 || f.getName().indexOf(".wav") != -1) {
                    s.add(f);
                }
            }
            // An empty result and a missing folder both show the same no-files toast and return an
            // empty list.
            if (s.size() <= 0) {
                new ToastUtil(LocalFileActivity.this).getToast(false, "还没有文件").show();
            }
        } else {
            new ToastUtil(LocalFileActivity.this).getToast(false, "还没有文件").show();
        }
        return s;
    }


    /**
     * Clears and refills mData before notifying, so the list view shows only the current folder
     * contents.
     */
    public void sx() {
        mData.clear();
        mData.addAll(getFile());
        mLocalFileAdapter.notifyDataSetChanged();
    }

}
