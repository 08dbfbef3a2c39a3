/*
 * A CountDownTimer that calls the fragment's setUpLabels about once a minute and initUI when the
 * time runs out; it runs only after start().
 */
package gr.dorvovik.box.boxCode.fragments.contests

import android.os.CountDownTimer

class ContestDetailsFragmentInitTimerTimerClosure1x1 internal constructor(
    time: Long,
    private val fragment: ContestDetailsFragment
) : CountDownTimer(time, 1 * 60 * 1000) {
    override fun onFinish() {
        fragment.initUI()
    }

    override fun onTick(millisUntilFinished: Long) {
        fragment.setUpLabels()
    }

}
