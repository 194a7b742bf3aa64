/*
 * Holds the account, scopes, per-API options and client details for one client; the session id is
 * the only field that can change after construction. The constructor replaces null inputs with
 * empty collections or default options. It also builds a second, unmodifiable scope set from a
 * copy of the required scopes. ClientSettingsBuilder collects the account, scopes and client
 * names, then builds with no per-API options, gravity 0 and no view.
 */
package common.internal.api;

import android.accounts.Account;
import android.view.View;

import androidx.collection.ArraySet;

import java.util.Collections;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import signin.api.SignInOptions;

public final class ClientSettings {
    private final Account account;
    /**
     * Built from a copy of requiredScopes, so it does not follow later changes to the set the
     * caller passed in.
     */
    private final Set allRequiredScopes;
    private final String realClientPackageName;
    private final Set requiredScopes;
    private final SignInOptions clientOptions;
    /**
     * Null until setSessionId is called.
     */
    private Integer sessionId;
    private final int gravity;
    private final View view;
    /**
     * Stored as passed, neither copied nor wrapped; an empty map replaces null.
     */
    private final Map perApiOptions;
    private final String realClientClassName;

    public ClientSettings(Account account, Set scopes, Map perApiOptions, int gravity, View view, String realClientPackageName, String realClientClassName, SignInOptions clientOptions, boolean flag) {
        this.account = account;
        // unmodifiableSet wraps rather than copies, so later changes to the passed set still show
        // through getScopes.
        this.requiredScopes = scopes == null ? Collections.EMPTY_SET : Collections.unmodifiableSet(scopes);
        perApiOptions = perApiOptions == null ? Collections.EMPTY_MAP : perApiOptions;
        this.perApiOptions = perApiOptions;
        this.view = view;
        this.gravity = gravity;
        this.realClientPackageName = realClientPackageName;
        this.realClientClassName = realClientClassName;
        // A null argument is replaced by SignInOptions.DEFAULT.
        this.clientOptions = clientOptions == null ? SignInOptions.DEFAULT : clientOptions;
        HashSet scopeSet = new HashSet(this.requiredScopes);
        Iterator iterator = perApiOptions.values().iterator();
        if (iterator.hasNext()) {
            android.support.v4.media.UncreatedTypeCast.check(iterator.next());
            throw null;
        }
        this.allRequiredScopes = Collections.unmodifiableSet(scopeSet);
    }

    public final Integer getSessionId() {
        return this.sessionId;
    }

    public Account getAccount() {
        return this.account;
    }

    public String getAccountName() {
        Account account = this.account;
        if (account != null) {
            return account.name;
        }
        return null;
    }

    /**
     * Unlike getAccount, this does not return null: with no account it builds a new placeholder
     * Account from fixed name and type strings on each call.
     */
    public Account getDefaultAccount() {
        Account account = this.account;
        if (account != null) {
            return account;
        }
        return new Account("<<default account>>", "com.google");
    }

    public Set getAllRequiredScopes() {
        return this.allRequiredScopes;
    }

    public String getRealClientPackageName() {
        return this.realClientPackageName;
    }

    public Set getScopesForApi(com.google.android.gms.common.api.Api api) {
        android.support.v4.media.UncreatedTypeCast.check(this.perApiOptions.get(api));
        return this.requiredScopes;
    }

    public Set getScopes() {
        return this.requiredScopes;
    }

    public final SignInOptions getClientOptions() {
        return this.clientOptions;
    }

    public final String getRealClientClassName() {
        return this.realClientClassName;
    }

    public final Map getPerApiOptions() {
        return this.perApiOptions;
    }

    public final void setSessionId(Integer integer) {
        this.sessionId = integer;
    }

    public static final class ClientSettingsBuilder {
        /**
         * Fixed at DEFAULT, because the builder has no setter for it.
         */
        private final SignInOptions clientOptions = SignInOptions.DEFAULT;
        private Account account;
        private String realClientClassName;
        private String realClientPackageName;
        /**
         * Created lazily by addScopes and left null if no scopes are added, which the constructor
         * turns into an empty set.
         */
        private ArraySet scopes;

        /**
         * The builder's own ArraySet is passed without copying, so calling addScopes after build
         * also changes the built instance's getScopes result.
         */
        public ClientSettings build() {
            return new ClientSettings(account, scopes, null, 0, null, realClientPackageName, realClientClassName, clientOptions, false);
        }

        public ClientSettingsBuilder setRealClientPackageName(String realClientPackageName) {
            this.realClientPackageName = realClientPackageName;
            return this;
        }

        /**
         * Adds to the scopes from earlier calls; ArraySet drops duplicates.
         */
        public final ClientSettingsBuilder addScopes(Collection collection) {
            if (this.scopes == null) {
                this.scopes = new ArraySet();
            }
            this.scopes.addAll(collection);
            return this;
        }

        public final ClientSettingsBuilder setAccount(Account account) {
            this.account = account;
            return this;
        }

        public final ClientSettingsBuilder setRealClientClassName(String realClientClassName) {
            this.realClientClassName = realClientClassName;
            return this;
        }
    }
}
