/*
 * Shows the factor results screen: an overview pager, an expandable breakdown list and a report
 * download through a web view. The presenter drives the screen through load, which emits once at
 * the start and again on each retry tap, and through render, which switches the progress, error
 * and result views. A download first checks storage permission, then loads the report page with
 * auth headers and hands any file the page serves to DownloadManager. A broadcast receiver
 * registered on the web view's context hides the web view when the matching download completes.
 * The receiver is unregistered before each new registration and in onDestroyView.
 */
package com.evsatia.client.presentation.results.factors

import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v7.widget.LinearLayoutManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebViewClient
import com.evsatia.client.R
import com.evsatia.client.app.AppConfig
import com.evsatia.client.app.BaseApplication
import com.evsatia.client.auth.OAuthData
import com.evsatia.client.ui.base.BaseFragment
import com.evsatia.client.util.ItemSpacingDecoration
import com.evsatia.client.util.KeyValueStore
import com.evsatia.client.util.LanguageHelper
import com.evsatia.client.util.RxUtils
import com.evsatia.client.util.fadeIn
import com.evsatia.client.util.gone
import com.evsatia.client.util.hasStoragePermission
import com.evsatia.client.util.requestStoragePermission
import com.evsatia.client.util.show
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_factors_breakdown.*

class FactorsFragment : BaseFragment<FactorsView, FactorsPresenter>(), FactorsView {

  private val factorsAdapter = FactorsAdapter()
  private val overviewAdapter = OverviewPagerAdapter()

  private val retrySubject: PublishSubject<Boolean> = PublishSubject.create()

  // Holds the id returned by DownloadManager.enqueue, which completion broadcasts are compared
  // against; it stays 0 until a download is queued.
  private var downloadId: Long = 0

  // Records the context the receiver was registered on, so that unregistering uses the same one;
  // null means no receiver is registered.
  private var receiverContext: Context? = null

  @Inject lateinit var keyValueStore: KeyValueStore


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    BaseApplication.buildInjector().inject(this)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = layoutInflater.inflate(R.layout.fragment_factors_breakdown, container, false)



    return view
  }

  // Emits an empty string at once so the first load starts, then true each time the error view is
  // tapped.
  override fun load(): Observable<Any?> = Observable.merge(Observable.just(""), retrySubject)


  // The three checks are independent and run in order, so a state that carries both error and
  // loading ends with the error view hidden again by hideResultViews.
  override fun render(state: FactorsViewState) {

    if (state.error != null) {
      progress.gone()
      hideResultViews()
      error.show()
      error.setOnClickListener{
        retrySubject.onNext(true)
      }
    }
    if (state.loading != null) {
      progress.show()
      hideResultViews()
    }

    if (state.factors != null) {
      progress.gone()
      showFactors(state.factors)
    }

  }

  override fun createPresenter(): FactorsPresenter {

    val presenter = BaseApplication.buildInjector()
            .resultsFactorsPresenter

    return presenter
  }

  private fun hideResultViews() {
    overview.gone()
    breakdownDivider.gone()
    overviewRecyclerView.gone()
    breakdown.gone()
    downloadPdf.gone()
    error.gone()
    breakdownRecyclerView.gone()
  }


  private fun showFactors(factors: List<Factor>) {

    downloadPdf.show()
    overview.show()
    overviewRecyclerView.show()
    overviewRecyclerView.adapter = overviewAdapter

    // Tapping a page opens its expanded card over a blurred background. Any touch on the
    // background hides both, and the touch is consumed by returning true.
    overviewAdapter.setOnItemClickListener(object : OverviewClickListener {
      override fun onItemClick(position: Int) {
        overview_expanded.showCard(position)
        overview_expanded.show()
        overviewExpandedBlurryBackground.show()

        overviewExpandedBlurryBackground.setOnTouchListener { _, _ ->
          overviewExpandedBlurryBackground.gone()
          overview_expanded.gone()
          true
        }
      }
    })

    tabDots.setupWithViewPager(overviewRecyclerView, true )

    val displayMetrics = DisplayMetrics()
    (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

    // With clipping off, the 40dp side padding lets neighbouring pages show at the edges, with a
    // 20dp page margin between them.
    overviewRecyclerView.setClipToPadding(false)
    val viewPagerPadding = RxUtils.dpToPixelsFloat(40f).toInt()
    overviewRecyclerView.setPageMargin(RxUtils.dpToPixelsFloat(20f).toInt())
    overviewRecyclerView.setPadding(viewPagerPadding, 0, viewPagerPadding, 0)

    // Starts on the second page rather than the first.
    overviewRecyclerView.setCurrentItem(1)


    breakdown.show()
    breakdownDivider.show()
    breakdownRecyclerView.show()
    breakdownRecyclerView.adapter = factorsAdapter
    breakdownRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

    val margin = resources.getDimension(R.dimen.content_margin).toInt()
    breakdownRecyclerView.addItemDecoration(ItemSpacingDecoration(margin))

    // Replaces the adapter's list and marks the first three factors as top three.
    factorsAdapter.setFactors(factors)


    downloadPdf.setOnClickListener{
      checkPermissionsAndDownload()
    }

  }

  // Does nothing when the fragment has no context. Without permission it asks for it, and
  // onRequestPermissionsResult loads the page if the grants come back.
  private fun checkPermissionsAndDownload() {
    context?.let {
      if(it.hasStoragePermission()) {
        loadDownloadPage()
      } else {
        requestStoragePermission()
      }
    }
  }

  private fun loadDownloadPage() {

    // Drops any earlier registration first, so repeated taps keep a single registration. The null
    // check skips unregistering when nothing is registered.
    receiverContext?.unregisterReceiver(downloadReceiver)
    receiverContext = webview.context
    webview.context.registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

    webview.show()

    // The stored country key selects which regional server hosts the report
    val apiKey = keyValueStore.getString("countryApiKey")
    // A stored key of irelandApi picks the Ireland server; any other value uses the default server
    // URL.
    val baseUrl = when (apiKey) {
      "irelandApi" -> AppConfig.get().irelandServerUrl
      else -> AppConfig.get().serverUrl
    }

    // Appends the path without re-encoding it and adds lang, giving the base URL followed by
    // results/downloads/traits/?lang= and the current language code.
    val downloadUrl = Uri.parse(baseUrl).buildUpon()
            .appendEncodedPath("results/downloads/traits/")
            .appendQueryParameter("lang",LanguageHelper.currentLanguageCode())
            .build()
            .toString()

    val oAuthData  = BaseApplication.buildInjector().oAuthData
    webview.webViewClient = WebViewClient()
    webview.settings.loadsImagesAutomatically = true
    webview.settings.javaScriptEnabled = true
    webview.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
    // The page request carries the user's bearer token and language as headers.
    webview.loadUrl(downloadUrl, mapOf(
            Pair("Authorization", "Bearer " + oAuthData.accessToken),
            Pair("Accept-Language", LanguageHelper.currentLanguageCode())))

    progressBarContainer.fadeIn(500)

    // When the page serves a file, its URL, user agent, content disposition and MIME type go to
    // DownloadManager instead of being handled by the web view.
    webview.setDownloadListener { url, userAgent, contentDisposition, mimetype, _ ->
      enqueueDownload(url, mimetype, userAgent, oAuthData, contentDisposition)
    }
  }

  // Builds a request that repeats the web view's cookies, user agent, bearer token and language,
  // so the download uses the same session as the page. The file name is guessed from the URL,
  // content disposition and MIME type. It serves as both the title and the file name in the public
  // Downloads folder, and the notification stays after completion.
  private fun enqueueDownload(url: String, mimeType: String, userAgent: String, oAuthData: OAuthData, contentDisposition: String) {
    val request = DownloadManager.Request(Uri.parse(url))
    request.setMimeType(mimeType)
    val cookies = CookieManager.getInstance().getCookie(url)
    request.addRequestHeader("cookie", cookies)
    request.addRequestHeader("User-Agent", userAgent)
    request.addRequestHeader("Authorization", "Bearer " + oAuthData.accessToken)
    request.addRequestHeader("Accept-Language", LanguageHelper.currentLanguageCode())
    request.setDescription("Downloading File...")
    request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType))
    request.allowScanningByMediaScanner()
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType))
    // Without a context nothing is enqueued, and downloadId keeps its previous value.
    context?.let {
      val dm = it.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
      downloadId = dm.enqueue(request)
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    when (requestCode) {
      // Goes on only when at least two results came back and the first two are both granted; other
      // request codes are ignored.
      1234 -> {
        if (grantResults.size < 2) {
          return
        }
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED ) {
          loadDownloadPage()
        }
      }
    }
  }

  override fun onDestroyView() {
    // Unregisters the receiver together with the view so it is not left registered. Clearing the
    // context stops a later loadDownloadPage from unregistering it a second time.
    receiverContext?.unregisterReceiver(downloadReceiver)
    receiverContext = null
    super.onDestroyView()
  }

  // Hides the web view once the enqueued download has finished
  private val downloadReceiver = object: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
      // A missing extra reads as -1, which does not match a queued id, so only the broadcast for
      // this fragment's download hides the views.
      val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

      if (id != null && downloadId == id) {
        // The safe calls skip hiding when the synthetic view lookup returns null.
        webview?.gone()
        progressBarContainer?.gone()
      }
    }

  }



}
