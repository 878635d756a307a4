/*
 * Shows onboarding pages in a ViewPager. The pages come either from a server-provided
 * ConfigOnbording list in the "intro_onboardings" extra or, if that list is null or empty, from
 * the injected fallback adapter. The injected presenter is attached in onCreate and detached in
 * onDestroy, and it is the presenter that calls navigateToMain. In both branches, a page-scroll
 * listener animates the Next button's width toward a wide target on the last page and 127.toPx
 * elsewhere. The listener shares three fields across its callbacks: one guards the finish call,
 * one counts settled scroll callbacks, and one records that the last page was reached.
 */
package ru.cynetro.foodle.ui.intro

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.ui.sheet.BaseActivity
import app.intro.DynamicIntroPagerAdapter
import app.intro.IntroFinishClickListener
import app.intro.IntroNextClickListener
import app.intro.IntroPageLogClickListener
import app.intro.IntroPagerAdapter
import app.intro.IntroPresenter
import app.intro.IntroView
import app.intro.NextButtonSlideAnimator
import app.intro.NextButtonSlideUpdater
import app.intro.NextButtonWidthAnimator
import app.intro.NextButtonWidthUpdater
import foodle.platform.a0d5.R
import javax.inject.Inject
import me.relex.circleindicator.CircleIndicator
import app.model.ConfigOnbording
import ru.cynetro.foodle.ui.MainActivity
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity
import app.util.bindView
import app.util.toPx

class IntroActivity : BaseActivity(), IntroView {
    val textButtonSkip by bindView<AppCompatTextView>(R.id.textButtonSkip)
    val buttonNext by bindView<AppCompatButton>(R.id.buttonNext)
    val viewPager by bindView<ViewPager>(R.id.viewPagerIntro)
    private val circleIndicator by bindView<CircleIndicator>(R.id.circleIndicator)
    private val viewIntro by bindView<ConstraintLayout>(R.id.viewIntro)

    @Inject
    lateinit var presenter: IntroPresenter

    @Inject
    lateinit var introAdapter: IntroPagerAdapter

    /**
     * Set just before presenter.finishIntro is called from a scroll listener, so the listener
     * calls it at most once per activity instance.
     */
    private var navigationStarted = false

    /**
     * Counts consecutive onPageScrolled calls made at the last position with zero offset. Any
     * other callback resets it to 0, and finishIntro is only reached when it is already nonzero.
     */
    private var counterPageScroll = 0

    /**
     * Once this equals the last index, every later scroll callback only installs a touch listener
     * and skips both the animation and the finish check. With a single dynamic page, it starts at
     * 0, which already equals table.size - 1.
     */
    private var lastPageIndex = 0

    /**
     * The main screen opens only when both the saved address and its id are non-empty; otherwise
     * the address picker opens with a null userAddress extra. finish() then removes the intro from
     * the back stack in both cases.
     */
    override fun navigateToMain() {
        if (presenter.dataManager.savedAddress().isNotEmpty() && presenter.dataManager.savedAddressId().isNotEmpty()) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            startActivity(
                Intent(this, YandexMapAddressActivity::class.java)
                    .putExtra("ru.cynetro.foodle.extras.userAddress", null as Parcelable?)
            )
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before attachView touches the lateinit presenter. If
        // appComponent is null, nothing is injected and the later access throws.
        appComponent?.introMembersInjector?.injectMembers(this)
        // The content view must be set before any of the bindView-backed properties are read.
        setContentView(R.layout.activity_intro)
        presenter.attachView(this)
        // Hides the status and navigation bars and lays the content out behind them.
        // IMMERSIVE_STICKY lets the bars reappear only briefly after a swipe.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN

        // This is null when the activity was started without the extra, for example not through
        // launch.
        val table = intent.getParcelableArrayListExtra<ConfigOnbording>("intro_onboardings")
        //Загрузка динамического либо запасного
        if (!table.isNullOrEmpty()) {
            val adapter = DynamicIntroPagerAdapter()
            adapter.pages = table
            viewPager.adapter = adapter
            buttonNext.setOnClickListener(
                IntroPageLogClickListener(
                    table,
                    this
                )
            )
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    Log.v("introPager", "position $position")
                    Log.v("introPager", "counterPageScroll $counterPageScroll")
                    // This check runs before anything else on each callback, so after the last
                    // page is recorded the button keeps whatever width it last animated to.
                    if (lastPageIndex == table.size - 1) {
                        viewPager.setOnTouchListener(ListLastPageTouchListener())
                    } else {
                        lateinit var valueAnimator: ValueAnimator
                        // This is the button's live params object, handed to the animator along
                        // with the values below. Inside apply, `width` reads the params width at
                        // the moment of this callback.
                        val layoutParams = buttonNext.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.apply {
                            when (position) {
                                table.size - 1 -> {
                                    val sourceWidth = width
                                    // The last page targets the container width minus 32.toPx. The
                                    // slide animator receives the current width and the signed
                                    // difference between the two widths.
                                    val destinationWidth = viewIntro.width - 32.toPx
                                    // onPageScrolled fires many times during a drag, and each call
                                    // builds and starts a new animator from the width at that
                                    // moment.
                                    valueAnimator = ValueAnimator.ofInt(sourceWidth, destinationWidth).apply {
                                        addUpdateListener(
                                            NextButtonSlideAnimator(
                                                startValue = sourceWidth,
                                                distance = (destinationWidth - sourceWidth).toFloat(),
                                                activity = this@IntroActivity,
                                                paramsButtonNext = layoutParams
                                            )
                                        )
                                    }
                                    valueAnimator.start()
                                }
                                else -> {
                                    val sourceWidth = width
                                    val destinationWidth = 127.toPx
                                    valueAnimator = ValueAnimator.ofInt(sourceWidth, destinationWidth).apply {
                                        // Unlike the slide case, startValue here is sourceWidth
                                        // minus destinationWidth and distance is the target
                                        // itself. For example, a width of 300 and a target of 127
                                        // give startValue 173 and distance 127.0.
                                        addUpdateListener(
                                            NextButtonWidthAnimator(
                                                startValue = sourceWidth - destinationWidth,
                                                distance = destinationWidth.toFloat(),
                                                activity = this@IntroActivity,
                                                paramsButtonNext = layoutParams
                                            )
                                        )
                                    }
                                    valueAnimator.start()
                                }
                            }
                        }
                        // Only a settled callback at the last position counts. The first one just
                        // raises the counter from 0 to 1, and a later one with a nonzero counter
                        // calls finishIntro.
                        if (position == table.size - 1 && positionOffset == 0f && !navigationStarted) {
                            if (counterPageScroll != 0) {
                                navigationStarted = true
                                presenter.finishIntro()
                            }
                            counterPageScroll++
                        } else {
                            counterPageScroll = 0
                        }
                        // lastPageIndex is recorded only at the last position, which switches
                        // later callbacks to the touch-listener branch.
                        if (position == table.size - 1) {
                            lastPageIndex = position
                        }
                    }
                }
                override fun onPageScrollStateChanged(state: Int) {
                    //NO-OP
                }
                override fun onPageSelected(position: Int) {
                    //NO-OP
                }
            })
        } else {
            // The fallback path mirrors the dynamic one with the injected adapter. Its animation
            // and finish checks use introAdapter.count - 1, while the touch-listener switch and
            // lastPageIndex use the fixed index 2.
            viewPager.adapter = introAdapter
            buttonNext.setOnClickListener(IntroNextClickListener(this))
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    Log.v("introPager", "position $position")
                    Log.v("introPager", "counterPageScroll $counterPageScroll")
                    // Here lastPageIndex starts at 0 and only becomes 2 in the branch below, so
                    // the first callbacks always animate.
                    if (lastPageIndex == 2) {
                        viewPager.setOnTouchListener(DefaultLastPageTouchListener())
                    } else {
                        lateinit var valueAnimator: ValueAnimator
                        val layoutParams = buttonNext.layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.apply {
                            when (position) {
                                introAdapter.count - 1 -> {
                                    val sourceWidth = width
                                    val destinationWidth = viewIntro.width - 32.toPx
                                    valueAnimator = ValueAnimator.ofInt(sourceWidth, destinationWidth).apply {
                                        addUpdateListener(
                                            NextButtonSlideUpdater(
                                                startValue = sourceWidth,
                                                distance = (destinationWidth - sourceWidth).toFloat(),
                                                activity = this@IntroActivity,
                                                paramsButtonNext = layoutParams
                                            )
                                        )
                                    }
                                    valueAnimator.start()
                                }
                                else -> {
                                    val sourceWidth = width
                                    // This uses the same 127.toPx target and startValue arithmetic
                                    // as the dynamic branch, but with the Updater classes.
                                    val destinationWidth = 127.toPx
                                    valueAnimator = ValueAnimator.ofInt(sourceWidth, destinationWidth).apply {
                                        addUpdateListener(
                                            NextButtonWidthUpdater(
                                                startValue = sourceWidth - destinationWidth,
                                                distance = destinationWidth.toFloat(),
                                                activity = this@IntroActivity,
                                                paramsButtonNext = layoutParams
                                            )
                                        )
                                    }
                                    valueAnimator.start()
                                }
                            }
                        }
                        if (position == introAdapter.count - 1 && positionOffset == 0f && !navigationStarted) {
                            if (counterPageScroll != 0) {
                                navigationStarted = true
                                presenter.finishIntro()
                            }
                            counterPageScroll++
                        } else {
                            counterPageScroll = 0
                        }
                        // Fixed index 2 rather than introAdapter.count - 1; the two agree only
                        // when the adapter has three pages.
                        if (position == 2) {
                            lastPageIndex = position
                        }
                    }
                }
                override fun onPageScrollStateChanged(state: Int) {
                    //NO-OP
                }
                override fun onPageSelected(position: Int) {
                    //NO-OP
                }
            })
        }
        // This runs after the adapter is assigned in either branch, so the indicator can read the
        // page count.
        circleIndicator.setViewPager(viewPager)
        textButtonSkip.setOnClickListener(IntroFinishClickListener(this))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        //NO-OP
    }

    override fun onDestroy() {
        // The presenter is detached before the activity is torn down, pairing with attachView in
        // onCreate.
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        /**
         * Opens the intro with the server-driven pages under the extra onCreate reads.
         */
        fun launch(context: Context, onboardings: ArrayList<ConfigOnbording>) {
            context.startActivity(
                Intent(context, IntroActivity::class.java)
                    .putParcelableArrayListExtra("intro_onboardings", onboardings)
            )
        }
    }
}
