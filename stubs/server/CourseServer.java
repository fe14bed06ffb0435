/*
 * Serves the app's API from static tables that load fills from the data file before either server
 * starts. handle merges query and body form fields into one map (body values win) and sends
 * /open/<name>.action to action, under a lock on the class, and all other paths to file. action
 * finds the user by userId or the sessionId header and answers with ordered maps from ok, fail and
 * m, which json writes out; a null answer becomes an empty 404. Posts, comments and favourites all
 * draw orderIds from one seq counter; generated images and zip packages are cached in files and
 * served with byte-range support.
 */
package server;

/*
 * Stand-in for the course server the app talks to (JDK only): answers POST <path>?1=1 form requests on any host
 * by path, from courses.txt and in-memory state; JSON string values are URL-encoded (the app URL-decodes them).
 * Run: java stubs/server/CourseServer.java from the project dir, as root (ports 80, 443); https needs target/server.jks
 * (made by mvn generate-test-resources). Tests call server.CourseServer.start(); data: courses.txt, header says the format.
 * Course detail requests (CourseDetailRequestCallback codes), chosen here for CourseDetailActivity:
 *   1 /open/getCourseDetail.action  courseId                        -> courseId, title, schoolId, schoolName, teacherUuid,
 *                                                                      teacherName, desc, characters[], courseViewUrl, gid
 *   2 /open/dirCourseRes.action     courseId, characterId            -> reses[]
 *   3 /open/addCollCourse.action    courseId, subjectType, userId, operType=0 (add)
 *   4 /open/addCollCourse.action    same with operType=1 (remove)
 *   5 /open/getCollStatus.action    courseId, userId                 -> status (1 = collected)
 *   6 /open/getPlayUrl.action       resId (chapterId of an open course, resId of a shared one) -> downloadUrl, playUrls[]
 *   7 /open/dirDownloadUrl.action   courseId                         -> downloadUrls[]
 * Files (GET): /pic/<key>.png, /video/<id>/<line>.m3u8, /video/<id>/<n>.ts, /download/<id>.zip, /download/<apk>
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.Security;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public class CourseServer {
	static final String HOST = "http://www.learning.example", PASS = "courseserver";
	static final String KEY_PREFIX = "KEY_PREFIX_PLACEHOLDER"; // as M3U8DownloadTask builds the package key
	static final byte[] IV = "12e24b698e5945d4".getBytes(UTF_8); // AesCrypto's IV
	static final int SEG = 10;

	static class Course { String id, title, school, teacher, study, desc; String[] cats; int type, order, chapters, res; boolean recom; }
	static class Cat { String id, title, parent; int query, type, level, order; }
	static class User { String id, login, pwd, nick, desc, province, city, birth; int sex; boolean teacher; }
	static class Item { String id, owner, user, content, kind, parent, extra; int order; long time = System.currentTimeMillis(); }

	static final Map<String, Course> courses = new LinkedHashMap<>();
	static final List<Cat> cats = new ArrayList<>();
	static final Map<String, User> users = new LinkedHashMap<>();
	static final Map<String, String> schools = new HashMap<>(), teachers = new HashMap<>(), sessions = new HashMap<>();
	static final List<String[]> keywords = new ArrayList<>();
	static final Map<String, LinkedHashMap<String, Integer>> favs = new HashMap<>();
	static final Map<String, Set<String>> groups = new HashMap<>();
	static final Map<String, List<Item>> items = new HashMap<>();
	static final Map<String, byte[]> files = new ConcurrentHashMap<>();
	static String[] version;
	static int seq, nextUser = 2000;

	public static void main(String[] args) {
		start();
		System.out.println("course server on :80 and :443");
	}

	/** Starts the server once per JVM (the guard is a System property, shared by all class loaders). */
	public static void start() {
		if (System.getProperties().putIfAbsent("course.server.started", "true") != null) {
			return;
		}
		try {
			load(System.getProperty("course.server.data", "stubs/server/courses.txt"));
			serve(HttpServer.create(new InetSocketAddress(80), 0));
			String ks = System.getProperty("javax.net.ssl.trustStore", "target/server.jks");
			char[] pw = System.getProperty("javax.net.ssl.trustStorePassword", PASS).toCharArray();
			if (!new File(ks).exists()) {
				System.err.println("course server: no " + ks + ", https off");
				return;
			}
			KeyStore store = KeyStore.getInstance("JKS");
			try (InputStream in = new FileInputStream(ks)) {
				store.load(in, pw);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
			kmf.init(store, pw);
			SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
			ctx.init(kmf.getKeyManagers(), null, null);
			// JSSE's static tables fail to load while a provider put first (Conscrypt, by Robolectric) answers for EC parameters
			Provider first = Security.getProviders()[0];
			boolean jdk = first.getClass().getName().startsWith("sun.");
			if (!jdk) {
				Security.removeProvider(first.getName());
			}
			try {
				ctx.createSSLEngine();
			} finally {
				if (!jdk) {
					Security.insertProviderAt(first, 1);
				}
			}
			HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
			https.setHttpsConfigurator(new HttpsConfigurator(ctx));
			serve(https);
		} catch (Exception e) {
			throw new IllegalStateException("course server", e);
		}
	}

	static void serve(HttpServer s) {
		s.createContext("/", CourseServer::handle);
		s.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "course-server");
			t.setDaemon(true);
			return t;
		}));
		s.start();
	}

	static void load(String path) throws Exception {
		int[] order = new int[6];
		for (String line : Files.readAllLines(Paths.get(path), UTF_8)) {
			String[] a = line.split("\\|", -1);
			if (line.startsWith("#") || a.length < 2) {
				continue;
			}
			switch (a[0]) {
			case "version": version = a; break;
			case "school": schools.put(a[1], a[2]); break;
			case "teacher": teachers.put(a[1], a[2]); break;
			case "keyword": keywords.add(a); break;
			case "member": groups.computeIfAbsent("g" + a[2], k -> new HashSet<>()).add(a[1]); break;
			case "user":
				User u = new User();
				u.id = a[1]; u.login = a[2]; u.pwd = a[3]; u.nick = a[4]; u.sex = num(a[5]); u.teacher = "1".equals(a[6]);
				u.desc = a[7]; u.province = a[8]; u.city = a[9]; u.birth = a[10];
				users.put(u.id, u);
				break;
			case "cat":
				Cat c = new Cat();
				c.id = a[1]; c.title = a[2]; c.query = num(a[3]); c.type = num(a[4]); c.level = num(a[5]); c.parent = a[6];
				c.order = cats.size() + 1;
				cats.add(c);
				break;
			case "course":
				Course co = new Course();
				co.id = a[1]; co.type = num(a[2]); co.cats = a[3].split(","); co.title = a[4]; co.school = a[5]; co.teacher = a[6];
				co.study = a[7]; co.recom = "1".equals(a[8]); co.chapters = num(a[9]); co.res = num(a[10]); co.desc = a[11];
				co.order = ++order[co.type];
				courses.put(co.id, co);
				break;
			}
		}
	}

	static void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = new HashMap<>();
			form(ex.getRequestURI().getRawQuery(), p);
			form(new String(ex.getRequestBody().readAllBytes(), UTF_8), p);
			if (path.startsWith("/open/") && path.endsWith(".action")) {
				Object r;
				synchronized (CourseServer.class) {
					r = action(path.substring(6, path.length() - 7), p, ex.getRequestHeaders().getFirst("sessionId"));
				}
				if (r == null) {
					send(ex, 404, "text/plain", new byte[0], 0);
				} else {
					send(ex, 200, "application/json; charset=UTF-8", json(r).getBytes(UTF_8), 0);
				}
			} else {
				file(ex, path);
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain", new byte[0], 0);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	static void form(String s, Map<String, String> p) {
		for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) {
				p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
			}
		}
	}

	static Object action(String a, Map<String, String> p, String sid) throws Exception {
		User u = users.get(p.get("userId"));
		if (u == null) {
			u = users.get(sessions.get(sid));
		}
		int type = num(p.get("subjectType"));
		Course c = courses.get(p.get("courseId"));
		String gid = p.get("gid");
		boolean member = u != null && gid != null && groups.getOrDefault(gid, Set.of()).contains(u.id);
		String notMember = "您还没有加入该课程群组，是否加入？", noLogin = "请先登录", noCourse = "课程不存在";
		switch (a) {
		case "dirRecomCourse":
			return ok("jcourses", courses(x -> x.recom && x.type == 1), "vcourses", courses(x -> x.recom && x.type == 5));
		case "dirSubject": {
			int q = num(p.get("queryType"));
			List<Object> l = new ArrayList<>();
			for (Cat x : cats) {
				if ((q == 0 || x.query == q) && (type == 0 || x.type == type)) {
					boolean son = cats.stream().anyMatch(y -> y.parent.equals(x.id));
					l.add(m("categoryId", x.id, "categoryTitle", x.title, "categoryType", x.type == 5 ? 5 : x.level,
							"hasSon", son ? 1 : 0, "parentId", x.parent, "orderId", x.order));
				}
			}
			return ok("list", l);
		}
		case "dirQueryCourse": {
			String f = num(p.get("queryType")) == 0 ? null : given(p.get("subjectId")) ? p.get("subjectId")
					: given(p.get("parentId")) && !"-1".equals(p.get("parentId")) ? p.get("parentId") : null;
			return page("courses", courses(x -> (type == 0 || x.type == type) && (f == null || inTree(x, f))), p, false);
		}
		case "getSearchKeyword": {
			List<Object> l = new ArrayList<>();
			for (String[] k : keywords) {
				if (type == 0 || num(k[1]) == type) {
					l.add(m("keyword", k[2]));
				}
			}
			return ok("keywords", l);
		}
		case "dirSearchCourse": {
			String k = dec(p.getOrDefault("keyword", "")).trim().toLowerCase();
			return page("courses", courses(x -> (type == 0 || x.type == type) && x.title.toLowerCase().contains(k)), p, false);
		}
		case "dirCollCourse": {
			if (u == null) {
				return fail(0, noLogin);
			}
			List<Map<String, Object>> l = new ArrayList<>();
			for (Map.Entry<String, Integer> e : favourites(u).entrySet()) {
				Course x = courses.get(e.getKey());
				if (type == 0 || x.type == type) {
					Map<String, Object> j = course(x);
					j.put("orderId", e.getValue());
					l.add(j);
				}
			}
			return page("courses", l, p, false);
		}
		case "addCollCourse":
			if (u == null) {
				return fail(0, noLogin);
			} else if (c == null) {
				return fail(0, noCourse);
			} else if (num(p.get("operType")) == 1) {
				favourites(u).remove(c.id);
				return ok("msg", "已取消收藏");
			}
			favourites(u).putIfAbsent(c.id, ++seq);
			return ok("msg", "收藏成功");
		case "getCollStatus":
			return c == null ? fail(0, noCourse) : ok("status", u != null && favourites(u).containsKey(c.id) ? 1 : 0);
		case "getCourseDetail": {
			if (c == null) {
				return fail(0, noCourse);
			}
			List<Object> l = new ArrayList<>();
			for (int i = 1; i <= c.chapters; i++) {
				String id = c.id + "_" + i;
				l.add(m("characterId", id, "hasVideo", c.type == 5 || c.res > 0 ? 1 : 0, "noName", "第" + i + "章", "orderId", i,
						"title", title(id), "picUrl", pic(id)));
			}
			return ok("courseId", c.id, "title", c.title, "schoolId", c.school, "schoolName", schools.get(c.school),
					"teacherUuid", c.teacher, "teacherName", teachers.get(c.teacher), "desc", c.desc, "characters", l,
					"courseViewUrl", HOST + "/open/courseView.action?courseId=" + c.id, "gid", "g" + c.id);
		}
		case "dirCourseRes": {
			String ch = p.get("characterId");
			List<Map<String, Object>> l = c == null || !given(ch) ? List.of() : videos(c, ch);
			return l.isEmpty() ? fail(0, "章节不存在") : ok("reses", l);
		}
		case "getPlayUrl": {
			String id = p.getOrDefault("resId", "");
			if (!video(id)) {
				return fail(0, "视频不存在");
			}
			List<Object> l = new ArrayList<>();
			for (int i = 1; i <= 2; i++) {
				l.add(m("defType", i, "orderId", i, "defTypeName", i == 1 ? "线路一" : "线路二", "playerUrl", HOST + "/video/" + id + "/" + i + ".m3u8"));
			}
			return ok("downloadUrl", HOST + "/download/" + id + ".zip", "playUrls", l);
		}
		case "dirDownloadUrl": {
			if (c == null) {
				return fail(0, noCourse);
			}
			List<Object> l = new ArrayList<>();
			for (Map<String, Object> v : videos(c, null)) {
				String id = (String) v.get("resId");
				l.add(m("picUrl", v.get("picUrl"), "title", v.get("title"), "resId", id, "sort", v.get("orderId"),
						"size", "" + pack(id).length, "downloadUrl", HOST + "/download/" + id + ".zip"));
			}
			return ok("downloadUrls", l);
		}
		case "userLogin":
			for (User x : users.values()) {
				if (x.login.equals(p.get("loginName")) && x.pwd.equals(pwd(p.get("password")))) {
					return login(x, "登录成功");
				}
			}
			return fail(0, "用户名或密码错误");
		case "register": {
			String name = p.getOrDefault("loginName", "").trim();
			if (name.isEmpty() || users.values().stream().anyMatch(x -> x.login.equals(name))) {
				return fail(0, name.isEmpty() ? "用户名不能为空" : "该用户名已被注册");
			}
			User x = new User();
			x.id = "" + nextUser++; x.login = name; x.pwd = pwd(p.get("password")); x.sex = 1;
			x.nick = given(p.get("nickName")) ? p.get("nickName") : name;
			x.desc = x.province = x.city = x.birth = "";
			users.put(x.id, x);
			return login(x, "注册成功");
		}
		case "getUserInfo":
			return u == null ? fail(0, noLogin) : ok("nickName", u.nick, "picUrl", pic(u.id), "sex", u.sex, "selfDesc", u.desc,
					"loginName", u.login, "provinceName", u.province, "cityName", u.city, "birthDay", u.birth);
		case "updUserInfo":
			if (u == null) {
				return fail(0, noLogin);
			}
			u.sex = p.containsKey("sex") ? num(p.get("sex")) : u.sex;
			u.desc = p.getOrDefault("selfDesc", u.desc);
			return ok("msg", "修改成功");
		case "updPassword":
			if (u == null || !u.pwd.equals(pwd(p.get("oldPwd")))) {
				return fail(0, u == null ? noLogin : "原密码错误");
			}
			u.pwd = pwd(p.get("newPwd"));
			return ok("msg", "修改密码成功");
		case "logout":
			sessions.remove(p.getOrDefault("sessionId", sid));
			return ok("msg", "已退出登录");
		case "versionCheck": {
			int cur = num(version[1]), size = pack(version[4]).length;
			return num(p.get("versionId")) < cur ? ok("status", 1, "downloadUrl", HOST + "/download/" + version[4], "updVersion", version[2],
					"updDesc", version[3], "size", size, "versionId", cur) : ok("status", 0, "updVersion", version[2], "versionId", cur);
		}
		case "enterCourseGroup":
			if (u == null || c == null) {
				return fail(0, u == null ? noLogin : noCourse);
			}
			groups.computeIfAbsent("g" + c.id, k -> new HashSet<>()).add(u.id);
			return ok("msg", "已加入课程群组");
		case "dirMCourseQAList": {
			if (!member) {
				return fail(2, notMember);
			}
			int st = num(p.get("status"));
			List<Map<String, Object>> l = new ArrayList<>();
			for (Item q : list("q", x -> x.owner.equals(gid))) {
				List<Item> ans = list("a", x -> x.owner.equals(q.id));
				if (st == 0 || st == 1 && ans.isEmpty() || st == 2 && !ans.isEmpty() || st == 3 && q.user.equals(u.id)) {
					List<Object> al = new ArrayList<>();
					for (Item x : ans) {
						al.add(m("answerId", x.id, "content", x.content, "replyUserId", x.user, "replyUserName", nick(x.user),
								"comment", list("qc", y -> y.owner.equals(x.id)).size(), "replyUserPic50", pic(x.user)));
					}
					Map<String, Object> j = dated(item(q));
					j.putAll(m("title", q.content, "comment", list("qc", y -> y.owner.equals(q.id)).size(), "id", q.id,
							"isTeacher", u.teacher, "answerSize", ans.size(), "answers", al));
					l.add(j);
				}
			}
			return page("comments", l, p, true);
		}
		case "addMCourseQuestion":
			return !member ? fail(2, notMember) : add("q", gid, u, dec(p.get("content")), null, null, null);
		case "addMCourseQAReply":
			return u == null ? fail(0, noLogin) : !member ? fail(2, notMember)
					: list("q", x -> x.id.equals(p.get("itemId")) && x.owner.equals(gid)).isEmpty() ? fail(0, "问题不存在")
					: add("a", p.get("itemId"), u, dec(p.get("content")), null, gid, null);
		case "dirMCourseQAComment": {
			List<Map<String, Object>> l = items(list("qc", x -> x.owner.equals(p.get("itemId")) && (type == 0 || x.kind.equals("" + type))));
			l.forEach(CourseServer::dated);
			return page("comments", l, p, true);
		}
		case "addMCourseQAComment":
			return u == null ? fail(0, noLogin) : !member ? fail(2, notMember) : add("qc", p.get("itemId"), u, dec(p.get("content")), "" + type, gid, null);
		case "dirVCourseComment": {
			List<Map<String, Object>> l = items(list("vc", x -> x.owner.equals(p.get("itemId"))));
			l.forEach(j -> j.putAll(m("pageContent", j.get("content"), "docId", p.get("itemId"))));
			return page("comments", l, p, true);
		}
		case "addVCourseComment":
			return u == null ? fail(0, noLogin) : add("vc", p.get("objC.objCourseId"), u, dec(p.get("mcontent")), null, null, p.get("forword"));
		case "dirMCourseComment":
			return !member ? fail(2, notMember) : page("comments", blogs(x -> x.owner.equals(gid) && (!"3".equals(x.kind) || "1".equals(x.extra))), p, true);
		case "dirMCourseMblog":
			return !member ? fail(2, notMember) : page("comments", blogs(x -> x.owner.equals(gid) && x.parent.equals(p.get("mid"))), p, true);
		case "addMCourseMblog": {
			String mid = p.getOrDefault("mid", "");
			return !member ? fail(2, notMember) : add("mb", gid, u, dec(p.get("content")), mid.isEmpty() ? "1" : "" + num(p.get("mblogType")), mid, p.get("forword"));
		}
		}
		return null;
	}

	static Map<String, Object> login(User u, String msg) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, u.id);
		return ok("msg", msg, "loginName", u.login, "nickName", u.nick, "userId", u.id, "sessionid", sid, "picUrl", pic(u.id), "selfDesc", u.desc);
	}

	/** The user's favourite course ids, with the orderId each got when added. */
	static Map<String, Integer> favourites(User u) {
		return favs.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
	}

	static Map<String, Object> add(String table, String owner, User u, String content, String kind, String parent, String extra) {
		Item i = new Item();
		i.order = ++seq; i.id = table + i.order; i.owner = owner; i.user = u.id; i.content = content == null ? "" : content;
		i.kind = kind == null ? "" : kind; i.parent = parent == null ? "" : parent; i.extra = extra;
		items.computeIfAbsent(table, k -> new ArrayList<>()).add(i);
		return ok("msg", "发送成功", "uuid", i.id);
	}

	/** Items of a table, newest first. */
	static List<Item> list(String table, Predicate<Item> f) {
		List<Item> l = new ArrayList<>();
		for (Item i : items.getOrDefault(table, List.of())) {
			if (f.test(i)) {
				l.add(0, i);
			}
		}
		return l;
	}

	static Map<String, Object> item(Item i) {
		return m("content", i.content, "createTime", "" + i.time, "userId", i.user, "userName", nick(i.user), "orderId", i.order,
				"uuid", i.id, "pic50", pic(i.user));
	}

	/** The Q&A screens show createTime as it comes, so those lists send it as date text; the others send milliseconds. */
	static Map<String, Object> dated(Map<String, Object> j) {
		j.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong((String) j.get("createTime")))));
		return j;
	}

	static List<Map<String, Object>> items(List<Item> l) {
		List<Map<String, Object>> r = new ArrayList<>();
		l.forEach(i -> r.add(item(i)));
		return r;
	}

	static List<Map<String, Object>> blogs(Predicate<Item> f) {
		List<Map<String, Object>> r = new ArrayList<>();
		for (Item i : list("mb", f)) {
			Map<String, Object> j = item(i);
			j.putAll(m("mblogType", num(i.kind), "comment_count", list("mb", x -> x.parent.equals(i.id)).size()));
			for (Item s : list("mb", x -> x.id.equals(i.parent))) {
				j.putAll(m("source_content", s.content, "source_uuid", s.id, "source_issueUser_userName", nick(s.user), "source_issueTime_time", "" + s.time,
						"source_comment_count", list("mb", x -> x.parent.equals(s.id)).size()));
			}
			r.add(j);
		}
		return r;
	}

	static List<Map<String, Object>> courses(Predicate<Course> f) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Course c : courses.values()) {
			if (f.test(c)) {
				l.add(course(c));
			}
		}
		return l;
	}

	static Map<String, Object> course(Course c) {
		return m("title", c.title, "courseId", c.id, "schoolName", schools.get(c.school), "teacherUuid", c.teacher,
				"teacherName", teachers.get(c.teacher), "coursePicUrl", pic(c.id), "teacherPicUrl", pic(c.teacher), "orderId", c.order,
				"studyTime", c.study);
	}

	static boolean inTree(Course c, String id) {
		for (String k : c.cats) {
			for (String x = k; x != null; ) {
				if (x.equals(id)) {
					return true;
				}
				String cur = x;
				x = cats.stream().filter(y -> y.id.equals(cur)).map(y -> y.parent).findFirst().orElse(null);
			}
		}
		return false;
	}

	/** One page after the cursor (orderId, else (absent or 0) lastRefreshTime); lastRefreshTime answers the last orderId sent. */
	static Map<String, Object> page(String key, List<Map<String, Object>> all, Map<String, String> p, boolean desc) {
		int cur = num(p.get("orderId")) > 0 ? num(p.get("orderId")) : num(p.get("lastRefreshTime"));
		int size = p.containsKey("pageSize") ? num(p.get("pageSize")) : 15;
		List<Object> l = new ArrayList<>();
		for (Map<String, Object> j : all) {
			int o = (Integer) j.get("orderId");
			if (l.size() < size && (cur <= 0 || (desc ? o < cur : o > cur))) {
				l.add(j);
				cur = o;
			}
		}
		return ok(key, l, "lastRefreshTime", "" + Math.max(cur, 0));
	}

	/** Videos: an open course's chapters <c>_<i>, a shared course's resources <c>_<i>_<j>. */
	static boolean video(String id) {
		Course c = courses.get(id.split("_")[0]);
		return c != null && videos(c, id).stream().anyMatch(v -> id.equals(v.get("resId")));
	}

	static String title(String id) {
		String[] a = id.split("_");
		Course c = courses.get(a[0]);
		return a.length == 3 ? "第" + a[1] + "章 第" + a[2] + "节" : c.type == 5 ? "第" + a[1] + "集 " + c.title : c.title + " 第" + a[1] + "章";
	}

	static List<Map<String, Object>> videos(Course c, String chapter) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (int i = 1; i <= c.chapters; i++) {
			for (int j = 1; j <= (c.type == 5 ? 1 : c.res); j++) {
				String id = c.id + "_" + i + (c.type == 5 ? "" : "_" + j);
				if (!given(chapter) || id.startsWith(chapter + "_") || id.equals(chapter)) {
					l.add(m("hasVideo", 1, "orderId", l.size() + 1, "teacherId", c.teacher, "techareName", teachers.get(c.teacher),
							"title", title(id), "resId", id, "picUrl", pic(id)));
				}
			}
		}
		return l;
	}

	static int segments(String id) {
		return 3 + Math.floorMod(id.hashCode(), 4);
	}

	static String playlist(String id, String key, String prefix) {
		StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEG + "\n#EXT-X-MEDIA-SEQUENCE:0\n");
		if (key != null) {
			b.append("#EXT-X-KEY:METHOD=AES-128,URI=\"").append(key).append("\"\n");
		}
		for (int k = 0; k < segments(id); k++) {
			b.append("#EXTINF:").append(SEG).append(".0,\n").append(prefix).append(k).append(".ts\n");
		}
		return b.append("#EXT-X-ENDLIST\n").toString();
	}

	/** A few MPEG-TS null packets as the segment body. */
	static byte[] ts() {
		byte[] b = new byte[188 * 20];
		Arrays.fill(b, (byte) 0xff);
		for (int i = 0; i < b.length; i += 188) {
			b[i] = 0x47; b[i + 1] = 0x1f; b[i + 3] = 0x10;
		}
		return b;
	}

	/**
	 * Course package <n>.zip: extracted by the app into folder <n>, holding <n>.m3u8.ics and <n>.key.ics (Base64 of AES/CBC/PKCS5
	 * with key md5hex(KEY_PREFIX + n)[0..16] and AesCrypto's IV) and the AES-128 HLS segments <n>_<k>.ts the playlist names.
	 * Any other name gives the placeholder upgrade package.
	 */
	static byte[] pack(String n) {
		return files.computeIfAbsent("zip:" + n, k -> {
			try {
				ByteArrayOutputStream bo = new ByteArrayOutputStream();
				try (ZipOutputStream z = new ZipOutputStream(bo)) {
					if (!video(n)) {
						entry(z, "README.txt", ("Upgrade package " + version[2] + "\n" + version[3] + "\n").getBytes(UTF_8));
						z.close();
						return bo.toByteArray();
					}
					byte[] key = Arrays.copyOf(MessageDigest.getInstance("MD5").digest((n + "/hls").getBytes(UTF_8)), 16);
					for (int i = 0; i < segments(n); i++) {
						byte[] iv = new byte[16];
						iv[15] = (byte) i;
						entry(z, n + "_" + i + ".ts", aes(key, iv, ts()));
					}
					byte[] pk = hex(MessageDigest.getInstance("MD5").digest((KEY_PREFIX + n).getBytes(UTF_8))).substring(0, 16).getBytes(UTF_8);
					entry(z, n + ".m3u8.ics", Base64.getEncoder().encode(aes(pk, IV, playlist(n, n + ".key", n + "_").getBytes(UTF_8))));
					entry(z, n + ".key.ics", Base64.getEncoder().encode(aes(pk, IV, key)));
				}
				return bo.toByteArray();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	static void entry(ZipOutputStream z, String name, byte[] data) throws Exception {
		z.putNextEntry(new ZipEntry(name));
		z.write(data);
		z.closeEntry();
	}

	static byte[] aes(byte[] key, byte[] iv, byte[] data) throws Exception {
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return c.doFinal(data);
	}

	static String hex(byte[] b) {
		StringBuilder s = new StringBuilder();
		for (byte x : b) {
			s.append(String.format("%02x", x & 0xff));
		}
		return s.toString();
	}

	static void file(HttpExchange ex, String path) throws Exception {
		String[] a = path.split("/");
		byte[] body = null;
		String type = "application/octet-stream";
		if (a.length == 3 && a[1].equals("pic") && a[2].endsWith(".png")) {
			body = files.computeIfAbsent(path, k -> png(a[2]));
			type = "image/png";
		} else if (a.length == 4 && a[1].equals("video") && video(a[2]) && a[3].endsWith(".m3u8")) {
			body = playlist(a[2], null, HOST + "/video/" + a[2] + "/").getBytes(UTF_8);
			type = "application/vnd.apple.mpegurl";
		} else if (a.length == 4 && a[1].equals("video") && video(a[2]) && a[3].matches("\\d+\\.ts") && num(a[3].split("\\.")[0]) < segments(a[2])) {
			body = ts();
			type = "video/mp2t";
		} else if (a.length == 3 && a[1].equals("download") && (a[2].endsWith(".zip") && video(a[2].substring(0, a[2].length() - 4)) || a[2].equals(version[4]))) {
			body = pack(a[2].endsWith(".zip") ? a[2].substring(0, a[2].length() - 4) : a[2]);
			type = a[2].endsWith(".zip") ? "application/zip" : "application/vnd.android.package-archive";
		}
		if (body == null) {
			send(ex, 404, "text/plain", new byte[0], 0);
			return;
		}
		String range = ex.getRequestHeaders().getFirst("Range");
		int from = range != null && range.matches("bytes=\\d+-") ? num(range.substring(6, range.length() - 1)) : -1;
		if (from >= body.length) {
			ex.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
			send(ex, 416, type, new byte[0], 0);
		} else if (from >= 0) {
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
			send(ex, 206, type, body, from);
		} else {
			send(ex, 200, type, body, 0);
		}
	}

	static byte[] png(String name) {
		try {
			BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			Arrays.fill(((java.awt.image.DataBufferInt) img.getRaster().getDataBuffer()).getData(),
					Color.HSBtoRGB(Math.floorMod(name.hashCode(), 360) / 360f, 0.45f, 0.85f));
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			ImageIO.write(img, "png", bo);
			return bo.toByteArray();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static void send(HttpExchange ex, int code, String type, byte[] body, int from) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		ex.sendResponseHeaders(code, body.length - from == 0 ? -1 : body.length - from);
		ex.getResponseBody().write(body, from, body.length - from);
	}

	static String json(Object o) {
		if (o instanceof Map) {
			StringJoiner j = new StringJoiner(",", "{", "}");
			((Map<?, ?>) o).forEach((k, v) -> j.add("\"" + k + "\":" + json(v)));
			return j.toString();
		} else if (o instanceof Collection) {
			StringJoiner j = new StringJoiner(",", "[", "]");
			((Collection<?>) o).forEach(v -> j.add(json(v)));
			return j.toString();
		}
		return o instanceof Number || o instanceof Boolean ? o.toString() : "\"" + URLEncoder.encode(o == null ? "" : o.toString(), UTF_8) + "\"";
	}

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			r.put((String) kv[i], kv[i + 1]);
		}
		return r;
	}

	static Map<String, Object> ok(Object... kv) {
		Map<String, Object> r = m("result", 1, "msg", "成功");
		r.putAll(m(kv));
		return r;
	}

	static Map<String, Object> fail(int result, String msg) {
		return m("result", result, "msg", msg);
	}

	/** The app sends CryptoUtils.encode(password): Base64 of the UTF-8 text with a space after every 60 chars. */
	static String pwd(String s) {
		try {
			return new String(Base64.getMimeDecoder().decode(s == null ? "" : s), UTF_8);
		} catch (Exception e) {
			return s;
		}
	}

	static String pic(String key) {
		return HOST + "/pic/" + key + ".png";
	}

	static String nick(String userId) {
		User u = users.get(userId);
		return u == null ? "" : u.nick;
	}

	static String dec(String s) {
		try {
			return s == null ? "" : URLDecoder.decode(s, UTF_8);
		} catch (Exception e) {
			return s;
		}
	}

	static boolean given(String s) {
		return s != null && !s.isEmpty() && !"null".equals(s);
	}

	static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
