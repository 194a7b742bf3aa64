package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The app's language: strings come from the app's own resources, in the locale that the user chose
 * (or the system's); also the plural forms and the date and number formats that the screens show.
 */
public class LocaleController {

    public static boolean isRTL = false;

    private static volatile LocaleController Instance;

    public Locale currentLocale;
    public LocaleInfo currentLocaleInfo;
    private final Locale systemDefaultLocale;
    public ArrayList<LocaleInfo> languages = new ArrayList<>();
    public HashMap<String, LocaleInfo> languagesDict = new HashMap<>();
    private boolean loadingRemoteLanguages;
    private Resources localizedResources;

    public static class LocaleInfo {
        public String name;
        public String nameEnglish;
        public String shortName;
        public String pluralLangCode;
        public String baseLangCode;
        /** "remote" for a language that the server lists; null for one that the app ships. */
        public String pathToFile;
        public int serverIndex = Integer.MAX_VALUE;
        public boolean builtIn;

        public String getLangCode() {
            return shortName != null ? shortName.replace("_", "-") : null;
        }

        public String getKey() {
            return shortName;
        }

        public boolean isRemote() {
            return "remote".equals(pathToFile);
        }
    }

    public static LocaleController getInstance() {
        LocaleController localInstance = Instance;
        if (localInstance == null) {
            synchronized (LocaleController.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new LocaleController();
                }
            }
        }
        return localInstance;
    }

    public LocaleController() {
        systemDefaultLocale = Locale.getDefault();
        LocaleInfo english = new LocaleInfo();
        english.name = "English";
        english.nameEnglish = "English";
        english.shortName = english.pluralLangCode = "en";
        english.builtIn = true;
        addLanguage(english);

        String saved = getPreferences().getString("language", null);
        LocaleInfo chosen = saved != null ? languagesDict.get(saved) : null;
        if (chosen == null && saved != null) {
            chosen = new LocaleInfo();
            chosen.shortName = chosen.pluralLangCode = saved;
            chosen.name = chosen.nameEnglish = new Locale(saved.split("_")[0]).getDisplayLanguage(Locale.ENGLISH);
            chosen.pathToFile = getPreferences().getString("language_path", null);
            addLanguage(chosen);
        }
        if (chosen == null) {
            chosen = localeInfoFor(systemDefaultLocale);
        }
        applyLocale(chosen);
    }

    private LocaleInfo localeInfoFor(Locale locale) {
        String code = locale.getLanguage();
        LocaleInfo info = languagesDict.get(code);
        if (info == null) {
            info = new LocaleInfo();
            info.shortName = info.pluralLangCode = code;
            info.name = locale.getDisplayLanguage(locale);
            info.nameEnglish = locale.getDisplayLanguage(Locale.ENGLISH);
            info.builtIn = true;
        }
        return info;
    }

    private void addLanguage(LocaleInfo info) {
        languages.add(info);
        languagesDict.put(info.shortName, info);
    }

    private static SharedPreferences getPreferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    private void applyLocale(LocaleInfo info) {
        currentLocaleInfo = info;
        String[] parts = info.shortName.split("_");
        currentLocale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        String lang = currentLocale.getLanguage();
        isRTL = lang.equals("ar") || lang.equals("fa") || lang.equals("he") || lang.equals("iw") || lang.equals("ur");
        Configuration configuration = new Configuration(ApplicationLoader.applicationContext.getResources().getConfiguration());
        configuration.setLocale(currentLocale);
        localizedResources = ApplicationLoader.applicationContext.createConfigurationContext(configuration).getResources();
    }

    public Locale getCurrentLocale() {
        return currentLocale;
    }

    public LocaleInfo getCurrentLocaleInfo() {
        return currentLocaleInfo;
    }

    public Locale getSystemDefaultLocale() {
        return systemDefaultLocale;
    }

    /** The current language as a tag such as "en" or "zh-TW". */
    public String getCurrentLocaleTag() {
        return currentLocale.toLanguageTag();
    }

    /**
     * Switches the app to the language, remembers it, and asks every screen to reload its texts.
     */
    public void applyLanguage(LocaleInfo localeInfo, boolean override, boolean init, int currentAccount) {
        if (localeInfo == null) {
            return;
        }
        if (!languagesDict.containsKey(localeInfo.shortName)) {
            addLanguage(localeInfo);
        }
        if (override) {
            getPreferences().edit().putString("language", localeInfo.shortName).putString("language_path", localeInfo.pathToFile).apply();
        }
        applyLocale(localeInfo);
        if (!init) {
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.reloadInterface);
        }
    }

    /** Asks the server which languages it offers and adds them to the list as remote languages. */
    public void loadRemoteLanguages(final int currentAccount) {
        if (loadingRemoteLanguages) {
            return;
        }
        loadingRemoteLanguages = true;
        TLRPC.TL_langpack_getLanguages req = new TLRPC.TL_langpack_getLanguages();
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            loadingRemoteLanguages = false;
            if (response instanceof Vector) {
                Vector vector = (Vector) response;
                for (int a = 0; a < vector.objects.size(); a++) {
                    Object object = vector.objects.get(a);
                    if (!(object instanceof TLRPC.TL_langPackLanguage)) {
                        continue;
                    }
                    TLRPC.TL_langPackLanguage language = (TLRPC.TL_langPackLanguage) object;
                    String key = language.lang_code.replace("-", "_").toLowerCase(Locale.ROOT);
                    LocaleInfo localeInfo = languagesDict.get(key);
                    if (localeInfo == null) {
                        localeInfo = new LocaleInfo();
                        localeInfo.shortName = key;
                        addLanguage(localeInfo);
                    }
                    localeInfo.name = language.native_name;
                    localeInfo.nameEnglish = language.name;
                    localeInfo.pluralLangCode = language.plural_code != null ? language.plural_code.replace("-", "_") : key;
                    localeInfo.baseLangCode = language.base_lang_code;
                    localeInfo.pathToFile = "remote";
                    localeInfo.serverIndex = a;
                }
                NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.suggestedLangpack);
            }
        }));
    }

    private static Resources resources() {
        LocaleController controller = getInstance();
        return controller.localizedResources != null ? controller.localizedResources : ApplicationLoader.applicationContext.getResources();
    }

    private static int identifier(String key) {
        if (key == null) {
            return 0;
        }
        return ApplicationLoader.applicationContext.getResources().getIdentifier(key, "string", ApplicationLoader.applicationContext.getPackageName());
    }

    public static String getString(int res) {
        try {
            return resources().getString(res);
        } catch (Exception e) {
            FileLog.e(e);
            return "LOC_ERR: " + res;
        }
    }

    public static String getString(String key, int res) {
        if (res != 0) {
            return getString(res);
        }
        return getString(key);
    }

    /** The string resource of that name; "LOC_ERR:key" when the app has none. */
    public static String getString(String key) {
        int res = identifier(key);
        if (res == 0) {
            return "LOC_ERR:" + key;
        }
        return getString(res);
    }

    public static String formatString(int res, Object... args) {
        return format(getString(res), args);
    }

    public static String formatString(String key, int res, Object... args) {
        return format(getString(key, res), args);
    }

    private static String format(String value, Object... args) {
        try {
            return String.format(getInstance().currentLocale, value, args);
        } catch (Exception e) {
            FileLog.e(e);
            return value;
        }
    }

    /** The plural category of the count in the current language: "zero", "one", "few", "many" or "other". */
    private static String pluralForm(int count) {
        String lang = getInstance().currentLocale.getLanguage();
        switch (lang) {
            case "zh":
            case "ja":
            case "ko":
            case "id":
            case "th":
            case "vi":
            case "ms":
                return "other";
            case "fr":
            case "pt":
                return count == 0 || count == 1 ? "one" : "other";
            case "ru":
            case "uk":
            case "be": {
                int mod10 = count % 10, mod100 = count % 100;
                if (mod10 == 1 && mod100 != 11) {
                    return "one";
                }
                if (mod10 >= 2 && mod10 <= 4 && (mod100 < 12 || mod100 > 14)) {
                    return "few";
                }
                return "many";
            }
            default:
                return count == 1 ? "one" : "other";
        }
    }

    /** The raw plural string key_form (falling back to key_other, then key) with its %1$d left in. */
    public static String getPluralString(String key, int plural) {
        if (key == null || key.isEmpty()) {
            return "LOC_ERR:" + key;
        }
        int res = identifier(key + "_" + pluralForm(plural));
        if (res == 0) {
            res = identifier(key + "_other");
        }
        if (res == 0) {
            res = identifier(key);
        }
        if (res == 0) {
            return "LOC_ERR:" + key;
        }
        return getString(res);
    }

    public static String formatPluralString(String key, int plural, Object... args) {
        Object[] argsWithPlural = new Object[args.length + 1];
        argsWithPlural[0] = plural;
        System.arraycopy(args, 0, argsWithPlural, 1, args.length);
        return format(getPluralString(key, plural), argsWithPlural);
    }

    /** As formatPluralString, with the count grouped by thousands with the separator. */
    public static String formatPluralStringComma(String key, int plural, char symbol) {
        String value = getPluralString(key, plural).replace("%1$d", "%1$s").replace("%d", "%1$s");
        StringBuilder number = new StringBuilder(String.valueOf(Math.abs(plural)));
        for (int i = number.length() - 3; i > 0; i -= 3) {
            number.insert(i, symbol);
        }
        if (plural < 0) {
            number.insert(0, '-');
        }
        return format(value, number.toString());
    }

    public static String getCurrentPluralLangCode() {
        LocaleInfo info = getInstance().currentLocaleInfo;
        return info != null ? info.pluralLangCode : null;
    }

    public static String getCurrentLanguageCode() {
        return getInstance().currentLocale.getLanguage();
    }

    /** The language code that stands for an old or regional one (as "in" for "id", "iw" for "he"). */
    public static String getLocaleAlias(String code) {
        if (code == null) {
            return null;
        }
        switch (code) {
            case "in":
                return "id";
            case "iw":
                return "he";
            case "jw":
                return "jv";
            case "no":
                return "nb";
            case "tl":
                return "fil";
            case "ji":
                return "yi";
            case "id":
                return "in";
            case "he":
                return "iw";
            case "jv":
                return "jw";
            case "nb":
                return "no";
            case "fil":
                return "tl";
            case "yi":
                return "ji";
        }
        return null;
    }

    /** 999, 1.2K, 3.4M: the short form of a count; rounded[0] gets the value shown, when given. */
    public static String formatShortNumber(int number, int[] rounded) {
        StringBuilder K = new StringBuilder();
        int lastDec = 0;
        int KCount = 0;
        while (number / 1000 > 0) {
            K.append("K");
            lastDec = (number % 1000) / 100;
            number /= 1000;
            KCount++;
        }
        if (rounded != null) {
            double value = number + lastDec / 10.0;
            for (int a = 0; a < K.length(); a++) {
                value *= 1000;
            }
            rounded[0] = (int) value;
        }
        String suffix = KCount == 0 ? "" : KCount == 1 ? "K" : KCount == 2 ? "M" : K.toString().replace("KKK", "B");
        if (lastDec != 0 && K.length() > 0) {
            return String.format(Locale.US, "%d.%d%s", number, lastDec, suffix);
        }
        return String.format(Locale.US, "%d%s", number, suffix);
    }

    private static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, getInstance().currentLocale).format(new Date(millis));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** The date and time of a message, in seconds: "MMM d, yyyy, HH:mm:ss". */
    public static String formatMessageDetailDate(int date) {
        return formatDate(date * 1000L, "MMM d, yyyy, HH:mm:ss");
    }

    /** A time line entry's date, in seconds: the time today, "MM-dd HH:mm" this year, else "yyyy-MM-dd". */
    public static String formatTimelineData(int date) {
        return formatByAge(date, "MM-dd HH:mm", "yyyy-MM-dd");
    }

    /** A cloud-disk file's date, in seconds: "yyyy-MM-dd HH:mm". */
    public static String formatDiskDate(long date) {
        return formatDate(date * 1000L, "yyyy-MM-dd HH:mm");
    }

    /** A chat-style date, in seconds: the time today, "MMM d" this year, else "MMM d, yyyy". */
    public static String formatDateChat(long date) {
        return formatByAge(date, "MMM d", "MMM d, yyyy");
    }

    /** A date in seconds: the time today, the first pattern this year, else the second. */
    private static String formatByAge(long date, String thisYear, String older) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(date * 1000L);
        if (sameDay(now, then)) {
            return formatDate(date * 1000L, "HH:mm");
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            return formatDate(date * 1000L, thisYear);
        }
        return formatDate(date * 1000L, older);
    }

    /** A creation date, in seconds: "yyyy-MM-dd". */
    public static String formatCreateDate(int date) {
        return formatDate(date * 1000L, "yyyy-MM-dd");
    }

    public static String formatUserStatus(int currentAccount, TLRPC.User user) {
        return formatUserStatus(currentAccount, user, null);
    }

    /** "online", "last seen ..." or "bot" for the user, from the status that the server sent; isOnline[0] tells whether it is online. */
    public static String formatUserStatus(int currentAccount, TLRPC.User user, boolean[] isOnline) {
        if (isOnline != null) {
            isOnline[0] = false;
        }
        if (user == null) {
            return getString("ALongTimeAgo");
        }
        if (user.bot) {
            return getString("Bot");
        }
        if (UserObject.isUserSelf(user)) {
            return getString("Online");
        }
        TLRPC.UserStatus status = user.status;
        if (status == null) {
            return getString("ALongTimeAgo");
        }
        int currentTime = ConnectionsManager.getInstance(currentAccount).getCurrentTime();
        if (status.expires > currentTime || status instanceof TLRPC.TL_userStatusOnline) {
            if (isOnline != null) {
                isOnline[0] = true;
            }
            return getString("Online");
        }
        if (status instanceof TLRPC.TL_userStatusRecently) {
            return getString("Lately");
        }
        if (status instanceof TLRPC.TL_userStatusLastWeek) {
            return getString("WithinAWeek");
        }
        if (status instanceof TLRPC.TL_userStatusLastMonth) {
            return getString("WithinAMonth");
        }
        if (status.expires > 0) {
            return formatString("LastSeenFormatted", 0, formatDateChat(status.expires));
        }
        return getString("ALongTimeAgo");
    }
}
