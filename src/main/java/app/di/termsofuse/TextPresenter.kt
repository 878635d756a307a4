/*
 * Loads one of two legal texts from the API off the main thread and hands it to the view on the
 * main thread. Each fetch builds its own consumer, which reads the response's data and calls
 * showText, while TermsOfUseErrorHandler takes failures. Both subscriptions are added to
 * disposables.
 */
package app.di.termsofuse

import app.booking.AppRepository
import app.booking.StringResources
import app.ui.sheet.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TextPresenter(
    private val dataManager: AppRepository,
    resourceManager: StringResources
) : BasePresenter<TextView2>() {

    /**
     * Loads the user agreement; TextLoadConsumer shows its text.
     */
    fun fetchTerms() {
        disposables.add(dataManager.api.getCustomerAgreement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TextLoadConsumer(this), TermsOfUseErrorHandler(this)))
    }

    /**
     * Loads the personal-data processing consent; TextUpdateConsumer shows its text.
     */
    fun fetchPersonalData() {
        disposables.add(dataManager.api.getPersonaldataProcessingConsent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TextUpdateConsumer(this), TermsOfUseErrorHandler(this)))
    }
}
