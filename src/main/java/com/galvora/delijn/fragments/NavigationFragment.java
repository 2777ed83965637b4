/*
 * Shows the route planner form above a banner ad. onCreateView inflates the layout and binds the
 * fields, and onViewCreated hides the ad wrapper, sets a listener and starts the load. The
 * listener then expands or collapses the wrapper by outcome. The AdView is paused, resumed and
 * destroyed along with the fragment, and the search button hands both typed places to
 * NavigationResultsActivity.
 */
package com.galvora.delijn.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galvora.delijn.R;
import com.galvora.delijn.Utils;
import com.galvora.delijn.activities.NavigationResultsActivity;

/**
 * The route planner: a from and a to place, searched in NavigationResultsActivity.
 */
public class NavigationFragment extends Fragment {

	@BindView(R.id.navigateFromText) EditText navigateFromText;
	@BindView(R.id.navigateToText) EditText navigateToText;
	@BindView(R.id.searchButton) Button searchButton;
	@BindView(R.id.adView) AdView adView;
	@BindView(R.id.adviewWrapper) RelativeLayout adviewWrapper;
	@BindView(R.id.label) TextView label;
	@BindView(R.id.previousNavigation) RecyclerView previousNavigation;
	@BindView(R.id.previousNavigationWrapper) LinearLayout previousNavigationWrapper;

	/**
	 * The framework recreates fragments through this empty public constructor, so any arguments
	 * have to travel in the bundle set by newInstance.
	 */
	public NavigationFragment() {
	}

	public static NavigationFragment newInstance() {
		Bundle args = new Bundle();
		NavigationFragment fragment = new NavigationFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_navigation, container, false);
		// Every @BindView field is filled from this view here, and the lifecycle methods below
		// rely on adView being set.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		AdRequest adRequest = new AdRequest.Builder()
				.build();

		// The wrapper is hidden before loading starts, so no blank ad space shows while waiting.
		Utils.collapse(adviewWrapper);

		adView.setAdListener(new AdListener() {
			@Override public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				// After a failed load the wrapper stays collapsed. The error code i is not read.
				Utils.collapse(adviewWrapper);
			}

			@Override public void onAdLoaded() {
				super.onAdLoaded();
				// The wrapper appears only once an ad has actually arrived.
				Utils.expand(adviewWrapper);
			}
		});
		// The load starts after the listener is set, so neither outcome can be missed.
		adView.loadAd(adRequest);
	}

	@Override public void onPause() {
		super.onPause();
		// The ad pauses and resumes in step with the fragment.
		adView.pause();
	}

	@Override public void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// The ad is released in onDestroy, not in onDestroyView, so it lives as long as the
		// fragment itself.
		adView.destroy();
	}

	@OnClick(R.id.searchButton)
	void findNavigationOptions() {
		// The text is taken as typed, without trimming, so a field holding only spaces still
		// counts as filled.
		String from = navigateFromText.getText().toString();
		String to = navigateToText.getText().toString();
		// Both places are needed to plan a route.
		if (!from.isEmpty() && !to.isEmpty()) {
			NavigationResultsActivity.start(getContext(), from, to);
		}
	}
}
