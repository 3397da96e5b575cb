/*
 * Retrofit GET whose full address the caller passes through @Url, parsed into PreferenceListModel.
 */
package com.priterio.univstarUnion.globainterface;

import com.priterio.univstarUnion.model.PreferenceListModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface IPreference {
    @GET
    Observable<PreferenceListModel> getMajorList(@Url String url);
}
