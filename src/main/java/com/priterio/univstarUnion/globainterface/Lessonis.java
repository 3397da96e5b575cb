/*
 * Retrofit declaration of a POST to lesson/check with no body, parsed into LessonCheck.
 */
package com.priterio.univstarUnion.globainterface;

import com.priterio.univstarUnion.model.LessonCheck;

import io.reactivex.Observable;
import retrofit2.http.POST;

/**
 * 查询课表
 */
public interface Lessonis {
    @POST("lesson/check")
    Observable<LessonCheck> postOrder();
}
