package app.dialog.di

/**
 * A view that can receive the short link generated for sharing its content.
 */
interface ShortlinkView {

    /**
     * The link can arrive after the content it belongs to is already shown.
     */
    fun showShortlink(link: String)
}
