/*
 * Checks the factors page's PDF download in three stages: the URL the WebView loads, the document
 * the test server returns for that URL, and the hand-off of a PDF response to the DownloadManager.
 * Robolectric's WebView shadow records loads without fetching anything, so the second stage
 * repeats the request with OkHttp and copies the extra headers the screen supplied. Storage
 * permission is granted before the page opens so that the download stage can run.
 */
package com.evsatia.client.presentation.results.factors;

import static com.evsatia.client.testing.StandInApp.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.evsatia.client.R;
import com.evsatia.client.testing.StandInApp;
import com.evsatia.client.testing.StandInServerTest;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The results PDF from the factors page: the report page opens with the user's token, the server
 * answers with a PDF made from the user's trait scores, and its download goes to the DownloadManager.
 */
@RunWith(RobolectricTestRunner.class)
public class TraitReportDownloadTest extends StandInServerTest {

    @Test
    public void downloadPdfLoadsTheReportMadeFromTheUsersTraits() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FactorsFragment results = StandInApp.resultsPage("solo@example.com", "solo-pass-123", FactorsFragment.class);
        View factors = results.getView();
        View download = factors.findViewById(R.id.downloadPdf);
        runUntil(download::isShown);
        StandInApp.touch(results.getActivity(), download);

        WebView page = factors.findViewById(R.id.webview);
        // The shadow keeps the last URL passed to the WebView; the touch on the download button is
        // what set it.
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "results/downloads/traits/?lang=en", url);
        // What the WebView fetches with the headers the screen gave it.
        Request.Builder get = new Request.Builder().url(url);
        // Every header the screen passed along with the URL is copied, the user's token among
        // them, so the server answers as it would for the WebView.
        for (Map.Entry<String, String> header : shadowOf(page).getLastAdditionalHttpHeaders().entrySet()) get.header(header.getKey(), header.getValue());
        try (Response report = new OkHttpClient().newCall(get.build()).execute()) {
            assertEquals(200, report.code());
            assertEquals("application/pdf", report.header("Content-Type"));
            // ISO-8859-1 maps each byte to exactly one char, so the binary PDF becomes a string
            // without loss and its text markers can be searched.
            String pdf = new String(report.body().bytes(), StandardCharsets.ISO_8859_1);
            // The parenthesised strings are PDF text objects; finding the user's name and a trait
            // score shows that the file was built from this user's data.
            assertTrue(pdf.startsWith("%PDF-") && pdf.contains("(Trait report: Sol Single)") && pdf.contains("(Planning: 72)"));
        }

        // A PDF is not shown by the WebView but handed to its download listener.
        shadowOf(page).getDownloadListener().onDownloadStart(url, "WebView", "attachment; filename=traits.pdf", "application/pdf", 0);
        // The listener is called directly with a PDF content type, and then the download service's
        // shadow is asked how many requests it received; exactly one is expected.
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }
}
