package safetynet;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Result;

public interface SafetyNetApi
{
    /**
     * Result that carries a string payload.
     */
    public interface StringResult extends Result
    {
        /**
         * Returns the string payload of this result.
         *
         * @return the payload string.
         */
        public String getPayload();
    }

    /**
     * A response class that exposes the payload of its StringResult as a string.
     */
    public static class StringResultAdapter extends Response<StringResult>
    {
        /**
         * Unwraps the StringResult into its payload, so a task built with this adapter completes
         * with the String rather than the Result object.
         */
        public String map()
        {
            return getResult().getPayload();
        }
    }
}
