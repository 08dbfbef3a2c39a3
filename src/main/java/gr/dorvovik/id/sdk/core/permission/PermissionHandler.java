package gr.dorvovik.id.sdk.core.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * Wraps runtime permission checks and requests for one Activity; the Activity is held for the life
 * of this object.
 */
public class PermissionHandler {

    /**
     * Interface for handling callbacks regarding permissions
     */
    public interface Callback {
        void onApprove();

        void onReject();

        void onRejectPermanently();
    }

    private Callback callback;
    private Activity context;

    public PermissionHandler(Activity context) {
        this.context = context;
    }

    /**
     * This method is used to check if permission already approved
     * @param permission Specified permission
     * @return true if approved
     */
    public boolean checkForPermission(String permission) {
        // Only a single permission is checked here; the result does not say whether a request
        // would be shown or auto-denied.
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * This method is used to request permission using Dexter library
     * @param permission Specified permission
     * @param callback {@link Callback#onApprove()}. on approved, {@link Callback#onReject()}. if denied,
     * {@link Callback#onRejectPermanently()}. if permanently denied.
     */
    public void requestPermission(String permission,Callback callback) {
        // Each call builds a fresh Dexter listener bound to the given callback; the callback field
        // of this class is never set or read.
        Dexter.withContext(context).withPermission(permission).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                callback.onApprove();
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // Permanent denial is reported separately so callers can send the user to settings
                // instead of asking again.
                if (response.isPermanentlyDenied()) {
                    callback.onRejectPermanently();
                } else  {
                    callback.onReject();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // The rationale step is skipped and the system dialog is shown straight away; no
                // explanation is presented to the user.
                token.continuePermissionRequest();
            }
        }).check();
    }

}
