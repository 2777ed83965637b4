/*
 * Shows the details of one route passed in by start. The route travels as a Parceler-wrapped
 * intent extra, is unwrapped in onCreate, and is handed to the adapter, which builds the list
 * rows. Resume and pause are forwarded to the reporting tool.
 */
package com.galvora.delijn.activities;

import am.appwise.reportingtool.ReportingTool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvora.delijn.R;
import com.galvora.delijn.Utils;
import com.galvora.delijn.adapters.ReiswegDetailsAdapter;
import com.galvora.delijnapi.models.ReisWeg;

import org.parceler.Parcels;

public class ReisWegDetailsActivity extends AppCompatActivity {
    /**
     * Key shared by start and onCreate. It is static but not final, so reassigning it would break
     * the hand-off between them.
     */
    private static String REISWEG = "REISWEG";

    @BindView(R.id.reiswegDetailsRecyclerView)
    RecyclerView reiswegDetailsRecyclerView;

    private ReisWeg reisweg;
    private ReiswegDetailsAdapter reiswegDetailsAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reiswegdetails);
        ButterKnife.bind(this);
        Utils.initReportingTools(this);

        // Parcels.unwrap reverses the Parcels.wrap done in start, so the intent must come from
        // start or use the same key and wrapping.
        reisweg = Parcels.unwrap(getIntent().getParcelableExtra(REISWEG));

        // The adapter receives the route once, at construction, and this screen does not change it
        // afterwards.
        reiswegDetailsAdapter = new ReiswegDetailsAdapter(reisweg);
        reiswegDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        reiswegDetailsRecyclerView.setAdapter(reiswegDetailsAdapter);
    }

    public static void start(Context context, ReisWeg reisWeg) {
        Intent starter = new Intent(context, ReisWegDetailsActivity.class);

        // Parcels.wrap turns the route into a Parcelable so it fits in the intent.
        starter.putExtra(REISWEG, Parcels.wrap(reisWeg));

        context.startActivity(starter);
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
}
