/*
 * Provides the search screen for stops: a text search, a nearby search based on the device's last
 * known network location, a list of recently viewed stops and a banner ad. The ad wrapper starts
 * collapsed and expands only when an ad loads, and the ad view is paused, resumed and destroyed
 * along with the fragment. Each resume reloads the recently viewed stops from Hawk and rebuilds
 * their list, whose items open the stop details. Both searches hand off to separate results
 * activities, passing the typed text, a location or both.
 */
package com.galvora.delijn.fragments;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.devdoo.rxpermissions.RxPermission;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galvora.delijn.R;
import com.galvora.delijn.Utils;
import com.galvora.delijn.activities.HalteDetailsActivity;
import com.galvora.delijn.activities.HalteSearchResultsActivity;
import com.galvora.delijn.activities.HalteSearchResultsNearbyActivity;
import com.galvora.delijn.adapters.HalteAdapter;
import com.galvora.delijnapi.models.Halte;
import com.orhanobut.hawk.Hawk;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class StopsFragment extends Fragment {

	public static final String TAG = "StopsFragment";

	@BindView(R.id.adView) AdView adView;
	@BindView(R.id.adviewWrapper) View adviewWrapper;
	@BindView(R.id.searchText) EditText searchText;

	@BindView(R.id.lastViewedStopsWrapper) View lastViewedStopsWrapper;
	@BindView(R.id.lastViewedStops) RecyclerView lastViewedStopsRecyclerView;
	private HalteAdapter lastViewedStopsAdapter;

	public StopsFragment() {
	}

	public static StopsFragment newInstance() {
		Bundle args = new Bundle();
		StopsFragment fragment = new StopsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_stops, container, false);
		ButterKnife.bind(this, view);

		return view;
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		AdRequest adRequest = new AdRequest.Builder()
				.build();

		// The wrapper is collapsed before the request so that no empty space shows while waiting
		// or after a failure.
		Utils.collapse(adviewWrapper);

		// The listener is set before loadAd so that the first result already reaches it.
		adView.setAdListener(new AdListener() {
			@Override public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				Utils.collapse(adviewWrapper);
			}

			@Override public void onAdLoaded() {
				super.onAdLoaded();
				Utils.expand(adviewWrapper);
			}
		});
		adView.loadAd(adRequest);
	}

	@Override public void onPause() {
		super.onPause();
		// The ad view follows the fragment's pause, resume and destroy calls.
		adView.pause();
	}

	@Override public void onResume() {
		super.onResume();

		adView.resume();

		// The stops are stored as an array of five; the default is five nulls, so the list stays
		// hidden when nothing has been saved.
		Halte[] lastViewedStops = Hawk.get("lastViewedStops", new Halte[5]);
		// Only the first slot is checked, so filled entries are expected to start at index 0;
		// later null slots are skipped below.
		if (lastViewedStops[0] != null) {
			lastViewedStopsWrapper.setVisibility(View.VISIBLE);

			LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
			// Auto-measure lets the list size itself to its items, and turning off nested
			// scrolling leaves the scrolling to the enclosing layout.
			layoutManager.setAutoMeasureEnabled(true);
			lastViewedStopsRecyclerView.setNestedScrollingEnabled(false);
			lastViewedStopsRecyclerView.setLayoutManager(layoutManager);

			lastViewedStopsAdapter = new HalteAdapter();
			lastViewedStopsAdapter.setHideDistance(true);
			for (Halte halte : lastViewedStops) {
				if (halte != null) {
					lastViewedStopsAdapter.addHalte(halte);
				}
			}
			lastViewedStopsRecyclerView.setAdapter(lastViewedStopsAdapter);

			lastViewedStopsAdapter.setHalteClickedListener(new HalteAdapter.onHalteClickedListener() {
				@Override public void halteClicked(Halte halte) {
					HalteDetailsActivity.start(getContext(), halte);
				}
			});
		}
	}

	@Override public void onDestroy() {
		super.onDestroy();

		adView.destroy();

	}

	@OnClick(R.id.searchButton)
	void searchButtonClicked() {
		// Empty text shows a short message instead of searching; text made only of spaces is not
		// empty and still searches.
		if (!searchText.getText().toString().isEmpty()) {
			try {
				LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
				// Without location permission this throws and the search runs without a location
				Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				// The location may be null when the provider has nothing cached; it is passed on
				// as it is.
				HalteSearchResultsActivity.start(getContext(), searchText.getText().toString(), location);
			} catch (Exception e) {
				HalteSearchResultsActivity.start(getContext(), searchText.getText().toString());
			}
		} else {
			Snackbar.make(getView(), R.string.stops_search_empty, Snackbar.LENGTH_SHORT).show();
		}
	}

	@OnClick(R.id.nearbyButton)
	void searchNearbyButtonClicked() {
		// Asks for both coarse and fine location and observes on the main thread, because the
		// snackbars and the activity start touch the UI.
		RxPermission.with(getActivity().getFragmentManager())
				.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Boolean>() {
					@Override public void onCompleted() {

					}

					@Override public void onError(Throwable e) {
						// A failed permission request is only logged, and no message is shown.
						Utils.logCrashSafely(e);
					}

					@Override public void onNext(Boolean isGranted) {
						if (isGranted) {
							LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
							// Uses the last cached network location instead of asking for a new
							// fix, so the value is null when none is cached.
							Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
							if (location == null) {
								Snackbar.make(getView(), R.string.location_unknown, Snackbar.LENGTH_SHORT)
										.show();
							} else {
								HalteSearchResultsNearbyActivity.start(getContext(), location);
							}
						} else {
							Snackbar.make(getView(), R.string.permissions_needed_to_get_location, Snackbar.LENGTH_SHORT).show();
						}
					}
				});
	}
}
