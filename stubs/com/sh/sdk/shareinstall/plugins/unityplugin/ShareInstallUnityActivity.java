/* Stand-in for the install-attribution SDK's Unity activity, which can't be had here: a plain
   UnityPlayerActivity. */
package com.sh.sdk.shareinstall.plugins.unityplugin;

import com.unity3d.player.UnityPlayerActivity;

public class ShareInstallUnityActivity extends UnityPlayerActivity {
}
