/*
 * Runs the camera QR scan for web login. It makes sure Play services and the ML Kit barcode module
 * are ready, asks for camera permission, binds a back-camera preview with a BarcodeAnalyzer and
 * passes the parsed code fields to the presenter. The path runs from onResume to handleGMSAndMLKit
 * and, once the module is ready and the host activity reports that its QR message was seen, on to
 * initQRScanner, startCamera and setCameraAnalyser. A decoded value sets isProcessingQR, which
 * stops further frames and pauses the scan line. A value that cannot be parsed, or a failed
 * decode, clears it, and the camera restarts after RESTART_DELAY.
 */
package gr.dorvovik.id.sdk.ui.flow.signin

import android.Manifest.permission
import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.zxing.Result
import gr.dorvovik.id.sdk.R
import gr.dorvovik.id.sdk.core.di.DIComponent
import gr.dorvovik.id.sdk.core.flow.signin.SignIn
import gr.dorvovik.id.sdk.core.permission.PermissionHandler
import gr.dorvovik.id.sdk.core.service.PlayServicesDownloadListener
import gr.dorvovik.id.sdk.core.util.StringUtils
import gr.dorvovik.id.sdk.databinding.SdkFragmentWebQrLoginBinding
import gr.dorvovik.id.sdk.ui.base.BaseFragment
import gr.dorvovik.id.sdk.ui.flow.LogInWebActivity
import gr.dorvovik.id.sdk.ui.util.ColorUtils
import gr.dorvovik.id.sdk.ui.util.DialogUtils
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.jvm.JvmField
import timber.log.Timber
import android.util.Size

/**
 * Length in ms of the first downward sweep; each later sweep takes twice as long.
 */
internal val ANIMATE_DURATION = 500L
internal val TWO = 2
/**
 * Preferred preview size given to the ResolutionStrategy in startCamera.
 */
internal val PREFERRED_RESOLUTION = Size(640, 480)
/**
 * Wait in ms, after processing is cleared, before startCamera rebinds the camera.
 */
internal val RESTART_DELAY = 1500L

class WebQRLoginFragment : BaseFragment<WebQRLoginView, WebQRLoginPresenter>(), WebQRLoginView {

    private var binding: SdkFragmentWebQrLoginBinding? = null

    /**
     * Filled by injectFragment; getPresenterInstance throws while it is still null.
     */
    @JvmField
    var webQRLoginPresenter: WebQRLoginPresenter? = null

    /**
     * These view fields are copied from the binding in onCreateView and stay null until then;
     * cameraPreview is dereferenced with !! in startCamera.
     */
    var cameraPreview: PreviewView? = null

    var desc_panel: LinearLayout? = null
    var camera_on: View? = null
    var qr_ok: Button? = null
    var qr_title: TextView? = null
    var qr_subtitle: TextView? = null

    /**
     * Runs BarcodeAnalyzer. It is created in onCreate, shut down in onDestroyView and created
     * again in onCreateView when it was shut down.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Rebuilt by initBarcodeScanner on each handleGMSAndMLKit call; setCameraAnalyser asserts that
     * it is non-null, so that call must come first.
     */
    private var scanner: BarcodeScanner? = null
    private var options: BarcodeScannerOptions? = null

    private var analysisUseCase: ImageAnalysis? = null
    private var camera: Camera? = null

    /**
     * Each leg of the scan-line loop stores itself here before it starts, so pause, resume and
     * cancel act on whichever leg is running.
     */
    private var runningAnimator: ObjectAnimator? = null

    /**
     * Set when a permission request is made, so a repeated call does nothing; only the settings
     * action of the permanent-rejection dialog clears it.
     */
    private var dialogShowing = false
    /**
     * True from the first accepted result until setProcessing(false); results that arrive in the
     * meantime are dropped by the analyzer callback.
     */
    private var isProcessingQR = false

    private var permissionHandler: PermissionHandler? = null

    /**
     * Replace the default QR texts in initUI, but only when title and subtitle are both non-null.
     */
    @JvmField
    var title: String? = null
    @JvmField
    var subtitle: String? = null
    /**
     * Half the border view's height, measured after layout; the scan line moves between plus and
     * minus this offset.
     */
    private var scanSectionHeight = 0

    /**
     * UI initialization
     */

    override fun getContextFromView(): Context? = context

    override fun getLayoutId(): Int = R.layout.sdk_fragment_web_qr_login

    override fun showClose() : Boolean = true

    override fun getToolbarTitle(): Int = R.string.login_firststep_web_qrcode

    /**
     * The OK button records on the host activity that the QR message was seen, then reruns
     * handleGMSAndMLKit, which starts scanning once the module is ready.
     */
    override fun initUI() {
        setLibDownloadBar()
        permissionHandler = PermissionHandler(activity)
        qr_ok?.setOnClickListener {
            (activity as LogInWebActivity?)?.setSeenQRMessage()
            handleGMSAndMLKit()
        }

        if (title != null && subtitle != null) {
            qr_title?.text = title
            qr_subtitle?.text = subtitle
        }
    }

    private fun setLibDownloadBar() {
        binding?.libDownloadProgress?.let {
            if (context != null) {
                it.indeterminateDrawable.setColorFilter(ContextCompat.getColor(requireContext(), R.color.id_sdk_toolbarProgressColor), PorterDuff.Mode.SRC_IN)
            }
        }
    }

    override fun injectFragment(component: DIComponent) {
        component.inject(this)
    }

    override fun setPresenterData() {
        webQRLoginPresenter?.setFlowHandler(SignIn.getInstance(context))
    }

    /**
     * QR reader initialization
     */

    // Initialization of the BarcodeScanner
    private fun initBarcodeScanner() {
        // Limits detection to QR codes and uses a single-thread executor; every call builds a new
        // executor and client. The client goes to checkForMLKitServices and to BarcodeAnalyzer.
        options =
            BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                .setExecutor(Executors.newSingleThreadExecutor()).build()

        scanner = BarcodeScanning.getClient(options!!)
    }

    // Check for Camera permissions (Android)
    private fun initQRScanner() {
        // With permission granted, the camera view is shown and bound at once. Otherwise the
        // request path calls back here on approval, so the check runs again.
        if (permissionHandler!!.checkForPermission(permission.CAMERA)) {
            showCameraView()
            startCamera()
        } else {
            requestPermissions()
        }
    }

    // Request permissions for Camera
    private fun requestPermissions() {
        // Rejecting finishes the host activity. A permanent rejection shows a one-button dialog
        // whose positive action opens this app's details page in system settings; the dialog's
        // other handler rejects and finishes.
        if (!dialogShowing) {
            dialogShowing = true
            permissionHandler?.requestPermission(permission.CAMERA, object : PermissionHandler.Callback {
                override fun onApprove() = initQRScanner()

                override fun onReject() = requireActivity().finish()

                override fun onRejectPermanently() {
                    DialogUtils.showMessageOneOption(getString(R.string.camera_access_title), getString(R.string.camera_access_message), getString(R.string.generic_yes), requireContext(),
                        { _: DialogInterface, _: Int ->
                            dialogShowing = false
                            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + requireActivity().packageName))) }
                    ) { onReject () }
                }

            })
        }
    }

    /**
     * Every resume rebuilds the scanner and reruns the Play services and ML Kit checks, so
     * scanning starts again on return if the message was already seen.
     */
    override fun onResume() {
        super.onResume()
        if (permissionHandler == null) permissionHandler = PermissionHandler(activity)
        handleGMSAndMLKit()
    }

    override fun onPause() {
        super.onPause()
        // Frames stop reaching BarcodeAnalyzer while the fragment is paused; this is skipped when
        // camera permission is missing.
        if (permissionHandler != null && permissionHandler!!.checkForPermission(permission.CAMERA)) {
            analysisUseCase?.clearAnalyzer()
        }
    }

    private fun resumeScan() {
        // Handler() uses the calling thread's looper. After RESTART_DELAY, startCamera unbinds
        // everything and binds a fresh preview and analyzer.
        Handler().postDelayed({
            Timber.d("resumeScan")
            startCamera()
        }, RESTART_DELAY)
    }

    protected override fun getPresenterInstance(): WebQRLoginPresenter {
        return webQRLoginPresenter!!
    }

    // Extract details from QR code content
    @Suppress("SameParameterValue")
    private fun extractInfo(qrResult: String): Boolean {
        // Returns true once the fields reach the presenter, and false for empty text, fewer than
        // six fields or any exception; the caller resumes scanning only on false.
        return try {
            if (StringUtils.isEmpty(qrResult)) {
                false
            } else {
                // Trailing empty pieces are dropped, so a final comma does not count as a field;
                // at least six fields are needed, but only the first six are read.
                val fields = qrResult.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (fields.size >= 6) {
                    var mobile: String? = null
                    var nonce: String? = null
                    var hash: String? = null
                    var randomKey: String? = null
                    var timeStamp: String? = null
                    for (i in 0..5) {
                        val fieldText = fields[i]
                        // A field such as "x" or "c=" leaves a single piece, so reading index 1
                        // throws and the catch returns false. "c=ab==" keeps "ab", and any text
                        // after a second "=" inside a value is lost.
                        val keyAndValue = fieldText.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        // Later duplicates overwrite earlier ones, unknown keys are ignored and an
                        // absent key stays null. Example: "a=1,b=2,c=3,d=4,e=5,f=6" passes 1 to 5
                        // to the presenter.
                        when (keyAndValue[0]) {
                            "a" -> mobile = keyAndValue[1]
                            "b" -> nonce = keyAndValue[1]
                            "c" -> hash = keyAndValue[1]
                            "d" -> randomKey = keyAndValue[1]
                            "e" -> timeStamp = keyAndValue[1]
                        }
                    }
                    webQRLoginPresenter?.onQRscanned(mobile, nonce, hash, randomKey, timeStamp)
                    true
                } else {
                    false
                }
            }
        } catch (e : Exception) {
            false
        }
    }

    // Start the actual process of scanning the barcodes
    private fun startCamera() {
        // Nothing happens while the fragment is detached. The listener runs on the main executor
        // once the provider future completes, so get() returns without blocking.
        context?.let { ctx ->
            val cameraProviderFuture = ProcessCameraProvider.getInstance(ctx)
            cameraProviderFuture.addListener(Runnable {
                try {
                    val cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider

                    val resolutionSelector = ResolutionSelector.Builder()
                            .setResolutionStrategy(ResolutionStrategy(PREFERRED_RESOLUTION, 3))
                            .build()

                    val builder = Preview.Builder()
                    builder.setResolutionSelector(resolutionSelector)

                    val preview = builder.build()
                    preview.setSurfaceProvider(cameraPreview!!.surfaceProvider)

                    setCameraAnalyser()
                    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                    // Unbinding first drops the preview and analysis left by an earlier call,
                    // since every restart comes back here; binding to the fragment ties the camera
                    // to its lifecycle.
                    cameraProvider.unbindAll()
                    camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, analysisUseCase)


                } catch (e: ExecutionException) {
                    Timber.d(e)
                } catch (e: InterruptedException) {
                    Timber.d(e)
                }
            }, ContextCompat.getMainExecutor(ctx))
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun setCameraAnalyser () {
        val imageAnalysis = ImageAnalysis.Builder().build()
        // Throws if handleGMSAndMLKit has not built a scanner yet.
        val scanner = scanner!!
        val callback =
            object : InternalCardScannerCallback {
                // ML Kit task listeners added without an executor run on the main thread, so
                // isProcessingQR is read and set there; the first value wins and later ones are
                // ignored until processing is cleared.
                override fun onSuccess(qrResultString: Result) {
                    if (!isProcessingQR) {
                        setProcessing(true)

                        handleResult(qrResultString)
                    }
                }

                // Every failed decode clears processing, which hides loading and schedules another
                // camera restart.
                override fun onFail() {
                    setProcessing(false)
                }

            }

        val analyzer = BarcodeAnalyzer(scanner, callback)
        imageAnalysis.setAnalyzer(cameraExecutor, analyzer)
        analysisUseCase = imageAnalysis
    }

    // Handle the scanned QR code; scanning resumes when it cannot be parsed
    fun handleResult(rawResult: Result?) {
        if (rawResult == null || !extractInfo(rawResult.text)) setProcessing(false)
    }

    /**
     * Camera Control
     */

    override fun setProcessing(isProcessing: Boolean) {
        isProcessingQR = isProcessing
        if (isProcessingQR) {
            showLoading()
            runningAnimator?.pause()
            analysisUseCase?.clearAnalyzer()
        } else {
            hideLoading()
            runningAnimator?.resume()
            resumeScan()
        }
    }

    /**
     * Swaps the description panel for the camera views, tints the toolbar with the overlay colour
     * and starts or resumes the scan line.
     */
    private fun showCameraView() {
        desc_panel?.visibility = View.GONE
        camera_on?.visibility = View.VISIBLE
        cameraPreview?.visibility = View.VISIBLE

        context?.let {
            binding?.toolbarContainer?.setBackgroundColor(ColorUtils.getProperColor(it, R.color.cameraOverlayColor))
        }

        handleRedline()
    }

    private fun handleGMSAndMLKit() {
        // When Play services need updating, the host activity handles it and scanning does not
        // start here. Otherwise a fresh scanner is built and the activity checks the ML Kit
        // module, reporting progress through the listener.
        if ((requireActivity() as? LogInWebActivity)?.needsPlayServices() == true) {
            (requireActivity() as? LogInWebActivity)?.updateGMS(2)
        } else {
            initBarcodeScanner()
            (requireActivity() as? LogInWebActivity)?.checkForMLKitServices(
                scanner,
                object : PlayServicesDownloadListener {
                    override fun onStartDownloadingOptionalModule() {
                        binding?.libDownloadProgressContainer?.visibility = View.VISIBLE
                    }

                    override fun onDownloadingOptionalModule(progress: Int?) {
                        Timber.d("Downloading $progress%")
                    }

                    // The camera starts only after the user has confirmed the QR message; until
                    // then, the qr_ok button reruns this check.
                    override fun onModuleReady() {
                        binding?.libDownloadProgressContainer?.visibility = View.GONE
                        if ((requireActivity() as? LogInWebActivity)?.hasSeenQRMessage() == true) {
                            initQRScanner()
                        }
                    }

                    // If the module cannot be made ready, the host activity is closed.
                    override fun onFail() {
                        requireActivity().finish()
                    }
                },
            )
        }
    }

    /**
     * Forwarded only when the activity implements QRLoginListener and is not finishing.
     */
    override fun onMessageReceived(success : Boolean) {
        if (!requireActivity().isFinishing) {
            (requireActivity() as? QRLoginListener)?.showMessage(success)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // A view recreated after onDestroyView finds the old executor shut down and gets a new
        // one.
        if (::cameraExecutor.isInitialized && cameraExecutor.isShutdown) cameraExecutor = Executors.newSingleThreadExecutor()
        // Binds to the base class's root when it returns one and otherwise inflates the layout
        // itself; the returned view is always the binding's root.
        binding = root?.let { SdkFragmentWebQrLoginBinding.bind(it) } ?: SdkFragmentWebQrLoginBinding.inflate(inflater, container, false)
        cameraPreview = binding?.QRcameraPreview
        desc_panel  = binding?.descPanel
        camera_on   = binding?.cameraOn
        qr_ok       = binding?.qrOk
        qr_title    = binding?.qrTitle
        qr_subtitle = binding?.qrSubtitle
        // The download progress stays hidden until ML Kit reports that a download has started.
        binding?.libDownloadProgressContainer?.visibility = View.GONE
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops the bottom/top loop so it no longer touches a destroyed view. The
        // listeners are removed first, so onAnimationEnd does not start another sweep.
        runningAnimator?.removeAllListeners()
        runningAnimator?.cancel()
        runningAnimator = null
        // The isInitialized check avoids an exception if onCreate did not run. The executor is
        // shut down per view, and onCreateView creates a new one for a recreated view.
        if (::cameraExecutor.isInitialized) cameraExecutor.shutdown()
    }

    /**
     * Animation Handling
     */

    private fun handleRedline() {
        // Posting waits for layout, so the border view's height is already measured; a height of
        // 400 gives an offset of 200. A new loop starts only when none exists, a paused one
        // resumes and a running one is left alone.
        binding?.borderView?.post {
            scanSectionHeight = binding?.borderView?.let { it.height / 2 } ?: 0
            if (runningAnimator == null) {
                startAnimatingRedline()
            } else if (runningAnimator?.isPaused == true) {
                runningAnimator?.resume()
            }
        }
    }

    private fun startAnimatingRedline() {
        val scanLine = binding?.scanLine ?: return
        // First leg: it moves from the current offset to +scanSectionHeight in ANIMATE_DURATION,
        // then hands over to animateFromBottom. With a height of 400, the line reaches 200 in 500
        // ms, then moves to -200 and back to 200, each in 1000 ms.
        val animator = ObjectAnimator.ofFloat(scanLine, "translationY", scanLine.translationY, scanSectionHeight.toFloat())
        runningAnimator = animator
        animator.duration = ANIMATE_DURATION
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                animateFromBottom()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        runningAnimator?.start()
    }

    /**
     * Moves the line to +scanSectionHeight over twice ANIMATE_DURATION, then starts
     * animateFromBottom; the two call each other in a loop until their listeners are removed or
     * binding is null.
     */
    private fun animateFromTop() {
        val scanLine = binding?.scanLine ?: return
        val animator =
            ObjectAnimator
                .ofFloat(scanLine, "translationY", scanLine.translationY, scanSectionHeight.toFloat())

        runningAnimator = animator
        animator.duration = ANIMATE_DURATION * 2
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                animateFromBottom()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        runningAnimator?.start()
    }

    /**
     * Moves the line to -scanSectionHeight, which is upward, over twice ANIMATE_DURATION, then
     * starts animateFromTop.
     */
    private fun animateFromBottom() {
        val scanLine = binding?.scanLine ?: return
        val animator =
            ObjectAnimator
                .ofFloat(scanLine, "translationY", scanLine.translationY, -scanSectionHeight.toFloat())

        runningAnimator = animator
        animator?.duration = ANIMATE_DURATION * 2
        animator?.interpolator = DecelerateInterpolator()
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                animateFromTop()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        runningAnimator?.start()
    }

    /**
     * The host activity implements this to show the login outcome; onMessageReceived calls
     * showMessage.
     */
    interface QRLoginListener {
        fun showMessage(isSuccess : Boolean)
        fun dismiss()
    }
}
