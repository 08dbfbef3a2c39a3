package gr.dorvovik.box.boxCode.fragments.search

import gr.valdato.kmmsharedmodule.db.models.SearchHistoryItemModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to onSelectHistoryItem on the given fragment, taking one history item.
 */
internal class DiscoverSearchFragmentInitHistorySectionClosure(receiver: DiscoverSearchFragment) : FunctionReferenceImpl(
	1,
	receiver,
	DiscoverSearchFragment::class.java,
	"onSelectHistoryItem",
	"onSelectHistoryItem(Lgr/valdato/kmmsharedmodule/db/models/SearchHistoryItemModel;)V",
	0
), (SearchHistoryItemModel) -> Unit {
	override fun invoke(p1: SearchHistoryItemModel) {
		(receiver as DiscoverSearchFragment).onSelectHistoryItem(p1)
	}
}
