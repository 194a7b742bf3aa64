package walletapi;

/** The wallet API's validator, which Wallet hands out; its one implementation is wallet.WalletApiAdapter. */
public interface WalletApi {
}
