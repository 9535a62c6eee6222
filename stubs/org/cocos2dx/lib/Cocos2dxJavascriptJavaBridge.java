// Stand-in for the Cocos2d-x engine's JS bridge: there is no script engine here, so each script
// that the Java side evaluates is logged under the tag below.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "JsBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
