/*
 * Displays a PDF fetched from `url` and lets the user save a copy to the public Downloads folder.
 * After getInstance sets the url, onViewCreated styles the navigation header, wires its buttons
 * and calls openFile, which opens an HTTP connection and hands the response stream to pdfView. The
 * right button runs downloadFile, directly or after a storage-permission request, which enqueues a
 * DownloadManager request and registers a receiver that shows an alert when that download
 * finishes. onDestroy unregisters the receiver.
 */
package gr.dorvovik.box.boxCode.fragments

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.valdato.radd.neutralScheme
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle

import gr.dorvovik.box.DSQApplication
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.activities.BaseActivity
import gr.dorvovik.box.boxCode.baseComponents.navigationComponents.BaseBindingFragmentV2
import gr.dorvovik.box.boxCode.customViews.NavigationHeaderView
import gr.dorvovik.box.boxCode.helpers.runOnIOThread
import gr.dorvovik.box.boxCode.helpers.runOnUIThread
import gr.dorvovik.box.boxCode.viewModels.TabViewModel
import gr.dorvovik.box.databinding.FragmentPdfReaderBinding
import gr.valdato.kmmsharedmodule.MR
import gr.valdato.kmmsharedmodule.logic.language.getStringRes

import timber.log.Timber

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

@Suppress("DEPRECATION")
class PdfReaderFragment : BaseBindingFragmentV2<FragmentPdfReaderBinding>(false, false) {

    companion object {

        /**
         * The url is assigned directly on the new instance, so it must be set before
         * onViewCreated, which loads it.
         */
        fun getInstance(url: String): PdfReaderFragment {
            val mPdfReaderFragment = PdfReaderFragment()
            mPdfReaderFragment.url = url
            return mPdfReaderFragment
        }
    }

    /**
     * Used both for streaming the PDF into the viewer and as the DownloadManager source.
     */
    var url = ""
    /**
     * Non-null once downloadFile has registered a receiver, which tells onDestroy to unregister
     * it.
     */
    private var onDownloadComplete: BroadcastReceiver? = null

    /**
     * The connection is made inside the runOnIOThread block and the viewer is configured inside
     * runOnUIThread. The stream is not read here; pdfView consumes it during load. Null-safe
     * binding calls mean nothing is shown if the view is gone by then.
     */
    private fun openFile(link: String) {
        try {
            runOnIOThread {
                val pdfUrl = URL(link)
                val conn: HttpURLConnection = pdfUrl.openConnection() as HttpURLConnection //open the connection
                conn.connect() //connect
                val istream: InputStream = conn.inputStream
                runOnUIThread {
                    // The viewer is made visible only after a stream has been obtained.
                    binding?.pdfView?.visibility = View.VISIBLE
                    binding?.pdfView?.fromStream(istream)
                    ?.enableSwipe(true)
                    ?.swipeHorizontal(false)
                    ?.enableAnnotationRendering(true)
                    ?.scrollHandle(DefaultScrollHandle(context))
                    ?.load()
                }
            }
        } catch (e: Exception) {
            DSQApplication.LogNonFatalIssue("Open Mobile PDF", e)
        }
    }

    fun downloadFile() {
        val filename = "delivery_receipt.pdf"
        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            .setTitle(filename)
            .setDescription("Downloading")
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)

        // The safe cast gives null if the service is not a DownloadManager. Enqueue is then
        // skipped and downloadId stays null, so the receiver never shows the alert.
        val downloadManager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        val downloadId = downloadManager?.enqueue(request)

        onDownloadComplete = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // A broadcast without the extra gives -1. For example, if enqueue returned 17, a
                // broadcast carrying 17 shows the alert and one carrying 18 is ignored.
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (downloadId != null && downloadId == id) {
                    displayAlert(MR.strings.downloading_completed.getStringRes(), MR.strings.receipt_has_been_saved_to_path_android.getStringRes(filename), null)
                }
            }
        }

        // The completion broadcast is sent by the system download provider, so the receiver has to be exported
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(onDownloadComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED)
        } else {
            activity?.registerReceiver(onDownloadComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
    }

    /**
     * Unregistering is attempted before super. unregisterReceiver throws IllegalArgumentException
     * for a receiver that is not registered, and the catch only logs it.
     */
    override fun onDestroy() {
        try {
            if(onDownloadComplete != null) {
                activity?.unregisterReceiver(onDownloadComplete)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 42 matches the request code passed to requestPermissions in onRightButtonClicked. Only
        // the first result is checked because a single permission is requested.
        if(requestCode == 42) {
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadFile()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUIColorsFromRAD()
        binding?.navigationHeader?.let {
            setDefaultNavigationHeaderActions(it)
        }
        binding?.navigationHeader?.title = MR.strings.delivery_receipt.getStringRes()

        binding?.navigationHeader?.rightButton?.visibility = View.VISIBLE

        binding?.navigationHeader?.rightButton?.setImageDrawable(requireContext().getDrawable(R.drawable.download_icon))

        binding?.navigationHeader?.setNavigationToolbarListener(object : NavigationHeaderView.NavigationToolbarListener {
            override fun onLeftButtonClicked() {
                onBackPressed()
            }

            override fun onRightButtonClicked() {
                // If the permission is granted, or on API 30 and later, the download starts
                // immediately. Otherwise the permission is requested, and downloading continues in
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(requireContext(), WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    downloadFile()
                } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    downloadFile()
                } else {
                    requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE), 42)
                }
            }

            override fun onTabSelected(tab: TabViewModel) { }
        })

        // Loading starts each time the view is created.
        openFile(url)
    }

    /**
     * The system bars are recoloured only when the host activity is a BaseActivity. The root
     * background is set in every case.
     */
    override fun setupUIColorsFromRAD() {
        super.setupUIColorsFromRAD()
        (activity as? BaseActivity)?.updateSystemBarsWithRADColors()
        binding?.root?.setBackgroundColor(neutralScheme.basicBackground.intColor)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPdfReaderBinding {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        return FragmentPdfReaderBinding.inflate(LayoutInflater.from(context), container, false)
    }
}
