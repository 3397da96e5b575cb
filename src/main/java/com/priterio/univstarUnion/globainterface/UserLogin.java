/*
 * Retrofit form POST to user/login that sends the account and password as url-encoded fields and
 * parses the reply into LoginModel.
 */
package com.priterio.univstarUnion.globainterface;

import com.priterio.univstarUnion.model.LoginModel;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserLogin {
    @FormUrlEncoded
    @POST("user/login")
    Observable<LoginModel> login(@Field("account") String account, @Field("password") String password);
}
