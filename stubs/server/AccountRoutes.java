/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Account domain: login (phone + RSA password, SMS code, one-key, WeChat/Alipay), registration,
 * SMS codes (kept per phone and purpose, never sent anywhere), password reset and change, logout,
 * member info and avatar, account closing, member-centre counts.
 *
 * Rules: phones are 11 digits starting with 1; passwords 6-20 characters; an SMS code is 6 digits,
 * valid 10 minutes, single use, 5 wrong tries spend it, and a phone gets at most one code per
 * purpose every 60 seconds; an image captcha is spent by its first check. The SMS login also
 * registers a phone it does not know (the register screen uses it that way). Five wrong passwords
 * in a row lock the password login for 15 minutes. A closed account is reopened by a login within
 * 7 days of closing; after that the phone is free for a new registration. The one-key login's
 * carrier token and WeChat/Alipay auth codes cannot be verified here: one-key login is refused,
 * and only the auth codes listed in seed.json "thirdParty" are known (an unknown code is refused);
 * a known code whose account is unbound answers WX_NO_BIND / ALIPAY_NO_BIND with a bind key, and
 * the SMS login or a registration that brings that bindKey links the account to the phone.
 */
package server;

import com.google.gson.JsonElement;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

public final class AccountRoutes {

    /** Member-centre badge counts other domains supply (MEMBER_INDEX_URL), by key. */
    static final Map<String, Function<State.Member, Object>> BADGES = new LinkedHashMap<>();

    static final long MINUTE = 60_000L;
    static final long DAY = 24 * 60 * MINUTE;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Pending third-party binds: bindKey -> "wechat:<openId>" / "alipay:<userId>". */
    private static final Map<String, String> BIND_KEYS = new LinkedHashMap<>();
    /** Failed password logins in a row, by phone, and the lock end. */
    private static final Map<String, int[]> FAILS = new LinkedHashMap<>();
    private static final Map<String, Long> LOCKED = new LinkedHashMap<>();
    /** Phones that passed an SMS check and may finish with a step that carries no code: purpose:phone -> time. */
    private static final Map<String, Long> VERIFIED = new LinkedHashMap<>();

    private AccountRoutes() {
    }

    /** Adds (or replaces) a member-centre badge count, e.g. badge("pendingPaymentCount", m -> n). */
    public static void badge(String key, Function<State.Member, Object> count) {
        BADGES.put(key, count);
    }

    public static void register(Router r) {
        r.onReset(() -> {
            BIND_KEYS.clear();
            FAILS.clear();
            LOCKED.clear();
            VERIFIED.clear();
            SMS_TRIES.clear();
        });

        // ---- login ----
        r.post("/v1/login.action", AccountRoutes::passwordLogin);
        r.post("/v1/login/sms.action", q -> sendSms(q, "login", true));
        r.post("/v2/login/quickSms.action", AccountRoutes::smsLogin);
        r.post("/v1/login/quick.action", q -> {
            q.required("token");
            return Reply.fail("QUICK_LOGIN_UNAVAILABLE", "本机号码一键登录暂不可用，请使用验证码登录");
        });
        r.post("/v1/login/wx.action", q -> thirdPartyLogin(q, "wechat", q.str("code")));
        r.post("/v1/login/alipay.action", q -> thirdPartyLogin(q, "alipay", q.str("authCode")));
        r.post("/common/alipay/sign.action", AccountRoutes::alipaySign);
        r.signed("/v1/logout.action", (q, m) -> {
            q.session.loggedOut = true;
            return Reply.ok();
        });

        // ---- registration ----
        r.post("/v1/account/register/sms.action", q -> sendSms(q, "register", false));
        r.post("/v1/register/sms/send.action", q -> sendSms(q, "register", false));
        r.post("/v1/register/sms/valid.action", q -> {
            String phone = phone(q.str("phone"));
            checkSms("register", phone, q.required("code"), true);
            VERIFIED.put("register:" + phone, State.now());
            return Reply.ok();
        });
        r.post("/v1/account/register/member.action", q -> {
            String phone = phone(plainOrDecrypted(q.str("phone")));
            String code = plainOrDecrypted(q.required("code"));
            String password = password(Crypto.decryptOrFail(q.required("enPassword"), "密码"));
            if (findAccount(phone) != null) {
                throw new Reply.Fail("PHONE_REGISTERED", "该手机号已注册，请直接登录");
            }
            checkSms("register", phone, code, true);
            State.Member m = newMember(phone, password, q.str("nickName"));
            bind(m, q.str("bindKey"));
            return Reply.ok("member", memberBean(m, newSession(m)));
        });
        r.post("/v1/register/post.action", q -> {
            String phone = phone(q.str("phone"));
            String password = password(Crypto.decryptOrFail(q.required("enPassword"), "密码"));
            Long at = VERIFIED.get("register:" + phone);
            if (at == null || State.now() - at > 10 * MINUTE) {
                throw new Reply.Fail("SMS_NOT_VERIFIED", "请先验证手机验证码");
            }
            if (findAccount(phone) != null) {
                throw new Reply.Fail("PHONE_REGISTERED", "该手机号已注册，请直接登录");
            }
            VERIFIED.remove("register:" + phone);
            State.Member m = newMember(phone, password, q.str("userName"));
            bind(m, q.str("bindKey"));
            return Reply.ok("member", memberBean(m, newSession(m)));
        });
        r.post("/v1/register/wx/post.action", q -> thirdPartyRegister(q, "wechat"));
        r.post("/v1/register/alipay/post.action", q -> thirdPartyRegister(q, "alipay"));
        r.post("/v1/account/bind/sms.action", q -> sendSms(q, "bind", false));
        r.post("/v1/account/bind/wechat.action", q -> bindSigned(q, "wechat"));
        r.post("/v1/account/bind/alipay.action", q -> bindSigned(q, "alipay"));

        // ---- forgotten password ----
        r.post("/v1/account/passwd/sms.action", q -> sendSms(q, "passwd", false));
        r.post("/v1/account/passwd/reset.action", q -> {
            String phone = phone(plainOrDecrypted(q.str("phone")));
            String code = plainOrDecrypted(q.required("code"));
            String password = password(Crypto.decryptOrFail(q.required("enPassword"), "密码"));
            State.Member m = findAccount(phone);
            if (m == null) {
                throw new Reply.Fail("PHONE_NOT_REGISTERED", "该手机号未注册");
            }
            checkSms("passwd", phone, code, true);
            m.password = password;
            FAILS.remove(phone);
            LOCKED.remove(phone);
            return Reply.ok();
        });
        // sendCodeSMS (phone, captchaId, captcha) and checkCode (phone, code) share this path
        r.post("/v1/forgetPassword/sendSms.action", q -> {
            if (q.has("code")) {
                String phone = phone(q.str("phone"));
                checkSms("forget", phone, q.required("code"), false);
                VERIFIED.put("forget:" + phone, State.now());
                return Reply.ok();
            }
            return sendSms(q, "forget", false);
        });
        r.post("/v1/login/resetPassword.action", q -> {
            String phone = phone(q.has("phone") ? q.str("phone") : q.str("mobile"));
            String password = password(Crypto.decryptOrFail(q.required("enPassword"), "密码"));
            State.Member m = findAccount(phone);
            if (m == null) {
                throw new Reply.Fail("PHONE_NOT_REGISTERED", "该手机号未注册");
            }
            if (q.has("code")) {
                checkSms("forget", phone, q.str("code"), true);
            } else {
                Long at = VERIFIED.get("forget:" + phone);
                if (at == null || State.now() - at > 10 * MINUTE) {
                    throw new Reply.Fail("SMS_NOT_VERIFIED", "请先验证手机验证码");
                }
                spendSms("forget", phone);
            }
            VERIFIED.remove("forget:" + phone);
            m.password = password;
            return Reply.ok();
        });

        // ---- member settings ----
        r.signed("/v1/member/setting/getInfo.action", (q, m) -> Reply.ok("data", Util.obj(
                "memberNickName", m.nickname,
                "memberPhone", m.phone,
                "rankName", rankName(m),
                "email", m.email,
                "memberBirthday", birthdayMillis(m.birthday),
                "gender", m.gender,
                "point", m.points)));
        r.signed("/v1/member/setting/setInfo.action", AccountRoutes::setInfo);
        r.signed("/v1/member/setting/setLogo.action", (q, m) -> {
            Req.Upload u = q.file();
            if (u == null || u.data.length == 0) {
                throw new Reply.Fail("FILE_EMPTY", "请选择头像图片");
            }
            if (!CommonRoutes.isImage(u.data)) {
                throw new Reply.Fail("FILE_TYPE_ERROR", "头像只能是图片");
            }
            m.avatar = CommonRoutes.store(u);
            return Reply.ok("url", Images.url(m.avatar));
        });
        // stats: whether the member has a login password (change) or not (first setting)
        r.signed("/v1/member/setting/passwordCheck.action", (q, m) -> Reply.ok("stats", m.password != null));
        r.signed("/v1/member/setting/passwordFirstSetting.action", (q, m) -> {
            String password = password(Crypto.decryptOrFail(q.required("enPassword"), "密码"));
            if (m.password != null) {
                throw new Reply.Fail("PASSWORD_EXISTS", "已设置过登录密码，请使用修改密码");
            }
            m.password = password;
            return Reply.ok();
        });
        r.signed("/v1/member/setting/passwordSetting.action", (q, m) -> {
            String old = Crypto.decryptOrFail(q.required("oldPassword"), "原密码");
            String password = password(Crypto.decryptOrFail(q.required("enPassword"), "新密码"));
            if (m.password == null) {
                throw new Reply.Fail("PASSWORD_NOT_SET", "尚未设置登录密码");
            }
            if (!m.password.equals(old)) {
                throw new Reply.Fail("OLD_PASSWORD_ERROR", "原密码错误");
            }
            if (old.equals(password)) {
                throw new Reply.Fail("PASSWORD_SAME", "新密码不能与原密码相同");
            }
            m.password = password;
            return Reply.ok();
        });
        r.signed("/v1/member/setting/closeAccount.action", (q, m) -> {
            String reason = q.str("reason", null);
            if (reason == null) {
                throw new Reply.Fail("REASON_REQUIRED", "请选择或填写注销原因");
            }
            m.closed = true;
            m.closeDate = State.now();
            m.closeReason = reason.trim();
            for (State.Session s : State.get().sessions.values()) {
                if (s.memberId == m.id) {
                    s.loggedOut = true;
                }
            }
            return Reply.ok();
        });
        r.signed("/v1/member/index/get.action", (q, m) -> {
            Map<String, Object> badge = new LinkedHashMap<>();
            for (String k : new String[]{"pendingPaymentCount", "pendingShipmentCount", "shippedCount",
                    "pendingReviewCount", "browseCount"}) {
                badge.put(k, 0);
            }
            badge.put("couponCount", usableCoupons(m));
            badge.put("points", m.points);
            badge.put("enableWithdraw", 0.0);
            for (Map.Entry<String, Function<State.Member, Object>> e : BADGES.entrySet()) {
                badge.put(e.getKey(), e.getValue().apply(m));
            }
            return Reply.ok("badge", badge);
        });
    }

    // ------------------------------------------------------------------ login

    private static Reply passwordLogin(Req q) {
        String phone = phone(q.str("phone"));
        String password = Crypto.decryptOrFail(q.required("enPassword"), "密码");
        Long lockEnd = LOCKED.get(phone);
        if (lockEnd != null && lockEnd > State.now()) {
            throw new Reply.Fail("ACCOUNT_LOCKED", "密码错误次数过多，请" + ((lockEnd - State.now()) / MINUTE + 1) + "分钟后再试或使用验证码登录");
        }
        State.Member m = findAccount(phone);
        if (m == null) {
            throw new Reply.Fail("PHONE_NOT_REGISTERED", "该手机号未注册");
        }
        if (m.password == null) {
            throw new Reply.Fail("PASSWORD_NOT_SET", "您还未设置登录密码，请使用验证码登录");
        }
        if (!m.password.equals(password)) {
            int[] n = FAILS.computeIfAbsent(phone, k -> new int[1]);
            n[0]++;
            if (n[0] >= 5) {
                FAILS.remove(phone);
                LOCKED.put(phone, State.now() + 15 * MINUTE);
                throw new Reply.Fail("ACCOUNT_LOCKED", "密码错误次数过多，请15分钟后再试或使用验证码登录");
            }
            throw new Reply.Fail("PASSWORD_ERROR", "手机号或密码错误，还可尝试" + (5 - n[0]) + "次");
        }
        FAILS.remove(phone);
        reopen(m);
        bind(m, q.str("bindKey"));
        return Reply.ok("member", memberBean(m, newSession(m)));
    }

    /** SMS login; a phone without an account is registered (no password, so "set password" later). */
    private static Reply smsLogin(Req q) {
        String phone = phone(Crypto.decryptOrFail(q.required("phone"), "手机号"));
        String code = Crypto.decryptOrFail(q.required("code"), "验证码");
        checkSms("login", phone, code, true);
        State.Member m = findAccount(phone);
        if (m == null) {
            m = newMember(phone, null, null);
        }
        reopen(m);
        bind(m, q.str("bindKey"));
        return Reply.ok("member", memberBean(m, newSession(m)));
    }

    private static Reply thirdPartyLogin(Req q, String kind, String code) {
        if (code == null || code.trim().isEmpty()) {
            throw new Reply.Fail("AUTH_CODE_REQUIRED", "授权码不能为空");
        }
        String id = thirdPartyId(kind, code.trim());
        if (id == null) {
            throw new Reply.Fail("AUTH_CODE_INVALID", ("wechat".equals(kind) ? "微信" : "支付宝") + "授权失败，请重试");
        }
        for (State.Member m : State.get().members.values()) {
            String bound = "wechat".equals(kind) ? m.wechatOpenId : m.alipayUserId;
            if (id.equals(bound) && findAccount(m.phone) == m) {
                reopen(m);
                return Reply.ok("member", memberBean(m, newSession(m)));
            }
        }
        String key = token();
        BIND_KEYS.put(key, kind + ":" + id);
        return Reply.fail("wechat".equals(kind) ? "WX_NO_BIND" : "ALIPAY_NO_BIND", "请绑定手机号").put("bindKey", key);
    }

    /** The account id the seed's "thirdParty" table gives a known auth code, or null. */
    private static String thirdPartyId(String kind, String code) {
        JsonElement t = State.get().seed.get("thirdParty");
        if (t == null || !t.isJsonObject()) {
            return null;
        }
        JsonElement k = t.getAsJsonObject().get(kind);
        if (k == null || !k.isJsonObject()) {
            return null;
        }
        JsonElement id = k.getAsJsonObject().get(code);
        return id == null ? null : id.getAsString();
    }

    /** Links the third-party account of a pending bind key to the member (no key: nothing). */
    private static void bind(State.Member m, String bindKey) {
        if (bindKey == null || bindKey.trim().isEmpty()) {
            return;
        }
        String v = BIND_KEYS.remove(bindKey.trim());
        if (v == null) {
            throw new Reply.Fail("BIND_KEY_INVALID", "绑定已失效，请重新授权登录");
        }
        String id = v.substring(v.indexOf(':') + 1);
        for (State.Member o : State.get().members.values()) {
            if (o != m && (id.equals(o.wechatOpenId) || id.equals(o.alipayUserId))) {
                throw new Reply.Fail("ACCOUNT_BOUND", "该账号已绑定其他手机号");
            }
        }
        if (v.startsWith("wechat:")) {
            m.wechatOpenId = id;
        } else {
            m.alipayUserId = id;
        }
    }

    private static Reply thirdPartyRegister(Req q, String kind) {
        String bindKey = q.required("bindKey");
        String v = BIND_KEYS.get(bindKey);
        if (v == null || !v.startsWith(kind + ":")) {
            throw new Reply.Fail("BIND_KEY_INVALID", "绑定已失效，请重新授权登录");
        }
        String phone = phone(plainOrDecrypted(q.str("phone")));
        // the code comes from the bind SMS, or from the login SMS the bind screen uses
        String purpose = State.get().sms.containsKey("bind:" + phone) ? "bind" : "login";
        checkSms(purpose, phone, plainOrDecrypted(q.required("code")), true);
        State.Member m = findAccount(phone);
        if (m == null) {
            m = newMember(phone, null, null);
        }
        bind(m, bindKey);
        return Reply.ok("member", memberBean(m, newSession(m)));
    }

    private static Reply bindSigned(Req q, String kind) {
        Auth.Result a = Auth.check(q);
        if (a.error != null) {
            return a.error;
        }
        String code = q.has("code") ? q.str("code") : q.str("authCode");
        String id = code == null ? null : thirdPartyId(kind, code);
        if (id == null) {
            throw new Reply.Fail("AUTH_CODE_INVALID", "授权失败，请重试");
        }
        String key = token();
        BIND_KEYS.put(key, kind + ":" + id);
        bind(a.member, key);
        return Reply.ok();
    }

    /** Signs the Alipay auth info string: "sign=<url-encoded base64 SHA256withRSA>". */
    private static Reply alipaySign(Req q) throws Exception {
        String data = q.required("data");
        java.security.Signature sig = java.security.Signature.getInstance("SHA256withRSA");
        sig.initSign(Crypto.privateKey());
        sig.update(data.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String b64 = java.util.Base64.getEncoder().encodeToString(sig.sign());
        return Reply.ok("sign", "sign=" + java.net.URLEncoder.encode(b64, "UTF-8"));
    }

    // ------------------------------------------------------------------ SMS

    /**
     * Issues a code for purpose to the phone. A captcha (captchaId + captcha) is checked when sent;
     * without one only a re-send of a code issued with a captcha in the last 10 minutes is allowed
     * (captchaRequired: always needs one).
     */
    static Reply sendSms(Req q, String purpose, boolean captchaRequired) {
        String phone = phone(q.str("phone"));
        State s = State.get();
        String key = purpose + ":" + phone;
        State.Sms old = s.sms.get(key);
        if (q.has("captchaId") || q.has("captcha") || captchaRequired) {
            CommonRoutes.checkCaptcha(q.str("captchaId"), q.str("captcha"));
        } else if (old == null || State.now() - old.sent > 10 * MINUTE) {
            throw new Reply.Fail("CAPTCHA_REQUIRED", "请先输入图形验证码");
        }
        State.Member m = findAccount(phone);
        if (("passwd".equals(purpose) || "forget".equals(purpose)) && m == null) {
            throw new Reply.Fail("PHONE_NOT_REGISTERED", "该手机号未注册");
        }
        if ("register".equals(purpose) && m != null) {
            throw new Reply.Fail("PHONE_REGISTERED", "该手机号已注册，请直接登录");
        }
        if (old != null && State.now() - old.sent < MINUTE) {
            throw new Reply.Fail("SMS_TOO_FREQUENT", "验证码发送过于频繁，请" + ((MINUTE - (State.now() - old.sent)) / 1000 + 1) + "秒后再试");
        }
        State.Sms sms = new State.Sms();
        sms.phone = phone;
        sms.purpose = purpose;
        sms.code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        sms.sent = State.now();
        s.sms.put(key, sms);
        return Reply.ok();
    }

    private static final Map<String, Integer> SMS_TRIES = new LinkedHashMap<>();

    /** Checks a code of purpose for the phone; spend: the code cannot be used again. */
    static void checkSms(String purpose, String phone, String code, boolean spend) {
        String key = purpose + ":" + phone;
        State.Sms sms = State.get().sms.get(key);
        if (sms == null || sms.used || State.now() - sms.sent > 10 * MINUTE) {
            throw new Reply.Fail("SMS_CODE_EXPIRED", "验证码已失效，请重新获取");
        }
        if (code == null || !sms.code.equals(code.trim())) {
            int n = SMS_TRIES.merge(key + sms.sent, 1, Integer::sum);
            if (n >= 5) {
                sms.used = true;
            }
            throw new Reply.Fail("SMS_CODE_ERROR", "验证码错误");
        }
        if (spend) {
            sms.used = true;
        }
    }

    private static void spendSms(String purpose, String phone) {
        State.Sms sms = State.get().sms.get(purpose + ":" + phone);
        if (sms != null) {
            sms.used = true;
        }
    }

    // ------------------------------------------------------------------ members

    /**
     * The account of a phone: open, or closed less than 7 days ago (a login reopens it). An account
     * closed longer ago lets its phone go and is not found.
     */
    static State.Member findAccount(String phone) {
        State.Member m = State.get().memberByPhone(phone);
        if (m != null && m.closed && State.now() - m.closeDate > 7 * DAY) {
            m.phone = null;
            return null;
        }
        return m;
    }

    private static void reopen(State.Member m) {
        if (m.closed) {
            m.closed = false;
            m.closeDate = 0;
            m.closeReason = null;
        }
    }

    static State.Member newMember(String phone, String password, String nickname) {
        State s = State.get();
        State.Member m = new State.Member();
        m.id = s.nextId();
        m.phone = phone;
        m.password = password;
        m.nickname = nickname != null && !nickname.trim().isEmpty() ? nickname.trim() : "用户" + phone.substring(7);
        m.createDate = State.now();
        m.inviteCode = Long.toString(m.id * 7919L + 1000003L, 36).toUpperCase(Locale.ROOT);
        m.levelName = "普通会员";
        s.members.put(m.id, m);
        return m;
    }

    static State.Session newSession(State.Member m) {
        State.Session s = new State.Session();
        s.token = token();
        s.memberId = m.id;
        s.createDate = State.now();
        State.get().sessions.put(s.token, s);
        return s;
    }

    private static String token() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** The MemberBean the login replies carry. */
    public static Map<String, Object> memberBean(State.Member m, State.Session s) {
        return Util.obj(
                "memberId", m.id,
                "memberPhone", m.phone,
                "memberName", "BJ" + m.id,
                "memberNickName", m.nickname,
                "memberLogo", Images.url(m.avatar),
                "rankName", rankName(m),
                "token", s.token,
                "fillable", fillable(m));
    }

    /** A member may still bind an inviter's code: no inviter yet and registered in the last 7 days. */
    public static boolean fillable(State.Member m) {
        return m.inviterId == null && State.now() - m.createDate < 7 * DAY;
    }

    static String rankName(State.Member m) {
        return m.levelName != null ? m.levelName : "普通会员";
    }

    private static int usableCoupons(State.Member m) {
        int n = 0;
        long now = State.now();
        for (State.MemberCoupon mc : State.get().couponsOf(m.id)) {
            State.Coupon c = State.get().coupons.get(mc.couponId);
            if (!mc.used && c != null && now <= c.endDate) {
                n++;
            }
        }
        return n;
    }

    private static Reply setInfo(Req q, State.Member m) {
        String nick = q.str("memberNickName");
        if (nick != null) {
            nick = nick.trim();
            if (nick.isEmpty()) {
                throw new Reply.Fail("NICKNAME_REQUIRED", "昵称不能为空");
            }
            if (nick.length() > 20) {
                throw new Reply.Fail("NICKNAME_TOO_LONG", "昵称不能超过20个字");
            }
            m.nickname = nick;
        }
        String birthday = q.str("memberBirthday", null);
        if (birthday != null) {
            Long ms = parseDate(birthday.trim());
            if (ms != null) {
                if (ms > State.now()) {
                    throw new Reply.Fail("BIRTHDAY_ERROR", "生日不能晚于今天");
                }
                m.birthday = birthday.trim();
            }
        }
        String gender = q.str("gender", null);
        if (gender != null) {
            switch (gender.trim()) {
                case "男":
                case "0":
                    m.gender = 0;
                    break;
                case "女":
                case "1":
                    m.gender = 1;
                    break;
                case "保密":
                case "2":
                    m.gender = 2;
                    break;
                default:
                    break;
            }
        }
        String email = q.str("email", null);
        if (email != null && email.contains("@")) {
            if (!email.trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                throw new Reply.Fail("EMAIL_ERROR", "邮箱格式不正确");
            }
            m.email = email.trim();
        }
        return Reply.ok();
    }

    private static Long parseDate(String s) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            f.setLenient(false);
            return f.parse(s).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    private static long birthdayMillis(String birthday) {
        Long ms = birthday == null ? null : parseDate(birthday);
        return ms == null ? 0 : ms;
    }

    // ------------------------------------------------------------------ input checks

    /** A valid phone, else PHONE_ERROR. */
    static String phone(String s) {
        if (s == null || s.trim().isEmpty()) {
            throw new Reply.Fail("PHONE_REQUIRED", "请输入手机号");
        }
        if (!Util.isPhone(s.trim())) {
            throw new Reply.Fail("PHONE_ERROR", "手机号格式不正确");
        }
        return s.trim();
    }

    /** A password of 6-20 characters, else PASSWORD_FORMAT_ERROR. */
    static String password(String s) {
        if (s.length() < 6 || s.length() > 20) {
            throw new Reply.Fail("PASSWORD_FORMAT_ERROR", "密码长度为6-20位");
        }
        return s;
    }

    /** A value the caller may send plain or RSA-encrypted. */
    static String plainOrDecrypted(String s) {
        if (s == null) {
            return null;
        }
        String d = s.length() > 40 ? Crypto.decrypt(s) : null;
        return d != null ? d : s;
    }
}
