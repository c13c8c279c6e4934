/*
 * Follows the same request pattern as LoadBihamkMarkersHandler, but parses the body here as XML:
 * every marker element becomes an ItemMarker built from its attributes, and the list goes to the
 * listener through onMarkersGet. get() queues a GET on the shared Volley queue with this object as
 * both callbacks. A network error and a parse failure both deliver an empty list, while a single
 * bad marker is dropped without stopping the rest.
 */
package com.melnedor.stanjenaputevimabih.handlers;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.melnedor.stanjenaputevimabih.MyApplication;
import com.melnedor.stanjenaputevimabih.items.ItemMarker;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class LoadMarkersHandler extends BaseHandler implements
        com.android.volley.Response.Listener<String>,
        com.android.volley.Response.ErrorListener{

    private Context context;

    /**
     * Receives every result, including the empty lists from the failure paths; the list passed to
     * it is never null.
     */
    private OnMarkersResponseListener listener;

    public LoadMarkersHandler(Context context, OnMarkersResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void get(){
        String TAG_LIST = "request";
        StringRequest req = new StringRequest(Request.Method.GET, BASE_URL, this, this);
        // Shares the "request" tag with LoadBihamkMarkersHandler, so this cancelAll also targets
        // that handler's requests made under the tag.
        MyApplication.getInstance().getRequestQueue().cancelAll(TAG_LIST);
        MyApplication.getInstance().addToRequestQueue(req, TAG_LIST);
    }

    @Override
    public void onResponse(String response) {
        // If parsing throws XmlPullParserException or IOException, the listener receives an empty
        // list, as on a network error.
        ArrayList<ItemMarker> markers = new ArrayList<>();
        try {
            markers = parseResponse(response);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        listener.onMarkersGet(markers);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // An empty list here means the request failed, but the listener sees the same thing as a
        // response with no markers.
        listener.onMarkersGet(new ArrayList<ItemMarker>());
    }

    /**
     * Only marker start tags produce items; all other events are only printed. A marker with a
     * missing i, LatSP, LngSP or VrstaZnaka attribute, or a non-numeric one, is skipped.
     */
    private ArrayList<ItemMarker> parseResponse(String text) throws XmlPullParserException, IOException {
        ArrayList<ItemMarker> markers = new ArrayList<>();
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // With namespace awareness, getName returns the local name, so a prefixed marker element
        // still matches the check below.
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(new StringReader(text));
        int eventType = xpp.getEventType();

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_DOCUMENT) {
                System.out.println("Start document");
            } else if (eventType == XmlPullParser.END_DOCUMENT) {
                System.out.println("End document");
            } else if (eventType == XmlPullParser.START_TAG) {
                System.out.println("Start tag "+xpp.getName());
                // Only the attributes of the start tag are read; child elements of a marker create
                // nothing unless they are themselves named marker.
                if(xpp.getName().equals("marker")){
                    // -1 stands for an absent VrstaPuta attribute. A present but non-numeric value
                    // skips the marker.
                    try {
                        int vp = -1;
                        if(xpp.getAttributeValue(null, KEY_VRSTA_PUTA) != null){
                            vp = Integer.parseInt(xpp.getAttributeValue(null, KEY_VRSTA_PUTA));
                        }
                        // Integer.parseInt(null) throws NumberFormatException and
                        // Double.parseDouble(null) throws NullPointerException, which is why both
                        // are caught for missing numeric attributes. The five text attributes may
                        // be absent, in which case they stay null in the item.
                        ItemMarker marker = new ItemMarker(Integer.parseInt(xpp.getAttributeValue(null, KEY_ID)),
                                vp, xpp.getAttributeValue(null, KEY_PUTNI_PRAVAC_OZNAKA),
                                xpp.getAttributeValue(null, KEY_PUTNI_PRAVAC), xpp.getAttributeValue(null, KEY_MJESTO),
                                Double.parseDouble(xpp.getAttributeValue(null, KEY_LAT_SP)),
                                Double.parseDouble(xpp.getAttributeValue(null, KEY_LNG_SP)),
                                xpp.getAttributeValue(null, KEY_NAPOMENA), Integer.parseInt(xpp.getAttributeValue(null, KEY_VRSTA_ZNAKA)),
                                xpp.getAttributeValue(null, KEY_DATUM_AZURIRANJA));
                        // Items are kept in document order.
                        markers.add(marker);
                    } catch (NumberFormatException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            } else if (eventType == XmlPullParser.END_TAG) {
                System.out.println("End tag "+xpp.getName());
            } else if (eventType == XmlPullParser.TEXT) {
                System.out.println("Text "+xpp.getText());
            }
            // A malformed document makes next() throw XmlPullParserException out of this method,
            // discarding markers already built; onResponse then sends its empty list.
            eventType = xpp.next();
        }
        return markers;
    }

    private ItemMarker parseMarker(String markerXML) throws XmlPullParserException {
        ItemMarker itemMarker = new ItemMarker(0, 0, markerXML, markerXML, markerXML, 0, 0, markerXML,0,null);
        Log.d("Loog", markerXML);
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(new StringReader(markerXML));
        xpp.getEventType();
        return itemMarker;
    }

    public interface OnMarkersResponseListener{
        void onMarkersGet(ArrayList<ItemMarker> markers);
    }
}
