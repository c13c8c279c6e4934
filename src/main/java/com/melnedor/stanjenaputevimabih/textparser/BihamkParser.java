package com.melnedor.stanjenaputevimabih.textparser;

import com.melnedor.stanjenaputevimabih.items.ItemBihamkMarker;

import java.util.ArrayList;

public class BihamkParser {

    public static ArrayList<ItemBihamkMarker> getMarkersFromText(String htmlCode) {
        ArrayList<ItemBihamkMarker> markers = new ArrayList<>();
        // If the marker text is absent, indexOf gives -1 and substring throws.
        htmlCode =  htmlCode.substring(htmlCode.indexOf("function pobodiPocetne"));
        return markers;
    }

}
