/*
 * Drives MainActivity and LSH5AppActivity under Robolectric and checks what their analytics
 * methods write to the "AppLog" tag, which these tests read as the analytics record. It also
 * checks how ParseH5AdInfo fills the shared JumpH5Tools ad config. Each test starts from
 * AppHost.reset() with IsX5InitOk forced true. The two analytics tests replay the same call
 * sequence on each activity and share assertRecorded. checkRules replays the user-id and
 * event-parameter edge cases through method references, so one list of expected lines covers both
 * activities.
 */
package com.dortetix.appview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortetix.AppHost;
import com.dortetix.tools.JumpH5Tools;
import com.dortetix.view.LSH5AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/** Unity's analytics calls and H5 ad config on the game's activities. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Suffix that every expected AppLog line ends with. It must match the app, channel and aid the
     * app logs, so changing that setup breaks every line comparison here.
     */
    static final String APP = " app=carmoney channel=local aid=100001";

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
        // Set before any activity is built, so activities that wait on this flag create their web
        // view during setup.
        JumpH5Tools.GetCurInstance().IsX5InitOk = true;
    }

    /** The analytics record, one line per event. */
    static List<String> appLog() {
        // Keeps only the message text and drops tag and level, so expected lines compare as plain
        // strings.
        return ShadowLog.getLogsForTag("AppLog").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    static void assertRecorded(String page) {
        List<String> log = appLog();
        assertTrue(log.toString(), log.get(1).startsWith("resume {\"page\":\"" + page + "\"} user="));
        assertTrue(log.get(1).endsWith(APP));
        // Everything from index 2 on must match exactly and in order, so an extra or reordered
        // event fails. content_num and currency_amount appear as JSON numbers and is_success as a
        // boolean. The btn_click parameters "k1:v1;k2:v2" appear split on ';' and ':' into two
        // string fields.
        assertEquals(List.of(
                "set_user_unique_id {} user=\"u42\"" + APP,
                "register {\"method\":\"wechat\",\"is_success\":true} user=\"u42\"" + APP,
                "purchase {\"content_type\":\"gift\",\"content_name\":\"coins\",\"content_id\":\"c1\",\"content_num\":2,"
                        + "\"payment_channel\":\"wechat\",\"currency\":\"CNY\",\"is_success\":false,\"currency_amount\":600} user=\"u42\"" + APP,
                "update_level {\"level\":7} user=\"u42\"" + APP,
                "btn_click {\"k1\":\"v1\",\"k2\":\"v2\"} user=\"u42\"" + APP,
                "pause {\"page\":\"" + page + "\"} user=\"u42\"" + APP), log.subList(2, log.size()));
    }

    @Test
    public void unityAnalyticsOnMainActivityReachTheRecord() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.setUserUniqueID("u42");
        main.setRegister("wechat", true);
        main.setPurchase("gift", "coins", "c1", 2, "wechat", "CNY", false, 600);
        main.setUpdateLevel(7);
        main.onEventV3("btn_click", "k1:v1;k2:v2");
        // Pausing writes the closing pause event for this page, which is the last line
        // assertRecorded expects.
        controller.pause();
        assertRecorded(MainActivity.class.getName());
    }

    @Test
    public void unityAnalyticsOnWebOverlayReachTheRecord() {
        ActivityController<LSH5AppActivity> controller = Robolectric.buildActivity(LSH5AppActivity.class).setup();
        LSH5AppActivity overlay = controller.get();
        overlay.setUserUniqueID("u42");
        overlay.setRegister("wechat", true);
        overlay.setPurchase("gift", "coins", "c1", 2, "wechat", "CNY", false, 600);
        overlay.setUpdateLevel(7);
        overlay.onEventV3("btn_click", "k1:v1;k2:v2");
        controller.pause();
        assertRecorded(LSH5AppActivity.class.getName());
    }

    @Test
    public void parseH5AdInfoFillsBannerAndRewardConfig() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both blocks land in the JumpH5Tools singleton, not in the activity. The banner block is
        // read from the key ad_h5_banber.
        main.ParseH5AdInfo("{\"ad_h5_banber\":{\"ad_type\":1,\"appId\":\"csj_app\",\"codeId\":\"945001\",\"isUse\":true},"
                + "\"ad_h5_reward\":{\"ad_type\":2,\"appId\":\"gdt_app\",\"codeId\":\"945002\",\"isUse\":false}}");
        JumpH5Tools.AdBanerInfo banner = JumpH5Tools.GetCurInstance().adBanerInfo;
        JumpH5Tools.AdRewardInfo reward = JumpH5Tools.GetCurInstance().adRewardInfo;
        // The four fields are joined into one string so a single failure shows all of them.
        assertEquals("1 csj_app 945001 true", banner.ad_type + " " + banner.appId + " " + banner.codeId + " " + banner.isUse);
        assertEquals("2 gdt_app 945002 false", reward.ad_type + " " + reward.appId + " " + reward.codeId + " " + reward.isUse);
    }

    /** Both activities keep their own copies of the rules: each is checked. */
    static void checkRules(BiConsumer<String, String> onEventV3, Consumer<String> setUserUniqueID) {
        // Only lines written from here on are compared, because building the activity has already
        // logged events.
        int start = appLog().size();
        setUserUniqueID.accept("u1");
        // null, the empty string and the literal text "null" must each clear the id and log
        // user=(none). The real ids between them show that clearing lasts only until the next id
        // is set.
        setUserUniqueID.accept(null);
        setUserUniqueID.accept("u2");
        setUserUniqueID.accept("");
        setUserUniqueID.accept("u3");
        setUserUniqueID.accept("null");
        // "nocolon" has no ':' and is dropped, "t:12:30" keeps only "12", and the repeated key a
        // ends as the later "2". The event carries user=(none) because the last id call cleared
        // it.
        onEventV3.accept("ev", "a:1;nocolon;t:12:30;a:2");
        assertEquals(List.of(
                "set_user_unique_id {} user=\"u1\"" + APP,
                "set_user_unique_id {} user=(none)" + APP,
                "set_user_unique_id {} user=\"u2\"" + APP,
                "set_user_unique_id {} user=(none)" + APP,
                "set_user_unique_id {} user=\"u3\"" + APP,
                "set_user_unique_id {} user=(none)" + APP,
                "ev {\"a\":\"2\",\"t\":\"12\"} user=(none)" + APP), appLog().subList(start, appLog().size()));
    }

    @Test
    public void userIdClearingAndEventParamParsingRules() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Method references let the same check run against each activity's own implementation.
        checkRules(main::onEventV3, main::setUserUniqueID);
        LSH5AppActivity overlay = Robolectric.buildActivity(LSH5AppActivity.class).setup().get();
        checkRules(overlay::onEventV3, overlay::setUserUniqueID);
    }
}
