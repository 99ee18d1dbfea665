package com.jaltavan.allsocialvideo.downloader.api;

import android.content.Context;

import com.jaltavan.allsocialvideo.downloader.model.TwitterResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Client of the media resolver API: posts a post's id or link and hands the parsed answer, or the
 * error, to the observer on the main thread. The observer is fed, not subscribed, so a screen can
 * reuse one observer for each request.
 */
public class CommonClassForAPI {

    private static CommonClassForAPI instance;

    /**
     * Every caller gets the same instance, which keeps no state between calls.
     */
    public static CommonClassForAPI getInstance(Context context) {
        if (instance == null) {
            instance = new CommonClassForAPI();
        }
        return instance;
    }

    public void callTwitterApi(DisposableObserver<TwitterResponse> observer, String url, String id) {
        new Retrofit.Builder()
                .baseUrl(HttpUrl.get(url).resolve("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(MediaApi.class)
                .getMedia(url, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer::onNext, observer::onError, observer::onComplete);
    }

    interface MediaApi {
        /**
         * id is sent as a form-encoded field in the body, not in the query.
         */
        @FormUrlEncoded
        @POST
        Observable<TwitterResponse> getMedia(@Url String url, @Field("id") String id);
    }
}
