// The app server replacement's explore paths (part of stubs/appserver/, see AppServer): the discovery
// directory of public chats and channels (/discovery/*), each user's search-bot entries, and the
// videos that a user liked (/message/like, /message/get_likes, /message/cancel_likes).
// The directory lists the chats that the messenger server's stand-in holds with a public link name:
// the category of each is its kind ("channel" or "group"), its tags the hashtags of its description.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.telegram.tgnet.server.MessengerServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ExploreRoutes {
    /** The sessions that a category shows on the explore page before its detail page is opened. */
    static final int EXPLORE_SESSIONS = 6;
    static final int MAX_ACTIVE_ENTRIES = 20;
    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");

    /** A user's search-bot entries: the active ones in order and the removed ones that may come back. */
    static final class Entries {
        final List<JsonObject> active = new ArrayList<>();
        final List<JsonObject> recoverable = new ArrayList<>();
        long revision;
    }

    static final Map<Long, Entries> entries = new ConcurrentHashMap<>();
    /** Each user's liked files (the FileInfo JSON that /message/like sent), newest first, by fid. */
    static final Map<Long, LinkedHashMap<String, JsonObject>> likes = new ConcurrentHashMap<>();
    /** The link names that users reported through /discovery/session_update, with their state. */
    static final Map<String, Long> sessionUpdates = new ConcurrentHashMap<>();
    private static long lastEntryId;

    private ExploreRoutes() {
    }

    static void register(AppServer server) {
        server.route("/discovery/explore", request -> explore());
        server.route("/discovery/timeline_explore", request -> explore());
        server.route("/discovery/category", request -> category(request));
        server.route("/discovery/category_filter", request -> categoryFilter(request.string("category", "")));
        server.route("/discovery/search", request -> search(request));
        server.route("/discovery/session_update", request -> {
            String linkName = request.string("linkname", null);
            if (linkName != null) {
                sessionUpdates.put(linkName, request.number("updateStat", 0));
            }
            return success(true);
        });
        server.route("/discovery/search_entities", request -> searchEntities(request));
        server.route("/discovery/get_search_entries", request -> entriesAnswer(request.userId, request.body.has("withRecoverable") && request.body.get("withRecoverable").getAsBoolean()));
        server.route("/discovery/add_search_entry", request -> addEntry(request));
        server.route("/discovery/update_search_entries", request -> updateEntries(request.userId, ids(request.body), false));
        server.route("/discovery/remove_search_entries", request -> updateEntries(request.userId, ids(request.body), true));
        server.route("/message/like", request -> like(request));
        server.route("/message/get_likes", request -> getLikes(request));
        server.route("/message/cancel_likes", request -> {
            LinkedHashMap<String, JsonObject> liked = liked(request.userId);
            boolean removed = false;
            synchronized (liked) {
                for (JsonElement id : request.body.getAsJsonArray("fileIds")) {
                    removed |= liked.remove(id.getAsString()) != null;
                }
            }
            return success(removed);
        });
    }

    // the directory

    private static String category(MessengerServer.PublicChat chat) {
        return chat.channel ? "channel" : "group";
    }

    private static List<String> tags(MessengerServer.PublicChat chat) {
        Set<String> tags = new LinkedHashSet<>();
        Matcher m = HASHTAG.matcher(chat.about == null ? "" : chat.about);
        while (m.find()) {
            tags.add(m.group(1));
        }
        return new ArrayList<>(tags);
    }

    /** A chat as the app's SessionSt reads it. */
    static JsonObject session(MessengerServer.PublicChat chat) {
        JsonObject session = new JsonObject();
        session.addProperty("localId", String.valueOf(chat.id));
        session.addProperty("name", chat.title);
        session.addProperty("nameTrans", "");
        session.add("imgAvatar", new JsonObject());
        session.addProperty("memberCnt", chat.members);
        session.addProperty("desc", chat.about == null ? "" : chat.about);
        session.addProperty("descTrans", "");
        JsonArray tags = new JsonArray();
        tags(chat).forEach(tags::add);
        session.add("tags", tags);
        session.add("tagsTrans", new JsonArray());
        session.addProperty("linkName", chat.username);
        session.addProperty("verified", false);
        session.addProperty("category", category(chat));
        return session;
    }

    private static JsonObject explore() {
        Map<String, JsonObject> categories = new LinkedHashMap<>();
        for (MessengerServer.PublicChat chat : MessengerServer.getInstance().publicChats()) {
            JsonObject category = categories.computeIfAbsent(category(chat), name -> {
                JsonObject c = new JsonObject();
                JsonObject filter = new JsonObject();
                filter.add("tag", new JsonArray());
                c.add("filter", filter);
                c.add("sessions", new JsonArray());
                return c;
            });
            JsonArray sessions = category.getAsJsonArray("sessions");
            if (sessions.size() < EXPLORE_SESSIONS) {
                sessions.add(session(chat));
            }
            JsonArray tags = category.getAsJsonObject("filter").getAsJsonArray("tag");
            for (String tag : tags(chat)) {
                if (!tags.contains(new com.google.gson.JsonPrimitive(tag))) {
                    tags.add(tag);
                }
            }
        }
        JsonObject answer = new JsonObject();
        JsonObject all = new JsonObject();
        categories.forEach(all::add);
        answer.add("categories", all);
        return answer;
    }

    /** The sessions of a category (all when "all" or empty) whose tags hold every tag the filter names. */
    private static List<JsonObject> sessions(String category, JsonObject filter) {
        List<String> wanted = new ArrayList<>();
        if (filter != null && filter.has("tag")) {
            filter.getAsJsonArray("tag").forEach(t -> wanted.add(t.getAsString()));
        }
        List<JsonObject> list = new ArrayList<>();
        for (MessengerServer.PublicChat chat : MessengerServer.getInstance().publicChats()) {
            boolean inCategory = category.isEmpty() || category.equals("all") || category.equals(category(chat));
            if (inCategory && tags(chat).containsAll(wanted)) {
                list.add(session(chat));
            }
        }
        return list;
    }

    /** A page of a list: {sessions, next, hasMore}. */
    private static JsonObject page(String field, List<? extends JsonElement> list, int offset, int limit) {
        JsonArray items = new JsonArray();
        int end = Math.min(list.size(), offset + Math.max(limit, 0));
        for (int i = Math.max(offset, 0); i < end; i++) {
            items.add(list.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add(field, items);
        answer.addProperty("next", end);
        answer.addProperty("hasMore", end < list.size());
        return answer;
    }

    private static JsonObject category(AppServer.Request request) {
        JsonObject filter = request.body.has("filter") && request.body.get("filter").isJsonObject() ? request.body.getAsJsonObject("filter") : null;
        return page("sessions", sessions(request.string("category", ""), filter), (int) request.number("offset", 0), (int) request.number("limit", 10));
    }

    private static JsonObject categoryFilter(String category) {
        Set<String> options = new LinkedHashSet<>();
        for (JsonObject session : sessions(category, null)) {
            session.getAsJsonArray("tags").forEach(t -> options.add(t.getAsString()));
        }
        JsonObject tab = new JsonObject();
        tab.addProperty("attr", "tag");
        tab.addProperty("name", "tag");
        JsonArray values = new JsonArray();
        options.forEach(values::add);
        tab.add("options", values);
        tab.addProperty("multiple", true);
        tab.addProperty("displayAll", "");
        JsonArray tabs = new JsonArray();
        tabs.add(tab);
        JsonObject answer = new JsonObject();
        answer.add("tabs", tabs);
        return answer;
    }

    /** Sessions whose name or link name holds the query, grouped by category: {sessions: [{category, sessionList}], next, hasMore}. */
    private static JsonObject search(AppServer.Request request) {
        String query = request.string("query", "").trim().toLowerCase(Locale.ROOT);
        boolean verifiedOnly = request.body.has("verified") && request.body.get("verified").getAsBoolean();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject session : sessions(request.string("category", ""), null)) {
            String name = session.get("name").getAsString().toLowerCase(Locale.ROOT);
            String link = session.get("linkName").getAsString().toLowerCase(Locale.ROOT);
            if ((name.contains(query) || link.contains(query)) && (!verifiedOnly || session.get("verified").getAsBoolean())) {
                found.add(session);
            }
        }
        JsonObject page = page("sessions", found, (int) request.number("offset", 0), (int) request.number("limit", 20));
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (JsonElement session : page.getAsJsonArray("sessions")) {
            String category = session.getAsJsonObject().get("category").getAsString();
            byCategory.computeIfAbsent(category, c -> new JsonArray()).add(session);
        }
        JsonArray groups = new JsonArray();
        byCategory.forEach((category, list) -> {
            JsonObject group = new JsonObject();
            group.addProperty("category", category);
            group.add("sessionList", list);
            groups.add(group);
        });
        page.add("sessions", groups);
        return page;
    }

    /**
     * The entities that the app's search found for its query (payload.items), each as the directory
     * knows it by its link name (its id, name and members), a page of them: {items, next, hasMore}.
     */
    private static JsonObject searchEntities(AppServer.Request request) {
        Map<String, MessengerServer.PublicChat> byLink = new LinkedHashMap<>();
        for (MessengerServer.PublicChat chat : MessengerServer.getInstance().publicChats()) {
            byLink.put(chat.username.toLowerCase(Locale.ROOT), chat);
        }
        List<JsonObject> items = new ArrayList<>();
        JsonObject payload = request.body.has("payload") && request.body.get("payload").isJsonObject() ? request.body.getAsJsonObject("payload") : new JsonObject();
        for (JsonElement e : payload.has("items") ? payload.getAsJsonArray("items") : new JsonArray()) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            MessengerServer.PublicChat chat = byLink.get(item.has("itemLinkname") && !item.get("itemLinkname").isJsonNull()
                    ? item.get("itemLinkname").getAsString().toLowerCase(Locale.ROOT) : "");
            if (chat != null) {
                item.addProperty("itemId", chat.id);
                item.addProperty("itemName", chat.title);
                item.addProperty("memberCount", chat.members);
            }
            items.add(item);
        }
        return page("items", items, (int) request.number("offset", 0), (int) request.number("limit", 20));
    }

    // search-bot entries

    private static Entries entries(long userId) {
        return entries.computeIfAbsent(userId, id -> {
            Entries e = new Entries();
            e.active.add(entry("Search", "search_bot", 0));
            return e;
        });
    }

    private static synchronized JsonObject entry(String name, String botUsername, int source) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", ++lastEntryId);
        entry.addProperty("name", name);
        entry.addProperty("botUsername", botUsername);
        entry.addProperty("source", source);
        return entry;
    }

    private static JsonObject entriesAnswer(long userId, boolean withRecoverable) {
        Entries e = entries(userId);
        JsonObject data = new JsonObject();
        synchronized (e) {
            JsonArray active = new JsonArray();
            e.active.forEach(active::add);
            JsonArray recoverable = new JsonArray();
            if (withRecoverable) {
                e.recoverable.forEach(recoverable::add);
            }
            data.add("activeEntries", active);
            data.add("recoverableEntries", recoverable);
            data.addProperty("maxActiveCount", MAX_ACTIVE_ENTRIES);
            data.addProperty("revision", e.revision);
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer;
    }

    private static JsonObject addEntry(AppServer.Request request) {
        Entries e = entries(request.userId);
        String username = request.string("botUsername", "").replace("@", "").trim();
        if (username.isEmpty()) {
            throw new AppServer.Failure(400, "botUsername is empty");
        }
        synchronized (e) {
            if (e.active.size() >= MAX_ACTIVE_ENTRIES) {
                throw new AppServer.Failure(400, "too many search entries");
            }
            JsonObject restored = null;
            long id = request.number("id", 0);
            for (JsonObject removed : e.recoverable) {
                if (removed.get("id").getAsLong() == id) {
                    restored = removed;
                }
            }
            if (restored != null) {
                e.recoverable.remove(restored);
                e.active.add(restored);
            } else {
                e.active.add(entry(request.string("name", username), username, 1));
            }
            e.revision++;
        }
        return entriesAnswer(request.userId, true);
    }

    private static List<Long> ids(JsonObject body) {
        List<Long> ids = new ArrayList<>();
        if (body.has("ids")) {
            body.getAsJsonArray("ids").forEach(id -> ids.add(id.getAsLong()));
        }
        return ids;
    }

    /** Removes the entries named (to the recoverable list), or puts the active ones in the order named. */
    private static JsonObject updateEntries(long userId, List<Long> ids, boolean remove) {
        Entries e = entries(userId);
        synchronized (e) {
            List<JsonObject> named = new ArrayList<>();
            for (long id : ids) {
                for (JsonObject entry : e.active) {
                    if (entry.get("id").getAsLong() == id) {
                        named.add(entry);
                    }
                }
            }
            e.active.removeAll(named);
            if (remove) {
                e.recoverable.addAll(0, named);
            } else {
                named.addAll(e.active);
                e.active.clear();
                e.active.addAll(named);
            }
            e.revision++;
        }
        return entriesAnswer(userId, true);
    }

    // likes

    private static LinkedHashMap<String, JsonObject> liked(long userId) {
        return likes.computeIfAbsent(userId, id -> new LinkedHashMap<>());
    }

    private static JsonObject like(AppServer.Request request) {
        JsonObject file = request.body.getAsJsonObject("file");
        if (file == null || !file.has("msgId")) {
            throw new AppServer.Failure(400, "file is missing");
        }
        // The app sends a message's file without a fid (MessageObject.toFileInfo); the server gives it one.
        if (!file.has("fid") || file.get("fid").isJsonNull() || file.get("fid").getAsString().isEmpty()) {
            file.addProperty("fid", file.get("groupId").getAsLong() + "_" + file.get("msgId").getAsInt());
        }
        String fid = file.get("fid").getAsString();
        // Liked now: the app sends no date (0), and reads the date in seconds.
        file.addProperty("ct", System.currentTimeMillis() / 1000);
        LinkedHashMap<String, JsonObject> liked = liked(request.userId);
        synchronized (liked) {
            liked.remove(fid);
            LinkedHashMap<String, JsonObject> newestFirst = new LinkedHashMap<>();
            newestFirst.put(fid, file);
            newestFirst.putAll(liked);
            liked.clear();
            liked.putAll(newestFirst);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("fid", fid);
        answer.addProperty("success", true);
        return answer;
    }

    /** A page of liked files after the file fromId (from the newest when null): {files, hasMore, nextId}. */
    private static JsonObject getLikes(AppServer.Request request) {
        LinkedHashMap<String, JsonObject> liked = liked(request.userId);
        List<JsonObject> files;
        synchronized (liked) {
            files = new ArrayList<>(liked.values());
        }
        String fromId = request.string("fromId", null);
        int start = 0;
        if (fromId != null && !fromId.isEmpty()) {
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).get("fid").getAsString().equals(fromId)) {
                    start = i + 1;
                }
            }
        }
        JsonObject page = page("files", files, start, (int) request.number("limit", 20));
        JsonArray list = page.getAsJsonArray("files");
        page.remove("next");
        page.addProperty("nextId", list.size() == 0 ? null : list.get(list.size() - 1).getAsJsonObject().get("fid").getAsString());
        return page;
    }

    private static JsonObject success(boolean success) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        return answer;
    }
}
