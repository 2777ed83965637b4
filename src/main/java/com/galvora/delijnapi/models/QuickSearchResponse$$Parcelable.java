/*
 * Wraps a QuickSearchResponse for an Android Parcel by writing six nullable Integer counts and
 * three lists. The lists hold Gemeente, Halte and Lijn, and each element is delegated to that
 * type's wrapper with the same IdentityCollection. Objects shared between lists are therefore
 * written once and restored as one instance. The field order is nieuwsberichtenCount,
 * gemeentenCount, lijnenCount, infopaginasCount, haltesCount, belevingenCount, then gemeenten,
 * haltes and lijnen. read follows the same order, and any change to one method must be mirrored in
 * the other.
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

public class QuickSearchResponse$$Parcelable implements Parcelable, ParcelWrapper<QuickSearchResponse> {

private QuickSearchResponse quickSearchResponse$$0;

public static final Parcelable.Creator<QuickSearchResponse$$Parcelable> CREATOR = new Parcelable.Creator<QuickSearchResponse$$Parcelable>() {
@Override
public QuickSearchResponse$$Parcelable createFromParcel(Parcel parcel$$2) {
// Android calls this to rebuild the wrapper; each call starts its own identity map, so sharing is
// restored only within one parcel entry.
return new QuickSearchResponse$$Parcelable(QuickSearchResponse$$Parcelable.read(parcel$$2, new IdentityCollection()));
}

@Override
public QuickSearchResponse$$Parcelable[] newArray(int size) {
return new QuickSearchResponse$$Parcelable[size];
}
};

public QuickSearchResponse$$Parcelable(QuickSearchResponse quickSearchResponse$$4) {
quickSearchResponse$$0 = quickSearchResponse$$4;
}

@Override
public void writeToParcel(Parcel parcel$$3, int flags) {
// Each top-level write starts an empty identity map, so keys are numbered afresh for every parcel.
write(quickSearchResponse$$0, parcel$$3, flags, new IdentityCollection());
}

public static void write(QuickSearchResponse quickSearchResponse$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
// If this response was already written in this pass, only its key is written and none of the
// counts or lists follow.
int identity$$1 = identityMap$$0.getKey(quickSearchResponse$$1);
if (identity$$1 != -1) {
parcel$$3.writeInt(identity$$1);
} else {
parcel$$3.writeInt(identityMap$$0.put(quickSearchResponse$$1));
// A null Integer is written as the single int -1. A present value is written as 1 followed by the
// value, so 0 or negative counts stay distinguishable from null. Example: haltesCount 7 writes 1,
// 7.
if (InjectionUtil.getField(Integer.class, QuickSearchResponse.class, quickSearchResponse$$1, "nieuwsberichtenCount") == null) {
parcel$$3.writeInt(-1);
} else {
parcel$$3.writeInt(1);
parcel$$3.writeInt(InjectionUtil.getField(Integer.class, QuickSearchResponse.class, quickSearchResponse$$1, "nieuwsberichtenCount"));
}
if (InjectionUtil.getField(Integer.class, QuickSearchResponse.class, quickSearchResponse$$1, "gemeentenCount") == null) {
parcel$$3.writeInt(-1);
} else {
parcel$$3.writeInt(1);
parcel$$3.writeInt(InjectionUtil.getField(Integer.class, QuickSearchResponse.class, quickSearchResponse$$1, "gemeentenCount"));
}
if (InjectionUtil.getField(Integer.class, QuickSearchResponse.class, quickSearchResponse$$1, "lijnenCount") == null) {
parcel$$3.writeInt(-1);
} else {
parcel$$3.writeInt(1);
parcel$$3.writeInt(InjectionUtil.getField(Integer.class, QuickSearchResponse.class, quickSearchResponse$$1, "lijnenCount"));
}
if (InjectionUtil.getField(Integer.class, QuickSearchResponse.class, quickSearchResponse$$1, "infopaginasCount") == null) {
parcel$$3.writeInt(-1);
} else {
parcel$$3.writeInt(1);
parcel$$3.writeInt(InjectionUtil.getField(Integer.class, QuickSearchResponse.class, quickSearchResponse$$1, "infopaginasCount"));
}
if (InjectionUtil.getField(Integer.class, QuickSearchResponse.class, quickSearchResponse$$1, "haltesCount") == null) {
parcel$$3.writeInt(-1);
} else {
parcel$$3.writeInt(1);
parcel$$3.writeInt(InjectionUtil.getField(Integer.class, QuickSearchResponse.class, quickSearchResponse$$1, "haltesCount"));
}
if (InjectionUtil.getField(Integer.class, QuickSearchResponse.class, quickSearchResponse$$1, "belevingenCount") == null) {
parcel$$3.writeInt(-1);
} else {
parcel$$3.writeInt(1);
parcel$$3.writeInt(InjectionUtil.getField(Integer.class, QuickSearchResponse.class, quickSearchResponse$$1, "belevingenCount"));
}
// A list is written as -1 when null, else its size and then each element through the element
// type's writer, sharing this identity map.
if (InjectionUtil.getField(List.class, QuickSearchResponse.class, quickSearchResponse$$1, "gemeenten") == null) {
parcel$$3.writeInt(-1);
} else {
parcel$$3.writeInt(InjectionUtil.getField(java.util.List.class, QuickSearchResponse.class, quickSearchResponse$$1, "gemeenten").size());
Iterator iterator$$2 = InjectionUtil.getField(java.util.List.class, QuickSearchResponse.class, quickSearchResponse$$1, "gemeenten").iterator();
while (iterator$$2.hasNext()) {
// Passing identityMap$$0 along lets a Gemeente that appears again elsewhere in the graph be
// written as a key only.
Gemeente$$Parcelable.write(((Gemeente)iterator$$2.next()), parcel$$3, flags, identityMap$$0);
}
}
if (InjectionUtil.getField(List.class, QuickSearchResponse.class, quickSearchResponse$$1, "haltes") == null) {
parcel$$3.writeInt(-1);
} else {
parcel$$3.writeInt(InjectionUtil.getField(java.util.List.class, QuickSearchResponse.class, quickSearchResponse$$1, "haltes").size());
Iterator iterator$$3 = InjectionUtil.getField(java.util.List.class, QuickSearchResponse.class, quickSearchResponse$$1, "haltes").iterator();
while (iterator$$3.hasNext()) {
Halte$$Parcelable.write(((Halte)iterator$$3.next()), parcel$$3, flags, identityMap$$0);
}
}
if (InjectionUtil.getField(List.class, QuickSearchResponse.class, quickSearchResponse$$1, "lijnen") == null) {
parcel$$3.writeInt(-1);
} else {
parcel$$3.writeInt(InjectionUtil.getField(java.util.List.class, QuickSearchResponse.class, quickSearchResponse$$1, "lijnen").size());
Iterator iterator$$4 = InjectionUtil.getField(java.util.List.class, QuickSearchResponse.class, quickSearchResponse$$1, "lijnen").iterator();
while (iterator$$4.hasNext()) {
Lijn$$Parcelable.write(((Lijn)iterator$$4.next()), parcel$$3, flags, identityMap$$0);
}
}
}
}

@Override
public QuickSearchResponse getParcel() {
return quickSearchResponse$$0;
}

public static QuickSearchResponse read(Parcel parcel$$4, IdentityCollection identityMap$$1) {
// A key already present either names a finished object, which is returned as is, or one still
// being built, which raises ParcelerRuntimeException.
int identity$$4 = parcel$$4.readInt();
if (identityMap$$1.containsKey(identity$$4)) {
if (identityMap$$1.isReserved(identity$$4)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
} else {
return ((QuickSearchResponse)identityMap$$1.get(identity$$4));
}
}
// The empty instance is stored under a reserved key before any field is read, so nested reads in
// this pass can find it.
int key$$0 = identityMap$$1.reserve();
QuickSearchResponse quickSearchResponse$$3 = new QuickSearchResponse();
identityMap$$1.put(key$$0, quickSearchResponse$$3);
Integer nieuwsberichtenCount;
// The first int is the presence flag written by write; only when it is not negative is a second
// int read as the value. Example: -1 gives null and consumes one int, while 1, 7 gives 7 and
// consumes two.
if (parcel$$4.readInt() < 0) {
nieuwsberichtenCount = null;
} else {
nieuwsberichtenCount = parcel$$4.readInt();
}
InjectionUtil.setField(QuickSearchResponse.class, quickSearchResponse$$3, "nieuwsberichtenCount", nieuwsberichtenCount);
Integer gemeentenCount;
if (parcel$$4.readInt() < 0) {
gemeentenCount = null;
} else {
gemeentenCount = parcel$$4.readInt();
}
InjectionUtil.setField(QuickSearchResponse.class, quickSearchResponse$$3, "gemeentenCount", gemeentenCount);
Integer lijnenCount;
if (parcel$$4.readInt() < 0) {
lijnenCount = null;
} else {
lijnenCount = parcel$$4.readInt();
}
InjectionUtil.setField(QuickSearchResponse.class, quickSearchResponse$$3, "lijnenCount", lijnenCount);
Integer infopaginasCount;
if (parcel$$4.readInt() < 0) {
infopaginasCount = null;
} else {
infopaginasCount = parcel$$4.readInt();
}
InjectionUtil.setField(QuickSearchResponse.class, quickSearchResponse$$3, "infopaginasCount", infopaginasCount);
Integer haltesCount;
if (parcel$$4.readInt() < 0) {
haltesCount = null;
} else {
haltesCount = parcel$$4.readInt();
}
InjectionUtil.setField(QuickSearchResponse.class, quickSearchResponse$$3, "haltesCount", haltesCount);
Integer belevingenCount;
if (parcel$$4.readInt() < 0) {
belevingenCount = null;
} else {
belevingenCount = parcel$$4.readInt();
}
InjectionUtil.setField(QuickSearchResponse.class, quickSearchResponse$$3, "belevingenCount", belevingenCount);
// Lists are read after all six counts, matching the write order; a negative size gives null and 0
// an empty ArrayList.
int size$$0 = parcel$$4.readInt();
java.util.List<com.galvora.delijnapi.models.Gemeente> list$$0;
if (size$$0 < 0) {
list$$0 = null;
} else {
list$$0= new java.util.ArrayList<com.galvora.delijnapi.models.Gemeente>(size$$0);
int i$$0 = 0;
while (i$$0 < size$$0) {
// Each Gemeente is read with the same identity map, so a key seen earlier returns the already
// built object.
list$$0.add(Gemeente$$Parcelable.read(parcel$$4, identityMap$$1));
i$$0++;
}
}
InjectionUtil.setField(QuickSearchResponse.class, quickSearchResponse$$3, "gemeenten", list$$0);
// The haltes list follows gemeenten in the parcel, and its elements are read through
// Halte$$Parcelable.
int size$$1 = parcel$$4.readInt();
java.util.List<com.galvora.delijnapi.models.Halte> list$$1;
if (size$$1 < 0) {
list$$1 = null;
} else {
list$$1= new java.util.ArrayList<com.galvora.delijnapi.models.Halte>(size$$1);
int i$$1 = 0;
while (i$$1 < size$$1) {
list$$1.add(Halte$$Parcelable.read(parcel$$4, identityMap$$1));
i$$1++;
}
}
InjectionUtil.setField(QuickSearchResponse.class, quickSearchResponse$$3, "haltes", list$$1);
// The lijnen list comes last in the parcel, and its elements are read through Lijn$$Parcelable.
int size$$2 = parcel$$4.readInt();
java.util.List<com.galvora.delijnapi.models.Lijn> list$$2;
if (size$$2 < 0) {
list$$2 = null;
} else {
list$$2= new java.util.ArrayList<com.galvora.delijnapi.models.Lijn>(size$$2);
int i$$2 = 0;
while (i$$2 < size$$2) {
list$$2.add(Lijn$$Parcelable.read(parcel$$4, identityMap$$1));
i$$2++;
}
}
InjectionUtil.setField(QuickSearchResponse.class, quickSearchResponse$$3, "lijnen", list$$2);
// Binds the parcel's key for this response to the finished instance for any later reference in the
// same read.
identityMap$$1.put(identity$$4, quickSearchResponse$$3);
return quickSearchResponse$$3;
}

@Override
public int describeContents() {
// 0 reports that no file descriptors or other special objects are written by this wrapper.
return 0;
}
}
