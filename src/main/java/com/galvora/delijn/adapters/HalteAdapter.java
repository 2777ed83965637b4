/*
 * Shows a list of stops in a RecyclerView, with optional ad rows. The haltes list mixes Halte
 * objects with the string marker "ad". getItemViewType picks the row type from that marker,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the position to the
 * holder, which reads its item back from haltes. Items are only appended one at a time, each with
 * an insertion notice, or all removed by clear. Taps on a stop row go to the listener set through
 * setHalteClickedListener, and hideDistance is read each time a row is bound.
 */
package com.galvora.delijn.adapters;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galvora.delijn.R;
import com.galvora.delijn.Utils;
import com.galvora.delijnapi.models.Halte;
import com.galvora.delijnapi.models.Lijn;

import java.util.ArrayList;

public class HalteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the two values getItemViewType returns, and any viewType other than TYPE_AD is
     * inflated as a stop row.
     */
    public static final int TYPE_ROW = 2;
    public static final int TYPE_AD = 3;

    /**
     * Every element is either a Halte or the string "ad". HalteViewHolder casts to Halte without
     * checking.
     */
    ArrayList<Object> haltes = new ArrayList<>();
    private boolean hideDistance = false;

    @Override
    public int getItemViewType(int position) {
        // Only a String equal to "ad", in any letter case, gives an ad row; every Halte gives
        // TYPE_ROW.
        if (haltes.get(position) instanceof String && ((String) haltes.get(position)).equalsIgnoreCase("ad")) {
            return TYPE_AD;
        } else {
            return TYPE_ROW;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_AD) {
            return new AdViewHolder(inflater.inflate(R.layout.row_lijn_ad, parent, false));
        } else {
            return new HalteViewHolder(inflater.inflate(R.layout.row_halte, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad holders are bound too, but their setPosition is empty, so an ad row keeps the ad it
        // loaded when it was created.
        if (holder instanceof  HalteViewHolder) {
            ((HalteViewHolder) holder).setPosition(position);
        }
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).setPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return haltes.size();
    }

    public void addHalte(Halte halte) {
        haltes.add(halte);
        // The new item is at the last index: with three items present it lands at index 3, and
        // only that slot is announced.
        this.notifyItemInserted(haltes.size() - 1);
    }

    public void insertAd() {
        haltes.add("ad");
        this.notifyItemInserted(haltes.size() - 1);
    }

    private onHalteClickedListener halteClickedListener;

    public onHalteClickedListener getHalteClickedListener() {
        return halteClickedListener;
    }

    public void setHalteClickedListener(onHalteClickedListener halteClickedListener) {
        this.halteClickedListener = halteClickedListener;
    }

    public void clear() {
        haltes.clear();
        notifyDataSetChanged();
    }

    /**
     * One request is built per adapter and reused by every AdViewHolder that the adapter creates.
     */
    private final AdRequest adRequest = new AdRequest.Builder().build();

    public class HalteViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.stopLijnen)
        FlexboxLayout stopLijnen;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.direction)
        TextView direction;

        @BindView(R.id.distance)
        TextView distance;

        private Halte halte;
        private int position;

        public HalteViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads the item from haltes by index, so the position must point at a Halte in the
         * current list. Each view is set on both branches because a recycled holder still shows
         * the state of its previous stop.
         */
        public void setPosition(int position) {
            this.position = position;
            halte = (Halte) haltes.get(position);

            if (halte.getBestemmingen().isEmpty()) {
                direction.setVisibility(View.GONE);
            } else {
                // For example, destinations A and B give the localized direction label, a space,
                // then "A, B".
                String strDirection = itemView.getContext().getString(R.string.direction) + " " + TextUtils.join(", ", halte.getBestemmingen());
                direction.setText(strDirection);
                direction.setVisibility(View.VISIBLE);
            }
            title.setText(halte.getOmschrijvingLang());

            // The distance appears only when it is positive and not hidden: 250 shows "250m",
            // while 0 or less hides the view.
            if (halte.getAfstand() > 0 && !isHideDistance()) {
                distance.setVisibility(View.VISIBLE);
                distance.setText(halte.getAfstand() + "m");
            } else {
                distance.setVisibility(View.GONE);
            }

            // Old chips are removed first; otherwise a recycled holder would add this stop's lines
            // after those of the stop it showed before.
            stopLijnen.removeAllViews();
            if (halte.getLijnen().isEmpty()) {
                stopLijnen.setVisibility(View.GONE);
            } else {
                stopLijnen.setVisibility(View.VISIBLE);
                LayoutInflater inflater = LayoutInflater.from(itemView.getContext());

                for (Lijn lijn: halte.getLijnen()) {
                    TextView lijnTextView = (TextView) inflater.inflate(R.layout.row_lijn_lijn_id, stopLijnen, false);
                    lijnTextView.setText(lijn.getLijnNummerPubliek());
                    // A white background, in any letter case, is replaced by the border colour for
                    // the chip tint. Color.parseColor throws IllegalArgumentException on a string
                    // it cannot parse.
                    if (lijn.getKleurAchterGrond().equalsIgnoreCase("#FFFFFF")) {
                        lijnTextView.getBackground().setColorFilter(Color.parseColor(lijn.getKleurAchterGrondRand()), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        lijnTextView.getBackground().setColorFilter(Color.parseColor(lijn.getKleurAchterGrond()), PorterDuff.Mode.SRC_ATOP);
                    }

                    lijnTextView.setTextColor(Color.parseColor(lijn.getKleurVoorGrond()));
                    stopLijnen.addView(lijnTextView);
                }
            }
        }

        @OnClick(R.id.halteDetailsWrapper)
        void onClick() {
            // Reports the halte stored by the most recent setPosition; if no listener is set, the
            // tap is ignored.
            if (getHalteClickedListener() != null) {
                getHalteClickedListener().halteClicked(halte);
            }
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adView)
        AdView adView;

        @BindView(R.id.adviewWrapper)
        View adviewWrapper;


        /**
         * The wrapper starts collapsed, expands only when the ad loads, and collapses again if
         * loading fails. The ad is requested once, here at creation, not on each bind.
         */
        public AdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Utils.collapse(adviewWrapper);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Utils.collapse(adviewWrapper);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Utils.expand(adviewWrapper);
                }
            });
            adView.loadAd(adRequest);
        }

        public void setPosition(int position) {

        }
    }

    public interface onHalteClickedListener {
        void halteClicked(Halte halte);
    }

    public boolean isHideDistance() {
        return hideDistance;
    }

    /**
     * The setting affects only rows bound after the change; rows already on screen keep their
     * distance until they are rebound.
     */
    public void setHideDistance(boolean hideDistance) {
        this.hideDistance = hideDistance;
    }
}
