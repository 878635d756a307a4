/*
 * Presenter for a BaseView, constructed with an app repository and string resources.
 */
package app.qr.di

import app.booking.AppRepository
import app.booking.StringResources
import app.ui.sheet.BasePresenter
import app.ui.sheet.BaseView

class RestInfoViewModel (
    dataManager: AppRepository,
    resourceManager: StringResources
) : BasePresenter<BaseView>()
