/*
 * Moves a Coordinaat through an Android Parcel as one identity key, so a repeated instance comes
 * back as one object. CREATOR and writeToParcel each start a fresh IdentityCollection and pass it
 * to the static read or write, and read must take the ints in the order write gave them.
 */
package com.galvora.delijnapi.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a field-less Coordinaat. Each instance takes one int in the parcel.
 */
public class Coordinaat$$Parcelable implements Parcelable, ParcelWrapper<Coordinaat> {

private Coordinaat coordinaat$$0;

public static final Parcelable.Creator<Coordinaat$$Parcelable> CREATOR = new Parcelable.Creator<Coordinaat$$Parcelable>() {
@Override
public Coordinaat$$Parcelable createFromParcel(Parcel parcel$$2) {
return new Coordinaat$$Parcelable(Coordinaat$$Parcelable.read(parcel$$2, new IdentityCollection()));
}

@Override
public Coordinaat$$Parcelable[] newArray(int size) {
return new Coordinaat$$Parcelable[size];
}
};

public Coordinaat$$Parcelable(Coordinaat coordinaat$$4) {
coordinaat$$0 = coordinaat$$4;
}

@Override
public void writeToParcel(Parcel parcel$$3, int flags) {
write(coordinaat$$0, parcel$$3, flags, new IdentityCollection());
}

public static void write(Coordinaat coordinaat$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
// getKey yields -1 for an object not yet in the map; an instance seen before within the same
// collection is written again as its earlier key.
int identity$$1 = identityMap$$0.getKey(coordinaat$$1);
if (identity$$1 != -1) {
parcel$$3.writeInt(identity$$1);
} else {
// Only the identity key is written. A field added to Coordinaat is not parceled until write and
// read both handle it.
parcel$$3.writeInt(identityMap$$0.put(coordinaat$$1));
}
}

@Override
public Coordinaat getParcel() {
return coordinaat$$0;
}

public static Coordinaat read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
int identity$$4 = parcel$$4.readInt();
if (identityMap$$1.containsKey(identity$$4)) {
if (identityMap$$1.isReserved(identity$$4)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
} else {
return ((Coordinaat)identityMap$$1.get(identity$$4));
}
}
// The new object is stored under a reserved key and under the key read, so a later read of that
// key returns this same object instead of a new one.
int key$$0 = identityMap$$1.reserve();
Coordinaat coordinaat$$3 = new Coordinaat();
identityMap$$1.put(key$$0, coordinaat$$3);
identityMap$$1.put(identity$$4, coordinaat$$3);
return coordinaat$$3;
}

@Override
public int describeContents() {
return 0;
}
}
