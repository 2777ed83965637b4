/*
 * Wraps a Halte so it can pass through an Android Parcel. write emits the fields in a fixed order
 * and read consumes them in that same order, so any change to one has to be mirrored in the other.
 * An IdentityCollection gives each Halte a key within one parcel. An instance that has already
 * been written is emitted as its key alone, and reading that key returns the same object. A
 * nullable Integer is written as a marker, -1 for null or 1 followed by the value. A list is
 * written as -1 for null, or as its size followed by its elements.
 */
package com.galvora.delijnapi.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Halte$$Parcelable
    implements Parcelable, ParcelWrapper<Halte> {

  /**
   * The wrapped instance, returned unchanged by getParcel.
   */
  private Halte halte;

  public Halte$$Parcelable(Halte halte) {
    this.halte = halte;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh IdentityCollection per top-level write keeps the identity keys scoped to this one
    // parcel.
    write(halte, parcel, flags, new IdentityCollection());
  }

  public static void write(Halte halte, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 for an instance not yet written to this parcel.
    int identity = identityMap.getKey(halte);
    if (identity != -1) {
      // Only the key is written for a repeated instance, so shared references, such as one Halte
      // reached twice, stay shared after reading.
      parcel.writeInt(identity);
    } else {
      // put assigns a new key, and that key is written before the fields, so the reader meets a
      // key it does not yet hold and reads the full record.
      parcel.writeInt(identityMap.put(halte));
      // The nested writers share identityMap, so sharing is tracked across Coordinaat, Lijn and
      // Halte instances.
      Coordinaat$$Parcelable.write(halte.coordinaat, parcel, flags, identityMap);
      // entiteitNummer 42 is written as the ints 1 and 42, while null is written as a single -1.
      if (halte.entiteitNummer == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(halte.entiteitNummer);
      }
      if (halte.afstand == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(halte.afstand);
      }
      parcel.writeString(halte.omschrijvingKort);
      // A null list writes -1 and an empty list writes 0, so read can tell the two apart; each
      // element then carries its own null marker.
      if (halte.interneLijnnummers == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(halte.interneLijnnummers.size());
        for (Integer integer1 : halte.interneLijnnummers) {
          if (integer1 == null) {
            parcel.writeInt(-1);
          } else {
            parcel.writeInt(1);
            parcel.writeInt(integer1);
          }
        }
      }
      if (halte.halteNummer == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(halte.halteNummer);
      }
      if (halte.lijnen == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(halte.lijnen.size());
        for (Lijn lijn : halte.lijnen) {
          Lijn$$Parcelable.write(lijn, parcel, flags, identityMap);
        }
      }
      parcel.writeString(halte.omschrijvingHighlighted);
      parcel.writeString(halte.halteUrl);
      if (halte.id == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(halte.id);
      }
      // A boolean becomes 1 or 0; read treats only 1 as true.
      parcel.writeInt(halte.enkelBelbus ?1:0);
      parcel.writeString(halte.omschrijvingLang);
      if (halte.bestemmingen == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(halte.bestemmingen.size());
        for (String string : halte.bestemmingen) {
          parcel.writeString(string);
        }
      }
    }
  }


  @Override
  public Halte getParcel() {
    return halte;
  }

  public static final Parcelable.Creator<Halte$$Parcelable> CREATOR = new Parcelable.Creator<Halte$$Parcelable>() {
    @Override
    public Halte$$Parcelable[] newArray(int size) {
      return new Halte$$Parcelable[size];
    }

    @Override
    public Halte$$Parcelable createFromParcel(Parcel parcel) {
      // Reading also starts with a fresh IdentityCollection, matching the one write used for the
      // same parcel.
      return new Halte$$Parcelable(Halte$$Parcelable.read(parcel, new IdentityCollection()));
    }
  };

  public static Halte read(Parcel parcel, IdentityCollection identityMap) {
    // Each record begins with its identity key, as written by write.
    int identity = parcel.readInt();
    // A key that is already known is a back-reference, so the earlier instance is returned and no
    // fields are read.
    if (identityMap.containsKey(identity)) {
      // A key that is reserved but not yet filled means a reference loop this reader cannot
      // resolve, so deserialization stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Halte) identityMap.get(identity);
    }

    // The instance is registered under a reserved key before its fields are read, while nested
    // records are still being built.
    Halte halte = new Halte();
    int l = identityMap.reserve();
    identityMap.put(l, halte);
    halte.coordinaat = Coordinaat$$Parcelable.read(parcel, identityMap);
    // The second readInt runs only when the marker is non-negative: 1 followed by 42 gives 42, and
    // -1 gives null and consumes nothing more.
    halte.entiteitNummer = parcel.readInt() < 0
        ? null : parcel.readInt();
    halte.afstand = parcel.readInt() < 0
        ? null : parcel.readInt();
    halte.omschrijvingKort = parcel.readString();
    {
      int count5 = parcel.readInt();
      ArrayList<Integer> list5;
      // A negative count restores null; otherwise the list is presized to count and filled with
      // exactly that many items.
      if (count5 < 0) {
        list5 = null;
      } else {
        list5 = new ArrayList<Integer>(count5);
        for (int i5 = 0; i5 < count5; i5++) {
          Integer item5;
          // Each element uses the same marker scheme as a single nullable Integer.
          item5 = parcel.readInt() < 0
              ? null : parcel.readInt();
          list5.add(item5);
        }
      }
      halte.interneLijnnummers = list5;
    }
    halte.halteNummer = parcel.readInt() < 0
        ? null : parcel.readInt();
    {
      int count6 = parcel.readInt();
      ArrayList<Lijn> list6;
      if (count6 < 0) {
        list6 = null;
      } else {
        list6 = new ArrayList<Lijn>(count6);
        for (int i6 = 0; i6 < count6; i6++) {
          Lijn item6;
          // Lijn records are read with the same identityMap, so Lijn instances that were shared
          // before writing come back shared.
          item6 = Lijn$$Parcelable.read(parcel, identityMap);
          list6.add(item6);
        }
      }
      halte.lijnen = list6;
    }
    halte.omschrijvingHighlighted = parcel.readString();
    halte.halteUrl = parcel.readString();
    halte.id = parcel.readInt() < 0
        ? null : parcel.readInt();
    halte.enkelBelbus = parcel.readInt() == 1;
    halte.omschrijvingLang = parcel.readString();
    {
      int count8 = parcel.readInt();
      ArrayList<String> list8;
      if (count8 < 0) {
        list8 = null;
      } else {
        list8 = new ArrayList<String>(count8);
        for (int i8 = 0; i8 < count8; i8++) {
          String item8;
          item8 = parcel.readString();
          list8.add(item8);
        }
      }
      halte.bestemmingen = list8;
    }
    // Registering the instance under the key read from the parcel lets later back-references in
    // the same parcel resolve to it.
    identityMap.put(identity, halte);
    return halte;
  }

  @Override
  public int describeContents() {
    // Returns 0 because the parcel holds no file descriptors.
    return 0;
  }
}
