package org.telegram.ui;

import org.telegram.messenger.AccountInstance;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/** How the privacy rules of a kind (last seen, phone number, calls ...) read. */
public class PrivacySettingsActivity {

    public static final int TYPE_EVERYBODY = 0;
    public static final int TYPE_NOBODY = 1;
    public static final int TYPE_CONTACTS = 2;

    /** 0 everybody, 1 nobody, 2 my contacts, or -1 while the rules are not loaded. */
    public static int formatRulesType(AccountInstance accountInstance, int rulesType) {
        ArrayList<TLRPC.PrivacyRule> rules = accountInstance.getContactsController().getPrivacyRules(rulesType);
        if (rules == null) {
            return -1;
        }
        int type = TYPE_NOBODY;
        for (TLRPC.PrivacyRule rule : rules) {
            if (rule instanceof TLRPC.TL_privacyValueAllowAll) {
                type = TYPE_EVERYBODY;
            } else if (rule instanceof TLRPC.TL_privacyValueAllowContacts && type != TYPE_EVERYBODY) {
                type = TYPE_CONTACTS;
            }
        }
        return type;
    }

    public static String formatRulesString(AccountInstance accountInstance, int rulesType) {
        switch (formatRulesType(accountInstance, rulesType)) {
            case TYPE_EVERYBODY:
                return "Everybody";
            case TYPE_CONTACTS:
                return "My Contacts";
            case TYPE_NOBODY:
                return "Nobody";
            default:
                return "Loading...";
        }
    }
}
