/*
 * Tracks at most one login flow per instance and reports it through AnalyticsLogger for the stored
 * account. startFlow issues a new id, closing any open flow first, and sends login_start. Later
 * calls must pass that id back, and calls with a stale or zero id are ignored. trackPageView sends
 * login_page_view on each page change, setError keeps only the most recent error, and endFlow
 * sends login_end with that context and then clears all state.
 */
package app.login;

import java.util.HashMap;

import app.analytics2.AnalyticsLogger;

import org.telegram.messenger.FileLog;
import org.telegram.messenger.UserConfig;

/**
 * 登录流程级埋点：
 * - 一次流程只打 1 条起止日志（login_start / login_end）
 * - 页面流转单独打点（login_page_view）
 * - 错误只记录上下文，不单独打点
 */
public final class LoginFlowAnalytics {
    /**
     * Wait errors are one of these prefixes followed by a count of seconds.
     */
    private static final String[] waitErrorPrefixes = {
            "FLOOD_WAIT_",
            "FLOOD_PREMIUM_WAIT_",
            "2FA_CONFIRM_WAIT_"
    };
    /**
     * The field is static, so flow ids keep increasing across all instances in the process.
     */
    private static long lastFlowTimestamp;

    /**
     * Defaults to the account selected when the instance is created; setAccountId changes it
     * later.
     */
    private int accountId = UserConfig.selectedAccount;
    private long flowId;
    private String entry;
    private String page;
    private String lastError;
    private String lastErrorStep;
    private Integer errorCode;
    private String errorType;

    /**
     * Known error names are returned as they are, and wait errors are kept only with a valid
     * seconds suffix; null and every other string become UNKNOWN_ERROR.
     */
    private static String normalizeError(String errorType) {
        if (errorType == null) {
            return "UNKNOWN_ERROR";
        }
        switch (errorType) {
            case "API_ID_INVALID":
            case "API_ID_PUBLISHED_FLOOD":
            case "ALGO_INVALID":
            case "AUTH_RESTART":
            case "FIRSTNAME_INVALID":
            case "LASTNAME_INVALID":
            case "PHONE_PASSWORD_FLOOD":
            case "PHONE_PASSWORD_PROTECTED":
            case "PHONE_NUMBER_INVALID":
            case "PHONE_NUMBER_OCCUPIED":
            case "PHONE_NUMBER_FLOOD":
            case "PHONE_NUMBER_BANNED":
            case "PHONE_CODE_EMPTY":
            case "PHONE_CODE_EXPIRED":
            case "PHONE_CODE_HASH_EMPTY":
            case "PHONE_HASH_EXPIRED":
            case "PHONE_CODE_INVALID":
            case "PHONE_NUMBER_UNOCCUPIED":
            case "PASSWORD_HASH_INVALID":
            case "NEW_SETTINGS_INVALID":
            case "EMAIL_INVALID":
            case "EMAIL_NOT_SETUP":
            case "EMAIL_NOT_ALLOWED":
            case "EMAIL_VERIFY_EXPIRED":
            case "CODE_INVALID":
            case "CODE_EMPTY":
            case "SEND_CODE_UNAVAILABLE":
            case "SMS_CODE_CREATE_FAILED":
            case "SIGN_IN_FAILED":
            case "AUTH_TOKEN_ALREADY_ACCEPTED":
            case "AUTH_TOKEN_INVALID":
            case "AUTH_TOKEN_EXPIRED":
            case "UPDATE_APP_TO_LOGIN":
            case "PHONE_NUMBER_APP_SIGNUP_FORBIDDEN":
            case "SRP_PASSWORD_CHANGED":
                return errorType;
            default:
                break;
        }
        for (String prefix : waitErrorPrefixes) {
            if (!errorType.startsWith(prefix)) {
                continue;
            }
            int suffixLength = errorType.length() - prefix.length();
            // At most 8 digits, so the largest value, 99999999, fits in an int and the loop cannot
            // overflow.
            if (suffixLength < 1 || suffixLength > 8) {
                return "UNKNOWN_ERROR";
            }
            int seconds = 0;
            for (int i = prefix.length(); i < errorType.length(); i++) {
                char c = errorType.charAt(i);
                if (c < '0' || c > '9') {
                    return "UNKNOWN_ERROR";
                }
                seconds = seconds * 10 + (c - '0');
            }
            // The limit is 365*24*60*60 = 31536000. "FLOOD_WAIT_86400" is kept, while
            // "FLOOD_WAIT_40000000" (over the limit), "FLOOD_WAIT_" (no digits) and
            // "FLOOD_WAIT_12a" (not a digit) become UNKNOWN_ERROR.
            if (seconds > 365 * 24 * 60 * 60) {
                return "UNKNOWN_ERROR";
            }
            return errorType;
        }
        return "UNKNOWN_ERROR";
    }

    public long startFlow(String entryName) {
        if (flowId != 0) {
            // If no page was recorded, a "phone" entry reports "phone_input"; any other entry
            // gives null, and endFlow then leaves out exit_page.
            String exitPage = page != null ? page : "phone".equals(entry) ? "phone_input" : page;
            // The open flow gets its login_end, with result "exit" and isRegistered false, before
            // the new login_start is sent.
            exitFlow(flowId, "exit", exitPage);
        }
        // Using max with last+1 keeps ids strictly increasing: two starts in the same millisecond
        // 1000 get 1000 and 1001, and a clock that steps back still yields last+1.
        lastFlowTimestamp = Math.max(System.currentTimeMillis(), lastFlowTimestamp + 1);
        flowId = lastFlowTimestamp;
        entry = entryName;
        page = null;
        lastError = null;
        lastErrorStep = null;
        errorCode = null;
        errorType = null;
        trackEvent("login_start", baseParams());
        return flowId;
    }

    /**
     * Records the page silently; a later trackPageView for the same page then sends nothing.
     */
    public void setPage(long flowId, String nextPage) {
        if (this.flowId != 0 && this.flowId == flowId && nextPage != null) {
            page = nextPage;
        }
    }

    public void trackPageView(long flowId, String nextPage) {
        if (this.flowId == 0 || this.flowId != flowId) {
            return;
        }
        if (nextPage == null || nextPage.equals(page)) {
            return;
        }
        page = nextPage;
        HashMap params = baseParams();
        params.put("page", nextPage);
        trackEvent("login_page_view", params);
    }

    /**
     * Each call overwrites the previous error. Because errCode is an int boxed into errorCode,
     * error_code is always present once any error is set.
     */
    public void setError(long flowId, String step, String errorType, int errCode) {
        if (this.flowId == 0 || this.flowId != flowId) {
            return;
        }
        lastError = normalizeError(errorType);
        lastErrorStep = step != null ? step : "unknown";
        errorCode = errCode;
        // The error type is kept in normalized form and is sent only when an error code is
        // present.
        this.errorType = normalizeError(errorType);
    }

    /**
     * Parameters are built before the state is cleared, so login_end still carries the ending
     * flow's id and entry.
     */
    public void endFlow(long flowId, String result, String exitPage, boolean isRegistered) {
        if (this.flowId == 0 || this.flowId != flowId) {
            return;
        }
        HashMap params = baseParams();
        params.put("result", result);
        params.put("is_registered", isRegistered);
        if (!"success".equals(result) && exitPage != null) {
            params.put("exit_page", exitPage);
        }
        if (lastError != null) {
            params.put("last_error", lastError);
            params.put("last_error_step", lastErrorStep);
            if (errorCode != null) {
                params.put("error_code", errorCode);
                if (errorType != null) {
                    params.put("error_type", errorType);
                }
            }
        }
        // Resetting flowId to 0 turns any later call with the old id, including a second endFlow,
        // into a no-op.
        this.flowId = 0;
        entry = null;
        page = null;
        lastError = null;
        lastErrorStep = null;
        errorCode = null;
        errorType = null;
        trackEvent("login_end", params);
    }

    public void exitFlow(long flowId, String result, String exitPage) {
        endFlow(flowId, result, exitPage, false);
    }

    public long getFlowId() {
        return flowId;
    }

    public String getPage() {
        return page;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    /**
     * Reads the current flowId and entry, so the call must come before state is cleared.
     */
    private HashMap baseParams() {
        HashMap params = new HashMap(7);
        params.put("flow_id", flowId);
        params.put("entry", entry);
        return params;
    }

    private void trackEvent(String event, HashMap params) {
        try {
            AnalyticsLogger.INSTANCE.logEventForAccount(event, params, accountId);
        } catch (Exception e) {
            // Only a fixed message is logged, and the exception itself is dropped.
            FileLog.e("Login flow analytics failed");
        }
    }
}
