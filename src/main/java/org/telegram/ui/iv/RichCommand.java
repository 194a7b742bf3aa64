package org.telegram.ui.iv;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A command of the editor's slash menu ("/math", "/details" ...): typing "/" and part of its name
 * in an empty row offers it; its id is what the editor's handleSlashCommand runs.
 */
public final class RichCommand {

    public static final int MEDIA = 1;
    public static final int FILE = 2;
    public static final int MATH = 3;
    public static final int AUDIO = 4;
    public static final int MUSIC = 5;
    public static final int DETAILS = 6;
    public static final int BUTTONS = 7;

    private static final RichCommand[] ALL = {
            new RichCommand(MEDIA, "photo", "Photo or video"),
            new RichCommand(FILE, "file", "File"),
            new RichCommand(MATH, "math", "Formula"),
            new RichCommand(AUDIO, "audio", "Audio"),
            new RichCommand(MUSIC, "music", "Music"),
            new RichCommand(DETAILS, "details", "Collapsible section"),
            new RichCommand(BUTTONS, "buttons", "Buttons"),
    };

    public final int id;
    public final String name;
    public final String title;

    private RichCommand(int id, String name, String title) {
        this.id = id;
        this.name = name;
        this.title = title;
    }

    /** The commands whose name starts with the query, in menu order; all of them for an empty query. */
    public static ArrayList<RichCommand> match(String query) {
        ArrayList<RichCommand> out = new ArrayList<>();
        String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
        for (RichCommand command : ALL) {
            if (command.name.startsWith(q)) {
                out.add(command);
            }
        }
        return out;
    }

    /** The command of exactly this name, or null. */
    public static RichCommand byName(String name) {
        for (RichCommand command : ALL) {
            if (command.name.equalsIgnoreCase(name)) {
                return command;
            }
        }
        return null;
    }
}
