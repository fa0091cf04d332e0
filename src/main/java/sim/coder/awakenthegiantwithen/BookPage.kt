/*
 * Shows a PDF bundled in the app's assets as a vertically scrolling book and reopens it at the
 * last page viewed. The page number is stored in the "awaken" shared preferences on every page
 * change and read back as the starting page. A banner ad is requested only after the PDF has
 * finished loading.
 */
package sim.coder.awakenthegiantwithen

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class BookPage : AppCompatActivity(), OnLoadCompleteListener {
    lateinit var pdfView: PDFView
    private lateinit var mAdView: AdView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_page)
        pdfView = findViewById(R.id.pdf)
        val preferences = getSharedPreferences("awaken", Context.MODE_PRIVATE)
        // Rendering quality comes from the same preferences file, and low quality is used when
        // "quality_pref" was never set.
        pdfView.useBestQuality(preferences.getBoolean("quality_pref", false))
        val editor = preferences.edit()

        // Reopen the book at the last page read
        val numPage = preferences.getInt("numPage", 0)

        // The page saved by onPageChange below is passed back as defaultPage, so both use the same
        // numbering, and the first launch starts at page 0.
        pdfView.fromAsset("awaken.pdf")
            .defaultPage(numPage)
            .password(null)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .spacing(10)
            .onLoad(this)
            .pageFitPolicy(FitPolicy.WIDTH)
            .enableAnnotationRendering(true)
            .onPageChange { page, _ ->
                editor.putInt("numPage", page)
                // The single editor created above is reused by every callback, and commit writes
                // each page change to disk synchronously.
                editor.commit()
            }
            .load()
    }

    /**
     * Ad setup runs here, not in onCreate, so the banner is requested only once the document has
     * loaded.
     */
    override fun loadComplete(nbPages: Int) {
        MobileAds.initialize(this) {}
        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        mAdView.loadAd(adRequest)
    }
}
