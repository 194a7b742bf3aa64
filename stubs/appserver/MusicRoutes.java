// The app server replacement's music paths (part of stubs/appserver/, see AppServer): each user's
// playlists (a default "liked" one, stat 1, made at first use) are folders of DiskRoutes' store;
// playlists are created and deleted, music files added (copied from the sender's files or sent
// whole) and removed, and listed whole, by id or by page, with the list's version. Also the test
// path that fills a folder with a number of the user's files.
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

public final class MusicRoutes {
    /** Each user's playlist ids in order, the default one first. */
    static final Map<Long, List<String>> playlists = new LinkedHashMap<>();

    private MusicRoutes() {
    }

    static synchronized List<String> playlistsOf(long userId) {
        List<String> list = playlists.computeIfAbsent(userId, id -> new ArrayList<>());
        list.removeIf(fid -> !DiskRoutes.folders.containsKey(fid));
        if (list.isEmpty()) {
            list.add(DiskRoutes.createFolder(userId, "Liked music", 1).info.get("fid").getAsString());
        }
        return list;
    }

    /** The user's playlist of the id (null or "": the default one). */
    static DiskRoutes.Folder playlist(long userId, String folderId) {
        List<String> list = playlistsOf(userId);
        String fid = folderId == null || folderId.isEmpty() ? list.get(0) : folderId;
        if (!list.contains(fid)) {
            throw new AppServer.Failure(404, "no such playlist");
        }
        return DiskRoutes.folders.get(fid);
    }

    /** The file of the fid among the user's disk and playlist files; null when it has none. */
    static synchronized JsonObject findFile(long userId, String fid) {
        List<DiskRoutes.Folder> own = new ArrayList<>();
        own.add(DiskRoutes.diskFolder(userId));
        for (String id : playlistsOf(userId)) {
            own.add(DiskRoutes.folders.get(id));
        }
        for (DiskRoutes.Folder folder : own) {
            for (JsonObject file : folder.files) {
                if (fid.equals(file.get("fid").getAsString())) {
                    return file;
                }
            }
        }
        return null;
    }

    static JsonArray list(List<JsonObject> files, boolean onlyIds) {
        JsonArray array = new JsonArray();
        for (JsonObject file : files) {
            if (onlyIds) {
                JsonObject ids = new JsonObject();
                for (String name : new String[]{"fid", "groupId", "unitToken", "msgId", "sortIdx", "ct"}) {
                    if (file.has(name)) {
                        ids.add(name, file.get(name));
                    }
                }
                array.add(ids);
            } else {
                array.add(file);
            }
        }
        return array;
    }

    static JsonObject listResult(DiskRoutes.Folder folder, List<JsonObject> files, boolean onlyIds) {
        JsonObject answer = new JsonObject();
        answer.addProperty("folderId", folder.info.get("fid").getAsString());
        answer.add("files", list(files, onlyIds));
        answer.addProperty("ver", String.valueOf(folder.version));
        return answer;
    }

    static JsonObject musicSt(long userId) {
        JsonArray array = new JsonArray();
        for (String fid : playlistsOf(userId)) {
            array.add(DiskRoutes.folders.get(fid).infoWithCount());
        }
        JsonObject answer = new JsonObject();
        answer.add("folders", array);
        return answer;
    }

    static void register(AppServer server) {
        server.route("/music/get_playlists", request -> musicSt(request.userId));
        server.route("/music/create_playlist", request -> {
            String name = request.string("name", "");
            if (name.trim().isEmpty()) {
                throw new AppServer.Failure(400, "playlist name is empty");
            }
            DiskRoutes.Folder folder = DiskRoutes.createFolder(request.userId, name, 0);
            synchronized (MusicRoutes.class) {
                playlistsOf(request.userId).add(folder.info.get("fid").getAsString());
            }
            return folder.infoWithCount();
        });
        server.route("/music/delete_playlists", request -> {
            Set<String> ids = DiskRoutes.strings(request.body, "folderIds");
            synchronized (MusicRoutes.class) {
                List<String> list = playlistsOf(request.userId);
                String defaultId = list.get(0);
                boolean removed = false;
                for (String fid : ids) {
                    if (!fid.equals(defaultId) && list.remove(fid)) {
                        DiskRoutes.folders.remove(fid);
                        removed = true;
                    }
                }
                return DiskRoutes.success(removed);
            }
        });
        server.route("/music/add_musics", request -> {
            DiskRoutes.Folder folder = playlist(request.userId, request.string("folderId", null));
            JsonArray added = new JsonArray();
            if (request.body.has("files")) {
                for (JsonElement e : request.body.getAsJsonArray("files")) {
                    JsonObject file = e.isJsonObject() ? e.getAsJsonObject() : findFile(request.userId, e.getAsString());
                    if (file == null) {
                        throw new AppServer.Failure(404, "no such file: " + e.getAsString());
                    }
                    added.add(DiskRoutes.addFile(folder, file));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("files", added);
            return answer;
        });
        server.route("/music/remove_musics", request -> {
            DiskRoutes.Folder folder = playlist(request.userId, request.string("folderId", null));
            return DiskRoutes.success(DiskRoutes.removeFiles(folder, DiskRoutes.strings(request.body, "fileIds")) > 0);
        });
        server.route("/music/get_meta_list", request -> {
            DiskRoutes.Folder folder = playlist(request.userId, request.string("folderId", null));
            boolean onlyIds = request.body.has("onlyIds") && request.body.get("onlyIds").getAsBoolean();
            synchronized (DiskRoutes.class) {
                return listResult(folder, new ArrayList<>(folder.files), onlyIds);
            }
        });
        server.route("/music/get_music_by_fids", request -> {
            DiskRoutes.Folder folder = playlist(request.userId, request.string("folderId", null));
            Set<String> fids = DiskRoutes.strings(request.body, "fileIds");
            List<JsonObject> files = new ArrayList<>();
            synchronized (DiskRoutes.class) {
                for (JsonObject file : folder.files) {
                    if (fids.contains(file.get("fid").getAsString())) {
                        files.add(file);
                    }
                }
            }
            return listResult(folder, files, false);
        });
        server.route("/music/get_musics", request -> {
            DiskRoutes.Folder folder = playlist(request.userId, request.string("folderId", null));
            JsonObject answer = new JsonObject();
            synchronized (DiskRoutes.class) {
                // A caller whose version is not the list's starts over from the first page.
                String fromId = String.valueOf(folder.version).equals(request.string("ver", "")) ? request.string("fromId", "") : "";
                List<JsonObject> page = DiskRoutes.page(new ArrayList<>(folder.files), fromId, (int) request.number("limit", 100), o -> o.get("fid").getAsString(), answer);
                answer.add("files", list(page, false));
                answer.addProperty("ver", String.valueOf(folder.version));
            }
            return answer;
        });
        server.route("/temp/test/disk_full_folder", request -> {
            long count = Math.max(0, Math.min(2000, request.number("fileCount", 0)));
            DiskRoutes.Folder folder = DiskRoutes.createFolder(request.userId, request.string("name", ""), 0);
            synchronized (MusicRoutes.class) {
                if (request.number("domain", 0) == 2) {
                    playlistsOf(request.userId).add(folder.info.get("fid").getAsString());
                }
                List<JsonObject> source = new ArrayList<>(DiskRoutes.diskFolder(request.userId).files);
                for (int i = 0; i < count && i < source.size(); i++) {
                    DiskRoutes.addFile(folder, source.get(i));
                }
            }
            return folder.infoWithCount();
        });
        server.route("/evravio/bot_info", request -> {
            // Offers the bots that the messenger's server runs, as links; the first one the user has started is bound.
            JsonObject answer = new JsonObject();
            JsonArray bots = new JsonArray();
            for (String name : org.telegram.tgnet.server.MessengerServer.getInstance().botUsernames()) {
                bots.add("https://t.me/" + name);
            }
            // The user is the one the parameters name (the app sends its signed-in user).
            List<String> started = org.telegram.tgnet.server.MessengerServer.getInstance().botsStartedBy(request.number("userId", request.userId));
            answer.add("availableBotList", bots);
            answer.addProperty("bound", !started.isEmpty());
            answer.addProperty("boundBot", started.isEmpty() ? null : "https://t.me/" + started.get(0));
            // The command that starts the bot that the answer names: the bound one, else the first offered.
            List<String> named = started.isEmpty() ? org.telegram.tgnet.server.MessengerServer.getInstance().botUsernames() : started;
            answer.addProperty("startText", named.isEmpty() ? "" : "/start@" + named.get(0));
            return answer;
        });
    }
}
