// Stand-in for the app's servers: TMDB, fanart.tv, Trakt, Real-Debrid, AllDebrid, Premiumize, update/news JSON, scraped sites, hosters.
package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * One small HTTP(S) server answering, on 127.0.0.1:80 and :443 (another loopback address: {@code standin.ip}), every host in the hosts file
 * (system property {@code jdk.net.hosts.file}, default stubs/server/hosts). Every answer is computed from the data
 * file (system property {@code standin.data}, default stubs/server/data.json).
 * <p>{@link #start()} may be called any number of times, from any class loader (Robolectric sandboxes): the server
 * and its state live once per JVM, in the copy of this class that the system class loader holds.
 */
public final class StandInServer {

	private StandInServer() {
	}

	/** Starts the server once per JVM; later calls do nothing. */
	public static void start() {
		core("coreStart");
	}

	/** The live data: changes to it show in the next answers. */
	public static JSONObject data() {
		Object o = core("coreData");
		if (o instanceof JSONObject) {
			return (JSONObject) o;
		}
		try {
			JSONObject copy = new JSONObject(o.toString()); // from another class loader: take a copy of this one's kind
			core("coreSetData", copy);
			return copy;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Requests received, oldest first, as "METHOD scheme://host/path?query". */
	@SuppressWarnings("unchecked")
	public static List<String> requests() {
		return (List<String>) core("coreRequests");
	}

	/** Reloads the data file and forgets requests and device codes. */
	public static void reset() {
		core("coreReset");
	}

	private static Object core(String name, Object... args) {
		Class<?> c;
		try {
			c = Class.forName(StandInServer.class.getName(), true, ClassLoader.getSystemClassLoader());
		} catch (ClassNotFoundException e) {
			c = StandInServer.class;
		}
		try {
			for (Method m : c.getMethods()) {
				if (m.getName().equals(name)) {
					return m.invoke(null, args);
				}
			}
			throw new NoSuchMethodError(name);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- the JVM-wide copy: used through core(...) only ----

	private static boolean started;
	private static volatile Object data;
	private static final List<String> REQUESTS = new CopyOnWriteArrayList<>();
	private static final Map<String, Integer> POLLS = new ConcurrentHashMap<>();
	private static final AtomicInteger SEQ = new AtomicInteger(1000);
	private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "standin-request");
		t.setDaemon(true);
		return t;
	});

	public static synchronized void coreStart() throws Exception {
		if (started) {
			return;
		}
		coreReset();
		List<String> names = new ArrayList<>();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("jdk.net.hosts.file", "stubs/server/hosts")))) {
			String[] fields = line.replaceAll("#.*", "").trim().split("\\s+");
			names.addAll(Arrays.asList(fields).subList(Math.min(1, fields.length), fields.length));
		}
		HeldCertificate ca = new HeldCertificate.Builder().certificateAuthority(0).commonName("Stand-in CA").build();
		HeldCertificate.Builder leaf = new HeldCertificate.Builder().commonName("stand-in").signedBy(ca).addSubjectAlternativeName("127.0.0.1");
		for (String name : names) {
			leaf.addSubjectAlternativeName(name);
		}
		HandshakeCertificates server = new HandshakeCertificates.Builder().heldCertificate(leaf.build(), ca.certificate()).build();
		HandshakeCertificates client = new HandshakeCertificates.Builder().addTrustedCertificate(ca.certificate()).build();
		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		trust.setCertificateEntry("standin-ca", ca.certificate());
		File file = File.createTempFile("standin-trust", ".p12");
		file.deleteOnExit();
		try (OutputStream out = new FileOutputStream(file)) {
			trust.store(out, "standin".toCharArray());
		}
		System.setProperty("javax.net.ssl.trustStore", file.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "standin");
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		SSLContext.setDefault(client.sslContext());
		HttpsURLConnection.setDefaultSSLSocketFactory(client.sslSocketFactory());
		InetAddress address = InetAddress.getByName(System.getProperty("standin.ip", "127.0.0.1"));
		listen(new ServerSocket(80, 100, address), "http");
		listen(server.sslContext().getServerSocketFactory().createServerSocket(443, 100, address), "https");
		started = true;
	}

	public static Object coreData() throws IOException, JSONException {
		if (data == null) {
			coreReset();
		}
		return data;
	}

	public static void coreSetData(Object o) {
		data = o;
	}

	public static List<String> coreRequests() {
		return REQUESTS;
	}

	public static void coreReset() throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("standin.data", "stubs/server/data.json"))), UTF_8));
		REQUESTS.clear();
		POLLS.clear();
	}

	// ---- HTTP ----

	private static final class Req {
		String method, scheme, host, path, target;
		final Map<String, String> headers = new HashMap<>(), params = new LinkedHashMap<>();

		String param(String k) {
			return params.getOrDefault(k, "");
		}

		String bearer() {
			String auth = headers.getOrDefault("authorization", "");
			return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : "";
		}
	}

	private static final class Resp {
		final int code;
		final String type;
		final byte[] body;

		Resp(int code, String type, byte[] body) {
			this.code = code;
			this.type = type;
			this.body = body;
		}
	}

	private static void listen(ServerSocket socket, String scheme) {
		Thread t = new Thread(() -> {
			while (true) {
				try {
					Socket s = socket.accept();
					POOL.execute(() -> serve(s, scheme));
				} catch (IOException e) {
					return;
				}
			}
		}, "standin-" + scheme);
		t.setDaemon(true);
		t.start();
	}

	private static void serve(Socket s, String scheme) {
		try (s) {
			s.setSoTimeout(30000);
			InputStream in = new BufferedInputStream(s.getInputStream());
			String line = readLine(in);
			if (line == null || line.indexOf(' ') < 0) {
				return;
			}
			Req r = new Req();
			int methodEnd = line.indexOf(' '), versionStart = line.lastIndexOf(" HTTP/");
			r.method = line.substring(0, methodEnd);
			r.scheme = scheme;
			r.target = line.substring(methodEnd + 1, versionStart > methodEnd ? versionStart : line.length()).trim(); // the app sends some URLs with raw spaces
			for (String header; (header = readLine(in)) != null && !header.isEmpty(); ) {
				int colon = header.indexOf(':');
				if (colon > 0) {
					r.headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
				}
			}
			r.host = r.headers.getOrDefault("host", "localhost").replaceAll(":\\d+$", "").toLowerCase(Locale.ROOT);
			int queryStart = r.target.indexOf('?');
			r.path = dec((queryStart < 0 ? r.target : r.target.substring(0, queryStart)).replace("+", "%2B"));
			form(queryStart < 0 ? "" : r.target.substring(queryStart + 1), r.params);
			// Only a Content-Length body is read; a chunked request body, which HTTP/1.1 servers
			// accept, counts as empty here, so its params are lost.
			String body = new String(in.readNBytes(Integer.parseInt(r.headers.getOrDefault("content-length", "0").trim())), UTF_8).trim();
			try {
				JSONObject j = new JSONObject(body);
				for (Iterator<String> k = j.keys(); k.hasNext(); ) {
					String key = k.next();
					r.params.put(key, j.optString(key));
				}
			} catch (JSONException notJson) {
				form(body, r.params);
			}
			REQUESTS.add(r.method + " " + scheme + "://" + r.host + r.target);
			Resp resp;
			try {
				resp = route(r);
			} catch (Exception e) {
				resp = text(500, "text/plain", e.toString());
			}
			if (resp == null) {
				return;
			}
			// Every answer closes the connection and carries only these headers, so a client can
			// never reuse a connection here as it can with the real services.
			StringBuilder head = new StringBuilder("HTTP/1.1 ").append(resp.code).append(' ').append(REASONS.getOrDefault(resp.code, "Status"))
					.append("\r\nContent-Type: ").append(resp.type).append("\r\nContent-Length: ").append(resp.body.length).append("\r\nConnection: close\r\n");
			OutputStream out = new BufferedOutputStream(s.getOutputStream());
			out.write(head.append("\r\n").toString().getBytes(ISO_8859_1));
			if (!r.method.equals("HEAD")) {
				out.write(resp.body);
			}
			out.flush();
		} catch (IOException | RuntimeException ignored) {
		}
	}

	private static final Map<Integer, String> REASONS = Map.of(200, "OK", 400, "Bad Request", 401, "Unauthorized", 403, "Forbidden",
			404, "Not Found", 500, "Internal Server Error", 503, "Service Unavailable");

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int c; (c = in.read()) != '\n'; ) {
			if (c < 0) {
				return line.size() == 0 ? null : line.toString(ISO_8859_1);
			}
			if (c != '\r') {
				line.write(c);
			}
		}
		return line.toString(ISO_8859_1);
	}

	private static void form(String s, Map<String, String> into) {
		for (String kv : s.split("&")) {
			if (!kv.isEmpty()) {
				int e = kv.indexOf('=');
				into.putIfAbsent(dec(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : dec(kv.substring(e + 1)));
			}
		}
	}

	private static String dec(String s) {
		try {
			return URLDecoder.decode(s, UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	// ---- routes: host pattern, path pattern, handler ----

	private interface Handler {
		Resp handle(Req r, Matcher m, JSONObject d) throws Exception;
	}

	private static final class Route {
		final Pattern host, path;
		final Handler handler;

		Route(String host, String path, Handler handler) {
			this.host = Pattern.compile(host);
			this.path = Pattern.compile(path);
			this.handler = handler;
		}
	}

	private static final String TMDB = "api\\.themoviedb\\.org", RD = "api\\.real-debrid\\.com", AD = "api\\.alldebrid\\.com", TRAKT = "api\\.trakt\\.tv",
			HOSTERS = "vidlox\\.me|videobin\\.co|clipwatching\\.com|aparat\\.cam|oogly\\.io", WE4 = "www\\.watchepisodes4\\.com";

	private static final Map<String, String> VIDEO_TYPES = Map.of("mp4", "video/mp4", "mkv", "video/x-matroska", "avi", "video/x-msvideo", "ts", "video/mp2t");

	/**
	 * Past the named services, any host answers a path ending in .m3u8 with one fixed playlist of
	 * a single 10-second segment, and a .mp4, .mkv, .avi or .ts path with video_size zero bytes
	 * (524288 by default), so no playable media is ever served.
	 */
	private static final List<Route> ROUTES = List.of(
			new Route(TMDB, "/3/(?<mode>trending)/(?<kind>movie|tv)/day", tmdb(StandInServer::tmdbList)),
			new Route(TMDB, "/3/(?<kind>movie|tv)/(?<mode>popular)", tmdb(StandInServer::tmdbList)),
			new Route(TMDB, "/3/(?<mode>search|discover)/(?<kind>movie|tv)", tmdb(StandInServer::tmdbList)),
			new Route(TMDB, "/3/genre/(?<kind>movie|tv)/list", tmdb((r, m, d) -> json(200, obj("genres", d.optJSONObject("genres").optJSONArray(m.group("kind")))))),
			new Route(TMDB, "/3/(?<kind>movie|tv)/(?<id>\\d+)(?<videos>/videos)?", tmdb(StandInServer::tmdbDetail)),
			new Route(TMDB, "/3/tv/(?<id>\\d+)/season/(?<s>\\d+)(?:/episode/(?<e>\\d+))?", tmdb(StandInServer::tmdbSeason)),
			new Route("image\\.tmdb\\.org", "/.+", (r, m, d) -> new Resp(200, "image/png", png(0xff000000 | r.path.hashCode() & 0xffffff))),
			new Route("webservice\\.fanart\\.tv", "/v3/movies/(?<id>\\d+)", StandInServer::fanart),
			new Route(TRAKT, "/oauth/device/code", StandInServer::traktCode),
			new Route(TRAKT, "/oauth/device/token", StandInServer::traktToken),
			new Route(TRAKT, "/sync/(?<list>watchlist|collection)/(?<kind>movies|shows)(?:/(?<sort>rank|added|released|title))?", StandInServer::traktList),
			new Route(RD, "/oauth/v2/device/code", StandInServer::rdCode),
			new Route(RD, "/oauth/v2/device/credentials", StandInServer::rdCredentials),
			new Route(RD, "/oauth/v2/token", StandInServer::rdToken),
			new Route(RD, "/rest/1\\.0/user", rd((r, m, d) -> json(200, account(d, "realdebrid").optJSONObject("user")))),
			new Route(RD, "/rest/1\\.0/unrestrict/check", StandInServer::rdUnrestrict),
			new Route(RD, "/rest/1\\.0/unrestrict/link", rd(StandInServer::rdUnrestrict)),
			new Route(RD, "/rest/1\\.0/(?<list>downloads|torrents)", rd(StandInServer::rdList)),
			new Route(AD, "/v4/pin/get", ad(StandInServer::adPin)),
			new Route(AD, "/v4/pin/check", ad(StandInServer::adPinCheck)),
			new Route(AD, "/v4/link/unlock", ad(adKey(StandInServer::adUnlock))),
			new Route("www\\.premiumize\\.me", "/token", StandInServer::pmCode),
			new Route("raw\\.githubusercontent\\.com", "/.+/update\\.json", StandInServer::update),
			new Route("raw\\.githubusercontent\\.com", "/.+\\.apk", StandInServer::apk),
			new Route("updates\\.example", "/news\\.json", (r, m, d) -> json(200, obj("entries", d.optJSONArray("news")))),
			new Route("5movies\\.to", "/search\\.php", StandInServer::fiveSearch),
			new Route("5movies\\.to", "/movie/[^/]*-(?<id>\\d+)/?", StandInServer::fiveMovie),
			new Route("5movies\\.to", "/getlink\\.php", StandInServer::fiveGetlink),
			new Route("max-rls\\.com|directdlstreams\\.monster", "/search/(?:search/)?(?<q>.+?)/feed/?", StandInServer::feed),
			new Route("www1\\.swatchseries\\.to", "/episode/(?<slug>.+)_s(?<s>\\d+)_e(?<e>\\d+)\\.html", StandInServer::swatch),
			new Route(WE4, "(?i)/(?<slug>[a-z0-9-]+?)-s(?<s>\\d+)e(?<e>\\d+)(?:-[^/]*)?/?", StandInServer::we4Episode),
			new Route(WE4, "(?i)/(?<slug>[a-z0-9-]+)/?", StandInServer::we4Show),
			new Route(HOSTERS, "/embed-(?<fid>\\w+)\\.html", StandInServer::hosterPage),
			new Route(".*", ".*\\.m3u8", (r, m, d) -> text(200, "application/vnd.apple.mpegurl",
					"#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXTINF:10.0,\nseg0.ts\n#EXT-X-ENDLIST\n")),
			new Route(".*", ".*\\.(?<ext>mp4|mkv|avi|ts)", (r, m, d) -> new Resp(200, VIDEO_TYPES.get(m.group("ext")), new byte[d.optInt("video_size", 524288)])));

	private static Resp route(Req r) throws Exception {
		Object o = data;
		JSONObject d = o instanceof JSONObject ? (JSONObject) o : new JSONObject(String.valueOf(o));
		if (r.path.equals(d.optString("dropped"))) {
			return null; // the data's "dropped" path: the connection closes unanswered, as in a network failure
		}
		for (Route route : ROUTES) {
			Matcher m = route.path.matcher(r.path);
			if (route.host.matcher(r.host).matches() && m.matches()) {
				return route.handler.handle(r, m, d);
			}
		}
		return text(404, "text/plain", "Not Found");
	}

	// ---- TMDB and fanart.tv ----

	private static Handler tmdb(Handler h) {
		// Any non-empty api_key or bearer token passes here, while TMDB answers 401 to a key it
		// does not know.
		return (r, m, d) -> r.param("api_key").isEmpty() && r.bearer().isEmpty()
				? json(401, obj("success", false, "status_code", 7))
				: h.handle(r, m, d);
	}

	private static Resp tmdbMissing() throws JSONException {
		return json(404, obj("success", false, "status_code", 34));
	}

	private static Resp tmdbList(Req r, Matcher m, JSONObject d) throws JSONException {
		String kind = m.group("kind"), mode = m.group("mode"), titleKey = title(kind);
		List<JSONObject> all = list(items(d, kind));
		Comparator<JSONObject> popular = Comparator.comparingDouble(o -> -o.optDouble("popularity", 0));
		if (mode.equals("popular")) {
			all.sort(popular);
		} else if (mode.equals("search")) {
			String query = norm(r.param("query"));
			// A title matches only when it holds the query as a plain substring after both are
			// lowered and every run of other characters becomes one space; an empty query matches
			// nothing, and original titles are not searched.
			all.removeIf(o -> query.isEmpty() || !norm(o.optString(titleKey)).contains(query));
		} else if (mode.equals("discover")) {
			String genre = r.param("with_genres");
			// with_genres is compared as one id, so a comma or pipe list of ids, which TMDB
			// accepts, matches nothing here.
			all.removeIf(o -> !genre.isEmpty() && !hasGenre(o, genre));
			all.sort(popular);
		}
		int page = Math.max(1, num(r.param("page"), 1));
		JSONArray results = new JSONArray();
		for (int i = (page - 1) * 20; i < Math.min(all.size(), page * 20); i++) {
			JSONObject result = copy(all.get(i), "videos", "hosters", "logo_langs", "seasons", "tagline", "runtime", "status", "imdb_id");
			result.put("original_" + titleKey, all.get(i).optString("original_" + titleKey, all.get(i).optString(titleKey)));
			// Trending keeps the data file's order instead of any ranking, and only the day window
			// has a route, so a week request gets 404 here, unlike TMDB.
			if (mode.equals("trending")) {
				result.put("media_type", kind);
			}
			results.put(result);
		}
		return json(200, obj("page", page, "results", results, "total_pages", Math.max(1, (all.size() + 19) / 20), "total_results", all.size()));
	}

	private static Resp tmdbDetail(Req r, Matcher m, JSONObject d) throws JSONException {
		String kind = m.group("kind");
		JSONObject o = find(items(d, kind), m.group("id"));
		if (o == null) {
			return tmdbMissing();
		}
		if (m.group("videos") != null) {
			return json(200, videos(o));
		}
		JSONObject detail = copy(o, "videos", "hosters", "logo_langs", "seasons");
		JSONArray genres = new JSONArray();
		for (JSONObject g : list(d.optJSONObject("genres").optJSONArray(kind))) {
			if (hasGenre(o, g.optString("id"))) {
				genres.put(g);
			}
		}
		detail.put("genres", genres);
		detail.put("original_" + title(kind), o.optString("original_" + title(kind), o.optString(title(kind))));
		if (kind.equals("tv")) {
			JSONArray seasons = new JSONArray();
			int episodes = 0;
			for (JSONObject s : list(o.optJSONArray("seasons"))) {
				JSONObject ss = copy(s, "episodes");
				ss.put("id", o.optLong("id") * 100 + s.optInt("season_number"));
				ss.put("episode_count", list(s.optJSONArray("episodes")).size());
				episodes += s.optInt("season_number") > 0 ? ss.optInt("episode_count") : 0;
				seasons.put(ss);
			}
			detail.put("seasons", seasons);
			detail.put("number_of_seasons", list(o.optJSONArray("seasons")).stream().filter(s -> s.optInt("season_number") > 0).count());
			detail.put("number_of_episodes", episodes);
		}
		return json(200, detail);
	}

	private static Resp tmdbSeason(Req r, Matcher m, JSONObject d) throws JSONException {
		JSONObject show = find(items(d, "tv"), m.group("id")), season = null, episode = null;
		for (JSONObject s : show == null ? List.<JSONObject>of() : list(show.optJSONArray("seasons"))) {
			season = s.optString("season_number").equals(String.valueOf(num(m.group("s"), -1))) ? s : season;
		}
		if (season == null) {
			return tmdbMissing();
		}
		JSONArray episodes = new JSONArray();
		for (JSONObject e : list(season.optJSONArray("episodes"))) {
			JSONObject item = copy(e, "hosters");
			item.put("id", show.optLong("id") * 10000 + season.optInt("season_number") * 100L + e.optInt("episode_number"));
			item.put("show_id", show.optLong("id"));
			item.put("season_number", season.optInt("season_number"));
			episodes.put(item);
			episode = m.group("e") != null && e.optInt("episode_number") == num(m.group("e"), -1) ? item : episode;
		}
		if (m.group("e") != null) {
			if (episode == null) {
				return tmdbMissing();
			}
			return json(200, episode);
		}
		JSONObject detail = copy(season, "episodes");
		detail.put("id", show.optLong("id") * 100 + season.optInt("season_number"));
		detail.put("episodes", episodes);
		return json(200, detail);
	}

	private static JSONObject videos(JSONObject o) throws JSONException {
		return obj("id", o.optLong("id"), "results", o.optJSONArray("videos") == null ? new JSONArray() : o.getJSONArray("videos"));
	}

	private static Resp fanart(Req r, Matcher m, JSONObject d) throws JSONException {
		JSONObject o = find(d.optJSONArray("movies"), m.group("id"));
		// Any non-empty api_key passes here, unlike fanart.tv, which refuses a key it does not
		// know.
		if (r.param("api_key").isEmpty()) {
			return json(401, obj("status", "error", "error message", "Invalid API key"));
		}
		if (o == null) {
			return json(404, obj("status", "error", "error message", "Not found"));
		}
		JSONArray logos = new JSONArray();
		JSONArray langs = o.optJSONArray("logo_langs");
		for (int i = 0; langs != null && i < langs.length(); i++) {
			logos.put(obj("lang", langs.optString(i), "url", "http://assets.fanart.tv/fanart/movies/" + o.optLong("id") + "/hdmovielogo/" + slug(o.optString("title")) + "-" + langs.optString(i) + ".png"));
		}
		return json(200, obj("name", o.optString("title"), "tmdb_id", String.valueOf(o.optLong("id")), "imdb_id", o.optString("imdb_id"), "hdmovielogo", logos));
	}

	// ---- Trakt ----

	private static Resp traktCode(Req r, Matcher m, JSONObject d) throws JSONException {
		String code = issue("TRAKT");
		// The answer holds only the two codes, without the verification URL, expiry and polling
		// interval that Trakt sends.
		return json(200, obj("device_code", code, "user_code", "T" + code.substring(code.length() - 6)));
	}

	private static Resp traktToken(Req r, Matcher m, JSONObject d) throws JSONException {
		// Neither client_id nor client_secret is checked here, while Trakt refuses a token request
		// from a client that does not match.
		int n = poll(r.param("code"));
		if (n < 0) {
			return text(404, "application/json", "");
		}
		if (n <= pending(d)) {
			return text(400, "application/json", "");
		}
		JSONObject acc = account(d, "trakt");
		return json(200, obj("access_token", acc.optString("access_token"), "refresh_token", acc.optString("refresh_token")));
	}

	private static Resp traktList(Req r, Matcher m, JSONObject d) throws JSONException {
		JSONObject acc = account(d, "trakt");
		// Any non-empty trakt-api-key header passes here; Trakt checks it against a registered
		// client.
		if (r.headers.getOrDefault("trakt-api-key", "").isEmpty() || !r.bearer().equals(acc.optString("access_token"))) {
			return json(401, obj("error", "invalid_token", "error_description", "The access token is invalid."));
		}
		String type = m.group("kind").equals("movies") ? "movie" : "show", kind = type.equals("movie") ? "movie" : "tv", sort = m.group("sort");
		boolean watchlist = m.group("list").equals("watchlist");
		List<JSONObject> entries = list(acc.optJSONArray(m.group("list")));
		entries.removeIf(e -> !e.optString("type").equals(type));
		Map<JSONObject, JSONObject> item = new HashMap<>();
		for (JSONObject e : entries) {
			JSONObject o = find(items(d, kind), e.optString("tmdb"));
			item.put(e, o == null ? new JSONObject() : o);
		}
		if ("added".equals(sort)) {
			entries.sort(Comparator.comparing((JSONObject e) -> e.optString("listed_at")).reversed());
		} else if ("released".equals(sort)) {
			entries.sort(Comparator.comparing((JSONObject e) -> year(item.get(e))).reversed());
		} else if ("title".equals(sort)) {
			entries.sort(Comparator.comparing((JSONObject e) -> item.get(e).optString(title(kind))));
		} else if (watchlist) {
			entries.sort(Comparator.comparingInt(e -> e.optInt("rank")));
		}
		JSONArray out = new JSONArray();
		for (JSONObject e : entries) {
			JSONObject o = item.get(e);
			JSONObject t = obj("title", o.optString(title(kind)), "year", num(year(o), 0),
					"ids", obj("slug", slug(o.optString(title(kind))), "imdb", o.optString("imdb_id", null), "tmdb", e.optLong("tmdb")));
			// A collected show always comes with an empty seasons array here, while Trakt lists
			// the collected seasons and episodes.
			out.put(watchlist ? obj("rank", e.optInt("rank"), "listed_at", e.optString("listed_at"), "type", type, type, t)
					: type.equals("movie") ? obj("collected_at", e.optString("collected_at"), "updated_at", e.optString("collected_at"), "movie", t)
					: obj("last_collected_at", e.optString("collected_at"), "last_updated_at", e.optString("collected_at"), "show", t, "seasons", new JSONArray()));
		}
		return json(200, out);
	}

	// ---- Real-Debrid ----

	private static Handler rd(Handler h) {
		return (r, m, d) -> {
			String token = account(d, "realdebrid").optString("access_token");
			return !token.isEmpty() && (r.bearer().equals(token) || r.param("auth_token").equals(token)) ? h.handle(r, m, d)
					: json(401, obj("error", "bad_token", "error_code", 8));
		};
	}

	private static Resp rdCode(Req r, Matcher m, JSONObject d) throws JSONException {
		if (account(d, "realdebrid").optBoolean("maintenance")) {
			return json(503, obj("error", "service_unavailable", "error_code", 25));
		}
		String code = issue("RDDEVICE");
		// The answer holds only the two codes, without the interval, expiry and verification URL
		// that Real-Debrid sends.
		return json(200, obj("device_code", code, "user_code", "R" + code.substring(code.length() - 6)));
	}

	private static Resp rdCredentials(Req r, Matcher m, JSONObject d) throws JSONException {
		// The client_id param is not checked, so any client gets the account's credentials once
		// the code is granted, unlike Real-Debrid.
		int n = poll(r.param("code"));
		if (n < 0) {
			return json(403, obj("error", "bad_code", "error_code", 7));
		}
		if (n <= pending(d)) {
			return json(403, obj("error", "authorization_pending", "error_code", 9));
		}
		JSONObject acc = account(d, "realdebrid");
		return json(200, obj("client_id", acc.optString("client_id"), "client_secret", acc.optString("client_secret")));
	}

	private static Resp rdToken(Req r, Matcher m, JSONObject d) throws JSONException {
		JSONObject acc = account(d, "realdebrid");
		String code = r.param("code");
		Integer polls = POLLS.get(code);
		// grant_type is ignored here, while Real-Debrid expects its device grant type both for a
		// device code and for a refresh token.
		boolean granted = (polls != null && polls > pending(d)) || (!code.isEmpty() && code.equals(acc.optString("refresh_token")));
		if (!granted || !r.param("client_id").equals(acc.optString("client_id")) || !r.param("client_secret").equals(acc.optString("client_secret"))) {
			return json(400, obj("error", "invalid_grant", "error_code", 2));
		}
		return json(200, obj("access_token", acc.optString("access_token"), "refresh_token", acc.optString("refresh_token")));
	}

	private static Resp rdUnrestrict(Req r, Matcher m, JSONObject d) throws JSONException {
		JSONObject f = fileFor(d, r.params.getOrDefault("link", r.headers.getOrDefault("link", "")));
		if (f == null) {
			return json(503, obj("error", "unavailable_file", "error_code", 24));
		}
		if (r.path.endsWith("/check")) {
			return json(200, obj("host", f.optString("host"), "link", f.optString("link"), "filename", f.optString("filename"), "filesize", f.optLong("filesize")));
		}
		return json(200, rdFile(f, f.optString("id")));
	}

	private static JSONObject rdFile(JSONObject f, String id) throws JSONException {
		return obj("id", id, "filename", f.optString("filename"), "mimeType", VIDEO_TYPES.getOrDefault(f.optString("filename").replaceAll(".*\\.", ""), "video/mp4"),
				"filesize", f.optLong("filesize"), "link", f.optString("link"), "host", f.optString("host"),
				"host_icon", "https://api.real-debrid.com/images/hosters/" + f.optString("host").replaceAll("\\..*", "") + ".png",
				"download", "https://download.real-debrid.com/d/" + f.optString("id") + "/" + f.optString("filename"));
	}

	private static Resp rdList(Req r, Matcher m, JSONObject d) throws JSONException {
		boolean torrents = m.group("list").equals("torrents");
		List<JSONObject> all = list(account(d, "realdebrid").optJSONArray(m.group("list")));
		int limit = Math.max(1, num(r.param("limit"), 100)), page = Math.max(1, num(r.param("page"), 1)), from = num(r.param("offset"), (page - 1) * limit);
		JSONArray out = new JSONArray();
		// Only the requested slice is sent, with no X-Total-Count header, so a client cannot learn
		// the full count as it can from Real-Debrid.
		for (int i = Math.max(0, from); i < Math.min(all.size(), from + limit); i++) {
			JSONObject e = all.get(i);
			if (torrents) {
				JSONArray links = e.optJSONArray("links") == null ? new JSONArray() : e.getJSONArray("links");
				long bytes = 0;
				for (int k = 0; k < links.length(); k++) {
					JSONObject f = fileFor(d, links.optString(k));
					bytes += f == null ? 0 : f.optLong("filesize");
				}
				// A torrent gets no progress field and reports its added time as its end time,
				// unlike Real-Debrid, which sends both as they are.
				out.put(obj("id", e.optString("id"), "filename", e.optString("name"), "bytes", bytes, "host", e.optString("host"), "status", e.optString("status"),
						"added", e.optString("added"), "links", links, "ended", e.optString("added")));
			} else {
				JSONObject f = fileFor(d, e.optString("link"));
				if (f != null) {
					out.put(rdFile(f, e.optString("id")).put("generated", e.optString("generated")));
				}
			}
		}
		return json(200, out);
	}

	// ---- AllDebrid ----

	private static Handler ad(Handler h) {
		return (r, m, d) -> r.param("agent").isEmpty() ? adError("AUTH_MISSING_AGENT", "You must send a meaningful agent parameter") : h.handle(r, m, d);
	}

	private static Handler adKey(Handler h) {
		return (r, m, d) -> {
			String key = account(d, "alldebrid").optString("apikey");
			return !key.isEmpty() && (r.param("apikey").equals(key) || r.bearer().equals(key)) ? h.handle(r, m, d) : adError("AUTH_BAD_APIKEY", "The auth apikey is invalid");
		};
	}

	private static Resp adOk(JSONObject data) throws JSONException {
		return json(200, obj("status", "success", "data", data));
	}

	private static Resp adError(String code, String message) throws JSONException {
		return json(200, obj("status", "error", "error", obj("code", code, "message", message)));
	}

	private static Resp adPin(Req r, Matcher m, JSONObject d) throws JSONException {
		if (account(d, "alldebrid").optBoolean("maintenance")) {
			return adError("MAINTENANCE", "AllDebrid is under maintenance");
		}
		// The answer lacks the expires_in and user and base URLs that AllDebrid sends, and the pin
		// never expires here.
		String check = Integer.toHexString(SEQ.incrementAndGet() * 7919) + "c0de", pin = "P" + check.substring(0, 3).toUpperCase(Locale.ROOT);
		POLLS.put(check + "|" + pin, 0);
		return adOk(obj("pin", pin, "check", check, "check_url", r.scheme + "://" + r.host + "/v4/pin/check?check=" + check + "&pin=" + pin));
	}

	private static Resp adPinCheck(Req r, Matcher m, JSONObject d) throws JSONException {
		int n = poll(r.param("check") + "|" + r.param("pin"));
		if (n < 0) {
			return adError("PIN_INVALID", "The pin is invalid");
		}
		return n <= pending(d) ? adOk(obj("activated", false)) : adOk(obj("activated", true, "apikey", account(d, "alldebrid").optString("apikey")));
	}

	private static Resp adUnlock(Req r, Matcher m, JSONObject d) throws JSONException {
		JSONObject f = fileFor(d, r.param("link"));
		if (f == null) {
			return adError("LINK_DOWN", "This link is not available on the file hoster website");
		}
		return adOk(obj("link", "https://alldebrid.com/dl/" + f.optString("id") + "/" + f.optString("filename"), "host", f.optString("host").replaceAll("\\..*", ""),
				"hostDomain", f.optString("host"), "filename", f.optString("filename"), "filesize", f.optLong("filesize"), "id", f.optString("id").toLowerCase(Locale.ROOT)));
	}

	// ---- Premiumize ----

	private static Resp pmCode(Req r, Matcher m, JSONObject d) throws JSONException {
		// Every request issues a fresh code, whatever its grant_type, and no code is ever
		// redeemed, so a poll here never yields an access token as Premiumize's token endpoint
		// does once a code is approved.
		String code = issue("PMDEVICE");
		return json(200, obj("device_code", code, "user_code", "M" + code.substring(code.length() - 6)));
	}

	// ---- update ----

	private static Resp update(Req r, Matcher m, JSONObject d) throws JSONException {
		// Any path ending in update.json gets the same answer from the data here, while GitHub
		// serves the file stored at that path.
		JSONObject u = d.optJSONObject("update");
		if (u == null) {
			return text(404, "text/plain", "404: Not Found");
		}
		return json(200, obj("versionName", u.optString("versionName"), "versionCode", u.opt("versionCode"),
				"url", "https://raw.githubusercontent.com" + u.optString("apk"), "release", u.optJSONArray("release")));
	}

	private static Resp apk(Req r, Matcher m, JSONObject d) throws IOException {
		JSONObject u = d.optJSONObject("update");
		if (!r.path.equals(u.optString("apk"))) {
			return text(404, "text/plain", "404: Not Found");
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The archive holds only a text entry named AndroidManifest.xml, so it is not an
		// installable Android package, unlike a real APK.
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
			zip.write(("stand-in package, versionCode " + u.optString("versionCode") + "\n").getBytes(UTF_8));
			zip.closeEntry();
		}
		return new Resp(200, "application/vnd.android.package-archive", bytes.toByteArray());
	}

	// ---- scraped sites and hosters ----

	private static Resp fiveSearch(Req r, Matcher m, JSONObject d) {
		String query = norm(r.param("q"));
		StringBuilder page = new StringBuilder("<html><head><title>Search: ").append(esc(r.param("q"))).append(" - 5movies</title></head><body><a href=\"/\" title=\"Home\">5movies</a><div class=\"movies\">");
		for (JSONObject o : list(d.optJSONArray("movies"))) {
			if (!query.isEmpty() && norm(o.optString("title")).contains(query)) {
				String href = "//5movies.to/movie/" + slug(o.optString("title")) + "-" + o.optLong("id") + "/", name = o.optString("title") + " (" + year(o) + ")";
				page.append("<div class=\"movie\"><a href=\"").append(href).append("\" title=\"").append(esc(name)).append("\"><img src=\"http://image.tmdb.org/t/p/w185")
						.append(esc(o.optString("poster_path"))).append("\"></a><h2>").append(esc(name)).append("</h2></div>");
			}
		}
		return html(200, page.append("</div></body></html>").toString());
	}

	private static Resp fiveMovie(Req r, Matcher m, JSONObject d) {
		JSONObject o = find(d.optJSONArray("movies"), m.group("id"));
		if (o == null) {
			return html(404, "<html><head><title>Not Found</title></head><body>Not Found</body></html>");
		}
		StringBuilder page = new StringBuilder("<html><head><title>").append(esc(o.optString("title"))).append(" (").append(year(o)).append(") - 5movies</title></head><body><h1>")
				.append(esc(o.optString("title"))).append("</h1><p>").append(esc(o.optString("overview"))).append("</p>");
		JSONArray hosters = o.optJSONArray("hosters");
		for (int i = 0; hosters != null && i < hosters.length(); i++) {
			page.append("<ul class=\"hidden\"><li class=\"link-name\">").append(esc(hosters.optString(i))).append("</li><li class=\"link-button\"><a href=\"/link.php?lk=m")
					.append(o.optLong("id")).append('-').append(esc(hosters.optString(i))).append("\">Play</a></li></ul>");
		}
		return html(200, page.append("</body></html>").toString());
	}

	private static Resp fiveGetlink(Req r, Matcher m, JSONObject d) throws JSONException {
		String lk = r.param("lk");
		int dash = lk.indexOf('-');
		JSONObject f = dash < 0 ? null : hosted(d, lk.substring(0, dash), lk.substring(dash + 1));
		return f == null ? text(404, "text/html; charset=UTF-8", "") : text(200, "text/html; charset=UTF-8", f.optString("link").replaceFirst("^https?:", ""));
	}

	private static Resp feed(Req r, Matcher m, JSONObject d) {
		List<String> words = Arrays.asList(norm(m.group("q")).split(" "));
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>").append(esc(r.host + " - Search Results for " + m.group("q")))
				.append("</title><link>").append(r.scheme).append("://").append(r.host).append("/</link><description>Search results</description>");
		for (JSONObject rel : list(d.optJSONArray("releases"))) {
			JSONArray feeds = rel.optJSONArray("feeds");
			if (feeds != null && feeds.toString().contains("\"" + r.host + "\"") && Arrays.asList(norm(rel.optString("name")).split(" ")).containsAll(words)) {
				String file = rel.optString("name") + ".mkv", url = releaseLink(rel) + "/" + file + (r.host.startsWith("directdl") ? "/download" : "");
				rss.append("<item><title>").append(esc(rel.optString("name"))).append("</title><link>").append(r.scheme).append("://").append(r.host).append('/')
						.append(slug(rel.optString("name"))).append("/</link><enclosure url=\"").append(esc(url)).append("\" length=\"").append(rel.optLong("size"))
						.append("\" type=\"video/x-matroska\"/></item>");
			}
		}
		return text(200, "application/rss+xml; charset=UTF-8", rss.append("</channel></rss>").toString());
	}

	private static Resp swatch(Req r, Matcher m, JSONObject d) throws JSONException {
		JSONObject[] se = episode(d, m.group("slug"), m.group("s"), m.group("e"), true);
		if (se == null) {
			return html(404, "<html><head><title>Page not found</title></head><body>Page not found</body></html>");
		}
		StringBuilder page = new StringBuilder("<html><head><title>").append(esc(se[0].optString("name") + " - Season " + se[1].optInt("season_number") + " Episode "
				+ se[2].optInt("episode_number") + " - " + se[2].optString("name"))).append("</title></head><body><h1>").append(esc(se[2].optString("name"))).append("</h1>");
		JSONArray hosters = se[2].optJSONArray("hosters"), removed = se[2].optJSONArray("removed");
		for (int i = 0; removed != null && i < removed.length(); i++) {
			// a link the site took down: its cell is left empty
			page.append("<div class=\"download_link_").append(esc(removed.optString(i))).append(" \"><div class=\"deletelinks\"></div></div>");
		}
		for (int i = 0; hosters != null && i < hosters.length(); i++) {
			// the scrapers cut the link out of this cell's html at offset 65 and up to "'))"
			page.append("<div class=\"download_link_").append(esc(hosters.optString(i))).append(" \"><div class=\"deletelinks\">")
					.append("<a href=\"#\" class=\"btn\" onclick=\"window.open(decodeURIComponent('")
					.append(esc(hosted(d, fid(se), hosters.optString(i)).optString("link"))).append("'))\">Delete link</a></div></div>");
		}
		return html(200, page.append("</body></html>").toString());
	}

	private static Resp we4Show(Req r, Matcher m, JSONObject d) {
		for (JSONObject show : list(d.optJSONArray("shows"))) {
			String showSlug = slug(show.optString("name"));
			if (showSlug.equalsIgnoreCase(m.group("slug"))) {
				StringBuilder page = new StringBuilder("<html><head><title>").append(esc(show.optString("name"))).append(" - Watch Episodes</title></head><body><a href=\"/\">Home</a><h1>")
						.append(esc(show.optString("name"))).append("</h1>");
				for (JSONObject season : list(show.optJSONArray("seasons"))) {
					for (JSONObject e : list(season.optJSONArray("episodes"))) {
						String se = String.format("s%02de%02d", season.optInt("season_number"), e.optInt("episode_number"));
						page.append("<a href=\"https://www.watchepisodes4.com/").append(showSlug).append('-').append(se).append('-').append(slug(e.optString("name"))).append("/\" title=\"")
								.append(esc(show.optString("name") + " " + se.toUpperCase(Locale.ROOT) + " - " + e.optString("name"))).append("\">").append(esc(e.optString("name"))).append("</a>");
					}
				}
				return html(200, page.append("</body></html>").toString());
			}
		}
		return html(404, "<html><head><title>Not Found</title></head><body>Not Found</body></html>");
	}

	private static Resp we4Episode(Req r, Matcher m, JSONObject d) throws JSONException {
		JSONObject[] se = episode(d, m.group("slug"), m.group("s"), m.group("e"), false);
		if (se == null) {
			return html(404, "<html><head><title>Not Found</title></head><body>Not Found</body></html>");
		}
		StringBuilder page = new StringBuilder("<html><head><title>").append(esc(se[0].optString("name") + " - " + se[2].optString("name"))).append("</title></head><body><a href=\"/")
				.append(slug(se[0].optString("name"))).append("\">").append(esc(se[0].optString("name"))).append("</a>");
		JSONArray hosters = se[2].optJSONArray("hosters");
		for (int i = 0; hosters != null && i < hosters.length(); i++) {
			page.append("<a class=\"ldr-item\" href=\"#\" data-hostname=\"").append(esc(hosters.optString(i))).append("\" data-actuallink=\"")
					.append(esc(hosted(d, fid(se), hosters.optString(i)).optString("link"))).append("\">").append(esc(hosters.optString(i))).append("</a>");
		}
		return html(200, page.append("</body></html>").toString());
	}

	private static Resp hosterPage(Req r, Matcher m, JSONObject d) throws JSONException {
		JSONObject f = hosted(d, m.group("fid"), r.host);
		if (f == null) {
			return html(404, "<html><head><title>File Not Found</title></head><body><h1>File Not Found</h1></body></html>");
		}
		String base = r.scheme + "://" + r.host, hls = base + "/hls/" + m.group("fid") + "/master.m3u8", mp4 = base + "/v/" + m.group("fid") + "/" + f.optString("filename");
		return html(200, "<html><head><title>Watch " + esc(f.optString("filename")) + "</title></head><body><h1>" + esc(f.optString("filename"))
				+ "</h1><div id=\"vplayer\"></div><script>var player=jwplayer(\"vplayer\").setup({sources:[\"" + hls + "\",\"" + mp4 + "\"]});"
				+ "player.on(\"error\",function(){player.load([{file:\"" + hls + "\"}]);});</script></body></html>");
	}

	// ---- files behind links: releases (rapidgator/nitroflare) and hoster embeds ----

	private static String releaseLink(JSONObject rel) {
		return "https://" + rel.optString("host") + "/file/" + rel.optString("id");
	}

	private static JSONObject fileFor(JSONObject d, String link) throws JSONException {
		for (JSONObject rel : list(d.optJSONArray("releases"))) {
			String l = releaseLink(rel);
			if (link.equals(l) || link.startsWith(l + "/")) {
				return obj("id", rel.optString("id").toUpperCase(Locale.ROOT), "host", rel.optString("host"), "link", l, "filename", rel.optString("name") + ".mkv",
						"filesize", rel.optLong("size"));
			}
		}
		Matcher m = Pattern.compile("https?://([^/]+)/embed-(\\w+)\\.html").matcher(link);
		return m.matches() ? hosted(d, m.group(2), m.group(1)) : null;
	}

	/** A file "m<movie id>" or "e<show id>s<season>e<episode>" on a hoster that the data lists for it, else null. */
	private static JSONObject hosted(JSONObject d, String fid, String host) throws JSONException {
		Matcher m = Pattern.compile("m(\\d+)|e(\\d+)s(\\d+)e(\\d+)").matcher(fid);
		if (!m.matches()) {
			return null;
		}
		JSONObject o;
		String name;
		if (m.group(1) != null) {
			o = find(d.optJSONArray("movies"), m.group(1));
			name = o == null ? "" : dotted(o.optString("title")) + "." + year(o);
		} else {
			JSONObject[] se = episode(d, m.group(2), m.group(3), m.group(4), false);
			o = se == null ? null : se[2];
			name = o == null ? "" : dotted(se[0].optString("name")) + String.format(".S%02dE%02d", se[1].optInt("season_number"), se[2].optInt("episode_number"));
		}
		JSONArray hosters = o == null ? null : o.optJSONArray("hosters");
		if (hosters == null || !hosters.toString().contains("\"" + host + "\"")) {
			return null;
		}
		return obj("id", (fid + host.replaceAll("\\..*", "")).toUpperCase(Locale.ROOT), "host", host, "link", "https://" + host + "/embed-" + fid + ".html",
				"filename", name + ".720p.mp4", "filesize", d.optLong("video_size", 524288));
	}

	/** {show, season, episode} for a show given by id, or by its name as a slug (swatch: "_" for spaces; else "-"), or null. */
	private static JSONObject[] episode(JSONObject d, String show, String season, String ep, boolean underscores) {
		for (JSONObject o : list(d.optJSONArray("shows"))) {
			String name = o.optString("name"), key = underscores ? name.replace(" ", "_").toLowerCase(Locale.ROOT) : slug(name);
			if (show.equalsIgnoreCase(key) || show.equals(String.valueOf(o.optLong("id")))) {
				for (JSONObject s : list(o.optJSONArray("seasons"))) {
					for (JSONObject e : list(s.optJSONArray("episodes"))) {
						if (s.optInt("season_number") == num(season, -1) && e.optInt("episode_number") == num(ep, -1)) {
							return new JSONObject[] {o, s, e};
						}
					}
				}
			}
		}
		return null;
	}

	private static String fid(JSONObject[] se) {
		return "e" + se[0].optLong("id") + "s" + se[1].optInt("season_number") + "e" + se[2].optInt("episode_number");
	}

	// ---- small helpers ----

	private static JSONObject account(JSONObject d, String name) {
		JSONObject accounts = d.optJSONObject("accounts");
		JSONObject o = accounts == null ? null : accounts.optJSONObject(name);
		return o == null ? new JSONObject() : o;
	}

	private static int pending(JSONObject d) {
		JSONObject o = d.optJSONObject("device");
		return o == null ? 1 : o.optInt("pending_polls", 1);
	}

	private static String issue(String prefix) {
		String code = prefix + SEQ.incrementAndGet() + "X" + Long.toString(System.nanoTime() % 1000000, 36).toUpperCase(Locale.ROOT);
		POLLS.put(code, 0);
		return code;
	}

	/** Counts a poll of an issued code: 1, 2, …; -1 for a code never issued. */
	private static int poll(String code) {
		Integer n = POLLS.computeIfPresent(code, (k, v) -> v + 1);
		return n == null ? -1 : n;
	}

	private static JSONArray items(JSONObject d, String kind) {
		return d.optJSONArray(kind.equals("tv") ? "shows" : "movies");
	}

	private static String title(String kind) {
		return kind.equals("tv") ? "name" : "title";
	}

	private static String year(JSONObject o) {
		String date = o.optString("release_date", o.optString("first_air_date"));
		return date.length() >= 4 ? date.substring(0, 4) : "";
	}

	private static boolean hasGenre(JSONObject o, String id) {
		JSONArray ids = o.optJSONArray("genre_ids");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			if (ids.optString(i).equals(id.trim())) {
				return true;
			}
		}
		return false;
	}

	private static List<JSONObject> list(JSONArray a) {
		List<JSONObject> out = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++) {
			if (a.optJSONObject(i) != null) {
				out.add(a.optJSONObject(i));
			}
		}
		return out;
	}

	private static JSONObject find(JSONArray a, String id) {
		for (JSONObject o : list(a)) {
			if (String.valueOf(o.optLong("id")).equals(id)) {
				return o;
			}
		}
		return null;
	}

	private static JSONObject copy(JSONObject o, String... without) throws JSONException {
		JSONObject x = new JSONObject();
		for (Iterator<String> k = o.keys(); k.hasNext(); ) {
			String key = k.next();
			if (!Arrays.asList(without).contains(key)) {
				x.put(key, o.get(key));
			}
		}
		return x;
	}

	private static JSONObject obj(Object... kv) throws JSONException {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
		}
		return o;
	}

	private static int num(String s, int otherwise) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	private static String norm(String s) {
		return s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ").trim();
	}

	private static String slug(String s) {
		return norm(s).replace(' ', '-');
	}

	private static String dotted(String s) {
		return s.replaceAll("[^A-Za-z0-9]+", ".").replaceAll("^\\.|\\.$", "");
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static Resp json(int code, Object json) {
		return text(code, "application/json; charset=utf-8", String.valueOf(json));
	}

	private static Resp html(int code, String html) {
		return text(code, "text/html; charset=UTF-8", html);
	}

	private static Resp text(int code, String type, String body) {
		return new Resp(code, type, body.getBytes(UTF_8));
	}

	/** A 16x24 PNG of one colour. */
	private static byte[] png(int argb) throws IOException {
		// Every TMDB image path gets this one small picture, whatever size or file it names, while
		// TMDB serves the stored image.
		int w = 16, h = 24;
		ByteArrayOutputStream raw = new ByteArrayOutputStream(), deflated = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
		for (int y = 0; y < h; y++) {
			raw.write(0);
			for (int x = 0; x < w; x++) {
				raw.write(argb >> 16);
				raw.write(argb >> 8);
				raw.write(argb);
			}
		}
		try (DeflaterOutputStream zip = new DeflaterOutputStream(deflated)) {
			raw.writeTo(zip);
		}
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
		chunk(out, "IDAT", deflated.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(ISO_8859_1));
		crc.update(body);
		out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
		out.writeBytes(type.getBytes(ISO_8859_1));
		out.writeBytes(body);
		out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}
}
