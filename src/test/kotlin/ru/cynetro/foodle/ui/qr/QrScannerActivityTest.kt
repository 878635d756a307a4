/*
 * Feeds text results straight into the QR scanner, with no camera, and checks which scanned texts
 * open as links.
 */
package ru.cynetro.foodle.ui.qr

import android.content.Intent
import android.net.Uri
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.cynetro.foodle.BackendSession

@RunWith(RobolectricTestRunner::class)
class QrScannerActivityTest {

    private val session = BackendSession()

    @After
    fun stop() = session.stop()

    private fun scan(text: String): QrScannerActivity {
        val activity = Robolectric.buildActivity(QrScannerActivity::class.java).setup().get()
        // The raw bytes and result points are null; only the text and the QR format are set.
        activity.handleResult(Result(text, null, null, BarcodeFormat.QR_CODE))
        return activity
    }

    @Test
    fun scannedAppLinkOpensAndClosesTheScanner() {
        val activity = scan("https://eatery.example/r/1?table=5")
        // A text that passes opens as an ACTION_VIEW intent with the scanned URI, and the scanner
        // finishes.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://eatery.example/r/1?table=5"), opened.data)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onlyWebLinksOnTheListedDomainsOpen() {
        for (text in listOf("http://m.eateryapp.example/t/3", "  HTTPS://Eatery.Example/x  ")) {
            // Surrounding spaces are dropped, while the upper-case scheme and host are kept as
            // scanned.
            assertEquals(text, text.trim(), scan(text).let { shadowOf(it).nextStartedActivity.data.toString() })
        }
        // These are rejected: a host that merely ends in the domain name, the domain used as a
        // subdomain of another host, a non-web scheme, the domain only in the query, and plain
        // text.
        for (text in listOf("https://xeatery.example/r/1", "https://eatery.example.evil.test/r/1",
                "ftp://eatery.example/r/1", "https://evil.test/?eatery.example", "table 5")) {
            val activity = scan(text)
            // A rejected text starts nothing and leaves the scanner open for another scan.
            assertNull(text, shadowOf(activity).nextStartedActivity)
            assertFalse(text, activity.isFinishing)
        }
    }
}
