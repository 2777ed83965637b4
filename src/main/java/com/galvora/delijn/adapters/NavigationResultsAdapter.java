/*
 * Shows journey options in a RecyclerView, one row per ReisWeg, using a single row type. setItems
 * replaces the list contents, and onBindViewHolder passes each item to its holder for formatting.
 * A tap on a row's details area sends that row's ReisWeg to the listener set through
 * setReisWegClickedListener.
 */
package com.galvora.delijn.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvora.delijn.R;
import com.galvora.delijnapi.models.ReisWeg;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NavigationResultsAdapter extends RecyclerView.Adapter<NavigationResultsAdapter.ReisWegViewHolder> {

    private ArrayList<ReisWeg> results = new ArrayList<>();

    @Override
    public NavigationResultsAdapter.ReisWegViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new NavigationResultsAdapter.ReisWegViewHolder(inflater.inflate(R.layout.row_reisweg, parent, false));
    }

    @Override
    public void onBindViewHolder(NavigationResultsAdapter.ReisWegViewHolder holder, int position) {
        holder.setItem(results.get(position));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Copies the given items into the adapter's own list after clearing it, so later changes to
     * the caller's list are not seen here.
     */
    public void setItems(List<ReisWeg> reisWegen) {
        results.clear();
        results.addAll(reisWegen);
    }

    public class ReisWegViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.travelTime)
        TextView travelTime;

        @BindView(R.id.distanceByFoot)
        TextView distanceByFoot;

        private ReisWeg reisweg;

        public ReisWegViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public ReisWeg getItem() {
            return reisweg;
        }

        /**
         * The holder keeps the item so onClick can report it. Each text is set again on every bind
         * because holders are recycled.
         */
        public void setItem(ReisWeg item) {
            this.reisweg = item;
            Context context = itemView.getContext();
            title.setText(context.getString(R.string.navigation_starttime_endtime, reisweg.getStartTime(), reisweg.getEndTime()));

            // Walking distances above 1000 are shown in kilometres with one decimal: 1500 gives
            // "1.5" and 2340 gives "2.3". Exactly 1000 takes the metre branch as "1000". The
            // decimal separator follows the default locale.
            if (reisweg.getTeVoet() > 1000) {
                DecimalFormat df = new DecimalFormat("#.0");
                // Dividing by 1000.0 makes this a floating-point division, so the fraction is
                // kept.
                float km = (float) (reisweg.getTeVoet()  / 1000.0);
                // The number of transfers is passed first and the distance second, both as
                // strings.
                distanceByFoot.setText(context.getString(R.string.navigation_distance_and_stops_km, "" + reisweg.getOverstappen(), df.format(km)));
            } else {
                distanceByFoot.setText(context.getString(R.string.navigation_distance_and_stops, "" + reisweg.getOverstappen(), "" + reisweg.getTeVoet()));
            }
            travelTime.setText(reisweg.getDuration());
        }

        @OnClick(R.id.reisWegDetailsWrapper)
        void onClick() {
            // Without a listener the tap does nothing; with one, the listener receives the item
            // from the most recent bind.
            if (getReisWegClickedListener() != null) {
                getReisWegClickedListener().reisWegClicked(reisweg);
            }
        }
    }

    public ReisWegClickedListener getReisWegClickedListener() {
        return reisWegClickedListener;
    }

    public void setReisWegClickedListener(ReisWegClickedListener reisWegClickedListener) {
        this.reisWegClickedListener = reisWegClickedListener;
    }

    public ReisWegClickedListener reisWegClickedListener;

    public interface ReisWegClickedListener {
        void reisWegClicked(ReisWeg reisweg);
    }
}
