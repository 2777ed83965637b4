/*
 * Wraps an Omleiding for an Android Parcel. Omleiding has no fields, so its parcel form is only
 * the identity key from a shared IdentityCollection. Writing the same instance twice yields the
 * same key, and reading that key again returns the first object instead of a new one.
 * writeToParcel and the CREATOR each begin with a fresh collection.
 */
package com.galvora.delijnapi.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Omleiding$$Parcelable implements Parcelable, ParcelWrapper<Omleiding> {

private Omleiding omleiding$$0;

public static final Parcelable.Creator<Omleiding$$Parcelable> CREATOR = new Parcelable.Creator<Omleiding$$Parcelable>() {
@Override
public Omleiding$$Parcelable createFromParcel(Parcel parcel$$2) {
return new Omleiding$$Parcelable(Omleiding$$Parcelable.read(parcel$$2, new IdentityCollection()));
}

@Override
public Omleiding$$Parcelable[] newArray(int size) {
return new Omleiding$$Parcelable[size];
}
};

public Omleiding$$Parcelable(Omleiding omleiding$$4) {
omleiding$$0 = omleiding$$4;
}

@Override
public void writeToParcel(Parcel parcel$$3, int flags) {
write(omleiding$$0, parcel$$3, flags, new IdentityCollection());
}

public static void write(Omleiding omleiding$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
// -1 means not yet written: the object is added to the map and its new key is written; otherwise
// the existing key is reused.
int identity$$1 = identityMap$$0.getKey(omleiding$$1);
if (identity$$1 != -1) {
parcel$$3.writeInt(identity$$1);
} else {
parcel$$3.writeInt(identityMap$$0.put(omleiding$$1));
}
}

@Override
public Omleiding getParcel() {
return omleiding$$0;
}

/**
 * Reads back only the identity key, since nothing else was written for this type.
 */
public static Omleiding read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
int identity$$4 = parcel$$4.readInt();
if (identityMap$$1.containsKey(identity$$4)) {
if (identityMap$$1.isReserved(identity$$4)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
} else {
return ((Omleiding)identityMap$$1.get(identity$$4));
}
}
// Reserving and filling a key before the final put keeps the same ordering as the wrappers for
// types with fields, although there is nothing to read here.
int key$$0 = identityMap$$1.reserve();
Omleiding omleiding$$3 = new Omleiding();
identityMap$$1.put(key$$0, omleiding$$3);
identityMap$$1.put(identity$$4, omleiding$$3);
return omleiding$$3;
}

@Override
public int describeContents() {
return 0;
}
}
