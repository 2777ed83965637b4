/*
 * Flattens a ReiswegStappen into an Android Parcel and rebuilds it field by field, in one fixed
 * order that write and read must share exactly. write reads each private field through
 * InjectionUtil.getField. It passes the same IdentityCollection down into N1Bericht$$Parcelable,
 * Lijn$$Parcelable and Coordinaten$$Parcelable, so an object reached twice is written once and
 * afterwards only by its integer key. read walks the parcel in the same order, creating one
 * ReiswegStappen and filling it through InjectionUtil.setField, and returns the already built
 * object when it meets a known key. The wrapper instance and CREATOR tie these static methods to
 * the Parcelable contract, each with a fresh IdentityCollection per top-level call.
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

/**
 * Holds one ReiswegStappen so it can be passed wherever Android expects a Parcelable, and gives
 * the same object back through getParcel.
 */
public class ReiswegStappen$$Parcelable
    implements Parcelable, ParcelWrapper<com.galvora.delijnapi.models.ReiswegStappen>
{

    /**
     * Set by the constructor; it is what writeToParcel serializes and what getParcel returns.
     */
    private com.galvora.delijnapi.models.ReiswegStappen reiswegStappen$$0;

    public ReiswegStappen$$Parcelable(com.galvora.delijnapi.models.ReiswegStappen reiswegStappen$$2) {
        reiswegStappen$$0 = reiswegStappen$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection per call makes keys start afresh for each top-level write,
        // matching the fresh collection that CREATOR gives read.
        write(reiswegStappen$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.galvora.delijnapi.models.ReiswegStappen reiswegStappen$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        // getKey yields -1 for an object not yet written in this pass; any other value is the key
        // it got when first written.
        int identity = identityMap$$0 .getKey(reiswegStappen$$1);
        // Already written: only its key goes out, so read hands back the same instance. Example:
        // one Coordinaten placed twice in coordinaten is written in full the first time and as its
        // key alone the second time.
        if (identity != -1) {
            parcel$$1 .writeInt(identity);
            return ;
        } else {
            // First sighting: put registers the object, and its new key is written ahead of the
            // fields, which is the first int read consumes.
            parcel$$1 .writeInt(identityMap$$0 .put(reiswegStappen$$1));
        }
        // Nullable Boolean: -1 alone for null, otherwise the marker 1 followed by 1 for true or 0
        // for false, so Boolean.FALSE writes 1, 0 and null writes just -1.
        if (InjectionUtil.getField(Boolean.class, ReiswegStappen.class, reiswegStappen$$1, "lastStep") == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(InjectionUtil.getField(Boolean.class, ReiswegStappen.class, reiswegStappen$$1, "lastStep").booleanValue()?1 :0);
        }
        // Strings go straight to writeString, which carries null itself, so they need no presence
        // marker.
        parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, ReiswegStappen.class, reiswegStappen$$1, "aankomstLocatie")));
        // Nullable Integer uses the same marker scheme: afstand 250 writes 1 then 250, and null
        // writes -1 so read skips the value int. A negative value is fine, because only the marker
        // decides presence.
        if (InjectionUtil.getField(Integer.class, ReiswegStappen.class, reiswegStappen$$1, "afstand") == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(InjectionUtil.getField(Integer.class, ReiswegStappen.class, reiswegStappen$$1, "afstand"));
        }
        parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, ReiswegStappen.class, reiswegStappen$$1, "endDate")));
        parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, ReiswegStappen.class, reiswegStappen$$1, "wachtenTot")));
        parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, ReiswegStappen.class, reiswegStappen$$1, "type")));
        parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, ReiswegStappen.class, reiswegStappen$$1, "startLocatieId")));
        parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, ReiswegStappen.class, reiswegStappen$$1, "aankomstLocatieHalteUrl")));
        // Lists write -1 for null, or their size followed by each element, so an empty list (size
        // 0) and a null list stay distinct after read.
        if (InjectionUtil.getField(List.class, ReiswegStappen.class, reiswegStappen$$1, "startToegankelijkheidsStatus") == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(InjectionUtil.getField(List.class, ReiswegStappen.class, reiswegStappen$$1, "startToegankelijkheidsStatus").size());
            for (String string: ((List<String>) InjectionUtil.getField(List.class, ReiswegStappen.class, reiswegStappen$$1, "startToegankelijkheidsStatus"))) {
                parcel$$1 .writeString(string);
            }
        }
        parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, ReiswegStappen.class, reiswegStappen$$1, "duration")));
        if (InjectionUtil.getField(Integer.class, ReiswegStappen.class, reiswegStappen$$1, "volgorde") == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(InjectionUtil.getField(Integer.class, ReiswegStappen.class, reiswegStappen$$1, "volgorde"));
        }
        parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, ReiswegStappen.class, reiswegStappen$$1, "nexttype")));
        parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, ReiswegStappen.class, reiswegStappen$$1, "end")));
        parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, ReiswegStappen.class, reiswegStappen$$1, "startLocatieHalteUrl")));
        // Nested objects go through their own write with the same flags and identityMap, so their
        // keys share one numbering with this object's.
        N1Bericht$$Parcelable.write(((N1Bericht) InjectionUtil.getField(N1Bericht.class, ReiswegStappen.class, reiswegStappen$$1, "n1Bericht")), parcel$$1, flags$$0, identityMap$$0);
        parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, ReiswegStappen.class, reiswegStappen$$1, "vervoerType")));
        parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, ReiswegStappen.class, reiswegStappen$$1, "aankomstLocatieId")));
        if (InjectionUtil.getField(List.class, ReiswegStappen.class, reiswegStappen$$1, "coordinaten") == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(InjectionUtil.getField(List.class, ReiswegStappen.class, reiswegStappen$$1, "coordinaten").size());
            // Each element goes through Coordinaten$$Parcelable.write, which writes only a key if
            // that element was already written anywhere in this pass.
            for (Coordinaten coordinaten: ((List<Coordinaten>) InjectionUtil.getField(List.class, ReiswegStappen.class, reiswegStappen$$1, "coordinaten"))) {
                Coordinaten$$Parcelable.write(coordinaten, parcel$$1, flags$$0, identityMap$$0);
            }
        }
        parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, ReiswegStappen.class, reiswegStappen$$1, "startLocatie")));
        parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, ReiswegStappen.class, reiswegStappen$$1, "start")));
        parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, ReiswegStappen.class, reiswegStappen$$1, "endDateHastinfoFormat")));
        if (InjectionUtil.getField(Boolean.class, ReiswegStappen.class, reiswegStappen$$1, "firstStep") == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(InjectionUtil.getField(Boolean.class, ReiswegStappen.class, reiswegStappen$$1, "firstStep").booleanValue()?1 :0);
        }
        if (InjectionUtil.getField(List.class, ReiswegStappen.class, reiswegStappen$$1, "aankomstToegankelijkheidsStatus") == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(InjectionUtil.getField(List.class, ReiswegStappen.class, reiswegStappen$$1, "aankomstToegankelijkheidsStatus").size());
            for (String string: ((List<String>) InjectionUtil.getField(List.class, ReiswegStappen.class, reiswegStappen$$1, "aankomstToegankelijkheidsStatus"))) {
                parcel$$1 .writeString(string);
            }
        }
        // Lijn shares the identity map as well, so steps written in one pass that point at one
        // Lijn instance stay sharing it after read.
        Lijn$$Parcelable.write(((Lijn) InjectionUtil.getField(Lijn.class, ReiswegStappen.class, reiswegStappen$$1, "lijn")), parcel$$1, flags$$0, identityMap$$0);
        parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, ReiswegStappen.class, reiswegStappen$$1, "startDate")));
        // Last field written; read must also end with instructie, and any field added here needs a
        // matching read step at the same position.
        parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, ReiswegStappen.class, reiswegStappen$$1, "instructie")));
    }

    @Override
    public com.galvora.delijnapi.models.ReiswegStappen getParcel() {
        // Returns the held object itself: the one given to the constructor, or the one CREATOR
        // rebuilt.
        return reiswegStappen$$0;
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return  0;
    }

    public static com.galvora.delijnapi.models.ReiswegStappen read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
        // The first int is the identity key that write put ahead of the fields.
        int identity$$0 = parcel$$2 .readInt();
        // A key already present means this object was rebuilt earlier in the same read; a
        // still-reserved entry has no finished object, so the exception is thrown instead.
        if (identityMap$$1 .containsKey(identity$$0)) {
            if (identityMap$$1 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.galvora.delijnapi.models.ReiswegStappen) identityMap$$1 .get(identity$$0));
        } else {
            // The empty instance is stored under a reserved key before any field is read, so it is
            // registered while the nested N1Bericht, Coordinaten and Lijn reads run. This needs
            // ReiswegStappen's no-argument constructor.
            int key$$0 = identityMap$$1 .reserve();
            com.galvora.delijnapi.models.ReiswegStappen reiswegStappen$$3 = new com.galvora.delijnapi.models.ReiswegStappen();
            identityMap$$1 .put(key$$0, reiswegStappen$$3);
            // Any negative marker gives null without consuming a value int; otherwise the next int
            // means true only when it equals 1, so 0 gives false.
            int int$$0 = parcel$$2 .readInt();
            Boolean _boolean$$1 = int$$0<0?null:Boolean.valueOf(parcel$$2 .readInt()==1);
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "lastStep", _boolean$$1);
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "aankomstLocatie", parcel$$2 .readString());
            int int$$1 = parcel$$2 .readInt();
            // Same marker rule for Integer: 1 then 250 rebuilds 250, and -1 gives null.
            Integer integer = int$$1<0?null:parcel$$2 .readInt();
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "afstand", integer);
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "endDate", parcel$$2 .readString());
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "wachtenTot", parcel$$2 .readString());
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "type", parcel$$2 .readString());
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "startLocatieId", parcel$$2 .readString());
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "aankomstLocatieHalteUrl", parcel$$2 .readString());
            int int$$2 = parcel$$2 .readInt();
            // A count of -1 gives null, and a count of 0 gives an empty ArrayList with the loop
            // skipped, mirroring the size written by write.
            List<String> arrayList$$0 = int$$2<0?null:new ArrayList<String>(int$$2);
            for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                String string$$0 = (parcel$$2 .readString());
                arrayList$$0 .add(string$$0);
            }
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "startToegankelijkheidsStatus", arrayList$$0);
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "duration", parcel$$2 .readString());
            int int$$4 = parcel$$2 .readInt();
            Integer integer$$0 = int$$4<0?null:parcel$$2 .readInt();
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "volgorde", integer$$0);
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "nexttype", parcel$$2 .readString());
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "end", parcel$$2 .readString());
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "startLocatieHalteUrl", parcel$$2 .readString());
            // The nested read consumes its own identity key and fields at exactly the point where
            // write emitted them, so the reads after it stay aligned.
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "n1Bericht", N1Bericht$$Parcelable.read(parcel$$2, identityMap$$1));
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "vervoerType", parcel$$2 .readString());
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "aankomstLocatieId", parcel$$2 .readString());
            int int$$5 = parcel$$2 .readInt();
            // Elements come back through Coordinaten$$Parcelable.read, so a repeated key yields
            // the same Coordinaten instance twice in the list.
            List<Coordinaten> arrayList$$1 = int$$5<0?null:new ArrayList<Coordinaten>(int$$5);
            for (int int$$6 = 0; int$$6 < int$$5; int$$6++) {
                Coordinaten coordinaten$$0 = Coordinaten$$Parcelable.read(parcel$$2, identityMap$$1);
                arrayList$$1 .add(coordinaten$$0);
            }
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "coordinaten", arrayList$$1);
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "startLocatie", parcel$$2 .readString());
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "start", parcel$$2 .readString());
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "endDateHastinfoFormat", parcel$$2 .readString());
            int int$$7 = parcel$$2 .readInt();
            Boolean _boolean$$4 = int$$7<0?null:Boolean.valueOf(parcel$$2 .readInt()==1);
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "firstStep", _boolean$$4);
            int int$$8 = parcel$$2 .readInt();
            List<String> arrayList$$2 = int$$8<0?null:new ArrayList<String>(int$$8);
            for (int int$$9 = 0; int$$9 < int$$8; int$$9++) {
                String string$$1 = (parcel$$2 .readString());
                arrayList$$2 .add(string$$1);
            }
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "aankomstToegankelijkheidsStatus", arrayList$$2);
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "lijn", Lijn$$Parcelable.read(parcel$$2, identityMap$$1));
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "startDate", parcel$$2 .readString());
            InjectionUtil.setField(ReiswegStappen.class, reiswegStappen$$3, "instructie", parcel$$2 .readString());
            // The finished object is also stored under the key read from the parcel, so later
            // occurrences of that key in this read return it.
            com.galvora.delijnapi.models.ReiswegStappen reiswegStappen$$2 = reiswegStappen$$3;
            identityMap$$1 .put(identity$$0, reiswegStappen$$2);
            return reiswegStappen$$2;
        }
    }

    public static final android.os.Parcelable.Creator<com.galvora.delijnapi.models.ReiswegStappen$$Parcelable> CREATOR = new Creator<com.galvora.delijnapi.models.ReiswegStappen$$Parcelable>() {


        @Override
        public com.galvora.delijnapi.models.ReiswegStappen$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level read starts with an empty IdentityCollection, because keys only refer
            // back within one parcelled graph.
            return new com.galvora.delijnapi.models.ReiswegStappen$$Parcelable(read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public com.galvora.delijnapi.models.ReiswegStappen$$Parcelable[] newArray(int size) {
            // Returns an array of nulls of the requested length, as Parcelable.Creator requires.
            return new com.galvora.delijnapi.models.ReiswegStappen$$Parcelable[size] ;
        }

    }
    ;

}
