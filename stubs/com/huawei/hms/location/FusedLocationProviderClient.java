// Stand-in for com.huawei.hms:location (HMS Location Kit, not served): there is no location service
// here, so the last location is unknown (null) unless a test has turned on mock mode and set a mock
// location, which is then reported.
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

public class FusedLocationProviderClient {

    private static boolean mockMode;
    private static Location mockLocation;

    /**
     * The context is ignored, as no location service is bound here.
     */
    FusedLocationProviderClient(Context context) {
    }

    public Task<Location> getLastLocation() {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        synchronized (FusedLocationProviderClient.class) {
            source.setResult(mockMode && mockLocation != null ? new Location(mockLocation) : null);
        }
        return source.getTask();
    }

    public Task<Void> setMockMode(boolean isMockMode) {
        synchronized (FusedLocationProviderClient.class) {
            mockMode = isMockMode;
            if (!isMockMode) {
                mockLocation = null;
            }
        }
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }

    public Task<Void> setMockLocation(Location location) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        synchronized (FusedLocationProviderClient.class) {
            if (!mockMode) {
                source.setException(new SecurityException("Mock mode is off"));
                return source.getTask();
            }
            mockLocation = location != null ? new Location(location) : null;
        }
        source.setResult(null);
        return source.getTask();
    }
}
