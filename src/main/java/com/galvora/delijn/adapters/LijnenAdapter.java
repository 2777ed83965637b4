/*
 * Lists departures in a RecyclerView, with optional ad rows. The lijnen list mixes Lijn objects
 * with the string marker "ad", which getItemViewType maps to TYPE_AD; all other items become
 * departure rows. Each departure row turns its departure text into a clock time based on
 * currentTime, so setCurrentTime must be called before rows are bound. Ad rows request their ad
 * when they are created and are not touched on bind.
 */
package com.galvora.delijn.adapters;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.galvora.delijn.R;
import com.galvora.delijn.Utils;
import com.galvora.delijnapi.models.Lijn;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class LijnenAdapter extends RecyclerView.Adapter {

    public static final int TYPE_ROW = 2;
    public static final int TYPE_AD = 3;

    boolean hasMore = false;
    private final AdRequest adRequest = new AdRequest.Builder().build();

    /**
     * Only Lijn objects and the string "ad" may be stored here, because the row holder casts to
     * Lijn without checking.
     */
    private ArrayList<Object> lijnen = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_AD) {
            return new AdViewHolder(inflater.inflate(R.layout.row_lijn_ad, parent, false));
        } else {
            return new LijnViewHolder(inflater.inflate(R.layout.row_lijn, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (lijnen.get(position) instanceof String && ((String) lijnen.get(position)).equalsIgnoreCase("ad")) {
            return TYPE_AD;
        } else {
            return TYPE_ROW;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad holders are skipped here, since they load their ad once in their constructor.
        if (holder instanceof LijnViewHolder) {
            ((LijnViewHolder) holder).setPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return lijnen.size();
    }

    public void addLijn(Lijn lijn) {
        lijnen.add(lijn);
        // Appends the item and announces only the last index; for example, it lands at position 5
        // when five items already existed.
        this.notifyItemInserted(lijnen.size() - 1);
    }

    public void insertAd() {
        lijnen.add("ad");
        this.notifyItemInserted(lijnen.size() - 1);
    }

    /**
     * Base time for every departure row; its date and seconds carry into each computed time.
     */
    private DateTime currentTime;

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public DateTime getCurrentTime() {
        return this.currentTime;
    }

    public void setCurrentTime(DateTime currentTime) {
        this.currentTime = currentTime;
    }

    public class LijnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lijnId)
        TextView lijnId;

        @BindView(R.id.lijnRichting)
        TextView lijnRichting;

        @BindView(R.id.lijnVertrekTijd)
        TextView lijnVertrekTijd;

        private int position;
        private Lijn lijn;

        public LijnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Reads its item from lijnen by index. Each text and tint is set again because the holder
         * may be recycled from another departure.
         */
        public void setPosition(int position) {
            this.position = position;
            this.lijn = (Lijn) lijnen.get(position);

            // Starts from a copy of currentTime. If the departure text has neither ':' nor an
            // apostrophe, the row shows currentTime unchanged.
            DateTime nextDate = new DateTime(currentTime);
            if (lijn.getVertrekTijd().contains(":")) {
                // "14:35" gives hour 14 and minute 35 on currentTime's date. Any part after the
                // second is ignored, and a part that is not a number throws NumberFormatException.
                String[] times = lijn.getVertrekTijd().split(":");
                int hour = Integer.parseInt(times[0]);
                int minute = Integer.parseInt(times[1]);

                nextDate = nextDate.withHourOfDay(hour).withMinuteOfHour(minute);
            }
            /* fix for ' representation */
            if (lijn.getVertrekTijd().contains("'")) {
                // With currentTime at 09:50, "12'" becomes 10:02. An addition that crosses
                // midnight moves the date forward.
                int minuten = Integer.parseInt(lijn.getVertrekTijd().replace("'", ""));
                nextDate = nextDate.plusMinutes(minuten);
            }

            // Only the hours and minutes are shown, in 24-hour form.
            lijnVertrekTijd.setText(nextDate.toString("HH:mm"));
            lijnRichting.setText(lijn.getLijnRichting());

            lijnId.setText("" + lijn.getLijnNummerPubliek());
            lijnId.setTextColor(Color.parseColor(lijn.getKleurVoorGrond()));
            // Unlike the stop list, a white background is applied as is, with no border-colour
            // substitution.
            lijnId.getBackground().setColorFilter(Color.parseColor(lijn.getKleurAchterGrond()), PorterDuff.Mode.SRC_ATOP);
        }
    }


    public class AdViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adView)
        AdView adView;

        @BindView(R.id.adviewWrapper)
        View adviewWrapper;


        /**
         * The wrapper stays collapsed until the ad loads, and collapses again if loading fails.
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
    }
}
