// Stand-in for HUAWEI Ads' native video view: no video is played here.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeVideoView extends FrameLayout {
    public NativeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
