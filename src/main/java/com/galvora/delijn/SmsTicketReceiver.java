package com.galvora.delijn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.galvora.delijn.eventbus.EventBus;
import com.galvora.delijn.eventbus.RxEventBus;
import com.galvora.delijn.models.SmsTicket;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Turns an SMS from the ticket number, all its parts in one broadcast, into a 60 minute SmsTicket,
 * stores it under "tickets" and posts it on ticketBus. Messages from other numbers are left alone.
 */
public class SmsTicketReceiver extends BroadcastReceiver {

	public static final EventBus ticketBus = new RxEventBus();

	private static final int VALID_MINUTES = 60;

	@Override public void onReceive(Context context, Intent intent) {
		// A long ticket SMS arrives as several parts in one broadcast: together they are one ticket.
		StringBuilder message = null;
		for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
			if (!context.getString(R.string.ticket_sms_number).equals(sms.getOriginatingAddress())) {
				continue;
			}
			if (message == null) {
				message = new StringBuilder();
			}
			message.append(sms.getMessageBody());
		}
		if (message == null) {
			return;
		}
		DateTime receivedAt = DateTime.now();
		SmsTicket smsTicket = new SmsTicket();
		smsTicket.setMessage(message.toString());
		smsTicket.setReceivedAt(receivedAt);
		smsTicket.setValidUntill(receivedAt.plusMinutes(VALID_MINUTES));

		// Appended, so the newest is listed on top when the stored list is added in order.
		ArrayList<SmsTicket> tickets = Hawk.get("tickets", new ArrayList<SmsTicket>());
		tickets.add(smsTicket);
		Hawk.put("tickets", tickets);
		ticketBus.post(smsTicket);
	}
}
