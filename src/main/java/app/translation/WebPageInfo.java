package app.translation;

import com.google.gson.annotations.SerializedName;

public final class WebPageInfo {
    
    @SerializedName("webpage_author")
    private String author;
    
    @SerializedName("webpage_description")
    private String description;
    
    @SerializedName("webpage_name")
    private String name;
    
    @SerializedName("webpage_title")
    private String title;
    
    public final String getAuthor() {
        return this.author;
    }
    
    public final String getDescription() {
        return this.description;
    }
    
    public final String getName() {
        return this.name;
    }
    
    public final String getTitle() {
        return this.title;
    }
    
    public final void setAuthor(String str) {
        this.author = str;
    }
    
    public final void setDescription(String str) {
        this.description = str;
    }
    
    public final void setName(String str) {
        this.name = str;
    }
    
    public final void setTitle(String str) {
        this.title = str;
    }
    
    /**
     * True when at least one of name, title, author or description is non-empty. Null and "" count
     * as empty.
     */
    public final boolean hasContent() {
        String str = this.name;
        if (str == null || str.length() == 0) {
            String str2 = this.title;
            if (str2 == null || str2.length() == 0) {
                String str3 = this.author;
                if (str3 == null || str3.length() == 0) {
                    String str4 = this.description;
                    if (str4 == null || str4.length() == 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
