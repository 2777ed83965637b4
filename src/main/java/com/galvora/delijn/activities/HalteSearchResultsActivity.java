/*
 * Lists stops that match a text query passed in the intent, optionally searching near given
 * coordinates. onCreate reads the extras, sets up the adapter with this activity as its click
 * listener, and subscribes to the search on an IO thread, with results handled on the main thread.
 * A tapped stop opens HalteDetailsActivity. The nearby button asks for location permissions and,
 * given a last known network location, hands off to HalteSearchResultsNearbyActivity and closes
 * this screen. The search subscription is kept so onDestroy can cancel it.
 */
package com.galvora.delijn.activities;

import am.appwise.reportingtool.ReportingTool;

import android.Manifest;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.devdoo.rxpermissions.RxPermission;
import com.galvora.delijn.R;
import com.galvora.delijn.Utils;
import com.galvora.delijn.adapters.HalteAdapter;
import com.galvora.delijnapi.API;
import com.galvora.delijnapi.models.Halte;
import com.galvora.delijnapi.models.QuickSearchResponse;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HalteSearchResultsActivity extends AppCompatActivity implements HalteAdapter.onHalteClickedListener {

	public static final String TAG = HalteSearchResultsActivity.class.getSimpleName();

	@BindView(R.id.halteResultsRecyclerView) RecyclerView halteResultsRecyclerView;
	@BindView(R.id.loadingIndicator) View loadingIndicator;
	@BindView(R.id.emptyView) View emptyView;
	@BindView(R.id.emptyViewTitle) TextView emptyViewTitle;

	private HalteAdapter halteAdapter;
	private String query;
	private double latitude;
	private double longitude;
	private Subscription subscription;

	public static void start(final Context context, final String query) {
		Intent intent = new Intent(context, HalteSearchResultsActivity.class);
		intent.putExtra("query", query);
		context.startActivity(intent);
	}

	/**
	 * Latitude and longitude are stored as separate double extras, which onCreate reads only when
	 * both are present.
	 */
	public static void start(final Context context, final String query, final Location location) {
		Intent intent = new Intent(context, HalteSearchResultsActivity.class);
		intent.putExtra("query", query);
		intent.putExtra("latitude", location.getLatitude());
		intent.putExtra("longitude", location.getLongitude());
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_stop_search_results);
		ButterKnife.bind(this);

		Utils.initReportingTools(this);

		query = getIntent().getStringExtra("query");
		// Without both extras the fields stay 0.0, which searchStops treats as no location.
		if (getIntent().hasExtra("latitude") && getIntent().hasExtra("longitude")) {
			latitude = getIntent().getDoubleExtra("latitude", 0);
			longitude = getIntent().getDoubleExtra("longitude", 0);
		}

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		halteResultsRecyclerView.setLayoutManager(layoutManager);
		halteAdapter = new HalteAdapter();
		halteAdapter.setHalteClickedListener(this);
		halteResultsRecyclerView.setAdapter(halteAdapter);

		// The indicator stays visible until onNext or onError hides it.
		loadingIndicator.setVisibility(View.VISIBLE);
		subscription = searchStops()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<QuickSearchResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						Utils.logCrashSafely(e);
						Log.e(TAG, "onError: ", e );
						loadingIndicator.setVisibility(View.GONE);
						Snackbar.make(halteResultsRecyclerView, R.string.connection_failed, Snackbar.LENGTH_SHORT).show();
					}

					@Override
					public void onNext(QuickSearchResponse response) {
						loadingIndicator.setVisibility(View.GONE);

						// With no results, the query is formatted into the empty view's title and
						// the list is left as is.
						if (response.getHaltes().size() == 0) {
							emptyView.setVisibility(View.VISIBLE);
							emptyViewTitle.setText(getString(R.string.halte_search_results_empty, query));
						} else {
							halteAdapter.clear();

							// Thresholds run 3, 18, 33 and so on. An ad goes in each time the item
							// count after adding a stop is a multiple of the current threshold.
							int nextAdIndex = 3;  // First ad is always in the 3rd row
							for (Halte halte : response.getHaltes()) {
								halteAdapter.addHalte(halte);

								// If we have a multiple of the next ad row number, insert ad
								if (halteAdapter.getItemCount() % nextAdIndex == 0) {
									halteAdapter.insertAd();
									nextAdIndex += 15; // later ads are spaced further apart
								}
							}

							// If we don't have enough rows to fit the first ad, fill up the remaining empty space with a sponsored header
							if (halteAdapter.getItemCount() > 0 && halteAdapter.getItemCount() < 3) {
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
		// Cancelling keeps late results from touching views of a destroyed activity.
		subscription.unsubscribe();
	}

	@Override
	public void halteClicked(final Halte halte) {
		HalteDetailsActivity.start(this, halte);
	}

	@OnClick(R.id.nearbyButton)
	void searchNearbyButtonClicked() {
		// Both coarse and fine location are requested, and onNext receives one granted flag for
		// the request.
		RxPermission.with(getFragmentManager())
				.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Boolean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						Utils.logCrashSafely(e);
						Log.e(TAG, "onError: ", e );
					}

					@Override
					public void onNext(Boolean granted) {
						if (granted) {
							final LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
							// Only the last network-known location is read and no fresh fix is
							// requested, so it can be null.
							Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
							if (lastKnownLocation == null) {
								Snackbar.make(halteResultsRecyclerView, R.string.location_unknown, Snackbar.LENGTH_SHORT).show();
							} else {
								HalteSearchResultsNearbyActivity.start(HalteSearchResultsActivity.this, lastKnownLocation);
								// Finishing means Back from the nearby results skips this screen.
								finish();
							}
							return;
						}

						Snackbar.make(halteResultsRecyclerView, R.string.permissions_needed_to_get_location, Snackbar.LENGTH_SHORT).show();
					}
				});
	}

	private Observable<QuickSearchResponse> searchStops() {
		// Coordinates are used only when both are positive. For example, 51.05 and 3.72 give a
		// location search, while a missing location (0.0) gives a text-only search.
		if (latitude > 0 && longitude > 0) {
			return API.getInterface().getSearchHaltes(query, latitude, longitude);
		}
		return API.getInterface().getSearchHaltes(query);
	}
}
