// The app server replacement's paths of labels (bundles of users and chats), remarks, bans and
// reports (part of stubs/appserver/, see AppServer): each user's bundles and the units (users or
// chats) put in them, the remark names given to units, the units banned by ban type, and the reports
// sent, kept in memory by user id.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LabelRoutes {

    /** One user's labels, remarks, bans and reports. */
    static final class State {
        final List<JsonObject> bundles = new ArrayList<>();
        final List<JsonObject> units = new ArrayList<>();
        final Map<Long, JsonObject> remarks = new LinkedHashMap<>();
        final Map<Integer, List<JsonObject>> bans = new LinkedHashMap<>();
        final List<JsonObject> reports = new ArrayList<>();
        int lastBundleId;
    }

    static final Map<Long, State> states = new ConcurrentHashMap<>();

    private LabelRoutes() {
    }

    static State state(long userId) {
        return states.computeIfAbsent(userId, id -> new State());
    }

    /** The reports that the user sent (each its target and its reason), oldest first. */
    public static List<JsonObject> reports(long userId) {
        State s = state(userId);
        synchronized (s) {
            return new ArrayList<>(s.reports);
        }
    }

    static void register(AppServer server) {
        server.route("/bundle/get", r -> {
            State s = state(r.userId);
            synchronized (s) {
                int type = (int) r.number("bundleType", 0);
                JsonObject answer = new JsonObject();
                answer.add("bundleList", ofType(s.bundles, type));
                if (r.body.has("withUnit") && r.body.get("withUnit").getAsBoolean()) {
                    answer.add("unitList", ofType(s.units, type));
                }
                return answer;
            }
        });
        server.route("/bundle/create", r -> {
            State s = state(r.userId);
            synchronized (s) {
                int type = (int) r.number("bundleType", 0);
                String name = r.string("name", "");
                if (name.trim().isEmpty()) {
                    throw new AppServer.Failure(400, "name is empty");
                }
                JsonObject bundle = new JsonObject();
                bundle.addProperty("bundleType", type);
                bundle.addProperty("id", ++s.lastBundleId);
                bundle.addProperty("idx", ofType(s.bundles, type).size());
                bundle.addProperty("name", name);
                bundle.addProperty("isDefault", false);
                s.bundles.add(bundle);
                JsonObject answer = new JsonObject();
                answer.addProperty("bundleId", s.lastBundleId);
                answer.addProperty("bundleType", type);
                return answer;
            }
        });
        // The list sent is the bundles of the type as they stay: their names and order change, a
        // bundle left out is deleted and its units leave it.
        server.route("/bundle/modify", r -> {
            State s = state(r.userId);
            synchronized (s) {
                int type = (int) r.number("bundleType", 0);
                Map<Integer, JsonObject> sent = new LinkedHashMap<>();
                for (JsonElement e : r.body.getAsJsonArray("bundleList")) {
                    sent.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
                }
                for (Iterator<JsonObject> it = s.bundles.iterator(); it.hasNext(); ) {
                    JsonObject bundle = it.next();
                    if (bundle.get("bundleType").getAsInt() != type) {
                        continue;
                    }
                    JsonObject kept = sent.get(bundle.get("id").getAsInt());
                    if (kept == null) {
                        it.remove();
                        s.units.removeIf(u -> u.get("bundleType").getAsInt() == type && u.has("bundleId") && u.get("bundleId").getAsInt() == bundle.get("id").getAsInt());
                    } else {
                        bundle.add("name", kept.get("name"));
                        bundle.add("idx", kept.get("idx"));
                    }
                }
                s.bundles.sort((a, b) -> Integer.compare(a.get("idx").getAsInt(), b.get("idx").getAsInt()));
                JsonObject answer = new JsonObject();
                answer.add("bundleList", ofType(s.bundles, type));
                return answer;
            }
        });
        server.route("/bundle/unit_add", r -> {
            State s = state(r.userId);
            synchronized (s) {
                JsonObject unit = r.body.getAsJsonObject("unit").deepCopy();
                unit.addProperty("bundleType", (int) r.number("bundleType", 0));
                // A unit added with no label goes into the user's default label of its type, made at first use.
                if (!unit.has("bundleId") || unit.get("bundleId").getAsInt() == 0) {
                    unit.addProperty("bundleId", defaultBundle(s, (int) r.number("bundleType", 0)));
                }
                putUnit(s, unit);
                JsonObject answer = new JsonObject();
                answer.add("unit", unit);
                return answer;
            }
        });
        server.route("/bundle/units_update", r -> {
            State s = state(r.userId);
            synchronized (s) {
                for (JsonElement e : r.body.getAsJsonArray("units")) {
                    putUnit(s, e.getAsJsonObject().deepCopy());
                }
                return success();
            }
        });
        server.route("/bundle/units_remove", r -> {
            State s = state(r.userId);
            synchronized (s) {
                int type = (int) r.number("bundleType", 0);
                List<Long> ids = new ArrayList<>();
                for (JsonElement e : r.body.getAsJsonArray("unitIds")) {
                    ids.add(e.getAsLong());
                }
                s.units.removeIf(u -> u.get("bundleType").getAsInt() == type && ids.contains(u.get("id").getAsLong()));
                return success();
            }
        });
        server.route("/user/set_unit_remark", r -> {
            State s = state(r.userId);
            synchronized (s) {
                JsonObject remark = r.body.getAsJsonObject("remarkInfo").deepCopy();
                s.remarks.put(remark.get("id").getAsLong(), remark);
                return success();
            }
        });
        // What the user holds about one unit: the bundle it is in, the bans that name it and its remark.
        server.route("/common/unit_info", r -> {
            State s = state(r.userId);
            synchronized (s) {
                long unitId = r.number("unitId", 0);
                JsonObject answer = new JsonObject();
                for (JsonObject unit : s.units) {
                    if (unit.get("id").getAsLong() == unitId) {
                        answer.add("bundleUnitInfo", unit);
                    }
                }
                JsonArray banned = new JsonArray();
                for (Map.Entry<Integer, List<JsonObject>> e : s.bans.entrySet()) {
                    JsonArray list = new JsonArray();
                    for (JsonObject unit : e.getValue()) {
                        if (unit.get("id").getAsLong() == unitId) {
                            list.add(unit);
                        }
                    }
                    if (list.size() > 0) {
                        banned.add(banInfo(e.getKey(), list));
                    }
                }
                answer.add("bannedInfo", banned);
                answer.add("remarkInfo", s.remarks.get(unitId));
                return answer;
            }
        });
        server.route("/user/set_ban_unit", r -> {
            State s = state(r.userId);
            synchronized (s) {
                int type = (int) r.number("banType", 0);
                JsonObject unit = r.body.getAsJsonObject("unit").deepCopy();
                unit.addProperty("banType", type);
                List<JsonObject> list = s.bans.computeIfAbsent(type, t -> new ArrayList<>());
                list.removeIf(u -> u.get("id").getAsLong() == unit.get("id").getAsLong());
                list.add(unit);
                return bans(s);
            }
        });
        server.route("/user/unset_ban_unit", r -> {
            State s = state(r.userId);
            synchronized (s) {
                long unitId = r.number("unitId", 0);
                List<JsonObject> list = s.bans.get((int) r.number("banType", 0));
                if (list != null) {
                    list.removeIf(u -> u.get("id").getAsLong() == unitId);
                }
                return bans(s);
            }
        });
        server.route("/user/report_user", r -> {
            State s = state(r.userId);
            synchronized (s) {
                if (!r.body.has("target") || !r.body.has("report")) {
                    throw new AppServer.Failure(400, "target and report are required");
                }
                s.reports.add(r.body.deepCopy());
                JsonObject answer = new JsonObject();
                answer.add("data", success());
                return answer;
            }
        });
    }

    private static JsonArray ofType(List<JsonObject> list, int type) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            if (o.get("bundleType").getAsInt() == type) {
                out.add(o);
            }
        }
        return out;
    }

    private static int defaultBundle(State s, int type) {
        for (JsonElement bundle : ofType(s.bundles, type)) {
            if (bundle.getAsJsonObject().get("isDefault").getAsBoolean()) {
                return bundle.getAsJsonObject().get("id").getAsInt();
            }
        }
        // The default label stands first: the others move down one place.
        for (JsonElement other : ofType(s.bundles, type)) {
            other.getAsJsonObject().addProperty("idx", other.getAsJsonObject().get("idx").getAsInt() + 1);
        }
        JsonObject bundle = new JsonObject();
        bundle.addProperty("bundleType", type);
        bundle.addProperty("id", ++s.lastBundleId);
        bundle.addProperty("idx", 0);
        bundle.addProperty("name", "Default");
        bundle.addProperty("isDefault", true);
        s.bundles.add(0, bundle);
        return s.lastBundleId;
    }

    /** Puts a unit into its bundle, replacing the unit of the same id and type; the bundle's name goes with it. */
    private static void putUnit(State s, JsonObject unit) {
        int type = unit.get("bundleType").getAsInt();
        long id = unit.get("id").getAsLong();
        s.units.removeIf(u -> u.get("bundleType").getAsInt() == type && u.get("id").getAsLong() == id);
        for (JsonObject bundle : s.bundles) {
            if (unit.has("bundleId") && bundle.get("id").getAsInt() == unit.get("bundleId").getAsInt()) {
                unit.add("bundleName", bundle.get("name"));
            }
        }
        s.units.add(unit);
    }

    private static JsonObject banInfo(int type, JsonArray units) {
        JsonObject info = new JsonObject();
        info.addProperty("banType", type);
        info.add("bannedUnitList", units);
        return info;
    }

    /** One user's bans, as the profile and the ban paths answer them. */
    static JsonObject bans(long userId) {
        State s = state(userId);
        synchronized (s) {
            return bans(s);
        }
    }

    static JsonObject remarks(long userId) {
        State s = state(userId);
        synchronized (s) {
            JsonArray list = new JsonArray();
            s.remarks.values().forEach(list::add);
            JsonObject answer = new JsonObject();
            answer.add("remarkInfoList", list);
            return answer;
        }
    }

    private static JsonObject bans(State s) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, List<JsonObject>> e : s.bans.entrySet()) {
            JsonArray units = new JsonArray();
            e.getValue().forEach(units::add);
            list.add(banInfo(e.getKey(), units));
        }
        JsonObject answer = new JsonObject();
        answer.add("bannedList", list);
        return answer;
    }

    private static JsonObject success() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        return answer;
    }
}
