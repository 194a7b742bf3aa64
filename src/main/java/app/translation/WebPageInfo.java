/*
 * Holds a web page's name, title, author and description, with Gson field names given by the
 * SerializedName annotations, and reports whether any of them has text.
 */
package app.translation;

import com.google.gson.annotations.SerializedName;

public final class WebPageInfo {
    
    /**
     * Gson fills these fields through the annotation names; the getters and setters add no checks.
     */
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
    
    public final void setAuthor(String author) {
        this.author = author;
    }
    
    public final void setDescription(String description) {
        this.description = description;
    }
    
    public final void setName(String name) {
        this.name = name;
    }
    
    public final void setTitle(String title) {
        this.title = title;
    }
    
    /**
     * Returns false only when all four fields are null or empty; a single non-empty field, such as
     * just the author, is enough for true.
     */
    public final boolean hasContent() {
        if (name == null || name.length() == 0) {
            if (title == null || title.length() == 0) {
                if (author == null || author.length() == 0) {
                    if (description == null || description.length() == 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
