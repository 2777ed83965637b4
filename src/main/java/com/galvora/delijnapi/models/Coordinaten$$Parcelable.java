/*
 * Moves a Coordinaten through an Android Parcel as one identity key, so one instance written twice
 * comes back as one object. CREATOR and writeToParcel each make a fresh IdentityCollection for the
 * static read or write, so keys are shared only within that call, and read takes the ints in the
 * order write wrote them.
 */
package com.galvora.delijnapi.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps a field-less Coordinaten. Each instance takes one int in the parcel.
 */
public class Coordinaten$$Parcelable implements Parcelable, ParcelWrapper<Coordinaten> {

private Coordinaten coordinaten$$0;

public static final Parcelable.Creator<Coordinaten$$Parcelable> CREATOR = new Parcelable.Creator<Coordinaten$$Parcelable>() {
@Override
public Coordinaten$$Parcelable createFromParcel(Parcel parcel$$2) {
return new Coordinaten$$Parcelable(Coordinaten$$Parcelable.read(parcel$$2, new IdentityCollection()));
}

@Override
public Coordinaten$$Parcelable[] newArray(int size) {
return new Coordinaten$$Parcelable[size];
}
};

public Coordinaten$$Parcelable(Coordinaten coordinaten$$4) {
coordinaten$$0 = coordinaten$$4;
}

@Override
public void writeToParcel(Parcel parcel$$3, int flags) {
write(coordinaten$$0, parcel$$3, flags, new IdentityCollection());
}

public static void write(Coordinaten coordinaten$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
// getKey gives -1 for an object the map does not hold yet; one seen before is written as the key
// it already has.
int identity$$1 = identityMap$$0.getKey(coordinaten$$1);
if (identity$$1 != -1) {
parcel$$3.writeInt(identity$$1);
} else {
// Only the identity key is written. A field added to Coordinaten is not parceled until write and
// read both handle it.
parcel$$3.writeInt(identityMap$$0.put(coordinaten$$1));
}
}

@Override
public Coordinaten getParcel() {
return coordinaten$$0;
}

public static Coordinaten read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
int identity$$4 = parcel$$4.readInt();
if (identityMap$$1.containsKey(identity$$4)) {
// A reserved key belongs to an instance still being built, so it is refused rather than returned
// half made.
if (identityMap$$1.isReserved(identity$$4)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
} else {
return ((Coordinaten)identityMap$$1.get(identity$$4));
}
}
// The object is filed under both keys so a later read of the same key finds this object.
int key$$0 = identityMap$$1.reserve();
Coordinaten coordinaten$$3 = new Coordinaten();
identityMap$$1.put(key$$0, coordinaten$$3);
identityMap$$1.put(identity$$4, coordinaten$$3);
return coordinaten$$3;
}

@Override
public int describeContents() {
return 0;
}
}
