/*
 * Empty final class with no members.
 */
package wallet;

public final class WalletConstants {

}
