/*
 * Settings reply; MainActivity stores youtubeApi as the YouTube key.
 */
package com.prinorex.rajasthanivideogeetcomedy.model;

public class Setting {

    public String youtubeApi;
}
