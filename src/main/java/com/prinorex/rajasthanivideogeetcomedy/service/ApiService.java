/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps to a GET on a
 * relative PHP path and returns an unexecuted Call, which the caller must execute or enqueue.
 * Every path carries the same dbname query built from the name constant, and the per-call @Query
 * arguments are appended after it. Most calls pass a user id as userid, and the favourite, history
 * and suggestion calls also pass the app package name.
 */
package com.prinorex.rajasthanivideogeetcomedy.service;

import com.prinorex.rajasthanivideogeetcomedy.model.Category;
import com.prinorex.rajasthanivideogeetcomedy.model.Comment;
import com.prinorex.rajasthanivideogeetcomedy.model.Favourite;
import com.prinorex.rajasthanivideogeetcomedy.model.Setting;
import com.prinorex.rajasthanivideogeetcomedy.model.Video;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Interface fields are implicitly public static final, so this compile-time constant can be
     * concatenated into the annotation paths; changing it retargets every endpoint at once.
     */
    String name = "sampleuser_rajasthanivideo";

    /**
     * This is the only call keyed by deviceid rather than userid, and it returns a plain String
     * body.
     */
    @GET("getUserId.php?dbname=" + name)
    Call<String> getUserId(@Query("deviceid") String deviceId);

    @GET("getHDVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getHDVideos(@Query("offset") int offset);

    @GET("getLatestVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getLatestVideos(@Query("offset") int offset, @Query("filter") String filter);

    @GET("getTrendingVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getTrendingVideos(@Query("offset") int offset, @Query("filter") String filter);

    //external id is userId
    @GET("getHomeVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideos(
            @Query("userid") String externalId,
            @Query("offset") int offset,
            @Query("filter") String filter);

    /**
     * The category and subcategory variants share offset and filter paging but take the numeric id
     * as an int query value.
     */
    @GET("getHomeVideosBySubCategoryId.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideosBySubCategoryId(
            @Query("offset") int offset,
            @Query("subcategoryid") int subCategoryId,
            @Query("filter") String filter);

    @GET("getHomeVideosByCategoryId.php?dbname=" + name)
    Call<ArrayList<Video>> getHomeVideosByCategoryId(
            @Query("offset") int offset,
            @Query("categoryid") int categoryId,
            @Query("filter") String filter);

    @GET("getSearchVideos.php?dbname=" + name)
    Call<ArrayList<Video>> getSearchVideos(
            @Query("userid") String externalId,
            @Query("keyword") String keyword,
            @Query("offset") int offset);

    @GET("getCategories.php?dbname=" + name)
    Call<ArrayList<Category>> getCategories();

    /**
     * The favourite, history and suggestion paths carry a 2 suffix and add the package query; this
     * call yields a single Favourite rather than a list.
     */
    @GET("setFavouriteVideo2.php?dbname=" + name)
    Call<Favourite> setFavouriteVideo(
            @Query("userid") String externalId,
            @Query("videoid") String videoId,
            @Query("package") String packageName);

    @GET("getFavouriteVideos2.php?dbname=" + name)
    Call<ArrayList<Video>> getFavouriteVideos(
            @Query("userid") String externalId,
            @Query("package") String packageName);

    @GET("getHistoryVideos2.php?dbname=" + name)
    Call<ArrayList<Video>> getHistoryVideos(
            @Query("userid") String externalId,
            @Query("offset") int offset,
            @Query("package") String packageName);

    /**
     * Like setFavouriteVideo, this is declared to yield a single Favourite rather than a Video
     * list.
     */
    @GET("getSuggestedVideos2.php?dbname=" + name)
    Call<Favourite> getSuggestedVideos(
            @Query("userid") String externalId,
            @Query("videoid") String videoId,
            @Query("categoryid") int categoryId,
            @Query("package") String packageName);

    /**
     * catid is sent as a String here, while the other category queries take an int.
     */
    @GET("insertUserVideo.php?dbname=" + name)
    Call<String> insertUserVideo(
            @Query("userid") String externalId,
            @Query("videoid") String videoId,
            @Query("catid") String catId);

    @GET("getNotificationVideo.php?dbname=" + name)
    Call<Video> getNotificationVideo(@Query("userid") String externalId);

    @GET("getComments.php?dbname=" + name)
    Call<ArrayList<Comment>> getComments(
            @Query("userid") String externalId,
            @Query("videoid") String videoId);

    /**
     * The comment text travels as a GET query value, so Retrofit URL-encodes it into the request
     * URL.
     */
    @GET("addComment.php?dbname=" + name)
    Call<String> addComment(
            @Query("userid") String externalId,
            @Query("comment") String comment,
            @Query("videoid") String videoId);

    @GET("updateVideoError.php?dbname=" + name)
    Call<String> updateVideoError(
            @Query("reason") String reason,
            @Query("videoid") String videoId,
            @Query("userid") String externalId);

    @GET("saveReview.php?dbname=" + name)
    Call<String> saveReview(@Query("userid") String externalId, @Query("review") String review);

    /**
     * Sends the user id together with the app-open count that Util tracks in preferences.
     */
    @GET("getSettings.php?dbname=" + name)
    Call<Setting> getSettings(
            @Query("userid") String externalId,
            @Query("count") int appOpenCount
    );
}
