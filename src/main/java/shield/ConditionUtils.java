/*
 * checkStateMatch returns true only when the first flag is false, the two ids are equal, and both
 * remaining flags are true; otherwise it returns false.
 */
package shield;

public abstract class ConditionUtils {
    public static final boolean checkStateMatch(boolean b, long journeyId, long bindId, boolean isMock, boolean isHook) {
        return evaluateStateMatch(b, journeyId, bindId, isMock, isHook);
    }

    private static final boolean evaluateStateMatch(boolean condition, long id, long currentBindId, boolean mockFlag, boolean hookFlag) {
        return !condition
                && id == currentBindId
                && mockFlag
                && hookFlag;
    }
}
