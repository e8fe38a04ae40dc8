/*
 * Turns a latitude and longitude pair into address parts on the geocode thread's looper, so the
 * blocking lookup stays off the main thread. LocationThread posts the pair, and each message is
 * handled in turn on that thread. The city, admin area, sub-locality and feature name are saved to
 * shared preferences under the keys city, admin, xian and featureName.
 */
package com.example.abdc.service;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.abdc.ui.App;
import com.example.abdc.util.SpUtils;

import java.io.IOException;
import java.util.List;

class GeocodeHandler extends Handler {
    final InformationService service;
    /**
     * These fields outlive a single message, so when a lookup fails or finds nothing they keep the
     * values from an earlier message, and those values are stored again.
     */
    private String city;
    private String adminArea;
    private String district;
    private String featureName;

    GeocodeHandler(InformationService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a two-element double array with latitude first, as LocationThread builds
        // it.
        double[] loc = (double[]) msg.obj;
        Geocoder geocoder = new Geocoder(service.getApplicationContext());
        List<Address> addressList = null;
        try {
            // Asks for at most one result; an IOException leaves addressList null, so this lookup
            // updates none of the parts.
            addressList = geocoder.getFromLocation(loc[0], loc[1], 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (addressList != null && addressList.size() > 0) {
            for (int i = 0; i < addressList.size(); i++) {
                Address address = addressList.get(i);
                city = address.getLocality();
                adminArea = address.getAdminArea();
                district = address.getSubLocality();
                featureName = address.getFeatureName();
            }
        }
        // Each part is written only when non-null, so a missing part never clears a previously
        // saved preference.
        if (city != null) {
            SpUtils.putValue(App.appContext, "city", city);
        }
        if (adminArea != null) {
            SpUtils.putValue(App.appContext, "admin", adminArea);
        }
        if (district != null) {
            SpUtils.putValue(App.appContext, "xian", district);
        }
        if (featureName != null) {
            SpUtils.putValue(App.appContext, "featureName", featureName);
        }
    }
}
