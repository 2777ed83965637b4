package com.galvora.delijn;

import am.appwise.reportingtool.ReportingTool;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.crashlytics.android.Crashlytics;

/**
 * Helpers shared by the activities, fragments and adapters.
 */
public class Utils {

	/**
	 * Configures the reporting tool with this app's token, title and colours, then attaches it to
	 * the activity with shake detection on.
	 */
	public static void initReportingTools(AppCompatActivity activity) {
		ReportingTool.INSTANCE.setAccessToken(activity.getString(R.string.reporting_access_token));
		ReportingTool.INSTANCE.setDialogtitle(activity.getString(R.string.reporting_dialog_title));
		ReportingTool.INSTANCE.setColorInput(ContextCompat.getColor(activity, R.color.colorWhite));
		ReportingTool.INSTANCE.setColorDialogTitle(ContextCompat.getColor(activity, R.color.colorWhite));
		ReportingTool.INSTANCE.initTool(activity, true);
	}

	/**
	 * Reports a caught error to crash reporting; a failure of the reporter itself is only logged.
	 */
	public static void logCrashSafely(Throwable e) {
		try {
			Crashlytics.logException(e);
		} catch (Exception reporterError) {
			Log.e("Utils", "logCrashSafely: ", reporterError);
		}
	}

	public static void collapse(View view) {
		view.setVisibility(View.GONE);
	}

	public static void expand(View view) {
		view.setVisibility(View.VISIBLE);
	}

	public static int dpToPixels(int dp, Context context) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
