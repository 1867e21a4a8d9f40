/*
 * Holds one comment's title and message for the comments list and its title filter.
 */
package com.lorlatix.gtroadfm.Model;

public class CommentItem {

    String title;
    String message;

    public CommentItem(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
