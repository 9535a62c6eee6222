// Stand-in for HUAWEI Ads' download button: nothing is installed here, so its state is "download".
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AppDownloadButton extends Button {
    public AppDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refreshStatus() {
        setText("下载");
    }
}
