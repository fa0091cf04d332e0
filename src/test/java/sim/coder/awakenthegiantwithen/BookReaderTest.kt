/*
 * Robolectric tests run MainActivity and BookPage through their lifecycles and check the results
 * through views, started intents, shared preferences and the "Ads" log tag that the ad stubs write
 * to. The stub interstitial only becomes loaded in a task posted to the main looper, so the tests
 * idle that looper before anything can be shown. The PDF stub loads synchronously, so page state
 * can be read right after setup.
 */
package sim.coder.awakenthegiantwithen

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BookReaderTest {
    /**
     * Counts log entries by prefix because "interstitial requested" carries the ad unit id after
     * it, so an exact match would find nothing.
     */
    private fun ads(msg: String) = ShadowLog.getLogsForTag("Ads").count { it.msg.startsWith(msg) }

    @Test fun startShowsMainScreen() {
        with(buildActivity(MainActivity::class.java).setup().get()) {
            assertTrue(mainTitle.isShown && secondTitle.isShown && authorName.isShown && readBook.isShown)
        }
    }

    @Test fun readOpensBookAndShowsInterstitialOnceLoadedWhichIsRequestedAgainUntilStop() {
        val main = buildActivity(MainActivity::class.java).create()
        main.get().readBook.performClick()
        main.start().resume().visible()
        main.get().readBook.performClick()
        // Runs the posted load task, which sets the stub interstitial's isLoaded to true.
        shadowOf(main.get().mainLooper).idle()
        main.get().onBackPressed()
        shadowOf(main.get().mainLooper).idle()
        // showInterstitial is called after stop so the counts below also cover a show attempt made
        // once the activity is stopped.
        main.pause().stop().get().showInterstitial()
        assertEquals(BookPage::class.java.name, shadowOf(main.get()).nextStartedActivity.component?.className)
        assertEquals(3, ads("interstitial shown"))
        assertEquals(3, ads("interstitial requested"))
    }

    @Test fun loadedBookRequestsBannerAndReopensAtLastPageTurnedInBestQuality() {
        val pdfView = buildActivity(BookPage::class.java).setup().get().pdfView
        assertEquals(1, ads("banner requested"))
        // jumpTo calls whatever page-change listener the activity registered, so the page can be
        // stored before the second activity is built.
        pdfView.jumpTo(2)
        // commit writes synchronously, so the second BookPage reads the preference during its
        // setup.
        pdfView.context.getSharedPreferences("awaken", 0).edit().putBoolean("quality_pref", true).commit()
        with(buildActivity(BookPage::class.java).setup().get().pdfView) {
            assertEquals(2, currentPage)
            assertTrue(isBestQuality)
        }
    }
}
