/*
 * Makes sure the selected translation controller has usable message, sender and correction
 * translators, replacing any that are unset or out of quota. Each check reads the current id and
 * tests its remaining quota through the current user config. If needed, it picks a replacement
 * from the matching list in the app's translator configuration, preferring AI translators. The
 * returned bits tell the caller which selections the controller reported as changed.
 */
package app.translation;

import com.lanmerex.config.AppConfig;
import com.lanmerex.config.UserConfig;
import com.lanmerex.config.data.SupportTranslator;
import com.lanmerex.language.TranslationController;

import java.util.List;

public abstract class TranslatorSelector {
    public static int getTranslatorFlags() {
        return computeTranslatorFlags(true, true);
    }
    
    // Result bits: 1 message translator set, 2 sender translator set; 3 when the correction translator was set
    public static int computeTranslatorFlags(boolean needSender, boolean needMessage) {
        // 获取翻译配置
        AppConfig.TranslatorConf iConf = AppConfig.Companion.getInstance().getTranslatorConf();

        if (iConf == null) {
            // 配置为空的容错
            TranslationController iController = TranslationController.getSelectedInstance();
            // With no configuration, both requested selections are cleared to null; each bit
            // reflects whether its setter returned true.
            int result = 0;
            if (needMessage && iController.setTranslatorId(null)) {
                result |= 1;
            }
            if (needSender && iController.setPreTranslatorId(null)) {
                result |= 2;
            }
            return result;
        }
        Integer selectedId = TranslationController.getSelectedInstance().getTranslatorId();
        boolean messageChanged = false;
        boolean senderChanged = false;
        // The current id is always checked with the non-self value 0. If the list is null or holds
        // no allowed translator, the id is set to null.
        if (needMessage && (selectedId == null || !isTranslatorAllowed(selectedId, 0))) {
            selectedId = pickMessageTranslator(iConf.getMessageTranslators());
            if (TranslationController.getSelectedInstance().setTranslatorId(selectedId)) {
                messageChanged = true;
            }
        }
        selectedId = TranslationController.getSelectedInstance().getPreTranslatorId();
        if (needSender && (selectedId == null || !isTranslatorAllowed(selectedId, 0))) {
            // The sender translator comes from its own list, chosen by the same quota-aware rule
            // as the message translator.
            selectedId = pickMessageTranslator(iConf.getSenderTranslators());
            if (TranslationController.getSelectedInstance().setPreTranslatorId(selectedId)) {
                senderChanged = true;
            }
        }
        selectedId = TranslationController.getSelectedInstance().getAiTranslatorId();
        // Checked even when neither sender nor message is requested, and the replacement is picked
        // without any quota check.
        if (selectedId == null || !isTranslatorAllowed(selectedId, 0)) {
            selectedId = pickCorrectTranslator(iConf.getCorrectTranslators());
            if (TranslationController.getSelectedInstance().setAiTranslatorId(selectedId)) {
                // A changed correction translator returns 3 at once, whatever the message and
                // sender steps did.
                return 3;
            }
        }
        int flags = 0;
        if (messageChanged) {
            flags |= 1;
        }
        if (senderChanged) {
            flags |= 2;
        }
        return flags;
    }


    // Prefers the first AI translator, otherwise the first one in the list
    private static Integer pickCorrectTranslator(List<SupportTranslator> list) {
        if (list == null) return null;

        Integer aiId = null;
        Integer firstNonAiId = null;
        for (SupportTranslator st : list) {
            if (st.isAi()) {
                if (aiId == null) aiId = st.getId();
            } else if (firstNonAiId == null) {
                firstNonAiId = st.getId();
            }
        }
        return aiId != null ? aiId : firstNonAiId;
    }

    // Same as pickCorrectTranslator, limited to translators the user still has quota for
    private static Integer pickMessageTranslator(List<SupportTranslator> list) {
        if (list == null) return null;

        final UserConfig iUserConfig = UserConfig.Companion.getCurrent();
        Integer aiId = null;
        Integer firstNonAiId = null;
        for (SupportTranslator st : list) {
            // Example: with [non-AI 4, AI 7 with 0 remaining, AI 9], id 7 is skipped and 9 is
            // returned. If no AI translator passes, the first allowed non-AI one, here 4, is used.
            if (!isTranslatorAllowedFor(iUserConfig,st.getId(), st.isSelf() ? 1 : 0)) continue;
            if (st.isAi()) {
                if (aiId == null) aiId = st.getId();
            } else if (firstNonAiId == null) {
                firstNonAiId = st.getId();
            }
        }
        return aiId != null ? aiId : firstNonAiId;
    }

    public static boolean isTranslatorAllowed(Integer id, Integer isSelf) {
        UserConfig iUserConfig = UserConfig.Companion.getCurrent();
        return isTranslatorAllowedFor(iUserConfig, id, isSelf);
    }

    private static boolean isTranslatorAllowedFor(UserConfig iUserConfig, Integer id, Integer isSelf) {
        Integer remains = iUserConfig.getTranslateRemains(id, isSelf);
        // A null remaining count means no limit is recorded, so the translator is allowed; zero or
        // below blocks it.
        return remains == null || remains > 0;
    }


}
