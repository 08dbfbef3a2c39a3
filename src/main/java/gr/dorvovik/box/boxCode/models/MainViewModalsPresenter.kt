package gr.dorvovik.box.boxCode.models

import android.app.Dialog
import androidx.fragment.app.FragmentManager
import gr.dorvovik.box.boxCode.helpers.isActive

fun Dialog.showDialog(manager: FragmentManager?, onSuccess: (()-> Unit)?){
  // Shows the dialog only when the manager exists and is active. onSuccess runs only after show,
  // and otherwise nothing happens.
  manager?.takeIf { it.isActive }?.let { this.show() ; onSuccess?.let { callback -> callback() } }
}
