/*
 * Parses a string of up to 16 hex digits, in either case, into a long. Null or empty input gives
 * 0; a longer string or any non-hex character throws NumberFormatException.
 */
package app.device.hash;

import com.lanmerex.tlog.TLog;

public abstract class HexConverter {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Maps one byte to its digit value by subtracting the code of '0', 'a' or 'A', adding 10 for
     * letters.
     */
    private static int hexDigitValue(byte b) {
        if (b >= '0' && b <= '9') {
            return b - 48;
        }
        if (b >= 'a' && b <= 'f') {
            return (b - 97) + 10;
        }
        if (b >= 'A' && b <= 'F') {
            return (b - 65) + 10;
        }
        throw new NumberFormatException("invalid hex number");
    }

    public static long hexToLong(String hexstr) {
        long out = 0;
        long result = 0;
        if (hexstr != null && !hexstr.isEmpty()) {
            byte[] bytes = hexstr.getBytes();
            // More than 16 digits would need more than 64 bits, so longer input is rejected before
            // parsing.
            if (bytes.length > 16) {
                TLog.d("androidIdTest", "hex2Long--len > 16--hex:" + hexstr);
                throw new NumberFormatException("invalid hex number");
            }
            for (byte b : bytes) {
                int value = hexDigitValue(b);
                long shift = (long) value;
                // Each digit shifts the earlier ones up 4 bits, so "1f" gives (1<<4)|15 = 31.
                // Sixteen digits fill all 64 bits, and a leading digit of 8 or more yields a
                // negative long.
                out = (out << 4) | shift;
            }
            result = out;
            TLog.d("androidIdTest", "hex2Long--" + result + "--hex:" + hexstr);
            return result;
        } else {
            TLog.d("androidIdTest", "hex2Long--0L--hex:" + hexstr);
            return 0;
        }
    }
}
