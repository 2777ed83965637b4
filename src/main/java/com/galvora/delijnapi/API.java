/*
 * Builds a Retrofit client for a transit web API. APIInterface declares GET endpoints whose path
 * segments are filled from the method arguments, and each endpoint returns an RxJava Observable.
 * getInterface wires OkHttp with 30-second timeouts and an interceptor that sets fixed headers on
 * every request, Gson for the JSON bodies, and the RxJava call adapter, then returns a proxy. Each
 * call to getInterface builds a new OkHttpClient and a new Retrofit instance.
 */
package com.galvora.delijnapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galvora.delijnapi.models.CoordinateConversion;
import com.galvora.delijnapi.models.Halte;
import com.galvora.delijnapi.models.HalteDoorkomstenResponse;
import com.galvora.delijnapi.models.LocationSearchResponse;
import com.galvora.delijnapi.models.NavigationInfoResponse;
import com.galvora.delijnapi.models.QuickSearchResponse;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public class API {

    /**
     * Retrofit resolves the relative paths below against this base, which must therefore end with
     * a slash. The system property transit.api.url points it at another server.
     */
    private static final String baseUrl = System.getProperty("transit.api.url", "https://www.delijn.be/");


    public interface APIInterface {
        /**
         * The coordinates are ints, so fractional values such as those from
         * convertLatitudeLongitudeToLambert must be converted by the caller first.
         */
        @GET("rise-api-core/haltes/indebuurt/{lambertX}/{lambertY}/999")
        rx.Observable<List<Halte>> getHaltesInDeBuurt(@Path("lambertX") int lambertX, @Path("lambertY") int lambertY);

        /**
         * The doubles are written in their Java string form, so a latitude of 51.05 appears in the
         * path as "51.05".
         */
        @GET("rise-api-core/coordinaten/convert/{lat}/{lon}")
        rx.Observable<CoordinateConversion> convertLatitudeLongitudeToLambert(@Path("lat") double latitude, @Path("lon") double longitude);

        @GET("rise-api-core/haltes/doorkomstenditmoment/{halteNummer}/999")
        Observable<HalteDoorkomstenResponse> getDoorkomstenditmoment(@Path("halteNummer") int halteNummer);

        @GET("rise-api-core/haltes/titel/{halteNummer}")
        Observable<Halte> getHalteDetails(@Path("halteNummer") int halteNumer);

        /**
         * Two overloads share this name; Java picks one by argument count. This one ends in a
         * trailing slash, while the other adds latitude and longitude segments.
         */
        @GET("rise-api-search/search/haltes/{queryString}/1/")
        Observable<QuickSearchResponse> getSearchHaltes(@Path("queryString") String queryString);

        @GET("rise-api-search/search/haltes/{queryString}/1/{lat}/{lon}")
        Observable<QuickSearchResponse> getSearchHaltes(@Path("queryString") String queryString, @Path("lat") double latitude, @Path("lon") double longitude);

        @GET("rise-api-search/search/quicksearch/{queryString}/{lat}/{lon}")
        Observable<QuickSearchResponse> getQuicksearch(@Path("queryString") String queryString, @Path("lat") double latitude, @Path("lon") double longitude);

        @GET("rise-api-search/locations/locatiezoeker/20/{queryString}")
        Observable<LocationSearchResponse> getLocatiezoeker(@Path("queryString") String queryString);

        /**
         * The nine arguments map to the path placeholders by name; the date and the time must
         * already be formatted strings, and the remaining segments are fixed.
         */
        @GET("rise-api-core/reisadvies/routes/{from}/{to}/{startXCoordinaat}/{startYCoordinaat}/{finishXCoordinaat}/{finishYCoordinaat}/{date}/{time}/{departureChoice}/on/on/on/on/on/nl")
        Observable<NavigationInfoResponse> getNavigationInformation(
                @Path("from") String fromEndPoint, @Path("to") String toEndpoint,
                @Path("startXCoordinaat") int startXCoordinate, @Path("startYCoordinaat") int startYCoordinate,
                @Path("finishXCoordinaat") int endXCoordinate, @Path("finishYCoordinaat") int endYCoordinate,
                @Path("date") String timeFormatDate, @Path("time") String timeFormatTime, @Path("departureChoice")int departureChoice
        );

    }

    public static APIInterface getInterface() {

        // Connecting, reading and writing each time out after 30 seconds; a timeout reaches
        // subscribers through onError.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();

                        // header() replaces any existing value of the same name rather than adding
                        // a second one. The method and body are carried over unchanged.
                        Request.Builder builder = originalRequest.newBuilder()
                                .header("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/54.0.2840.71 Safari/537.36")
                                .header("referer", "https://www.delijn.be/nl/routeplanner/resultaten.html")
                                .header("X-Requested-With", "XMLHttpRequest")
                                .header("host", "www.delijn.be")
                                .method(originalRequest.method(), originalRequest.body());

                        Request newRequest = builder.build();
                        // Passes the rewritten request down the chain, so every endpoint gets the
                        // same headers.
                        return chain.proceed(newRequest);
                    }
                })
                .build();

        /** Give Gson the ability to serialize nulls. */
        Gson gson = new GsonBuilder()
                .serializeNulls()
                .create();

        // The Gson converter maps each JSON response to the declared model type, such as
        // CoordinateConversion or a List of Halte. The RxJava call adapter is what lets the
        // interface methods return Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(API.baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build();

        // Each interface method call on the returned proxy creates a new Observable for one
        // request.
        return retrofit.create(APIInterface.class);
    }
}
