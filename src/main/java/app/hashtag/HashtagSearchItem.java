/*
 * Gives hashtag search results their own type; it adds nothing to DialogSearchItem.
 */
package app.hashtag;

import org.telegram.ui.SearchExt.SearchExtHelper;

public class HashtagSearchItem extends SearchExtHelper.DialogSearchItem {
}
