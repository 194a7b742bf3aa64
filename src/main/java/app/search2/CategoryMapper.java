/*
 * Maps each classifier label one to one onto the content category of the same name.
 */
package app.search2;

import com.galvoto.telegramclassifier.ClassificationLabel;

import kotlin.NoWhenBranchMatchedException;

public abstract class CategoryMapper {
    /**
     * Public entry that forwards to the private switch.
     */
    public static final ContentCategory toCategory(ClassificationLabel classificationLabel) {
        return mapLabel(classificationLabel);
    }

    private static final ContentCategory mapLabel(ClassificationLabel classificationLabel) {
        // Switching on a null label throws a NullPointerException.
        switch (classificationLabel) {
            case SAFE:
                return ContentCategory.SAFE;
            case ADS:
                return ContentCategory.ADS;
            case POLITICS:
                return ContentCategory.POLITICS;
            case CHILD:
                return ContentCategory.CHILD;
            case NSFW:
                return ContentCategory.NSFW;
            case VIOLENCE:
                return ContentCategory.VIOLENCE;
            // A label with no case here, such as a new label added to the classifier enum, throws
            // NoWhenBranchMatchedException.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
