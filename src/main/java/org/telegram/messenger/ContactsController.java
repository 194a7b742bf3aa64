package org.telegram.messenger;

import android.Manifest;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import org.telegram.PhoneFormat.PhoneFormat;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

/**
 * The account's contacts: those on the server (by first letter, all and mutual ones), those in the
 * phone's address book and their import, and the privacy rules of the account.
 */
public class ContactsController extends BaseController {

    public static final int PRIVACY_RULES_TYPE_LASTSEEN = 0;
    public static final int PRIVACY_RULES_TYPE_INVITE = 1;
    public static final int PRIVACY_RULES_TYPE_CALLS = 2;
    public static final int PRIVACY_RULES_TYPE_P2P = 3;
    public static final int PRIVACY_RULES_TYPE_FORWARDS = 5;
    public static final int PRIVACY_RULES_TYPE_PHOTO = 4;
    public static final int PRIVACY_RULES_TYPE_PHONE = 6;
    public static final int PRIVACY_RULES_TYPE_ADDED_BY_PHONE = 7;
    public static final int PRIVACY_RULES_TYPE_COUNT = 8;

    /** One person of the phone's address book. */
    public static class Contact {
        public int contact_id;
        public String key;
        public String provider;
        public boolean isGoodProvider;
        public ArrayList<String> phones = new ArrayList<>();
        public ArrayList<String> phoneTypes = new ArrayList<>();
        public ArrayList<String> shortPhones = new ArrayList<>();
        public ArrayList<Integer> phoneDeleted = new ArrayList<>();
        public String first_name;
        public String last_name;
        /** How many users have this number in their address books (for the invite list). */
        public int imported;
        public TLRPC.User user;

        public String getLetter() {
            String name = !TextUtils.isEmpty(first_name) ? first_name : last_name;
            return TextUtils.isEmpty(name) ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT);
        }
    }

    private static volatile ContactsController[] Instance = new ContactsController[UserConfig.MAX_ACCOUNT_COUNT];

    public ArrayList<TLRPC.TL_contact> contacts = new ArrayList<>();
    public HashMap<Long, TLRPC.TL_contact> contactsDict = new HashMap<>();
    public HashMap<String, ArrayList<TLRPC.TL_contact>> usersSectionsDict = new HashMap<>();
    public ArrayList<String> sortedUsersSectionsArray = new ArrayList<>();
    public HashMap<String, ArrayList<TLRPC.TL_contact>> usersMutualSectionsDict = new HashMap<>();
    public ArrayList<String> sortedUsersMutualSectionsArray = new ArrayList<>();
    public ArrayList<Contact> phoneBookContacts = new ArrayList<>();
    public TLRPC.TL_globalPrivacySettings globalPrivacySettings;
    private final ArrayList<TLRPC.PrivacyRule>[] privacyRules = new ArrayList[PRIVACY_RULES_TYPE_COUNT];
    private boolean loadingContacts;
    private boolean contactsLoaded;

    public static ContactsController getInstance(int num) {
        ContactsController localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (ContactsController.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new ContactsController(num);
                }
            }
        }
        return localInstance;
    }

    public ContactsController(int instance) {
        super(instance);
    }

    public static String formatName(String firstName, String lastName) {
        return formatName(firstName, lastName, 0);
    }

    public static String formatName(String firstName, String lastName, int maxLength) {
        if (firstName != null) {
            firstName = firstName.trim();
        }
        if (lastName != null) {
            lastName = lastName.trim();
        }
        StringBuilder result = new StringBuilder();
        if (!TextUtils.isEmpty(firstName)) {
            result.append(firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            if (result.length() > 0) {
                result.append(" ");
            }
            result.append(lastName);
        }
        if (maxLength > 0 && result.length() > maxLength) {
            result.setLength(maxLength);
        }
        return result.toString();
    }

    public static String formatName(TLRPC.User user) {
        return user == null ? "" : formatName(user.first_name, user.last_name);
    }

    public static boolean hasContactsPermission() {
        return ApplicationLoader.applicationContext.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasContactsWritePermission() {
        return ApplicationLoader.applicationContext.checkSelfPermission(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /** Checks the account's contacts once it is signed in: loads them from the server. */
    public void checkAppAccount() {
        if (getUserConfig().isClientActivated() && !contactsLoaded) {
            loadContacts(false, 0);
        }
    }

    /** Loads the server's contact list of the account. */
    public void loadContacts(boolean fromCache, long hash) {
        if (loadingContacts) {
            return;
        }
        loadingContacts = true;
        TLRPC.TL_contacts_getContacts req = new TLRPC.TL_contacts_getContacts();
        req.hash = hash;
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            loadingContacts = false;
            if (response instanceof TLRPC.TL_contacts_contacts) {
                TLRPC.TL_contacts_contacts res = (TLRPC.TL_contacts_contacts) response;
                getMessagesController().putUsers(res.users, false);
                getMessagesStorage().putUsersAndChats(res.users, null, true, true);
                processContacts(res.contacts);
            }
        }));
    }

    private void processContacts(ArrayList<TLRPC.TL_contact> list) {
        contacts = new ArrayList<>(list);
        contactsDict.clear();
        for (TLRPC.TL_contact contact : contacts) {
            contactsDict.put(contact.user_id, contact);
        }
        buildSections();
        contactsLoaded = true;
        getNotificationCenter().postNotificationName(NotificationCenter.contactsDidLoad);
    }

    private void buildSections() {
        usersSectionsDict.clear();
        sortedUsersSectionsArray.clear();
        usersMutualSectionsDict.clear();
        sortedUsersMutualSectionsArray.clear();
        ArrayList<TLRPC.TL_contact> sorted = new ArrayList<>(contacts);
        Collections.sort(sorted, (c1, c2) -> formatName(getMessagesController().getUser(c1.user_id)).compareToIgnoreCase(formatName(getMessagesController().getUser(c2.user_id))));
        for (TLRPC.TL_contact contact : sorted) {
            TLRPC.User user = getMessagesController().getUser(contact.user_id);
            if (user == null) {
                continue;
            }
            String name = formatName(user);
            String key = name.length() > 0 ? name.substring(0, 1).toUpperCase(Locale.ROOT) : "#";
            if (!Character.isLetter(key.charAt(0))) {
                key = "#";
            }
            addToSection(usersSectionsDict, sortedUsersSectionsArray, key, contact);
            if (contact.mutual) {
                addToSection(usersMutualSectionsDict, sortedUsersMutualSectionsArray, key, contact);
            }
        }
        Comparator.sortSections(sortedUsersSectionsArray);
        Comparator.sortSections(sortedUsersMutualSectionsArray);
    }

    private static void addToSection(HashMap<String, ArrayList<TLRPC.TL_contact>> dict, ArrayList<String> keys, String key, TLRPC.TL_contact contact) {
        ArrayList<TLRPC.TL_contact> arr = dict.get(key);
        if (arr == null) {
            dict.put(key, arr = new ArrayList<>());
            keys.add(key);
        }
        arr.add(contact);
    }

    private static class Comparator {
        static void sortSections(ArrayList<String> keys) {
            Collections.sort(keys, (s, s2) -> {
                char cv1 = s.charAt(0);
                char cv2 = s2.charAt(0);
                if (cv1 == '#') {
                    return 1;
                } else if (cv2 == '#') {
                    return -1;
                }
                return s.compareTo(s2);
            });
        }
    }

    /** The address book of the phone, by contact key; empty without the contacts permission. */
    public HashMap<String, Contact> readContactsFromPhoneBook() {
        HashMap<String, Contact> contactsMap = new HashMap<>();
        if (!hasContactsPermission()) {
            return contactsMap;
        }
        ContentResolver cr = ApplicationLoader.applicationContext.getContentResolver();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY, ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
        try (Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            if (pCur == null) {
                return contactsMap;
            }
            int id = 0;
            while (pCur.moveToNext()) {
                String number = pCur.getString(1);
                if (TextUtils.isEmpty(number)) {
                    continue;
                }
                number = PhoneFormat.strip(number).trim();
                if (number.length() == 0) {
                    continue;
                }
                String shortNumber = number.startsWith("+") ? number.substring(1) : number;
                String lookupKey = pCur.getString(0);
                if (lookupKey == null) {
                    lookupKey = String.valueOf(pCur.getInt(4));
                }
                Contact contact = contactsMap.get(lookupKey);
                if (contact == null) {
                    contact = new Contact();
                    String displayName = pCur.getString(3);
                    if (displayName == null) {
                        displayName = "";
                    }
                    int space = displayName.lastIndexOf(' ');
                    if (space > 0) {
                        contact.first_name = displayName.substring(0, space).trim();
                        contact.last_name = displayName.substring(space + 1).trim();
                    } else {
                        contact.first_name = displayName.trim();
                        contact.last_name = "";
                    }
                    contact.contact_id = id++;
                    contact.key = lookupKey;
                    contactsMap.put(lookupKey, contact);
                }
                if (!contact.shortPhones.contains(shortNumber)) {
                    contact.shortPhones.add(shortNumber);
                    contact.phones.add(number);
                    contact.phoneDeleted.add(0);
                    contact.phoneTypes.add(String.valueOf(pCur.getInt(2)));
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        return contactsMap;
    }

    /** Sends the whole address book to the server again (the user asked to re-sync). */
    public void forceImportContacts() {
        Utilities.globalQueue.postRunnable(() -> importContacts(readContactsFromPhoneBook()));
    }

    /** Sends the address book entries that were added since the last import. */
    public void importNewAddContacts() {
        if (!getUserConfig().syncPhoneToContacts) {
            return;
        }
        forceImportContacts();
    }

    private void importContacts(HashMap<String, Contact> contactsMap) {
        ArrayList<Contact> list = new ArrayList<>(contactsMap.values());
        AndroidUtilities.runOnUIThread(() -> {
            phoneBookContacts = list;
        });
        if (list.isEmpty()) {
            return;
        }
        TLRPC.TL_contacts_importContacts req = new TLRPC.TL_contacts_importContacts();
        for (Contact contact : list) {
            for (int i = 0; i < contact.phones.size(); i++) {
                TLRPC.TL_inputPhoneContact input = new TLRPC.TL_inputPhoneContact();
                input.client_id = contact.contact_id * 10L + i;
                input.phone = contact.shortPhones.get(i);
                input.first_name = contact.first_name;
                input.last_name = contact.last_name;
                req.contacts.add(input);
            }
        }
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TLRPC.TL_contacts_importedContacts) {
                TLRPC.TL_contacts_importedContacts res = (TLRPC.TL_contacts_importedContacts) response;
                getMessagesController().putUsers(res.users, false);
                getMessagesStorage().putUsersAndChats(res.users, null, true, true);
                for (TLRPC.TL_importedContact imported : res.imported) {
                    int contactId = (int) (imported.client_id / 10);
                    for (Contact contact : list) {
                        if (contact.contact_id == contactId) {
                            contact.user = getMessagesController().getUser(imported.user_id);
                        }
                    }
                }
                getUserConfig().lastContactsSyncTime = (int) (System.currentTimeMillis() / 1000);
                getUserConfig().saveConfig(false);
                getNotificationCenter().postNotificationName(NotificationCenter.contactsImported);
                loadContacts(false, 0);
            }
        }));
    }

    /** Removes every contact of the account on the server and here; onDone runs after. */
    public void deleteAllContacts(Runnable onDone) {
        TLRPC.TL_contacts_resetSaved req = new TLRPC.TL_contacts_resetSaved();
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (error == null) {
                getUserConfig().contactsReimported = true;
                getUserConfig().saveConfig(false);
                ArrayList<TLRPC.TL_contact> toDelete = new ArrayList<>(contacts);
                TLRPC.TL_contacts_deleteContacts deleteReq = new TLRPC.TL_contacts_deleteContacts();
                for (TLRPC.TL_contact contact : toDelete) {
                    TLRPC.User user = getMessagesController().getUser(contact.user_id);
                    if (user != null) {
                        deleteReq.id.add(getMessagesController().getInputUser(user));
                    }
                }
                if (!deleteReq.id.isEmpty()) {
                    getConnectionsManager().sendRequest(deleteReq, null);
                }
                processContacts(new ArrayList<>());
            }
            if (onDone != null) {
                onDone.run();
            }
        }));
    }

    /** The text of an invitation to this app, for someone whose number imported users know. */
    public String getInviteText(int contacts) {
        String link = "https://" + getMessagesController().linkPrefix + "/";
        if (contacts > 1) {
            return LocaleController.formatPluralString("InviteTextNum", contacts, link);
        }
        return LocaleController.formatString("InviteText2", 0, link);
    }

    // ---------------------------------------------------------------- privacy

    public ArrayList<TLRPC.PrivacyRule> getPrivacyRules(int type) {
        return privacyRules[type];
    }

    public void setPrivacyRules(ArrayList<TLRPC.PrivacyRule> rules, int type) {
        privacyRules[type] = rules;
        getNotificationCenter().postNotificationName(NotificationCenter.privacyRulesUpdated);
    }

    /** Forgets the contacts and privacy rules of the account that signed out, so the next account's screens load its own. */
    public void cleanup() {
        Arrays.fill(privacyRules, null);
        globalPrivacySettings = null;
        contacts = new ArrayList<>();
        contactsDict.clear();
        usersSectionsDict.clear();
        sortedUsersSectionsArray.clear();
        usersMutualSectionsDict.clear();
        sortedUsersMutualSectionsArray.clear();
        phoneBookContacts = new ArrayList<>();
        contactsLoaded = false;
    }

    public static TLRPC.InputPrivacyKey keyFor(int type) {
        switch (type) {
            case PRIVACY_RULES_TYPE_INVITE:
                return new TLRPC.TL_inputPrivacyKeyChatInvite();
            case PRIVACY_RULES_TYPE_CALLS:
                return new TLRPC.TL_inputPrivacyKeyPhoneCall();
            case PRIVACY_RULES_TYPE_FORWARDS:
                return new TLRPC.TL_inputPrivacyKeyForwards();
            case PRIVACY_RULES_TYPE_PHONE:
                return new TLRPC.TL_inputPrivacyKeyPhoneNumber();
            case PRIVACY_RULES_TYPE_ADDED_BY_PHONE:
                return new TLRPC.TL_inputPrivacyKeyAddedByPhone();
            case PRIVACY_RULES_TYPE_LASTSEEN:
                return new TLRPC.TL_inputPrivacyKeyStatusTimestamp();
            default:
                return null;
        }
    }

    /** Asks the server for the account's privacy rules and its global privacy settings. */
    public void loadPrivacySettings() {
        for (int type = 0; type < PRIVACY_RULES_TYPE_COUNT; type++) {
            TLRPC.InputPrivacyKey key = keyFor(type);
            if (key == null) {
                continue;
            }
            final int num = type;
            org.telegram.tgnet.tl.TL_account.getPrivacy req = new org.telegram.tgnet.tl.TL_account.getPrivacy();
            req.key = key;
            getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
                if (response instanceof org.telegram.tgnet.tl.TL_account.privacyRules) {
                    org.telegram.tgnet.tl.TL_account.privacyRules rules = (org.telegram.tgnet.tl.TL_account.privacyRules) response;
                    getMessagesController().putUsers(rules.users, false);
                    getMessagesController().putChats(rules.chats, false);
                    setPrivacyRules(rules.rules, num);
                }
            }));
        }
        org.telegram.tgnet.tl.TL_account.getGlobalPrivacySettings req = new org.telegram.tgnet.tl.TL_account.getGlobalPrivacySettings();
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response instanceof TLRPC.TL_globalPrivacySettings) {
                globalPrivacySettings = (TLRPC.TL_globalPrivacySettings) response;
                getNotificationCenter().postNotificationName(NotificationCenter.privacyRulesUpdated);
            }
        }));
    }
}
