/*
 * Builds one Retrofit client on the given base URL and hands out typed services for messages,
 * invite friends and users. Every answer passes through the envelope converter, which reads code,
 * message and result. Any code other than 100 becomes an ApiException, and otherwise only the
 * result is parsed into the declared type. init must run before any getter, and TaApplication runs
 * it at start. Services return RxJava observables, so a ResponseSubscriber receives either the
 * parsed result or the failing code.
 */
package com.sj4399.terrariapeaid.data.service;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sj4399.terrariapeaid.data.model.ChannelCheckEntity;
import com.sj4399.terrariapeaid.data.model.PraiseEntity;
import com.sj4399.terrariapeaid.data.model.UserEntity;
import com.sj4399.terrariapeaid.data.model.multiplegifts.LastPrizeEntity;
import com.sj4399.terrariapeaid.data.model.response.ResponsePageListData;
import com.sj4399.terrariapeaid.data.subscriber.ResponseSubscriber;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The API services, on the base URL given at start.
 */
public class ApiServiceManager {

    private static final int CODE_SUCCESS = 100;
    private static final Gson GSON = new Gson();
    /**
     * Stays null until init; the getters use it as is, so a call before init throws a
     * NullPointerException.
     */
    private static Retrofit retrofit;

    /**
     * Unwraps the server's envelope of code, message and result; a failing code becomes an
     * ApiException.
     */
    private static final Converter.Factory ENVELOPE = new Converter.Factory() {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    JsonObject envelope = GSON.fromJson(body.charStream(), JsonObject.class);
                    int code = envelope.get("code").getAsInt();
                    if (code != CODE_SUCCESS) {
                        // ApiException is an IOException, so it leaves the converter and reaches
                        // the observable's onError, where ResponseSubscriber reads its code.
                        throw new ResponseSubscriber.ApiException(code, envelope.get("message").getAsString());
                    }
                    // For a code of 100 only the result member is parsed, and message is not read.
                    return GSON.fromJson(envelope.get("result"), type);
                }
            };
        }
    };

    public static void init(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ENVELOPE)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static MessageService getMessageService() {
        // Each call makes a new service proxy from the same client.
        return retrofit.create(MessageService.class);
    }

    public static InviteFriendsService getInviteFriendsService() {
        return retrofit.create(InviteFriendsService.class);
    }

    public static UserService getUserService() {
        return retrofit.create(UserService.class);
    }

    public interface MessageService {
        @GET("message/praise")
        Observable<ResponsePageListData<PraiseEntity>> getPraiseDataList(@Query("page") String page);
    }

    public interface InviteFriendsService {
        @GET("invite/lastprize")
        Observable<LastPrizeEntity> LastPrizeData(@Query("page") int page);
    }

    public interface UserService {
        @GET("user/profile")
        Observable<UserEntity> getProfile(@Query("uid") String uid);

        @POST("user/follow")
        Observable<ChannelCheckEntity> changeAttention(@Query("uid") String uid, @Query("type") String type);

        @POST("task/complete")
        Observable<Object> completeTask(@Query("uid") String uid, @Query("taskId") String taskId);
    }
}
