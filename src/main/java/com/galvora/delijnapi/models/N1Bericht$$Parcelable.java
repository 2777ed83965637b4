/*
 * Wraps an N1Bericht so it can travel in an Android Parcel, writing and reading its inhouden list
 * of strings. The static write and read methods share an IdentityCollection that gives each object
 * an integer key, so an instance reached twice is written once and read back as the same object.
 * writeToParcel and the CREATOR each start a fresh collection. The layout is the identity key,
 * then -1 for a null list or the size followed by each string, and read consumes it in that order.
 */
package com.galvora.delijnapi.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class N1Bericht$$Parcelable implements Parcelable, ParcelWrapper<N1Bericht> {

private N1Bericht n1Bericht$$0;

public static final Parcelable.Creator<N1Bericht$$Parcelable> CREATOR = new Parcelable.Creator<N1Bericht$$Parcelable>() {
@Override
public N1Bericht$$Parcelable createFromParcel(Parcel parcel$$2) {
return new N1Bericht$$Parcelable(N1Bericht$$Parcelable.read(parcel$$2, new IdentityCollection()));
}

@Override
public N1Bericht$$Parcelable[] newArray(int size) {
return new N1Bericht$$Parcelable[size];
}
};

public N1Bericht$$Parcelable(N1Bericht n1Bericht$$4) {
n1Bericht$$0 = n1Bericht$$4;
}

@Override
public void writeToParcel(Parcel parcel$$3, int flags) {
write(n1Bericht$$0, parcel$$3, flags, new IdentityCollection());
}

public static void write(N1Bericht n1Bericht$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
// getKey yields -1 for an object not yet written; otherwise only its existing key goes into the
// parcel and the fields are skipped.
int identity$$1 = identityMap$$0.getKey(n1Bericht$$1);
if (identity$$1 != -1) {
parcel$$3.writeInt(identity$$1);
} else {
parcel$$3.writeInt(identityMap$$0.put(n1Bericht$$1));
// The private field is reached by name through InjectionUtil, so renaming inhouden in N1Bericht
// means changing these strings too.
if (InjectionUtil.getField(List.class, N1Bericht.class, n1Bericht$$1, "inhouden") == null) {
parcel$$3.writeInt(-1);
} else {
// Example: a list holding "a" and "b" writes 2, then "a", then "b".
parcel$$3.writeInt(InjectionUtil.getField(java.util.List.class, N1Bericht.class, n1Bericht$$1, "inhouden").size());
Iterator iterator$$2 = InjectionUtil.getField(java.util.List.class, N1Bericht.class, n1Bericht$$1, "inhouden").iterator();
while (iterator$$2.hasNext()) {
parcel$$3.writeString(((java.lang.String)iterator$$2.next()));
}
}
}
}

@Override
public N1Bericht getParcel() {
return n1Bericht$$0;
}

public static N1Bericht read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
int identity$$4 = parcel$$4.readInt();
if (identityMap$$1.containsKey(identity$$4)) {
if (identityMap$$1.isReserved(identity$$4)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
} else {
return ((N1Bericht)identityMap$$1.get(identity$$4));
}
}
int key$$0 = identityMap$$1.reserve();
N1Bericht n1Bericht$$3 = new N1Bericht();
identityMap$$1.put(key$$0, n1Bericht$$3);
int size$$0 = parcel$$4.readInt();
java.util.List<java.lang.String> list$$0;
// A negative size restores a null list, while 0 gives an empty ArrayList, so null and empty stay
// distinct after the round trip.
if (size$$0 < 0) {
list$$0 = null;
} else {
list$$0= new java.util.ArrayList<java.lang.String>(size$$0);
int i$$0 = 0;
while (i$$0 < size$$0) {
list$$0.add(parcel$$4.readString());
i$$0++;
}
}
InjectionUtil.setField(N1Bericht.class, n1Bericht$$3, "inhouden", list$$0);
identityMap$$1.put(identity$$4, n1Bericht$$3);
return n1Bericht$$3;
}

@Override
public int describeContents() {
return 0;
}
}
