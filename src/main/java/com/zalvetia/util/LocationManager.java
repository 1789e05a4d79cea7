/*
 * Requests one location fix from the platform location service and hands it to the listener as a
 * MapModel on the main looper. A RuntimeException from the request, such as a SecurityException
 * when permission is missing, goes to onLocationFailure instead.
 */
package com.zalvetia.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Looper;

import com.zalvetia.model.MapModel;

public class LocationManager {
	private Context context;

	public LocationManager(Context context) {
		this.context = context;
	}

	public void location(MyLocationListener listener) {
		try {
			((android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).requestSingleUpdate(new Criteria(), new LocationListener() {
				@Override
				public void onLocationChanged(Location location) {
					MapModel model = new MapModel();
					model.setLatitude(location.getLatitude());
					model.setLongitude(location.getLongitude());
					// There is no timeout, so if no fix ever arrives, neither callback runs.
					listener.onLocation(model);
				}
			}, Looper.getMainLooper());
		} catch (RuntimeException e) {
			listener.onLocationFailure();
		}
	}

	public interface MyLocationListener {
		void onLocationFailure();

		void onLocation(MapModel re);
	}
}
