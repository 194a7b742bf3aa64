/*
 * Entry point for the Wallet API. It declares the Api object that ties the client builder to its
 * key and options type, shared factory singletons, and create, which returns a
 * wallet2.WalletClient for the given options. WalletOptions carries environment, theme and an
 * enabled flag, filled from WalletOptionsBuilder, and equals and hashCode compare just those
 * three. The builder starts with environment 3, theme 1 and enabled true, and it rejects values
 * outside its accepted sets when they are set.
 */
package wallet2;

import android.accounts.Account;
import android.content.Context;

import java.util.Locale;

import common.internal.api.ObjectUtils;
import wallet.WalletApiAdapter;
import wallet.WalletConstants;
import wallet.WalletHolder;
import walletapi.WalletApi;

public abstract class Wallet {
  /**
   * Each call builds a new client from the context and options.
   */
  public static WalletClient create(Context context, WalletOptions walletOptions) {
    return new WalletClient(context, walletOptions);
  }

  private static final com.google.android.gms.common.api.Api.ClientKey clientKey = new com.google.android.gms.common.api.Api.ClientKey();
  private static final com.google.android.gms.common.api.Api.AbstractClientBuilder clientBuilder = new WalletClientBuilder();
  /**
   * The Api pairs clientBuilder, which builds the connected client, with clientKey, which
   * identifies that client.
   */
  public static final com.google.android.gms.common.api.Api API = new com.google.android.gms.common.api.Api<WalletOptions>("Wallet.API", clientBuilder, clientKey);
  public static final WalletHolder paymentsFactory = new WalletHolder();
  public static final WalletApi validatorApi = new WalletApiAdapter();
  public static final WalletConstants clientFactory = new WalletConstants();

  public static final class WalletOptions implements com.google.android.gms.common.api.Api.ApiOptions.HasAccountOptions {
    public final int environment;
    public final int theme;
    public final Account account;
    final boolean enabled;

    private WalletOptions(WalletOptionsBuilder walletOptionsBuilder) {
      this.environment = WalletOptionsBuilder.getEnvironment(walletOptionsBuilder);
      this.theme = WalletOptionsBuilder.getTheme(walletOptionsBuilder);
      this.enabled = WalletOptionsBuilder.isEnabled(walletOptionsBuilder);
      // No setter supplies an account, so getAccount returns null.
      this.account = null;
    }

    @Override
    public boolean equals(Object object) {
      if (object instanceof WalletOptions) {
        WalletOptions walletOptions = (WalletOptions)object;
        return ObjectUtils.equal(this.environment, walletOptions.environment) && ObjectUtils.equal(this.theme, walletOptions.theme) && ObjectUtils.equal(null, null) && ObjectUtils.equal(this.enabled, walletOptions.enabled);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return ObjectUtils.hash(this.environment, this.theme, null, this.enabled);
    }

    @Override
    public Account getAccount() {
      return this.account;
    }

    /**
     * Builds options from a fresh builder's defaults, and the argument is not read.
     * WalletClientBuilder uses this constructor when no options are given.
     */
    WalletOptions(WalletCommonBase walletCommonBase) {
      this(new WalletOptionsBuilder());
    }

    public static final class WalletOptionsBuilder {
      private int environment = 3;
      private int theme = 1;
      private boolean enabled = true;

      static int getEnvironment(WalletOptionsBuilder walletOptionsBuilder) {
        return walletOptionsBuilder.environment;
      }

      static boolean isEnabled(WalletOptionsBuilder walletOptionsBuilder) {
        return walletOptionsBuilder.enabled;
      }

      static int getTheme(WalletOptionsBuilder walletOptionsBuilder) {
        return walletOptionsBuilder.theme;
      }

      public WalletOptions build() {
        return new WalletOptions(this);
      }

      public WalletOptionsBuilder setEnvironment(int n) {
        switch (n) {
          case 0:
          case 1:
          case 2:
          case 3:
          // Accepts 0 to 3 and 23. For example, setEnvironment(5) throws "Invalid environment
          // value 5" and leaves the field unchanged.
          case 23: {
            break;
          }
          default: {
            // Locale.US keeps the number formatted with ASCII digits.
            throw new IllegalArgumentException(String.format(Locale.US, "Invalid environment value %d", n));
          }
        }
        this.environment = n;
        return this;
      }

      public WalletOptionsBuilder setTheme(int n) {
        switch (n) {
          // Only 0 to 3 are valid themes, so setTheme(4) throws before the field changes.
          default: {
            throw new IllegalArgumentException(String.format(Locale.US, "Invalid theme value %d", n));
          }
          case 0:
          case 1:
          case 2:
          case 3:
        }
        this.theme = n;
        return this;
      }
    }
  }
}
