/*
 * Maps the integer road-type and sign-type codes carried by markers to Android string and drawable
 * resource ids, and checks whether the device reports an active network. Each mapping is a switch
 * that leaves its result at 0 when the code matches no case.
 */
package com.melnedor.stanjenaputevimabih.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melnedor.stanjenaputevimabih.R;

public class Utils {

    public static int getVrstaPuta(int vrstaPuta) {
        // Codes 1 to 4 map to a string resource; any other value, such as 0 or 5, returns 0, which
        // is not a usable resource id.
        int naziv = 0;
        switch (vrstaPuta) {
            case 1:
                naziv = R.string.auto_put;
                break;
            case 2:
                naziv = R.string.magistralni_put;
                break;
            case 3:
                naziv = R.string.regionalni_put;
                break;
            case 4:
                naziv = R.string.ulica;
                break;
        }
        return naziv;
    }

    /**
     * Uses the same sign codes 1 to 6 as getImageFromVrstaZnaka, so a given code gets both its
     * label and its icon from these two methods; for example, code 3 gives
     * R.string.granicni_prelaz and R.drawable.ic_carina.
     */
    public static int getCategoryFromVrstaZnaka(int vrstaZnaka) {
        int naziv = 0;
        switch (vrstaZnaka) {
            case 1:
                naziv = R.string.radovi_na_putu_upp;
                break;
            case 2:
                naziv = R.string.zastoj_na_putu_upp;
                break;
            case 3:
                naziv = R.string.granicni_prelaz;
                break;
            case 4:
                naziv = R.string.zabrana_saobracaja;
                break;
            case 5:
                naziv = R.string.deminiranje_terena;
                break;
            case 6:
                naziv = R.string.crna_tacka;
                break;
        }
        return naziv;
    }

    public static int getImageFromVrstaZnaka(int vrstaZnaka) {
        int indexIcon = 0;
        switch (vrstaZnaka) {
            case 1:
                indexIcon = R.drawable.ic_radovi_na_putu;
                break;
            case 2:
                indexIcon = R.drawable.ic_kolona;
                break;
            case 3:
                indexIcon = R.drawable.ic_carina;
                break;
            case 4:
                indexIcon = R.drawable.ic_zabrana_saobracaja;
                break;
            case 5:
                indexIcon = R.drawable.ic_deminiranje;
                break;
            case 6:
                indexIcon = R.drawable.ic_crna_tacka;
                break;
        }
        return indexIcon;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The result is true whenever getActiveNetworkInfo returns any network info object; it
        // reads no further state from that object.
        return activeNetworkInfo != null;
    }
}
