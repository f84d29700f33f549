/*
 * STAND-IN backend for the customer app (the real backend is not available). Serves the calls of
 * RestApi.kt as <name>.json under /GATEWAY/ from in-memory state loaded from seed.json.
 * Plain Java 17 + com.sun.net.httpserver + Gson. Not production code.
 *
 * Start:   java -cp gson-2.8.6.jar:<classes> [-Dstub.port=8089] [-Dstub.seed=path] tr.com.cylatix.stub.StubServer
 * In-test: StubServer.start(port) / StubServer.stop() / StubServer.reset()
 * Knobs (system property, else env; read on every request):
 *   stub.minVersion / STUB_MIN_VERSION, stub.forceUpdate / STUB_FORCE_UPDATE  -> override seed config
 *     (setting only minVersion implies forceUpdate=true)
 *   stub.initError / STUB_INIT_ERROR -> initialization.json answers an error status ("true" = default text)
 *   stub.privateProfileInfo / STUB_PRIVATE_PROFILE_INFO -> the push config's private profile fields (comma-separated)
 */
package tr.com.cylatix.stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

public final class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter D = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final SecureRandom RND = new SecureRandom();
    private static HttpServer server;

    // ---- state ----
    private static JsonObject seed, config;
    private static final Map<String, JsonObject> customers = new LinkedHashMap<>();
    private static final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private static final Map<String, String> sessions = new HashMap<>();       // token -> customer id
    private static final Map<String, JsonObject> pendingRegs = new HashMap<>(); // otpReferenceId -> request
    private static final Map<String, JsonObject> pendingUpdates = new HashMap<>(); // customer id -> request
    private static final Map<String, JsonObject> pendingPays = new HashMap<>();  // deposit id -> application
    private static JsonArray tickets, applications, premises, pushMessages;
    private static final Map<String, JsonObject> pushUsers = new HashMap<>();   // push SDK user id -> user
    private static final JsonObject pushDevice = new JsonObject();             // device token, push on/off
    private static final JsonArray pushEvents = new JsonArray();              // events the SDK sent
    private static LocalDate today;
    private static int seq = 100;

    /** Error answered with a non-200 status. */
    static final class ApiError extends RuntimeException {
        final int code; final JsonArray buttons;
        ApiError(int code, String msg) { this(code, msg, null); }
        ApiError(int code, String msg, JsonArray buttons) { super(msg); this.code = code; this.buttons = buttons; }
    }

    /** One request: body, query, session. */
    static final class Req {
        String name, method, token, note = ""; JsonObject body; Map<String, String> query; JsonObject customer; String host;
        String str(String k) { JsonElement e = body.get(k); return e == null || e.isJsonNull() ? null : e.getAsString(); }
        JsonObject me() { if (customer == null) throw new ApiError(401, "Oturumunuzun süresi doldu. Lütfen tekrar giriş yapınız."); return customer; }
    }

    // ======================================================================= lifecycle
    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("stub.port", 8089));
        System.out.println("[stub] listening on http://127.0.0.1:" + server.getAddress().getPort() + "/GATEWAY/");
    }

    public static synchronized HttpServer start(int port) throws IOException {
        if (server != null) stop();
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/GATEWAY/", StubServer::exchange);
        server.createContext("/obsalio/", StubServer::push);
        server.start();
        return server;
    }

    public static synchronized void stop() { if (server != null) { server.stop(0); server = null; } }

    public static int port() { return server == null ? -1 : server.getAddress().getPort(); }

    /** Reloads the seed and drops sessions and everything created since. */
    public static synchronized void reset() throws IOException {
        seed = JsonParser.parseString(readSeed()).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        today = LocalDate.now();
        customers.clear(); accounts.clear(); sessions.clear(); pendingRegs.clear(); pendingUpdates.clear(); pendingPays.clear();
        for (JsonElement e : seed.getAsJsonArray("customers")) customers.put(s(e, "id"), e.getAsJsonObject().deepCopy());
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            for (JsonElement b : a.getAsJsonArray("bills")) {
                JsonObject bill = b.getAsJsonObject();
                LocalDate issued = today.minusDays(bill.get("issuedDaysAgo").getAsInt());
                bill.addProperty("billDate", issued.toString());
                bill.addProperty("dueDate", issued.plusDays(15).toString());
                if (bool(bill, "paid")) bill.addProperty("completedDate", issued.plusDays(12).toString());
            }
            accounts.put(s(a, "id"), a);
        }
        tickets = seed.getAsJsonArray("tickets").deepCopy();
        for (JsonElement t : tickets) {
            JsonObject to = t.getAsJsonObject();
            to.addProperty("date", daysAgo(to.get("daysAgo").getAsInt()));
            for (JsonElement m : to.getAsJsonArray("messages")) m.getAsJsonObject().addProperty("date", daysAgo(m.getAsJsonObject().get("daysAgo").getAsInt()));
        }
        applications = seed.getAsJsonArray("applications").deepCopy();
        for (JsonElement a : applications) a.getAsJsonObject().addProperty("date", daysAgo(a.getAsJsonObject().get("daysAgo").getAsInt()));
        premises = seed.getAsJsonArray("premises").deepCopy();
        pushMessages = seed.getAsJsonArray("pushMessages").deepCopy();
        pushUsers.clear();
        pushDevice.entrySet().clear();
        while (pushEvents.size() > 0) pushEvents.remove(0);
    }

    /**
     * The push SDK's server: keeps users, device tokens, push on/off and received events; answers the
     * inbox (the pushes whose status bit the filter holds), the app config and template pages.
     */
    private static void push(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/obsalio/".length());
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        JsonObject answer = new JsonObject();
        String type = "application/json; charset=utf-8", page = null;
        int code = 200;
        synchronized (StubServer.class) {
            if (name.equals("user")) {
                pushUsers.put(body.has("userId") ? s(body, "userId") : "", body);
            } else if (name.equals("inbox")) {
                int status = body.get("status").getAsInt(), size = body.get("pageSize").getAsInt();
                JsonArray list = new JsonArray();
                for (JsonElement m : pushMessages) {
                    if ((m.getAsJsonObject().get("status").getAsInt() & status) != 0 && list.size() < size) list.add(m);
                }
                answer.add("pushObjects", list);
            } else if (name.equals("config")) {
                answer = seed.getAsJsonObject("pushConfig").deepCopy();
                String fields = knob("stub.privateProfileInfo");
                if (fields != null) answer.add("privateProfileInfoList", GSON.toJsonTree(fields.split(",")));
            } else if (name.equals("register") || name.startsWith("push/")) {
                pushDevice.addProperty(name.equals("register") ? "token" : "enabled",
                        name.equals("register") ? s(body, "token") : String.valueOf(name.equals("push/enable")));
            } else if (name.equals("event")) {
                pushEvents.add(body.getAsJsonObject("event"));
            } else if (name.startsWith("template/")) {
                Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
                page = "<html><body><h3>" + name.substring("template/".length()) + "</h3><p>" + q + "</p></body></html>";
                type = "text/html; charset=utf-8";
            } else {
                code = 404;
            }
        }
        System.out.println("[stub] push " + name + " -> " + code);
        byte[] out = (page != null ? page : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** What the push SDK has sent so far: its users by id, its device (token, push on/off) and its events. */
    public static synchronized String pushReceived() {
        JsonObject o = new JsonObject();
        o.add("users", GSON.toJsonTree(pushUsers));
        o.add("device", pushDevice.deepCopy());
        o.add("events", pushEvents.deepCopy());
        return GSON.toJson(o);
    }

    private static String readSeed() throws IOException {
        String p = System.getProperty("stub.seed", System.getenv("STUB_SEED"));
        for (String c : new String[]{p, "stubs/server/seed.json", "seed.json"})
            if (c != null && Files.isRegularFile(Path.of(c))) return Files.readString(Path.of(c), StandardCharsets.UTF_8);
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        throw new FileNotFoundException("seed.json not found (set -Dstub.seed=...)");
    }

    private static String knob(String prop) {
        String v = System.getProperty(prop);
        return v != null ? v : System.getenv(prop.replace('.', '_').replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase());
    }

    // ======================================================================= HTTP plumbing
    private static void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring("/GATEWAY/".length());
        Req r = new Req();
        r.name = name.endsWith(".json") ? name.substring(0, name.length() - 5) : name;
        r.method = ex.getRequestMethod();
        r.query = parseQuery(ex.getRequestURI().getRawQuery());
        r.host = Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse("127.0.0.1:" + port());
        String bodyText = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int code = 200; byte[] out; String type = "application/json; charset=utf-8";
        synchronized (StubServer.class) {
            r.token = Optional.ofNullable(ex.getRequestHeaders().getFirst("authenticationToken")).orElse("");
            String cid = sessions.get(r.token);
            r.customer = cid == null ? null : customers.get(cid);
            if (r.customer == null) r.token = "";
            hostHolder.set(r.host);
            if (r.name.startsWith("pay")) {          // hosted payment page (HTML), not RestApi
                String[] res = payPage(r, bodyText, ex);
                if (res == null) { ex.close(); return; }
                out = res[0].getBytes(StandardCharsets.UTF_8); type = "text/html; charset=utf-8";
            } else {
                JsonObject env = new JsonObject(), status = new JsonObject();
                env.add("status", status);
                try {
                    r.body = bodyText.isBlank() ? new JsonObject() : JsonParser.parseString(bodyText).getAsJsonObject();
                    JsonElement resp = dispatch(r);
                    status.addProperty("code", 200);
                    status.add("message", JsonNull.INSTANCE);
                    status.add("actionButtons", JsonNull.INSTANCE);
                    env.add("response", resp);
                } catch (ApiError e) {
                    status.addProperty("code", e.code);
                    status.addProperty("message", e.getMessage());
                    status.add("actionButtons", e.buttons == null ? JsonNull.INSTANCE : e.buttons);
                    env.add("response", JsonNull.INSTANCE);
                } catch (JsonParseException | IllegalStateException | ClassCastException | UnsupportedOperationException e) {
                    status.addProperty("code", 400);
                    status.addProperty("message", "İsteğiniz işlenemedi. Lütfen bilgilerinizi kontrol ediniz.");
                    status.add("actionButtons", JsonNull.INSTANCE);
                    env.add("response", JsonNull.INSTANCE);
                }
                status.addProperty("token", r.token);
                out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
                System.out.println("[stub] " + LocalDateTime.now().withNano(0) + " " + r.method + " " + r.name + " -> "
                        + status.get("code").getAsInt() + (r.customer != null ? " customer=" + s(r.customer, "id") : "") + r.note
                        + (status.get("message").isJsonNull() ? "" : " \"" + status.get("message").getAsString() + "\""));
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new HashMap<>();
        if (q == null) return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0 && !kv.isEmpty()) m.put(kv, "");
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static JsonElement dispatch(Req r) {
        switch (r.name) {
            case "initialization": return initialization(r);
            case "login": return login(r);
            case "logout": {   // the app calls this only to delete its user (J14): the user goes, with its sessions
                String cid = s(r.me(), "id");
                customers.remove(cid); sessions.values().removeIf(cid::equals); r.customer = null; r.token = ""; return new JsonObject();
            }
            case "campaigns": return obj("campaigns", seed.get("campaigns"));
            case "aboutUs": return seed.get("aboutUs");
            case "faq": return obj("faq", seed.get("faq"));
            case "customerDetail": return customerDetail(r.me());
            case "updateCustomerDetail": return updateCustomerDetail(r);
            case "changePassword": return changePassword(r);
            case "validateRegister": return validateRegister(r);
            case "register": return register(r);
            case "phoneNumberList": return obj("phoneNumbers", phonesOf(findWebUser(r.str("webUserId"))));
            case "resetPassword": return resetPassword(r);
            case "servicePoints": return servicePoints(r);
            case "applications": return obj("applications", applicationsOf(r.me()));
            case "tickets": return obj("tickets", ticketsOf(r.me()));
            case "ticketQuestions": return obj("ticketQuestions", seed.get("ticketQuestions"));
            case "ticketQuestion": return ticketQuestion(r);
            case "createTicket": return createTicket(r);
            case "ticketReply": return ticketReply(r);
            case "accountDetail": return accountDetail(ownAccount(r, r.str("accountId")));
            case "billDetail": return billDetail(r);
            case "billPdf": return billPdf(r);
            case "consumptionSummary": return consumptionSummary(ownAccount(r, r.str("accountId")));
            case "fastPayment": return fastPayment(r);
            case "enrollRead": return enrollRead(r);
            case "enrollVerify": return enrollVerify(r);
            case "unEnroll": return unEnroll(r);
            case "cancelAccountQuestions": return cancelAccountQuestions(r);
            case "cancelAccount": return cancelAccount(r);
            case "subscriptionAddress": return subscriptionAddress(r);
            case "subscriptionQuestions": return subscriptionQuestions(r);
            case "approveSubscription": return approveSubscription(r);
            default: throw new ApiError(404, "İşlem bulunamadı: " + r.name);
        }
    }

    // ======================================================================= session, init, login
    private static JsonObject initialization(Req r) {
        String err = knob("stub.initError");
        if (err != null && !err.isBlank() && !"false".equalsIgnoreCase(err))
            throw new ApiError(503, "true".equalsIgnoreCase(err) ? "Sistemlerimizde bakım çalışması yapılmaktadır. Lütfen daha sonra tekrar deneyiniz." : err);
        JsonObject o = loginPayload(r.customer);
        r.note = " minVersion=" + s(o, "minVersion") + " forceUpdate=" + s(o, "forceUpdate");
        return o;
    }

    private static JsonObject login(Req r) {
        String id = trim(r.str("personIdNumber")), pw = r.str("password"), type = r.str("personIdType");
        r.note = " personIdType=" + type + " personIdNumber=" + id + " customerClass=" + r.str("customerClass");
        if (id == null || id.isEmpty() || pw == null || pw.isEmpty())
            throw new ApiError(400, "Lütfen kimlik/vergi numaranızı ve şifrenizi giriniz.");
        JsonObject c = findCustomerByIdNumber(id);
        if (c == null || !pw.equals(s(c, "password")) || (type != null && !type.equalsIgnoreCase(s(c, "personIdType")))) {
            JsonArray btn = new JsonArray();
            btn.add(button("Şifremi Unuttum", "predefined_forgotten_password", true));
            throw new ApiError(401, "T.C. Kimlik / Vergi Kimlik numaranız veya şifreniz hatalı.", btn);
        }
        return openSession(r, c);
    }

    private static JsonObject openSession(Req r, JsonObject c) {
        sessions.remove(r.token);
        r.token = "tk-" + Long.toHexString(RND.nextLong()) + Long.toHexString(RND.nextLong());
        sessions.put(r.token, s(c, "id"));
        r.customer = c;
        return loginPayload(c);
    }

    /** LoginResponse / InitializationResponse fields: app config, plus the customer's data when logged in. */
    private static JsonObject loginPayload(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userAgreement", "explicitConsent", "clarificationText", "transparentInvoice", "subscriptionAgreement", "storeLink", "environment"})
            o.add(k, config.get(k));
        String mv = knob("stub.minVersion"), fu = knob("stub.forceUpdate");
        o.addProperty("minVersion", mv != null ? mv : s(config, "minVersion"));
        // a minVersion override alone also switches forceUpdate on (what a forced-update test wants)
        o.addProperty("forceUpdate", fu != null ? Boolean.parseBoolean(fu) : mv != null || bool(config, "forceUpdate"));
        JsonArray menu = config.getAsJsonArray("menuItems").deepCopy();
        if (c != null) {
            menu.addAll(config.getAsJsonArray("customerMenuItems"));
            JsonArray accs = c.getAsJsonArray("accounts"), unpaid = new JsonArray();
            for (JsonElement a : accs) for (JsonObject b : billsOf(accounts.get(a.getAsString()))) if (!bool(b, "paid")) unpaid.add(billJson(accounts.get(a.getAsString()), b, false));
            o.add("accounts", accs.deepCopy());
            o.add("customer", obj("displayName", displayName(c), "type", isVkn(c) ? "Kurumsal" : "Bireysel"));
            o.add("unpaidBills", unpaid);
            String dt = unpaid.size() > 0 ? "BILL_EXIST" : accs.size() == 0 ? "ADD_NEW_ACCOUNT" : "BILL_NOT_EXIST";
            o.add("dashboard", obj("dashboardDisplayType", dt,
                    "dashboardMessageTitle", dt.equals("BILL_EXIST") ? unpaid.size() + " adet ödenmemiş faturanız var" : dt.equals("ADD_NEW_ACCOUNT") ? "Henüz tesisatınız yok" : "Ödenmemiş faturanız bulunmamaktadır",
                    "dashboardMessageDescription", dt.equals("ADD_NEW_ACCOUNT") ? "Tesisat numaranızla aboneliğinizi ekleyebilirsiniz." : dt.equals("BILL_NOT_EXIST") ? "Tüm faturalarınız ödenmiştir. Teşekkür ederiz." : "Toplam borç: " + money(total(unpaid)) + " TL"));
            o.addProperty("userName", displayName(c));
            o.addProperty("userId", s(c, "id"));
            o.addProperty("externalId", s(c, "personIdNumber"));
            o.addProperty("kvkkRequired", bool(c, "kvkkRequired"));
            o.addProperty("userType", s(c, "personIdType"));
        }
        o.add("menuItems", menu);
        return o;
    }

    // ======================================================================= customer profile
    private static JsonObject customerDetail(JsonObject c) {
        JsonObject o = new JsonObject();
        boolean vkn = isVkn(c);
        o.addProperty("personIdType", s(c, "personIdType"));
        o.addProperty("tckn", s(c, "personIdNumber"));
        o.addProperty("firstName", vkn ? s(c, "corporateName") : s(c, "firstName"));
        o.addProperty("corporateName", s(c, "corporateName"));
        o.addProperty("lastName", s(c, "lastName"));
        o.addProperty("email", s(c, "email"));
        o.addProperty("smsOptIn", bool(c, "smsOptIn"));
        o.addProperty("emailOptIn", bool(c, "emailOptIn"));
        JsonArray phones = new JsonArray();
        for (JsonElement p : c.getAsJsonArray("phoneNumbers")) phones.add(obj("phoneNumber", p.getAsString(), "phoneActionType", null));
        o.add("phoneNumberList", phones);
        o.add("kvkkPrefList", kvkkTree(seed.getAsJsonArray("kvkkPrefs"), c.getAsJsonObject("kvkk")));
        return o;
    }

    private static JsonArray kvkkTree(JsonArray defs, JsonObject values) {
        JsonArray out = new JsonArray();
        if (defs == null) return out;
        for (JsonElement e : defs) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            boolean v = bool(values, s(p, "prefKey"));
            p.addProperty("currentValue", v);
            p.addProperty("responseValue", v);
            p.addProperty("disabled", false);
            if (p.has("children")) p.add("children", kvkkTree(p.getAsJsonArray("children"), values));
            out.add(p);
        }
        return out;
    }

    private static JsonObject updateCustomerDetail(Req r) {
        JsonObject c = r.me();
        String cid = s(c, "id"), otp = r.str("otp");
        JsonObject req = r.body;
        if (otp != null && !otp.isBlank()) {   // J13: confirm the pending change
            JsonObject pending = pendingUpdates.get(cid);
            if (pending == null) throw new ApiError(400, "Onay bekleyen bir değişiklik bulunamadı.");
            if (!otp.equals(s(config, "otpCode"))) throw new ApiError(400, "Doğrulama kodu hatalı. Lütfen tekrar deneyiniz.");
            pendingUpdates.remove(cid);
            applyUpdate(c, pending);
            return withOtp(customerDetail(c), false, null);
        }
        if (!bool(req, "agreement"))
            throw new ApiError(400, "Devam etmek için kullanıcı sözleşmesini onaylamanız gerekmektedir.");
        String email = trim(r.str("email"));
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "Lütfen geçerli bir e-posta adresi giriniz.");
        boolean needsOtp = !email.equalsIgnoreCase(s(c, "email"));
        if (req.has("phoneNumberList") && req.get("phoneNumberList").isJsonArray())
            for (JsonElement p : req.getAsJsonArray("phoneNumberList")) {
                String num = normPhone(s(p, "phoneNumber"));
                if (!num.matches("5\\d{9}")) throw new ApiError(400, "Lütfen geçerli bir cep telefonu numarası giriniz (5XX XXX XX XX).");
                if ("NONE".equals(s(p, "phoneActionType")) && !contains(c.getAsJsonArray("phoneNumbers"), num)) needsOtp = true;
            }
        if (needsOtp) {                          // resend (otp null) also lands here
            pendingUpdates.put(cid, req.deepCopy());
            String phone = c.getAsJsonArray("phoneNumbers").size() > 0 ? c.getAsJsonArray("phoneNumbers").get(0).getAsString() : "";
            System.out.println("[stub] OTP for " + cid + ": " + s(config, "otpCode"));
            return withOtp(customerDetail(c), true, "**** *** " + tail(phone, 4) + " numaralı telefonunuza gönderilen " + s(config, "otpCode").length() + " haneli doğrulama kodunu giriniz.");
        }
        applyUpdate(c, req);
        return withOtp(customerDetail(c), false, null);
    }

    private static void applyUpdate(JsonObject c, JsonObject req) {
        c.addProperty("email", trim(s(req, "email")));
        JsonArray phones = c.getAsJsonArray("phoneNumbers");
        if (req.has("phoneNumberList") && req.get("phoneNumberList").isJsonArray())
            for (JsonElement p : req.getAsJsonArray("phoneNumberList")) {
                String num = normPhone(s(p, "phoneNumber")), act = s(p, "phoneActionType");
                JsonArray rest = new JsonArray();
                for (JsonElement x : phones) if (!x.getAsString().equals(num)) rest.add(x);
                if ("DELETE".equals(act)) phones = rest;
                else if ("DEFAULT".equals(act)) { JsonArray n = new JsonArray(); n.add(num); n.addAll(rest); phones = n; }
                else if (!contains(phones, num)) phones.add(num);
            }
        if (phones.size() == 0) throw new ApiError(400, "En az bir telefon numarası kayıtlı olmalıdır.");
        c.add("phoneNumbers", phones);
        for (String k : new String[]{"smsOptIn", "emailOptIn"}) if (req.has(k) && !req.get(k).isJsonNull()) c.add(k, req.get(k));
        if (req.has("kvkkPrefList") && req.get("kvkkPrefList").isJsonArray()) {
            JsonObject kv = c.getAsJsonObject("kvkk");
            for (JsonElement p : req.getAsJsonArray("kvkkPrefList")) if (s(p, "prefKey") != null) kv.addProperty(s(p, "prefKey"), bool(p.getAsJsonObject(), "currentValue"));
        }
        c.addProperty("kvkkRequired", false);
    }

    private static JsonObject withOtp(JsonObject o, boolean req, String text) {
        o.addProperty("otpRequired", req); o.addProperty("otpText", text); return o;
    }

    private static JsonObject changePassword(Req r) {
        JsonObject c = r.me();
        String oldP = r.str("oldPassword"), newP = r.str("newPassword");
        if (oldP == null || !oldP.equals(s(c, "password"))) throw new ApiError(400, "Mevcut şifreniz hatalı.");
        checkPassword(newP);
        if (newP.equals(oldP)) throw new ApiError(400, "Yeni şifreniz mevcut şifrenizden farklı olmalıdır.");
        c.addProperty("password", newP);
        return obj("text", "Şifreniz başarıyla değiştirildi.");
    }

    private static void checkPassword(String p) {
        if (p == null || !p.matches("[a-zA-Z0-9]{6,12}")) throw new ApiError(400, "Şifreniz 6-12 karakter uzunluğunda olmalı ve yalnızca harf ve rakam içermelidir.");
    }

    // ======================================================================= registration, password reset
    private static JsonObject validateRegister(Req r) {
        JsonObject b = r.body;
        String type = s(b, "personIdType"), id = trim(s(b, "personIdNumber"));
        if (!"TCKN".equals(type) && !"VKN".equals(type)) throw new ApiError(400, "Geçersiz kimlik tipi.");
        if ("TCKN".equals(type) && (id == null || !id.matches("[1-9]\\d{10}"))) throw new ApiError(400, "T.C. Kimlik numarası 11 haneli olmalıdır.");
        if ("VKN".equals(type) && (id == null || !id.matches("\\d{10}"))) throw new ApiError(400, "Vergi Kimlik numarası 10 haneli olmalıdır.");
        if (findCustomerByIdNumber(id) != null) {
            JsonArray btn = new JsonArray(); btn.add(button("Şifremi Unuttum", "predefined_forgotten_password", true));
            throw new ApiError(409, "Bu kimlik numarası ile kayıtlı bir kullanıcı bulunmaktadır.", btn);
        }
        checkPassword(s(b, "passwd"));
        if (isBlank(s(b, "firstName")) || isBlank(s(b, "lastName"))) throw new ApiError(400, "Lütfen ad ve soyad bilgilerinizi giriniz.");
        if (!normPhone(s(b, "phoneNumber")).matches("5\\d{9}")) throw new ApiError(400, "Lütfen geçerli bir cep telefonu numarası giriniz.");
        if (s(b, "email") == null || !s(b, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "Lütfen geçerli bir e-posta adresi giriniz.");
        if (!bool(b, "agreement")) throw new ApiError(400, "Üyelik için kullanıcı sözleşmesini onaylamanız gerekmektedir.");
        String ref = "OTP-" + (++seq) + "-" + Integer.toHexString(RND.nextInt(0xffff));
        pendingRegs.put(ref, b.deepCopy());
        System.out.println("[stub] OTP for registration " + ref + ": " + s(config, "otpCode"));
        JsonObject m = b.deepCopy();
        m.remove("passwd");
        m.addProperty("otpReferenceId", ref);
        m.addProperty("otpValue", "");
        m.addProperty("otpText", "**** *** " + tail(normPhone(s(b, "phoneNumber")), 4) + " numaralı telefonunuza gönderilen doğrulama kodunu giriniz.");
        return m;
    }

    private static JsonObject register(Req r) {
        String ref = r.str("otpReferenceId"), otp = r.str("otpValue");
        JsonObject b = ref == null ? null : pendingRegs.get(ref);
        if (b == null) throw new ApiError(400, "Doğrulama süresi doldu. Lütfen yeni kod isteyiniz.");
        if (!s(config, "otpCode").equals(otp)) throw new ApiError(400, "Doğrulama kodu hatalı. Lütfen tekrar deneyiniz.");
        pendingRegs.remove(ref);
        if (findCustomerByIdNumber(s(b, "personIdNumber")) != null) throw new ApiError(409, "Bu kimlik numarası ile kayıtlı bir kullanıcı bulunmaktadır.");
        JsonObject c = new JsonObject();
        c.addProperty("id", "C" + (++seq));
        c.addProperty("personIdType", s(b, "personIdType"));
        c.addProperty("personIdNumber", trim(s(b, "personIdNumber")));
        c.addProperty("password", s(b, "passwd"));
        if ("VKN".equals(s(b, "personIdType"))) c.addProperty("corporateName", s(b, "firstName"));
        c.addProperty("firstName", s(b, "firstName"));
        c.addProperty("lastName", s(b, "lastName"));
        c.addProperty("email", s(b, "email"));
        JsonArray ph = new JsonArray(); ph.add(normPhone(s(b, "phoneNumber"))); c.add("phoneNumbers", ph);
        c.addProperty("smsOptIn", bool(b, "smsOptIn"));
        c.addProperty("emailOptIn", bool(b, "emailOptIn"));
        c.addProperty("kvkkRequired", false);
        c.add("kvkk", new JsonObject());
        c.add("accounts", new JsonArray());
        customers.put(s(c, "id"), c);
        return openSession(r, c);
    }

    private static JsonObject findWebUser(String id) {
        JsonObject c = findCustomerByIdNumber(trim(id));
        if (c == null) throw new ApiError(404, "Bu kimlik numarasına ait kayıtlı kullanıcı bulunamadı.");
        return c;
    }

    private static JsonArray phonesOf(JsonObject c) {
        JsonArray a = new JsonArray();
        for (JsonElement p : c.getAsJsonArray("phoneNumbers")) a.add("0" + p.getAsString());
        return a;
    }

    private static JsonObject resetPassword(Req r) {
        JsonObject c = findWebUser(r.str("webUserId"));
        String ph = r.str("phoneNumber") == null ? "" : r.str("phoneNumber").replaceAll("\\D", "");
        String match = null;
        for (JsonElement p : c.getAsJsonArray("phoneNumbers"))
            if (ph.length() >= 4 && (normPhone(ph).equals(p.getAsString()) || (ph.length() == 4 && p.getAsString().endsWith(ph)))) match = p.getAsString();
        if (match == null) throw new ApiError(400, "Lütfen kayıtlı telefon numaralarınızdan birini seçiniz.");
        c.addProperty("password", s(config, "tempPassword"));
        sessions.values().removeIf(v -> v.equals(s(c, "id")));
        System.out.println("[stub] password of " + s(c, "personIdNumber") + " reset to " + s(config, "tempPassword"));
        return obj("text", "Yeni şifreniz **** *** " + tail(match, 4) + " numaralı telefonunuza SMS ile gönderilmiştir.");
    }

    // ======================================================================= help: service points, tickets, applications
    private static JsonObject servicePoints(Req r) {
        String city = r.str("cityId"), county = r.str("countyId");
        Double lat = dbl(r.str("latitude")), lon = dbl(r.str("longitude"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("servicePoints")) {
            JsonObject sp = e.getAsJsonObject();
            if (city != null && !city.equals(s(sp, "cityId"))) continue;
            if (county != null && !county.equals(s(sp, "countyId"))) continue;
            JsonObject o = sp.deepCopy();
            JsonArray services = new JsonArray();
            for (Map.Entry<String, JsonElement> se : sp.getAsJsonObject("services").entrySet()) services.add(obj("name", se.getKey(), "servicing", se.getValue().getAsBoolean()));
            o.remove("services");
            o.add("servicesList", services);
            if (lat != null && lon != null) {
                double km = haversine(lat, lon, dbl(s(sp, "latitute")), dbl(s(sp, "longitute")));
                o.addProperty("distance", String.format(Locale.ROOT, "%.1f km", km).replace('.', ','));
                o.addProperty("_km", km);
            }
            list.add(o);
        }
        if (lat != null && lon != null) list.sort(Comparator.comparingDouble(o -> o.get("_km").getAsDouble()));
        JsonArray arr = new JsonArray();
        list.forEach(o -> { o.remove("_km"); arr.add(o); });
        return obj("cityList", seed.get("cities"), "servicePointList", arr);
    }

    private static JsonArray ticketsOf(JsonObject c) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement t : tickets) if (s(t, "customer").equals(s(c, "id"))) l.add(t.getAsJsonObject());
        l.sort(Comparator.comparing((JsonObject t) -> s(t, "id")).reversed());   // newest first
        JsonArray out = new JsonArray();
        l.forEach(t -> out.add(ticketJson(t)));
        return out;
    }

    private static JsonObject ticketJson(JsonObject t) {
        JsonArray msgs = new JsonArray();
        for (JsonElement m : t.getAsJsonArray("messages")) msgs.add(obj("text", s(m, "text"), "date", s(m, "date"), "author", s(m, "author"), "isShowDate", false));
        // the list row and the thread header show "description" in the status capsule
        String status = s(t, "status"), label = "CLOSED".equals(status) ? "Kapandı" : "ANSWERED".equals(status) ? "Yanıtlandı" : "Açık";
        return obj("id", s(t, "id"), "date", s(t, "date"), "title", s(t, "title"), "status", status, "description", label,
                "customerCanReply", !"CLOSED".equals(s(t, "status")), "messageList", msgs);
    }

    private static JsonObject ticketQuestion(Req r) {
        JsonElement qs = seed.getAsJsonObject("ticketFollowUps").get(r.str("questionId") + "=" + r.str("answer"));
        return obj("questions", qs == null ? new JsonArray() : qs);
    }

    private static JsonObject createTicket(Req r) {
        JsonObject c = r.me();
        JsonObject qa = r.body.has("questionAnswer") ? r.body.getAsJsonObject("questionAnswer") : new JsonObject();
        JsonArray all = seed.getAsJsonArray("ticketQuestions").deepCopy();
        String cat = s(qa, "category");
        JsonElement fu = seed.getAsJsonObject("ticketFollowUps").get("category=" + cat);
        if (fu != null) all.addAll(fu.getAsJsonArray());
        for (JsonElement q : all)
            if (bool(q.getAsJsonObject(), "required") && isBlank(s(qa, s(q, "id")))) throw new ApiError(400, "Lütfen \"" + s(q, "label") + "\" alanını doldurunuz.");
        String title = cat;
        for (JsonElement a : seed.getAsJsonArray("ticketQuestions").get(0).getAsJsonObject().getAsJsonArray("answerList"))
            if (s(a, "answer").equals(cat)) title = s(a, "label");
        StringBuilder text = new StringBuilder(s(qa, "description"));
        for (Map.Entry<String, JsonElement> e : qa.entrySet())
            if (!e.getKey().equals("category") && !e.getKey().equals("description") && !e.getValue().isJsonNull()) text.append("\n").append(e.getKey()).append(": ").append(e.getValue().getAsString());
        String id = "T" + (1000 + (++seq));
        JsonObject t = obj("id", id, "customer", s(c, "id"), "date", today.format(D), "title", title, "status", "OPEN", "description", s(qa, "description"), "messages", new JsonArray());
        t.getAsJsonArray("messages").add(obj("author", "Customer", "date", today.format(D), "text", text.toString()));
        tickets.add(t);
        return obj("text", "Talebiniz " + id + " numarası ile alınmıştır. En kısa sürede dönüş yapılacaktır.");
    }

    private static JsonObject ticketReply(Req r) {
        JsonObject c = r.me();
        String id = r.str("id");
        JsonObject t = null;
        for (JsonElement e : tickets) if (s(e, "id").equals(id) && s(e, "customer").equals(s(c, "id"))) t = e.getAsJsonObject();
        if (t == null) throw new ApiError(404, "Talep bulunamadı.");
        if ("CLOSED".equals(s(t, "status"))) throw new ApiError(400, "Kapatılmış taleplere yanıt verilemez.");
        JsonObject qa = r.body.has("questionAnswer") ? r.body.getAsJsonObject("questionAnswer") : new JsonObject();
        String text = s(qa, "text");
        if (isBlank(text)) throw new ApiError(400, "Lütfen mesajınızı yazınız.");
        t.getAsJsonArray("messages").add(obj("author", "Customer", "date", today.format(D), "text", text));
        t.addProperty("status", "OPEN");
        return obj("text", "Mesajınız iletilmiştir.");
    }

    private static JsonArray applicationsOf(JsonObject c) {
        JsonArray out = new JsonArray();
        for (int i = applications.size() - 1; i >= 0; i--) {
            JsonObject a = applications.get(i).getAsJsonObject();
            if (s(a, "customer").equals(s(c, "id")))
                out.add(obj("title", s(a, "title"), "description", s(a, "description"), "date", s(a, "date"), "statusDescription", s(a, "statusDescription"), "accountId", s(a, "accountId"), "status", s(a, "status")));
        }
        return out;
    }

    private static JsonObject addApplication(JsonObject c, String title, String desc, String accountId) {
        JsonObject a = obj("id", "B" + (5000 + (++seq)), "customer", s(c, "id"), "title", title, "description", desc, "date", today.format(D),
                "status", "PENDING", "statusDescription", "İnceleniyor", "accountId", accountId == null ? "" : accountId);
        applications.add(a);
        return a;
    }

    // ======================================================================= accounts and bills
    private static JsonObject ownAccount(Req r, String accountId) {
        JsonObject c = r.me();
        if (accountId == null || !contains(c.getAsJsonArray("accounts"), accountId)) throw new ApiError(404, "Bu tesisat hesabınıza bağlı değil.");
        return accounts.get(accountId);
    }

    private static List<JsonObject> billsOf(JsonObject a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement b : a.getAsJsonArray("bills")) l.add(b.getAsJsonObject());
        l.sort(Comparator.comparing((JsonObject b) -> s(b, "billDate")).reversed());
        return l;
    }

    /** [energy, distribution, BTV, KDV, total] computed from consumption and the tariff prices. */
    private static double[] amounts(JsonObject a, JsonObject b) {
        JsonObject p = config.getAsJsonObject("prices").getAsJsonObject(s(a, "type"));
        double kwh = b.get("kwh").getAsDouble(), en = kwh * p.get("energy").getAsDouble(), dist = kwh * p.get("distribution").getAsDouble();
        double btv = en * 0.01, kdv = (en + dist + btv) * 0.20;
        return new double[]{en, dist, btv, kdv, round2(en) + round2(dist) + round2(btv) + round2(kdv)};
    }

    private static String billStatus(JsonObject b) {
        if (bool(b, "paid")) return "PAID";
        return LocalDate.parse(s(b, "dueDate")).isBefore(today) ? "OVERDUE" : "UNPAID";
    }

    private static JsonObject billJson(JsonObject a, JsonObject b, boolean detail) {
        double[] m = amounts(a, b);
        String status = billStatus(b);
        JsonObject o = obj("id", s(b, "id"), "billDate", fmt(s(b, "billDate")), "dueDate", fmt(s(b, "dueDate")),
                "displayDate", monthName(LocalDate.parse(s(b, "billDate"))), "completedDate", b.has("completedDate") ? fmt(s(b, "completedDate")) : null,
                "amount", money(m[4]), "billStatus", status,
                "paymentUrl", status.equals("PAID") ? null : "http://" + hostHolder.get() + "/GATEWAY/pay?billId=" + s(b, "id"),
                "accountDetail", obj("title", s(a, "title"), "info", s(a, "address"), "id", s(a, "id")));
        JsonArray infos = new JsonArray();
        if (detail) {
            JsonArray l1 = new JsonArray(), l2 = new JsonArray();
            l1.add(line("Tüketim", b.get("kwh").getAsInt() + " kWh", null));
            l1.add(line("Enerji Bedeli", money(m[0]) + " TL", null));
            l1.add(line("Dağıtım Bedeli", money(m[1]) + " TL", null));
            l1.add(line("Belediye Tüketim Vergisi", money(m[2]) + " TL", "%1"));
            l1.add(line("KDV", money(m[3]) + " TL", "%20"));
            l1.add(line("Ödenecek Tutar", money(m[4]) + " TL", null));
            l2.add(line("Sayaç No", s(a, "meterNo"), null));
            l2.add(line("Tarife", s(a, "tariff"), null));
            l2.add(line("Son Ödeme Tarihi", fmt(s(b, "dueDate")), null));
            if (b.has("completedDate")) l2.add(line("Ödeme Tarihi", fmt(s(b, "completedDate")), null));
            infos.add(obj("title", "Fatura Özeti", "key", "summary", "infoLines", l1));
            infos.add(obj("title", "Tesisat Bilgileri", "key", "meter", "infoLines", l2));
        }
        o.add("billInfos", infos);
        return o;
    }

    private static final ThreadLocal<String> hostHolder = ThreadLocal.withInitial(() -> "127.0.0.1:" + port());

    private static JsonObject accountDetail(JsonObject a) {
        List<JsonObject> bills = billsOf(a);
        JsonArray billArr = new JsonArray(), chart = new JsonArray();
        boolean debt = false;
        for (JsonObject b : bills) { billArr.add(billJson(a, b, false)); debt |= !bool(b, "paid"); }
        for (int i = Math.min(6, bills.size()) - 1; i >= 0; i--) chart.add(pair(shortMonth(bills.get(i)), plain(amounts(a, bills.get(i))[4])));
        boolean term = bool(a, "terminationRequested");
        JsonArray status = new JsonArray(), buttons = new JsonArray();
        status.add(obj("label", "Sözleşme", "value", term ? "Sonlandırma Talebi" : bool(a, "active") ? "Aktif" : "Pasif", "active", !term && bool(a, "active")));
        status.add(obj("label", "Borç", "value", debt ? "Borcu Var" : "Borcu Yok", "active", !debt));
        buttons.add(button("Tesisat Takibini Bırak", "cancelAccountTracking", true));
        buttons.add(button("Aboneliği Sonlandır", "cancelAccount", !term));
        JsonObject agreement = obj("Tesisat No", s(a, "id"), "Abone Adı", s(a, "holder"), "Adres", s(a, "address"), "Tarife", s(a, "tariff"),
                "Sayaç No", s(a, "meterNo"), "Hizmet No", s(a, "serviceNo"), "Sözleşme Tarihi", s(a, "contractDate"));
        JsonArray infoMaps = new JsonArray();
        infoMaps.add(obj("title", "Sözleşme Bilgileri", "key", "agreementDetails", "key2", "agreementDetails", "valueMap", agreement));
        JsonArray tabs = new JsonArray(); tabs.add("consumption");
        return obj("title", s(a, "title"), "info", s(a, "address"), "id", s(a, "id"), "saId", s(a, "saId"), "type", s(a, "type"),
                "infoMaps", infoMaps, "additionalTabKeys", tabs, "statusInfo", status, "bottomButtons", buttons, "bills", billArr,
                "billsTitle", "Faturalarım", "billChart", obj("type", "barChart", "key", "bills", "title", "Fatura Tutarı (TL)", "chartData", chart));
    }

    private static JsonObject billDetail(Req r) {
        String accId = r.str("accountId"), billId = r.str("billId");
        JsonObject a = accId == null ? null : accounts.get(accId);
        if (a == null) // public like fastPayment: J30 opens bill details without login
            throw new ApiError(404, "Fatura bulunamadı.");
        for (JsonObject b : billsOf(a)) if (s(b, "id").equals(billId)) return billJson(a, b, true);
        throw new ApiError(404, "Fatura bulunamadı.");
    }

    private static JsonObject billPdf(Req r) {
        String billId = r.query.getOrDefault("billId", r.str("billId"));
        for (JsonObject a : accounts.values())
            for (JsonObject b : billsOf(a))
                if (s(b, "id").equals(billId)) {
                    if (r.customer != null && !contains(r.customer.getAsJsonArray("accounts"), s(a, "id"))) throw new ApiError(403, "Bu faturaya erişim yetkiniz yok.");
                    double[] m = amounts(a, b);
                    List<String> lines = List.of("CAMLIBEL ELEKTRIK DAGITIM - FATURA", "Fatura No: " + billId, "Tesisat No: " + s(a, "id"),
                            "Abone: " + s(a, "holder"), "Adres: " + s(a, "address"), "Fatura Tarihi: " + fmt(s(b, "billDate")),
                            "Son Odeme Tarihi: " + fmt(s(b, "dueDate")), "Tuketim: " + b.get("kwh").getAsInt() + " kWh",
                            "Tutar: " + money(m[4]) + " TL", "Durum: " + billStatus(b));
                    return obj("pdfbase64", Base64.getEncoder().encodeToString(pdf(lines)));
                }
        throw new ApiError(404, "Fatura bulunamadı.");
    }

    private static JsonObject consumptionSummary(JsonObject a) {
        List<JsonObject> bills = billsOf(a);
        JsonArray cons = new JsonArray(), avg = new JsonArray(), list = new JsonArray();
        int n = Math.min(6, bills.size());
        double sum = 0;
        for (int i = n - 1; i >= 0; i--) {
            JsonObject b = bills.get(i);
            LocalDate end = LocalDate.parse(s(b, "billDate")), start = i + 1 < bills.size() ? LocalDate.parse(s(bills.get(i + 1), "billDate")) : end.minusDays(30);
            int days = (int) (end.toEpochDay() - start.toEpochDay());
            int kwh = b.get("kwh").getAsInt();
            sum += kwh;
            double runAvg = sum / (n - i);
            cons.add(pair(shortMonth(b), String.valueOf(kwh)));
            avg.add(pair(shortMonth(b), plain(runAvg)));
            list.add(obj("id", s(b, "id"), "billDate", fmt(s(b, "billDate")), "firstReadDate", start.format(D), "lastReadDate", end.format(D),
                    "numberOfDays", String.valueOf(days), "amount", kwh + " kWh", "displayDate", monthName(end), "monthlyAverage", plain(runAvg) + " kWh"));
        }
        return obj("consumptionChart", obj("type", "barChart", "key", "kWh", "title", "Tüketim (kWh)", "chartData", cons),
                "averageConsumptionChart", obj("type", "lineChart", "key", "average", "title", "Ortalama (kWh)", "chartData", avg),
                "title", "Son " + n + " Dönem Tüketim", "consumptionList", list);
    }

    private static JsonObject fastPayment(Req r) {
        String id = trim(r.str("accountId"));
        JsonObject a = id == null ? null : accounts.get(id);
        if (a == null) throw new ApiError(404, "Girdiğiniz tesisat numarasına ait kayıt bulunamadı.");
        JsonArray unpaid = new JsonArray();
        for (JsonObject b : billsOf(a)) if (!bool(b, "paid")) unpaid.add(billJson(a, b, false));
        return obj("address", s(a, "address"), "displayName", maskName(s(a, "holder")), "bills", unpaid,
                "message", unpaid.size() == 0 ? "Bu tesisata ait ödenmemiş fatura bulunmamaktadır." : null);
    }

    // ======================================================================= enroll / unenroll / cancel
    private static JsonObject enrollRead(Req r) {
        JsonObject c = r.me();
        String id = trim(r.str("accountId"));
        JsonObject a = id == null ? null : accounts.get(id);
        if (a == null) throw new ApiError(404, "Girdiğiniz tesisat numarasına ait kayıt bulunamadı.");
        if (contains(c.getAsJsonArray("accounts"), id)) throw new ApiError(409, "Bu tesisat zaten hesabınıza ekli.");
        JsonArray qs = new JsonArray();
        qs.add(question("meterTail", "Sayaç numaranızın son 4 hanesi", "TEXT", "CUSTOM", true));
        qs.add(question("lastAmount", "Son faturanızın tutarı (TL, örn. 612,40)", "TEXT", "CUSTOM", true));
        return obj("accountId", id, "questions", qs, "saType", s(a, "type"));
    }

    private static JsonObject enrollVerify(Req r) {
        JsonObject c = r.me();
        String id = r.str("accountId");
        JsonObject a = id == null ? null : accounts.get(id);
        if (a == null) throw new ApiError(404, "Girdiğiniz tesisat numarasına ait kayıt bulunamadı.");
        Map<String, String> ans = answers(r.body.get("answers"));
        List<JsonObject> bills = billsOf(a);
        String last = bills.isEmpty() ? "" : money(amounts(a, bills.get(0))[4]);
        boolean ok = s(a, "meterNo").endsWith(ans.getOrDefault("meterTail", "#").trim())
                && ans.getOrDefault("meterTail", "").trim().length() == 4
                && Math.abs(parseMoney(ans.getOrDefault("lastAmount", "-1")) - parseMoney(last)) < 0.01;
        if (!ok) throw new ApiError(400, "Girdiğiniz bilgiler tesisat kayıtlarıyla eşleşmiyor. Lütfen kontrol ediniz.");
        if (!contains(c.getAsJsonArray("accounts"), id)) c.getAsJsonArray("accounts").add(id);
        return obj("accountDetail", c.getAsJsonArray("accounts").deepCopy());
    }

    private static JsonObject unEnroll(Req r) {
        JsonObject c = r.me();
        ownAccount(r, r.str("accountId"));
        JsonArray rest = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("accounts")) if (!e.getAsString().equals(r.str("accountId"))) rest.add(e);
        c.add("accounts", rest);
        return obj("accountDetail", rest.deepCopy());
    }

    private static JsonObject cancelAccountQuestions(Req r) {
        JsonObject a = ownAccount(r, r.str("accountId"));
        if (bool(a, "terminationRequested")) throw new ApiError(409, "Bu tesisat için sonlandırma talebiniz zaten alınmış.");
        JsonArray qs = new JsonArray();
        JsonObject reason = question("reason", "Sonlandırma nedeni", "DROP_DOWN", null, true);
        JsonArray al = new JsonArray();
        for (String s : new String[]{"Taşınma", "Mülk satışı", "Diğer"}) al.add(obj("answer", s, "label", s, "hasExtraQuestion", false));
        reason.add("answerList", al);
        qs.add(reason);
        qs.add(question("iban", "Güvence bedeli iadesi için IBAN", "TEXT", "IBAN", true));
        qs.add(question("phone", "İletişim telefonu", "TEXT", "PHONE", true));
        qs.add(question("approve", "Bilgilerin doğruluğunu onaylıyorum", "CHECK_BOX", null, true));
        return obj("address", s(a, "address"), "fullName", s(a, "holder"), "questionList", qs);
    }

    private static JsonObject cancelAccount(Req r) {
        JsonObject c = r.me(), a = ownAccount(r, r.str("accountId"));
        if (bool(a, "terminationRequested")) throw new ApiError(409, "Bu tesisat için sonlandırma talebiniz zaten alınmış.");
        Map<String, String> ans = answers(r.body.get("answers"));
        String iban = ans.getOrDefault("iban", "").replace(" ", "").toUpperCase();
        if (!iban.startsWith("TR")) iban = "TR" + iban;
        if (!iban.matches("TR\\d{24}")) throw new ApiError(400, "Lütfen geçerli bir IBAN giriniz.");
        if (!normPhone(ans.get("phone")).matches("5\\d{9}")) throw new ApiError(400, "Lütfen geçerli bir cep telefonu numarası giriniz.");
        if (isBlank(ans.get("reason"))) throw new ApiError(400, "Lütfen sonlandırma nedenini seçiniz.");
        a.addProperty("terminationRequested", true);
        JsonObject app = addApplication(c, "Abonelik Sonlandırma Başvurusu", "Neden: " + ans.get("reason") + ", IBAN: " + iban, s(a, "id"));
        return obj("text", "Sözleşme sonlandırma talebiniz " + s(app, "id") + " başvuru numarası ile alınmıştır.");
    }

    // ======================================================================= new subscription
    private static JsonObject findPremise(Req r) {
        String sn = trim(r.str("serviceNo")), dn = trim(r.str("deviceNo"));
        for (JsonElement p : premises)
            if ((!isBlank(sn) && sn.equalsIgnoreCase(s(p, "serviceNo"))) || (!isBlank(dn) && dn.equalsIgnoreCase(s(p, "deviceNo")))) return p.getAsJsonObject();
        return null;
    }

    private static JsonObject subscriptionAddress(Req r) {
        JsonObject c = r.me();
        if (isBlank(r.str("serviceNo")) && isBlank(r.str("deviceNo"))) throw new ApiError(400, "Lütfen hizmet numarası veya sayaç numarası giriniz.");
        JsonObject p = findPremise(r);
        JsonArray eb = new JsonArray(); eb.add(button("Çağrı Merkezi", "predefined_call_center", true));
        if (p == null) throw new ApiError(404, "Girdiğiniz numaraya ait tesisat bulunamadı.", eb);
        if (!isBlank(s(p, "accountNo"))) throw new ApiError(409, "Bu tesisatta aktif bir abonelik bulunmaktadır.", eb);
        return obj("serviceNo", s(p, "serviceNo"), "deviceNo", s(p, "deviceNo"), "accountNo", null, "address", s(p, "address"), "premiseId", s(p, "premiseId"),
                "lastReadDate", s(p, "lastReadDate") + " (" + s(p, "lastRead") + " kWh)", "fullName", displayName(c), "approvalInfos", approvalInfos(c, p), "errorMessage", null, "errorButtons", null);
    }

    private static JsonArray approvalInfos(JsonObject c, JsonObject p) {
        JsonArray infos = new JsonArray();
        infos.add(obj("title", "Tesisat Bilgileri", "key", "premise", "valueMap", obj("Adres", s(p, "address"), "Hizmet No", s(p, "serviceNo"), "Sayaç No", s(p, "deviceNo"))));
        String phone = c.getAsJsonArray("phoneNumbers").size() > 0 ? c.getAsJsonArray("phoneNumbers").get(0).getAsString() : "";
        infos.add(obj("title", "Abone Bilgileri", "key", "customer", "valueMap", obj("Ad Soyad / Unvan", displayName(c), "Kimlik No", s(c, "personIdNumber"), "Telefon Numarası", phone)));
        return infos;
    }

    private static JsonObject subscriptionQuestions(Req r) {
        JsonObject c = r.me(), p = findPremise(r);
        if (p == null || !isBlank(s(p, "accountNo"))) throw new ApiError(404, "Girdiğiniz numaraya ait uygun tesisat bulunamadı.");
        JsonArray qs = new JsonArray(), ap = new JsonArray();
        JsonObject usage = question("usage", "Kullanım amacı", "RADIO", null, true);
        JsonArray ul = new JsonArray();
        ul.add(obj("answer", "RES", "label", "Mesken", "hasExtraQuestion", false));
        ul.add(obj("answer", "COM", "label", "İşyeri", "hasExtraQuestion", false));
        usage.add("answerList", ul);
        qs.add(usage);
        JsonObject own = question("ownership", "Mülkiyet durumu", "DROP_DOWN", null, true);
        JsonArray ol = new JsonArray();
        ol.add(obj("answer", "OWNER", "label", "Ev sahibi", "hasExtraQuestion", false));
        JsonObject extra = question("ownerId", "Mülk sahibinin T.C. Kimlik Numarası", "TEXT", "TCKN", true);
        extra.addProperty("parentQuestionId", "ownership");
        ol.add(obj("answer", "TENANT", "label", "Kiracı", "hasExtraQuestion", true, "question", extra));
        own.add("answerList", ol);
        qs.add(own);
        qs.add(question("moveInDate", "Taşınma tarihi", "DATE", null, true));
        ap.add(question("subscriptionAgreement", "Abonelik sözleşmesini okudum, onaylıyorum", "CHECK_BOX", null, true));
        return obj("questions", qs, "approvalInfos", approvalInfos(c, p), "approvalQuestion", ap);
    }

    private static JsonObject approveSubscription(Req r) {
        JsonObject c = r.me();
        String pid = r.str("premiseId");
        JsonObject p = null;
        for (JsonElement e : premises) if (s(e, "premiseId").equals(pid)) p = e.getAsJsonObject();
        if (p == null || !isBlank(s(p, "accountNo"))) throw new ApiError(404, "Tesisat bulunamadı veya abonelik için uygun değil.");
        Map<String, String> ans = answers(r.body.get("answers"));
        if (!"true".equalsIgnoreCase(ans.getOrDefault("subscriptionAgreement", "true")))
            throw new ApiError(400, "Devam etmek için abonelik sözleşmesini onaylamanız gerekmektedir.");
        if (isBlank(ans.get("usage"))) throw new ApiError(400, "Lütfen kullanım amacını seçiniz.");
        if ("TENANT".equals(ans.get("ownership")) && !ans.getOrDefault("ownerId", "").matches("[1-9]\\d{10}")) throw new ApiError(400, "Mülk sahibinin T.C. Kimlik Numarası 11 haneli olmalıdır.");
        String type = "COM".equals(ans.get("usage")) ? "COM" : "RES";
        p.addProperty("accountNo", "pending");
        JsonObject app = addApplication(c, "Yeni Abonelik Başvurusu", s(p, "address") + " (" + (type.equals("COM") ? "İşyeri" : "Mesken") + ")", null);
        app.addProperty("premiseId", pid);
        app.addProperty("type", type);
        app.addProperty("phone", normPhone(r.str("phoneNumber")));
        double deposit = type.equals("COM") ? 1450.0 : 620.0;
        app.addProperty("deposit", deposit);
        pendingPays.put(s(app, "id"), app);
        return obj("paymentUrl", "http://" + hostHolder.get() + "/GATEWAY/pay?appId=" + s(app, "id"),
                "message", "Abonelik başvurunuz " + s(app, "id") + " takip numarası ile alınmıştır. Başvurunuzun tamamlanması için " + money(deposit) + " TL güvence bedelini ödeyiniz.",
                "bottomButtons", null, "trackingNo", s(app, "id"));
    }

    /** Completes a new subscription once its deposit is paid: creates the account and links it. */
    private static void completeSubscription(JsonObject app) {
        JsonObject c = customers.get(s(app, "customer"));
        String accId = "40009" + String.format("%05d", ++seq);
        JsonObject p = null;
        for (JsonElement e : premises) if (s(e, "premiseId").equals(s(app, "premiseId"))) p = e.getAsJsonObject();
        JsonObject a = obj("id", accId, "saId", "SA-" + accId, "type", s(app, "type"), "title", "Yeni Tesisat", "holder", displayName(c),
                "address", s(p, "address"), "tariff", "COM".equals(s(app, "type")) ? "Ticarethane - Tek Zamanlı" : "Mesken - Tek Zamanlı",
                "meterNo", s(p, "deviceNo").replace("D-", ""), "serviceNo", s(p, "serviceNo"), "contractDate", today.format(D), "active", true, "bills", new JsonArray());
        accounts.put(accId, a);
        p.addProperty("accountNo", accId);
        c.getAsJsonArray("accounts").add(accId);
        app.addProperty("accountId", accId);
        app.addProperty("status", "COMPLETED");
        app.addProperty("statusDescription", "Tamamlandı");
    }

    // ======================================================================= hosted payment page (J31)
    private static String[] payPage(Req r, String body, HttpExchange ex) throws IOException {
        if (r.name.equals("payResult")) {   // the app normally intercepts this URL before it loads
            boolean ok = r.query.containsKey("SUCCESS");
            String msg = ok ? "Ödemeniz başarıyla alınmıştır." : "Ödeme başarısız: " + r.query.getOrDefault("errormessage", "").replace('_', ' ');
            return new String[]{"<!doctype html><html><head><meta charset=utf-8><title>" + (ok ? "SUCCESS" : "FAILED") + "</title></head><body><h3>" + msg + "</h3></body></html>"};
        }
        Map<String, String> form = parseQuery(body);
        String billId = r.query.getOrDefault("billId", form.get("billId")), appId = r.query.getOrDefault("appId", form.get("appId"));
        JsonObject bill = null, acc = null, app = appId == null ? null : pendingPays.get(appId);
        for (JsonObject a : accounts.values()) for (JsonObject b : billsOf(a)) if (s(b, "id").equals(billId)) { bill = b; acc = a; }
        String base = "http://" + r.host + "/GATEWAY/";
        if (bill == null && app == null) return redirect(ex, base + "payResult?FAILED&errormessage=Odeme_kaydi_bulunamadi");
        if (bill != null && bool(bill, "paid")) return redirect(ex, base + "payResult?FAILED&errormessage=Bu_fatura_zaten_odenmis");
        double amount = bill != null ? amounts(acc, bill)[4] : app.get("deposit").getAsDouble();
        if ("POST".equals(r.method)) {
            String card = form.getOrDefault("card", "").replaceAll("\\D", "");
            String action = form.getOrDefault("action", "pay");
            System.out.println("[stub] " + r.method + " pay " + (bill != null ? billId : appId) + " action=" + action);
            if (action.equals("cancel")) return redirect(ex, base + "payResult?FAILED&errormessage=Odeme_iptal_edildi");
            if (card.length() != 16) return redirect(ex, base + "payResult?FAILED&errormessage=Kart_numarasi_gecersiz");
            if (card.endsWith("0002")) return redirect(ex, base + "payResult?FAILED&errormessage=Yetersiz_bakiye");
            if (bill != null) { bill.addProperty("paid", true); bill.addProperty("completedDate", today.toString()); }
            else { pendingPays.remove(appId); completeSubscription(app); }
            return redirect(ex, base + "payResult?SUCCESS&ref=" + (bill != null ? billId : appId));
        }
        System.out.println("[stub] GET pay " + (bill != null ? billId : appId));
        String ref = bill != null ? "<input type=hidden name=billId value='" + billId + "'>" : "<input type=hidden name=appId value='" + appId + "'>";
        String what = bill != null ? "Fatura " + billId + " (" + s(acc, "id") + ")" : "Güvence bedeli " + appId;
        return new String[]{"<!doctype html><html><head><meta charset=utf-8><meta name=viewport content='width=device-width'><title>Güvenli Ödeme</title></head>"
                + "<body style='font-family:sans-serif;padding:16px'><h3>Güvenli Ödeme (stub)</h3><p>" + what + "</p><p><b>Tutar: " + money(amount) + " TL</b></p>"
                + "<form method=post action='" + base + "pay'>" + ref + "<p>Kart No<br><input id=card name=card value='4111111111111111' maxlength=19></p>"
                + "<p><button id=payButton name=action value=pay>Öde</button> <button id=cancelButton name=action value=cancel>Vazgeç</button></p></form>"
                + "<small>0002 ile biten kartlar reddedilir.</small></body></html>"};
    }

    private static String[] redirect(HttpExchange ex, String url) throws IOException {
        ex.getResponseHeaders().set("Location", url);
        ex.sendResponseHeaders(302, -1);
        return null;
    }

    // ======================================================================= helpers
    private static JsonObject findCustomerByIdNumber(String id) {
        if (id == null) return null;
        for (JsonObject c : customers.values()) if (id.equals(s(c, "personIdNumber"))) return c;
        return null;
    }

    private static double total(JsonArray bills) { double t = 0; for (JsonElement b : bills) t += parseMoney(s(b, "amount")); return t; }

    private static boolean isVkn(JsonObject c) { return "VKN".equals(s(c, "personIdType")); }

    private static String displayName(JsonObject c) {
        return isVkn(c) && s(c, "corporateName") != null ? s(c, "corporateName") : s(c, "firstName") + " " + s(c, "lastName");
    }

    private static String maskName(String n) {
        StringBuilder sb = new StringBuilder();
        for (String w : n.split(" ")) sb.append(sb.length() > 0 ? " " : "").append(w.length() <= 2 ? w : w.substring(0, 2) + "*".repeat(w.length() - 2));
        return sb.toString();
    }

    private static JsonObject question(String id, String label, String input, String validation, boolean required) {
        return obj("id", id, "label", label, "inputType", input, "validationType", validation, "required", required, "placeHolder", label);
    }

    private static Map<String, String> answers(JsonElement arr) {
        Map<String, String> m = new HashMap<>();
        if (arr != null && arr.isJsonArray()) for (JsonElement e : arr.getAsJsonArray()) m.put(s(e, "questionId"), s(e, "answer"));
        return m;
    }

    private static JsonObject button(String name, String key, boolean active) { return obj("name", name, "key", key, "active", active); }
    private static JsonObject line(String t, String text, String d) { return obj("title", t, "text", text, "description", d); }
    private static JsonArray pair(String a, String b) { JsonArray p = new JsonArray(); p.add(a); p.add(b); return p; }

    /** Builds a JsonObject from key/value pairs (values via Gson). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static String s(JsonElement o, String k) {
        if (o == null || !o.isJsonObject()) return null;
        JsonElement e = o.getAsJsonObject().get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean bool(JsonObject o, String k) {
        JsonElement e = o == null || k == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
    }

    private static boolean contains(JsonArray a, String v) { for (JsonElement e : a) if (e.getAsString().equals(v)) return true; return false; }
    private static boolean isBlank(String s) { return s == null || s.isBlank(); }
    private static String trim(String s) { return s == null ? null : s.trim(); }
    private static String tail(String s, int n) { return s.length() <= n ? s : s.substring(s.length() - n); }
    private static Double dbl(String s) { try { return s == null || s.isBlank() ? null : Double.valueOf(s.replace(',', '.')); } catch (NumberFormatException e) { return null; } }
    private static String normPhone(String p) { String d = p == null ? "" : p.replaceAll("\\D", ""); if (d.startsWith("90") && d.length() == 12) d = d.substring(2); return d.startsWith("0") ? d.substring(1) : d; }
    private static double round2(double v) { return Math.round(v * 100) / 100.0; }
    private static String money(double v) { return String.format(new Locale("tr", "TR"), "%,.2f", v); }
    private static String plain(double v) { return String.format(Locale.ROOT, "%.2f", v).replace('.', ','); }
    private static double parseMoney(String s) { try { return Double.parseDouble(s.trim().replace(".", "").replace(',', '.')); } catch (Exception e) { return -1; } }
    private static String fmt(String iso) { return LocalDate.parse(iso).format(D); }
    private static String daysAgo(int d) { return today.minusDays(d).format(D); }
    private static final String[] MONTHS = {"Ocak", "Şubat", "Mart", "Nisan", "Mayıs", "Haziran", "Temmuz", "Ağustos", "Eylül", "Ekim", "Kasım", "Aralık"};
    private static String monthName(LocalDate d) { return MONTHS[d.getMonthValue() - 1] + " " + d.getYear(); }
    private static String shortMonth(JsonObject b) { LocalDate d = LocalDate.parse(s(b, "billDate")); return MONTHS[d.getMonthValue() - 1].substring(0, 3) + " " + (d.getYear() % 100); }

    private static double haversine(double la1, double lo1, double la2, double lo2) {
        double dLa = Math.toRadians(la2 - la1), dLo = Math.toRadians(lo2 - lo1);
        double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(Math.toRadians(la1)) * Math.cos(Math.toRadians(la2)) * Math.pow(Math.sin(dLo / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** A one-page PDF (Helvetica, ASCII-folded text) built on the fly. */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL\n");
        for (String l : lines) content.append('(').append(ascii(l).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        content.append("ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] off = new int[objs.length];
        for (int i = 0; i < objs.length; i++) { off[i] = sb.length(); sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n"); }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : off) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String ascii(String s) {
        String from = "çÇğĞıİöÖşŞüÜâÂ", to = "cCgGiIoOsSuUaA";
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) { int i = from.indexOf(ch); sb.append(i >= 0 ? to.charAt(i) : ch < 128 ? ch : '?'); }
        return sb.toString();
    }
}
