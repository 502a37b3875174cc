/*
 * One video record: its id, title and owning category id.
 */
package com.prinorex.rajasthanivideogeetcomedy.model;

public class Video {

    public String id;
    public String title;
    public int categoryId;
}
