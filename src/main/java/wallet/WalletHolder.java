/*
 * Final class with no fields, constructors or methods declared.
 */
package wallet;

public final class WalletHolder {
}
