package options;

/** Options of the wallet API (wallet.WalletApiAdapter implements it). */
public interface ApiOptions extends walletapi.WalletApi {
}
