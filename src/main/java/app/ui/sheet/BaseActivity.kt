/*
 * Base activity that wraps its context with ViewPump and builds its own AppComponent2 from the
 * application's component on create. It clears that component on destroy. Successful activity
 * results go to the callbacks registered in pendingActivityResults.
 */
package app.ui.sheet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.di.component.AppComponent2
import app.di.component.ComponentMarker
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ru.cynetro.foodle.FoodleApp

abstract class BaseActivity : androidx.appcompat.app.AppCompatActivity() {

    var appComponent: AppComponent2? = null
    /**
     * Each pair is a request code and the callback that receives the result Intent; the pairs are
     * consumed as a group.
     */
    val pendingActivityResults: ArrayList<Pair<Int, (Intent) -> Unit>> = arrayListOf()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Every pair whose code matches is invoked, so two registrations under one code both
            // run; a null Intent skips them all.
            for ((code, function) in pendingActivityResults) {
                if (code == requestCode && data != null) {
                    function(data)
                }
            }
            // After any RESULT_OK, the whole list is emptied, including callbacks for other
            // request codes; non-OK results leave it unchanged.
            pendingActivityResults.clear()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val builder = AppComponent2.Builder()
        // The cast throws unless the application context is a FoodleApp.
        builder.appComponent = (applicationContext as FoodleApp).appComponent
        appComponent = AppComponent2(builder)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        appComponent = null
        super.onDestroy()
    }
}
