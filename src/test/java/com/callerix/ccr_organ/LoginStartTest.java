/*
 * Checks under Robolectric that building the login activity fills the stored "interfaceJson"
 * preference. After that, ApiConfig's login address lies under the portal host, and the login form
 * is visible with its system-type switch label offered.
 */
package com.callerix.ccr_organ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_organ.ui.LoginActivity;
import com.callerix.ccr_organ.util.ApiConfig;
import com.callerix.ccr_organ.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the launcher shows the login form after fetching the endpoint table. */
@RunWith(RobolectricTestRunner.class)
public class LoginStartTest {

    @Before
    public void setUp() {
        Portal.start();
    }

    @Test
    public void launcherFetchesEndpointTableAndShowsLoginForm() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The wait polls until the stored endpoint table is non-empty, and the login address is
        // asserted only after it, so the address is checked once the table has arrived rather than
        // while the launcher is still fetching.
        Portal.waitUntil(() -> !PreferenceHelper.getInstance().get("interfaceJson", "").isEmpty());

        assertTrue(ApiConfig.getInstance().login.startsWith("https://www.portal.example/"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_et).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.et_username).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());
        assertEquals("切换为 全国人大代表和\n地方人大负责同志登录", ((TextView) activity.findViewById(R.id.tv_system_type)).getText().toString());
    }
}
