/*
 * Plans a trip between two place names passed by start. Two location searches run in parallel, and
 * the first hit of each feeds one navigation request stamped with the current date and time. The
 * route options it returns fill the adapter, and tapping one opens ReisWegDetailsActivity. The
 * request starts in onCreate and is held in subscription so onDestroy can cancel it.
 */
package com.galvora.delijn.activities;

import am.appwise.reportingtool.ReportingTool;

import android.content.Context;
import android.content.Intent;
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

import com.galvora.delijn.R;
import com.galvora.delijn.Utils;
import com.galvora.delijn.adapters.NavigationResultsAdapter;
import com.galvora.delijnapi.API;
import com.galvora.delijnapi.models.Location;
import com.galvora.delijnapi.models.LocationSearchResponse;
import com.galvora.delijnapi.models.NavigationInfoResponse;
import com.galvora.delijnapi.models.ReisWeg;

import java.text.SimpleDateFormat;
import java.util.Date;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class NavigationResultsActivity extends AppCompatActivity implements NavigationResultsAdapter.ReisWegClickedListener {
    /**
     * Extra keys that start writes and SearchNavigationOptions reads; the two must stay in step.
     */
    private static final String NAVIGATION_FROM = "NAVIGATION_FROM";
    private static final String NAVIGATION_TO = "NAVIGATION_TO";

    @BindView(R.id.navigationResultsRecyclerView)
    RecyclerView navigationResultsRecyclerView;
    @BindView(R.id.loadingIndicator)
    View loadingIndicator;

    private NavigationResultsAdapter navigationResultsAdapter;
    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_navigationresultslist);
        ButterKnife.bind(this);
        Utils.initReportingTools(this);

        navigationResultsAdapter = new NavigationResultsAdapter();
        navigationResultsAdapter.setReisWegClickedListener(this);
        navigationResultsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        navigationResultsRecyclerView.setAdapter(navigationResultsAdapter);

        // Starts the search during onCreate, which also sets the subscription field that onDestroy
        // unsubscribes.
        SearchNavigationOptions();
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
        subscription.unsubscribe();
    }

    private void SearchNavigationOptions() {
        loadingIndicator.setVisibility(View.VISIBLE);
        // Either string is null if the activity was started without going through start.
        final String from = getIntent().getStringExtra(NAVIGATION_FROM);
        final String to = getIntent().getStringExtra(NAVIGATION_TO);

        // zip waits until both searches have answered and then pairs their results. A failure in
        // either one sends the whole chain to onError.
        subscription = Observable.zip(
                API.getInterface().getLocatiezoeker(from), API.getInterface().getLocatiezoeker(to), new Func2<LocationSearchResponse, LocationSearchResponse, Location[]>() {
                    @Override
                    public Location[] call(LocationSearchResponse fromLocationSearchResponse, LocationSearchResponse toLocationSearchResponse) {
                        Location[] locations = new Location[2];

                        // Only the first match of each search is used. An empty list makes get(0)
                        // throw, and RxJava turns that into onError, so the user sees the
                        // navigation-failed snackbar.
                        locations[0] = fromLocationSearchResponse.getLocations().get(0);
                        locations[1] = toLocationSearchResponse.getLocations().get(0);

                        return locations;
                    }
                }
        ).flatMap(new Func1<Location[], Observable<NavigationInfoResponse>>() {
            @Override
            public Observable<NavigationInfoResponse> call(Location[] locations) {
                Location fromLocation = locations[0];
                Location toLocation = locations[1];

                // Request the actual trip.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                // Both formats read the same Date, so the date and time describe one moment. The
                // date is day-month-year with leading zeros, the time is on a 24-hour clock (for
                // example "09:05"), and both use the device's default time zone.
                SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm");

                Date currentDateTime = new Date();

                // Coordinates are cut to integers by intValue before sending, and the trailing 1
                // is passed as it stands.
                return API.getInterface().getNavigationInformation(fromLocation.getIdString(),
                        toLocation.getIdString(),
                        fromLocation.getXCoordinaat().intValue(),
                        fromLocation.getYCoordinaat().intValue(),
                        toLocation.getXCoordinaat().intValue(),
                        toLocation.getYCoordinaat().intValue(),
                        simpleDateFormat.format(currentDateTime),
                        simpleTimeFormat.format(currentDateTime),
                        1
                );
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NavigationInfoResponse>() {
                    @Override
                    public void onCompleted() {
                        // onNext only stores the routes through setItems. The list refresh and
                        // hiding the indicator happen here, after the response has completed.
                        navigationResultsAdapter.notifyDataSetChanged();
                        loadingIndicator.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("onError", "onError: ", e);
                        loadingIndicator.setVisibility(View.GONE);
                        // The indicator is hidden and a short snackbar shown. There is no retry
                        // path on this screen.
                        Snackbar.make(navigationResultsRecyclerView, R.string.navigation_failed, Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(NavigationInfoResponse navigationInfoResponse) {
                        Log.d("onNext", "onNext: ");
                        navigationResultsAdapter.setItems(navigationInfoResponse.getReiswegen());
                    }
                });
    }

    /**
     * The two strings become the NAVIGATION_FROM and NAVIGATION_TO extras read in
     * SearchNavigationOptions.
     */
    public static void start(Context context, String vanLocation, String naarLocation) {
        Intent starter = new Intent(context, NavigationResultsActivity.class);

        starter.putExtra(NAVIGATION_FROM, vanLocation);
        starter.putExtra(NAVIGATION_TO, naarLocation);

        context.startActivity(starter);
    }

    @Override
    public void reisWegClicked(ReisWeg reisWeg) {
        ReisWegDetailsActivity.start(this, reisWeg);
    }
}
