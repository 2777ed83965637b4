/*
 * Shows a fixed tickets layout and has no state or behavior of its own.
 */
package com.galvora.delijn.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.galvora.delijn.R;

public class SimpleTicketsFragment extends Fragment {

	public SimpleTicketsFragment() {
	}

	public static SimpleTicketsFragment newInstance() {
		// The arguments bundle stays empty; it only gives the fragment non-null arguments.
		Bundle args = new Bundle();
		SimpleTicketsFragment fragment = new SimpleTicketsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The view is inflated without attaching it to the container, and the fragment manager
		// adds it.
		View view = inflater.inflate(R.layout.fragment_tickets_simple, container, false);
		ButterKnife.bind(this, view);
		return view;
	}
}
