/*
 * Part of the stand-in for the app's back-end server (see StandInServer): the account side. App
 * data, the start-up ad, the Me tab's banners, agreement texts, update records, sign-up and sign-in
 * (phone, WeChat, QQ), SMS codes, the user's data, VIP plans and orders, feedback, export e-mails,
 * banner statistics and image uploads. SMS codes and e-mails go to the server's outbox. Orders are
 * created and stay unpaid: the billing stand-in answers unpaid, and nothing here marks an order
 * paid (a test may set an order's "payStatus" to "1" itself).
 *
 * State is in the public fields below, emptied and seeded again by register(); a test reading or
 * changing them holds LOCK.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class AccountRoutes {
    /** Held by every route while it runs; tests hold it too when they touch the state. */
    public static final Object LOCK = new Object();

    /** App data sent at start ({companyName}). */
    public static final JSONObject appData = new JSONObject(true);
    /** The start-up ad ({img}); null means no ad. */
    public static JSONObject ad;
    /** The Me tab's banners ({img, url}). */
    public static final List<JSONObject> carousels = new ArrayList<>();
    /** Agreement texts (HTML) by type: "1" user agreement, "2" privacy, "3" about us, "4" common problems. */
    public static final Map<String, String> agreements = new LinkedHashMap<>();
    /** Released versions ({appVersion, innerVersion, content, url, createTime}), oldest first. */
    public static final List<JSONObject> updates = new ArrayList<>();
    /** VIP plans ({id, name, price, days (-1 permanent), intro}). */
    public static final List<JSONObject> plans = new ArrayList<>();
    /** Accounts ({id, mobile, password, nickname, headPic, wxOpenid, qqOpenid, createTime}). */
    public static final List<JSONObject> users = new ArrayList<>();
    /** SMS codes not used yet, by "register:", "reset:" or "bind:" + mobile. */
    public static final Map<String, String> smsCodes = new LinkedHashMap<>();
    /**
     * Orders ({orderNo, userId, vipId, vipName, money, days, payStatus "0" unpaid / "1" paid,
     * createTime, month, payTime}). A paid order counts from its payTime, or its createTime.
     */
    public static final List<JSONObject> orders = new ArrayList<>();
    /**
     * Feedback ({id, userId, content, imgs, createTime, reply, replyTime}). It has an answer once
     * "reply" is set (by a test: the app cannot reply).
     */
    public static final List<JSONObject> feedbacks = new ArrayList<>();
    /** Banner taps per code ("2" home, "3" Me). */
    public static final Map<String, Integer> statistics = new LinkedHashMap<>();

    /** The WeChat app id the app is configured with (res/values/config.xml). */
    static final String WX_APP_ID = "wx0000000000000000";

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final Random random = new Random();
    private static int nextUserId;
    private static int nextFeedbackId;
    private static int nextOrder;

    /** Seeds the state and registers the account routes on the server. */
    public static void register(final StandInServer server) {
        synchronized (LOCK) {
            try {
                seed(server);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }

        route(server, "app/getAppData", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) {
                return appData;
            }
        });
        route(server, "app/ad", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) {
                return ad;
            }
        });
        route(server, "app/agreement", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                String text = agreements.get(r.get("type", ""));
                if (text == null) {
                    throw new StandInServer.Failure("没有这个协议");
                }
                return text;
            }
        });
        route(server, "app/check", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) {
                int inner = r.getInt("innerVersion", 0);
                List<JSONObject> newer = new ArrayList<>();
                for (JSONObject u : updates) {
                    if (u.getIntValue("innerVersion") > inner) {
                        newer.add(0, u);
                    }
                }
                return newer;
            }
        });
        route(server, "me/carouselList", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) {
                return carousels;
            }
        });
        route(server, "statistics/add", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                String code = r.require("code", "缺少统计类型");
                Integer n = statistics.get(code);
                statistics.put(code, n == null ? 1 : n + 1);
                return null;
            }
        });
        route(server, "upload/multiUpload", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                if (r.files("files").isEmpty()) {
                    throw new StandInServer.Failure("请选择上传图片");
                }
                JSONArray urls = new JSONArray();
                for (StandInServer.Upload upload : r.files("files")) {
                    urls.add(server.publish(upload.file, upload.fileName));
                }
                return urls;
            }
        });

        route(server, "sms/sendRegisterSmsCode", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                String mobile = mobile(r);
                if (userBy("mobile", mobile) != null) {
                    throw new StandInServer.Failure("该手机号已注册");
                }
                sendCode(server, "register", mobile);
                return null;
            }
        });
        route(server, "sms/sendResetSmsCode", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                String mobile = mobile(r);
                if (userBy("mobile", mobile) == null) {
                    throw new StandInServer.Failure("该手机号未注册");
                }
                sendCode(server, "reset", mobile);
                return null;
            }
        });
        route(server, "sms/sendBindSmsCode", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                String mobile = mobile(r);
                sendCode(server, "bind", mobile);
                // "1": the phone has an account, bind at once; "2": a new account, set a password first.
                return userBy("mobile", mobile) != null ? "1" : "2";
            }
        });

        route(server, "user/register", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                String mobile = mobile(r);
                String code = r.require("code", "请输入验证码");
                String password = r.require("password", "请输入密码");
                if (userBy("mobile", mobile) != null) {
                    throw new StandInServer.Failure("该手机号已注册");
                }
                useCode("register", mobile, code);
                JSONObject user = newUser(mobile, password, null, null);
                return token(server, user);
            }
        });
        route(server, "user/login", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                String mobile = r.require("mobile", "请输入手机号");
                String password = r.require("password", "请输入密码");
                JSONObject user = userBy("mobile", mobile);
                if (user == null || !password.equals(user.getString("password"))) {
                    throw new StandInServer.Failure("账号或密码错误");
                }
                return token(server, user);
            }
        });
        route(server, "user/checkToken", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                JSONObject data = new JSONObject(true);
                data.put("id", user(r).getString("id"));
                return data;
            }
        });
        route(server, "user/wxlogin", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                return otherLogin(server, r, "wxOpenid", "1");
            }
        });
        route(server, "user/qqlogin", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                return otherLogin(server, r, "qqOpenid", "2");
            }
        });
        route(server, "user/bindMobile", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                String mobile = mobile(r);
                String code = r.require("code", "请输入验证码");
                String openid = r.require("openid", "缺少第三方登录信息");
                String field = "2".equals(r.get("registerType")) ? "qqOpenid" : "wxOpenid";
                JSONObject user = userBy("mobile", mobile);
                if (user == null) {
                    String password = r.require("password", "请设置密码");
                    useCode("bind", mobile, code);
                    user = newUser(mobile, password, r.get("nickname", null), r.get("headPic", null));
                } else {
                    useCode("bind", mobile, code);
                    if (user.getString("nickname") == null) {
                        user.put("nickname", r.get("nickname", null));
                    }
                    if (user.getString("headPic") == null) {
                        user.put("headPic", r.get("headPic", null));
                    }
                }
                // The openid now signs in this account only.
                JSONObject earlier = userBy(field, openid);
                if (earlier != null) {
                    earlier.remove(field);
                }
                user.put(field, openid);
                return token(server, user);
            }
        });
        route(server, "user/resetPassword", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                String mobile = mobile(r);
                String code = r.require("code", "请输入验证码");
                String password = r.require("password", "请输入密码");
                JSONObject user = userBy("mobile", mobile);
                if (user == null) {
                    throw new StandInServer.Failure("该手机号未注册");
                }
                useCode("reset", mobile, code);
                user.put("password", password);
                return null;
            }
        });
        route(server, "user/info", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                JSONObject user = user(r);
                JSONObject info = new JSONObject(true);
                info.put("id", user.getString("id"));
                info.put("mobile", user.getString("mobile"));
                info.put("nickname", user.getString("nickname"));
                info.put("headPic", user.getString("headPic"));
                vip(user.getString("id"), info);
                return info;
            }
        });
        route(server, "user/logout", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                server.dropTokens(r.userId());
                return null;
            }
        });
        route(server, "user/remove", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                JSONObject user = user(r);
                users.remove(user);
                server.dropTokens(user.getString("id"));
                return null;
            }
        });

        route(server, "vip/list", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) {
                return plans;
            }
        });
        route(server, "order/create", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                String userId = user(r).getString("id");
                JSONObject plan = null;
                for (JSONObject p : plans) {
                    if (p.getString("id").equals(r.get("vipId"))) {
                        plan = p;
                    }
                }
                if (plan == null) {
                    throw new StandInServer.Failure("请选择会员套餐");
                }
                Date now = new Date();
                JSONObject order = new JSONObject(true);
                order.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", ++nextOrder));
                order.put("userId", userId);
                order.put("vipId", plan.getString("id"));
                order.put("vipName", plan.getString("name"));
                order.put("money", plan.getString("price"));
                order.put("days", plan.getIntValue("days"));
                order.put("payStatus", "0");
                order.put("createTime", time(now));
                order.put("month", new SimpleDateFormat("yyyy年MM月").format(now));
                order.put("payTime", null);
                orders.add(order);

                JSONObject pay = new JSONObject(true);
                pay.put("appid", WX_APP_ID);
                pay.put("partnerid", "1900000000");
                pay.put("prepayid", "wx" + order.getString("orderNo"));
                pay.put("packageValue", "Sign=WXPay");
                pay.put("noncestr", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
                pay.put("timestamp", String.valueOf(now.getTime() / 1000));
                pay.put("sign", Long.toHexString(random.nextLong()).toUpperCase());
                pay.put("orderNo", order.getString("orderNo"));
                return pay;
            }
        });
        route(server, "order/list", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                String userId = user(r).getString("id");
                // Newest first, then one group per month.
                List<List<JSONObject>> months = new ArrayList<>();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    JSONObject o = orders.get(i);
                    if (!userId.equals(o.getString("userId"))) {
                        continue;
                    }
                    JSONObject row = new JSONObject(true);
                    for (String key : new String[]{"orderNo", "vipName", "money", "payStatus", "createTime", "month"}) {
                        row.put(key, o.get(key));
                    }
                    List<JSONObject> last = months.isEmpty() ? null : months.get(months.size() - 1);
                    if (last == null || !last.get(0).getString("month").equals(row.getString("month"))) {
                        months.add(last = new ArrayList<>());
                    }
                    last.add(row);
                }
                return page(months, r);
            }
        });

        route(server, "feedback/add", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                String userId = user(r).getString("id");
                JSONObject feedback = new JSONObject(true);
                feedback.put("id", String.valueOf(++nextFeedbackId));
                feedback.put("userId", userId);
                feedback.put("content", r.require("content", "请输入您的反馈记录"));
                feedback.put("imgs", r.get("imgs"));
                feedback.put("createTime", time(new Date()));
                feedback.put("reply", null);
                feedback.put("replyTime", null);
                feedbacks.add(feedback);
                return null;
            }
        });
        route(server, "feedback/list", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                String userId = user(r).getString("id");
                List<JSONObject> list = new ArrayList<>();
                for (int i = feedbacks.size() - 1; i >= 0; i--) {
                    JSONObject f = feedbacks.get(i);
                    if (userId.equals(f.getString("userId"))) {
                        JSONObject row = new JSONObject(true);
                        row.put("id", f.getString("id"));
                        row.put("content", f.getString("content"));
                        row.put("imgs", f.getString("imgs"));
                        row.put("createTime", f.getString("createTime"));
                        row.put("isReply", hasReply(f) ? 1 : 0);
                        list.add(row);
                    }
                }
                return page(list, r);
            }
        });
        route(server, "feedback/reply", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                String userId = user(r).getString("id");
                for (JSONObject f : feedbacks) {
                    if (f.getString("id").equals(r.get("id")) && userId.equals(f.getString("userId"))) {
                        if (!hasReply(f)) {
                            throw new StandInServer.Failure("暂无回复");
                        }
                        JSONObject reply = new JSONObject(true);
                        reply.put("content", f.getString("content"));
                        reply.put("reply", f.getString("reply"));
                        reply.put("replyTime", f.getString("replyTime"));
                        return reply;
                    }
                }
                throw new StandInServer.Failure("没有这条反馈");
            }
        });

        route(server, "export/email", new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                String email = r.require("email", "请输入邮箱");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new StandInServer.Failure("邮箱格式错误");
                }
                String resultUrl = r.require("resultUrl", "没有可导出的作品");
                server.send("to " + email + ": " + r.get("name", "") + " " + resultUrl);
                return null;
            }
        });
    }

    /** Registers a route that runs holding LOCK. */
    private static void route(StandInServer server, String path, final StandInServer.Route route) {
        server.route(path, new StandInServer.Route() {
            @Override
            public Object handle(StandInServer.Request r) throws Exception {
                synchronized (LOCK) {
                    return route.handle(r);
                }
            }
        });
    }

    private static void seed(StandInServer server) throws IOException {
        nextUserId = 10000;
        nextFeedbackId = 0;
        nextOrder = 0;
        users.clear();
        smsCodes.clear();
        orders.clear();
        feedbacks.clear();
        statistics.clear();

        appData.clear();
        appData.put("companyName", "示例科技有限公司");

        ad = new JSONObject(true);
        ad.put("img", image(server, "ad.png", 720, 1280, 0x2E7CF6));

        carousels.clear();
        carousels.add(carousel(image(server, "me1.png", 690, 200, 0x5A9BF8),
                htmlPage(server, "me1.html", "<h3>会员特权</h3><p>几十种声音任你选择，合成不限次数。</p>")));
        carousels.add(carousel(image(server, "me2.png", 690, 200, 0xF6A23E),
                htmlPage(server, "me2.html", "<h3>邀请好友</h3><p>把文字转语音分享给朋友吧。</p>")));

        agreements.clear();
        agreements.put("1", "<h3>用户协议</h3><p>欢迎使用文字转语音。注册或使用本应用，即表示您同意本协议。</p>"
                + "<p>您应妥善保管账号和密码，不得利用本应用制作、传播违法内容。</p>");
        agreements.put("2", "<h3>隐私政策</h3><p>我们只收集提供服务所需的信息：手机号、第三方登录标识、您制作的作品。</p>"
                + "<p>未经您的同意，我们不会向第三方提供您的个人信息。</p>");
        agreements.put("3", "<h3>关于我们</h3><p>示例科技有限公司专注于语音合成技术，"
                + "为您提供文字转语音、录音配音、多人对话配音等服务。</p>");
        agreements.put("4", "<h3>常见问题</h3><p><b>如何把文字变成语音？</b><br/>在首页点击“文字转语音”，输入文字，选择主播后合成。</p>"
                + "<p><b>作品保存在哪里？</b><br/>合成后的作品在“作品”页，可以分享、导出或下载。</p>"
                + "<p><b>如何开通会员？</b><br/>在“我的”页点击“开通VIP会员”，选择套餐后支付。</p>");

        updates.clear();
        updates.add(update("1.0", 1, "首次发布：文字转语音、录音、多人配音。", "2024-01-10 10:00:00", server));
        updates.add(update("1.1", 2, "新增背景音乐，优化合成速度。", "2024-03-18 10:00:00", server));

        plans.clear();
        plans.add(plan("1", "月度会员", "19.90", 30, "30天内畅享全部声音"));
        plans.add(plan("2", "年度会员", "98.00", 365, "365天内畅享全部声音"));
        plans.add(plan("3", "永久会员", "198.00", -1, "永久畅享全部声音"));
    }

    private static JSONObject carousel(String img, String url) {
        JSONObject c = new JSONObject(true);
        c.put("img", img);
        c.put("url", url);
        return c;
    }

    private static JSONObject update(String appVersion, int innerVersion, String content, String time, StandInServer server) throws IOException {
        JSONObject u = new JSONObject(true);
        u.put("appVersion", appVersion);
        u.put("innerVersion", innerVersion);
        u.put("content", content);
        u.put("url", htmlPage(server, "download-" + appVersion + ".html", "<h3>文字转语音 " + appVersion + "</h3><p>" + content + "</p>"));
        u.put("createTime", time);
        return u;
    }

    private static JSONObject plan(String id, String name, String price, int days, String intro) {
        JSONObject p = new JSONObject(true);
        p.put("id", id);
        p.put("name", name);
        p.put("price", price);
        p.put("days", days);
        p.put("intro", intro);
        return p;
    }

    /** A plain one-colour PNG, published; its URL. */
    private static String image(StandInServer server, String name, int width, int height, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        File file = server.scratch(".png");
        ImageIO.write(image, "png", file);
        return server.publish(file, name);
    }

    /** A short HTML page, published; its URL. */
    private static String htmlPage(StandInServer server, String name, String body) throws IOException {
        File file = server.scratch(".html");
        Files.write(file.toPath(), ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8));
        return server.publish(file, name);
    }

    private static String time(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    private static String mobile(StandInServer.Request r) throws StandInServer.Failure {
        String mobile = r.require("mobile", "请输入手机号").trim();
        if (!mobile.matches("1\\d{10}")) {
            throw new StandInServer.Failure("手机号格式错误");
        }
        return mobile;
    }

    private static void sendCode(StandInServer server, String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + mobile, code);
        server.send("to " + mobile + ": 您的验证码是 " + code);
    }

    /** Checks the code sent to the phone for this purpose and uses it up. */
    private static void useCode(String purpose, String mobile, String code) throws StandInServer.Failure {
        String sent = smsCodes.get(purpose + ":" + mobile);
        if (sent == null || !sent.equals(code.trim())) {
            throw new StandInServer.Failure("验证码错误");
        }
        smsCodes.remove(purpose + ":" + mobile);
    }

    private static JSONObject userBy(String field, String value) {
        for (JSONObject u : users) {
            if (value != null && value.equals(u.getString(field))) {
                return u;
            }
        }
        return null;
    }

    /** The user the call's token signs in. */
    private static JSONObject user(StandInServer.Request r) throws StandInServer.Failure {
        JSONObject user = userBy("id", r.userId());
        if (user == null) {
            throw new StandInServer.Failure("请先登录");
        }
        return user;
    }

    private static JSONObject newUser(String mobile, String password, String nickname, String headPic) {
        JSONObject user = new JSONObject(true);
        user.put("id", String.valueOf(++nextUserId));
        user.put("mobile", mobile);
        user.put("password", password);
        user.put("nickname", nickname);
        user.put("headPic", headPic);
        user.put("createTime", time(new Date()));
        users.add(user);
        return user;
    }

    private static JSONObject token(StandInServer server, JSONObject user) {
        JSONObject data = new JSONObject(true);
        data.put("token", server.issueToken(user.getString("id")));
        return data;
    }

    /**
     * WeChat/QQ login: {token} for a known openid; otherwise the account needs a phone first:
     * {needMobile: 1, openid, nickname, headPic, registerType ("1" WeChat, "2" QQ)} and no token.
     */
    private static JSONObject otherLogin(StandInServer server, StandInServer.Request r, String field, String registerType) throws StandInServer.Failure {
        String openid = r.require("openid", "授权失败");
        JSONObject user = userBy(field, openid);
        if (user != null) {
            return token(server, user);
        }
        JSONObject data = new JSONObject(true);
        data.put("needMobile", 1);
        data.put("openid", openid);
        data.put("nickname", r.get("nickname"));
        data.put("headPic", r.get("headPic"));
        data.put("registerType", registerType);
        return data;
    }

    /**
     * vipType and vipTime from the user's paid orders: "3" once a permanent plan is paid, "1" with
     * the expiry date (yyyy-MM-dd) while a timed plan runs (plans paid back to back add up), else
     * "0".
     */
    private static void vip(String userId, JSONObject info) {
        long expiry = 0;
        boolean permanent = false;
        for (JSONObject o : orders) {
            if (!userId.equals(o.getString("userId")) || !"1".equals(o.getString("payStatus"))) {
                continue;
            }
            int days = o.getIntValue("days");
            if (days < 0) {
                permanent = true;
                continue;
            }
            long paidAt = millis(o.getString("payTime") != null ? o.getString("payTime") : o.getString("createTime"));
            expiry = Math.max(expiry, paidAt) + days * DAY;
        }
        if (permanent) {
            info.put("vipType", "3");
            info.put("vipTime", null);
        } else if (expiry > System.currentTimeMillis()) {
            info.put("vipType", "1");
            info.put("vipTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(expiry)));
        } else {
            info.put("vipType", "0");
            info.put("vipTime", null);
        }
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis();
        }
    }

    private static boolean hasReply(JSONObject feedback) {
        String reply = feedback.getString("reply");
        return reply != null && !reply.isEmpty();
    }

    /** One page ("page" from 1, "size" rows) of the list. */
    private static <T> List<T> page(List<T> list, StandInServer.Request r) {
        int size = Math.max(1, r.getInt("size", 10));
        int from = (Math.max(1, r.getInt("page", 1)) - 1) * size;
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }
}
