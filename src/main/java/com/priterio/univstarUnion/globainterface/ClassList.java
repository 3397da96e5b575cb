/*
 * Retrofit declaration of a POST to class/list with no body, whose single emission is the parsed
 * LodaContent.
 */
package com.priterio.univstarUnion.globainterface;

import com.priterio.univstarUnion.model.LodaContent;

import io.reactivex.Observable;
import retrofit2.http.POST;

/**
 * 加载班级列表
 */
public interface ClassList {
    @POST("class/list")
    Observable<LodaContent> postOrder();
}
