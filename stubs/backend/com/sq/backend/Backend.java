// Stand-in for the app's own backend server (not part of this repository): a small HTTP server on 127.0.0.1
// that answers the app's {"Ac":..,"Para":{..}} requests from state kept in memory, seeded from stubs/backend/data.json.
package com.sq.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class Backend implements HttpHandler {
	private static final int PAGE = 10;
	private static final String DATA = "stubs/backend/data.json";
	/** phone -> user: Pwd Sqid Sh Na Nk S Ph Zj Ad Tp (avatar, relative URL or ""), zx (consultations Ty 1 / suggestions Ty 2), bx (repairs), bm (signed-up article ids) */
	public final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
	/** session id -> phone */
	public final Map<String, String> sessions = new HashMap<String, String>();
	/** phone -> last verification code */
	public final Map<String, String> codes = new HashMap<String, String>();
	/** name under /niuls/img/ -> PNG bytes (seeded and uploaded) */
	public final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private final Map<String, String[]> pages = new HashMap<String, String[]>();
	private final JsonObject data;
	private final JsonArray articles = new JsonArray(), surveys = new JsonArray();
	private final Random random = new Random();
	private int version;
	private HttpServer server;
	private ExecutorService executor;

	public Backend(String dataPath) {
		try {
			data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataPath)), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		version = data.get("version").getAsInt();
		for (JsonElement e : data.getAsJsonArray("communities")) {
			JsonObject c = e.getAsJsonObject();
			String id = c.get("ID").getAsString(), k = "sq" + id + "/";
			c.addProperty("JsuU", page(k + "jsu", c.get("NA").getAsString() + "介绍", c.get("Jsu").getAsString()));
			c.addProperty("logo", img("logo" + id));
			JsonArray bs = c.getAsJsonArray("banners");
			for (int i = 0; i < bs.size(); i++) {
				JsonArray b = bs.get(i).getAsJsonArray();
				bs.set(i, o("ID", "" + (i + 1), "T", b.get(0).getAsString(), "TP", img(k.replace("/", "_") + "b" + i), "U", page(k + "b" + i, b.get(0).getAsString(), b.get(1).getAsString())));
			}
			for (String sec : new String[] {"guide", "culture"})
				for (Map.Entry<String, JsonElement> g : data.getAsJsonObject(sec).entrySet())
					c.addProperty(sec + g.getKey(), page(k + sec + "/" + g.getKey(), title(g.getValue()), c.get("NA").getAsString() + "：" + body(g.getValue())));
			c.addProperty("Zyz", page(k + "zyz", title(data.get("volunteer")), body(data.get("volunteer"))));
		}
		page("fwxy", title(data.get("fwxy")), body(data.get("fwxy")));
		JsonArray rows = data.getAsJsonArray("articles");
		for (int i = 0; i < rows.size(); i++) {
			JsonArray r = rows.get(i).getAsJsonArray();
			String id = "" + (i + 1);
			articles.add(o("ID", id, "Sqid", s(r, 0), "Lm", s(r, 1), "T", s(r, 2), "ZY", s(r, 3), "RQ", s(r, 4), "ZZ", s(r, 5), "BM", s(r, 6),
					"Tp", r.get(7).getAsInt() == 1 ? img("wz" + id) : "", "U", page("wz/" + id, s(r, 2), s(r, 3) + "（" + s(r, 5) + " " + s(r, 4) + "）")));
		}
		rows = data.getAsJsonArray("surveys");
		for (int i = 0; i < rows.size(); i++) {
			JsonArray r = rows.get(i).getAsJsonArray();
			surveys.add(o("Sqid", s(r, 0), "T", s(r, 1), "ZY", s(r, 2), "U", page("wj/" + (i + 1), s(r, 1), s(r, 2))));
		}
		for (JsonElement e : data.getAsJsonArray("users")) {
			JsonObject u = e.getAsJsonObject();
			for (String f : new String[] {"zx", "bx", "bm"})
				if (!u.has(f))
					u.add(f, new JsonArray());
			if (!u.has("Tp"))
				u.addProperty("Tp", "");
			users.put(u.get("Mb").getAsString(), u);
		}
	}

	public static Backend start(int port) {
		return start(port, DATA);
	}

	public static Backend start(int port, String dataPath) {
		Backend b = new Backend(dataPath);
		try {
			b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		b.server.createContext("/niuls/", b);
		b.executor = Executors.newCachedThreadPool();
		b.server.setExecutor(b.executor);
		b.server.start();
		return b;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	/** the verification code last issued for this phone (null if none) */
	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	public synchronized JsonObject user(String phone) {
		return users.get(phone);
	}

	/** the version Update.xml announces (the app's versionCode is 1) */
	public synchronized void setVersion(int v) {
		version = v;
	}

	public static void main(String[] args) {
		Backend b = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DATA);
		System.out.println("Backend stand-in listening on http://127.0.0.1:" + b.port() + "/niuls/");
	}

	// ---- HTTP ----

	public synchronized void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring("/niuls/".length());
		String host = ex.getRequestHeaders().getFirst("Host");
		String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/niuls/";
		byte[] body = ex.getRequestBody().readAllBytes();
		try {
			if ("GET".equals(ex.getRequestMethod()) && path.equals("SoftUpdate/Update.xml")) {
				send(ex, 200, "text/xml;charset=UTF-8", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<update><version>" + version + "</version><name>"
						+ data.get("apkName").getAsString() + "</name><url>" + base + "SoftUpdate/" + data.get("apkName").getAsString() + ".apk</url></update>").getBytes(StandardCharsets.UTF_8));
			} else if ("GET".equals(ex.getRequestMethod()) && path.equals("SoftUpdate/" + data.get("apkName").getAsString() + ".apk")) {
				send(ex, 200, "application/vnd.android.package-archive", ("stand-in apk, version " + version).getBytes(StandardCharsets.UTF_8));
			} else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("img/") && images.containsKey(path.substring(4))) {
				send(ex, 200, "image/png", images.get(path.substring(4)));
			} else if ("GET".equals(ex.getRequestMethod()) && pages.containsKey(path)) {
				String[] p = pages.get(path);
				send(ex, 200, "text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + p[0] + "</title></head><body><h1>"
						+ p[0] + "</h1><p>" + p[1] + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
			} else if ("POST".equals(ex.getRequestMethod()) && path.equals("Photo")) {
				json(ex, photo(ex.getRequestHeaders().getFirst("Content-Type"), body, base));
			} else if ("POST".equals(ex.getRequestMethod()) && !path.startsWith("img/") && !path.startsWith("page/")) {
				String id = form(new String(body, StandardCharsets.UTF_8)).get("id");
				JsonObject req = id == null ? null : JsonParser.parseString(id).getAsJsonObject();
				json(ex, req == null ? stu0("未知请求") : action(req.get("Ac").getAsString(), req.has("Para") ? req.getAsJsonObject("Para") : new JsonObject(), base));
			} else {
				send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			json(ex, stu0("请求格式错误"));
		}
	}

	private JsonObject action(String ac, JsonObject para, String base) {
		String phone = sessions.get(p(para, "Sid"));
		JsonObject u = phone == null ? null : users.get(phone);
		JsonObject c = comm(p(para, "Sqid"));
		String mb = p(para, "Mb");
		switch (ac) {
		case "Login": {
			JsonObject l = users.get(mb);
			if (l == null || !p(l, "Pwd").equals(p(para, "Pwd")))
				return ok(o("Scd", 0, "Msg", "用户名或密码错误"));
			String sid = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
			sessions.put(sid, mb);
			return ok(o("Scd", 1, "Msg", "登录成功", "Sid", sid, "Sqid", p(l, "Sqid"), "Sh", p(l, "Sh"), "Ph", url(base, p(l, "Tp"))));
		}
		case "Yzm":
		case "Zhyz":
			if (!mb.matches("1\\d{10}"))
				return ok(o("Scd", 0, "Msg", "手机号错误"));
			if ("Yzm".equals(ac) == users.containsKey(mb))
				return ok(o("Scd", 0, "Msg", users.containsKey(mb) ? "该手机号已注册" : "该手机号未注册"));
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(mb, code);
			System.out.println("SMS to " + mb + ": " + code);
			return ok(o("Scd", 1, "Msg", "验证码已发送"));
		case "Reg":
		case "Zhtj":
			if (!p(para, "Cod").equals(codes.get(mb)))
				return ok(o("Scd", 0, "Msg", "验证码错误"));
			if ("Reg".equals(ac) == users.containsKey(mb))
				return ok(o("Scd", 0, "Msg", users.containsKey(mb) ? "该手机号已注册" : "该手机号未注册"));
			codes.remove(mb);
			if ("Zhtj".equals(ac)) {
				users.get(mb).addProperty("Pwd", p(para, "Pwd"));
				return ok(o("Scd", 1, "Msg", "密码修改成功"));
			}
			users.put(mb, o("Mb", mb, "Pwd", p(para, "Pwd"), "Sqid", "0", "Sh", "0", "Na", "", "Nk", "", "S", "", "Ph", mb, "Zj", "", "Ad", "", "Tp", "",
					"zx", new JsonArray(), "bx", new JsonArray(), "bm", new JsonArray()));
			return ok(o("Scd", 1, "Msg", "注册成功"));
		case "Sbkk": {
			JsonObject s = users.get(p(para, "Sid"));
			if (s == null || c == null)
				return stu0("用户或社区不存在");
			s.addProperty("Sqid", p(c, "ID"));
			return ok(o("Scd", 1, "Msg", "设置成功"));
		}
		case "Gsq":
			return ok(o("List", communities()));
		case "FWXY":
			return ok(o("U", base + "page/fwxy"));
		}
		if (c == null && Arrays.asList("Sq", "Lmlb", "Wjdc", "Bszn", "Sqwh", "Zyz").contains(ac))
			return stu0("社区不存在");
		switch (ac) {
		case "Sq": {
			JsonArray l = new JsonArray();
			for (JsonElement b : c.getAsJsonArray("banners"))
				l.add(o("ID", p(b.getAsJsonObject(), "ID"), "T", p(b.getAsJsonObject(), "T"), "TP", base + p(b.getAsJsonObject(), "TP"), "U", base + p(b.getAsJsonObject(), "U")));
			return ok(o("Jsu", base + p(c, "JsuU"), "List", l));
		}
		case "Lmlb":
		case "Wjdc": {
			boolean wj = "Wjdc".equals(ac);
			JsonArray l = new JsonArray();
			for (JsonElement e : wj ? surveys : articles) {
				JsonObject a = e.getAsJsonObject();
				if ((p(a, "Sqid").equals("0") || p(a, "Sqid").equals(p(c, "ID"))) && (wj || p(a, "Lm").equals(p(para, "Lm")))) {
					JsonObject r = wj ? o("T", p(a, "T"), "ZY", p(a, "ZY")) : o("ID", p(a, "ID"), "T", p(a, "T"), "Tp", url(base, p(a, "Tp")), "RQ", p(a, "RQ"), "BM", p(a, "BM"), "ZY", p(a, "ZY"), "ZZ", p(a, "ZZ"));
					r.addProperty("U", base + p(a, "U"));
					l.add(r);
				}
			}
			JsonObject r = o("List", page(l, para));
			if (!wj)
				r.addProperty("Lc", data.getAsJsonObject("columns").has(p(para, "Lm")) ? data.getAsJsonObject("columns").get(p(para, "Lm")).getAsString() : "");
			return ok(r);
		}
		case "Bszn":
		case "Sqwh": {
			String sec = "Bszn".equals(ac) ? "guide" : "culture";
			JsonObject r = o("Lc", "Bszn".equals(ac) ? "办事指南" : "社区文化");
			for (String key : data.getAsJsonObject(sec).keySet())
				r.addProperty(key, base + p(c, sec + key));
			return ok(r);
		}
		case "Zyz":
			return ok(o("U", base + p(c, "Zyz")));
		}
		if (!Arrays.asList("Hdtj", "Zx", "Wox", "Zxtj", "Bxzz", "Bxtj", "Bxlb", "Wd", "Shh", "Shhtj", "Jbzl", "Jbsa").contains(ac))
			return stu0("未知请求");
		if (u == null)
			return stu0("请先登录");
		JsonObject uc = comm(p(u, "Sqid"));
		switch (ac) {
		case "Hdtj": {
			JsonArray bm = u.getAsJsonArray("bm");
			String wz = p(para, "Wz");
			JsonObject a = null;
			for (JsonElement e : articles)
				if (p(e.getAsJsonObject(), "ID").equals(wz) && "1".equals(p(e.getAsJsonObject(), "BM")))
					a = e.getAsJsonObject();
			if (a == null)
				return ok(o("Msg", "该活动不能报名"));
			for (JsonElement e : bm)
				if (e.getAsString().equals(wz))
					return ok(o("Msg", "您已经报名"));
			bm.add(wz);
			return ok(o("Msg", "报名成功"));
		}
		case "Zx":
		case "Wox": {
			JsonArray l = new JsonArray();
			JsonArray zx = u.getAsJsonArray("zx");
			for (int i = zx.size() - 1; i >= 0; i--)
				if (ac.equals("Wox") || p(zx.get(i).getAsJsonObject(), "Ty").equals(p(para, "Ty")))
					l.add(message(base, u, uc, zx.get(i).getAsJsonObject(), uc == null ? "社区居委会" : p(uc, "NA") + "居委会"));
			return ok(o("List", page(l, para)));
		}
		case "Zxtj":
			if (p(para, "C").isEmpty())
				return stu0("提交内容不能为空");
			u.getAsJsonArray("zx").add(o("Ty", p(para, "Ty"), "C", p(para, "C"), "BM", p(para, "BM"), "Sqid", p(para, "Sqid"), "D", now()));
			return ok(o("Msg", "提交成功"));
		case "Bxzz":
			return ok(o("ZZ", uc == null ? "" : p(uc, "ZZ")));
		case "Bxtj":
			if (p(para, "C").isEmpty())
				return stu0("提交内容不能为空");
			u.getAsJsonArray("bx").add(o("ZZ", p(para, "ZZ"), "C", p(para, "C"), "Sqid", p(para, "Sqid"), "D", now()));
			return ok(o("Msg", "提交成功"));
		case "Bxlb": {
			JsonArray l = new JsonArray();
			JsonArray bx = u.getAsJsonArray("bx");
			for (int i = bx.size() - 1; i >= 0; i--)
				l.add(message(base, u, uc, bx.get(i).getAsJsonObject(), p(bx.get(i).getAsJsonObject(), "ZZ")));
			return ok(o("List", page(l, para)));
		}
		case "Wd": {
			int answered = 0;
			for (JsonElement e : u.getAsJsonArray("zx"))
				answered += p(e.getAsJsonObject(), "R").isEmpty() ? 0 : 1;
			return ok(o("Sh", Integer.parseInt(p(u, "Sh")), "Ph", url(base, p(u, "Tp")), "Xm", p(u, "Na").isEmpty() ? p(u, "Mb") : p(u, "Na"), "Xx", answered));
		}
		case "Shh":
			return ok(o("Na", p(u, "Na"), "Ph", p(u, "Ph"), "Ad", p(u, "Ad"), "Zj", p(u, "Zj"), "List", communities()));
		case "Shhtj":
			for (String f : new String[] {"Na", "Ph", "Zj", "Ad"})
				u.addProperty(f, p(para, f));
			if (c != null)
				u.addProperty("Sqid", p(c, "ID"));
			u.addProperty("Sh", "1");
			return ok(o("Msg", "提交成功，请等待审核"));
		case "Jbzl":
			return ok(o("Na", p(u, "Na"), "Nk", p(u, "Nk"), "S", p(u, "S"), "Ph", p(u, "Ph"), "Zj", p(u, "Zj"), "Ad", p(u, "Ad"), "Tp", url(base, p(u, "Tp"))));
		case "Jbsa":
			for (String f : new String[] {"Na", "Nk", "S", "Ph", "Zj", "Ad"})
				u.addProperty(f, p(para, f));
			return ok(o("Msg", "保存成功"));
		}
		return stu0("未知请求");
	}

	/** multipart/form-data: a text part holding {"Ac":"Tpup","Para":{"Sid":..}} and a file part with the image */
	private JsonObject photo(String type, byte[] body, String base) {
		if (type == null || !type.contains("boundary="))
			return stu0("请求格式错误");
		String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
		String all = new String(body, StandardCharsets.ISO_8859_1), sid = null;
		byte[] file = null;
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0)
				continue;
			String head = part.substring(0, h), content = part.substring(h + 4);
			if (content.endsWith("\r\n"))
				content = content.substring(0, content.length() - 2);
			if (head.contains("filename="))
				file = content.getBytes(StandardCharsets.ISO_8859_1);
			else if (content.trim().startsWith("{")) {
				JsonObject req = JsonParser.parseString(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)).getAsJsonObject();
				if ("Tpup".equals(p(req, "Ac")) && req.has("Para"))
					sid = p(req.getAsJsonObject("Para"), "Sid");
			}
		}
		String phone = sessions.get(sid);
		if (phone == null || file == null || file.length == 0)
			return stu0(phone == null ? "请先登录" : "没有图片");
		String name = "u" + phone + "_" + System.currentTimeMillis() + ".png";
		images.put(name, file);
		users.get(phone).addProperty("Tp", "img/" + name);
		return ok(o("Scd", 1, "Msg", "上传成功", "Po", base + "img/" + name));
	}

	// ---- helpers ----

	/** one consultation / suggestion / repair as a question (T*) with its reply (H*, HN "" until answered) */
	private JsonObject message(String base, JsonObject u, JsonObject uc, JsonObject m, String replier) {
		String who = "0".equals(p(m, "BM")) ? "匿名用户" : !p(u, "Nk").isEmpty() ? p(u, "Nk") : !p(u, "Na").isEmpty() ? p(u, "Na") : p(u, "Mb");
		boolean answered = !p(m, "R").isEmpty();
		return o("TT", p(m, "C"), "TN", who + " " + p(m, "D"), "TTOU", "0".equals(p(m, "BM")) ? "" : url(base, p(u, "Tp")),
				"HT", p(m, "R"), "HN", answered ? replier + " " + p(m, "RD") : "", "HTOU", answered && uc != null ? base + p(uc, "logo") : "");
	}

	/** 10 items from offset F (or (P-1)*10) */
	private static JsonArray page(JsonArray l, JsonObject para) {
		int from = p(para, "F").isEmpty() ? (Math.max(1, Integer.parseInt("0" + p(para, "P"))) - 1) * PAGE : Integer.parseInt(p(para, "F"));
		JsonArray r = new JsonArray();
		for (int i = from; i < Math.min(l.size(), from + PAGE); i++)
			r.add(l.get(i));
		return r;
	}

	private JsonArray communities() {
		JsonArray l = new JsonArray();
		for (JsonElement e : data.getAsJsonArray("communities"))
			l.add(o("ID", p(e.getAsJsonObject(), "ID"), "NA", p(e.getAsJsonObject(), "NA")));
		return l;
	}

	private JsonObject comm(String id) {
		for (JsonElement e : data.getAsJsonArray("communities"))
			if (p(e.getAsJsonObject(), "ID").equals(id))
				return e.getAsJsonObject();
		return null;
	}

	private String page(String key, String title, String body) {
		pages.put("page/" + key, new String[] {title, body});
		return "page/" + key;
	}

	/** a small generated PNG, coloured after its name */
	private String img(String key) {
		BufferedImage bi = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
		int rgb = key.hashCode() | 0x404040;
		for (int x = 0; x < 64; x++)
			for (int y = 0; y < 32; y++)
				bi.setRGB(x, y, (x + y) % 16 < 8 ? rgb : 0xffffff);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(bi, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		images.put(key + ".png", out.toByteArray());
		return "img/" + key + ".png";
	}

	private static String url(String base, String rel) {
		return rel.isEmpty() ? "" : base + rel;
	}

	private static String title(JsonElement e) {
		return e.getAsJsonArray().get(0).getAsString();
	}

	private static String body(JsonElement e) {
		return e.getAsJsonArray().get(1).getAsString();
	}

	private static String s(JsonArray r, int i) {
		return r.get(i).getAsString();
	}

	private static String p(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	private static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			if (kv[i + 1] instanceof JsonElement)
				o.add((String) kv[i], (JsonElement) kv[i + 1]);
			else if (kv[i + 1] instanceof Number)
				o.addProperty((String) kv[i], (Number) kv[i + 1]);
			else
				o.addProperty((String) kv[i], (String) kv[i + 1]);
		}
		return o;
	}

	private static JsonObject ok(JsonObject rst) {
		return o("Stu", 1, "Rst", rst);
	}

	private static JsonObject stu0(String msg) {
		return o("Stu", 0, "Rst", o("Msg", msg));
	}

	private static Map<String, String> form(String body) {
		Map<String, String> m = new HashMap<String, String>();
		for (String kv : body.split("&"))
			if (kv.contains("="))
				m.put(URLDecoder.decode(kv.substring(0, kv.indexOf('=')), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), StandardCharsets.UTF_8));
		return m;
	}

	private static void json(HttpExchange ex, JsonObject o) throws IOException {
		send(ex, 200, "application/json;charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}
}
