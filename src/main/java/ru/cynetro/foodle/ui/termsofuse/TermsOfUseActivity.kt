/*
 * Shows either the terms of use or the personal-data text, chosen by the "openOption" extra. The
 * presenter is attached in onCreate, asked to fetch the matching text, and detached in onDestroy.
 * showText renders the returned string as HTML.
 */
package ru.cynetro.foodle.ui.termsofuse

import android.os.Bundle
import android.text.Html
import android.widget.TextView

import foodle.platform.a0d5.R

import app.ui.sheet.BaseActivity
import app.di.termsofuse.TextPresenter
import app.di.termsofuse.TextView2
import app.util.bindView

import javax.inject.Inject

class TermsOfUseActivity : BaseActivity(), TextView2 {

    companion object

    @Inject
    lateinit var presenter: TextPresenter

    val textViewTermsOfUseContent by bindView<TextView>(R.id.textViewTermsOfUseContent)

    override fun showText(terms: String) {
        // Flag 0 is legacy HTML mode; this overload needs API 24 or later.
        textViewTermsOfUseContent.text = Html.fromHtml(terms, 0)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent?.inject(this)

        setContentView(R.layout.activity_terms_of_use)
        presenter.attachView(this)

        val openOption = intent.getStringExtra("openOption")


         // Any other or missing value fetches nothing, so the text view stays empty.
         when(openOption){
             "terms"->{
                 presenter.fetchTerms()

             }
            "privacy"->{
                presenter.fetchPersonalData()

            }
        }

    }



    override fun onDestroy() {
        // The view is detached before super.onDestroy, so later presenter results are not
        // delivered to a destroyed activity.
        presenter.detachView()
        super.onDestroy()
    }
}
