package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.TextView;

import com.melemoe.meizhuangww.huawei.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    @Before
    public void setUp() {
        Support.reset();
    }

    @Test
    public void launcherSignsInAndOpensPrivacy() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(loadActivity.class.getName(), launcher.activityInfo.name);

        loadActivity activity = Robolectric.buildActivity(loadActivity.class, launch).setup().get();

        assertEquals("游戏加载中", ((TextView) activity.findViewById(R.id.titleTextView)).getText());
        assertEquals("登录", ((Button) activity.findViewById(R.id.loginButton)).getText());
        assertEquals("退出", ((Button) activity.findViewById(R.id.exitButton)).getText());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(SignInCenter.get().authAccount);
        assertEquals(PrivacyActivity.class.getName(), Support.started(activity));
        assertTrue(activity.isFinishing());
    }
}
