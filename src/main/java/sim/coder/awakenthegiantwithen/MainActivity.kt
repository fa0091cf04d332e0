/*
 * Runs the start screen, which shows the book title and author and opens BookPage from the read
 * button. An interstitial ad is loaded when the screen is created and is shown only if it has
 * already finished loading. After an ad is closed, another one is loaded only while the activity
 * is between onStart and onStop.
 */
package sim.coder.awakenthegiantwithen

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

/**
 * File-level flag shared by every MainActivity instance, set to true in onStart and false in
 * onStop.
 */
private var shouldLoadAds: Boolean = false

class MainActivity : AppCompatActivity() {
    lateinit var readBook: Button
    lateinit var mainTitle: TextView
    lateinit var secondTitle: TextView
    lateinit var authorName: TextView
    private lateinit var mInterstitialAd: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        readBook = findViewById(R.id.readBook)
        mainTitle = findViewById(R.id.textView)
        secondTitle = findViewById(R.id.textView2)
        authorName = findViewById(R.id.textView3)
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        mInterstitialAd.loadAd(AdRequest.Builder().build())

        // Reloading after each close keeps an ad ready for the next showInterstitial call.
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                if (shouldLoadAds) {
                    mInterstitialAd.loadAd(AdRequest.Builder().build())
                }
            }
        }

        // This call comes right after loadAd, so it shows an ad only if loading has already
        // finished.
        showInterstitial()
        readBook.setOnClickListener {
            startActivity(Intent(this, BookPage::class.java))
            // BookPage is started first, and then an interstitial is shown if one is ready.
            showInterstitial()
        }

    }

    /**
     * Does nothing when no interstitial has finished loading, so callers never need to check
     * first.
     */
    fun showInterstitial() {
        if (mInterstitialAd.isLoaded)
            mInterstitialAd.show()
    }

    override fun onBackPressed() {
        // The default back handling runs first, and the ad is shown after it.
        super.onBackPressed()
        showInterstitial()
    }

    override fun onStart() {
        super.onStart()
        shouldLoadAds = true
    }

    override fun onStop() {
        // The flag is cleared before super.onStop, so an ad closed while stopped does not start a
        // reload.
        shouldLoadAds = false
        super.onStop()
    }
}
