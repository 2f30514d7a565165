package com.example.administrator.texttospeech;

import android.Manifest;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.example.administrator.texttospeech.Home.Activity.AppActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import standin.server.Wav;

import static org.robolectric.Shadows.shadowOf;

/** Works saved as AddBgMusicActivity saves them, the 作品 tab, storage refused. */
public final class Works {
    /** Saves a work or draft with audio of the given seconds; answers the audio's URL. */
    public static String save(boolean draft, String name, int type, int seconds, String... text) throws Exception {
        File f = Host.server().scratch(".wav");
        Wav.silence(8000, seconds).write(f);
        String url = Host.server().publish(f, "a.wav");
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("type", type + "");
        map.put("resultUrl", url);
        map.put("text", JSON.toJSONString(text));
        Host.saveWork(map, draft);
        return url;
    }

    /** Shows and loads the 作品 tab; answers its view. */
    public static View fileTab(AppActivity app) {
        Host.click(app, R.id.fileText);
        Host.waitFor(() -> !Host.text(app, R.id.ExampleNumText).isEmpty());
        return Host.fragmentView(app, "file");
    }

    public static void denyStorage() {
        shadowOf(Host.app()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
