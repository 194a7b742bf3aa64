/*
 * Wraps event objects into log entries that carry a context object and passes each entry to a
 * sender built from the Android Context. The context is held in one mutable field that every
 * method reads. Methods taking an int rebuild that field with the int, so later calls see it too.
 * A non-zero long is applied only to a per-call copy of the context. Each entry is assembled
 * through a fresh builder and handed to the sender, and each path catches Throwable and reports it
 * under the "BillingLogger" tag, so no logging failure reaches the caller.
 */
package com.android.billingclient.api;

import android.content.Context;

import com.google.android.gms.internal.play_billing.OoooO00_2;
import com.google.android.gms.internal.play_billing.o00O00OO_2;
import com.google.android.gms.internal.play_billing.o00O00o0_2;
import com.google.android.gms.internal.play_billing.o00O00oO_2;
import com.google.android.gms.internal.play_billing.o00O0O00_2;
import com.google.android.gms.internal.play_billing.o00O0OOo_2;
import com.google.android.gms.internal.play_billing.o00O0o0O_2;
import com.google.android.gms.internal.play_billing.o00OO0O_2;
import com.google.android.gms.internal.play_billing.o00OO0o0_2;
import com.google.android.gms.internal.play_billing.o00OOO00_2;
import com.google.android.gms.internal.play_billing.o00OOO_2;
import com.google.android.gms.internal.play_billing.o00O_2;
import com.google.android.gms.internal.play_billing.o00oOOo_2;

final class Oooo0o_2 implements Oooo0OO_2 {
    /**
     * Receives every finished entry; created once from the Context and never replaced.
     */
    private final Oooo0oO_2 OooO0OO;
    /**
     * Replaced, never edited in place: each change takes a builder from the current value, sets
     * one field, builds a new object and stores it.
     */
    private o00O0o0O_2 OooO0O0;

    Oooo0o_2(final Context context, final o00O0o0O_2 context2) {
        this.OooO0OO = new Oooo0oO_2(context);
        this.OooO0O0 = context2;
    }

    /**
     * Returns without logging on a null event; otherwise builds an entry from the given context
     * and event and sends it, catching its own failures.
     */
    private final void OooOO0o(final o00O00o0_2 purchaseEvent, final o00O0o0O_2 logContext) {
        if (purchaseEvent == null) {
            return;
        }
        try {
            final o00OO0O_2 logBuilder = o00OO0o0_2.Oooo000();
            logBuilder.OooOOOO(logContext);
            logBuilder.OooOO0o(purchaseEvent);
            this.OooO0OO.OooO00o((o00OO0o0_2) logBuilder.OooO0oO());
        }
        catch (final Throwable t) {
            OoooO00_2.OooOOO0("BillingLogger", "Unable to log.", t);
        }
    }

    /**
     * Same path as the helper above, for the other event type, which goes into the entry through a
     * different builder setter.
     */
    private final void OooOOO0(final o00O0O00_2 billingEvent, final o00O0o0O_2 logContext) {
        if (billingEvent == null) {
            return;
        }
        try {
            final o00OO0O_2 logBuilder = o00OO0o0_2.Oooo000();
            logBuilder.OooOOOO(logContext);
            logBuilder.OooOOO0(billingEvent);
            this.OooO0OO.OooO00o((o00OO0o0_2) logBuilder.OooO0oO());
        }
        catch (final Throwable t) {
            OoooO00_2.OooOOO0("BillingLogger", "Unable to log.", t);
        }
    }

    /**
     * Logs with the stored context exactly as it is, with no per-call changes.
     */
    @Override
    public final void OooO(final o00O0O00_2 event) {
        try {
            this.OooOOO0(event, this.OooO0O0);
        }
        catch (final Throwable t) {
            OoooO00_2.OooOOO0("BillingLogger", "Unable to log.", t);
        }
    }

    /**
     * The order matters: the int is stored in the shared context first, so the update stays even
     * if building the event fails afterwards.
     */
    @Override
    public final void OooO00o(final o00O00o0_2 message, final int n, final long defaultValue, final boolean b) {
        try {
            final o00oOOo_2 contextBuilder = (o00oOOo_2) this.OooO0O0.OooOOO0();
            contextBuilder.OooOOO(n);
            this.OooO0O0 = (o00O0o0O_2) contextBuilder.OooO0oO();
            // The caller's event is not changed; a builder copy is taken, its nested details are
            // rebuilt with flag b and set back, and the copy is logged.
            final o00O00OO_2 eventBuilder = (o00O00OO_2) message.OooOOO0();
            final o00O_2 detailsBuilder = (o00O_2) message.OooOoOO().OooOOO0();
            detailsBuilder.OooOO0o(b);
            eventBuilder.OooOOO(detailsBuilder);
            final o00O00o0_2 purchaseEvent = (o00O00o0_2) eventBuilder.OooO0oO();
            final o00O0o0O_2 logContext;
            // A non-zero value is only applied to a copy of the shared context.
            if (defaultValue == 0L) {
                logContext = this.OooO0O0;
            } else {
                // For example, a value of 250 is set on a throwaway copy, so the next call with 0
                // logs the stored context without 250.
                final o00oOOo_2 valueBuilder = (o00oOOo_2) this.OooO0O0.OooOOO0();
                valueBuilder.OooOOOo(defaultValue);
                logContext = (o00O0o0O_2) valueBuilder.OooO0oO();
            }
            this.OooOO0o(purchaseEvent, logContext);
        }
        catch (final Throwable t) {
            OoooO00_2.OooOOO0("BillingLogger", "Unable to log.", t);
        }
    }

    @Override
    public final void OooO0O0(final o00O00o0_2 event) {
        try {
            this.OooOO0o(event, this.OooO0O0);
        }
        catch (final Throwable t) {
            OoooO00_2.OooOOO0("BillingLogger", "Unable to log.", t);
        }
    }

    /**
     * Same as the method above, but without the int step, so the stored context stays unchanged.
     */
    @Override
    public final void OooO0OO(final o00O00o0_2 message, final long defaultValue, final boolean b) {
        try {
            final o00O00OO_2 eventBuilder = (o00O00OO_2) message.OooOOO0();
            final o00O_2 detailsBuilder = (o00O_2) message.OooOoOO().OooOOO0();
            detailsBuilder.OooOO0o(b);
            eventBuilder.OooOOO(detailsBuilder);
            final o00O00o0_2 purchaseEvent = (o00O00o0_2) eventBuilder.OooO0oO();
            final o00O0o0O_2 logContext;
            if (defaultValue == 0L) {
                logContext = this.OooO0O0;
            } else {
                final o00oOOo_2 valueBuilder = (o00oOOo_2) this.OooO0O0.OooOOO0();
                valueBuilder.OooOOOo(defaultValue);
                logContext = (o00O0o0O_2) valueBuilder.OooO0oO();
            }
            this.OooOO0o(purchaseEvent, logContext);
        }
        catch (final Throwable t) {
            OoooO00_2.OooOOO0("BillingLogger", "Unable to log.", t);
        }
    }

    /**
     * The event is logged as given, with no details flag; the long copy is built from the context
     * just stored, so it carries both the int and the long.
     */
    @Override
    public final void OooO0Oo(final o00O00o0_2 event, final int n, final long defaultValue) {
        try {
            final o00oOOo_2 contextBuilder = (o00oOOo_2) this.OooO0O0.OooOOO0();
            contextBuilder.OooOOO(n);
            o00O0o0O_2 logContext = (o00O0o0O_2) contextBuilder.OooO0oO();
            this.OooO0O0 = logContext;
            if (defaultValue != 0L) {
                final o00oOOo_2 valueBuilder = (o00oOOo_2) logContext.OooOOO0();
                valueBuilder.OooOOOo(defaultValue);
                logContext = (o00O0o0O_2) valueBuilder.OooO0oO();
            }
            this.OooOO0o(event, logContext);
        }
        catch (final Throwable t) {
            OoooO00_2.OooOOO0("BillingLogger", "Unable to log.", t);
        }
    }

    /**
     * The int must be stored before delegating, because the delegate reads the field rather than
     * taking a context argument.
     */
    @Override
    public final void OooO0o(final o00O0O00_2 event, final int n) {
        try {
            final o00oOOo_2 contextBuilder = (o00oOOo_2) this.OooO0O0.OooOOO0();
            contextBuilder.OooOOO(n);
            this.OooO0O0 = (o00O0o0O_2) contextBuilder.OooO0oO();
            this.OooO(event);
        }
        catch (final Throwable t) {
            OoooO00_2.OooOOO0("BillingLogger", "Unable to log.", t);
        }
    }

    /**
     * Builds the entry inline with the stored context instead of going through a helper, so there
     * is no early return on null.
     */
    @Override
    public final void OooO0o0(final o00O0OOo_2 event) {
        try {
            final o00OO0O_2 logBuilder = o00OO0o0_2.Oooo000();
            logBuilder.OooOOOO(this.OooO0O0);
            logBuilder.OooOOO(event);
            final o00OO0o0_2 logEntry = (o00OO0o0_2) logBuilder.OooO0oO();
            this.OooO0OO.OooO00o(logEntry);
        }
        catch (final Throwable t) {
            OoooO00_2.OooOOO0("BillingLogger", "Unable to log.", t);
        }
    }

    /**
     * The sender is read into a local first; otherwise this follows the inline pattern above with
     * another event setter.
     */
    @Override
    public final void OooO0oO(final o00OOO00_2 event) {
        try {
            final Oooo0oO_2 sender = this.OooO0OO;
            final o00OO0O_2 logBuilder = o00OO0o0_2.Oooo000();
            logBuilder.OooOOOO(this.OooO0O0);
            logBuilder.OooOOOo(event);
            sender.OooO00o((o00OO0o0_2) logBuilder.OooO0oO());
        }
        catch (final Throwable t) {
            OoooO00_2.OooOOO0("BillingLogger", "Unable to log.", t);
        }
    }

    /**
     * Mirrors the purchase-style method for the other event type: nested details come from a
     * different getter and go back through a different setter, then the other helper logs them.
     */
    @Override
    public final void OooO0oo(final o00O0O00_2 message, final long defaultValue, final boolean b) {
        try {
            final o00O00oO_2 eventBuilder = (o00O00oO_2) message.OooOOO0();
            final o00O_2 detailsBuilder = (o00O_2) message.OooOoO().OooOOO0();
            detailsBuilder.OooOO0o(b);
            eventBuilder.OooOOO0(detailsBuilder);
            final o00O0O00_2 billingEvent = (o00O0O00_2) eventBuilder.OooO0oO();
            final o00O0o0O_2 logContext;
            if (defaultValue == 0L) {
                logContext = this.OooO0O0;
            } else {
                final o00oOOo_2 valueBuilder = (o00oOOo_2) this.OooO0O0.OooOOO0();
                valueBuilder.OooOOOo(defaultValue);
                logContext = (o00O0o0O_2) valueBuilder.OooO0oO();
            }
            this.OooOOO0(billingEvent, logContext);
        }
        catch (final Throwable t) {
            OoooO00_2.OooOOO0("BillingLogger", "Unable to log.", t);
        }
    }

    /**
     * A null event returns before any builder is created, so nothing is sent.
     */
    @Override
    public final void OooOO0(final o00OOO_2 event) {
        if (event == null) {
            return;
        }
        try {
            final o00OO0O_2 logBuilder = o00OO0o0_2.Oooo000();
            logBuilder.OooOOOO(this.OooO0O0);
            logBuilder.OooOOo0(event);
            this.OooO0OO.OooO00o((o00OO0o0_2) logBuilder.OooO0oO());
        }
        catch (final Throwable t) {
            OoooO00_2.OooOOO0("BillingLogger", "Unable to log.", t);
        }
    }

    /**
     * Stores the int first, then delegates to the stored-context method for this event type, which
     * picks up the new value.
     */
    @Override
    public final void OooOO0O(final o00O00o0_2 event, final int n) {
        try {
            final o00oOOo_2 contextBuilder = (o00oOOo_2) this.OooO0O0.OooOOO0();
            contextBuilder.OooOOO(n);
            this.OooO0O0 = (o00O0o0O_2) contextBuilder.OooO0oO();
            this.OooO0O0(event);
        }
        catch (final Throwable t) {
            OoooO00_2.OooOOO0("BillingLogger", "Unable to log.", t);
        }
    }
}
