/*
 * Drives MainActivity under Robolectric to check buying a ticket by SMS and handling the ticket
 * SMS that comes back. Each test starts the app through Host and opens the tickets section with
 * the bottom navigation. It then either clicks the buy button and reads the shadow SmsManager, or
 * fakes incoming SMS broadcasts built by pdu and receiveSms and checks both the Hawk list under
 * "tickets" and the RecyclerView. The main looper is idled after each action so posted work,
 * broadcasts and UI updates run before asserting. The last test checks RxEventBus filtering on its
 * own, without the activity.
 */
package com.galvora.delijn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;

import com.galvora.delijn.activities.MainActivity;
import com.galvora.delijn.eventbus.RxEventBus;
import com.galvora.delijn.models.SmsTicket;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

/**
 * Buying a ticket by SMS, and the ticket SMS that comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketsTest {

    /**
     * Set by openTickets; a test that never calls it leaves this null.
     */
    private MainActivity main;

    @Before
    public void launch() throws Exception {
        // Runs before every test, ahead of any Hawk seeding or launch.
        Host.start();
    }

    private void openTickets() throws Exception {
        main = Host.launch();
        ((BottomNavigationView) main.findViewById(R.id.sections)).setSelectedItemId(R.id.sectionTickets);
        // Idling runs the navigation change and what it posts, so the tickets views exist before
        // tickets() looks them up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView tickets() {
        return main.findViewById(R.id.ticketsRecyclerView);
    }

    /** A GSM SMS-DELIVER PDU from the given number, its text in UCS-2. */
    private static byte[] pdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00);
        pdu.write(0x04);
        // The address length counts digits, not bytes: "3535" gives 4.
        pdu.write(from.length());
        pdu.write(0x81);
        for (int i = 0; i < from.length(); i += 2) {
            // Digits are packed two per byte, the second in the high nibble, and an odd count pads
            // the last high nibble with 0xF. For "3535" this writes 0x53 0x53. Only digit
            // characters give valid nibbles.
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | (from.charAt(i) - '0'));
        }
        pdu.write(0x00);
        pdu.write(0x08);
        for (int b : new int[] {0x62, 0x21, 0x71, 0x90, 0x00, 0x00, 0x00}) pdu.write(b);
        // The data coding byte above marks UCS-2, so the text goes in as big-endian UTF-16 and its
        // length is counted in bytes.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // The length is written as a single byte, so a text must stay within 127 UTF-16 units.
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    /** One broadcast carrying each text as one part. */
    private static void receiveSms(String from, String... texts) {
        Object[] pdus = new Object[texts.length];
        for (int i = 0; i < texts.length; i++) pdus[i] = pdu(from, texts[i]);
        // Several texts in one broadcast make one multipart SMS, which the joined-parts check
        // below relies on.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", pdus)
                .putExtra("format", "3gpp"));
        // Idling delivers the broadcast to registered receivers before the caller reads Hawk.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String says() {
        // Advancing the clock by a second lets work posted with a delay run before the window's
        // text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Host.texts(main.getWindow().getDecorView());
    }

    @Test
    public void buyingSendsTheTicketSmsOnceSmsIsAllowed() throws Exception {
        openTickets();
        main.findViewById(R.id.buyTicketButton).performClick();
        // Nothing is granted yet, so the first click must show the permissions notice.
        assertTrue(says().contains("SMS permissions are needed to buy a ticket"));

        // Granting all three permissions lets the next click get past the permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        main.findViewById(R.id.buyTicketButton).performClick();
        assertTrue(says().contains("Ticket requested"));
        // The shadow keeps the parameters of the most recent sendTextMessage call only.
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("3535", sent.getDestinationAddress());
        assertEquals("T60", sent.getText());
    }

    @Test
    public void aTicketSmsIsStoredAndShownOnTopItsPartsJoinedAndOtherSmsAreLeftAlone() throws Exception {
        SmsTicket earlier = new SmsTicket();
        earlier.setMessage("Earlier ticket");
        earlier.setReceivedAt(DateTime.now().minusHours(2));
        // Valid until an hour ago, so the seeded ticket is already expired.
        earlier.setValidUntill(DateTime.now().minusHours(1));
        // Seeded before openTickets so the list is there when the screen opens.
        Hawk.put("tickets", new ArrayList<>(Collections.singletonList(earlier)));
        openTickets();
        assertEquals(1, tickets().getAdapter().getItemCount());

        receiveSms("3535", "Ticket T60 valid 60 min, code 4711");
        List<SmsTicket> stored = Hawk.get("tickets");
        assertEquals(2, stored.size());
        // The new ticket is appended at index 1 in storage, yet the row check below expects it
        // shown first.
        SmsTicket ticket = stored.get(1);
        assertEquals("Ticket T60 valid 60 min, code 4711", ticket.getMessage());
        // Received and valid-until times must differ by exactly 60 minutes, 3,600,000 ms.
        assertEquals(60 * 60 * 1000, ticket.getValidUntill().getMillis() - ticket.getReceivedAt().getMillis());
        // The list refreshes through posted work, so idle before counting adapter items.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, tickets().getAdapter().getItemCount());
        // The first row reads the valid-until time, the received time, then the message, each
        // ending in a newline.
        assertTrue(Host.texts(tickets()).startsWith("Valid until " + ticket.getValidUntill().toString("dd-MM-yyyy HH:mm")
                + "\nReceived " + ticket.getReceivedAt().toString("dd-MM-yyyy HH:mm") + "\nTicket T60 valid 60 min, code 4711\n"));

        // A message from another number must change neither the store nor the list.
        receiveSms("1234", "Your parcel is on its way");
        assertEquals(2, Hawk.<List<SmsTicket>>get("tickets").size());
        assertEquals(2, tickets().getAdapter().getItemCount());

        // Two parts from 3535 in one broadcast must be stored as one ticket, joined in order.
        receiveSms("3535", "Ticket T60 valid 60 min, ", "code 4712");
        stored = Hawk.get("tickets");
        assertEquals(3, stored.size());
        assertEquals("Ticket T60 valid 60 min, code 4712", stored.get(2).getMessage());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tickets().getAdapter().getItemCount());
    }

    @Test
    public void theBusDeliversOnlyTheAskedClass() {
        RxEventBus bus = new RxEventBus();
        final List<Object> delivered = new ArrayList<>();
        bus.observable(SmsTicket.class).subscribe(delivered::add);
        SmsTicket ticket = new SmsTicket();
        // The String must be filtered out by observable(SmsTicket.class), so only the ticket
        // reaches the list.
        bus.post("not a ticket");
        bus.post(ticket);
        assertEquals(Collections.<Object>singletonList(ticket), delivered);
    }
}
