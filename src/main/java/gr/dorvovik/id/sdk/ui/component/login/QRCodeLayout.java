/*
 * Shows a login QR code fetched from the authentication service, then polls the service with the
 * code's key until a guid and an otp come back. It then starts the QR sign-in, whose result goes
 * to the caller's callback. setCallback starts the cycle. getQRCode and pollForLogin call each
 * other, and failures are retried after 2000 ms through one shared Handler. Pending retries
 * survive detach and are reposted on attach.
 */
package gr.dorvovik.id.sdk.ui.component.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import gr.dorvovik.id.sdk.R;
import gr.dorvovik.id.sdk.core.adapter.callback.RequestCallback;
import gr.dorvovik.id.sdk.core.adapter.entity.response.GetLoginQRCodeResponse;
import gr.dorvovik.id.sdk.core.adapter.entity.response.QRCodePollingResponse;
import gr.dorvovik.id.sdk.core.di.DIProvider;
import gr.dorvovik.id.sdk.core.exception.RequestFailedException;
import gr.dorvovik.id.sdk.core.flow.signin.SignIn;
import gr.dorvovik.id.sdk.core.models.YoloToken;
import gr.dorvovik.id.sdk.core.service.AuthenticationService;
import gr.dorvovik.id.sdk.core.util.StringUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class QRCodeLayout extends ConstraintLayout {

    /**
     * Compared with mElapsedTime, which grows by 2000 per failed poll. After 30 failures it equals
     * 60000, which is not above the limit; the 31st brings it to 62000, and a fresh QR code is
     * fetched.
     */
    private static final int TIMEOUT_VALUE = 60000;

    protected ImageView qrCodeImageView;
    protected View      circleProgressBarLayout;
    @Inject
    AuthenticationService authenticationService;
    private Context                  context;
    private RequestCallback<YoloToken> mCallback;
    private QRCodeLayoutListener     mListener;
    /**
     * Created by whichever path first needs it and reused afterwards, so every postDelayed and
     * removeCallbacksAndMessages call targets the same queue. The no-argument constructor binds it
     * to the calling thread's Looper.
     */
    private Handler                  mHandler;
    private int                      mElapsedTime  = 0;
    private boolean                  continuePolling = true;
    /**
     * Kept even when not posted, so onAttachedToWindow can post it. Each retry clears it when it
     * runs.
     */
    private Runnable                 mPendingRetry;
    /**
     * A new view is not yet attached: a retry stored before the first attach is posted by
     * onAttachedToWindow only, so it does not run twice.
     */
    private boolean                  mDetached       = true;

    public QRCodeLayout(final Context context) {
        this(context, null);
    }

    public QRCodeLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public QRCodeLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final View contentView = LayoutInflater.from(context).inflate(R.layout.sdk_qrcode_layout, this, false);
        addView(contentView);

        qrCodeImageView = (ImageView) contentView.findViewById(R.id.qrCodeImageView);
        circleProgressBarLayout = contentView.findViewById(R.id.circle_progress_bar_layout);

        DIProvider.getComponent(context).inject(this);
    }

    private void getQRCode() {

        // Without an injected service, nothing is requested and no retry is scheduled.
        if (authenticationService == null) {
            // error
            showProgressBar(false);
            return;
        }

        showProgressBar(true);

        authenticationService.getLoginQRCode(new RequestCallback<GetLoginQRCodeResponse>() {
            @Override
            public void onError(final RequestFailedException cause) {
                // create the handler here if polling has not done so yet
                if (mHandler == null) {
                    // postRetry uses mHandler directly, so the handler must exist before that
                    // call.
                    mHandler = new Handler();
                }
                showProgressBar(false);
                postRetry(new Runnable() {
                    @Override
                    public void run() {
                        mPendingRetry = null;
                        getQRCode();
                    }
                });
            }

            @Override
            public void onSuccess(final GetLoginQRCodeResponse response) {
                if (response != null) {
                    int width = qrCodeImageView.getWidth();
                    // The bitmap is a square sized from the image view's current width, which is
                    // zero before layout.
                    final Bitmap cardImageBitmap = response.loadCardBarcode(width, width);

                    if (cardImageBitmap != null)
                        Glide.with(getContext()).load(cardImageBitmap).into(qrCodeImageView);

                    // Polling starts only for a non-null response; otherwise the progress bar is
                    // just hidden.
                    pollForLogin(response.getKey());
                }

                showProgressBar(false);
            }

            ;
        });
    }

    private void pollForLogin(final String key) {
        if (!continuePolling) return;

        if (mElapsedTime > TIMEOUT_VALUE) {
            // Resetting before the fetch gives the new code a fresh budget of failed polls.
            mElapsedTime = 0;
            getQRCode();
            return;
        }

        if (mHandler == null) {
            // Created on the first poll unless a failed QR code fetch has already created it.
            mHandler = new Handler();
        }

        if (authenticationService == null) return;

        authenticationService.pollUserQRCodeLogin(key, new RequestCallback<QRCodePollingResponse>() {
            @Override
            public void onError(RequestFailedException e) {
                postRetry(new Runnable() {
                    @Override
                    public void run() {
                        mPendingRetry = null;
                        // Each failed poll adds the 2000 waited; successful polls do not advance
                        // the counter.
                        mElapsedTime += 2000;
                        pollForLogin(key);
                    }
                });
            }

            @Override
            public void onSuccess(QRCodePollingResponse qrCodePollingResponse) {
                // Sign-in starts only when both guid and otp are non-empty; otherwise this
                // callback schedules nothing further.
                if ((qrCodePollingResponse != null) && StringUtils.isNotEmpty(qrCodePollingResponse.getGuid()) && StringUtils.isNotEmpty(qrCodePollingResponse.getOtp())) {

                    if (mListener != null) {
                        mListener.onStartLoading();
                    }

                    // Start login
                    SignIn.getInstance(context).loginQR(qrCodePollingResponse.getGuid(), qrCodePollingResponse.getOtp(), mCallback);
                    Timber.d("");
                }

            }
        });
    }

    private void postRetry(final Runnable retry) {
        mPendingRetry = retry;
        // While detached the retry is only stored, and onAttachedToWindow posts it later.
        if (!mDetached) mHandler.postDelayed(retry, 2000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mDetached = false;
        // Reposts a retry that was stored while detached or removed on detach, so the cycle
        // resumes.
        if (mHandler != null && mPendingRetry != null) mHandler.postDelayed(mPendingRetry, 2000);
    }

    @Override
    protected void onDetachedFromWindow() {
        mDetached = true;
        // Drops every queued retry while off-screen; mPendingRetry still holds the last one for
        // reattachment.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    private void showProgressBar(boolean show) {

        if (circleProgressBarLayout == null) return;

        // Looked up on each call and tinted with the SDK progress colour before the visibility
        // changes.
        ProgressBar circleProgressBar = (ProgressBar) findViewById(R.id.circularProgressBar);

        if (circleProgressBar != null && getContext() != null) {
            circleProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.id_sdk_toolbarProgressColor), PorterDuff.Mode.SRC_IN);
        }

        circleProgressBarLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the context used for SignIn, the result callback and the listener, then fetches the
     * first code. Each call starts another fetch.
     */
    public void setCallback(Context context, RequestCallback<YoloToken> callback, QRCodeLayoutListener listener) {
        this.context = context;
        this.mCallback = callback;
        this.mListener = listener;
        getQRCode();
    }

    public void setContinuePolling(boolean bContinue) {
        // With false, the next pollForLogin returns at once, even when called from a retry that is
        // already pending. QR code fetches are not affected.
        this.continuePolling = bContinue;
    }

    public interface QRCodeLayoutListener {
        public void onStartLoading();

        public void onStopLoading();
    }
}
