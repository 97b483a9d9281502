/*
 * Drives sign-in, registration, password reset and the forced password change end to end through
 * real activities under Robolectric, against the portal server that Portal starts. Each flow types
 * into fields, taps, then either reads the Intent the app started with Portal.nextStarted or polls
 * for a toast with Portal.waitUntil, because portal replies arrive on background threads. The
 * app's next screen is never built on its own: a test that goes on builds it from the captured
 * Intent. Checks that need no reply, such as empty-field validation, read the toast at once.
 */
package com.callerix.ccr_organ;

import static com.callerix.ccr_organ.Portal.findWebView;
import static com.callerix.ccr_organ.Portal.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.callerix.ccr_organ.ui.BaseWebActivity;
import com.callerix.ccr_organ.ui.LearnInterestActivity;
import com.callerix.ccr_organ.ui.LoginActivity;
import com.callerix.ccr_organ.ui.MainActivity;
import com.callerix.ccr_organ.ui.ModifyPwActivity;
import com.callerix.ccr_organ.ui.RegisteredAccountActivity;
import com.callerix.ccr_organ.ui.RetrievePwCodeActivity;
import com.callerix.ccr_organ.ui.SecretFreeLoginActivity;
import com.callerix.ccr_organ.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Sign in, register and passwords, each from the launcher against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Must run before every test: it reloads the seed accounts and clears PreferenceHelper, the
     * logged-in user and LitePal, so a sign-in or reset password from one test cannot leak into
     * the next.
     */
    @Before
    public void setUp() {
        Portal.start();
    }

    @Test
    public void passwordLoginOpensMainAndSavesAccount() {
        Intent next = Portal.signIn("zhangsan", "123456");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("zhangsan", PreferenceHelper.getInstance().get("user_username", ""));
        // The default "x" separates a missing key from a stored empty string, so getting "" proves
        // the app wrote the password key but left it empty.
        assertEquals("", PreferenceHelper.getInstance().get("user_password", "x"));
        // getLoginUserId holds the signed-in id: 1001 for zhangsan here, and 1002 for lisi in
        // later tests.
        assertEquals("1001", MyApplication.getLoginUserId());
    }

    @Test
    public void signInGoesOnWhenTheTimeServiceAnswersWithAPage() {
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        LoginActivity login = Portal.openLogin();
        // Rewrites the endpoint table only after openLogin has waited for it to be filled, since
        // before that interfaceJson is empty and the replace would change nothing; the time call
        // then gets an HTML page instead of JSON, and sign-in must still reach MainActivity.
        prefs.put("interfaceJson", prefs.get("interfaceJson", "").replace("/api/system_time", "/webtc/URL.html"));
        Portal.type(login, R.id.et_username, "zhangsan");
        Portal.type(login, R.id.et_password, "123456");
        Portal.tap(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), Portal.nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsPortalMessageAndKeepsForm() {
        LoginActivity login = Portal.openLogin();
        Portal.type(login, R.id.et_username, "lisi");
        Portal.type(login, R.id.et_password, "wrong");
        Portal.tap(login, R.id.btn_login);
        // The refusal comes from the portal, so the toast is polled; the activity must not be
        // finishing, which keeps the typed form.
        Portal.waitUntil(() -> "账号或密码错误".equals(toast()));
        assertTrue(!login.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        LoginActivity login = Portal.openLogin();
        // Validation is local, so the toast is read right after the tap without waiting.
        Portal.tap(login, R.id.btn_login);
        assertEquals("请输入账号", toast());
        Portal.type(login, R.id.et_username, "lisi");
        Portal.tap(login, R.id.btn_login);
        assertEquals("请输入密码", toast());
        // A null from lastParams shows that no login request reached the portal for either tap.
        assertNull(Portal.lastParams("login"));
    }

    @Test
    public void disabledUserIsRefusedWithItsMessage() {
        LoginActivity login = Portal.openLogin();
        Portal.type(login, R.id.et_username, "wangwu");
        Portal.type(login, R.id.et_password, "123456");
        Portal.tap(login, R.id.btn_login);
        Portal.waitUntil(() -> "该账号已停用，请联系管理员".equals(toast()));
        assertEquals("", MyApplication.getLoginUserId());
    }

    @Test
    public void smsLoginAsIdentityTwo() {
        LoginActivity login = Portal.openLogin();
        // Switches the identity, stored as key_system_type 2.
        Portal.tap(login, R.id.tv_system_type);
        assertEquals(2, (int) PreferenceHelper.getInstance().get("key_system_type", 0));
        // Switches the form to SMS-code login, where et_username takes a phone number and
        // et_password the code.
        Portal.tap(login, R.id.tv_sms_pw);
        Portal.type(login, R.id.et_username, "1380000");
        Portal.tap(login, R.id.tv_send_code);
        // A 7-digit number is refused locally with error_phone before any code is requested.
        assertEquals(login.getString(R.string.error_phone), toast());

        Portal.type(login, R.id.et_username, "13800000002");
        Portal.tap(login, R.id.tv_send_code);
        // The portal makes the code when the request arrives, so the test polls until it holds one
        // for this phone and then types that code.
        Portal.waitUntil(() -> Portal.smsCode("13800000002") != null);
        // The send button turns into a countdown, whose text ends with the resend suffix.
        assertTrue(((TextView) login.findViewById(R.id.tv_send_code)).getText().toString().endsWith("秒后重发"));
        Portal.type(login, R.id.et_password, Portal.smsCode("13800000002"));
        Portal.tap(login, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), Portal.nextStarted().getComponent().getClassName());
        assertEquals("1002", MyApplication.getLoginUserId());
    }

    @Test
    public void returningToTheLoginScreenLeavesSmsLogin() {
        // Built with a controller instead of openLogin so the test can drive the lifecycle below.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = screen.get();
        Portal.tap(login, R.id.tv_system_type);
        Portal.tap(login, R.id.tv_sms_pw);
        // Leaving and returning to the screen must reset it to password login: the send-code
        // button is hidden and the password hint restored, even though identity two and SMS mode
        // were chosen.
        screen.pause().stop().restart().start().resume();
        assertEquals(View.GONE, login.findViewById(R.id.tv_send_code).getVisibility());
        assertEquals("密码", ((TextView) login.findViewById(R.id.et_password)).getHint().toString());
    }

    @Test
    public void linkAndTokenLoginSignTheTokensUserIn() {
        // LoginActivity signs in from the link's param token without the form, and the link also
        // sets key_system_type to 2.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ccrorgan://login?param=token-lisi"));
        Robolectric.buildActivity(LoginActivity.class, link).setup();
        assertEquals(MainActivity.class.getName(), Portal.nextStarted().getComponent().getClassName());
        assertEquals(2, (int) PreferenceHelper.getInstance().get("key_system_type", 0));

        // SecretFreeLoginActivity reads its token from the "data" extra; token-zhangsan signs in
        // user 1001.
        Intent token = new Intent(RuntimeEnvironment.getApplication(), SecretFreeLoginActivity.class).putExtra("data", "token-zhangsan");
        Robolectric.buildActivity(SecretFreeLoginActivity.class, token).setup();
        assertEquals(MainActivity.class.getName(), Portal.nextStarted().getComponent().getClassName());
        assertEquals("1001", MyApplication.getLoginUserId());

        // setData changes the same link Intent; with a bad token the screen falls back to its form
        // (layout_et turns visible), and a typed sign-in still works.
        LoginActivity refused = Robolectric.buildActivity(LoginActivity.class, link.setData(Uri.parse("ccrorgan://login?param=bad"))).setup().get();
        Portal.waitUntil(() -> refused.findViewById(R.id.layout_et).getVisibility() == View.VISIBLE);
        Portal.type(refused, R.id.et_username, "lisi");
        Portal.type(refused, R.id.et_password, "123456");
        Portal.tap(refused, R.id.btn_login);
        assertEquals(MainActivity.class.getName(), Portal.nextStarted().getComponent().getClassName());
        assertEquals("1002", MyApplication.getLoginUserId());

        // putExtra replaces "data" on the same Intent; a bad token here sends the user back to
        // LoginActivity.
        Robolectric.buildActivity(SecretFreeLoginActivity.class, token.putExtra("data", "bad")).setup();
        assertEquals(LoginActivity.class.getName(), Portal.nextStarted().getComponent().getClassName());
    }

    @Test
    public void registeredAccountCanLogIn() {
        LoginActivity login = Portal.openLogin();
        // R.id.tv opens registration; its Intent is taken and built by hand.
        Portal.tap(login, R.id.tv);
        Intent next = Portal.nextStarted();
        RegisteredAccountActivity register = Robolectric.buildActivity(RegisteredAccountActivity.class, next).setup().get();
        Portal.type(register, R.id.et_user_phone, "13900000009");
        Portal.tap(register, R.id.tv_send_code);
        Portal.waitUntil(() -> Portal.smsCode("13900000009") != null);
        Portal.type(register, R.id.et_user_code, Portal.smsCode("13900000009"));
        Portal.type(register, R.id.et_username, "新学员");
        Portal.type(register, R.id.et_pwd, "abc123");
        Portal.tap(register, R.id.tv_registered);
        // A finished registration returns to the login screen.
        assertEquals(LoginActivity.class.getName(), Portal.nextStarted().getComponent().getClassName());

        // The new account's first sign-in goes to LearnInterestActivity rather than MainActivity.
        assertEquals(LearnInterestActivity.class.getName(), Portal.signIn("13900000009", "abc123").getComponent().getClassName());
    }

    @Test
    public void registerRefusesEmptyFieldsAndWrongCode() {
        Portal.tap(Portal.openLogin(), R.id.tv);
        RegisteredAccountActivity register = Robolectric.buildActivity(RegisteredAccountActivity.class, Portal.nextStarted()).setup().get();
        // The register button is not clickable while the form is empty.
        assertTrue(!register.findViewById(R.id.tv_registered).isClickable());
        Portal.type(register, R.id.et_user_phone, "13900000008");
        // A code typed for a phone that never asked for one; the refusal toast is polled, as it
        // may come from the portal.
        Portal.type(register, R.id.et_user_code, "000000");
        Portal.type(register, R.id.et_username, "某人");
        Portal.type(register, R.id.et_pwd, "abc123");
        Portal.tap(register, R.id.tv_registered);
        Portal.waitUntil(() -> "请先获取验证码".equals(toast()));
    }

    @Test
    public void forgottenPasswordIsReset() {
        LoginActivity login = Portal.openLogin();
        Portal.tap(login, R.id.tv_system_type);
        // Under identity two, tv_passwd opens RetrievePwCodeActivity.
        Portal.tap(login, R.id.tv_passwd);
        RetrievePwCodeActivity retrieve = Robolectric.buildActivity(RetrievePwCodeActivity.class, Portal.nextStarted()).setup().get();
        Portal.type(retrieve, R.id.et_user_phone, "13800000002");
        Portal.tap(retrieve, R.id.tv_send_code);
        Portal.waitUntil(() -> Portal.smsCode("13800000002") != null);
        // 13800000002 is the phone that signed in as 1002 above, the same id as lisi, which is why
        // lisi's password is what changes.
        Portal.type(retrieve, R.id.et_user_code, Portal.smsCode("13800000002"));
        Portal.type(retrieve, R.id.et_pwd, "newpass");
        Portal.tap(retrieve, R.id.tv_submit);
        // The reset screen finishes itself once the portal accepts the new password.
        Portal.waitUntil(retrieve::isFinishing);

        assertEquals(MainActivity.class.getName(), Portal.signIn("lisi", "newpass").getComponent().getClassName());
    }

    @Test
    public void forcedPasswordChangeThenInterestsThenMain() {
        Intent next = Portal.signIn("zhaoliu", "123456");
        // zhaoliu is made to change the password before anything else.
        assertEquals(ModifyPwActivity.class.getName(), next.getComponent().getClassName());
        ModifyPwActivity modify = Robolectric.buildActivity(ModifyPwActivity.class, next).setup().get();
        Portal.type(modify, R.id.et_old_pwd, "123456");
        Portal.type(modify, R.id.et_new_pwd, "654321");
        Portal.tap(modify, R.id.tv_submit);
        // After the change the app sends the user back to sign in again.
        assertEquals(LoginActivity.class.getName(), Portal.nextStarted().getComponent().getClassName());

        next = Portal.signIn("zhaoliu", "654321");
        assertEquals(LearnInterestActivity.class.getName(), next.getComponent().getClassName());
        LearnInterestActivity interest = Robolectric.buildActivity(LearnInterestActivity.class, next).setup().get();
        // Interest boxes fill in only after the portal answers, so the test waits for the first
        // child.
        Portal.waitUntil(() -> ((ViewGroup) interest.findViewById(R.id.ll_interest)).getChildCount() > 0);
        ViewGroup list = interest.findViewById(R.id.ll_interest);
        // Any one checked interest is enough for tv_right to save and open MainActivity.
        CheckBox first = ClassesTest.first(list, CheckBox.class);
        first.setChecked(true);
        Portal.tap(interest, R.id.tv_right);
        assertEquals(MainActivity.class.getName(), Portal.nextStarted().getComponent().getClassName());
        // Once interests are saved, the next sign-in skips straight to MainActivity.
        assertEquals(MainActivity.class.getName(), Portal.signIn("zhaoliu", "654321").getComponent().getClassName());
    }

    @Test
    public void privacyPageOpensFromTheStandIn() {
        LoginActivity login = Portal.openLogin();
        Portal.tap(login, R.id.tv_yszc);
        Intent next = Portal.nextStarted();
        // The privacy link passes the page title in the "title" extra.
        assertEquals("隐私政策", next.getStringExtra("title"));
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, next).setup().get();
        // The WebView is found by walking the decor view tree, since the test has no id for it.
        WebView view = findWebView(web.getWindow().getDecorView());
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith("https://cdn.portal.example/webtc/URL.html"));
    }

}
