/*
 * Holds one SMS ticket: its message text and two instants, the received time and the valid-until
 * time. Both instants are stored as epoch-millisecond Longs. The getters rebuild each one as a
 * Joda DateTime in the default time zone at the stored millisecond.
 */
package com.galvora.delijn.models;

import org.joda.time.DateTime;

public class SmsTicket {

    String message;

    Long receivedAt;

    Long ValidUntill;

    public String getMessage() {
        return message;
    }

    public DateTime getReceivedAt() {
        return DateTime.now().withMillis(receivedAt);
    }

    public DateTime getValidUntill() {
        return DateTime.now().withMillis(ValidUntill);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReceivedAt(DateTime receivedAt) {
        this.receivedAt = receivedAt.getMillis();
    }

    public void setValidUntill(DateTime validUntill) {
        ValidUntill = validUntill.getMillis();
    }
}
