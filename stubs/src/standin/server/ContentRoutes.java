/*
 * Part of the stand-in for the app's back-end server (see StandInServer): the speech-making
 * content — robot voices and their types, the Home tab's banners, descriptions and sample rows,
 * demonstration works, background-music categories and tracks, report types — and everything a
 * user does with them: synthesis and mixing (Speech, Wav), works and drafts, collections, music
 * history, recommendation applications and reports. Seeded with plain placeholder data at each
 * start; the samples are spoken by espeak-ng, the music is sine tones made in Java and the
 * pictures are plain-colour PNGs.
 */
package standin.server;

import com.alibaba.fastjson.JSON;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

/** The content routes and their state; register() adds them to a server. */
public class ContentRoutes {
    private static final String BB = "百变样音";
    private static final String ZB = "智能主播";
    private static final String[] PATHS = {
            "robot/getAllList", "robot/getRobotList",
            "home/carouselList", "home/funcDescGet", "home/list",
            "collection/add", "collection/delete", "collection/list",
            "works/hcyp", "works/hcypMusic", "works/add", "works/saveTemp", "works/getWorks", "works/list",
            "works/delete", "works/update", "works/setAudit",
            "example/list",
            "music/categoryList", "music/list", "music/historyAdd", "music/history", "music/collect", "music/uncollect",
            "report/selectType", "report/add"};

    private static class RobotType {
        long id;
        String name;
    }

    private static class Robot {
        long id;
        long typeId;
        String name;
        int sex;
        String description;
        Speech.Voice voice;
        String url;
        String img;
    }

    /** A Home row: a 百变样音 sample, or a 智能主播 (anchor) of a robot type. */
    private static class Sample {
        String id;
        String type;
        String name;
        String img;
        String url;
        long robotTypeId;
    }

    private static class Music {
        String id;
        String categoryId;
        String name;
        String url;
        long size;
        int seconds;
    }

    private final StandInServer server;
    private final List<RobotType> robotTypes = new ArrayList<>();
    private final List<Robot> robots = new ArrayList<>();
    private final List<Map<String, String>> banners = new ArrayList<>();
    private final Map<String, String> funcDesc = new LinkedHashMap<>();
    private final List<Sample> samples = new ArrayList<>();
    private final List<Map<String, Object>> examples = new ArrayList<>();
    private final List<Map<String, String>> musicCategories = new ArrayList<>();
    private final List<Music> music = new ArrayList<>();
    private final List<Map<String, String>> reportTypes = new ArrayList<>();

    /** Works and drafts of every user (a field "userId" says whose), newest first. */
    private final List<Map<String, String>> works = new ArrayList<>();
    /** Per user: collected samples as type + "\n" + id, oldest first. */
    private final Map<String, LinkedHashSet<String>> collections = new HashMap<>();
    /** Per user: the background music used, newest first. */
    private final Map<String, List<Map<String, String>>> musicHistory = new HashMap<>();
    /** Per user: collected music ids, oldest first. */
    private final Map<String, LinkedHashSet<String>> musicCollections = new HashMap<>();
    /** The applications for recommendation (workId, userId, applicant, remarks, auditRecord, ...), oldest first. */
    public static final List<Map<String, String>> audits = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    /** The reports stored (type, reportText, images, userId, createTime), oldest first. */
    public static final List<Map<String, Object>> reports = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
    private long nextId = 1;
    private final AtomicBoolean toneWarned = new AtomicBoolean();
    /** The seed media made so far in this process, by file name. */
    private static final Map<String, byte[]> SEED_MEDIA = new ConcurrentHashMap<>();

    private ContentRoutes(StandInServer server) {
        this.server = server;
    }

    /** Seeds the content (speaking the samples and making the music) and adds the routes. */
    public static void register(StandInServer server) {
        final ContentRoutes routes = new ContentRoutes(server);
        try {
            routes.seed();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in content could not be seeded", e);
        }
        for (final String path : PATHS) {
            server.route(path, new StandInServer.Route() {
                @Override
                public Object handle(StandInServer.Request request) throws Exception {
                    return routes.handle(path, request);
                }
            });
        }
    }

    private Object handle(String path, StandInServer.Request r) throws Exception {
        switch (path) {
            case "robot/getAllList":
                return robotTypeList();
            case "robot/getRobotList":
                return robotList(r);
            case "home/carouselList":
                return banners;
            case "home/funcDescGet":
                return funcDesc;
            case "home/list":
                return homeList(r);
            case "collection/add":
                return collect(r, true);
            case "collection/delete":
                return collect(r, false);
            case "collection/list":
                return collectionList(r);
            case "works/hcyp":
                return preview(r);
            case "works/hcypMusic":
                return make(r);
            case "works/add":
                return save(r, false);
            case "works/saveTemp":
                return save(r, true);
            case "works/getWorks":
                return workDetails(r);
            case "works/list":
                return workList(r);
            case "works/delete":
                return deleteWork(r);
            case "works/update":
                return renameWork(r);
            case "works/setAudit":
                return setAudit(r);
            case "example/list":
                return pageAndTotal(examples, r);
            case "music/categoryList":
                return musicCategories;
            case "music/list":
                return musicList(r);
            case "music/historyAdd":
                return historyAdd(r);
            case "music/history":
                return history(r);
            case "music/collect":
                return collectMusic(r, true);
            case "music/uncollect":
                return collectMusic(r, false);
            case "report/selectType":
                return reportTypes;
            case "report/add":
                return report(r);
            default:
                throw new StandInServer.Failure("没有这个接口: " + path);
        }
    }

    // ---- seed data ----

    private void seed() throws Exception {
        String[][] types = {{"1", "通用"}, {"2", "童声"}, {"3", "方言"}};
        for (String[] t : types) {
            RobotType type = new RobotType();
            type.id = Long.parseLong(t[0]);
            type.name = t[1];
            robotTypes.add(type);
        }
        // type id, name, sex (1 male, 2 female), description, espeak-ng voice, pitch
        Object[][] voices = {
                {1, "晓云", 2, "温柔知性的女声", "cmn+f3", 50},
                {1, "晓东", 1, "沉稳大气的男声", "cmn+m3", 45},
                {1, "晓雪", 2, "清新自然的女声", "cmn+f1", 55},
                {1, "晓峰", 1, "浑厚有力的男声", "cmn+m1", 40},
                {1, "晓玲", 2, "亲切甜美的女声", "cmn+f2", 55},
                {1, "晓刚", 1, "阳光活力的男声", "cmn+m2", 50},
                {1, "晓梅", 2, "活泼俏皮的女声", "cmn+f4", 60},
                {1, "晓军", 1, "磁性低沉的男声", "cmn+m4", 35},
                {1, "晓琳", 2, "优雅端庄的女声", "cmn+f5", 50},
                {1, "晓杰", 1, "干练清晰的男声", "cmn+m5", 50},
                {1, "晓明", 1, "新闻播报男声", "cmn+m6", 45},
                {1, "晓强", 1, "广告促销男声", "cmn+m7", 55},
                {2, "豆豆", 2, "可爱的小女孩", "cmn+f4", 85},
                {2, "乐乐", 1, "调皮的小男孩", "cmn+m1", 90},
                {2, "甜甜", 2, "甜美的童声", "cmn+f5", 80},
                {3, "阿明", 1, "粤语男声", "yue+m3", 45},
                {3, "阿玲", 2, "粤语女声", "yue+f3", 55},
                {3, "阿强", 1, "粤语浑厚男声", "yue+m1", 40}};
        String base = server.baseUrl();
        ExecutorService pool = Executors.newFixedThreadPool(4);
        try {
            List<Future<String>> robotUrls = new ArrayList<>();
            for (int i = 0; i < voices.length; i++) {
                Robot robot = new Robot();
                robot.id = i + 1;
                robot.typeId = (Integer) voices[i][0];
                robot.name = (String) voices[i][1];
                robot.sex = (Integer) voices[i][2];
                robot.description = (String) voices[i][3];
                robot.voice = new Speech.Voice((String) voices[i][4], (Integer) voices[i][5]);
                robot.img = picture("robot_" + robot.id + ".png");
                robots.add(robot);
                robotUrls.add(pool.submit(spoken("robot_" + robot.id + ".wav",
                        "你好，我是" + robot.name + "，" + robot.description + "，很高兴为你朗读。", robot.voice)));
            }
            String[][] bb = {
                    {"超市促销", "各位顾客请注意，本店新鲜水果全场八折，欢迎选购。"},
                    {"新店开业", "热烈庆祝本店盛大开业，进店即有精美礼品相送。"},
                    {"温馨提示", "温馨提示，请保管好您的随身物品，注意安全。"},
                    {"新闻播报", "各位观众，欢迎收看今天的新闻，下面请看详细报道。"},
                    {"睡前故事", "从前有一座山，山里有一座庙，庙里住着一个小和尚。"},
                    {"天气预报", "明天晴转多云，气温十八到二十六度，适合外出。"},
                    {"课堂点名", "同学们好，现在开始上课，请大家打开课本第十页。"},
                    {"停车提示", "车辆进出，请减速慢行，注意避让行人。"},
                    {"节日祝福", "新年快乐，祝您身体健康，万事如意。"},
                    {"会议通知", "请各位同事于下午三点到三楼会议室开会。"},
                    {"商品介绍", "这款保温杯采用优质不锈钢，保温时间长达十二小时。"},
                    {"宣传口号", "文明出行，从我做起，共建美好家园。"},
                    {"排队叫号", "请一百零八号顾客到三号窗口办理业务。"}};
            List<Future<String>> bbUrls = new ArrayList<>();
            for (int i = 0; i < bb.length; i++) {
                Sample sample = new Sample();
                sample.id = "bb" + (i + 1);
                sample.type = BB;
                sample.name = bb[i][0];
                sample.img = picture("sample_" + (i + 1) + ".png");
                samples.add(sample);
                bbUrls.add(pool.submit(spoken("sample_" + (i + 1) + ".wav", bb[i][1], robots.get(i % 12).voice)));
            }
            for (Robot robot : robots) {
                Sample anchor = new Sample();
                anchor.id = "zb" + robot.id;
                anchor.type = ZB;
                anchor.name = robot.name + "主播";
                anchor.img = robot.img;
                anchor.robotTypeId = robot.typeId;
                samples.add(anchor);
            }
            Future<String> example1 = pool.submit(spoken("example_1.wav",
                    "欢迎使用文字转语音，输入文字，即可合成自然流畅的语音。", robots.get(0).voice));
            final Robot a = robots.get(1);
            final Robot b = robots.get(0);
            Future<String> example2 = pool.submit(seeded("example_2.wav", new Callable<Wav>() {
                @Override
                public Wav call() throws Exception {
                    List<Wav> parts = new ArrayList<>();
                    parts.add(speakOrTone("你好，今天天气怎么样？", a.voice));
                    parts.add(Wav.silence(parts.get(0).rate, 0.3));
                    parts.add(speakOrTone("今天阳光明媚，适合出去走走。", b.voice));
                    return Wav.concat(parts);
                }
            }));
            final Robot c = robots.get(4);
            Future<String> example3 = pool.submit(seeded("example_3.wav", new Callable<Wav>() {
                @Override
                public Wav call() throws Exception {
                    Wav voice = speakOrTone("清晨的阳光洒在窗前，新的一天开始了。", c.voice);
                    List<Wav> parts = new ArrayList<>();
                    parts.add(Wav.silence(voice.rate, 1));
                    parts.add(voice);
                    parts.add(Wav.silence(voice.rate, 1));
                    Wav track = Wav.concat(parts);
                    return Wav.mix(track, melody(0, 22050, 8), 30);
                }
            }));

            String[][] categories = {{"c1", "轻音乐"}, {"c2", "欢快"}, {"c3", "舒缓"}};
            String[] names = {"晨光", "微风", "溪流", "花语", "星空", "云朵", "雨后", "暖阳", "林间", "远方", "晚霞", "海浪",
                    "跳跳糖", "小火车", "彩虹", "节拍", "月光", "静夜", "湖畔", "安眠"};
            int[] perCategory = {12, 4, 4};
            List<Future<String>> musicUrls = new ArrayList<>();
            int n = 0;
            for (int ci = 0; ci < categories.length; ci++) {
                Map<String, String> category = new LinkedHashMap<>();
                category.put("id", categories[ci][0]);
                category.put("name", categories[ci][1]);
                musicCategories.add(category);
                for (int k = 0; k < perCategory[ci]; k++) {
                    final Music track = new Music();
                    final int index = n++;
                    final int style = ci;
                    track.id = "m" + (index + 1);
                    track.categoryId = categories[ci][0];
                    track.name = names[index];
                    track.seconds = 8;
                    track.size = 44 + track.seconds * 22050 * 2L;
                    music.add(track);
                    musicUrls.add(pool.submit(seeded("music_" + (index + 1) + ".wav", new Callable<Wav>() {
                        @Override
                        public Wav call() throws Exception {
                            return melody(index * 3 + style, 22050, track.seconds);
                        }
                    })));
                }
            }

            for (int i = 0; i < robots.size(); i++) {
                robots.get(i).url = robotUrls.get(i).get();
                // An anchor's row plays its voice's sample.
                samples.get(bb.length + i).url = robots.get(i).url;
            }
            for (int i = 0; i < bb.length; i++) {
                samples.get(i).url = bbUrls.get(i).get();
            }
            for (int i = 0; i < music.size(); i++) {
                music.get(i).url = musicUrls.get(i).get();
            }
            examples.add(example("e1", "合成音频示例", JSON.toJSONString(Collections.singletonList(
                    "欢迎使用文字转语音，输入文字，即可合成自然流畅的语音。")), example1.get()));
            List<String> dialogue = new ArrayList<>();
            dialogue.add("你好，今天天气怎么样？");
            dialogue.add("今天阳光明媚，适合出去走走。");
            examples.add(example("e2", "多人对话示例", JSON.toJSONString(dialogue), example2.get()));
            examples.add(example("e3", "背景音乐示例", JSON.toJSONString(Collections.singletonList(
                    "清晨的阳光洒在窗前，新的一天开始了。")), example3.get()));
            // Two more, so the list has rows beyond the first three (查看更多): robot samples.
            for (int i : new int[]{12, 15}) {
                Robot robot = robots.get(i);
                String text = "你好，我是" + robot.name + "，" + robot.description + "，很高兴为你朗读。";
                examples.add(example("e" + (examples.size() + 1), robot.name + "示例",
                        JSON.toJSONString(Collections.singletonList(text)), robot.url));
            }
        } finally {
            pool.shutdown();
        }

        String[][] bannerTexts = {{"文字转语音", "输入文字，一键合成自然流畅的语音。"},
                {"多人配音", "多个角色对话，轻松制作情景语音。"},
                {"背景音乐", "为你的语音配上合适的背景音乐。"}};
        for (int i = 0; i < bannerTexts.length; i++) {
            File page = server.scratch(".html");
            Files.write(page.toPath(), ("<html><head><meta charset=\"utf-8\"><title>" + bannerTexts[i][0]
                    + "</title></head><body><h1>" + bannerTexts[i][0] + "</h1><p>" + bannerTexts[i][1]
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            Map<String, String> banner = new LinkedHashMap<>();
            banner.put("img", picture("banner_" + (i + 1) + ".png"));
            banner.put("url", server.publish(page, "banner_" + (i + 1) + ".html"));
            page.delete();
            banners.add(banner);
        }
        funcDesc.put("hcyp", "输入文字，一键合成自然流畅的语音");
        funcDesc.put("lzyp", "录制你的声音，再配上背景音乐");
        funcDesc.put("dryylz", "多个角色轮流说话，制作情景对话");
        String[] reportNames = {"色情低俗", "政治敏感", "违法犯罪", "侵犯权益", "其他"};
        for (int i = 0; i < reportNames.length; i++) {
            Map<String, String> type = new LinkedHashMap<>();
            type.put("id", (i + 1) + "");
            type.put("name", reportNames[i]);
            reportTypes.add(type);
        }
    }

    /** A plain picture (one colour, picked by the name) published under fileName. */
    private String picture(String fileName) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((fileName.hashCode() & 0xff) / 255f, 0.4f, 0.9f));
        g.fillRect(0, 0, 160, 90);
        g.dispose();
        File file = server.scratch(".png");
        try {
            ImageIO.write(image, "png", file);
            return server.publish(file, fileName);
        } finally {
            file.delete();
        }
    }

    private Map<String, Object> example(String id, String name, String text, String url) throws IOException {
        Map<String, Object> example = new LinkedHashMap<>();
        example.put("id", id);
        example.put("name", name);
        example.put("img", picture(id + ".png"));
        example.put("text", text);
        example.put("resultUrl", url);
        return example;
    }

    /** A sample spoken and published under fileName (a short tone when espeak-ng cannot). */
    private Callable<String> spoken(String fileName, final String text, final Speech.Voice voice) {
        return seeded(fileName, new Callable<Wav>() {
            @Override
            public Wav call() throws Exception {
                return speakOrTone(text, voice);
            }
        });
    }

    /**
     * Publishes a seed file under fileName and answers its URL. The seed media are the same at
     * every start, so they are made once per process and their bytes reused by later servers.
     */
    private Callable<String> seeded(final String fileName, final Callable<Wav> make) {
        return new Callable<String>() {
            @Override
            public String call() throws Exception {
                byte[] bytes = SEED_MEDIA.get(fileName);
                File file = server.scratch(".wav");
                try {
                    if (bytes == null) {
                        make.call().write(file);
                        SEED_MEDIA.put(fileName, Files.readAllBytes(file.toPath()));
                    } else {
                        Files.write(file.toPath(), bytes);
                    }
                    return server.publish(file, fileName);
                } finally {
                    file.delete();
                }
            }
        };
    }

    private Wav speakOrTone(String text, Speech.Voice voice) throws IOException {
        try {
            File file = Speech.speak(server, text, voice, 100, 0, 0);
            try {
                return Wav.read(file, "合成的语音");
            } finally {
                file.delete();
            }
        } catch (StandInServer.Failure f) {
            if (!toneWarned.getAndSet(true)) {
                System.out.println("[stand-in] " + f.getMessage() + " — the spoken samples are tones instead");
            }
            return Wav.tone(22050, 1, 0.25, new double[]{440, 554, 659, 880}, 0.4);
        }
    }

    /** An 8-note pentatonic tune picked by seed; style 0 even, 1 quick, 2 slow. */
    private static Wav melody(int seed, int rate, int seconds) {
        double[] scale = {261.63, 293.66, 329.63, 392.00, 440.00, 523.25, 587.33, 659.25};
        double[] notes = new double[8];
        long x = seed * 2654435761L + 12345;
        for (int i = 0; i < notes.length; i++) {
            x = (x * 6364136223846793005L + 1442695040888963407L);
            notes[i] = scale[(int) ((x >>> 33) % scale.length)];
        }
        double noteSeconds = seed % 3 == 1 ? 0.2 : seed % 3 == 2 ? 0.6 : 0.4;
        return Wav.tone(rate, seconds, noteSeconds, notes, 0.5);
    }

    private String publish(Wav wav, String fileName) throws IOException {
        File file = server.scratch(".wav");
        try {
            wav.write(file);
            return server.publish(file, fileName);
        } finally {
            file.delete();
        }
    }

    // ---- helpers ----

    private synchronized String newId() {
        return (nextId++) + "";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The caller's user id, or null when the call carries no valid token. */
    private static String optionalUser(StandInServer.Request r) {
        try {
            return r.userId();
        } catch (StandInServer.Failure f) {
            return null;
        }
    }

    private static <T> List<T> page(List<T> all, StandInServer.Request r) {
        int size = Math.max(1, Math.min(1000, r.getInt("size", 10)));
        int page = Math.max(1, r.getInt("page", 1));
        int from = (int) Math.min(all.size(), (long) (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static <T> Map<String, Object> pageAndTotal(List<T> all, StandInServer.Request r) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("total", all.size());
        reply.put("list", page(all, r));
        return reply;
    }

    /** A JSON array of strings, or the text itself as one string when it is not one. */
    private static List<String> strings(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<String> list = JSON.parseArray(json, String.class);
            return list == null ? new ArrayList<String>() : list;
        } catch (Exception e) {
            return new ArrayList<>(Collections.singletonList(json));
        }
    }

    private static List<Long> longs(String json) {
        List<Long> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        try {
            for (Object o : JSON.parseArray(json)) {
                list.add(o == null ? null : Long.valueOf(o.toString()));
            }
        } catch (Exception e) {
            // Not a JSON array of numbers: no voices given.
        }
        return list;
    }

    private static long parseLong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return fallback;
        }
    }

    // ---- robots and Home ----

    private List<Map<String, Object>> robotTypeList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (RobotType type : robotTypes) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", type.id);
            row.put("name", type.name);
            list.add(row);
        }
        return list;
    }

    private List<Map<String, Object>> robotList(StandInServer.Request r) {
        long typeId = parseLong(r.get("typeId"), -1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Robot robot : robots) {
            if (typeId != -1 && robot.typeId != typeId) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", robot.id);
            row.put("name", robot.name);
            row.put("sex", robot.sex);
            row.put("img", robot.img);
            row.put("url", robot.url);
            row.put("description", robot.description);
            list.add(row);
        }
        return page(list, r);
    }

    private Robot robot(Long id) throws StandInServer.Failure {
        if (id == null) {
            return robots.get(0);
        }
        for (Robot robot : robots) {
            if (robot.id == id) {
                return robot;
            }
        }
        throw new StandInServer.Failure("没有这个音色: " + id);
    }

    private Map<String, Object> sampleRow(Sample sample, Integer isCollected) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", sample.id);
        row.put("type", sample.type);
        row.put("name", sample.name);
        row.put("img", sample.img);
        row.put("url", sample.url);
        row.put("isCollected", isCollected);
        return row;
    }

    private synchronized List<Map<String, Object>> homeList(StandInServer.Request r) {
        String type = r.get("type", BB);
        long robotTypeId = parseLong(r.get("robotTypeId"), -1);
        LinkedHashSet<String> collected = collections.get(optionalUser(r));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Sample sample : samples) {
            if (!sample.type.equals(type) || (ZB.equals(type) && robotTypeId != -1 && sample.robotTypeId != robotTypeId)) {
                continue;
            }
            list.add(sampleRow(sample, collected != null && collected.contains(sample.type + "\n" + sample.id) ? 1 : 0));
        }
        return page(list, r);
    }

    private synchronized Object collect(StandInServer.Request r, boolean add) throws StandInServer.Failure {
        String user = r.userId();
        String type = r.require("type", "缺少类型");
        String id = r.require("id", "缺少编号");
        boolean found = false;
        for (Sample sample : samples) {
            found |= sample.type.equals(type) && sample.id.equals(id);
        }
        if (!found) {
            throw new StandInServer.Failure("没有这个样音");
        }
        LinkedHashSet<String> set = collections.get(user);
        if (set == null) {
            collections.put(user, set = new LinkedHashSet<>());
        }
        set.remove(type + "\n" + id);
        if (add) {
            set.add(type + "\n" + id);
        }
        return null;
    }

    private synchronized List<Map<String, Object>> collectionList(StandInServer.Request r) throws StandInServer.Failure {
        String user = r.userId();
        String type = r.get("type", BB);
        List<Map<String, Object>> list = new ArrayList<>();
        LinkedHashSet<String> set = collections.get(user);
        if (set != null) {
            List<String> keys = new ArrayList<>(set);
            Collections.reverse(keys);
            for (String key : keys) {
                for (Sample sample : samples) {
                    if (sample.type.equals(type) && key.equals(sample.type + "\n" + sample.id)) {
                        list.add(sampleRow(sample, 1));
                    }
                }
            }
        }
        return page(list, r);
    }

    // ---- synthesis and mixing ----

    /**
     * The speech of a call's text: type 3 speaks each row (parallel JSON arrays robotVoiceIds and
     * text) with its own voice, a short pause between rows; otherwise the text's strings are
     * spoken one after the other with the first voice.
     */
    private Wav speech(StandInServer.Request r) throws StandInServer.Failure, IOException {
        List<String> texts = strings(r.get("text"));
        List<Long> ids = longs(r.get("robotVoiceIds"));
        int volume = r.getInt("volume", 100);
        int speechRate = r.getInt("speechRate", 0);
        int pitchRate = r.getInt("pitchRate", 0);
        List<String> rowTexts = new ArrayList<>();
        List<Robot> rowRobots = new ArrayList<>();
        if ("3".equals(r.get("type"))) {
            for (int i = 0; i < texts.size(); i++) {
                if (texts.get(i) != null && !Speech.plain(texts.get(i)).trim().isEmpty()) {
                    rowTexts.add(texts.get(i));
                    rowRobots.add(robot(i < ids.size() ? ids.get(i) : ids.isEmpty() ? null : ids.get(ids.size() - 1)));
                }
            }
        } else {
            StringBuilder all = new StringBuilder();
            for (String text : texts) {
                all.append(text == null ? "" : text);
            }
            if (!Speech.plain(all.toString()).trim().isEmpty()) {
                rowTexts.add(all.toString());
                rowRobots.add(robot(ids.isEmpty() ? null : ids.get(0)));
            }
        }
        if (rowTexts.isEmpty()) {
            throw new StandInServer.Failure("请输入文本内容");
        }
        List<Wav> parts = new ArrayList<>();
        for (int i = 0; i < rowTexts.size(); i++) {
            File file = Speech.speak(server, rowTexts.get(i), rowRobots.get(i).voice, volume, speechRate, pitchRate);
            try {
                Wav wav = Wav.read(file, "合成的语音");
                if (!parts.isEmpty()) {
                    parts.add(Wav.silence(parts.get(0).rate, 0.3));
                }
                parts.add(wav);
            } finally {
                file.delete();
            }
        }
        return Wav.concat(parts);
    }

    /** A spoken preview: HcypBean whose resultUrl (and voiceUrl) is the speech. */
    private Map<String, String> preview(StandInServer.Request r) throws StandInServer.Failure, IOException {
        Wav voice = speech(r);
        String url = publish(voice, "tts_" + newId() + ".wav");
        return hcypBean(url, url, voice, r, texts(r));
    }

    private String texts(StandInServer.Request r) {
        StringBuilder sb = new StringBuilder();
        for (String text : strings(r.get("text"))) {
            sb.append(Speech.plain(text));
        }
        return sb.toString();
    }

    private Map<String, String> hcypBean(String resultUrl, String voiceUrl, Wav result, StandInServer.Request r, String intro) {
        Map<String, String> bean = new LinkedHashMap<>();
        bean.put("resultUrl", resultUrl);
        bean.put("voiceUrl", voiceUrl);
        bean.put("voiceSize", (44 + result.samples.length * 2L) + "");
        bean.put("voiceLength", Math.round(result.seconds()) + "");
        Robot robot = null;
        try {
            List<Long> ids = longs(r.get("robotVoiceIds"));
            robot = robot(ids.isEmpty() ? null : ids.get(0));
        } catch (StandInServer.Failure f) {
            robot = robots.get(0);
        }
        bean.put("img", robot.img);
        bean.put("intro", intro.length() > 60 ? intro.substring(0, 60) : intro);
        return bean;
    }

    /**
     * The finished audio: the voice (type 2: the uploaded recording "voice"; otherwise the speech
     * of the text) after loopDelay seconds of silence, loopTimes times with loopInterval seconds
     * between, and under it the uploaded "backgroundMusic" cut from backgroundMusicStart to
     * backgroundMusicLength (its end position, "HH:mm:ss"), repeated to the voice's length at
     * backgroundMusicVolume (0..100).
     */
    private Map<String, String> make(StandInServer.Request r) throws StandInServer.Failure, IOException {
        Wav voice;
        String intro;
        if ("2".equals(r.get("type"))) {
            File recording = null;
            if (!r.files("voice").isEmpty()) {
                recording = r.files("voice").get(0).file;
            } else {
                List<String> text = strings(r.get("text"));
                recording = server.fileOf(text.isEmpty() ? null : text.get(0));
            }
            if (recording == null) {
                throw new StandInServer.Failure("缺少录音文件");
            }
            voice = Wav.read(recording, "录音文件");
            intro = "录制音频";
        } else {
            voice = speech(r);
            intro = texts(r);
        }
        if (voice.samples.length == 0) {
            throw new StandInServer.Failure("语音是空的");
        }
        int loops = Math.max(1, Math.min(100, r.getInt("loopTimes", 1)));
        int interval = Math.max(0, Math.min(600, r.getInt("loopInterval", 0)));
        int delay = Math.max(0, Math.min(600, r.getInt("loopDelay", 0)));
        List<Wav> parts = new ArrayList<>();
        parts.add(Wav.silence(voice.rate, delay));
        for (int i = 0; i < loops; i++) {
            if (i > 0) {
                parts.add(Wav.silence(voice.rate, interval));
            }
            parts.add(voice);
        }
        Wav track = Wav.concat(parts);
        Wav result = track;
        if (!r.files("backgroundMusic").isEmpty()) {
            File musicFile = r.files("backgroundMusic").get(0).file;
            Wav bgm = Wav.read(musicFile, "背景音乐").resample(voice.rate);
            double start = Speech.seconds(r.get("backgroundMusicStart"), 0);
            double end = Speech.seconds(r.get("backgroundMusicLength"), bgm.seconds());
            if (end <= start || end > bgm.seconds()) {
                end = bgm.seconds();
            }
            Wav clip = bgm.cut(start, end);
            result = Wav.mix(track, clip.samples.length > 0 ? clip : bgm, r.getInt("backgroundMusicVolume", 30));
        }
        for (StandInServer.Upload upload : r.files("voice")) {
            upload.file.delete();
        }
        for (StandInServer.Upload upload : r.files("backgroundMusic")) {
            upload.file.delete();
        }
        String id = newId();
        String voiceUrl = publish(voice, "voice_" + id + ".wav");
        String resultUrl = publish(result, "mix_" + id + ".wav");
        return hcypBean(resultUrl, voiceUrl, result, r, intro);
    }

    // ---- works and drafts ----

    private Map<String, String> work(String user, String id) {
        for (Map<String, String> work : works) {
            if (user.equals(work.get("userId")) && work.get("id").equals(id)) {
                return work;
            }
        }
        return null;
    }

    /**
     * Saves a work (draft false: isTemp "0") or a draft ("1") with every field the call carries.
     * An id of the user's record updates it (a draft saved as a work becomes a work; a work is
     * never turned back into a draft: a new draft is made instead). Answers the id.
     */
    private synchronized String save(StandInServer.Request r, boolean draft) throws StandInServer.Failure {
        String user = r.userId();
        if (!draft) {
            r.require("name", "请输入作品名称");
            r.require("resultUrl", "请先合成音频");
        }
        Map<String, String> work = r.get("id") == null ? null : work(user, r.get("id"));
        if (work != null && draft && "0".equals(work.get("isTemp"))) {
            work = null;
        }
        if (work == null) {
            work = new LinkedHashMap<>();
            work.put("id", newId());
            work.put("userId", user);
            work.put("createTime", now());
        } else {
            works.remove(work);
        }
        for (Map.Entry<String, List<String>> field : r.fields.entrySet()) {
            String key = field.getKey();
            if (!key.equals("token") && !key.equals("id") && !key.equals("userId") && !key.equals("createTime")
                    && !field.getValue().isEmpty()) {
                work.put(key, field.getValue().get(0));
            }
        }
        work.put("isTemp", draft ? "1" : "0");
        work.put("updateTime", now());
        works.add(0, work);
        return work.get("id");
    }

    private synchronized Map<String, Object> workDetails(StandInServer.Request r) throws StandInServer.Failure {
        Map<String, String> work = work(r.userId(), r.require("id", "缺少作品编号"));
        if (work == null) {
            throw new StandInServer.Failure("作品不存在");
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", work.get("id"));
        bean.put("name", work.get("name"));
        bean.put("text", work.get("text") == null ? "[]" : work.get("text"));
        bean.put("robotVoiceIds", work.get("robotVoiceIds") == null ? "[]" : work.get("robotVoiceIds"));
        bean.put("volume", parseInt(work.get("volume"), "3".equals(work.get("type")) ? 50 : 100));
        bean.put("speechRate", parseInt(work.get("speechRate"), 0) + "");
        bean.put("pitchRate", parseInt(work.get("pitchRate"), 0));
        bean.put("isTemp", work.get("isTemp"));
        return bean;
    }

    /** The user's works (isTemp "0") or drafts ("1") whose name contains name: {total, list}. */
    private synchronized Map<String, Object> workList(StandInServer.Request r) throws StandInServer.Failure {
        String user = r.userId();
        String isTemp = r.get("isTemp", "0");
        String name = r.get("name", "");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, String> work : works) {
            if (user.equals(work.get("userId")) && isTemp.equals(work.get("isTemp"))
                    && (work.get("name") == null ? "" : work.get("name")).contains(name)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", work.get("id"));
                row.put("name", work.get("name"));
                row.put("resultUrl", work.get("resultUrl"));
                row.put("text", work.get("text"));
                row.put("type", parseInt(work.get("type"), 1));
                row.put("voiceLength", work.get("voiceLength"));
                row.put("createTime", work.get("createTime"));
                list.add(row);
            }
        }
        return pageAndTotal(list, r);
    }

    private synchronized Object deleteWork(StandInServer.Request r) throws StandInServer.Failure {
        Map<String, String> work = work(r.userId(), r.require("id", "缺少作品编号"));
        if (work == null) {
            throw new StandInServer.Failure("作品不存在");
        }
        works.remove(work);
        return null;
    }

    private synchronized Object renameWork(StandInServer.Request r) throws StandInServer.Failure {
        Map<String, String> work = work(r.userId(), r.require("id", "缺少作品编号"));
        String name = r.require("name", "请输入名称");
        if (work == null) {
            throw new StandInServer.Failure("作品不存在");
        }
        work.put("name", name);
        return null;
    }

    /** Stores an application for the work to be recommended. */
    private synchronized Object setAudit(StandInServer.Request r) throws StandInServer.Failure {
        String user = r.userId();
        Map<String, String> work = work(user, r.require("id", "缺少作品编号"));
        if (work == null) {
            throw new StandInServer.Failure("作品不存在");
        }
        Map<String, String> audit = new LinkedHashMap<>();
        audit.put("workId", work.get("id"));
        audit.put("userId", user);
        audit.put("applicant", r.get("userId"));
        audit.put("remarks", r.get("remarks"));
        audit.put("auditRecord", r.get("auditRecord"));
        audit.put("status", "待审核");
        audit.put("createTime", now());
        audits.add(audit);
        return null;
    }

    // ---- music ----

    private Music music(String id) {
        for (Music track : music) {
            if (track.id.equals(id)) {
                return track;
            }
        }
        return null;
    }

    private Map<String, Object> musicRow(String id, String name, String url, long size, String length, String musicId, int collected) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("name", name);
        row.put("url", url);
        row.put("voiceSize", size);
        row.put("voiceLength", length);
        row.put("backgroundMusicId", musicId);
        row.put("isCollected", collected);
        row.put("jd", 0);
        return row;
    }

    private Map<String, Object> musicRow(Music track, Set<String> collected) {
        return musicRow(track.id, track.name, track.url, track.size, track.seconds + "", track.id,
                collected != null && collected.contains(track.id) ? 1 : 0);
    }

    private Set<String> collectedMusic(String user) {
        return user == null ? null : musicCollections.get(user);
    }

    private synchronized List<Map<String, Object>> musicList(StandInServer.Request r) {
        String categoryId = r.get("categoryId");
        Set<String> collected = collectedMusic(optionalUser(r));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Music track : music) {
            if (categoryId == null || track.categoryId.equals(categoryId)) {
                list.add(musicRow(track, collected));
            }
        }
        return page(list, r);
    }

    /** Puts the track first in the user's history (once: an earlier entry of it is dropped). */
    private synchronized Object historyAdd(StandInServer.Request r) throws StandInServer.Failure {
        String user = r.userId();
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("name", r.get("name"));
        entry.put("url", r.get("url"));
        entry.put("voiceSize", r.get("voiceSize"));
        entry.put("voiceLength", r.get("voiceLength"));
        entry.put("backgroundMusicId", r.get("backgroundMusicId"));
        entry.put("key", r.get("backgroundMusicId") != null ? "m:" + r.get("backgroundMusicId")
                : r.get("url") != null ? "u:" + r.get("url") : "n:" + r.get("name"));
        entry.put("id", r.get("backgroundMusicId") != null && music(r.get("backgroundMusicId")) != null
                ? r.get("backgroundMusicId") : "h" + newId());
        List<Map<String, String>> history = musicHistory.get(user);
        if (history == null) {
            musicHistory.put(user, history = new ArrayList<>());
        }
        for (Map<String, String> earlier : history) {
            // A track picked again from the history list comes back with its history id.
            if (earlier.get("id").equals(r.get("backgroundMusicId"))) {
                entry.put("key", earlier.get("key"));
                entry.put("id", earlier.get("id"));
                entry.put("backgroundMusicId", earlier.get("backgroundMusicId"));
            }
        }
        for (Iterator<Map<String, String>> it = history.iterator(); it.hasNext(); ) {
            if (it.next().get("key").equals(entry.get("key"))) {
                it.remove();
            }
        }
        history.add(0, entry);
        return null;
    }

    /** The user's music history (more "历史") or collected music ("收藏"), newest first. */
    private synchronized List<Map<String, Object>> history(StandInServer.Request r) throws StandInServer.Failure {
        String user = r.userId();
        Set<String> collected = collectedMusic(user);
        List<Map<String, Object>> list = new ArrayList<>();
        if ("收藏".equals(r.get("more"))) {
            LinkedHashSet<String> set = musicCollections.get(user);
            if (set != null) {
                List<String> ids = new ArrayList<>(set);
                Collections.reverse(ids);
                for (String id : ids) {
                    list.add(musicRow(music(id), collected));
                }
            }
        } else {
            List<Map<String, String>> history = musicHistory.get(user);
            if (history != null) {
                for (Map<String, String> entry : history) {
                    Music track = entry.get("backgroundMusicId") == null ? null : music(entry.get("backgroundMusicId"));
                    if (track != null) {
                        list.add(musicRow(track, collected));
                        continue;
                    }
                    list.add(musicRow(entry.get("id"), entry.get("name"), entry.get("url"),
                            parseLong(entry.get("voiceSize"), 0), entry.get("voiceLength"), entry.get("backgroundMusicId"),
                            collected != null && collected.contains(entry.get("id")) ? 1 : 0));
                }
            }
        }
        return page(list, r);
    }

    private synchronized Object collectMusic(StandInServer.Request r, boolean add) throws StandInServer.Failure {
        String user = r.userId();
        String id = r.require("musicId", "缺少音乐编号");
        if (music(id) == null) {
            throw new StandInServer.Failure("只能收藏曲库中的音乐");
        }
        LinkedHashSet<String> set = musicCollections.get(user);
        if (set == null) {
            musicCollections.put(user, set = new LinkedHashSet<>());
        }
        set.remove(id);
        if (add) {
            set.add(id);
        }
        return null;
    }

    // ---- reports ----

    /** Stores a report (type, reportText, the images "files" published). */
    private Object report(StandInServer.Request r) throws StandInServer.Failure, IOException {
        String type = r.require("type", "请选择举报类型");
        String text = r.require("reportText", "请输入举报内容");
        List<String> images = new ArrayList<>();
        for (StandInServer.Upload upload : r.files("files")) {
            images.add(server.publish(upload.file, upload.fileName));
            upload.file.delete();
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("userId", optionalUser(r));
        report.put("type", type);
        report.put("reportText", text);
        report.put("images", images);
        report.put("createTime", now());
        synchronized (this) {
            reports.add(report);
        }
        return null;
    }
}
