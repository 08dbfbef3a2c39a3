/*
 * Drives one FormField through its public calls and watches the BoxTextInputEditText and
 * TextInputLayout inside it. The length limit cuts the text, the error reaches the layout, and the
 * done and back callbacks each receive the current text. All steps share one field, so the text
 * set first is the text the callbacks later report.
 */
package gr.dorvovik.box.boxCode.customViews

import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputLayout
import gr.dorvovik.box.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FormFieldTest {

    @Test
    fun theFieldShowsItsValueAndErrorAndReportsDoneAndBack() {
        // The application context is wrapped in the app theme so the field's Material views can be
        // inflated.
        val field = FormField(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val editText = field.requireViewById<BoxTextInputEditText>(R.id.textInputEditText)
        val layout = field.requireViewById<TextInputLayout>(R.id.textInputLayout)

        field.setMaxLength(10)
        // Eleven digits against a limit of 10: the last digit is dropped, which leaves the first
        // ten.
        field.setText("69123456789")
        assertEquals("6912345678", field.text)

        field.setError("Wrong number")
        assertEquals("Wrong number", layout.error)
        field.setError(null)
        assertNull(layout.error)

        val done = mutableListOf<String?>()
        field.onDoneClicked { done.add(it) }
        editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(listOf<String?>("6912345678"), done)

        val back = mutableListOf<String?>()
        field.onBackListener { back.add(it) }
        editText.onKeyPreIme(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals(listOf<String?>("6912345678"), back)
    }
}
