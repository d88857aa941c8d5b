/* Stand-in for the Unity engine's player view, which can't be had here: a plain view, and
   UnitySendMessage logs what Unity would receive. */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("Unity", "UnitySendMessage " + obj + "." + method + "(" + msg + ")");
    }
}
