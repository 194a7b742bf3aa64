/*
 * Empty abstract class, used only as the ignored parameter type of a WalletOptions constructor.
 */
package wallet2;

public abstract class WalletCommonBase {
}
