/*
 * Client builder registered with Wallet.API. It turns the options object into the connected
 * wallet.WalletClient, passing environment, theme and enabled along with the connection callbacks.
 */
package wallet2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;
import wallet.WalletClient;

final class WalletClientBuilder
extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
  WalletClientBuilder() {
  }

  @Override
  public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object object, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
    Wallet.WalletOptions walletOptions = (Wallet.WalletOptions)object;
    // When no options are given, it falls back to the builder defaults: environment 3, theme 1 and
    // enabled true.
    if (walletOptions == null) {
      walletOptions = new Wallet.WalletOptions(null);
    }
    return new WalletClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener, walletOptions.environment, walletOptions.theme, walletOptions.enabled);
  }
}
