/*
 * Serves the app's HTTP API from a single JDK HttpServer. start loads every data table into lists
 * of column-name maps and routes all paths to handle. handle sends files under img, hd and release
 * directly through sendFile. For any other path it merges the URL and body parameters, then calls
 * answer while holding the class lock. That lock is what keeps the in-memory lists consistent,
 * since the account and question handlers add to and edit them. answer dispatches by exact path to
 * builders that pick rows with find, need and select and render them with obj, info and array. A
 * Failure thrown anywhere below handle becomes an error reply, and any other runtime exception
 * becomes a 500.
 */
package server;

/*
 * Stand-in replacement for the app's backend (http://www.api-server.example/, and
 * http://app.check-server.example/ for the version check), which can't be had here. Plain JDK,
 * one file: run it with `java stubs/server/ApiServer.java` from the project root, or call
 * ApiServer.start() in-process (tests). It listens on port 80 of the address that the hosts file
 * (stubs/hosts, given to the JVM as -Djdk.net.hosts.file) gives both names, else on 127.0.0.1.
 *
 * It answers from the data in stubs/server/data (relative to the working directory; UTF-8,
 * tab-separated, one header line, '#' comments) and from what clients sent before:
 *   catalogue    sjpp, sjpp/kwwd.php, kwjg.php, kwcp.php, kwpj.php, kwrm.php, kwjg_ck.php,
 *                kwinfo.php       <- brands.txt, series.txt, variants.txt
 *   promotions   sjpp/kwhd.php    <- promotions.txt; their pages are files in hd/
 *   accounts     sjpp/reg.php, login.php, mebmer.php                  <- accounts.txt
 *   questions    sjpp/sjwd.php, mywdinfo.php, mywd.php, qusin.php, ansin.php, besta.php,
 *                kwts.php (complaints)        <- questions.txt, answers.txt
 *   version      kwjson.php: newest release/buycarforprice-<version>.apk (read per request)
 *   files        /img/<name>, /hd/<name>, /release/<name> (Range requests honoured)
 * Accounts, questions, answers and complaints are seeded from the data and then kept in memory
 * only; new ids go on from the largest id in the data.
 * Parameters come from the URL and from a url-encoded POST body, both GBK; replies are JSON in
 * GBK. Every "info" array ends with one extra {} (the app's parsers skip the last entry). A path
 * or id it does not know, or a request missing what it needs, gets an error status with the
 * ErrorCode and ErrorMessage headers.
 */

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
	private static final Charset GBK = Charset.forName("GBK");
	private static final File DATA = new File("stubs/server/data");
	/**
	 * Prefix of the download url that version returns; "release/" and the file name are appended
	 * to it.
	 */
	private static final String BASE = "http://www.api-server.example/";
	/** Bounds in 万元 of the app's price ranges (R.array.prices): range P is [BOUNDS[P], BOUNDS[P+1]). */
	private static final double[] BOUNDS = {0, 5, 8, 10, 15, 20, 25, 35, Double.MAX_VALUE};
	/** The app sends car class C (0..8, as in ModelActivity) as cckjb = CLASS_BASE + C. */
	private static final int CLASS_BASE = 365;
	/**
	 * Matches a release file name and captures its dotted numeric version:
	 * buycarforprice-1.10.2.apk gives 1.10.2. Other names in release/ are ignored by version.
	 */
	private static final Pattern RELEASE = Pattern.compile("buycarforprice-(\\d+(?:\\.\\d+)*)\\.apk");
	/**
	 * Matches a single byte range where either side may be empty (suffix or open-ended form). A
	 * list of several ranges does not match and gets 416.
	 */
	private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

	/**
	 * Set only after a successful bind; null means not started or port taken, which both start and
	 * main test.
	 */
	private static HttpServer server;
	/**
	 * Filled by start. The catalogue and promotion tables are only read after loading.
	 */
	private static List<Map<String, String>> brands, series, variants, promotions;
	/**
	 * Seeded by start, then grown or edited by the account and question handlers. Their id columns
	 * must parse as integers for nextId.
	 */
	private static List<Map<String, String>> accounts, questions, answers;
	/**
	 * Not seeded from a file, so its ids start at 1 on every run.
	 */
	private static final List<Map<String, String>> complaints = new ArrayList<Map<String, String>>();

	/** A request that can't be answered: sent as this HTTP status with ErrorCode/ErrorMessage. */
	static class Failure extends RuntimeException {
		/**
		 * HTTP status of the reply, also sent as the ErrorCode header.
		 */
		final int status;

		Failure(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	/**
	 * Loads the data and starts serving, once per JVM; later calls return at once. If port 80 is
	 * already taken it says so and returns, leaving the requests to whoever holds the port.
	 */
	public static synchronized void start() throws IOException {
		// server is set only on success, so a call after a bind failure loads the data again and
		// retries the bind.
		if (server != null)
			return;
		// All tables are read before binding, so a missing or unreadable data file throws
		// IOException out of start and nothing is served.
		brands = read("brands.txt");
		series = read("series.txt");
		variants = read("variants.txt");
		promotions = read("promotions.txt");
		accounts = read("accounts.txt");
		questions = read("questions.txt");
		answers = read("answers.txt");
		HttpServer s;
		try {
			// Binds port 80 with a backlog of 50 pending connections.
			s = HttpServer.create(new InetSocketAddress(address(), 80), 50);
		} catch (BindException e) {
			System.err.println("ApiServer: 127.0.0.1:80 is in use; not started (" + e.getMessage() + ")");
			return;
		}
		// One context covers every path; handle and answer do all the routing.
		s.createContext("/", ApiServer::handle);
		// Eight daemon workers, so they never keep the JVM alive by themselves. Up to eight
		// exchanges run at once, but answer is still serialized by the class lock.
		s.setExecutor(Executors.newFixedThreadPool(8, r -> {
			Thread t = new Thread(r, "ApiServer");
			t.setDaemon(true);
			return t;
		}));
		s.start();
		server = s;
	}

	/** The address the hosts file gives the server's name, else this machine's loopback. */
	private static InetAddress address() {
		try {
			// Resolved through the JVM's hosts file when one is configured; if the name does not
			// resolve, the server falls back to loopback.
			return InetAddress.getByName("www.api-server.example");
		} catch (IOException e) {
			return InetAddress.getLoopbackAddress();
		}
	}

	public static void main(String[] args) throws IOException {
		start();
		// start returns without setting server when the port is taken, so the process exits with
		// status 1.
		if (server == null)
			System.exit(1);
		System.out.println("ApiServer: listening on 127.0.0.1:80, data in " + DATA.getAbsolutePath());
	}

	/** Rows of a data file as column name -> value maps. */
	private static List<Map<String, String>> read(String name) throws IOException {
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		String[] head = null;
		// Blank lines and lines starting with # are skipped wherever they appear; the first
		// remaining line becomes the header.
		for (String line : Files.readAllLines(new File(DATA, name).toPath(), StandardCharsets.UTF_8)) {
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			// Limit -1 keeps trailing empty cells, so a row that ends in tabs still lines up with
			// the header.
			String[] cells = line.split("\t", -1);
			if (head == null) {
				head = cells;
				continue;
			}
			Map<String, String> row = new LinkedHashMap<String, String>();
			// Missing trailing cells become "" and cells beyond the header are dropped. For
			// example, header id,name and row "7" give {id=7, name=}.
			for (int i = 0; i < head.length; i++)
				row.put(head[i], i < cells.length ? cells[i] : "");
			rows.add(row);
		}
		return rows;
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			// Splitting /img/a.png gives ["", "img", "a.png"], so length 3 means exactly one name
			// under one of the three folders. Deeper paths fall through to answer and get 404.
			String[] parts = ex.getRequestURI().getPath().split("/");
			if (parts.length == 3 && parts[1].matches("img|hd|release")) {
				sendFile(ex, new File(new File(DATA, parts[1]), parts[2]));
				return;
			}
			// Reads the whole body, which happens before taking the lock so that slow uploads
			// don't hold it.
			Map<String, String> p = params(ex);
			String body;
			// The handlers read and change the shared lists without other synchronization, so
			// every answer runs under this one lock.
			synchronized (ApiServer.class) {
				body = answer(ex.getRequestURI().getPath(), p);
			}
			// The body is encoded first so that the Content-Length sent equals the number of bytes
			// written.
			byte[] bytes = body.getBytes(GBK);
			ex.getResponseHeaders().set("Content-Type", "text/html;charset=GBK");
			ex.sendResponseHeaders(200, bytes.length);
			ex.getResponseBody().write(bytes);
		} catch (Failure f) {
			fail(ex, f.status, f.getMessage());
		} catch (RuntimeException e) {
			// Anything else, such as a NumberFormatException from a data cell or from a malformed
			// escape in a parameter, is printed and sent as 500 with its text.
			e.printStackTrace();
			fail(ex, 500, "server error: " + e);
		} finally {
			// Ends the exchange on every path, including HEAD and error replies.
			ex.close();
		}
	}

	private static void fail(HttpExchange ex, int status, String message) throws IOException {
		// The same GBK bytes give the body length and, read back as ISO-8859-1, the header value.
		byte[] bytes = message.getBytes(GBK);
		Headers h = ex.getResponseHeaders();
		h.set("Content-Type", "text/html;charset=GBK");
		h.set("ErrorCode", String.valueOf(status));
		// HttpAgent takes the header's characters as ISO-8859-1 bytes and decodes them as GBK.
		h.set("ErrorMessage", new String(bytes, StandardCharsets.ISO_8859_1));
		// The message also goes out as the body, under the status the caller chose.
		ex.sendResponseHeaders(status, bytes.length);
		ex.getResponseBody().write(bytes);
	}

	/** URL query and url-encoded body parameters, decoded as GBK. A key without '=' gets "". */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		// The query is parsed first, so a body parameter overwrites a query parameter of the same
		// name.
		parseForm(ex.getRequestURI().getRawQuery(), p);
		// ISO-8859-1 maps each byte to one char, so percent escapes survive unchanged until
		// parseForm decodes them as GBK.
		parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), p);
		return p;
	}

	private static void parseForm(String form, Map<String, String> p) {
		if (form == null)
			return;
		// Empty pairs, as in "a=1&&b=2" or after a trailing &, are skipped.
		for (String pair : form.split("&")) {
			if (pair.isEmpty())
				continue;
			// Only the first '=' splits a pair, so "a=b=c" gives key a and value "b=c".
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			// URLDecoder also turns + into a space. A malformed % escape throws
			// IllegalArgumentException, which handle turns into 500.
			p.put(URLDecoder.decode(key, GBK), URLDecoder.decode(value, GBK));
		}
	}

	private static void sendFile(HttpExchange ex, File f) throws IOException {
		if (!f.isFile())
			throw new Failure(404, "no such file: " + f.getName());
		Headers h = ex.getResponseHeaders();
		// Without a Range header the whole file is sent, from 0 to length-1. For an empty file to
		// is -1 and count is 0.
		long length = f.length(), from = 0, to = length - 1;
		int status = 200;
		String range = ex.getRequestHeaders().getFirst("Range");
		if (range != null) {
			Matcher m = RANGE.matcher(range.trim());
			// "bytes=-", a list of ranges or any other form the pattern rejects gets 416.
			if (!m.matches() || m.group(1).isEmpty() && m.group(2).isEmpty())
				throw new Failure(416, "bad range: " + range);
			if (m.group(1).isEmpty()) {
				// Suffix form: bytes=-500 on a 1200-byte file gives 700 to 1199. A suffix longer
				// than the file starts at 0.
				from = Math.max(0, length - Long.parseLong(m.group(2)));
			} else {
				from = Long.parseLong(m.group(1));
				// An end past the file is clipped: bytes=100-5000 on 1200 bytes gives 100 to 1199.
				// An open end keeps to at length-1.
				if (!m.group(2).isEmpty())
					to = Math.min(to, Long.parseLong(m.group(2)));
			}
			if (from > to) {
				h.set("Content-Range", "bytes */" + length);
				throw new Failure(416, "range not satisfiable: " + range);
			}
			status = 206;
			h.set("Content-Range", "bytes " + from + "-" + to + "/" + length);
		}
		String name = f.getName();
		// The type goes by extension only: .png and .html get their own types, and every other
		// file is sent as an APK.
		h.set("Content-Type", name.endsWith(".png") ? "image/png" : name.endsWith(".html")
				? "text/html;charset=UTF-8" : "application/vnd.android.package-archive");
		h.set("Accept-Ranges", "bytes");
		// The range is inclusive, so 700 to 1199 is 500 bytes.
		long count = to - from + 1;
		// HEAD gets the same status and headers. The length is set by hand because -1 tells
		// HttpServer that no body follows.
		if ("HEAD".equals(ex.getRequestMethod())) {
			h.set("Content-Length", String.valueOf(count));
			ex.sendResponseHeaders(status, -1);
			return;
		}
		// HttpServer reads 0 as chunked and -1 as no body, so an empty file without Range is sent
		// with -1.
		ex.sendResponseHeaders(status, count == 0 ? -1 : count);
		OutputStream out = ex.getResponseBody();
		try (RandomAccessFile file = new RandomAccessFile(f, "r")) {
			file.seek(from);
			byte[] buf = new byte[8192];
			int n;
			// Copies at most count bytes in 8 KiB steps. The loop stops early if the read hits end
			// of file.
			while (count > 0 && (n = file.read(buf, 0, (int) Math.min(buf.length, count))) > 0) {
				out.write(buf, 0, n);
				count -= n;
			}
		}
	}

	private static String answer(String path, Map<String, String> p) {
		// Paths must match exactly; apart from /sjpp/ a trailing slash or other variant falls to
		// the default 404.
		switch (path) {
		case "/sjpp":
		case "/sjpp/":
			return allBrands();
		case "/sjpp/kwwd.php":
			// Without pid the reply is the same brand list as /sjpp.
			return p.containsKey("pid") ? seriesOfBrand(need(brands, "id", p.get("pid"))) : allBrands();
		case "/sjpp/kwjg.php": {
			// jgsx picks a range index. BOUNDS has nine entries, so the ranges are 0..7 and range
			// P is BOUNDS[P] up to BOUNDS[P+1].
			int price = number(p, "jgsx", 0, BOUNDS.length - 2);
			// With a brand id the reply lists that brand's series in the range; without one it
			// lists the brands that have any such series.
			if (p.containsKey("id"))
				return heads(select(need(brands, "id", p.get("id")), price, -1, false));
			return brandsWith(price, -1);
		}
		case "/sjpp/kwcp.php": {
			// cckjb 365..373 becomes class 0..8, so 367 gives class 2. Any value outside that span
			// gets 404 from number.
			int cls = number(p, "cckjb", CLASS_BASE, CLASS_BASE + 8) - CLASS_BASE;
			if (p.containsKey("ppid"))
				return heads(select(need(brands, "id", p.get("ppid")), -1, cls, false));
			return brandsWith(-1, cls);
		}
		case "/sjpp/kwpj.php": {
			int price = number(p, "jgsx", 0, BOUNDS.length - 2);
			// The reply only says whether the brand has a series in that price range. A missing id
			// is null, which need reports as an unknown id.
			boolean any = !select(need(brands, "id", p.get("id")), price, -1, false).isEmpty();
			return info(List.of(obj("isset", any ? "1" : "0")));
		}
		case "/sjpp/kwrm.php":
			// Hot series of every brand, with no price or class filter.
			return heads(select(null, -1, -1, true));
		case "/sjpp/kwjg_ck.php":
			return seriesDetail(need(series, "id", p.get("id")));
		case "/sjpp/kwinfo.php": {
			// The variant's columns go out under the app's keys: year becomes titlen, price
			// becomes prices and type becomes titlej.
			Map<String, String> v = need(variants, "aid", p.get("aid"));
			return info(List.of(obj("subject", v.get("subject"), "thumb", v.get("thumb"),
					"displacement", v.get("displacement"), "titlen", v.get("year"),
					"prices", v.get("price"), "titlej", v.get("type"))));
		}
		case "/sjpp/kwhd.php": {
			List<String> items = new ArrayList<String>();
			// Promotions go out in file order with their columns unchanged.
			for (Map<String, String> h : promotions)
				items.add(obj("title", h.get("title"), "date", h.get("date"), "imgurl", h.get("imgurl"),
						"url", h.get("url")));
			return info(items);
		}
		case "/sjpp/reg.php":
			return register(p);
		case "/sjpp/login.php": {
			Map<String, String> a = find(accounts, "mname", p.get("mname"));
			// A null or empty password never matches, even against an account stored with an empty
			// password like those created through openid.
			boolean ok = a != null && !empty(p.get("password")) && p.get("password").equals(a.get("password"));
			return account(ok ? "1" : "0", ok ? a : null, p.get("mname"));
		}
		case "/sjpp/mebmer.php":
			return profile(p);
		case "/sjpp/sjwd.php":
			// isa 0 lists unsolved questions up to page gdp. The upper bound keeps gdp * 20 within
			// int range.
			if ("0".equals(p.get("isa")))
				return unsolved(number(p, "gdp", 1, Integer.MAX_VALUE / 20));
			if ("1".equals(p.get("isa")))
				return questionDetail(need(questions, "aid", p.get("aid")));
			// A missing isa, or any value other than 0 or 1, gets 400.
			throw new Failure(400, "isa must be 0 or 1");
		case "/sjpp/mywdinfo.php":
			return questionDetail(need(questions, "aid", p.get("aid")));
		case "/sjpp/mywd.php":
			// mid must name a known account, else 404.
			return myQuestions(need(accounts, "mid", p.get("mid")));
		case "/sjpp/qusin.php":
			return ask(p);
		case "/sjpp/kwts.php":
			return complain(p);
		case "/sjpp/ansin.php":
			return reply(p);
		case "/sjpp/besta.php": {
			Map<String, String> a = need(answers, "cid", p.get("cid"));
			// Stores the answer's cid as the question's best. From then on the question has a best
			// other than "0", so unsolved leaves it out. An unknown cid, or an answer whose
			// question is gone, gets 404.
			need(questions, "aid", a.get("aid")).put("best", a.get("cid"));
			return obj("isqus", "1");
		}
		case "/kwjson.php":
			return version();
		default:
			throw new Failure(404, "no such path: " + path);
		}
	}

	// ---- catalogue ----

	private static String allBrands() {
		List<String> items = new ArrayList<String>();
		// Brand columns letter and logo go out as nameSpell and imgurl.
		for (Map<String, String> b : brands)
			items.add(obj("id", b.get("id"), "name", b.get("name"), "nameSpell", b.get("letter"),
					"imgurl", b.get("logo")));
		return info(items);
	}

	/** Brands with at least one series in price range price and class cls (-1: any). */
	private static String brandsWith(int price, int cls) {
		List<String> items = new ArrayList<String>();
		// Same brand data as allBrands but under the keys title, letter and logo, and only for
		// brands with at least one matching series.
		for (Map<String, String> b : brands)
			if (!select(b, price, cls, false).isEmpty())
				items.add(obj("id", b.get("id"), "title", b.get("name"), "letter", b.get("letter"),
						"logo", b.get("logo")));
		return info(items);
	}

	/** Series of brand b (null: any brand), in price range price and class cls (-1: any), only hot ones if hot. */
	private static List<Map<String, String>> select(Map<String, String> b, int price, int cls, boolean hot) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> s : series) {
			double[] r = priceRange(s);
			// The price test checks overlap. A series whose variants span r0..r1 counts for range
			// P when r0 < BOUNDS[P+1] and r1 >= BOUNDS[P]. So 8.98..12.98 matches range 2 (8-10)
			// and range 3 (10-15) but not range 1 (5-8). A series without variants has r1 0 and
			// never matches a price. class is compared as text, so it must be written as the plain
			// digits, e.g. "2".
			if ((b == null || s.get("brand").equals(b.get("id")))
					&& (price < 0 || r[1] > 0 && r[0] < BOUNDS[price + 1] && r[1] >= BOUNDS[price])
					&& (cls < 0 || s.get("class").equals(String.valueOf(cls)))
					&& (!hot || "1".equals(s.get("hot"))))
				out.add(s);
		}
		return out;
	}

	/** Series as the app's HeadParser reads them: id is the series, name its brand. */
	private static String heads(List<Map<String, String>> list) {
		List<String> items = new ArrayList<String>();
		// Every series' brand id must exist in brands; otherwise find gives null here and the
		// request ends in 500.
		for (Map<String, String> s : list)
			items.add(obj("id", s.get("id"), "name", find(brands, "id", s.get("brand")).get("name"),
					"imgurl", s.get("thumb"), "alias_name", s.get("name"), "dealer_price", dealerPrice(s)));
		return info(items);
	}

	/** Series as MotorcycleParser reads them: id and name are the brand's, alias_id and alias_name the series'. */
	private static String seriesOfBrand(Map<String, String> b) {
		List<String> items = new ArrayList<String>();
		// Lists all of the brand's series, whatever their price or class.
		for (Map<String, String> s : select(b, -1, -1, false))
			items.add(obj("id", b.get("id"), "dealer_price", dealerPrice(s), "name", b.get("name"),
					"alias_id", s.get("id"), "alias_name", s.get("name"), "imgurl", s.get("thumb")));
		return info(items);
	}

	private static String seriesDetail(Map<String, String> s) {
		// nian is the year column with 款 appended, so 2015 gives 2015款.
		String sub = obj("title", s.get("name"), "dealer_price", dealerPrice(s), "thumb", s.get("thumb"),
				"nian", s.get("year") + "款");
		List<String> items = new ArrayList<String>();
		for (Map<String, String> v : variantsOf(s))
			items.add(obj("aid", v.get("aid"), "prices", v.get("price"), "subject", v.get("subject")));
		// Variants go into info cheapest first, ending with array's extra {}; sub is a plain
		// object without it.
		return "{\"sub\":" + sub + ",\"info\":" + array(items) + "}";
	}

	/** Variants of a series, cheapest first. */
	private static List<Map<String, String>> variantsOf(Map<String, String> s) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> v : variants)
			if (v.get("series").equals(s.get("id")))
				out.add(v);
		// Sorting by parsed price puts 10.5 after 9.8, although it would sort first as text. A
		// price that does not parse throws.
		out.sort(Comparator.comparingDouble(v -> Double.parseDouble(v.get("price"))));
		return out;
	}

	/** Lowest and highest variant price in 万元; {0, 0} for a series without variants. */
	private static double[] priceRange(Map<String, String> s) {
		List<Map<String, String>> vs = variantsOf(s);
		if (vs.isEmpty())
			return new double[] {0, 0};
		// After variantsOf's sort, the first and last variants hold the lowest and highest prices.
		return new double[] {Double.parseDouble(vs.get(0).get("price")),
				Double.parseDouble(vs.get(vs.size() - 1).get("price"))};
	}

	/** "8.98万-12.98万"; "0万-0万" (the app's "no quote") for a series without variants. */
	private static String dealerPrice(Map<String, String> s) {
		List<Map<String, String>> vs = variantsOf(s);
		if (vs.isEmpty())
			return "0万-0万";
		// Prices are copied as written in the data, so 8.98 and 12.98 give "8.98万-12.98万".
		return vs.get(0).get("price") + "万-" + vs.get(vs.size() - 1).get("price") + "万";
	}

	// ---- accounts ----

	/**
	 * reg.php: openid finds or creates the account linked to it (isreg "0"); mname + password
	 * registers a new account (isreg "1", or "0" when the name is taken).
	 */
	private static String register(Map<String, String> p) {
		String openid = p.get("openid");
		// When a request carries both openid and mname, the openid path is taken.
		if (!empty(openid)) {
			Map<String, String> a = find(accounts, "openid", openid);
			if (a == null) {
				// The name is 用户 plus the next mid; if that name is taken, _2, _3 and so on are
				// tried, e.g. 用户12 then 用户12_2. newAccount computes the same mid, since nothing is
				// added in between.
				String mid = nextId(accounts, "mid"), mname = "用户" + mid;
				for (int n = 2; find(accounts, "mname", mname) != null; n++)
					mname = "用户" + mid + "_" + n;
				// The account gets an empty password, which login.php never accepts.
				a = newAccount(mname, "");
				a.put("openid", openid);
			}
			// isreg is "0" for both a found and a newly created openid account; the reply carries
			// the account's mid and password.
			return account("0", a, null);
		}
		String mname = p.get("mname"), password = p.get("password");
		if (empty(mname) || empty(password))
			throw new Failure(400, "reg.php needs mname and password, or openid");
		// A taken name gives isreg "0" and creates nothing.
		if (find(accounts, "mname", mname) != null)
			return account("0", null, mname);
		return account("1", newAccount(mname, password), null);
	}

	private static Map<String, String> newAccount(String mname, String password) {
		Map<String, String> a = new LinkedHashMap<String, String>();
		// Copies the column set of the first seeded account so every row has the same keys.
		// accounts.txt must therefore hold at least one row.
		for (String key : accounts.get(0).keySet())
			a.put(key, "");
		// The new account gets an id one above the largest mid so far.
		a.put("mid", nextId(accounts, "mid"));
		a.put("mname", mname);
		a.put("password", password);
		accounts.add(a);
		return a;
	}

	/** The reply of reg.php and login.php; without an account it echoes mname with empty mid and password. */
	private static String account(String isreg, Map<String, String> a, String mname) {
		return obj("isreg", isreg, "mname", a == null ? mname : a.get("mname"), "mid", a == null ? "" : a.get("mid"),
				"password", a == null ? "" : a.get("password"));
	}

	private static String profile(Map<String, String> p) {
		Map<String, String> a = need(accounts, "mid", p.get("mid"));
		// A missing password parameter is null and always fails. An account with an empty password
		// accepts an empty one.
		if (!a.get("password").equals(p.get("password")))
			throw new Failure(403, "wrong password for mid " + a.get("mid"));
		return obj("mname", a.get("mname"), "birthday", a.get("birthday"), "qq", a.get("qq"), "sex", a.get("sex"),
				"profession", a.get("profession"), "education", a.get("education"), "phone", a.get("phone"),
				"diqu", a.get("diqu"));
	}

	// ---- questions, answers, complaints ----

	/** Unsolved questions (no best answer), newest first: the first 20 * page of them. */
	private static String unsolved(int page) {
		List<String> items = new ArrayList<String>();
		for (Map<String, String> q : newestFirst(questions)) {
			// The loop stops once the list holds page * 20 items, so page 2 returns up to 40: the
			// first two pages together.
			if (items.size() == page * 20)
				break;
			// Only questions whose best is "0" are listed.
			if ("0".equals(q.get("best")))
				items.add(obj("aid", q.get("aid"), "subject", q.get("subject"), "qcreatedate", q.get("createdate"),
						"qname", nameOf(q.get("mid"))));
		}
		return info(items);
	}

	/** A question with its answers, oldest answer first; each view counts as a click. */
	private static String questionDetail(Map<String, String> q) {
		// The count is raised before qclicks reads it, so the reply includes this view. clicks
		// must parse as an int.
		q.put("clicks", String.valueOf(Integer.parseInt(q.get("clicks")) + 1));
		String sub = obj("answercid", q.get("best"), "qclicks", q.get("clicks"), "qname", nameOf(q.get("mid")),
				"qsubject", q.get("subject"), "qcreatedate", q.get("createdate"), "question", q.get("content"),
				"qmid", q.get("mid"));
		List<String> items = new ArrayList<String>();
		// Answers appear in the order of the answers list: file order, then new ones as they were
		// added.
		for (Map<String, String> a : answers)
			if (a.get("aid").equals(q.get("aid")))
				items.add(obj("aid", a.get("aid"), "cid", a.get("cid"), "content", a.get("content"),
						"mname", nameOf(a.get("mid")), "createdate", a.get("createdate"),
						"isanswer", a.get("cid").equals(q.get("best")) ? "1" : "0"));
		return "{\"sub\":" + sub + ",\"info\":" + array(items) + "}";
	}

	private static String myQuestions(Map<String, String> member) {
		List<String> items = new ArrayList<String>();
		for (Map<String, String> q : newestFirst(questions))
			if (q.get("mid").equals(member.get("mid")))
				items.add(obj("aid", q.get("aid"), "subject", q.get("subject"), "initdate", q.get("createdate"),
						"mname", member.get("mname")));
		return info(items);
	}

	/** qusin.php: a known member asks; isqus "1", or "0" for an unknown mid or an empty subject. */
	private static String ask(Map<String, String> p) {
		Map<String, String> member = find(accounts, "mid", p.get("mid"));
		if (member == null || empty(p.get("subject")))
			return obj("isqus", "0");
		Map<String, String> q = new LinkedHashMap<String, String>();
		// aid goes on from the largest one so far, e.g. 41 after 40, even when lower ids are
		// missing.
		q.put("aid", nextId(questions, "aid"));
		q.put("mid", member.get("mid"));
		q.put("subject", p.get("subject"));
		q.put("content", text(p.get("content")));
		q.put("createdate", now());
		q.put("clicks", "0");
		q.put("ccid1", text(p.get("ccid1")));
		// best "0" makes the new question appear in the unsolved list.
		q.put("best", "0");
		questions.add(q);
		return obj("isqus", "1");
	}

	/** kwts.php: a known member files a complaint (kept in memory and logged); isqus "1" or "0". */
	private static String complain(Map<String, String> p) {
		Map<String, String> member = find(accounts, "mid", p.get("mid"));
		if (member == null || empty(p.get("title")))
			return obj("isqus", "0");
		Map<String, String> c = new LinkedHashMap<String, String>();
		// The id is one above the count kept in this run.
		c.put("id", String.valueOf(complaints.size() + 1));
		c.put("mid", member.get("mid"));
		c.put("title", p.get("title"));
		c.put("content", text(p.get("content")));
		c.put("ccid", text(p.get("ccid")));
		c.put("createdate", now());
		complaints.add(c);
		// Printed to stdout; complaints are never sent back by any path.
		System.out.println("ApiServer: complaint " + c);
		return obj("isqus", "1");
	}

	/** ansin.php: a known member answers question aid; isans "0" for an unknown mid or empty content. */
	private static String reply(Map<String, String> p) {
		// The question is checked first, so an unknown aid gets 404 even when the mid is also
		// unknown.
		Map<String, String> q = need(questions, "aid", p.get("aid"));
		Map<String, String> member = find(accounts, "mid", p.get("mid"));
		// On a refusal the reply keeps the same keys, with empty values.
		if (member == null || empty(p.get("content")))
			return obj("isans", "0", "content", "", "mname", "", "createdate", "");
		Map<String, String> a = new LinkedHashMap<String, String>();
		a.put("cid", nextId(answers, "cid"));
		a.put("aid", q.get("aid"));
		a.put("mid", member.get("mid"));
		a.put("content", p.get("content"));
		a.put("createdate", now());
		answers.add(a);
		return obj("isans", "1", "content", a.get("content"), "mname", member.get("mname"),
				"createdate", a.get("createdate"));
	}

	private static List<Map<String, String>> newestFirst(List<Map<String, String>> list) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>(list);
		// Sorts by createdate and then aid, both ascending, and reverses the whole order. The
		// result is newest first, and within the same second the higher aid comes first. Works on
		// a copy, so questions keeps its order.
		out.sort(Comparator.comparingLong((Map<String, String> q) -> Long.parseLong(q.get("createdate")))
				.thenComparingInt(q -> Integer.parseInt(q.get("aid"))).reversed());
		return out;
	}

	private static String nameOf(String mid) {
		Map<String, String> a = find(accounts, "mid", mid);
		// An unknown mid gives an empty name rather than an error.
		return a == null ? "" : a.get("mname");
	}

	// ---- version ----

	/** The newest release file in data/release, by numeric comparison of its version. */
	private static String version() {
		String best = null, bestName = null;
		// list() gives null when release/ is missing or unreadable; that case ends in 404.
		String[] names = new File(DATA, "release").list();
		for (String name : names == null ? new String[0] : names) {
			Matcher m = RELEASE.matcher(name);
			// Versions are compared as numbers, so 1.10 beats 1.9. On equal versions such as 1.0
			// and 1.0.0, the one listed first stays.
			if (m.matches() && (best == null || compareVersions(m.group(1), best) > 0)) {
				best = m.group(1);
				bestName = name;
			}
		}
		if (best == null)
			throw new Failure(404, "no release");
		return obj("versionname", best, "url", BASE + "release/" + bestName);
	}

	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			// Missing parts count as 0, so 1.2 equals 1.2.0. Comparing 1.2 with 1.10 compares 2
			// with 10 and gives -1.
			long u = i < x.length ? Long.parseLong(x[i]) : 0, v = i < y.length ? Long.parseLong(y[i]) : 0;
			if (u != v)
				return Long.compare(u, v);
		}
		return 0;
	}

	// ---- helpers ----

	private static Map<String, String> find(List<Map<String, String>> rows, String key, String value) {
		// Returns the first match in list order; a null value never matches. Every row must have
		// the key column, or r.get(key) is null and this throws.
		for (Map<String, String> r : rows)
			if (r.get(key).equals(value))
				return r;
		return null;
	}

	private static Map<String, String> need(List<Map<String, String>> rows, String key, String value) {
		Map<String, String> r = find(rows, key, value);
		// The 404 message names both the key and the value sought, including null.
		if (r == null)
			throw new Failure(404, "unknown " + key + ": " + value);
		return r;
	}

	private static String nextId(List<Map<String, String>> rows, String key) {
		int max = 0;
		// An empty list gives 1. The maximum is recomputed on each call, and rows are only ever
		// added, so ids are never reused.
		for (Map<String, String> r : rows)
			max = Math.max(max, Integer.parseInt(r.get(key)));
		return String.valueOf(max + 1);
	}

	/** Integer parameter key, which must lie in min..max. */
	private static int number(Map<String, String> p, String key, int min, int max) {
		int n;
		try {
			// A missing key gives parseInt(null), which also throws NumberFormatException and so
			// also gets 400.
			n = Integer.parseInt(p.get(key));
		} catch (NumberFormatException e) {
			throw new Failure(400, "missing or bad " + key + ": " + p.get(key));
		}
		// A well-formed number outside min..max gets 404 rather than 400.
		if (n < min || n > max)
			throw new Failure(404, "unknown " + key + ": " + n);
		return n;
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	private static String now() {
		// Whole seconds since the epoch, the unit that newestFirst parses from createdate.
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/** {"info": [items..., {}]}: the extra last entry is the one the app's parsers skip. */
	private static String info(List<String> items) {
		return "{\"info\":" + array(items) + "}";
	}

	private static String array(List<String> items) {
		// An empty list gives [{}]; otherwise the items are followed by ",{}", as in [a,b,{}].
		return "[" + String.join(",", items) + (items.isEmpty() ? "" : ",") + "{}]";
	}

	/** A JSON object of string values from key, value pairs. */
	private static String obj(String... pairs) {
		StringBuilder b = new StringBuilder("{");
		// pairs must alternate key and value; an odd count throws on the last key. null values
		// become "".
		for (int i = 0; i < pairs.length; i += 2)
			b.append(i == 0 ? "" : ",").append(quote(pairs[i])).append(':').append(quote(pairs[i + 1]));
		return b.append('}').toString();
	}

	/** A JSON string; characters that GBK can't carry are written as \\uXXXX. */
	private static String quote(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : text(s).toCharArray()) {
			if (c == '"' || c == '\\')
				b.append('\\').append(c);
			else if (c == '\n')
				b.append("\\n");
			else if (c == '\r')
				b.append("\\r");
			else if (c == '\t')
				b.append("\\t");
			else if (c < 0x20 || c >= 0x80 && !GBK.newEncoder().canEncode(c))
				b.append(String.format("\\u%04x", (int) c));
			else
				b.append(c);
		}
		return b.append('"').toString();
	}
}
