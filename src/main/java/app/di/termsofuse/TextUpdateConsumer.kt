/*
 * Shows the personal-data consent text on the view after fetchPersonalData succeeds; a response
 * with null data throws at the !!.
 */
package app.di.termsofuse

import app.model.BaseResponse
import app.model.TermsDocument
import io.reactivex.functions.Consumer

class TextUpdateConsumer(val presenter: app.di.termsofuse.TextPresenter) :
    Consumer<BaseResponse<TermsDocument>> {

    override fun accept(t: BaseResponse<TermsDocument>) {
        presenter.getView().showText(t.data!!.text)
    }
}
