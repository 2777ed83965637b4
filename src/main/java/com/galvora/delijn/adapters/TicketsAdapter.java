/*
 * Lists received SMS tickets with the newest first. addTicket puts a ticket at the head of the
 * list and reports an insertion at position 0. Each bound row reads its ticket from that same list
 * by position and formats its validity end and receipt time into string resources.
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

import com.galvora.delijn.R;
import com.galvora.delijn.models.SmsTicket;

import java.util.ArrayList;

public class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.TicketViewHolder> {

    /**
     * Starts empty and only grows through addTicket, so index 0 always holds the most recently
     * added ticket.
     */
    private ArrayList<SmsTicket> tickets = new ArrayList<>();

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View row = layoutInflater.inflate(R.layout.row_ticket, parent, false);
        return new TicketViewHolder(row);
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        // The holder looks the ticket up itself, because as an inner class it reads the adapter's
        // own list.
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ticketMessage)
        TextView ticketMessage;
        @BindView(R.id.ticketTitle)
        TextView ticketTitle;
        @BindView(R.id.ticketSubTitle)
        TextView ticketSubTitle;

        public TicketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setPosition(int position) {
            Context context = itemView.getContext();
            SmsTicket smsTicket = tickets.get(position);

            ticketMessage.setText(smsTicket.getMessage());
            // Each string resource takes the formatted time as its one argument, and both times
            // use the pattern "dd-MM-yyyy HH:mm".
            ticketTitle.setText(context.getString(R.string.tickets_valid_untill, smsTicket.getValidUntill().toString("dd-MM-yyyy HH:mm")));
            ticketSubTitle.setText(context.getString(R.string.tickets_received, smsTicket.getReceivedAt().toString("dd-MM-yyyy HH:mm")));
        }
    }

    public void addTicket(SmsTicket smsTicket) {
        // notifyItemInserted(0) shifts the existing rows down by one instead of rebinding the
        // whole list.
        tickets.add(0, smsTicket);
        notifyItemInserted(0);
    }
}
