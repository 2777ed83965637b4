/*
 * Shows the stops near a given position. start passes the latitude and longitude to onCreate as
 * intent extras. onCreate sends them to the API for conversion into integer X/Y coordinates, then
 * chains a second call for the nearby stops and fills the adapter on the main thread, with ad rows
 * mixed in. The retry button runs the same chain from the last known network-provider location and
 * adds no ads. Each chain is kept in subscription so onDestroy can cancel it, and tapping a stop
 * opens its details screen.
 */
package com.galvora.delijn.activities;

import am.appwise.reportingtool.ReportingTool;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvora.delijn.R;
import com.galvora.delijn.Utils;
import com.galvora.delijn.adapters.HalteAdapter;
import com.galvora.delijnapi.API;
import com.galvora.delijnapi.models.CoordinateConversion;
import com.galvora.delijnapi.models.Halte;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HalteSearchResultsNearbyActivity extends AppCompatActivity implements HalteAdapter.onHalteClickedListener {
    public static final String TAG = "ResultsNearbyActivity";
    @BindView(R.id.halteResultsRecyclerView)
    RecyclerView halteResultsRecyclerView;
    @BindView(R.id.loadingIndicator)
    View loadingIndicator;
    @BindView(R.id.emptyView)
    View emptyView;

    private HalteAdapter halteAdapter;
    /**
     * Only retryClicked uses this, to read the last known location.
     */
    private LocationManager locationManager;
    /**
     * Filled from the intent extras in onCreate and also printed in the log line of both request
     * chains.
     */
    private double latitude;
    private double longitude;
    private Subscription subscription;

    /**
     * The two extra keys here must match the strings onCreate reads back with getDoubleExtra.
     */
    public static void start(Context context, Location location) {
        Intent intent = new Intent(context, HalteSearchResultsNearbyActivity.class);
        intent.putExtra("latitude", location.getLatitude());
        intent.putExtra("longitude", location.getLongitude());

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_stop_search_results_nearby);
        ButterKnife.bind(this);
        Utils.initReportingTools(this);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // A missing extra falls back to 0, so the lookup would run for coordinates 0,0 instead of
        // failing.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);

        halteResultsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        halteAdapter = new HalteAdapter();
        halteAdapter.setHalteClickedListener(this);
        halteResultsRecyclerView.setAdapter(halteAdapter);

        // The indicator stays visible until onNext or onError hides it.
        loadingIndicator.setVisibility(View.VISIBLE);

        // The conversion runs first, and flatMap passes its result into the stop query, so the
        // stop request is made only after a conversion arrives. In RxJava 1 the first subscribeOn
        // picks the thread, so both calls run on the io scheduler. observeOn moves the callbacks
        // to the main thread because they change views.
        subscription = API.getInterface().convertLatitudeLongitudeToLambert(latitude, longitude)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<CoordinateConversion, Observable<List<Halte>>>() {
                    @Override
                    public Observable<List<Halte>> call(CoordinateConversion coordinateConversion) {
                        Log.i(TAG, "{" + latitude + ", " + longitude + "} converted to {" + coordinateConversion.getXCoordinaat().intValue() + ", " + coordinateConversion.getYCoordinaat().intValue() + "}");
                        // intValue drops the fractional part of each coordinate, so 152345.8 is
                        // sent as 152345.
                        return API.getInterface().getHaltesInDeBuurt(coordinateConversion.getXCoordinaat().intValue(), coordinateConversion.getYCoordinaat().intValue());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Halte>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The list keeps whatever it showed before, and only the indicator and a
                        // short connection-failed snackbar change.
                        Utils.logCrashSafely(e);
                        Log.e(TAG, "onError: ", e);
                        loadingIndicator.setVisibility(View.GONE);
                        Snackbar.make(halteResultsRecyclerView, R.string.connection_failed, Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<Halte> haltes) {
                        loadingIndicator.setVisibility(View.GONE);
                        // A null list shows the empty view. An empty but non-null list hides it
                        // and leaves the adapter cleared with no rows and no ad.
                        if (haltes == null) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            // Clearing first means a second onNext replaces the rows instead of
                            // appending to them.
                            halteAdapter.clear();
                            final int adsPeriodFirst = 3;
                            final int adsPeriod = 15;
                            // adLimits is the item count at which the next ad goes in. It starts
                            // at adsPeriodFirst and grows by adsPeriod after each ad.
                            int adLimits = adsPeriodFirst;
                            for (Halte halte : haltes) {
                                halteAdapter.addHalte(halte);
                                // Thresholds run 3, 18, 33 and so on. When the adapter's item
                                // count is an exact multiple of the current threshold, an ad is
                                // inserted and the threshold moves up by 15.
                                if (halteAdapter.getItemCount() % adLimits == 0) {
                                    // Insert an ad after the first few haltes, then at a wider interval.
                                    halteAdapter.insertAd();
                                    adLimits += adsPeriod;
                                }
                            }
                            // A count of 1 or 2 never reached the first threshold of 3, so without
                            // this step such a list would show no ad. A count of 0 gets no ad.
                            if (halteAdapter.getItemCount() > 0 && halteAdapter.getItemCount() < 3) {
                                // Always have one ad even if there are only 2 haltes.
                                halteAdapter.insertAd();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ReportingTool.INSTANCE.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ReportingTool.INSTANCE.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a late response from touching the views of a destroyed activity. This
        // relies on onCreate having set subscription.
        subscription.unsubscribe();
    }

    /**
     * Uses the network provider's cached last location and does not request a fresh fix. A null
     * result hides the indicator and shows the location-unknown snackbar without sending a
     * request.
     */
    @SuppressWarnings("MissingPermission")
    @OnClick(R.id.retry)
    public void retryClicked() {
        loadingIndicator.setVisibility(View.VISIBLE);
        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location == null) {
            loadingIndicator.setVisibility(View.GONE);
            Snackbar.make(halteResultsRecyclerView, R.string.location_unknown, Snackbar.LENGTH_SHORT).show();
            return;
        }

        // This replaces the subscription field, so onDestroy cancels only the most recent chain.
        subscription = API.getInterface().convertLatitudeLongitudeToLambert(location.getLatitude(), location.getLongitude())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<CoordinateConversion, Observable<List<Halte>>>() {
                    @Override
                    public Observable<List<Halte>> call(CoordinateConversion coordinateConversion) {
                        Log.i(TAG, "{" + latitude + ", " + longitude + "} converted to {" + coordinateConversion.getXCoordinaat().intValue() + ", " + coordinateConversion.getYCoordinaat().intValue() + "}");
                        return API.getInterface().getHaltesInDeBuurt(coordinateConversion.getXCoordinaat().intValue(), coordinateConversion.getYCoordinaat().intValue());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Halte>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.logCrashSafely(e);
                        Log.e(TAG, "onError: ", e);
                        loadingIndicator.setVisibility(View.GONE);
                        Snackbar.make(halteResultsRecyclerView, R.string.connection_failed, Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(List<Halte> haltes) {
                        loadingIndicator.setVisibility(View.GONE);
                        // Same null and empty handling as in onCreate.
                        if (haltes == null) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            halteAdapter.clear();
                            // Unlike onCreate, this only adds rows and inserts no ad rows.
                            for (Halte halte : haltes) {
                                halteAdapter.addHalte(halte);
                            }
                        }
                    }
                });
    }

    @Override
    public void halteClicked(Halte halte) {
        HalteDetailsActivity.start(this, halte);
    }
}
