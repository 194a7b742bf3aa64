package app.explore.api2;

import com.lanmerex.explore.bean.Explore;

import app.coroutines.Continuation2;

import app.annotations.Summary;

import app.annotations.Body;

import org.json.JSONObject;

public interface ExploreService {

    /**
     * The timeline call sends no body, and its result arrives through the continuation.
     */
    @Summary("/discovery/timeline_explore")
    Object timelineExplore(Continuation2<? super Explore> $completion);

    /**
     * Unlike the timeline call, this one posts a JSON body.
     */
    @Summary("/discovery/explore")
    Object explore(@Body JSONObject body, Continuation2<? super Explore> $completion);
}
