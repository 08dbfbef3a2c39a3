/*
 * Shows the personal data screen by placing a PersonalDataFragment into the shared base layout. No
 * system bar styling is applied here.
 */
package gr.dorvovik.box.boxCode.activities

import android.os.Bundle
import gr.dorvovik.box.R
import gr.dorvovik.box.boxCode.fragments.profile.PersonalDataFragment

class PersonalDataActivity : BaseActivity() {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            setContentView(R.layout.activity_base)

            // A new fragment is created on every onCreate and replaces whatever the container
            // held.
            val frag = PersonalDataFragment.getInstance()

            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, frag).commit()

        }

}
