package app.di.termsofuse

import app.model.BaseResponse
import app.model.TextContent

class TextLoadConsumer(val presenter: app.di.termsofuse.TextPresenter) :
    f.b.r.e_2<BaseResponse<TextContent>> {

    override fun d(t: BaseResponse<TextContent>) {
        // Reads t.data.text with no null check, so the response must carry data.
        presenter.view.showText(t.data.text)
    }
}
