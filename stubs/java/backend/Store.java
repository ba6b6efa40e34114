package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the backend stand-in (see Backend): its store, loaded from the JSON data file, and the
 * answer to each request code, computed from the store and the request. What the app posts
 * (users, comments, likes, play records, uploads, crew) changes the store.
 */
final class Store {

	/** The collections of the data file and the fields each item answers with ("" when not given). */
	private static final Map<String, String[]> FIELDS = new HashMap<>();
	static {
		FIELDS.put("res", new String[] { "resid", "classcode", "classname", "title", "resname", "resdesc",
				"resdetail", "preimgurl", "preimgwh", "resurl", "zan", "playcounts", "authorid", "authorname",
				"filename", "filetype", "tag", "subindex", "showtype", "showpos", "resduration", "resps",
				"livedevid", "addtime" });
		FIELDS.put("banners", new String[] { "classcode", "summary", "title", "resid", "showtime", "imgurl" });
		FIELDS.put("classes", new String[] { "pos", "titles", "classcode" });
		FIELDS.put("tags", new String[] { "classcode", "tagindex", "classname", "tagname" });
		FIELDS.put("crew", new String[] { "resid", "resname", "authorname", "origin", "type", "birthday",
				"summary", "imgurl" });
		FIELDS.put("comments", new String[] { "id", "resid", "userid", "nickname", "time", "comment", "zan",
				"headimgurl", "flag", "state" });
		FIELDS.put("users", new String[] { "userid", "password", "usertype", "nickname", "headimgurl",
				"birthday", "sex", "province", "city", "phone" });
		FIELDS.put("ads", new String[] { "resid", "videourl", "showtime" });
		FIELDS.put("schedule", new String[] { "type", "weekday", "daytime", "name", "resurl", "zan" });
		FIELDS.put("records", new String[] { "userid", "resid", "resname", "resdes", "preimgurl" });
		FIELDS.put("uploads", new String[] { "userid", "resid", "title", "resname", "filetype", "resdetail",
				"preimgurl", "size", "resurl" });
		FIELDS.put("params", new String[] { "classcode", "name", "value" });
	}
	/** Request params that select videos by an equal value, when the request gives them. */
	private static final String[] RES_FILTERS = { "classcode", "showpos", "tag", "subindex", "authorid",
			"filetype", "resname" };
	/** The fields that the search (1033) looks in. */
	private static final String[] SEARCHED = { "title", "resname", "resdesc", "resdetail", "tag", "classname",
			"authorname" };

	private final Map<String, List<JSONObject>> collections = new HashMap<>();
	private final List<String> filterWords = new ArrayList<>();
	/** Where the answers' paths point: http://host:port. */
	private final String base;
	private final String host;

	Store(JSONObject data, String host, int httpPort) throws JSONException {
		this.host = host;
		this.base = "http://" + host + ":" + httpPort;
		for (String name : FIELDS.keySet()) {
			List<JSONObject> items = new ArrayList<>();
			JSONArray given = data.optJSONArray(name);
			for (int i = 0; given != null && i < given.length(); i++) {
				items.add(item(name, given.getJSONObject(i)));
			}
			collections.put(name, items);
		}
		JSONArray words = data.optJSONArray("filterwords");
		for (int i = 0; words != null && i < words.length(); i++) {
			filterWords.add(words.getString(i));
		}
	}

	/** The "message" of the answer to a request code. */
	synchronized JSONObject answer(String code, JSONObject p) throws JSONException {
		switch (code) {
		case "1":
			return ok().put("systime", String.valueOf(System.currentTimeMillis()));
		case "2":
			return page(select("params", p, "classcode"), p);
		case "501":
			return register(p);
		case "502": {
			JSONObject user = find("users", "userid", text(p, "userid"));
			return user != null && user.getString("password").equals(text(p, "password")) ? ok()
					: fail("wrong user or password");
		}
		case "503": {
			JSONObject user = find("users", "userid", text(p, "userid"));
			if (user == null) {
				return fail("no such user");
			}
			JSONObject shown = shown(user);
			shown.remove("password");
			if (shown.getString("nickname").isEmpty()) {
				shown.put("nickname", JSONObject.NULL); // the app reads a nickname never given as "null"
			}
			return ok().put("user", shown);
		}
		case "504":
		case "506":
			return updateUser(p);
		case "1001":
			return page(select("classes", p, "pos"), p);
		case "1003":
		case "1010":
		case "1029":
		case "1037":
		case "1041":
		case "1043":
		case "1044":
		case "1046":
			return page(select("res", p, resFilters(p, RES_FILTERS)), p);
		case "1045": {
			// Here filetype is the order: "2" lists the most played first.
			List<JSONObject> list = select("res", p, "classcode");
			if (text(p, "filetype").equals("2")) {
				list.sort((a, b) -> number(b.optString("playcounts"), 0) - number(a.optString("playcounts"), 0));
			}
			return page(list, p);
		}
		case "1005": {
			JSONObject res = find("res", "resid", text(p, "resid"));
			return res == null ? fail("no such resource") : ok().put("res", shown(res));
		}
		case "1009":
			return countUp(find("res", "resid", text(p, "resid")), "zan");
		case "1012":
			return countUp(find("res", "resid", text(p, "resid")), "playcounts");
		case "1019":
			return countUp(find("comments", "id", text(p, "id")), "zan");
		case "1011":
			return ok().put("filterworld", String.join("#", filterWords));
		case "1014":
			return page(select("comments", p, "resid"), p);
		case "1015":
			return postComment(p);
		case "1016":
			return playRecord(p);
		case "1017":
			return page(select("records", p, "userid"), p);
		case "1018":
			remove("records", p);
			return ok();
		case "1021":
			remove("uploads", p);
			return ok();
		case "1022":
			return page(select("uploads", p, "userid"), p);
		case "1032":
			return device(text(p, "devicesn"));
		case "1033":
			return search(p);
		case "1034":
		case "1035":
			return schedule(p);
		case "1036":
			return page(select("tags", p, "classcode"), p);
		case "1042":
			return page(select("crew", p, "resid"), p);
		case "2001":
			return page(select("banners", p, "classcode"), p);
		case "2002": {
			JSONObject ad = find("ads", "resid", text(p, "resid"));
			return ad == null ? fail("no ad") : ok().put("advideo", shown(ad));
		}
		default:
			return fail("unknown request code " + code);
		}
	}

	/** /serverwxm/up: a work's file (or its cover, when preimgurl or preimg is "1") for its owner's 1022 list. */
	synchronized JSONObject upload(Map<String, String> form, String path) throws JSONException {
		String owner = form.containsKey("authorid") ? form.get("authorid") : text(form, "userid");
		String resid = text(form, "resid");
		if (owner.isEmpty() || resid.isEmpty()) {
			return fail("no owner or resid");
		}
		JSONObject upload = null;
		for (JSONObject item : collections.get("uploads")) {
			if (item.getString("userid").equals(owner) && item.getString("resid").equals(resid)) {
				upload = item;
			}
		}
		if (upload == null) {
			upload = item("uploads", new JSONObject().put("userid", owner));
			collections.get("uploads").add(0, upload);
		}
		boolean cover = "1".equals(form.get("preimgurl")) || "1".equals(form.get("preimg"));
		for (Map.Entry<String, String> field : form.entrySet()) {
			if (!field.getKey().equals("userid")) {
				upload.put(field.getKey(), field.getValue());
			}
		}
		upload.put(cover ? "preimgurl" : "resurl", path);
		return ok().put("url", base + path);
	}

	/** /serverwxm/upheadimg: the user's avatar. */
	synchronized JSONObject avatar(Map<String, String> form, String path) throws JSONException {
		JSONObject user = find("users", "userid", text(form, "userid"));
		if (user == null) {
			return fail("no such user");
		}
		user.put("headimgurl", path);
		return ok().put("url", base + path);
	}

	/** A crew member posted as a form to the API address (YCSPPerformerActivity), listed by 1042. */
	synchronized JSONObject addCrew(Map<String, String> form, String path) throws JSONException {
		JSONObject member = item("crew", new JSONObject(form));
		member.put("imgurl", path);
		collections.get("crew").add(member);
		return ok();
	}

	private JSONObject register(JSONObject p) throws JSONException {
		if (text(p, "userid").isEmpty() || text(p, "password").isEmpty()) {
			return fail("no userid or password");
		}
		if (find("users", "userid", text(p, "userid")) != null) {
			return fail("user has exist");
		}
		JSONObject user = item("users", new JSONObject().put("userid", text(p, "userid"))
				.put("password", text(p, "password")).put("usertype", text(p, "usertype"))
				.put("nickname", text(p, "nickname")).put("phone", text(p, "userid")));
		collections.get("users").add(user);
		return ok();
	}

	/** 504 sets the password, 506 the profile fields that the request gives. */
	private JSONObject updateUser(JSONObject p) throws JSONException {
		JSONObject user = find("users", "userid", text(p, "userid"));
		if (user == null) {
			return fail("no such user");
		}
		for (String field : FIELDS.get("users")) {
			if (p.has(field) && !field.equals("userid")) {
				user.put(field, text(p, field));
			}
		}
		return ok();
	}

	private JSONObject postComment(JSONObject p) throws JSONException {
		if (text(p, "comment").isEmpty() || text(p, "resid").isEmpty()) {
			return fail("no comment or resid");
		}
		int id = 0;
		for (JSONObject comment : collections.get("comments")) {
			id = Math.max(id, number(comment.getString("id"), 0));
		}
		JSONObject user = find("users", "userid", text(p, "userid"));
		String nickname = user == null || user.getString("nickname").isEmpty() ? text(p, "userid")
				: user.getString("nickname");
		JSONObject comment = item("comments", new JSONObject().put("id", String.valueOf(id + 1))
				.put("resid", text(p, "resid")).put("userid", text(p, "userid")).put("nickname", nickname)
				.put("headimgurl", user == null ? "" : user.getString("headimgurl"))
				.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
				.put("comment", text(p, "comment")).put("zan", "0").put("flag", text(p, "flag")).put("state", "0"));
		collections.get("comments").add(0, comment);
		return ok().put("id", comment.getString("id"));
	}

	/** 1016: the newest play of a resource first, once per user. */
	private JSONObject playRecord(JSONObject p) throws JSONException {
		if (text(p, "userid").isEmpty() || text(p, "resid").isEmpty()) {
			return fail("no userid or resid");
		}
		remove("records", p);
		collections.get("records").add(0, item("records", new JSONObject().put("userid", text(p, "userid"))
				.put("resid", text(p, "resid")).put("resname", text(p, "resname"))
				.put("resdes", text(p, "resdes")).put("preimgurl", text(p, "preimg"))));
		return ok();
	}

	/** A camera is known when a video's livedevid names it; its stream comes from this host. */
	private JSONObject device(String sn) throws JSONException {
		for (JSONObject res : collections.get("res")) {
			JSONObject ids = res.optJSONObject("livedevid");
			for (Iterator<String> keys = ids == null ? null : ids.keys(); keys != null && keys.hasNext();) {
				if (!sn.isEmpty() && ids.getString(keys.next()).equals(sn)) {
					return ok().put("netinfo", new JSONObject().put("devicesn", sn).put("dmip", host));
				}
			}
		}
		return fail("no such device");
	}

	private JSONObject search(JSONObject p) throws JSONException {
		String key = text(p, "hotkey").toLowerCase();
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject res : collections.get("res")) {
			for (String field : SEARCHED) {
				if (res.getString(field).toLowerCase().contains(key)) {
					found.add(res);
					break;
				}
			}
		}
		return page(found, p);
	}

	/** A channel's (type) programmes on the weekday of date (yy-MM-dd); weekday 1 is Monday. */
	private JSONObject schedule(JSONObject p) throws JSONException {
		Calendar day = Calendar.getInstance();
		try {
			day.setTime(new SimpleDateFormat("yy-MM-dd").parse(text(p, "date")));
		} catch (ParseException e) {
			return fail("bad date");
		}
		String weekday = String.valueOf((day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
		List<JSONObject> programmes = new ArrayList<>();
		for (JSONObject item : select("schedule", p, "type")) {
			if (item.getString("weekday").equals(weekday)) {
				programmes.add(item);
			}
		}
		return page(programmes, p);
	}

	/** The filters among keys that the request gives; a tag that names no tag (a tab's title) selects nothing. */
	private String[] resFilters(JSONObject p, String[] keys) {
		List<String> given = new ArrayList<>();
		for (String key : keys) {
			if (!text(p, key).isEmpty() && (!key.equals("tag") || find("tags", "tagname", text(p, "tag")) != null)) {
				given.add(key);
			}
		}
		return given.toArray(new String[0]);
	}

	/** The items whose fields equal the request's params of the same names. */
	private List<JSONObject> select(String name, JSONObject p, String... keys) {
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject item : collections.get(name)) {
			boolean match = true;
			for (String key : keys) {
				match &= item.optString(key).equals(text(p, key));
			}
			if (match) {
				found.add(item);
			}
		}
		return found;
	}

	private void remove(String name, JSONObject p) {
		collections.get(name).removeAll(select(name, p, "userid", "resid"));
	}

	private JSONObject find(String name, String key, String value) {
		for (JSONObject item : collections.get(name)) {
			if (item.optString(key).equals(value)) {
				return item;
			}
		}
		return null;
	}

	private JSONObject countUp(JSONObject item, String field) throws JSONException {
		if (item == null) {
			return fail("no such item");
		}
		item.put(field, String.valueOf(number(item.getString(field), 0) + 1));
		return ok().put(field, item.getString(field));
	}

	/** The page that offset and rows choose (all when rows is not given); an empty page is "nodata". */
	private JSONObject page(List<JSONObject> items, JSONObject p) throws JSONException {
		int offset = Math.max(0, number(text(p, "offset"), 0));
		int rows = number(text(p, "rows"), items.size());
		JSONArray list = new JSONArray();
		for (int i = offset; i < items.size() && i < offset + rows; i++) {
			list.put(shown(items.get(i)));
		}
		return list.length() == 0 ? fail("nodata") : ok().put("list", list);
	}

	/** A copy to answer with: paths on this backend ("/...") become full addresses. */
	private JSONObject shown(JSONObject item) throws JSONException {
		JSONObject copy = new JSONObject(item.toString());
		for (Iterator<String> keys = item.keys(); keys.hasNext();) {
			String key = keys.next();
			if (item.get(key) instanceof String && item.getString(key).startsWith("/")) {
				copy.put(key, base + item.getString(key));
			}
		}
		return copy;
	}

	private static JSONObject item(String name, JSONObject given) throws JSONException {
		for (String field : FIELDS.get(name)) {
			if (!given.has(field)) {
				given.put(field, "");
			}
		}
		return given;
	}

	private static String text(JSONObject p, String key) {
		return p.optString(key, "").trim();
	}

	private static String text(Map<String, String> form, String key) {
		return form.containsKey(key) ? form.get(key) : "";
	}

	private static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	static JSONObject ok() throws JSONException {
		return new JSONObject().put("result", "success");
	}

	static JSONObject fail(String why) throws JSONException {
		return new JSONObject().put("result", why);
	}
}
