/*
 * Adds no fields or behaviour to ItemMarker: the constructor passes all ten values, in the same
 * order, to the parent constructor, and BihamkParser returns lists of this type.
 */
package com.melnedor.stanjenaputevimabih.items;

/**
 * Marker read from the BIHAMK page. It carries the same fields as ItemMarker, so the map draws it
 * the same way.
 */
public class ItemBihamkMarker extends ItemMarker {

    public ItemBihamkMarker(int id, int vrstaPuta, String putnaOznaka, String putniPravac, String mjesto, double lat, double lng, String napomena, int vrstaZnaka, String datumAzuriranja) {
        super(id, vrstaPuta, putnaOznaka, putniPravac, mjesto, lat, lng, napomena, vrstaZnaka, datumAzuriranja);
    }
}
