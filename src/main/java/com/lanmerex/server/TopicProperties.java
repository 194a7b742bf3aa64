/*
 * Gson model listing six property definitions for a topic schema: content, endTime, msgCount,
 * startTime and title as PropertyDefinition, and uids as ArrayPropertyDefinition. It parallels
 * Topic, which carries content, msgCount, title and uids but has no startTime or endTime.
 */
package com.lanmerex.server;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public final class TopicProperties {
    @SerializedName("content")
    private PropertyDefinition content;
    /**
     * endTime and startTime describe fields that Topic does not declare, so Gson drops them when
     * it parses a result into Topic.
     */
    @SerializedName("endTime")
    private PropertyDefinition endTime;
    @SerializedName("msgCount")
    private PropertyDefinition msgCount;
    @SerializedName("startTime")
    private PropertyDefinition startTime;
    @SerializedName("title")
    private PropertyDefinition title;
    /**
     * The only array-typed entry, matching Topic's uids list.
     */
    @SerializedName("uids")
    private ArrayPropertyDefinition uids;

    public final PropertyDefinition getContent() {
        return this.content;
    }

    public final PropertyDefinition getEndTime() {
        return this.endTime;
    }

    public final PropertyDefinition getMsgCount() {
        return this.msgCount;
    }

    public final PropertyDefinition getStartTime() {
        return this.startTime;
    }

    public final PropertyDefinition getTitle() {
        return this.title;
    }

    public final ArrayPropertyDefinition getUids() {
        return this.uids;
    }

    /**
     * Each setter stores the reference as given; setting null clears that definition, and by
     * default Gson then leaves the key out when serializing.
     */
    public final void setContent(PropertyDefinition propertyDefinition) {
        this.content = propertyDefinition;
    }

    public final void setEndTime(PropertyDefinition propertyDefinition) {
        this.endTime = propertyDefinition;
    }

    public final void setMsgCount(PropertyDefinition propertyDefinition) {
        this.msgCount = propertyDefinition;
    }

    public final void setStartTime(PropertyDefinition propertyDefinition) {
        this.startTime = propertyDefinition;
    }

    public final void setTitle(PropertyDefinition propertyDefinition) {
        this.title = propertyDefinition;
    }

    public final void setUids(ArrayPropertyDefinition arrayPropertyDefinition) {
        this.uids = arrayPropertyDefinition;
    }
}
