/*
 * Each invocation asks the Koin scope tied to the given component for a KmmDeliveryTimeViewModel,
 * passing on the stored qualifier and the optional parameter supplier.
 */
package gr.dorvovik.box.boxCode.fragments.schedule

import android.content.ComponentCallbacks
import gr.valdato.kmmsharedmodule.logic.checkout.deliveryTime.KmmDeliveryTimeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SelectDeliveryTimeBottomSheetSpecialInlinedInjectDefaultClosure(
	private val componentCallbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : () -> KmmDeliveryTimeViewModel {
	override fun invoke(): KmmDeliveryTimeViewModel {
		// The scope lookup runs on every call and nothing is cached here, so whether callers get
		// one shared instance depends on how Koin defines the type.
		return componentCallbacks.getKoinScope()
			.get(KmmDeliveryTimeViewModel::class, qualifier, parameters)
	}
}
