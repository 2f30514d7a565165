package com.example.administrator.texttospeech.Dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local database, the file "texttospeech.db" with one table, guide_page, whose rows
 * record that the first-run guide was shown. App.onCreate hands over the application context
 * through init(); getInstance() gives the one helper on that context, shared by all threads.
 */
public class DbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "texttospeech.db";
    public static final String TABLE_GUIDE_PAGE = "guide_page";
    private static final int VERSION = 1;

    private static Context appContext;
    private static DbHelper instance;

    /**
     * Keeps the application context; must run before the first database use. A new context (a
     * new application) drops the helper of the old one.
     */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != appContext && instance != null) {
            instance.close();
            instance = null;
        }
        appContext = app;
    }

    /**
     * The helper on the context given to init(); it stays open for the life of the app.
     */
    public static synchronized DbHelper getInstance() {
        if (appContext == null) {
            throw new IllegalStateException("DbHelper.init(Context) was not called");
        }
        if (instance == null) {
            instance = new DbHelper(appContext);
        }
        return instance;
    }

    private DbHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_GUIDE_PAGE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
