/*
 * Stand-in for Android's media store provider (authority "media"), which Robolectric, the host
 * here, does not have. Tests and the start command register it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, "media"); it is not in the manifest.
 */
package standin.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The audio part of the media store: at each call it indexes the audio files (.wav, .mp3, .m4a,
 * .aac, .amr) found under external storage (recursively, hidden folders skipped), giving each path
 * an id that stays the same across calls. It answers MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
 * (all rows, ordered by id) and its item URIs (one row), also narrowed by the selection "_id=?";
 * other selections are refused and the sort order is not used. Columns: _id, _display_name, title,
 * _data, _size, date_added and date_modified (seconds, the file's modification time), duration (ms,
 * read from the header of WAV files, 0 for others) and mime_type; other asked columns are null.
 * Delete by item URI or "_id=?" deletes the file. Insert and update are not offered.
 */
public class MediaStoreProvider extends ContentProvider {
    private static final int AUDIO = 1;
    private static final int AUDIO_ID = 2;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI("media", "external/audio/media", AUDIO);
        MATCHER.addURI("media", "external/audio/media/#", AUDIO_ID);
    }

    private static final String[] ALL_COLUMNS = {
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_ADDED,
            MediaStore.Audio.Media.DATE_MODIFIED, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.MIME_TYPE};

    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("wav", "audio/x-wav");
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("m4a", "audio/mp4");
        MIME_TYPES.put("aac", "audio/aac");
        MIME_TYPES.put("amr", "audio/amr");
    }

    /** Each path's id, kept for the provider's life. */
    private final Map<String, Long> ids = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            return null;
        }
        String[] columns = projection == null ? ALL_COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map.Entry<Long, File> row : rows(uri, match, selection, selectionArgs)) {
            Map<String, Object> values = describe(row.getKey(), row.getValue());
            Object[] line = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                line[i] = values.get(columns[i]);
            }
            cursor.addRow(line);
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            return 0;
        }
        int count = 0;
        for (Map.Entry<Long, File> row : rows(uri, match, selection, selectionArgs)) {
            if (row.getValue().delete()) {
                ids.remove(row.getValue().getAbsolutePath());
                count++;
            }
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case AUDIO:
                return "vnd.android.cursor.dir/audio";
            case AUDIO_ID:
                return "vnd.android.cursor.item/audio";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the media store stand-in indexes files itself");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media store stand-in indexes files itself");
    }

    /** The indexed files the URI and selection name, by id. */
    private List<Map.Entry<Long, File>> rows(Uri uri, int match, String selection, String[] selectionArgs) {
        Long onlyId = match == AUDIO_ID ? ContentUris.parseId(uri) : null;
        if (selection != null && !selection.trim().isEmpty()) {
            if (!selection.replace(" ", "").equalsIgnoreCase("_id=?") || selectionArgs == null
                    || selectionArgs.length != 1) {
                throw new UnsupportedOperationException("the media store stand-in only takes \"_id=?\": " + selection);
            }
            long id = Long.parseLong(selectionArgs[0]);
            if (onlyId != null && onlyId != id) {
                return Collections.emptyList();
            }
            onlyId = id;
        }
        List<Map.Entry<Long, File>> result = new ArrayList<>();
        for (Map.Entry<Long, File> row : index()) {
            if (onlyId == null || onlyId.longValue() == row.getKey()) {
                result.add(row);
            }
        }
        return result;
    }

    /** Every audio file under external storage with its id, ordered by id. */
    private List<Map.Entry<Long, File>> index() {
        List<File> found = new ArrayList<>();
        scan(Environment.getExternalStorageDirectory(), found);
        Collections.sort(found);
        List<Map.Entry<Long, File>> rows = new ArrayList<>();
        for (File file : found) {
            String path = file.getAbsolutePath();
            Long id = ids.get(path);
            if (id == null) {
                id = nextId++;
                ids.put(path, id);
            }
            rows.add(new AbstractMap.SimpleEntry<>(id, file));
        }
        Collections.sort(rows, new Comparator<Map.Entry<Long, File>>() {
            @Override
            public int compare(Map.Entry<Long, File> a, Map.Entry<Long, File> b) {
                return Long.compare(a.getKey(), b.getKey());
            }
        });
        return rows;
    }

    private static void scan(File dir, List<File> found) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                scan(child, found);
            } else if (MIME_TYPES.containsKey(extension(child))) {
                found.add(child);
            }
        }
    }

    private static Map<String, Object> describe(long id, File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        long duration = 0;
        if ("wav".equals(extension(file))) {
            try {
                duration = WavFile.read(file).durationMs();
            } catch (IOException e) {
                duration = 0;
            }
        }
        Map<String, Object> values = new HashMap<>();
        values.put(MediaStore.Audio.Media._ID, id);
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Audio.Media.TITLE, dot > 0 ? name.substring(0, dot) : name);
        values.put(MediaStore.Audio.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Audio.Media.SIZE, file.length());
        values.put(MediaStore.Audio.Media.DATE_ADDED, file.lastModified() / 1000);
        values.put(MediaStore.Audio.Media.DATE_MODIFIED, file.lastModified() / 1000);
        values.put(MediaStore.Audio.Media.DURATION, duration);
        values.put(MediaStore.Audio.Media.MIME_TYPE, MIME_TYPES.get(extension(file)));
        return values;
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
