/*
 * Part of the stand-in for the app's backend (see BackendServer): what the lesson, course and
 * contest endpoints share. Rows are JSON objects kept in lists; members are named by the server's
 * member ids.
 */
package backend.server;

import backend.server.BackendServer.Call;
import backend.server.BackendServer.Endpoint;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static backend.server.BackendServer.notLoggedIn;

public class Records {
    public final BackendServer server;

    public Records(BackendServer server) {
        this.server = server;
    }

    /** Registers an endpoint that answers only a signed-in member. */
    public void member(String path, Endpoint endpoint) {
        server.on(path, call -> call.member == null ? notLoggedIn() : endpoint.answer(call));
    }

    public String nextId() {
        return String.valueOf(server.ids.incrementAndGet());
    }

    public static String me(Call call) throws Exception {
        return call.member.getString("id");
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static JSONObject find(Collection<JSONObject> rows, String key, String value) {
        for (JSONObject row : rows) {
            if (row.optString(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    public static List<JSONObject> where(Collection<JSONObject> rows, String key, String value) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) {
            if (row.optString(key).equals(value)) {
                list.add(row);
            }
        }
        return list;
    }

    /** Whether the JSON array (or comma-separated text) holds the value. */
    public static boolean has(Object array, String value) {
        if (array instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) array).length(); i++) {
                if (((JSONArray) array).optString(i).equals(value)) {
                    return true;
                }
            }
            return false;
        }
        return array != null && ("," + array + ",").contains("," + value + ",");
    }

    /** Adds the value to the JSON array under key, or takes it out; returns the array. */
    public static JSONArray mark(JSONObject row, String key, String value, boolean on) throws Exception {
        JSONArray old = row.optJSONArray(key), now = new JSONArray();
        for (int i = 0; old != null && i < old.length(); i++) {
            if (!old.getString(i).equals(value)) {
                now.put(old.getString(i));
            }
        }
        if (on) {
            now.put(value);
        }
        row.put(key, now);
        return now;
    }

    /** The page the call asks for (pageNo from 1, pageSize) as the lists read it. */
    public static JSONObject page(Call call, List<JSONObject> rows) throws Exception {
        int pageNo = (int) Math.max(1, number(call.param("pageNo")));
        int pageSize = call.param("pageSize").isEmpty() ? 20 : (int) Math.max(1, number(call.param("pageSize")));
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        return new JSONObject().put("pageNo", pageNo).put("pageSize", pageSize).put("totalSize", rows.size())
                .put("datas", new JSONArray(rows.subList(from, Math.min(rows.size(), from + pageSize))));
    }

    /** The rows from start for at most limit (the lists that page by start and limit). */
    public static JSONArray slice(Call call, List<JSONObject> rows) {
        int start = (int) Math.min(rows.size(), Math.max(0, number(call.param("start"))));
        int limit = call.param("limit").isEmpty() ? rows.size() : (int) number(call.param("limit"));
        return new JSONArray(rows.subList(start, Math.min(rows.size(), start + Math.max(0, limit))));
    }

    public static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> list = new ArrayList<>(rows);
        list.sort((a, b) -> Long.compare(b.optLong("createTime"), a.optLong("createTime")));
        return list;
    }

    public JSONObject person(String memberId) {
        JSONObject member = server.members.get(memberId);
        return member == null ? new JSONObject() : member;
    }

    public String nickname(String memberId) {
        return person(memberId).optString("nickname");
    }

    public String avatar(String memberId) {
        return person(memberId).optString("avatar");
    }
}
