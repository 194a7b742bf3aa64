// The app server replacement's cloud-disk paths (part of stubs/appserver/, see AppServer): each user's
// disk folder and the folders of it; files saved to a folder, removed, shared through a link, and
// other users' shared folders added, listed and removed; plus the music playlists' files, which
// MusicRoutes keeps in the same file store. State is kept in memory.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class DiskRoutes {
    /** One folder: its info (FolderInfo fields but files and folders) and its files in order. */
    static final class Folder {
        final JsonObject info = new JsonObject();
        final List<JsonObject> files = new ArrayList<>();
        /** Raised on every change; the music paths hand it out as the list version. */
        long version = 1;

        JsonObject infoWithCount() {
            JsonObject copy = info.deepCopy();
            copy.addProperty("fileCount", files.size());
            return copy;
        }
    }

    static final Map<String, Folder> folders = new LinkedHashMap<>();
    /** Each user's own disk folder (the one that "Save to my disk" fills), by user id. */
    static final Map<Long, String> diskFolders = new LinkedHashMap<>();
    /** The folders that each user added from other users' share links, by user id. */
    static final Map<Long, Set<String>> sharedFolders = new LinkedHashMap<>();
    /** The folders whose owners made a share link: anyone with the link may view them. */
    static final Set<String> linkedFolders = new LinkedHashSet<>();
    private static final AtomicLong ids = new AtomicLong(System.currentTimeMillis());

    private DiskRoutes() {
    }

    static String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    /** A new folder of the user, with the given name and stat (1 marks a default folder). */
    static synchronized Folder createFolder(long userId, String name, int stat) {
        Folder folder = new Folder();
        String fid = newId("d");
        folder.info.addProperty("fid", fid);
        folder.info.addProperty("uid", userId);
        folder.info.addProperty("name", name);
        folder.info.addProperty("shared", 0);
        folder.info.addProperty("msgType", 0);
        folder.info.addProperty("stat", stat);
        folders.put(fid, folder);
        return folder;
    }

    static synchronized Folder diskFolder(long userId) {
        String fid = diskFolders.get(userId);
        if (fid == null || !folders.containsKey(fid)) {
            fid = createFolder(userId, "My disk", 1).info.get("fid").getAsString();
            diskFolders.put(userId, fid);
        }
        return folders.get(fid);
    }

    /** The folder of the id ("" is the user's disk folder); a failure when there is none. */
    static synchronized Folder folder(long userId, String folderId) {
        if (folderId == null || folderId.isEmpty()) {
            return diskFolder(userId);
        }
        Folder folder = folders.get(folderId);
        if (folder == null) {
            throw new AppServer.Failure(404, "no such folder");
        }
        return folder;
    }

    static boolean ownedBy(Folder folder, long userId) {
        return folder.info.get("uid").getAsLong() == userId;
    }

    /** Adds a file to the folder: a copy that gets a new fid unless the folder holds its message already. */
    static synchronized JsonObject addFile(Folder folder, JsonObject file) {
        for (JsonObject kept : folder.files) {
            if (number(kept, "groupId") == number(file, "groupId")
                    && number(kept, "msgId") == number(file, "msgId")) {
                return kept;
            }
        }
        JsonObject copy = file.deepCopy();
        copy.addProperty("fid", newId("f"));
        copy.addProperty("ct", System.currentTimeMillis() / 1000);
        copy.addProperty("sortIdx", folder.files.isEmpty() ? 1 : folder.files.get(0).get("sortIdx").getAsLong() + 1);
        folder.files.add(0, copy);
        folder.version++;
        return copy;
    }

    static synchronized int removeFiles(Folder folder, Set<String> fids) {
        int before = folder.files.size();
        folder.files.removeIf(file -> fids.contains(file.get("fid").getAsString()));
        if (folder.files.size() != before) {
            folder.version++;
        }
        return before - folder.files.size();
    }

    static long number(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsLong() : 0;
    }

    static Set<String> strings(JsonObject body, String name) {
        Set<String> set = new LinkedHashSet<>();
        if (body.has(name) && body.get(name).isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray(name)) {
                if (!e.isJsonNull()) {
                    set.add(e.getAsString());
                }
            }
        }
        return set;
    }

    static JsonObject success(boolean success) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        return answer;
    }

    /** A page of the list after the entry whose id is fromId ("" or unknown: from the start). */
    static <T> List<T> page(List<T> list, String fromId, int limit, java.util.function.Function<T, String> id, JsonObject answer) {
        int start = 0;
        if (fromId != null && !fromId.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (fromId.equals(id.apply(list.get(i)))) {
                    start = i + 1;
                    break;
                }
            }
        }
        int end = Math.min(list.size(), start + Math.max(1, limit));
        List<T> page = new ArrayList<>(list.subList(Math.min(start, end), end));
        answer.addProperty("hasMore", end < list.size());
        answer.addProperty("nextId", page.isEmpty() ? "" : id.apply(page.get(page.size() - 1)));
        return page;
    }

    static void register(AppServer server) {
        server.route("/disk/add_files", request -> {
            Folder folder = folder(request.userId, request.string("folderId", ""));
            if (!ownedBy(folder, request.userId)) {
                throw new AppServer.Failure(403, "not your folder");
            }
            if (request.body.has("files")) {
                for (JsonElement file : request.body.getAsJsonArray("files")) {
                    addFile(folder, file.getAsJsonObject());
                }
            }
            return success(true);
        });
        server.route("/disk/remove_files", request -> {
            Folder folder = folder(request.userId, request.string("folderId", ""));
            if (!ownedBy(folder, request.userId)) {
                throw new AppServer.Failure(403, "not your folder");
            }
            removeFiles(folder, strings(request.body, "fileIds"));
            return success(true);
        });
        server.route("/disk/share", request -> {
            Folder folder = folder(request.userId, request.string("folderId", ""));
            String fid = folder.info.get("fid").getAsString();
            synchronized (DiskRoutes.class) {
                linkedFolders.add(fid);
            }
            JsonObject answer = new JsonObject();
            String url = server.baseUrl() + "/disk/shared?folderId=" + java.net.URLEncoder.encode(fid, "UTF-8");
            answer.addProperty("shareUrl", url);
            answer.addProperty("content", folder.info.get("name").getAsString() + " " + url);
            return answer;
        });
        server.route("/disk/add_shared_folder", request -> {
            Folder folder = folder(request.userId, request.string("folderId", ""));
            if (ownedBy(folder, request.userId)) {
                return success(false);
            }
            synchronized (DiskRoutes.class) {
                sharedFolders.computeIfAbsent(request.userId, id -> new LinkedHashSet<>()).add(folder.info.get("fid").getAsString());
            }
            return success(true);
        });
        server.route("/disk/remove_shared_folders", request -> {
            synchronized (DiskRoutes.class) {
                Set<String> added = sharedFolders.get(request.userId);
                boolean removed = added != null && added.removeAll(strings(request.body, "folderIds"));
                return success(removed);
            }
        });
        server.route("/disk/get_shared_folders", request -> {
            List<JsonObject> list = new ArrayList<>();
            synchronized (DiskRoutes.class) {
                for (String fid : sharedFolders.getOrDefault(request.userId, new LinkedHashSet<>())) {
                    Folder folder = folders.get(fid);
                    if (folder != null) {
                        JsonObject info = folder.infoWithCount();
                        info.addProperty("shared", 1);
                        info.addProperty("originUid", folder.info.get("uid").getAsLong());
                        info.addProperty("originUsername", AuthRoutes.names.get(folder.info.get("uid").getAsLong()));
                        list.add(info);
                    }
                }
            }
            JsonObject answer = new JsonObject();
            JsonArray array = new JsonArray();
            for (JsonObject info : page(list, request.string("fromId", ""), (int) request.number("limit", 30), o -> o.get("fid").getAsString(), answer)) {
                array.add(info);
            }
            answer.add("sharedFolders", array);
            return answer;
        });
        server.route("/disk/get_folder_info", request -> {
            Folder folder = folder(request.userId, request.string("folderId", ""));
            boolean mine = ownedBy(folder, request.userId);
            synchronized (DiskRoutes.class) {
                if (!mine && !linkedFolders.contains(folder.info.get("fid").getAsString())
                        && !sharedFolders.getOrDefault(request.userId, new LinkedHashSet<>()).contains(folder.info.get("fid").getAsString())) {
                    throw new AppServer.Failure(403, "folder not shared with you");
                }
            }
            long msgType = request.number("msgType", 0);
            List<JsonObject> files = new ArrayList<>();
            synchronized (DiskRoutes.class) {
                for (JsonObject file : folder.files) {
                    if (msgType == 0 || number(file, "msgType") == msgType) {
                        files.add(file);
                    }
                }
            }
            JsonObject answer = new JsonObject();
            JsonArray array = new JsonArray();
            for (JsonObject file : page(files, request.string("fromId", ""), (int) request.number("limit", 15), o -> o.get("fid").getAsString(), answer)) {
                array.add(file);
            }
            answer.addProperty("folderId", folder.info.get("fid").getAsString());
            answer.add("files", array);
            if (request.body.has("withFolderInfo") && request.body.get("withFolderInfo").getAsBoolean()) {
                JsonObject info = folder.infoWithCount();
                info.addProperty("shared", mine ? 0 : 1);
                info.addProperty("originUid", folder.info.get("uid").getAsLong());
                info.addProperty("originUsername", AuthRoutes.names.get(folder.info.get("uid").getAsLong()));
                answer.add("folderInfo", info);
            }
            return answer;
        });
    }
}
