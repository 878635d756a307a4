/*
 * Shows the intro slides in a ViewPager filled by the injected adapter, with an InkPageIndicator
 * bound to the same pager. The Next button appears once the pager scrolls at page index 4. Both it
 * and the close button pass their clicks to listener objects that receive this activity.
 * finishIntro picks the next screen from the stored address data and closes the intro. The
 * presenter is attached after the layout is set and detached in onDestroy.
 */
package ru.cynetro.foodle.ui.introginza

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.di.component.AppComponent2
import app.ui.introginza.IntroGinzaDoneListener
import app.ui.introginza.IntroGinzaNextListener
import app.ui.introginza.IntroGinzaPresenter
import app.ui.introginza.IntroGinzaView
import app.ui.introginza.IntroSlidesAdapter
import app.ui.sheet.BaseActivity
import com.pixelcan.inkpageindicator.InkPageIndicator
import app.util.bindView
import foodle.platform.a0d5.R
import javax.inject.Inject
import ru.cynetro.foodle.ui.MainActivity
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity

class IntroGinzaActivity : BaseActivity(), IntroGinzaView {

    @Inject
    lateinit var presenter: IntroGinzaPresenter

    @Inject
    lateinit var introAdapter: IntroSlidesAdapter

    private val buttonNext: AppCompatButton by bindView(R.id.buttonNext)
    private val viewPager by bindView<ViewPager>(R.id.viewPagerIntro)
    val closeButton by bindView<RelativeLayout>(R.id.closeButton)
    private val viewIntro by bindView<ConstraintLayout>(R.id.viewIntro)

    override fun finishIntro() {
        // Going to the main screen needs both a non-empty addressesData and a non-empty address;
        // if either is empty, the address picker opens with a null userAddress extra.
        val addressesData = presenter.dataManager.addressesData
        when {
            addressesData.length > 0 && presenter.dataManager.address.isNotEmpty() -> startActivity(Intent(this, MainActivity::class.java))
            else -> startActivity(
                Intent(this, YandexMapAddressActivity::class.java).putExtra("ru.cynetro.foodle.extras.userAddress", null as Parcelable?)
            )
        }
        // Finishing removes the intro from the back stack, so pressing back on the next screen
        // does not return here.
        finish()
    }

    override fun onBackPressed() {
        // Back navigation is disabled on the intro screen.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection fills presenter and introAdapter, which are read right below, so it must come
        // before attachView and the adapter assignment.
        appComponent?.let { (it as AppComponent2).introGinzaMembersInjector.injectMembers(this) }
        setContentView(R.layout.activity_intro_ginza)
        presenter.attachView(this)
        closeButton.setOnClickListener(IntroGinzaDoneListener(this))

        viewPager.adapter = introAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                when (position) {
                    // Index 4 is the fifth slide; the button is only ever made visible here, and
                    // nothing hides it again when the user scrolls back.
                    4 -> {
                        buttonNext.visibility = View.VISIBLE
                    }
                }
            }
        })
        buttonNext.setOnClickListener(IntroGinzaNextListener(this))
        (findViewById<View>(R.id.indicator) as InkPageIndicator).setViewPager(viewPager)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

}
