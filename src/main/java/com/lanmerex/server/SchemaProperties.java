/*
 * Gson model describing two schema properties, summary as a PropertyDefinition and topics as an
 * ArrayPropertyDefinition, which mirror the summary and topics fields of GetAnalyzeInfo.
 */
package com.lanmerex.server;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class SchemaProperties {
    @SerializedName("summary")
    private PropertyDefinition summary;
    /**
     * Typed as an array definition, matching the List<Topic> that GetAnalyzeInfo holds under the
     * same key.
     */
    @SerializedName("topics")
    private ArrayPropertyDefinition topics;

    public final PropertyDefinition getSummary() {
        return this.summary;
    }

    public final ArrayPropertyDefinition getTopics() {
        return this.topics;
    }

    public final void setSummary(PropertyDefinition propertyDefinition) {
        this.summary = propertyDefinition;
    }

    public final void setTopics(ArrayPropertyDefinition arrayPropertyDefinition) {
        this.topics = arrayPropertyDefinition;
    }
}
