/*
 * A PDF viewer screen. Callers build its intent with newInstance, which stores the file URL as an
 * extra. onCreate reads the URL back and hands it to a PdfReaderFragment inside the shared base
 * layout.
 */
package gr.dorvovik.box.boxCode.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.fragments.PdfReaderFragment

class PDFActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_base)

        val fileUrl = intent.getStringExtra("INPUT_URL")

        // When the extra is missing, an empty string is passed to the fragment instead of null.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, PdfReaderFragment.getInstance(fileUrl ?: "")).commit()
    }

    companion object {

        /**
         * Builds the intent only; the caller still has to start it.
         */
        fun newInstance(context: Context, url: String): Intent {
            val intent = Intent(context, PDFActivity::class.java)

            intent.putExtra("INPUT_URL", url)

            return intent
        }
    }
}
