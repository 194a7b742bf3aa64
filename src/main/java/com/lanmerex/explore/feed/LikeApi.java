/*
 * Retrofit endpoints for liking a video and cancelling likes. Each sends its request object as the
 * POST body and returns a Call that the caller must execute or enqueue.
 */
package com.lanmerex.explore.feed;

import com.lanmerex.explore.bean.CancelLikesParamsRequest;
import com.lanmerex.mydisk.bean.SuccessResult;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LikeApi {
    @POST("/message/like")
    Call<LikeVideoResponse> likeVideo(@Body LikeVideoRequest request);

    @POST("/message/cancel_likes")
    Call<SuccessResult> cancelLikes(@Body CancelLikesParamsRequest request);
}
