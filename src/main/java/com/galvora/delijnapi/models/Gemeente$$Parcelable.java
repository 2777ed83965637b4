/*
 * Moves a Gemeente through an Android Parcel as one identity key. CREATOR and writeToParcel each
 * start a fresh IdentityCollection and pass it to the static read or write. A caller that shares
 * one collection over several writes, and another over the matching reads, gets a repeated
 * instance back as a single object.
 */
package com.galvora.delijnapi.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a field-less Gemeente. Each instance takes one int in the parcel.
 */
public class Gemeente$$Parcelable implements Parcelable, ParcelWrapper<Gemeente> {

private Gemeente gemeente$$0;

public static final Parcelable.Creator<Gemeente$$Parcelable> CREATOR = new Parcelable.Creator<Gemeente$$Parcelable>() {
@Override
public Gemeente$$Parcelable createFromParcel(Parcel parcel$$2) {
return new Gemeente$$Parcelable(Gemeente$$Parcelable.read(parcel$$2, new IdentityCollection()));
}

@Override
public Gemeente$$Parcelable[] newArray(int size) {
return new Gemeente$$Parcelable[size];
}
};

public Gemeente$$Parcelable(Gemeente gemeente$$4) {
gemeente$$0 = gemeente$$4;
}

@Override
public void writeToParcel(Parcel parcel$$3, int flags) {
write(gemeente$$0, parcel$$3, flags, new IdentityCollection());
}

public static void write(Gemeente gemeente$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
// For example, the first write of an instance stores it and writes the new key it gets; a second
// write of that instance within the same collection finds it and writes that key again.
int identity$$1 = identityMap$$0.getKey(gemeente$$1);
if (identity$$1 != -1) {
parcel$$3.writeInt(identity$$1);
} else {
// Only the identity key is written. A field added to Gemeente is not parceled until write and
// read both handle it.
parcel$$3.writeInt(identityMap$$0.put(gemeente$$1));
}
}

@Override
public Gemeente getParcel() {
return gemeente$$0;
}

public static Gemeente read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
int identity$$4 = parcel$$4.readInt();
if (identityMap$$1.containsKey(identity$$4)) {
if (identityMap$$1.isReserved(identity$$4)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
} else {
return ((Gemeente)identityMap$$1.get(identity$$4));
}
}
// The object is stored under the reserved key and the read key, so a later read of the read key
// returns this object.
int key$$0 = identityMap$$1.reserve();
Gemeente gemeente$$3 = new Gemeente();
identityMap$$1.put(key$$0, gemeente$$3);
identityMap$$1.put(identity$$4, gemeente$$3);
return gemeente$$3;
}

@Override
public int describeContents() {
return 0;
}
}
