/*
 * Declares the Retrofit call that fetches one subscription purchase from the Google Play Android
 * Publisher API as an RxJava 1 Observable of PurchaseData.
 */
package com.almevex.preschoolmathgame.services;

import com.almevex.preschoolmathgame.models.PurchaseData;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface RetrofitService {

    @GET("androidpublisher/v3/applications/{packageName}/purchases/subscriptionsv2/tokens/{token}")
    Observable<PurchaseData> getGooglePlayPurchaseData(@Path("packageName") String packageName, @Path("token") String token);

}
