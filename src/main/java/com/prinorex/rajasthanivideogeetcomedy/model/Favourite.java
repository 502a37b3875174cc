/*
 * Reply carrying a video's favourite flag together with a video list.
 */
package com.prinorex.rajasthanivideogeetcomedy.model;

import java.util.ArrayList;

public class Favourite {

    public boolean isFavourite;
    public ArrayList<Video> videos;
}
