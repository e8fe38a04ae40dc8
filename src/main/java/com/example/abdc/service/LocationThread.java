/*
 * Polls the network provider's last known location every ten seconds on its own thread until it
 * finds a fix. It then posts the latitude and longitude to the service's geocode handler and
 * clears service.locating so polling stops. Without fine or coarse location permission it returns
 * at once and nothing is geocoded.
 */
package com.example.abdc.service;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;

import com.example.abdc.ui.App;

class LocationThread extends Thread {
    final InformationService service;

    LocationThread(InformationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (ActivityCompat.checkSelfPermission(App.appContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(App.appContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            while (service.locating) {
                // locationManager must be set before the thread starts, and onStartCommand assigns
                // it just before calling start.
                Location location = service.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                // 不为空,发送经纬度用于解析地址
                if (location != null) {
                    service.latitude = location.getLatitude();
                    service.longitude = location.getLongitude();
                    double[] loc = new double[]{service.latitude, service.longitude};
                    Message msg = service.geocodeHandler.obtainMessage();
                    msg.obj = loc;
                    service.geocodeHandler.sendMessage(msg);
                    // Clearing the flag ends the loop after one more ten-second sleep; a null
                    // location leaves it set, so the next pass tries again.
                    service.locating = false;
                }
                SystemClock.sleep(10000);
            }
        }
    }
}
