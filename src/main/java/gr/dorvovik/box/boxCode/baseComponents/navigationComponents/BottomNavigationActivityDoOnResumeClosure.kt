package gr.dorvovik.box.boxCode.baseComponents.navigationComponents

// Callback used on resume that does nothing
internal object BottomNavigationActivityDoOnResumeClosure : (Int) -> Unit {
    /**
     * The resume value is ignored, so passing this leaves resume handling as a no-op for any Int.
     */
    override fun invoke(value: Int) {}
}
