/*
 * Shows a help overlay as a plain fragment that fades in once started and removes itself from the
 * activity's fragment manager when it is tapped or when the fragment is paused.
 */
package com.galvora.delijn.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvora.delijn.R;

public class ReportingToolHelpDialog extends Fragment {

	@Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_reporting_tool_help, container, false);
	}

	@Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				sayGoodBye();
			}
		});
	}

	@Override public void onStart() {
		super.onStart();
		if (getView() != null) {
			// Fades the root view to full opacity after a 500 ms delay, over 240 ms.
			getView().animate().alpha(1).setStartDelay(500).setDuration(240).start();
		}
	}

	@Override public void onPause() {
		super.onPause();
		// Because it is removed on pause, the help does not return after the user leaves the
		// screen.
		sayGoodBye();
	}

	private void sayGoodBye() {
		// Removal is skipped once the fragment has no activity.
		if (getActivity() != null) {
			getActivity().getSupportFragmentManager()
					.beginTransaction()
					.remove(this)
					.commit();
		}
	}
}
