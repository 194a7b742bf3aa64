/*
 * Retrofit endpoints for the discovery feeds, written in suspend style with a Continuation. The
 * timeline explore call sends no body, while explore posts a JSON body.
 */
package app.explore.api2;

import com.lanmerex.explore.bean.Explore;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

import retrofit2.http.Body;

import org.json.JSONObject;

public interface ExploreService {

    @POST("/discovery/timeline_explore")
    Object timelineExplore(Continuation<? super Explore> $completion);

    @POST("/discovery/explore")
    Object explore(@Body JSONObject body, Continuation<? super Explore> $completion);
}
