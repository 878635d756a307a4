package app.di.termsofuse

import app.booking.AppRepository
import app.booking.StringResources
import app.ui.sheet.BasePresenter

/**
 * The resourceManager is only taken as a constructor parameter and is never stored.
 */
class TextPresenter(
    private val dataManager: AppRepository,
    resourceManager: StringResources
) : BasePresenter<TextView2>() {


}
