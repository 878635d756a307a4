package app.search.handlers

/**
 * Runs once the slider's items are laid out: sizes the highlight to them and preselects the
 * current order type.
 */
class ScheduledLoader(private val sheet: SelectBehaviourSheet) : Runnable {
    override fun run() {
        // binding!! throws NullPointerException if the binding is null when this runs.
        val categoriesSlider = sheet.binding!!.categoriesSlider
        categoriesSlider.updateSelectedWidth()
        categoriesSlider.selectIndex(sheet.selectedIndex)
    }
}
