/*
 * Builds the Android views for native ads in six layouts: interstitial big image, big image, icon,
 * small image, three images and video. Each method inflates its layout without attaching it,
 * registers the ad on the PPSNativeView root, fills title and label, and shows the download button
 * only when registering it returns true. The close or unlike control empties parent; in the
 * interstitial, big image and video views it also clears AppActivity.isShowBanner and runs
 * offIntBack() in the game's JavaScript on the GL thread. The caller has to add the returned view
 * to a container.
 */
package org.cocos2dx.javascript.util;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.views.AppDownloadButton;
import com.huawei.openalliance.ad.views.NativeVideoView;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.melemoe.meizhuangww.huawei.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class NativeViewFactory {




    /**
     * Uses parent only for its context and inside the close handler; inflating with a null root
     * leaves the view unattached and drops the layout params of the layout's root element.
     */
    public static View createBigImg4InterstitialAdView(final INativeAd nativeAd, final ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item_native_big_img_for_native_interstitial,null);

        PPSNativeView ppsNativeView = rootView.findViewById(R.id.ad_root_layout);
        ppsNativeView.register(nativeAd);
        final TextView adTitleTv = rootView.findViewById(R.id.ad_title_tv);
        ImageView adImg1Iv = rootView.findViewById(R.id.ad_img_iv);

        TextView adLabelTv = rootView.findViewById(R.id.ad_label_tv);
        final AppDownloadButton downloadBtn = rootView.findViewById(R.id.ad_download_btn);
        final RelativeLayout close_layout = rootView.findViewById(R.id.close_layout);

        adTitleTv.setText(nativeAd.getTitle());
        adLabelTv.setText(nativeAd.getLabel());
        // register(downloadBtn) reports whether the button could be bound to this ad; when it
        // could not, the button is set to GONE so it takes no space, and refreshStatus is called
        // only on a bound button.
        if(ppsNativeView.register(downloadBtn)) {
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.refreshStatus();

        } else {
            downloadBtn.setVisibility(View.GONE);
        }

        // Closing clears the banner flag and removes every child of parent, not only this view;
        // the script call is posted through AppActivity.cocos.runOnGLThread so it runs on the
        // engine's GL thread rather than the UI thread that delivered the click.
        close_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(AppActivity.TAG, "不应该把");
                AppActivity.isShowBanner = false;
                parent.removeAllViews();
                AppActivity.cocos.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(AppActivity.TAG, "有到这么");
                        Cocos2dxJavascriptJavaBridge.evalString("offIntBack();");
                    }
                });
            }
        });


        // get(0) is read without a size check, so this layout needs an ad with a non-null image
        // list holding at least one entry, or it throws.
        UiHelper.loadImg(nativeAd.getImageInfos().get(0), adImg1Iv);

        return rootView;
    }




    /**
     * Works like the interstitial builder but with its own layout and the unlike icon as the close
     * control; it resets the same banner flag and runs the same script.
     */
    public static View createBigImgAdView(final INativeAd nativeAd, final ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item_native_big_img,null);

        PPSNativeView ppsNativeView = rootView.findViewById(R.id.ad_root_layout);
        ppsNativeView.register(nativeAd);
        TextView adTitleTv = rootView.findViewById(R.id.ad_title_tv);
        ImageView adImg1Iv = rootView.findViewById(R.id.ad_img_iv);

        TextView adLabelTv = rootView.findViewById(R.id.ad_label_tv);
        AppDownloadButton downloadBtn = rootView.findViewById(R.id.ad_download_btn);
        ImageView unlikeIv = rootView.findViewById(R.id.unlike_iv);


        adTitleTv.setText(nativeAd.getTitle());
        adLabelTv.setText(nativeAd.getLabel());
        if(ppsNativeView.register(downloadBtn)) {
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.refreshStatus();
        } else {
            downloadBtn.setVisibility(View.GONE);
        }
        unlikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(AppActivity.TAG, "不应该把");
                AppActivity.isShowBanner = false;
                parent.removeAllViews();
                AppActivity.cocos.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(AppActivity.TAG, "有到这么");
                        Cocos2dxJavascriptJavaBridge.evalString("offIntBack();");
                    }
                });
            }
        });

        UiHelper.loadImg(nativeAd.getImageInfos().get(0), adImg1Iv);

        return rootView;
    }

    /**
     * Also shows the app name, set only when the ad carries app info; otherwise the layout's own
     * text stays. Its unlike icon only empties parent, with no banner flag change and no script
     * call.
     */
    public static View createIconAdView(final INativeAd nativeAd, final ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item_native_icon,null);

        PPSNativeView ppsNativeView = rootView.findViewById(R.id.ad_root_layout);
        ppsNativeView.register(nativeAd);
        final TextView appNameTv = rootView.findViewById(R.id.ad_app_name_tv);
        TextView adTitleTv = rootView.findViewById(R.id.ad_title_tv);
        ImageView adImg1Iv = rootView.findViewById(R.id.ad_img_iv);

        TextView adLabelTv = rootView.findViewById(R.id.ad_label_tv);
        AppDownloadButton downloadBtn = rootView.findViewById(R.id.ad_download_btn);
        ImageView unlikeIv = rootView.findViewById(R.id.unlike_iv);


        adTitleTv.setText(nativeAd.getTitle());
        adLabelTv.setText(nativeAd.getLabel());
        if(nativeAd.getAppInfo() != null) {
            appNameTv.setText(nativeAd.getAppInfo().getAppName());
        }
        if(ppsNativeView.register(downloadBtn)) {
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.refreshStatus();

        } else {
            downloadBtn.setVisibility(View.GONE);
        }

        unlikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.removeAllViews();
            }
        });
        // As in the big image builders, the first image info must exist or this line throws.
        UiHelper.loadImg(nativeAd.getImageInfos().get(0), adImg1Iv);
        return rootView;
    }

    /**
     * Fills title, label and one image from the first image info; the unlike icon only clears
     * parent, and the same one-image requirement holds.
     */
    public static View createSmallImgAdView(final INativeAd nativeAd, final ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item_native_small_img,null);

        PPSNativeView ppsNativeView = rootView.findViewById(R.id.ad_root_layout);
        ppsNativeView.register(nativeAd);
        TextView adTitleTv = rootView.findViewById(R.id.ad_title_tv);
        ImageView adImg1Iv = rootView.findViewById(R.id.ad_img_iv);

        TextView adLabelTv = rootView.findViewById(R.id.ad_label_tv);
        AppDownloadButton downloadBtn = rootView.findViewById(R.id.ad_download_btn);
        ImageView unlikeIv = rootView.findViewById(R.id.unlike_iv);


        adTitleTv.setText(nativeAd.getTitle());
        adLabelTv.setText(nativeAd.getLabel());
        if(ppsNativeView.register(downloadBtn)) {
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.refreshStatus();

        } else {
            downloadBtn.setVisibility(View.GONE);
        }

        unlikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.removeAllViews();
            }
        });

        UiHelper.loadImg(nativeAd.getImageInfos().get(0), adImg1Iv);
        return rootView;
    }

    public static View createThreeImgAdView(final INativeAd nativeAd, final ViewGroup parent) {
        //开发者注意：请勿通过findviewbyid等方式新增view点击，以免影响广告点击
        // 开发者如果需要新增button等交互操作，请您动态new一个view。
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item_native_three_img,null);
        PPSNativeView ppsNativeView = rootView.findViewById(R.id.ad_root_layout);
        ppsNativeView.register(nativeAd);
        TextView adTitleTv = rootView.findViewById(R.id.ad_title_tv);
        ImageView adImg1Iv = rootView.findViewById(R.id.ad_img1_iv);
        ImageView adImg2Iv = rootView.findViewById(R.id.ad_img2_iv);
        ImageView adImg3Iv = rootView.findViewById(R.id.ad_img3_iv);
        TextView adLabelTv = rootView.findViewById(R.id.ad_label_tv);
        AppDownloadButton downloadBtn = rootView.findViewById(R.id.ad_download_btn);
        ImageView unlikeIv = rootView.findViewById(R.id.unlike_iv);


        adTitleTv.setText(nativeAd.getTitle());
        adLabelTv.setText(nativeAd.getLabel());
        if(ppsNativeView.register(downloadBtn)) {
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.refreshStatus();

        } else {
            downloadBtn.setVisibility(View.GONE);
        }

        unlikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parent.removeAllViews();
            }
        });

        // Images load only when at least three infos exist; with a null list or two or fewer
        // entries, none of the three views is filled, so they are never partly set. With four
        // entries only the first three are used.
        List<ImageInfo> imageInfos = nativeAd.getImageInfos();

        if(imageInfos != null && imageInfos.size() > 2) {
            UiHelper.loadImg(imageInfos.get(0), adImg1Iv);
            UiHelper.loadImg(imageInfos.get(1), adImg2Iv);
            UiHelper.loadImg(imageInfos.get(2), adImg3Iv);
        }
        return rootView;
    }

    /**
     * Loads no image; the video view is handed to the second register call below instead.
     */
    public static View createVideoAdView(final INativeAd nativeAd, final ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item_native_video,null);

        PPSNativeView ppsNativeView = rootView.findViewById(R.id.ad_root_layout);
        ppsNativeView.register(nativeAd);
        TextView adTitleTv = rootView.findViewById(R.id.ad_title_tv);
        NativeVideoView videoView = rootView.findViewById(R.id.ad_video);
        TextView adCtaTv = rootView.findViewById(R.id.ad_show_detail_tv);
        TextView adLabelTv = rootView.findViewById(R.id.ad_label_tv);
        AppDownloadButton downloadBtn = rootView.findViewById(R.id.ad_download_btn);
        ImageView unlikeIv = rootView.findViewById(R.id.unlike_iv);


        adTitleTv.setText(nativeAd.getTitle());
        adLabelTv.setText(nativeAd.getLabel());
        adCtaTv.setText(nativeAd.getCta());


        // The second register call names the call-to-action text as a click view and passes the
        // video view, so this ad is registered on the root twice: plainly above and with these
        // views here.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adCtaTv);
        ppsNativeView.register(nativeAd, clickViews, videoView);
        if(ppsNativeView.register(downloadBtn)) {
            downloadBtn.setVisibility(View.VISIBLE);
            downloadBtn.refreshStatus();

        } else {
            downloadBtn.setVisibility(View.GONE);
        }

        // Same close behaviour as the big image builders: clears the banner flag, empties parent
        // and runs offIntBack() on the GL thread.
        unlikeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(AppActivity.TAG, "不应该把");
                    AppActivity.isShowBanner = false;
                    parent.removeAllViews();
                    AppActivity.cocos.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(AppActivity.TAG, "有到这么");
                            Cocos2dxJavascriptJavaBridge.evalString("offIntBack();");
                        }
                    });
            }
        });


        return rootView;
    }
}
