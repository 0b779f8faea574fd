/*
 * Declares the server calls as a Retrofit interface: each method sends a form-encoded POST and
 * returns a Call whose body is parsed into JsonResult, and Api.COMMON_API provides the instance.
 */
package com.fenvivia.led.api;

import com.library.dto.EmptyDto;
import com.library.http.JsonResult;
import com.fenvivia.led.ui.index.dto.UpdateDto;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommonApi {
    @FormUrlEncoded
    @POST("api/common/check")
    Call<JsonResult<UpdateDto>> checkOtaUpdate(@Field("categoryId") Long categoryId, @Field("versionCode") Integer versionCode, @Field("device") Integer device);

    /**
     * Posts to the same path as checkOtaUpdate, but sends categoryId as a String and adds an
     * upgradeType field.
     */
    @FormUrlEncoded
    @POST("api/common/check")
    Call<JsonResult<UpdateDto>> checkUpdate(@Field("versionCode") Integer versionCode, @Field("device") Integer device, @Field("categoryId") String categoryId, @Field("upgradeType") Integer upgradeType);

    @FormUrlEncoded
    @POST("api/common/feedback")
    Call<JsonResult<EmptyDto>> feedback(@Field("contact") String contact, @Field("image") String image, @Field("content") String content);

    @FormUrlEncoded
    @POST("api/common/article")
    Call<JsonResult<String>> article(@Field("noticeType") Integer noticeType);
}
