/*
 * Exercises the H5 game screen under Robolectric. Each test starts from MainActivity, which is
 * handed a JSON game description whose URLs point at a local HTTP server. The test then works on
 * the LSH5GameActivity that opens next and on the shadow of its web view. Progress and alert
 * events are fed straight into the page's WebChromeClient, and the tests check the loading panel,
 * the percent text, the progress bar, the reloaded URL and whether the screen finishes.
 */
package com.dortetix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortetix.AppHost;
import com.dortetix.adtools.Utils;
import com.dortetix.appview.MainActivity;
import com.dortetix.tools.LSX5WebView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Unity opens an H5 game; the game screen shows it loading, reloads, closes and answers alerts. */
@RunWith(RobolectricTestRunner.class)
public class LSH5GameActivityTest {
    /**
     * The server, the game screen and its web-view shadow are rebuilt before each test and shared
     * by its steps; gameUrl is the page the screen is expected to load.
     */
    HttpServer server;
    LSH5GameActivity game;
    ShadowWebView page;
    String gameUrl;

    @Before
    public void enterGame() throws Exception {
        // Called first so that each test starts from AppHost's reset state rather than from what
        // an earlier test left behind.
        AppHost.reset();
        // The icon bytes are read from the app's splash drawable by a path relative to the working
        // directory, so the test expects to run from the module root.
        server = AppHost.serve("/icon.png", 200, Files.readAllBytes(Paths.get("src/main/res/drawable/image_splash.png")));
        gameUrl = AppHost.url(server, "/game.html");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The game name, the page URL under androidurl, and icon_url_root plus res, which together
        // name the /icon.png path registered above.
        main.EnterToH5Game("{\"id\":1,\"game_id\":1001,\"appname\":\"Car Race\",\"androidurl\":\"" + gameUrl
                + "\",\"icon_url_root\":\"" + AppHost.url(server, "/") + "\",\"res\":\"icon.png\"}");
        // The cast fails the setup unless the activity that MainActivity opens within 10000 ms is
        // the game screen.
        game = (LSH5GameActivity) AppHost.follow(main, 10000);
        page = AppHost.web(view("lsx5webview"));
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the listener at once, so the next test can start its own server.
        server.stop(0);
    }

    <T extends View> T view(String name) {
        // Views are looked up by resource name through Utils.GetidIdentifier, because the tests
        // refer to layout ids only as strings.
        return game.findViewById(Utils.GetidIdentifier(game, name));
    }

    @Test
    public void showsNameIconAndProgressUntilLoadedThenRefreshReloads() throws Exception {
        View icon = view("icon_imgview");
        View panel = view("lscenter_h5game_llayout");
        TextView percent = view("gamejindu_txt");
        // Progress events are handed the android WebView that LSX5WebView wraps, as the chrome
        // client would receive it.
        android.webkit.WebView inner = (android.webkit.WebView) ((LSX5WebView) view("lsx5webview")).getView();
        assertEquals("Car Race", ((TextView) view("gamename_txt")).getText().toString());
        // The icon arrives from the server asynchronously, so the test idles until it shows and
        // gives up after 10000 ms.
        AppHost.idleUntil(() -> icon.getVisibility() == View.VISIBLE, 10000);

        // At 40 the panel stays visible, and both the text and the bar read 40. At 100 the panel
        // must be gone.
        page.getWebChromeClient().onProgressChanged(inner, 40);
        assertEquals("40%", percent.getText().toString());
        assertEquals(40, ((ProgressBar) view("h5game_progressbar")).getProgress());
        assertEquals(View.VISIBLE, panel.getVisibility());
        page.getWebChromeClient().onProgressChanged(inner, 100);
        assertEquals(View.GONE, panel.getVisibility());

        // Refresh must load gameUrl again and bring the panel back at 0%.
        view("btnreflush").performClick();
        assertEquals(gameUrl, page.getLastLoadedUrl());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("0%", percent.getText().toString());
    }

    @Test
    public void aNewIntentLoadsItsOwnGame() {
        String next = AppHost.url(server, "/next.html");
        // The game_url extra of a new intent replaces the current page; only the URL loaded last
        // is checked.
        game.onNewIntent(new Intent(game, LSH5GameActivity.class).putExtra("game_url", next));
        assertEquals(next, page.getLastLoadedUrl());
    }

    @Test
    public void alertDialogConfirmsAndCloseFinishes() {
        boolean[] confirmed = {false};
        // The listener stores whether confirm (true) or cancel was chosen, and the one-element
        // array lets the lambda write that value.
        JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
        page.getWebChromeClient().onJsAlert((android.webkit.WebView) ((LSX5WebView) view("lsx5webview")).getView(),
                gameUrl, "Game over", result);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Game over", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);

        // Close must finish the activity rather than only hide the page.
        view("btnclose").performClick();
        assertTrue(game.isFinishing());
    }
}
