package com.example.administrator.texttospeech.Dao.Rx;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.example.administrator.texttospeech.Dao.DbHelper;
import com.example.administrator.texttospeech.Dao.Table.GuidePage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads and writes the guide_page table through RxJava: queryAll() reads every row when
 * subscribed (on whatever scheduler the caller picks); saveData() inserts a row in the
 * background and then calls back on the main thread.
 */
public class GuidePageRx {

    public interface CallbackGuidePageRx {
        void onSaved();
    }

    public GuidePageRx() {
    }

    /**
     * Every stored row, oldest first; an empty list when none is stored.
     */
    public Observable<List<GuidePage>> queryAll() {
        return Observable.fromCallable(new Callable<List<GuidePage>>() {
            @Override
            public List<GuidePage> call() {
                List<GuidePage> list = new ArrayList<>();
                SQLiteDatabase db = DbHelper.getInstance().getReadableDatabase();
                Cursor cursor = db.query(DbHelper.TABLE_GUIDE_PAGE, new String[]{"id", "data"},
                        null, null, null, null, "id");
                try {
                    while (cursor.moveToNext()) {
                        GuidePage page = new GuidePage();
                        page.setId(cursor.getLong(0));
                        page.setData(cursor.getString(1));
                        list.add(page);
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }
        });
    }

    /**
     * Inserts the row (its id is set from the new row) off the main thread, then calls
     * callback.onSaved() on the main thread. A failed insert is logged and the callback is not
     * called.
     */
    public void saveData(final GuidePage guidePage, final CallbackGuidePageRx callback) {
        Observable.fromCallable(new Callable<GuidePage>() {
            @Override
            public GuidePage call() {
                ContentValues values = new ContentValues();
                values.put("data", guidePage.getData());
                long id = DbHelper.getInstance().getWritableDatabase().insertOrThrow(DbHelper.TABLE_GUIDE_PAGE, null, values);
                guidePage.setId(id);
                return guidePage;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GuidePage>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("GuidePageRx", "saveData failed", e);
                    }

                    @Override
                    public void onNext(GuidePage page) {
                        if (callback != null) {
                            callback.onSaved();
                        }
                    }
                });
    }
}
