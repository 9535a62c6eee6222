/*
 * Robolectric tests for NativeViewFactory's six ad view builders, all run through one shared
 * check. Each built view is added to a FrameLayout, and its title, label, download button and
 * images are compared with the ad. Then its close control is clicked. The parent must become
 * empty, and only builders marked tellsScript may send offIntBack(); and clear isShowBanner.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.NativeAd;
import com.melemoe.meizhuangww.huawei.R;

import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.util.NativeViewFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeViewFactoryTest {
    private FrameLayout parent;

    /**
     * Lets each static builder be passed to check as a method reference.
     */
    private interface Builder {
        View create(INativeAd ad, FrameLayout parent);
    }

    @Before
    public void setUp() {
        // The parent uses the context of a set-up AppActivity, so the builders' layouts resolve
        // this app's resources.
        parent = new FrameLayout(Robolectric.buildActivity(AppActivity.class).setup().get());
    }

    @Test
    public void eachBuilderBindsTheAdAndItsCloseControlEmptiesTheParent() throws Exception {
        // An ad given an app name shows the download button, while Support.ad(null) hides it, as
        // the next test checks.
        NativeAd ad = Support.ad("美妆商城");
        check(NativeViewFactory::createBigImg4InterstitialAdView, ad, R.id.close_layout, true, R.id.ad_img_iv);
        check(NativeViewFactory::createBigImgAdView, ad, R.id.unlike_iv, true, R.id.ad_img_iv);
        check(NativeViewFactory::createIconAdView, ad, R.id.unlike_iv, false, R.id.ad_img_iv);
        check(NativeViewFactory::createSmallImgAdView, ad, R.id.unlike_iv, false, R.id.ad_img_iv);
        check(NativeViewFactory::createThreeImgAdView, ad, R.id.unlike_iv, false, R.id.ad_img1_iv, R.id.ad_img2_iv, R.id.ad_img3_iv);
        // The video builder is checked with no image ids.
        check(NativeViewFactory::createVideoAdView, ad, R.id.unlike_iv, true);

        View icon = NativeViewFactory.createIconAdView(ad, parent);
        assertEquals("美妆商城", ((TextView) icon.findViewById(R.id.ad_app_name_tv)).getText());
        View video = NativeViewFactory.createVideoAdView(ad, parent);
        assertEquals("查看详情", ((TextView) video.findViewById(R.id.ad_show_detail_tv)).getText());
    }

    @Test
    public void downloadButtonIsGoneForAnAdWithNoApp() throws Exception {
        View view = NativeViewFactory.createBigImgAdView(Support.ad(null), parent);
        assertEquals(View.GONE, view.findViewById(R.id.ad_download_btn).getVisibility());
    }

    private void check(Builder builder, INativeAd ad, int closeId, boolean tellsScript, int... imageIds)
            throws InterruptedException {
        // isShowBanner is forced to true first, so a close that sets it false can be told apart
        // from one that leaves it alone.
        AppActivity.isShowBanner = true;
        // Only script calls made after this count are compared, because the list keeps growing
        // across the checks in one test.
        int scripts = Support.scripts().size();
        View view = builder.create(ad, parent);
        parent.addView(view);
        assertEquals(ad.getTitle(), ((TextView) view.findViewById(R.id.ad_title_tv)).getText());
        assertEquals(ad.getLabel(), ((TextView) view.findViewById(R.id.ad_label_tv)).getText());
        TextView download = view.findViewById(R.id.ad_download_btn);
        assertEquals(View.VISIBLE, download.getVisibility());
        assertEquals("下载", download.getText());
        for (int imageId : imageIds) {
            assertTrue(Support.imageShown((ImageView) view.findViewById(imageId)));
        }

        view.findViewById(closeId).performClick();
        assertEquals(0, parent.getChildCount());
        List<String> told = tellsScript ? Collections.singletonList("offIntBack();") : Collections.emptyList();
        assertEquals(told, Support.scripts().subList(scripts, Support.scripts().size()));
        // Following the flags above, closing the interstitial, big-image or video view sets
        // isShowBanner false, and the other three leave it true.
        assertEquals(!tellsScript, AppActivity.isShowBanner);
    }
}
