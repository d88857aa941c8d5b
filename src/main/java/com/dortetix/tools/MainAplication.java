/*
 * Application subclass that, once the parent class has started, reads the app name, channel and
 * numeric app id from manifest meta-data and initialises the TeaAgent analytics client with them.
 */
package com.dortetix.tools;

import com.dortetix.adtools.Utils;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfig;
import com.ss.android.common.applog.TeaConfigBuilder;

public class MainAplication extends LSX5Aplication {
	@Override
	 public void onCreate() {
		super.onCreate();
		 TeaConfig config = TeaConfigBuilder.create(this)
			        .setAppName(Utils.getApplicationMetaData(this,"jufeng_appName"))
			        .setChannel(Utils.getApplicationMetaData(this,"jufeng_chananel"))
			        .setAid(Utils.getApplicationMetaDataInt(this,"jufeng_appid"))
			        .createTeaConfig();
			TeaAgent.init(config);
	}

}
