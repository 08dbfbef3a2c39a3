package gr.dorvovik.id.sdk.ui.component.deviceAuthorization;

import android.view.View;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.util.StringUtils;
import gr.dorvovik.id.sdk.ui.base.BaseActivity;
import gr.dorvovik.id.sdk.ui.common.NumPadListener;

import java.lang.ref.WeakReference;

/**
 * Helper class that deals with the clicks of the custom keyboard and the fingerprint button
 */
public class NumPadLayoutHelper {

    /**
     * Set only in the constructor; decides once, in initLayout, whether the fingerprint key gets a
     * listener or is hidden.
     */
    private boolean       mFingerprint;
    private View          mMainView;
    private NumPadListener mListener;
    /**
     * Never null after construction; it starts as "" and only grows by one digit or shrinks by one
     * character.
     */
    private String        mPIN;
    private int pinLengthLimit;
    private View          keyDel;

    /**
     * Initializes the layout helper and calls initLayout() at the end
     *
     * @param activity WeakReference to the host activity
     * @param inView   the inflated layout
     * @param fingerprint whether fingerprint is available or not
     */
    public NumPadLayoutHelper(final WeakReference<BaseActivity> activity, final View inView, int pinLengthLimit, final boolean fingerprint, final NumPadListener listener)
    {
        mMainView = inView;
        mListener = listener;
        this.pinLengthLimit = pinLengthLimit;
        mFingerprint = fingerprint;
        mPIN = "";

        // Runs after every field is set, because the click listeners read mPIN, pinLengthLimit,
        // mFingerprint and mListener.
        initLayout();
    }

    /**
     * Method that returns a click listener of a number on the custom keyboard
     * @param value the String representation of the pressed digit
     * @return the number digit's onClickListener
     */
    private View.OnClickListener getNumberClickListener(final String value)
    {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Presses beyond pinLengthLimit are ignored, so with a limit of 4 the fifth press
                // leaves "1234" as it is and the listener is not called.
                if ((mPIN != null) && (mPIN.length() < pinLengthLimit))
                {
                    mPIN = mPIN.concat(value);
                    updateUI();
                }
            }
        };
    }


    /**
     * Passes the current PIN to the listener
     */
    private void updateUI()
    {
        mListener.setPinText(mPIN);
    }
    /**
     * Resets the local PIN and tells the listener to clear its display; updateUI is not called
     * here.
     */
    public void clearPin(){
        mPIN = "";
        mListener.clearPin();
    }

    /**
     * PUBLIC method to get the PIN of the user
     * @return mPIN the String representation of the user's PIN
     */
    public String getPin()
    {
        // Turns a null PIN into "", so callers always get a string.
        if(StringUtils.isNullOrEmpty(mPIN))
            mPIN = "";
        return mPIN;
    }

    /**
     * Sets up the number and delete keys. If fingerprint is available the fingerprint icon
     * triggers the listener's action, otherwise it is made invisible.
     */
    public void initLayout()
    {
        // With no layout no keys are wired, and a later getPin returns "".
        if (mMainView == null) return;

        mMainView.findViewById(R.id.num1).setOnClickListener(getNumberClickListener("1"));
        mMainView.findViewById(R.id.num2).setOnClickListener(getNumberClickListener("2"));
        mMainView.findViewById(R.id.num3).setOnClickListener(getNumberClickListener("3"));
        mMainView.findViewById(R.id.num4).setOnClickListener(getNumberClickListener("4"));
        mMainView.findViewById(R.id.num5).setOnClickListener(getNumberClickListener("5"));
        mMainView.findViewById(R.id.num6).setOnClickListener(getNumberClickListener("6"));
        mMainView.findViewById(R.id.num7).setOnClickListener(getNumberClickListener("7"));
        mMainView.findViewById(R.id.num8).setOnClickListener(getNumberClickListener("8"));
        mMainView.findViewById(R.id.num9).setOnClickListener(getNumberClickListener("9"));
        mMainView.findViewById(R.id.num0).setOnClickListener(getNumberClickListener("0"));

        keyDel = mMainView.findViewById(R.id.del);
        keyDel.setVisibility(View.VISIBLE);
        // Removes the last character, so "123" becomes "12"; on an empty PIN a press does nothing
        // and the listener is not called.
        keyDel.setOnClickListener(view -> {
            if (StringUtils.isNotNullOrEmpty(mPIN)) {
                mPIN = mPIN.substring(0, mPIN.length() - 1);
                updateUI();
            }
        });

        View finger = mMainView.findViewById(R.id.fingerprint);

        if (mFingerprint) {
            finger.setOnClickListener(view -> {
                mListener.clickedAction();
            });
        } else {
            // INVISIBLE keeps the key's space in the layout, so the other keys do not shift.
            finger.setVisibility(View.INVISIBLE);
        }
    }
}
