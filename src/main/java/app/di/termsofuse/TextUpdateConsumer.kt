package app.di.termsofuse

import app.model.BaseResponse
import app.model.TextContent

class TextUpdateConsumer(val presenter: app.di.termsofuse.TextPresenter) :
    f.b.r.e_2<BaseResponse<TextContent>> {

    override fun d(t: BaseResponse<TextContent>) {
        // Same handling as TextLoadConsumer: the text from the response body goes to the view.
        presenter.view.showText(t.data.text)
    }
}
