/*
 * Immutable set of request options whose model spec, formats and cold-call flag come from a
 * RequestOptionsBuilder; equals and hashCode treat two instances as equal when all four fields
 * match.
 */
package acceleration.benchmark;

import com.google.android.gms.common.internal.Objects;

public final class RequestOptions {

    private final ModelSpec modelSpec;
    private final LabelFilter extras;
    private final Score formats;
    private final Boolean coldCall;

    RequestOptions(RequestOptionsBuilder builder, LabelBaseFour labelBase) {
        this.modelSpec = RequestOptionsBuilder.peekModelSpec(builder);
        this.coldCall = RequestOptionsBuilder.peekColdCall(builder);
        this.extras = null;
        this.formats = RequestOptionsBuilder.peekFormats(builder);
    }

    public final ModelSpec getModelSpec() {
        return this.modelSpec;
    }

    public final Score getFormats() {
        return this.formats;
    }

    public final Boolean getColdCall() {
        return this.coldCall;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A null argument fails instanceof, so the method returns false.
        if (!(obj instanceof RequestOptions)) {
            return false;
        }
        RequestOptions other = (RequestOptions) obj;
        // Objects.equal treats two null fields as equal, so options built with the same unset
        // values still compare equal.
        return Objects.equal(this.modelSpec, other.modelSpec) &&
               Objects.equal(this.coldCall, other.coldCall) &&
               Objects.equal(this.extras, other.extras) &&
               Objects.equal(this.formats, other.formats);
    }

    @Override
    public final int hashCode() {
        // Uses the same four fields as equals, so equal objects always hash alike; both methods
        // must change together.
        return Objects.hashCode(this.modelSpec, this.coldCall, this.extras, this.formats);
    }
}
