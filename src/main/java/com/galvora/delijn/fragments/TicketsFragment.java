/*
 * Shows the user's SMS tickets and lets them request a new one by text message. When the view is
 * created it reads the stored ticket list from Hawk under the key "tickets", fills a fresh
 * TicketsAdapter and shows the wrapper only if that list has entries. While the fragment is
 * resumed, it listens to SmsTicketReceiver.ticketBus and appends each SmsTicket it receives to the
 * adapter on the main thread. The buy button first asks for the three SMS permissions and sends
 * the text only if all are granted. onResume must run before onPause, because onPause reads the
 * subscription that onResume creates.
 */
package com.galvora.delijn.fragments;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvora.delijn.R;
import com.galvora.delijn.SmsTicketReceiver;
import com.galvora.delijn.Utils;
import com.galvora.delijn.adapters.TicketsAdapter;
import com.galvora.delijn.models.SmsTicket;
import com.orhanobut.hawk.Hawk;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class TicketsFragment extends Fragment {

    public static final String TAG = "TicketsFragment";

    /**
     * Holds only the list read from storage; tickets that arrive later on the bus go to the
     * adapter and are not added here.
     */
    private ArrayList<SmsTicket> tickets;
    private TicketsAdapter ticketsAdapter;
    /**
     * Created in each onResume and released in onPause, so bus events reach the adapter only while
     * the fragment is resumed.
     */
    private Subscription smsTicketSubscription;

    /**
     * Filled by ButterKnife.bind in onCreateView and null before that, so it is read no earlier
     * than onViewCreated.
     */
    @BindView(R.id.ticketsWrapper)
    LinearLayout ticketsWrapper;

    @BindView(R.id.ticketsRecyclerView)
    RecyclerView ticketsRecyclerView;

    public TicketsFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty argument Bundle, so getArguments() returns a Bundle rather than null.
     */
    public static TicketsFragment newInstance() {
        Bundle args = new Bundle();
        TicketsFragment fragment = new TicketsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_tickets, container, false);
        // Binding has to happen here, before onViewCreated reads ticketsWrapper and
        // ticketsRecyclerView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When nothing is stored under the key, Hawk returns the new empty list given as the
        // default, so the loop below simply adds nothing.
        tickets = Hawk.get("tickets", new ArrayList<>());

        ticketsAdapter = new TicketsAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Auto-measuring lets the RecyclerView take the height of all its rows, and disabling
        // nested scrolling leaves scrolling to an enclosing container.
        layoutManager.setAutoMeasureEnabled(true);
        ticketsRecyclerView.setNestedScrollingEnabled(false);
        ticketsRecyclerView.setLayoutManager(layoutManager);
        ticketsRecyclerView.setAdapter(ticketsAdapter);
        for (SmsTicket smsTicket : tickets) {
            ticketsAdapter.addTicket(smsTicket);
        }

        // With no stored tickets, the wrapper keeps whatever visibility the layout gives it;
        // tickets arriving later through onNext do not change it.
        if (tickets.size() > 0) {
            ticketsWrapper.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // observeOn moves each emission to the main thread whatever thread the bus emits on,
        // because the adapter may only be changed from the UI thread.
        smsTicketSubscription = SmsTicketReceiver.ticketBus.observable(SmsTicket.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SmsTicket>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onError this subscription is finished, so no further tickets
                        // arrive until the next onResume subscribes again.
                        Utils.logCrashSafely(e);
                    }

                    @Override
                    public void onNext(SmsTicket smsTicket) {
                        ticketsAdapter.addTicket(smsTicket);
                    }
                });

    }

    @Override
    public void onPause() {
        super.onPause();
        // The next onResume replaces this field with a new subscription.
        if (!smsTicketSubscription.isUnsubscribed()) {
            smsTicketSubscription.unsubscribe();
        }
    }

    @OnClick(R.id.buyTicketButton)
    public void sendTicketSms() {
        // RxPermissions emits a single Boolean, which is true only when all three permissions are
        // granted.
        new RxPermissions(getActivity()).request(Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Utils.logCrashSafely(e);
                    }

                    @Override
                    public void onNext(Boolean isAllowed) {
                        if (isAllowed) {
                            SmsManager smsManager = SmsManager.getDefault();
                            // The sent and delivery intents are null, so no result comes back; the
                            // Snackbar only confirms that the message was handed to SmsManager.
                            smsManager.sendTextMessage(getString(R.string.ticket_sms_number), null, getString(R.string.ticket_sms_60_min), null, null);
                            Snackbar.make(getView(), R.string.ticket_requested, Snackbar.LENGTH_SHORT).show();
                        } else {
                            // Shown when at least one of the three permissions was refused.
                            Snackbar.make(getView(), R.string.ticket_permission_failed, Snackbar.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
