/*
 * Holds a flag record whose fields Gson binds to JSON keys through SerializedName; callers can
 * read only id and can set only the two booleans.
 */
package app.flow;

import com.google.gson.annotations.SerializedName;

public final class FeatureFlag {

    @SerializedName("id")
    private Long id;
    @SerializedName("disableRecreate")
    private boolean disableRecreate;
    @SerializedName("enable")
    private boolean enable = true;

    public final Long getId() {
        return id;
    }

    public final void setDisableRecreate(boolean disableRecreate) {
        this.disableRecreate = disableRecreate;
    }

    public final void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public String toString() {
        // The text shows id and enable only and leaves disableRecreate out.
        return "{" + "id:" + id + "," + "enable:" + enable + "}";
    }

}
