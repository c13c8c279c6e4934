package com.melnedor.stanjenaputevimabih.handlers;

/**
 * Holds the shared endpoints and the XML attribute names read from each marker element. Each
 * endpoint can be set from outside with the Java system property of its name.
 */
public class BaseHandler {
    protected static final String BASE_URL = System.getProperty("BASE_URL", "http://v2.satwork.net/AMSadministracija/AMSadministracijagenxml.php");
    protected static final String BASE_BIHAMK_URL = System.getProperty("BASE_BIHAMK_URL", "http://bihamk.ba/klix/front.php");
    protected static final String KEY_ID = "i";
    /**
     * XML attribute names are case sensitive, so these must match the feed exactly.
     */
    protected static final String KEY_VRSTA_PUTA = "VrstaPuta";
    protected static final String KEY_PUTNI_PRAVAC_OZNAKA = "PutniPravacOznaka";
    protected static final String KEY_PUTNI_PRAVAC = "PutniPravac";
    protected static final String KEY_MJESTO = "Mjesto";
    protected static final String KEY_LAT_SP = "LatSP";
    protected static final String KEY_LNG_SP = "LngSP";
    protected static final String KEY_NAPOMENA = "Napomena";
    protected static final String KEY_VRSTA_ZNAKA = "VrstaZnaka";
    protected static final String KEY_DATUM_AZURIRANJA = "DatumAzuriranjaDC";
}
