/*
 * Shows the steps of one journey as a RecyclerView list, one row per step. getItemViewType reads
 * each step's type text and returns the ordinal of a ReisItemType. onCreateViewHolder turns that
 * ordinal back into a constant to inflate one of four layouts, and onBindViewHolder passes the
 * step at that position to the matching holder. The holders are inner classes that read the same
 * step list to tell whether their step is first or last.
 */
package com.galvora.delijn.adapters;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvora.delijn.R;
import com.galvora.delijn.Utils;
import com.galvora.delijnapi.models.Lijn;
import com.galvora.delijnapi.models.ReisWeg;
import com.galvora.delijnapi.models.ReiswegStappen;

public class ReiswegDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Count, view type and binding all index this journey's step list by adapter position, reading
     * it again on each call.
     */
    private final ReisWeg reisWeg;

    public ReiswegDetailsAdapter(ReisWeg reisWeg) {
        this.reisWeg = reisWeg;
    }

    @Override
    public int getItemViewType(int position) {
        // Matching ignores case, so "Wandelen" and "WANDELEN" both give the walk row, and any
        // other text falls through to GENERAL. A step whose type is null throws
        // NullPointerException here.
        ReiswegStappen stap = reisWeg.getReiswegStappen().get(position);
        if(stap.getType().equalsIgnoreCase("wandelen")) {
            return ReisItemType.WANDELEN.ordinal();
        }else if(stap.getType().equalsIgnoreCase("voertuig")) {
            return ReisItemType.VOERTUIG.ordinal();
        }else if(stap.getType().equalsIgnoreCase("wachten")) {
            return ReisItemType.WACHTEN.ordinal();
        }else {
            return ReisItemType.GENERAL.ordinal();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // values()[viewType] reverses the ordinal() returned by getItemViewType. An int that did
        // not come from there could be out of range and throw ArrayIndexOutOfBoundsException.
        ReisItemType type = ReisItemType.values()[viewType];

        switch(type) {
            case WANDELEN:
                return new ReisWegWandelenViewHolder(layoutInflater.inflate(R.layout.row_reisweg_stap_walk, parent, false));
            case VOERTUIG:
                return new ReisWegVoertuigViewHolder(layoutInflater.inflate(R.layout.row_reisweg_stap_voertuig, parent, false));
            case WACHTEN:
                return new ReisWegWaitViewHolder(layoutInflater.inflate(R.layout.row_reisweg_stap_wait, parent, false));
            case GENERAL:
            // Covering default lets the switch return on every path, so no return statement is
            // needed after it.
            default:
                return new ReisWegItemViewHolder(layoutInflater.inflate(R.layout.row_reisweg_stap, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The four holders are separate subclasses of RecyclerView.ViewHolder, so exactly one of
        // these checks matches any holder made by onCreateViewHolder.
        if(holder instanceof ReisWegItemViewHolder) {
            ((ReisWegItemViewHolder)holder).setReisWegStap(reisWeg.getReiswegStappen().get(position));
        }
        if(holder instanceof ReisWegWandelenViewHolder) {
            ((ReisWegWandelenViewHolder)holder).setReisWegStap(reisWeg.getReiswegStappen().get(position));
        }
        if(holder instanceof ReisWegVoertuigViewHolder) {
            ((ReisWegVoertuigViewHolder)holder).setReisWegStap(reisWeg.getReiswegStappen().get(position));
        }
        if(holder instanceof ReisWegWaitViewHolder) {
            ((ReisWegWaitViewHolder)holder).setReisWegStap(reisWeg.getReiswegStappen().get(position));
        }
    }

    @Override
    public int getItemCount() {
        return reisWeg.getReiswegStappen().size();
    }

    /**
     * Fallback row for step types with no dedicated layout; it shows the raw type text, the start
     * location and the instruction.
     */
    public class ReisWegItemViewHolder extends RecyclerView.ViewHolder {

        private ReiswegStappen reisWegStap;

        @BindView(R.id.stepType)
        TextView stepType;
        @BindView(R.id.stepStartLocation)
        TextView stepStartLocation;
        @BindView(R.id.stepInstruction)
        TextView stepInstruction;

        public ReisWegItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public ReiswegStappen getReisWegStap() {
            return reisWegStap;
        }

        public void setReisWegStap(ReiswegStappen reisWegStap) {
            this.reisWegStap = reisWegStap;

            stepType.setText(reisWegStap.getType());
            stepStartLocation.setText(reisWegStap.getStartLocatie());
            stepInstruction.setText(reisWegStap.getInstructie());
        }
    }

    public class ReisWegWandelenViewHolder extends RecyclerView.ViewHolder {

        private ReiswegStappen reisWegStap;

        @BindView(R.id.distance)
        TextView distance;
        @BindView(R.id.messageEnd)
        TextView messageEnd;
        @BindView(R.id.messageStart)
        TextView messageStart;

        public ReisWegWandelenViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public ReiswegStappen getReisWegStap() {
            return reisWegStap;
        }

        public void setReisWegStap(ReiswegStappen reisWegStap) {
            this.reisWegStap = reisWegStap;

            // Distances above 1000 are shown in kilometres using float division: 2350 gives "2.35
            // km". Exactly 1000 is not above the limit and shows as "1000 m". The metre branch
            // appends getAfstand() itself, not its intValue().
            if(reisWegStap.getAfstand().intValue() > 1000) {
                distance.setText(reisWegStap.getAfstand().intValue() / 1000.0F + " km");
            }else {
                distance.setText(reisWegStap.getAfstand() + " m");
            }
            messageStart.setText(reisWegStap.getStartLocatie());
            messageEnd.setText(reisWegStap.getAankomstLocatie());

            // indexOf compares with equals and returns the first match, so a step equal to an
            // earlier one reports that earlier position. The last step gets a 56dp bottom margin
            // and the others get 16dp. Both branches assign a value because a recycled holder
            // keeps the margin from the step it showed before.
            if(
                reisWeg.getReiswegStappen().indexOf(reisWegStap) == reisWeg.getReiswegStappen().size() - 1
            ) {
                ((ConstraintLayout.LayoutParams)messageEnd.getLayoutParams()).bottomMargin =
                        Utils.dpToPixels(56, itemView.getContext());
            }else {
                ((ConstraintLayout.LayoutParams)messageEnd.getLayoutParams()).bottomMargin =
                        Utils.dpToPixels(16, itemView.getContext());
            }

            // Likewise, only the first step gets a 56dp top margin above its start text, and every
            // other step resets it to 16dp.
            if(
                reisWeg.getReiswegStappen().indexOf(reisWegStap) == 0
            ) {
                ((ConstraintLayout.LayoutParams)messageStart.getLayoutParams()).topMargin =
                        Utils.dpToPixels(56, itemView.getContext());
            }else {
                ((ConstraintLayout.LayoutParams)messageStart.getLayoutParams()).topMargin =
                        Utils.dpToPixels(16, itemView.getContext());
            }

        }
    }

    public class ReisWegVoertuigViewHolder extends RecyclerView.ViewHolder {

        private ReiswegStappen reisWegStap;

        @BindView(R.id.messageEnd)
        TextView messageEnd;
        @BindView(R.id.messageStart)
        TextView messageStart;
        @BindView(R.id.lijnId)
        TextView lijnId;
        @BindView(R.id.lijnRichting)
        TextView lijnRichting;
        @BindView(R.id.lijnVertrekTijd)
        TextView lijnVertrekTijd;
        @BindView(R.id.icon)
        ImageView icon;

        public ReisWegVoertuigViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public ReiswegStappen getReisWegStap() {
            return reisWegStap;
        }

        public void setReisWegStap(ReiswegStappen reisWegStap) {
            this.reisWegStap = reisWegStap;

            Lijn lijn = reisWegStap.getLijn();

            // A "trein" step hides the line-number badge, shows the train icon, and anchors
            // lijnRichting to the icon's right.
            if(reisWegStap.getVervoerType().equalsIgnoreCase("trein")) {
                lijnId.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_train_black_24dp);
                ((ConstraintLayout.LayoutParams)lijnRichting.getLayoutParams()).leftToRight = R.id.icon;
            }
            // A "bus" step anchors lijnRichting to the badge and colours the badge from the line's
            // foreground and background colour strings. Color.parseColor throws
            // IllegalArgumentException on text it cannot parse. Any vehicle type other than trein
            // or bus runs neither branch, so the icon, the badge visibility and the anchor keep
            // whatever the recycled holder last had.
            if(reisWegStap.getVervoerType().equalsIgnoreCase("bus")) {
                ((ConstraintLayout.LayoutParams)lijnRichting.getLayoutParams()).leftToRight = R.id.lijnId;
                lijnId.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_directions_bus_black_24dp);
                lijnRichting.setText(lijn.getLijnRichting());
                lijnId.setText(lijn.getLijnNummerPubliek() + "");
                lijnId.setTextColor(Color.parseColor(lijn.getKleurVoorGrond()));
                lijnId.getBackground().setColorFilter(Color.parseColor(lijn.getKleurAchterGrond()), PorterDuff.Mode.SRC_ATOP);
            }

            lijnVertrekTijd.setText(reisWegStap.getStart());
            // This overwrites the direction set in the bus branch with the line's description.
            // Every vehicle step needs a non-null getLijn() here.
            lijnRichting.setText(reisWegStap.getLijn().getOmschrijving());

            // The arrival text appears only under the journey's last step. Other steps set it to
            // GONE so a recycled row does not keep an earlier arrival.
            if(
                reisWeg.getReiswegStappen().indexOf(reisWegStap) == reisWeg.getReiswegStappen().size() - 1
                ) {
                messageEnd.setVisibility(View.VISIBLE);
                messageEnd.setText(reisWegStap.getAankomstLocatie());
            }else {
                messageEnd.setVisibility(View.GONE);
            }
        }
    }

    public class ReisWegWaitViewHolder extends RecyclerView.ViewHolder {

        private ReiswegStappen reisWegStap;

        @BindView(R.id.wait)
        TextView wait;
        @BindView(R.id.waitTime)
        TextView waitTime;

        public ReisWegWaitViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public ReiswegStappen getReisWegStap() {
            return reisWegStap;
        }

        public void setReisWegStap(ReiswegStappen reisWegStap) {
            this.reisWegStap = reisWegStap;

            // a duration without a unit is taken as minutes
            String time;
            // The "u" test matches the letter anywhere in the text, so "5" becomes "5min" while
            // "1u05" and "10 min" are shown unchanged.
            if(reisWegStap.getDuration().contains("min") || reisWegStap.getDuration().contains("u")) {
                time = reisWegStap.getDuration();
            }else {
                time = reisWegStap.getDuration() + "min";
            }
            wait.setText(R.string.navigation_wait);
            waitTime.setText(time);
        }
    }

    /**
     * Only the ordinals are used, as RecyclerView view-type ids, and getItemViewType and
     * onCreateViewHolder convert through the same enum.
     */
    private enum ReisItemType {
        WANDELEN,
        VOERTUIG,
        WACHTEN,
        GENERAL
    }
}
