/*
 * Sets up the app's main screen and keeps the reporting tool in step with it. onCreate configures
 * the tool after the layout is set, makes this activity the bottom bar's listener and, on a fresh
 * start, shows the stops section and adds the help fragment. Each bar choice swaps one fragment in
 * the content container. onResume hands the tool this activity and onPause pauses it, so those two
 * calls have to stay paired.
 */
package com.galvora.delijn.activities;

import am.appwise.reportingtool.ReportingTool;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.galvora.delijn.R;
import com.galvora.delijn.Utils;
import com.galvora.delijn.fragments.NavigationFragment;
import com.galvora.delijn.fragments.ReportingToolHelpDialog;
import com.galvora.delijn.fragments.SimpleTicketsFragment;
import com.galvora.delijn.fragments.StopsWrapperFragment;
import com.galvora.delijn.fragments.TicketsFragment;

/**
 * The launcher: stops, route planner and tickets as sections, with the reporting tool's help shown
 * over them when the app starts.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

	@Override
	protected void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// This runs once per creation, before the lifecycle reaches onResume, so the tool already
		// holds its token, title and colours when it is given this activity.
		Utils.initReportingTools(this);

		BottomNavigationView sections = findViewById(R.id.sections);
		sections.setOnNavigationItemSelectedListener(this);
		// This runs only on a first creation. After a recreate the fragment manager restores both
		// fragments itself, and adding them again would stack duplicates.
		if (savedInstanceState == null) {
			showSection(StopsWrapperFragment.newInstance());
			// The help sits in its own R.id.help container, so the section swaps in R.id.content
			// leave it in place.
			getSupportFragmentManager().beginTransaction().add(R.id.help, new ReportingToolHelpDialog()).commit();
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
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {
		// Any id other than the two matched, the stops item included, falls back to the stops
		// section.
		switch (item.getItemId()) {
			case R.id.sectionNavigation:
				showSection(NavigationFragment.newInstance());
				break;
			case R.id.sectionTickets:
				// Tickets are bought by SMS, so a device without telephony gets the plain page.
				if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
					showSection(TicketsFragment.newInstance());
				} else {
					showSection(SimpleTicketsFragment.newInstance());
				}
				break;
			default:
				showSection(StopsWrapperFragment.newInstance());
		}
		// Returning true shows the tapped item as selected in the bar, for every choice.
		return true;
	}

	private void showSection(Fragment fragment) {
		// replace rather than add keeps one section in R.id.content. Each switch builds a fresh
		// fragment from newInstance.
		getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
	}
}
