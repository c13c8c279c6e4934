/*
 * Holds one road-condition marker as ten mutable fields read and written through plain getters and
 * setters, and implements Parcelable so a marker can be passed between Android components.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them back in
 * that same order by delegating to the main constructor. CREATOR is how Android rebuilds single
 * markers and arrays of them from a Parcel, so the write order and the read order must always stay
 * identical.
 */
package com.melnedor.stanjenaputevimabih.items;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemMarker implements Parcelable {

    private int id;
    private int vrstaPuta;
    private String putnaOznaka;
    private String putniPravac;
    private String mjesto;
    private double lat;
    private double lng;
    private String napomena;
    private int vrstaZnaka;
    private String datumAzuriranja;

    public ItemMarker(int id, int vrstaPuta, String putnaOznaka, String putniPravac, String mjesto, double lat, double lng, String napomena, int vrstaZnaka, String datumAzuriranja) {
        this.id = id;
        this.vrstaPuta = vrstaPuta;
        this.putnaOznaka = putnaOznaka;
        this.putniPravac = putniPravac;
        this.mjesto = mjesto;
        this.lat = lat;
        this.lng = lng;
        this.napomena = napomena;
        this.vrstaZnaka = vrstaZnaka;
        this.datumAzuriranja = datumAzuriranja;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getVrstaPuta() {
        return vrstaPuta;
    }

    public void setVrstaPuta(int vrstaPuta) {
        this.vrstaPuta = vrstaPuta;
    }

    public String getPutnaOznaka() {
        return putnaOznaka;
    }

    public void setPutnaOznaka(String putnaOznaka) {
        this.putnaOznaka = putnaOznaka;
    }

    public String getPutniPravac() {
        return putniPravac;
    }

    public void setPutniPravac(String putniPravac) {
        this.putniPravac = putniPravac;
    }

    public String getMjesto() {
        return mjesto;
    }

    public void setMjesto(String mjesto) {
        this.mjesto = mjesto;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getNapomena() {
        return napomena;
    }

    public void setNapomena(String napomena) {
        this.napomena = napomena;
    }

    public int getVrstaZnaka() {
        return vrstaZnaka;
    }

    public void setVrstaZnaka(int vrstaZnaka) {
        this.vrstaZnaka = vrstaZnaka;
    }

    public String getDatumAzuriranja() {
        return datumAzuriranja;
    }

    public void setDatumAzuriranja(String datumAzuriranja) {
        this.datumAzuriranja = datumAzuriranja;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android the parcel carries no file descriptors, which holds because
        // only ints, doubles and Strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the order of reads in the Parcel constructor; adding, removing
        // or reordering a field on only one side would shift every later value into the wrong
        // field.
        dest.writeInt(id);
        dest.writeInt(vrstaPuta);
        dest.writeString(putnaOznaka);
        dest.writeString(putniPravac);
        dest.writeString(mjesto);
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(napomena);
        dest.writeInt(vrstaZnaka);
        dest.writeString(datumAzuriranja);
    }

    /**
     * Android finds this field by its exact name, CREATOR, when unparcelling, so it must stay
     * public, static and named this way.
     */
    public static final Parcelable.Creator<ItemMarker> CREATOR = new Parcelable.Creator<ItemMarker>() {
        @Override
        public ItemMarker createFromParcel(Parcel in) {
            return new ItemMarker(in);
        }

        @Override
        public ItemMarker[] newArray(int size) {
            // The returned array has the requested length with every slot null; Android fills it
            // in afterwards.
            return new ItemMarker[size];
        }
    };

    public ItemMarker(Parcel in) {
        // Java evaluates constructor arguments left to right, so these reads run in the same order
        // as the writes in writeToParcel.
        this(in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readDouble(), in.readDouble(), in.readString(), in.readInt(), in.readString());
    }
}
