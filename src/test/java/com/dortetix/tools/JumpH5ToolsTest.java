/*
 * Feeds JSON to the Parse methods of the JumpH5Tools singleton's info objects and checks which
 * fields change. Each test starts from AppHost.reset() and takes JumpH5Tools.GetCurInstance()
 * afresh. The expected strings pin down exactly which fields a partial parse updates and which it
 * keeps.
 */
package com.dortetix.tools;

import static org.junit.Assert.assertEquals;

import com.dortetix.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parsing rules of the game info Unity sends: a missing key stops the parse there. */
@RunWith(RobolectricTestRunner.class)
public class JumpH5ToolsTest {
    JumpH5Tools tools;

    @Before
    public void reset() throws Exception {
        AppHost.reset();
        tools = JumpH5Tools.GetCurInstance();
    }

    @Test
    public void adCpaInfoMissingKeyKeepsLaterFields() {
        JumpH5Tools.AdCpaInfo info = tools.adCpaInfo;
        info.Parse("{\"id\":1,\"game_id\":10,\"appname\":\"Old\",\"androidurl\":\"http://127.0.0.1/old\","
                + "\"icon_url_root\":\"http://127.0.0.1/\",\"res\":\"old.png\"}");
        info.Parse("{\"id\":2,\"game_id\":20,\"appname\":\"New\",\"icon_url_root\":\"http://127.0.0.1/\",\"res\":\"new.png\"}");
        assertEquals("2 20 New http://127.0.0.1/old http://127.0.0.1/old.png",
                info.id + " " + info.game_id + " " + info.appname + " " + info.game_url + " " + info.icon_url);
    }

    @Test
    public void appGameInfoMissingBlockOrGameUrl() {
        tools.appGameInfo.Parse("{\"game_url\":\"http://127.0.0.1/a\","
                + "\"ad_banber\":{\"ad_type\":1,\"appId\":\"a1\",\"codeId\":\"b1\",\"isUse\":true},"
                + "\"ad_app_banber\":{\"ad_type\":1,\"appId\":\"a3\",\"codeId\":\"ab1\"},"
                + "\"ad_app_reward\":{\"ad_type\":1,\"appId\":\"a4\",\"codeId\":\"ar1\",\"isUse\":true}}");
        // ad_app_banber lacks isUse: its codeId ab1 is kept while isUse stays false and ad_type
        // stays 0. ad_reward is absent, so adRewardInfo.codeId stays null, yet ad_app_reward after
        // them is still read.
        assertEquals("http://127.0.0.1/a b1 null ab1 false 0 ar1", codes());

        // Without game_url none of this JSON is applied, and every value, ad blocks included,
        // stays as the first parse left it.
        tools.appGameInfo.Parse("{\"ad_banber\":{\"ad_type\":2,\"appId\":\"x\",\"codeId\":\"b2\",\"isUse\":false},"
                + "\"ad_reward\":{\"ad_type\":2,\"appId\":\"x\",\"codeId\":\"r2\",\"isUse\":false},"
                + "\"ad_app_reward\":{\"ad_type\":2,\"appId\":\"x\",\"codeId\":\"ar2\",\"isUse\":false}}");
        assertEquals("http://127.0.0.1/a b1 null ab1 false 0 ar1", codes());
    }

    /**
     * Joins, in a fixed order, the fields both assertions compare.
     */
    String codes() {
        return tools.appGameInfo.Game_Url + " " + tools.adBanerInfo.codeId + " " + tools.adRewardInfo.codeId + " "
                + tools.adAppBanerInfo.codeId + " " + tools.adAppBanerInfo.isUse + " " + tools.adAppBanerInfo.ad_type
                + " " + tools.adAppRewardInfo.codeId;
    }
}
