// Stand-in for the pdfium PDF viewer: PDFBox counts the asset's pages; it draws nothing.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.util.FitPolicy
import org.apache.pdfbox.Loader

class PDFView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var asset = ""
    private var onLoad: OnLoadCompleteListener? = null
    private var onPageChange: ((Int, Int) -> Unit)? = null
    var isBestQuality = false
    var pageCount = 0
    var currentPage = 0

    fun useBestQuality(bestQuality: Boolean) { isBestQuality = bestQuality }
    fun fromAsset(name: String) = apply { asset = name }
    fun defaultPage(page: Int) = apply { currentPage = page }
    fun password(password: String?) = this
    /**
     * Like the other plain `this` builders, this ignores its argument, whereas the library applies
     * the option.
     */
    fun enableSwipe(enable: Boolean) = this
    fun swipeHorizontal(horizontal: Boolean) = this
    fun enableDoubletap(enable: Boolean) = this
    fun spacing(dp: Int) = this
    fun onLoad(listener: OnLoadCompleteListener) = apply { onLoad = listener }
    fun pageFitPolicy(policy: FitPolicy) = this
    fun enableAnnotationRendering(enable: Boolean) = this
    fun onPageChange(listener: (Int, Int) -> Unit) = apply { onPageChange = listener }

    /**
     * Loads synchronously and fires loadComplete before returning, whereas the library decodes in
     * a background task.
     */
    fun load() {
        pageCount = context.assets.open(asset).use { Loader.loadPDF(it.readBytes()).use { pdf -> pdf.numberOfPages } }
        onLoad?.loadComplete(pageCount)
        jumpTo(currentPage)
    }

    fun jumpTo(page: Int) {
        currentPage = page
        onPageChange?.invoke(currentPage, pageCount)
    }
}
