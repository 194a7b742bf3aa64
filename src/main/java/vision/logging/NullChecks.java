/*
 * Checks the first i array slots for nulls, throws with the index of the first null found, and
 * otherwise returns the same array.
 */
package vision.logging;

public abstract class NullChecks {
    static Object[] checkNoNulls(Object[] objArr, int i) {
        for (int i2 = 0; i2 < i; i2++) {
            if (objArr[i2] == null) {
                throw new NullPointerException("at index " + i2);
            }
        }
        return objArr;
    }
}
