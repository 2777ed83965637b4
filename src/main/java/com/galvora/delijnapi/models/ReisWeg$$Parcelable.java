/*
 * Packs a ReisWeg into an Android Parcel and rebuilds it, so the object can travel in Intents or
 * Bundles through the Parcelable contract. writeToParcel and CREATOR.createFromParcel each start a
 * fresh IdentityCollection and pass it to the static write and read. Nested ReiswegStappen objects
 * share that collection, so an object met twice is sent once and is afterwards referenced by its
 * integer identity. Fields are reached by name through InjectionUtil reflection and are written in
 * one fixed order that read must mirror exactly, with a leading int marker so that null values and
 * null lists survive the round trip.
 */
package com.galvora.delijnapi.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ReisWeg$$Parcelable
    implements Parcelable, ParcelWrapper<com.galvora.delijnapi.models.ReisWeg>
{

  private com.galvora.delijnapi.models.ReisWeg reisWeg$$0;

  public ReisWeg$$Parcelable(ReisWeg reisWeg$$2) {
    reisWeg$$0 = reisWeg$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write gets a new identity map, so shared instances are detected only within
    // this one parcel.
    ReisWeg$$Parcelable.write(reisWeg$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes either a back-reference or the full object. If the map already holds this instance
   * under key 3, only the int 3 is written; otherwise the key returned by put is written first,
   * followed by the twelve fields in the order below.
   */
  public static void write(ReisWeg reisWeg$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0.getKey(reisWeg$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0.put(reisWeg$$1));
      // Field names are plain strings resolved by reflection, so renaming a ReisWeg field without
      // changing the string here fails at runtime, not at compile time; writeString accepts null.
      parcel$$1 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "duration")));
      // Nullable Boolean layout: -1 means null; otherwise 1 is followed by 1 or 0, so true takes
      // two ints (1, 1) and false takes (1, 0).
      if (((Boolean)InjectionUtil.getField(java.lang.Boolean.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "heeftOmleidingen")) == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt((((Boolean)InjectionUtil.getField(java.lang.Boolean.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "heeftOmleidingen")) ? 1 : 0));
      }
      // A list writes -1 when null, or its size followed by each element; an empty list writes
      // just 0 and reads back as an empty list, not null.
      if (((List<ReiswegStappen>)InjectionUtil.getField(java.util.List.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "reiswegStappen")) == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(((List<ReiswegStappen>)InjectionUtil.getField(java.util.List.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "reiswegStappen")).size());
        for (ReiswegStappen reiswegStappen$$1 : ((List<ReiswegStappen>)InjectionUtil.getField(java.util.List.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "reiswegStappen"))) {
          // Each step uses the same identity map, so a step object appearing twice is written in
          // full once and then only as its key.
          ReiswegStappen$$Parcelable.write(reiswegStappen$$1, parcel$$1, flags$$0, identityMap$$0);
        }
      }
      // Integer layout: a teVoet of 7 writes 1 then 7, while null writes only -1.
      if (((Integer)InjectionUtil.getField(java.lang.Integer.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "teVoet")) == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt((((Integer)InjectionUtil.getField(java.lang.Integer.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "teVoet")).intValue()));
      }
      parcel$$1 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "endDate")));
      if (((List<String>)InjectionUtil.getField(java.util.List.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "optimalisatieStrategies")) == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(((List<String>)InjectionUtil.getField(java.util.List.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "optimalisatieStrategies")).size());
        for (String s$$6 : ((List<String>)InjectionUtil.getField(java.util.List.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "optimalisatieStrategies"))) {
          parcel$$1 .writeString(((String) s$$6));
        }
      }
      if (((Integer)InjectionUtil.getField(java.lang.Integer.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "overstappen")) == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt((((Integer)InjectionUtil.getField(java.lang.Integer.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "overstappen")).intValue()));
      }
      parcel$$1 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "startTime")));
      parcel$$1 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "endTime")));
      if (((Boolean)InjectionUtil.getField(java.lang.Boolean.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "time")) == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt((((Boolean)InjectionUtil.getField(java.lang.Boolean.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "time")) ? 1 : 0));
      }
      if (((Integer)InjectionUtil.getField(java.lang.Integer.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "hashId")) == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt((((Integer)InjectionUtil.getField(java.lang.Integer.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "hashId")).intValue()));
      }
      parcel$$1 .writeString(((String) InjectionUtil.getField(java.lang.String.class, com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$1, "startDate")));
    }
  }

  @Override
  public com.galvora.delijnapi.models.ReisWeg getParcel() {
    return reisWeg$$0;
  }

  public int describeContents() {
    return  0;
  }

  public static final Parcelable.Creator<ReisWeg$$Parcelable> CREATOR = new Parcelable.Creator<ReisWeg$$Parcelable>() {


    // Starts a fresh identity map to match the fresh map used by writeToParcel, so the keys read
    // back line up with the keys written.
    public ReisWeg$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new ReisWeg$$Parcelable(ReisWeg$$Parcelable.read(parcel$$2, new IdentityCollection()));
    }

    public ReisWeg$$Parcelable[] newArray(int size) {
      return new ReisWeg$$Parcelable[size];
    }
  }
  ;

  /**
   * Mirrors write: the first int is either a key already seen in this parcel, which returns the
   * instance built earlier, or a new key followed by the fields in write's exact order. Any change
   * to one side must be made on the other.
   */
  public static com.galvora.delijnapi.models.ReisWeg read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3 .readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved key here means an instance loop, and reading stops with
      // ParcelerRuntimeException instead of returning a half-built object.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.galvora.delijnapi.models.ReisWeg) identityMap$$1.get(identity$$1));
    } else {
      // Requires an accessible no-argument ReisWeg constructor; the empty instance is stored under
      // the reserved slot before any field is read.
      int reservation$$0 = identityMap$$1.reserve();
      ReisWeg reisWeg$$3 = new ReisWeg();
      identityMap$$1.put(reservation$$0, reisWeg$$3);
      InjectionUtil.setField(com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$3, "duration", parcel$$3 .readString());
      // The first readInt is the null marker. The second is evaluated only when the marker is not
      // negative and supplies the value, so the ints are consumed in the order write produced
      // them.
      InjectionUtil.setField(com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$3, "heeftOmleidingen", (parcel$$3 .readInt()<0)?null:(parcel$$3 .readInt()==1));
      // N is -1 for a null list, otherwise the element count; the ArrayList is sized to N up
      // front.
      int N$$3 = parcel$$3 .readInt();
      List<ReiswegStappen> list$$3;
      if (N$$3<0) {
        list$$3 = null;
      } else {
        list$$3 = new ArrayList<ReiswegStappen>(N$$3);
        for (int i$$3 = 0; i$$3<N$$3; i$$3++) {
          list$$3 .add((ReiswegStappen) ReiswegStappen$$Parcelable.read(parcel$$3, identityMap$$1));
        }
      }
      InjectionUtil.setField(com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$3, "reiswegStappen", list$$3);
      InjectionUtil.setField(com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$3, "teVoet", (parcel$$3 .readInt()<0)?null:parcel$$3 .readInt());
      InjectionUtil.setField(com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$3, "endDate", parcel$$3 .readString());
      int N$$4 = parcel$$3 .readInt();
      List<String> list$$4;
      if (N$$4<0) {
        list$$4 = null;
      } else {
        list$$4 = new ArrayList<String>(N$$4);
        for (int i$$4 = 0; i$$4<N$$4; i$$4++) {
          list$$4 .add(parcel$$3 .readString());
        }
      }
      InjectionUtil.setField(com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$3, "optimalisatieStrategies", list$$4);
      InjectionUtil.setField(com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$3, "overstappen", (parcel$$3 .readInt()<0)?null:parcel$$3 .readInt());
      InjectionUtil.setField(com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$3, "startTime", parcel$$3 .readString());
      InjectionUtil.setField(com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$3, "endTime", parcel$$3 .readString());
      InjectionUtil.setField(com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$3, "time", (parcel$$3 .readInt()<0)?null:(parcel$$3 .readInt()==1));
      InjectionUtil.setField(com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$3, "hashId", (parcel$$3 .readInt()<0)?null:parcel$$3 .readInt());
      InjectionUtil.setField(com.galvora.delijnapi.models.ReisWeg.class, reisWeg$$3, "startDate", parcel$$3 .readString());
      // Registers the finished object under the identity read from the parcel, so later
      // back-references to that key return this same instance.
      identityMap$$1.put(identity$$1, reisWeg$$3);
      return reisWeg$$3;
    }
  }

}
