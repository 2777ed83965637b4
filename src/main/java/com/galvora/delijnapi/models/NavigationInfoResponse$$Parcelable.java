/*
 * Wraps a NavigationInfoResponse for an Android Parcel by writing its reiswegen list. Each ReisWeg
 * is handed to ReisWeg$$Parcelable.write and read with the same IdentityCollection. As a result,
 * one ReisWeg referenced several times is stored once and comes back as a single shared object.
 * The layout is the response's identity key, then -1 for a null list or its size, then each
 * ReisWeg in list order. The order of steps in write and read must match, since the parcel carries
 * no field names.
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

public class NavigationInfoResponse$$Parcelable implements Parcelable, ParcelWrapper<NavigationInfoResponse> {

private NavigationInfoResponse navigationInfoResponse$$0;

public static final Parcelable.Creator<NavigationInfoResponse$$Parcelable> CREATOR = new Parcelable.Creator<NavigationInfoResponse$$Parcelable>() {
@Override
public NavigationInfoResponse$$Parcelable createFromParcel(Parcel parcel$$2) {
return new NavigationInfoResponse$$Parcelable(NavigationInfoResponse$$Parcelable.read(parcel$$2, new IdentityCollection()));
}

@Override
public NavigationInfoResponse$$Parcelable[] newArray(int size) {
return new NavigationInfoResponse$$Parcelable[size];
}
};

public NavigationInfoResponse$$Parcelable(NavigationInfoResponse navigationInfoResponse$$4) {
navigationInfoResponse$$0 = navigationInfoResponse$$4;
}

@Override
public void writeToParcel(Parcel parcel$$3, int flags) {
write(navigationInfoResponse$$0, parcel$$3, flags, new IdentityCollection());
}

public static void write(NavigationInfoResponse navigationInfoResponse$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
// A result other than -1 means this response was already written in this pass, so only its key is
// written.
int identity$$1 = identityMap$$0.getKey(navigationInfoResponse$$1);
if (identity$$1 != -1) {
parcel$$3.writeInt(identity$$1);
} else {
parcel$$3.writeInt(identityMap$$0.put(navigationInfoResponse$$1));
// The field is reached by name through InjectionUtil, so renaming reiswegen in
// NavigationInfoResponse means changing these strings too.
if (InjectionUtil.getField(List.class, NavigationInfoResponse.class, navigationInfoResponse$$1, "reiswegen") == null) {
parcel$$3.writeInt(-1);
} else {
parcel$$3.writeInt(InjectionUtil.getField(java.util.List.class, NavigationInfoResponse.class, navigationInfoResponse$$1, "reiswegen").size());
Iterator iterator$$2 = InjectionUtil.getField(java.util.List.class, NavigationInfoResponse.class, navigationInfoResponse$$1, "reiswegen").iterator();
while (iterator$$2.hasNext()) {
// Passing the same identity map lets the ReisWeg writer emit only a key for any ReisWeg already
// written.
ReisWeg$$Parcelable.write(((ReisWeg)iterator$$2.next()), parcel$$3, flags, identityMap$$0);
}
}
}
}

@Override
public NavigationInfoResponse getParcel() {
return navigationInfoResponse$$0;
}

public static NavigationInfoResponse read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
int identity$$4 = parcel$$4.readInt();
if (identityMap$$1.containsKey(identity$$4)) {
if (identityMap$$1.isReserved(identity$$4)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
} else {
return ((NavigationInfoResponse)identityMap$$1.get(identity$$4));
}
}
// The new, empty instance is stored before its list is read, so entries read later in this pass
// can be matched to it.
int key$$0 = identityMap$$1.reserve();
NavigationInfoResponse navigationInfoResponse$$3 = new NavigationInfoResponse();
identityMap$$1.put(key$$0, navigationInfoResponse$$3);
int size$$0 = parcel$$4.readInt();
java.util.List<com.galvora.delijnapi.models.ReisWeg> list$$0;
// A negative size restores null; 0 gives an empty list. Example: a written size of 3 makes three
// ReisWeg$$Parcelable.read calls, in order.
if (size$$0 < 0) {
list$$0 = null;
} else {
list$$0= new java.util.ArrayList<com.galvora.delijnapi.models.ReisWeg>(size$$0);
int i$$0 = 0;
while (i$$0 < size$$0) {
list$$0.add(ReisWeg$$Parcelable.read(parcel$$4, identityMap$$1));
i$$0++;
}
}
InjectionUtil.setField(NavigationInfoResponse.class, navigationInfoResponse$$3, "reiswegen", list$$0);
// Records the finished object under the key read from the parcel, so later occurrences of that key
// return it instead of a new instance.
identityMap$$1.put(identity$$4, navigationInfoResponse$$3);
return navigationInfoResponse$$3;
}

@Override
public int describeContents() {
return 0;
}
}
