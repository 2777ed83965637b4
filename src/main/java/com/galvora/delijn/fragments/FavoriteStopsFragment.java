/*
 * Shows the user's favorite stops, stored in Hawk under "favorites", as a list, or an empty view
 * when there are none. When its view is created it first converts favorites kept in an older
 * shared-preferences JSON string: each stored stop description is searched through the API,
 * matching stops are collected on IO threads and appended to the Hawk list. onResume rereads that
 * list each time the fragment comes back to the foreground, so stops saved by the migration or
 * elsewhere show up then. Tapping a stop opens its details, and the search button asks the parent
 * wrapper to switch to its search tab.
 */
package com.galvora.delijn.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galvora.delijn.R;
import com.galvora.delijn.activities.HalteDetailsActivity;
import com.galvora.delijn.adapters.HalteAdapter;
import com.galvora.delijnapi.API;
import com.galvora.delijnapi.models.Halte;
import com.galvora.delijnapi.models.QuickSearchResponse;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FavoriteStopsFragment extends Fragment {

	public static final String TAG = "FavoriteStopsFragment";

	@BindView(R.id.favoriteStops) RecyclerView favoritesStopsRecyclerView;
	@BindView(R.id.emptyView) View emptyView;
	private HalteAdapter favoritesStopsAdapter;

	public FavoriteStopsFragment() {
	}

	public static FavoriteStopsFragment newInstance() {
		Bundle args = new Bundle();

		FavoriteStopsFragment fragment = new FavoriteStopsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Migrates favorites stored in the old shared preferences format to Hawk,
	 * by searching each old stop description and storing the matching stops.
	 */
	private void fixFavorites() {
		// The empty default means a missing key counts as having no favorites.
		ArrayList<Halte> favorites = Hawk.get("favorites", new ArrayList<Halte>());

		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());

		final String oldFavorites = sharedPrefs.getString("favorite_stops", null);
		// The migration runs only once in effect: it is skipped as soon as Hawk holds any
		// favorite, or when the old preference is absent or empty.
		if (favorites.size() > 0 || oldFavorites == null || oldFavorites.length() == 0) {
			return;
		}

		Map<String, String> favoriteStops = new HashMap<>();

		try {
			// The old value is a JSON object whose values are themselves JSON strings; when
			// parsing throws, the map stays empty and the next check returns.
			favoriteStops = new Gson().fromJson(oldFavorites, favoriteStops.getClass());
		} catch (Exception e) {
			// Empty catch for no crash on invalid json
		}

		if (favoriteStops.size() == 0) {
			return;
		}

		ArrayList<String> searchTerms = new ArrayList<>();
		for (String stop : favoriteStops.values()) {
			// Each value is parsed again as a JSON object, and its "stopdescrption" field becomes
			// one search term; the map keys are not used.
			JsonObject obj = new Gson().fromJson(stop, JsonObject.class);
			String name = obj.get("stopdescrption").getAsString();
			searchTerms.add(name);
		}

		// One API search is made per description; flatMap merges the responses as they arrive, so
		// their order is not kept.
		Observable.from(searchTerms)
				.flatMap(new Func1<String, Observable<QuickSearchResponse>>() {
					@Override public Observable<QuickSearchResponse> call(String query) {
						return API.getInterface().getSearchHaltes(query);
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(Schedulers.io())
				.flatMap(new Func1<QuickSearchResponse, Observable<Halte>>() {
					@Override public Observable<Halte> call(QuickSearchResponse halteResponse) {
						// An empty or missing result emits a single null, which the filter below
						// removes, so one unknown stop does not end the stream.
						if (halteResponse.getHaltes() == null || halteResponse.getHaltes().size() == 0) {
							return Observable.just(null);
						}

						ArrayList<Halte> filterList = new ArrayList<>();

						// Keeps every result whose long description equals that of the first
						// result, ignoring case; for results "Gent Zuid", "GENT ZUID" and "Gent
						// Dampoort" the first two are kept.
						Halte result = halteResponse.getHaltes().get(0);
						for (Halte resultHalte : halteResponse.getHaltes()) {
							if (resultHalte.getOmschrijvingLang().toLowerCase()
									.equalsIgnoreCase(result.getOmschrijvingLang())) {
								filterList.add(resultHalte);
							}
						}

						return Observable.from(filterList);
					}
				})
				.filter(new Func1<Halte, Boolean>() {
					@Override public Boolean call(Halte halte) {
						return halte != null;
					}
				})
				// Held back until every search has answered, so a failed one saves none of them.
				.toList()
				.flatMapIterable(new Func1<List<Halte>, Iterable<Halte>>() {
					@Override public Iterable<Halte> call(List<Halte> haltes) {
						return haltes;
					}
				})
				.subscribe(new Subscriber<Halte>() {
					@Override public void onNext(Halte halte) {
						// The list is read again for every stop so that earlier writes in this
						// loop are kept; contains uses Halte.equals to skip duplicates.
						ArrayList<Halte> haltes = Hawk.get("favorites", new ArrayList<Halte>());
						if (!haltes.contains(halte)) {
							haltes.add(halte);
							Hawk.put("favorites", haltes);
						}
					}

					@Override public void onCompleted() {

					}

					// Errors are ignored. Nothing was saved then, so the migration runs again next
					// time.
					@Override public void onError(Throwable e) {

					}
				});
	}

	@Nullable
	@Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_stops_favorites, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This is called on every view creation; once a migration has stored favorites, it returns
		// early.
		fixFavorites();
	}

	@Override public void onResume() {
		super.onResume();
		// The list is read on each resume, since favorites can change while the fragment is in the
		// background.
		ArrayList<Halte> haltes = Hawk.get("favorites", new ArrayList<Halte>());
		if (haltes.size() > 0) {
			favoritesStopsRecyclerView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			favoritesStopsRecyclerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			// No adapter is set when there are no favorites.
			return;
		}
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		favoritesStopsRecyclerView.setLayoutManager(layoutManager);

		// A new adapter is built on every resume, replacing the previous one.
		favoritesStopsAdapter = new HalteAdapter();
		favoritesStopsAdapter.setHideDistance(true);
		for (Halte halte : haltes) {
			// Null entries in the stored list are skipped.
			if (halte != null) {
				favoritesStopsAdapter.addHalte(halte);
			}
		}
		favoritesStopsRecyclerView.setAdapter(favoritesStopsAdapter);

		favoritesStopsAdapter.setHalteClickedListener(new HalteAdapter.onHalteClickedListener() {
			@Override public void halteClicked(Halte halte) {
				HalteDetailsActivity.start(getContext(), halte);
			}
		});
	}

	@OnClick(R.id.search) public void gotoSearchFragment() {
		// Does nothing unless the parent fragment is a StopsWrapperFragment.
		if (getParentFragment() != null && getParentFragment() instanceof StopsWrapperFragment) {
			StopsWrapperFragment parent = (StopsWrapperFragment) getParentFragment();
			parent.showSearch();
		}
	}
}
