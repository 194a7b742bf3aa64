/*
 * Hashes byte arrays and strings into 64-bit values. hashString turns the string into bytes with
 * the platform default charset and delegates to hash64. Both return 0 for null or empty input, and
 * both log their input and result.
 */
package app.device.hash;

import com.lanmerex.tlog.TLog;

public abstract class Hash64 {
    public static long hashString(String str) {
        TLog.d("androidIdTest", "hash64--str:" + str);
        if (str == null || str.length() == 0) {
            return 0;
        }
        // This uses the default charset, while BinaryWriter.putString uses UTF-8, so non-ASCII
        // text can hash differently along the two paths.
        byte[] bytes = str.getBytes();
        return hash64(bytes, bytes.length);
    }

    // 64-bit multiply/shift hash over the first length bytes, read as little-endian 8-byte blocks.
    public static long hash64(byte[] data, int length) {
        // A zero length returns 0 even for a non-empty array. A length greater than data.length
        // makes the block reads throw.
        if (data == null || data.length == 0 || length == 0) {
            TLog.d("androidIdTest", "hash64--0L");
            return 0;
        }
        long result = ((long) length) * -4132994306676758123L ^ 0xe17a1465L;
        // Splits length into whole 8-byte blocks and a tail. For length 13, len8 is 5 and end is
        // 8, so one block is mixed and bytes 8..12 go through the switch.
        int len8 = length & 7;
        int end = length - len8;
        for (int i = 0; i < end; i += 8) {
            // The top byte is not masked with 0xff, but its sign-extended bits shift out past bit
            // 63, so the value equals the masked form.
            long diff2 = ((long) data[i + 7]) << 56;
            long diff = (diff2 + (((long) (data[i + 6] & 0xff)) << 48) + (((long) (data[i + 5] & 0xff)) << 40) + (((long) (data[i + 4] & 0xff)) << 32) + (((long) (data[i + 3] & 0xff)) << 24) + (((long) (data[i + 2] & 0xff)) << 16) + (((long) (data[i + 1] & 0xff)) << 8) + ((long) (data[i + 0] & 0xff))) * -4132994306676758123L;
            result = (((diff ^ (diff >>> 47)) * -4132994306676758123L) ^ result) * -4132994306676758123L;
        }
        TLog.d("androidIdTest", "hash64--remain:" + len8);
        // Cases fall through with no break until case 1. A tail of n bytes XORs bytes n-1 down to
        // 1 into their positions, then case 1 mixes byte 0 and multiplies; a len8 of 0 skips the
        // switch.
        switch (len8) {
            case 7:
                result ^= ((long) (data[end + 6] & 0xff)) << 48;
            case 6:
                result ^= ((long) (data[end + 5] & 0xff)) << 40;
            case 5:
                result ^= ((long) (data[end + 4] & 0xff)) << 32;
            case 4:
                result ^= ((long) (data[end + 3] & 0xff)) << 24;
            case 3:
                result ^= (long) ((data[end + 2] & 0xff) << 16);
            case 2:
                result ^= (long) ((data[end + 1] & 0xff) << 8);
            case 1:
                result = (((long) (data[end] & 0xff)) ^ result) * -4132994306676758123L;
                break;
        }
        // The finish applies an xor-shift by 47 before and after one more multiply.
        long result2 = (result ^ (result >>> 47)) * -4132994306676758123L;
        long result3 = result2 ^ (result2 >>> 47);
        TLog.d("androidIdTest", "hash64--h:" + result3);
        return result3;
    }
}
