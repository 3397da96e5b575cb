/*
 * Retrofit form POST to homework/list that sends the caller's string as the single field data and
 * parses the reply into LodaData.
 */
package com.priterio.univstarUnion.globainterface;

import com.priterio.univstarUnion.model.LodaData;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 加载某天的作业
 */
public interface LessonData {
    @FormUrlEncoded
    @POST("homework/list")
    Observable<LodaData> postOrder(@Field("data") String data);
}
