/*
 * Shows one stop passed in through the intent: a header with its long description and
 * destinations, a list of lines loaded from the API for the current moment, and a star that
 * toggles it as a favorite. onCreate binds the views and fills the header. It then subscribes to
 * the request on an IO thread, with results delivered on the main thread. It also records the stop
 * in a newest-first history of at most five stops in Hawk storage. The subscription is kept in a
 * field so onDestroy can cancel it, and the Hawk favorites list is read both when the screen
 * opens, to set the star, and on each toggle.
 */
package com.galvora.delijn.activities;

import am.appwise.reportingtool.ReportingTool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.galvora.delijn.R;
import com.galvora.delijn.Utils;
import com.galvora.delijn.adapters.LijnenAdapter;
import com.galvora.delijnapi.API;
import com.galvora.delijnapi.models.Halte;
import com.galvora.delijnapi.models.HalteDoorkomstenResponse;
import com.galvora.delijnapi.models.Lijn;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.parceler.Parcels;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HalteDetailsActivity extends AppCompatActivity {

	public static final String TAG = HalteDetailsActivity.class.getSimpleName();

	@BindView(R.id.lijnenRecyclerview) RecyclerView lijnenRecyclerview;
	@BindView(R.id.title) TextView title;
	@BindView(R.id.subtitle) TextView subtitle;
	@BindView(R.id.label) TextView label;
	@BindView(R.id.favoritesToggle) ImageView favoritesToggle;
	@BindView(R.id.scrollView) NestedScrollView scrollView;

	private LijnenAdapter lijnenAdapter;
	private Halte halte;
	private Subscription subscription;

	/**
	 * Wraps the stop with Parceler under the "halte" key, the same key onCreate unwraps.
	 */
	public static void start(final Context context, final Halte halte) {
		Intent intent = new Intent(context, HalteDetailsActivity.class);
		intent.putExtra("halte", Parcels.wrap(halte));
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_halte_details);
		ButterKnife.bind(this);

		Utils.initReportingTools(this);

		// The stop's long description is recorded as a Crashlytics key, so later crash reports
		// show which stop was open.
		halte = Parcels.unwrap(getIntent().getParcelableExtra("halte"));
		if (halte != null) {
			Crashlytics.setString("halte",halte.getOmschrijvingLang());
		} else {
			Crashlytics.setString("halte","halte = null");
		}
		getSupportActionBar().setTitle(halte.getOmschrijvingLang());
		title.setText(halte.getOmschrijvingLang());
		// Destinations are joined with a comma and a space, so ["A", "B"] shows as "A, B".
		subtitle.setText(TextUtils.join(", ", halte.getBestemmingen()));

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		// Auto-measure and disabled nested scrolling let the list take the height of all its rows,
		// so the outer scroll view scrolls it as one page.
		layoutManager.setAutoMeasureEnabled(true);
		lijnenAdapter = new LijnenAdapter();
		lijnenRecyclerview.setNestedScrollingEnabled(false);
		lijnenRecyclerview.setLayoutManager(layoutManager);
		lijnenRecyclerview.setAdapter(lijnenAdapter);
		scrollView.setNestedScrollingEnabled(false);

		// Load the list of "lijnen"
		final API.APIInterface apiInterface = API.getInterface();
		// The loading text stays until onNext or onError replaces it.
		label.setText(getString(R.string.stops_details_lijnen_loading));
		subscription = apiInterface.getDoorkomstenditmoment(halte.getHalteNummer())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<HalteDoorkomstenResponse>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// On failure the adapter stays empty and only the label changes.
						Utils.logCrashSafely(e);
						Log.e(TAG, "onError: ", e );
						label.setText(getString(R.string.stops_details_lijnen_failed));
					}

					@Override
					public void onNext(HalteDoorkomstenResponse response) {
						// Set up times
						DateTime nowTime = new DateTime();
						// The server time is split as hours and minutes and applied to the
						// device's current date. For example, "14:05" gives today at 14:05, with
						// seconds and millis taken from the device clock.
						final String[] hoursAndMinutes = response.getHuidigeTijd().split(":");
						DateTime currentTime = nowTime.withHourOfDay(Integer.parseInt(hoursAndMinutes[0])).withMinuteOfHour(Integer.parseInt(hoursAndMinutes[1]));
						lijnenAdapter.setCurrentTime(currentTime);

						// Thresholds run 6, 21, 36 and so on. An ad goes in each time the item
						// count after adding a line is a multiple of the current threshold.
						int nextAdIndex = 6;  // First ad is always in the 6th row
						for (Lijn lijn : response.getLijnen()) {
							lijnenAdapter.addLijn(lijn);

							// If we have a multiple of the next ad row number, insert ad
							if (lijnenAdapter.getItemCount() % nextAdIndex == 0) {
								lijnenAdapter.insertAd();
								nextAdIndex += 15; // later ads are spaced further apart
							}
						}

						// If we don't have enough rows to fit the first ad, fill up the remaining empty space with a sponsored header
						if (lijnenAdapter.getItemCount() > 0 && lijnenAdapter.getItemCount() < 6) {
							lijnenAdapter.insertAd();
						}
						lijnenRecyclerview.setHasFixedSize(true);

						// If we found no "lijnen"
						if (response.getLijnen().size() == 0) {
							if (halte.isEnkelBelbus()) {
								label.setText(getString(R.string.stops_details_lijnen_belbus_only));
							} else {
								label.setText(getString(R.string.stops_details_lijnen_not_found));
							}
						} else {
							label.setText(getString(R.string.stops_details_lijnen));
						}
					}
				});

		// Save it to locally stored "search history"
		Halte[] lastViewedStops = Hawk.get("lastViewedStops", new Halte[5]);
		// The current stop goes first and earlier stops with the same halte number are dropped, so
		// history is newest-first with no repeats, at most five stops. The default array holds
		// only nulls, and those are skipped.
		final List<Halte> newLastViewedStops = new ArrayList<>();
		newLastViewedStops.add(halte);
		for (Halte lastViewedStop : lastViewedStops) {
			if (lastViewedStop != null && !lastViewedStop.getHalteNummer().equals(halte.getHalteNummer())) {
				newLastViewedStops.add(lastViewedStop);
			}
		}
		// The cap drops the oldest entry. The current stop plus five older distinct stops makes
		// six, and the sixth is left out.
		final Halte[] stopsToSave = newLastViewedStops
				.subList(0, newLastViewedStops.size() > 5 ? 5 : newLastViewedStops.size())
				.toArray(new Halte[0]);
		Hawk.put("lastViewedStops", stopsToSave);

		ArrayList<Halte> favorites = Hawk.get("favorites", new ArrayList<Halte>());
		Halte favoriteHalte = null;
		// Stops are matched by the int value of their stop number. When no favorite matches, the
		// star keeps the layout's default image.
		for (Halte favorite : favorites) {
			if (favorite.getHalteNummer().intValue() == halte.getHalteNummer().intValue()) {
				favoriteHalte = favorite;
				break;
			}
		}
		if (favoriteHalte != null) {
			favoritesToggle.setImageResource(R.drawable.ic_star_black_24dp);
		}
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
		// Cancelling stops onNext and onError from touching views after the activity is gone.
		subscription.unsubscribe();
	}

	@OnClick(R.id.favoritesToggle)
	public void toggleFavorites() {
		ArrayList<Halte> favorites = Hawk.get("favorites", new ArrayList<Halte>());
		if (favorites.size() == 0) {
			favorites.add(halte);
			Hawk.put("favorites", favorites);
			favoritesToggle.setImageResource(R.drawable.ic_star_black_24dp);
			return;
		}

		Halte favoriteHalte = null;
		for (Halte favorite : favorites) {
			if (favorite.getHalteNummer().intValue() == halte.getHalteNummer().intValue()) {
				favoriteHalte = favorite;
				break;
			}
		}
		if (favoriteHalte != null) {
			// Removal goes through List.remove with the current stop object.
			favorites.remove(halte);
			favoritesToggle.setImageResource(R.drawable.ic_star_border_black_24dp);
		} else {
			favorites.add(0, halte);
			favoritesToggle.setImageResource(R.drawable.ic_star_black_24dp);
		}
		Hawk.put("favorites", favorites);
	}
}
