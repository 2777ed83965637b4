/*
 * Hosts two tabs in a ViewPager, the stop search page and the favorite stops page, with tab titles
 * taken from string resources. showSearch lets a child page switch back to the search tab.
 */
package com.galvora.delijn.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvora.delijn.R;

public class StopsWrapperFragment extends Fragment {

	@BindView(R.id.tablayout) TabLayout tablayout;
	@BindView(R.id.viewPager) ViewPager viewPager;

	public StopsWrapperFragment() {

	}

	public static StopsWrapperFragment newInstance() {
		Bundle args = new Bundle();

		StopsWrapperFragment fragment = new StopsWrapperFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_stops_wrapper, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Uses the child fragment manager because the pages are nested in this fragment;
		// FavoriteStopsFragment depends on getParentFragment returning this wrapper.
		viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override public Fragment getItem(int position) {
				// Position 1 is favorites; any other position, in practice 0, is search.
				if (position == 1) {
					return FavoriteStopsFragment.newInstance();
				} else {
					return StopsFragment.newInstance();
				}
			}

			@Override public CharSequence getPageTitle(int position) {
				if (position == 1) {
					return getString(R.string.stops_favorites);
				} else {
					return getString(R.string.stops_search);
				}

			}

			@Override public int getCount() {
				// This must match the two positions handled in getItem and getPageTitle.
				return 2;
			}
		});

		// The second argument makes the tabs refresh when the adapter changes.
		tablayout.setupWithViewPager(viewPager, true);
	}

	public void showSearch() {
		// Tab 0 is the search page; this must be called only after onCreateView has bound
		// tablayout.
		tablayout.getTabAt(0).select();
	}
}
