/*
 * Holds a fixed snapshot of 57 arguments and, when an account is chosen through the AlertsCreator
 * account picker, hands all of them plus the chosen account to the static
 * LaunchActivity.onLinkAccountSelected. The constructor stores each parameter into a same-named
 * public final field. didSelectAccount passes those fields back in the same order and appends the
 * selected account as the last argument. Nothing is validated or copied, so nulls, the map and the
 * byte array reach the handler exactly as the caller supplied them.
 */
package org.telegram.ui;

import java.util.HashMap;

import org.telegram.messenger.browser.Browser;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.AlertsCreator;

public final class LaunchAccountSelectDelegate implements AlertsCreator.AccountSelectDelegate {
    /**
     * Passed as the first argument to the static handler; the delegate keeps this activity
     * reachable for as long as the delegate itself is referenced.
     */
    public final LaunchActivity launchActivity;
    /**
     * Captured when the delegate is built and carried separately from the account later passed to
     * didSelectAccount, so the handler receives both values.
     */
    public final int intentAccount;
    public final String username;
    public final String text2;
    public final String text3;
    public final String text4;
    public final String text5;
    public final String text6;
    public final String text7;
    public final String text8;
    public final String text9;
    public final String text10;
    public final String text11;
    public final String text12;
    public final boolean flag1;
    /**
     * This and the other boxed fields (longValue1, longValue2, optionalNumber2, optionalNumber3)
     * can hold null, unlike the primitive int and boolean fields, and a null is forwarded
     * unchanged.
     */
    public final Integer messageId;
    public final Long longValue1;
    public final Long longValue2;
    public final Integer optionalNumber2;
    public final String text13;
    /**
     * Raw HashMap kept by reference, so entries the caller adds or removes before an account is
     * picked are visible to the handler.
     */
    public final HashMap map;
    public final String text14;
    public final String text15;
    public final String text16;
    public final String text17;
    public final TLRPC.TL_wallPaper wallPaper;
    public final String text18;
    public final String text19;
    public final String text20;
    public final String text21;
    public final boolean flag2;
    public final String text22;
    public final int number2;
    public final String text23;
    public final String text24;
    public final String text25;
    public final String text26;
    public final String text27;
    /**
     * Only stored and forwarded; this class never calls any method on the progress object itself.
     */
    public final Browser.Progress progress;
    public final boolean flag3;
    public final int number3;
    public final boolean flag4;
    public final int number4;
    public final int number5;
    public final String text28;
    public final String text29;
    public final boolean flag5;
    public final String text30;
    public final boolean flag6;
    public final boolean flag7;
    public final boolean flag8;
    public final boolean flag9;
    public final boolean flag10;
    public final String text31;
    public final Integer optionalNumber3;
    public final boolean flag11;
    /**
     * The array is kept by reference, not cloned, so later writes to it by the caller show up when
     * didSelectAccount runs.
     */
    public final byte[] bytes;

    /**
     * Plain field-by-field assignment with no checks. Keep the parameter order identical to the
     * field list and to the call in didSelectAccount. Long runs of String and boolean parameters
     * share a type, so a swap would still compile but would send values to the wrong slot.
     */
    public LaunchAccountSelectDelegate(LaunchActivity launchActivity, int intentAccount, String username, String text2, String text3, String text4, String text5, String text6, String text7, String text8, String text9, String text10, String text11, String text12, boolean flag1, Integer messageId, Long longValue1, Long longValue2, Integer optionalNumber2, String text13, HashMap map, String text14, String text15, String text16, String text17, TLRPC.TL_wallPaper wallPaper, String text18, String text19, String text20, String text21, boolean flag2, String text22, int number2, String text23, String text24, String text25, String text26, String text27, Browser.Progress progress, boolean flag3, int number3, boolean flag4, int number4, int number5, String text28, String text29, boolean flag5, String text30, boolean flag6, boolean flag7, boolean flag8, boolean flag9, boolean flag10, String text31, Integer optionalNumber3, boolean flag11, byte[] bytes) {
        this.launchActivity = launchActivity;
        this.intentAccount = intentAccount;
        this.username = username;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.flag1 = flag1;
        this.messageId = messageId;
        this.longValue1 = longValue1;
        this.longValue2 = longValue2;
        this.optionalNumber2 = optionalNumber2;
        this.text13 = text13;
        this.map = map;
        this.text14 = text14;
        this.text15 = text15;
        this.text16 = text16;
        this.text17 = text17;
        this.wallPaper = wallPaper;
        this.text18 = text18;
        this.text19 = text19;
        this.text20 = text20;
        this.text21 = text21;
        this.flag2 = flag2;
        this.text22 = text22;
        this.number2 = number2;
        this.text23 = text23;
        this.text24 = text24;
        this.text25 = text25;
        this.text26 = text26;
        this.text27 = text27;
        this.progress = progress;
        this.flag3 = flag3;
        this.number3 = number3;
        this.flag4 = flag4;
        this.number4 = number4;
        this.number5 = number5;
        this.text28 = text28;
        this.text29 = text29;
        this.flag5 = flag5;
        this.text30 = text30;
        this.flag6 = flag6;
        this.flag7 = flag7;
        this.flag8 = flag8;
        this.flag9 = flag9;
        this.flag10 = flag10;
        this.text31 = text31;
        this.optionalNumber3 = optionalNumber3;
        this.flag11 = flag11;
        this.bytes = bytes;
    }

    /**
     * account is the only value not captured at construction; it is appended after bytes as the
     * final argument.
     */
    @Override
    public final void didSelectAccount(int account) {
        // Nothing here guards against repeated calls; each call forwards the same captured values
        // together with that call's account.
        LaunchActivity.onLinkAccountSelected(this.launchActivity, this.intentAccount, this.username, this.text2, this.text3, this.text4, this.text5, this.text6, this.text7, this.text8, this.text9, this.text10, this.text11, this.text12, this.flag1, this.messageId, this.longValue1, this.longValue2, this.optionalNumber2, this.text13, this.map, this.text14, this.text15, this.text16, this.text17, this.wallPaper, this.text18, this.text19, this.text20, this.text21, this.flag2, this.text22, this.number2, this.text23, this.text24, this.text25, this.text26, this.text27, this.progress, this.flag3, this.number3, this.flag4, this.number4, this.number5, this.text28, this.text29, this.flag5, this.text30, this.flag6, this.flag7, this.flag8, this.flag9, this.flag10, this.text31, this.optionalNumber3, this.flag11, this.bytes, account);
    }
}
