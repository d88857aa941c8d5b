/* Stand-in for the install-attribution SDK's Application, which can't be had here: a plain
   Application. */
package com.sh.sdk.shareinstall.plugins.unityplugin;

import android.app.Application;

public class ShareInstallApplication extends Application {
}
