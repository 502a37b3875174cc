/*
 * One video comment, holding the author's user id and the text.
 */
package com.prinorex.rajasthanivideogeetcomedy.model;

public class Comment {

    public String userId;
    public String comment;
}
