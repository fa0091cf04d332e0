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
    private fun ads(msg: String) = ShadowLog.getLogsForTag("Ads").count { it.msg.startsWith(msg) }

    @Test fun startShowsMainScreen() {
        buildActivity(MainActivity::class.java).setup()
        assertTrue(mainTitle.isShown && secondTitle.isShown && authorName.isShown && readBook.isShown)
    }

    @Test fun readBeforeInterstitialLoadedShowsNothingAndOpensBook() {
        val activity = buildActivity(MainActivity::class.java).create().get()
        readBook.performClick()
        assertEquals(0, ads("interstitial shown"))
        assertEquals(BookPage::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test fun bookReopensAtLastPageTurnedInBestQuality() {
        buildActivity(BookPage::class.java).setup()
        pdfView.jumpTo(2)
        pdfView.context.getSharedPreferences("awaken", 0).edit().putBoolean("quality_pref", true).commit()
        buildActivity(BookPage::class.java).setup()
        assertEquals(2, pdfView.currentPage)
        assertTrue(pdfView.isBestQuality)
    }

    @Test fun loadedBookRequestsBanner() {
        buildActivity(BookPage::class.java).setup()
        assertEquals(1, ads("banner requested"))
    }
}
