/*
 * Logging in (password, SMS code, one-key, WeChat / Alipay with phone binding),
 * registering, resetting, changing and setting the password, editing the profile, the settings
 * screen and closing the account, each run from where the app opens it against the server
 * replacement.
 */
package com.bj.fashion.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bj.fashion.AppTestCase;
import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.data.local.preference.PreferenceManager;
import com.bj.fashion.event.AliLoginsignEvent;
import com.bj.fashion.ui.login.activity.BindLoginActivity2;
import com.bj.fashion.ui.login.activity.BjLoginActivity;
import com.bj.fashion.ui.login.activity.BjRegisterActivity;
import com.bj.fashion.ui.login.activity.BusinessActivity2;
import com.bj.fashion.ui.login.activity.CorrelateLoginActivity2;
import com.bj.fashion.ui.login.activity.NewBindPhoneLoginActivity;
import com.bj.fashion.ui.login.fragment.BindLoginFragment;
import com.bj.fashion.ui.login.fragment.BindRegisterFragment;
import com.bj.fashion.ui.login.fragment.BindRegisterProcessFragment;
import com.bj.fashion.ui.login.fragment.BjLoginFragment;
import com.bj.fashion.ui.login.fragment.BjQuickFragment;
import com.bj.fashion.ui.login.fragment.ModifyFragment;
import com.bj.fashion.ui.login.fragment.ModifyProcessFragment;
import com.bj.fashion.ui.main.activity.ActivitiesWebActivity2;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.me.activity.AboutActvity;
import com.bj.fashion.ui.me.activity.AccountSecurityActvity;
import com.bj.fashion.ui.me.activity.ChangeUserPasswordActivity;
import com.bj.fashion.ui.me.activity.CloseYourAccountActivity;
import com.bj.fashion.ui.me.activity.CloseYourAccountProtocolDetailsActivity;
import com.bj.fashion.ui.me.activity.CloseYourAccountSubmitActivity;
import com.bj.fashion.ui.me.activity.LegalDocumentActivity;
import com.bj.fashion.ui.me.activity.PrivacyPolicyActivity;
import com.bj.fashion.ui.me.activity.ProtocolDetailsActivity;
import com.bj.fashion.ui.me.activity.SettingActivity;
import com.bj.fashion.ui.me.activity.SkinPeelerActivity;
import com.bj.fashion.ui.me.activity.UserSettingActvity;
import com.bj.fashion.wxapi.WXEntryActivity;
import com.suke.widget.SwitchButton;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import de.greenrobot.event.EventBus;
import server.State;
import server.TestHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test drives the app's screens the way a user would and then checks both what the screens
 * show and what the server replacement's State holds. Preferences are read back through
 * PreferenceManager, and the member signed in with PHONE is expected to be id 1001 and the one
 * with PHONE2 id 1002. The tests share no state of their own beyond mainController.
 */
public class AccountJobsTest extends AppTestCase {

    /**
     * A phone number that the tests use for members who do not exist until a test registers them.
     * The register and Alipay-register tests look it up in State afterwards.
     */
    private static final String NEW_PHONE = "13700137000";
    /**
     * The state value put into the WeChat SendAuth reply when a test imitates a login that starts
     * from the quick-login page.
     */
    private static final String WX_QUICK_STATE = "diandi_wx_quick_login";
    /**
     * The state value put into the WeChat SendAuth reply when a test imitates a login that starts
     * from the password page.
     */
    private static final String WX_LOGIN_STATE = "diandi_wx_login";

    /**
     * Set only by openMeTab and read only by backToMain, so backToMain is usable only in a test
     * that opened the Me tab first.
     */
    private ActivityController<MainActivity> mainController;

    // ------------------------------------------------------------------ password login

    @Test
    public void passwordLoginFromMeTab() {
        // Tapping the name row while signed out opens a choice dialog, and its login entry starts
        // BjLoginActivity from MainActivity.
        MainActivity main = openMeTab();
        main.findViewById(R.id.login_name).performClick();
        clickText(dialogView(), "登录");
        BjLoginActivity login = next(main, BjLoginActivity.class);
        passwordLogin(login, PHONE, PASSWORD);
        // The login reply comes back through the network, so the test polls the stored login state
        // rather than checking it once.
        waitUntil("login", PreferenceManager::isLogin);
        assertEquals(1001L, PreferenceManager.getMemberId());
        assertTrue(login.isFinishing());
        // MainActivity is paused and resumed as if the closed login screen had uncovered it. The
        // wait then passes once the Me tab shows the seeded nickname in place of the sign-in
        // prompt.
        backToMain();
        waitForText(main, "小美");
        assertFalse(texts(main).contains("登录/注册"));
    }

    @Test
    public void passwordLoginRefusals() {
        // The login screen opens on the quick page, and that page's login_button switches it to
        // the password page.
        BjLoginActivity login = start(BjLoginActivity.class);
        page(login, BjQuickFragment.class).findViewById(R.id.login_button).performClick();
        View page = page(login, BjLoginFragment.class);
        // The agreement is checked before anything else, so the refusal toast is already there
        // right after the click and needs no wait.
        disagree(page);
        type(page, R.id.input_user_id, PHONE);
        type(page, R.id.input_user_pw, PASSWORD);
        page.findViewById(R.id.login_button).performClick();
        assertEquals("请阅读并勾选页面协议", toast());

        agree(page);
        // An empty password is refused on the device with a dialog, and no request is sent.
        type(page, R.id.input_user_pw, "");
        page.findViewById(R.id.login_button).performClick();
        assertTrue(dialogTexts(), dialogTexts().contains("请输入密码"));

        // A wrong password reaches the server, whose reply toast carries the count of tries left
        // (4 here).
        type(page, R.id.input_user_pw, "abc99999");
        page.findViewById(R.id.login_button).performClick();
        waitForToast("手机号或密码错误，还可尝试4次");

        // An empty phone number and a ten-digit number ("1380013800") are each refused with their
        // own toast. The test waits for each one because the toast it compares with is always the
        // latest shown.
        type(page, R.id.input_user_id, "");
        type(page, R.id.input_user_pw, PASSWORD);
        page.findViewById(R.id.login_button).performClick();
        waitForToast("请输入手机号");

        type(page, R.id.input_user_id, "1380013800");
        page.findViewById(R.id.login_button).performClick();
        waitForToast("手机号格式不正确");
        // None of the refusals has signed anyone in or closed the screen.
        assertFalse(PreferenceManager.isLogin());
        assertFalse(login.isFinishing());
    }

    // ------------------------------------------------------------------ SMS code login

    @Test
    public void smsCodeLogin() {
        BjLoginActivity login = start(BjLoginActivity.class);
        View page = page(login, BjQuickFragment.class);
        type(page, R.id.quick_input_user_id, PHONE);
        // The code button first opens the image captcha dialog. The SMS is requested only once
        // that dialog is solved.
        page.findViewById(R.id.dynamic_code_text).performClick();
        solveCaptcha();
        waitForToast("已向手机发送验证码");
        TextView countdown = page.findViewById(R.id.dynamic_code_text);
        // While the countdown runs, the button reads a number of seconds followed by the retry
        // text and is disabled, so a second request cannot be made until it ends.
        waitUntil("countdown", () -> countdown.getText().toString().matches("\\d+s后重新获取"));
        assertFalse(countdown.isEnabled());

        // The code the server replacement recorded for this phone, which is the one a real user
        // would read from the SMS.
        String code = TestHooks.lastSmsCode(PHONE);
        agree(page);
        // otherCode keeps the length but changes the first digit, so only the server's code check
        // can refuse it.
        type(page, R.id.quick_input_user_pw, otherCode(code));
        page.findViewById(R.id.quick_login_button).performClick();
        waitForToast("验证码错误");
        assertFalse(PreferenceManager.isLogin());

        type(page, R.id.quick_input_user_pw, code);
        page.findViewById(R.id.quick_login_button).performClick();
        waitUntil("login", PreferenceManager::isLogin);
        assertEquals(1001L, PreferenceManager.getMemberId());
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsCodeRefusals() {
        BjLoginActivity login = start(BjLoginActivity.class);
        View page = page(login, BjQuickFragment.class);
        // Ten digits: the phone check refuses the number with a dialog before any captcha is asked
        // for.
        type(page, R.id.quick_input_user_id, "1380013800");
        page.findViewById(R.id.dynamic_code_text).performClick();
        assertTrue(dialogTexts(), dialogTexts().contains("请输入正确的手机号"));

        type(page, R.id.quick_input_user_id, PHONE);
        page.findViewById(R.id.dynamic_code_text).performClick();
        waitUntil("captcha dialog", () -> dialogHas(R.id.et_graphics_validation));
        View dialog = dialogView();
        // A two-character entry is refused on the device with an immediate toast, before anything
        // reaches the server.
        type(dialog, R.id.et_graphics_validation, "12");
        dialog.findViewById(R.id.login_btn).performClick();
        assertEquals("请按图形验证码正确填写", toast());
        // A wrong captcha of the right length is refused by the server, and assertNull proves no
        // SMS code was recorded for the phone.
        type(dialog, R.id.et_graphics_validation, otherCode(TestHooks.lastCaptchaCode()));
        dialog.findViewById(R.id.login_btn).performClick();
        waitForToast("图形验证码错误，请刷新后重试");
        assertNull(TestHooks.lastSmsCode(PHONE));

        agree(page);
        // With the agreement ticked but no SMS code entered, the login button is refused on the
        // device with a dialog.
        page.findViewById(R.id.quick_login_button).performClick();
        assertTrue(dialogTexts(), dialogTexts().contains("请输入短信验证码"));
        assertFalse(PreferenceManager.isLogin());
    }

    // ------------------------------------------------------------------ one-key login

    @Test
    public void oneKeyLoginNeedsTheAgreement() {
        BjLoginActivity login = start(BjLoginActivity.class);
        View page = page(login, BjQuickFragment.class);
        disagree(page);
        // The one-key login toggle is refused with the same agreement toast as the other login
        // buttons.
        page.findViewById(R.id.toggle_click_login).performClick();
        assertEquals("请阅读并勾选页面协议", toast());
    }

    // ------------------------------------------------------------------ WeChat / Alipay

    @Test
    public void weChatLoginOfABoundAccount() throws Exception {
        BjLoginActivity login = start(BjLoginActivity.class);
        page(login, BjQuickFragment.class).findViewById(R.id.login_button).performClick();
        View page = page(login, BjLoginFragment.class);
        agree(page);
        // WeChat's package is not installed yet at this point (weChatReturns installs it later),
        // so the app only toasts that WeChat is missing.
        page.findViewById(R.id.WeChat_login).performClick();
        assertEquals("您还未安装微信客户端", toast());

        // A reply cancelled by the user gives its own toast, and loginCalls confirms that nothing
        // reached the server's login endpoints.
        weChatReturns(null, WX_LOGIN_STATE, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("已取消微信授权", toast());
        assertTrue(loginCalls().isEmpty());

        // The code the server replacement treats as belonging to a bound WeChat account. The app
        // signs in as member 1001 and starts MainActivity asking for the "display_my" page.
        weChatReturns("WX-CODE-BOUND", WX_LOGIN_STATE);
        waitUntil("login", PreferenceManager::isLogin);
        assertEquals(1001L, PreferenceManager.getMemberId());
        assertEquals("display_my", next(login, MainActivity.class).getIntent().getStringExtra(MainActivity.DISPLAY_PAGE));
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatLoginOfANewAccountBindsThePhone() throws Exception {
        BjLoginActivity login = start(BjLoginActivity.class);
        // The server replacement treats this code as not yet bound, so the app calls only the
        // WeChat login endpoint and then starts the phone-binding screen.
        weChatReturns("WX-CODE-NEW", WX_QUICK_STATE);
        NewBindPhoneLoginActivity bind = waitForNext(login, NewBindPhoneLoginActivity.class);
        assertEquals(Collections.singletonList("POST /v1/login/wx.action"), loginCalls());

        // The binding screen asks for the phone, the SMS code and a captcha, in the same order as
        // the SMS login does.
        type(bind.getWindow().getDecorView(), R.id.bind_input_user_id, PHONE2);
        bind.findViewById(R.id.dynamic_code_text).performClick();
        solveCaptcha();
        waitForToast("已向手机发送验证码");
        type(bind.getWindow().getDecorView(), R.id.bind_input_user_pw, TestHooks.lastSmsCode(PHONE2));
        bind.findViewById(R.id.bind_button).performClick();
        // Binding signs the user in as the member holding PHONE2 and stores that member's WeChat
        // open id on the server.
        waitUntil("bound", () -> dialogTexts().contains("绑定成功"));
        assertEquals(1002L, PreferenceManager.getMemberId());
        assertEquals("wx-openid-2001", State.get().members.get(1002L).wechatOpenId);
        // The success dialog's button starts MainActivity. next consumes that start so it cannot
        // be mistaken for a later one.
        clickText(dialogView(), "马上逛逛");
        next(bind, MainActivity.class);

        // the same WeChat account now signs straight in (the first login screen, left open under
        // the bound one here, hears the result too: wait for this screen's own reply)
        PreferenceManager.clearUserInfo();
        // A fresh login screen gets the same WeChat code. Waiting for this screen to finish makes
        // sure its own login reply has arrived before the member id is checked.
        BjLoginActivity again = start(BjLoginActivity.class);
        weChatReturns("WX-CODE-NEW", WX_QUICK_STATE);
        waitUntil("the login screen closed", again::isFinishing);
        assertTrue(PreferenceManager.isLogin());
        assertEquals(1002L, PreferenceManager.getMemberId());
    }

    @Test
    public void alipayLoginLinksAnExistingAccount() {
        BjLoginActivity login = start(BjLoginActivity.class);
        // The app's Alipay handler receives the code, the server finds no linked member, and the
        // phone-binding screen is started with the bind flag set in preferences.
        alipayReturns("ALI-CODE-NEW");
        waitForNext(login, NewBindPhoneLoginActivity.class);
        assertTrue(PreferenceManager.getifBindkey());

        // The screen offering to link an existing account or register a new one is started
        // directly here, and its coreelate button leads to the bound-login screen.
        CorrelateLoginActivity2 correlate = start(CorrelateLoginActivity2.class);
        correlate.findViewById(R.id.coreelate).performClick();
        BindLoginActivity2 bindLogin = next(correlate, BindLoginActivity2.class);
        View page = page(bindLogin, BindLoginFragment.class);
        type(page, R.id.input_user_id, PHONE2);
        type(page, R.id.input_user_pw, PASSWORD);
        page.findViewById(R.id.login_button).performClick();
        // Logging in here links the Alipay user id to member 1002 and clears the bind flag that
        // the earlier step left set.
        waitUntil("login", PreferenceManager::isLogin);
        assertEquals(1002L, PreferenceManager.getMemberId());
        assertEquals("2088000000002001", State.get().members.get(1002L).alipayUserId);
        assertFalse(PreferenceManager.getifBindkey());
        assertTrue(bindLogin.isFinishing());
    }

    @Test
    public void alipayLoginRegistersANewAccount() {
        BjLoginActivity login = start(BjLoginActivity.class);
        alipayReturns("ALI-CODE-NEW");
        waitForNext(login, NewBindPhoneLoginActivity.class);

        CorrelateLoginActivity2 correlate = start(CorrelateLoginActivity2.class);
        correlate.findViewById(R.id.quick_regist).performClick();
        BusinessActivity2 business = next(correlate, BusinessActivity2.class);
        waitForText(business, "绑定注册");
        View first = page(business, BindRegisterFragment.class);
        type(first, R.id.input_user_id, NEW_PHONE);
        // next_step is refused with a toast while the agreement is unticked. The box is then
        // clicked once, with no read-back, before the second try.
        first.findViewById(R.id.next_step).performClick();
        assertEquals("请阅读并勾选页面协议", toast());
        first.findViewById(R.id.agree_check_box).performClick();
        first.findViewById(R.id.next_step).performClick();
        solveCaptcha();
        View second = page(business, BindRegisterProcessFragment.class);
        TextView countdown = second.findViewById(R.id.dynamic_code_text);
        waitUntil("countdown", () -> countdown.getText().toString().endsWith("s后重新获取"));
        type(second, R.id.message_code, TestHooks.lastSmsCode(NEW_PHONE));
        // Five characters is refused on the device by the 6-to-20 length rule, with a toast,
        // before the server is asked.
        type(second, R.id.input_user_pw, "abc12");
        second.findViewById(R.id.confirm_btn).performClick();
        assertEquals("请输入6-20位密码", toast());
        type(second, R.id.input_user_pw, "new12345");
        second.findViewById(R.id.confirm_btn).performClick();
        waitForToast("注册成功");
        // The member created by the registration must be the one signed in, must carry the Alipay
        // user id from the earlier step, and must store the password typed.
        State.Member m = State.get().memberByPhone(NEW_PHONE);
        assertEquals(m.id, PreferenceManager.getMemberId());
        assertEquals("2088000000002001", m.alipayUserId);
        assertEquals("new12345", m.password);
        assertTrue(business.isFinishing());
    }

    // ------------------------------------------------------------------ register

    @Test
    public void registerFromMeTab() {
        MainActivity main = openMeTab();
        main.findViewById(R.id.login_name).performClick();
        clickText(dialogView(), "注册");
        BjRegisterActivity register = next(main, BjRegisterActivity.class);
        // Opening the register screen shows the agreement dialog straight away. Its text holds
        // clickable spans, the first opening the user agreement and the second the privacy policy.
        assertTrue(dialogTexts(), dialogTexts().contains("同意并继续"));
        TextView links = dialogView().findViewById(R.id.splash_dialog_content2_text);
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        // The spans are clicked directly because tapping the TextView would not hit a span's
        // position. next consumes each started screen in turn.
        spans[0].onClick(links);
        waitForText(next(register, ProtocolDetailsActivity.class), "用户协议");
        spans[1].onClick(links);
        waitForText(next(register, PrivacyPolicyActivity.class), "隐私政策");
        clickText(dialogView(), "同意并继续");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After the dialog is accepted, the screen's own protocol button opens the agreement page
        // again.
        register.findViewById(R.id.protocol_datails_btn).performClick();
        next(register, ProtocolDetailsActivity.class);

        type(register.getWindow().getDecorView(), R.id.register_iphone_number, NEW_PHONE);
        register.findViewById(R.id.dynamic_code_text).performClick();
        solveCaptcha();
        waitForToast("已向手机发送验证码");
        type(register.getWindow().getDecorView(), R.id.register_iphone_code, TestHooks.lastSmsCode(NEW_PHONE));
        agree(register.getWindow().getDecorView());
        register.findViewById(R.id.register_button).performClick();
        // Registering signs the new member in, and the Me tab then shows that member's name once
        // MainActivity comes to the front again.
        waitUntil("registered", PreferenceManager::isLogin);
        State.Member m = State.get().memberByPhone(NEW_PHONE);
        assertNotNull(m);
        assertEquals(m.id, PreferenceManager.getMemberId());
        assertTrue(register.isFinishing());
        backToMain();
        waitForText(main, "用户7000");
    }

    // ------------------------------------------------------------------ forgotten password

    @Test
    public void forgottenPasswordIsReset() {
        BjLoginActivity login = start(BjLoginActivity.class);
        page(login, BjQuickFragment.class).findViewById(R.id.login_button).performClick();
        // The forgotten-password link on the password page starts BusinessActivity2 with its reset
        // pages.
        page(login, BjLoginFragment.class).findViewById(R.id.forgot_password).performClick();
        BusinessActivity2 business = next(login, BusinessActivity2.class);
        waitForText(business, "密码重置");
        View first = page(business, ModifyFragment.class);
        type(first, R.id.input_user_id, PHONE);
        first.findViewById(R.id.next_step).performClick();
        // After the first page's phone is accepted, solving the captcha sends the SMS and moves
        // the pager to the page that takes the code and the new password.
        solveCaptcha();
        View second = page(business, ModifyProcessFragment.class);
        TextView countdown = second.findViewById(R.id.dynamic_code_text);
        waitUntil("countdown", () -> countdown.getText().toString().endsWith("s后重新获取"));
        type(second, R.id.message_code, TestHooks.lastSmsCode(PHONE));
        type(second, R.id.input_user_pw, "new12345");
        second.findViewById(R.id.confirm_btn).performClick();
        // A successful reset closes BusinessActivity2 and also the login screen underneath it.
        waitUntil("reset", business::isFinishing);
        assertTrue(login.isFinishing());

        BjLoginActivity again = start(BjLoginActivity.class);
        // The old password is now refused with the tries-left toast, and the new one signs the
        // member in on the same page.
        passwordLogin(again, PHONE, PASSWORD);
        waitForToast("手机号或密码错误，还可尝试4次");
        type(page(again, BjLoginFragment.class), R.id.input_user_pw, "new12345");
        page(again, BjLoginFragment.class).findViewById(R.id.login_button).performClick();
        waitUntil("login with the new password", PreferenceManager::isLogin);
    }

    @Test
    public void forgottenPasswordRefusals() {
        Bundle extras = new Bundle();
        // An extra "state" of 0 makes BusinessActivity2 open its reset pages, which the tests
        // later find as ModifyFragment and ModifyProcessFragment.
        extras.putInt("state", 0);
        BusinessActivity2 business = start(BusinessActivity2.class,
                new Intent(App.getContext(), BusinessActivity2.class).putExtras(extras));
        View first = page(business, ModifyFragment.class);
        // Ten digits is refused on the device with a dialog. The eleven-digit number that follows
        // is well formed but unseeded, so the server refuses it after the captcha.
        type(first, R.id.input_user_id, "1360013600");
        first.findViewById(R.id.next_step).performClick();
        assertTrue(dialogTexts(), dialogTexts().contains("请输入正确的手机号"));
        type(first, R.id.input_user_id, "13600136000");
        first.findViewById(R.id.next_step).performClick();
        solveCaptcha();
        waitForToast("该手机号未注册");

        type(first, R.id.input_user_id, PHONE);
        first.findViewById(R.id.next_step).performClick();
        solveCaptcha();
        View second = page(business, ModifyProcessFragment.class);
        waitUntil("step 2", () -> ((TextView) second.findViewById(R.id.dynamic_code_text)).getText().toString().endsWith("s后重新获取"));
        String code = TestHooks.lastSmsCode(PHONE);
        type(second, R.id.message_code, code);
        // A password that is too short is refused with a dialog even though the SMS code is right.
        // A wrong code with a valid password is then refused by the server.
        type(second, R.id.input_user_pw, "abc12");
        second.findViewById(R.id.confirm_btn).performClick();
        assertTrue(dialogTexts(), dialogTexts().contains("请输入6-20位密码"));
        type(second, R.id.message_code, otherCode(code));
        type(second, R.id.input_user_pw, "new12345");
        second.findViewById(R.id.confirm_btn).performClick();
        waitForToast("验证码错误");
        // Neither refusal changed member 1001's stored password.
        assertEquals(PASSWORD, State.get().members.get(1001L).password);
        assertFalse(business.isFinishing());
    }

    // ------------------------------------------------------------------ change / set password

    @Test
    public void passwordIsChangedFromAccountSecurity() {
        signIn(PHONE, PASSWORD);
        ChangeUserPasswordActivity change = openPasswordScreen("修改登录密码");
        waitForText(change, "确认修改");
        // A wrong original password is refused by the server with a toast.
        typeAndSubmit(change, "abc00000", "abc54321");
        waitForToast("原密码错误");
        // An all-digit new password and one equal to the old password are each refused on the
        // device with an immediate toast. The reset inside typeAndSubmit keeps an older toast from
        // matching.
        typeAndSubmit(change, PASSWORD, "12345678");
        assertEquals("新密码格式不正确，请输入6-16位字母或数字", toast());
        typeAndSubmit(change, PASSWORD, PASSWORD);
        assertEquals("密码输入一致，请确认", toast());
        // The server still holds the original password after all three refusals.
        assertEquals(PASSWORD, State.get().members.get(1001L).password);

        typeAndSubmit(change, PASSWORD, "abc54321");
        waitUntil("changed", () -> dialogTexts().contains("修改成功！"));
        assertEquals("abc54321", State.get().members.get(1001L).password);
        // The success dialog's button closes the password screen.
        dialogView().findViewById(R.id.success_button).performClick();
        assertTrue(change.isFinishing());
    }

    @Test
    public void firstPasswordIsSet() {
        signIn(PHONE2, PASSWORD);
        // a member who registered by SMS code has no password yet
        State.get().members.get(1002L).password = null;
        ChangeUserPasswordActivity set = openPasswordScreen("设置登录密码");
        waitForText(set, "首次设置密码");
        typeAndSubmit(set, "abc54321", "abc54322");
        assertEquals("密码输入不一致，请确认", toast());
        typeAndSubmit(set, "abc54321", "abc54321");
        waitUntil("set", () -> dialogTexts().contains("设置成功！"));
        assertEquals("abc54321", State.get().members.get(1002L).password);
        PreferenceManager.clearUserInfo();
        // Signing in again with the new password proves the server stored it.
        signIn(PHONE2, "abc54321");
    }

    // ------------------------------------------------------------------ profile

    @Test
    public void profileIsEdited() throws Exception {
        signIn(PHONE, PASSWORD);
        SettingActivity settings = start(SettingActivity.class);
        settings.findViewById(R.id.user_nick_name_setting).performClick();
        UserSettingActvity profile = next(settings, UserSettingActvity.class);
        waitForText(profile, PHONE);
        assertEquals("小美", ((TextView) profile.findViewById(R.id.nick_name)).getText().toString());
        // The profile screen loads the member's data from the server before showing it. The wait
        // on the phone number covers that load.
        assertEquals("1200", ((TextView) profile.findViewById(R.id.integral_name)).getText().toString());

        profile.findViewById(R.id.user_image_setting).performClick();
        clickText(dialogView(), "从相册中选择");
        // Choosing from the gallery starts an activity for a result. The test answers it as that
        // picker would, with the path of a file in the result string list.
        ShadowActivity.IntentForResult chooser = shadowOf(profile).getNextStartedActivityForResult();
        assertNotNull(chooser);
        File png = new File(profile.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The bytes decoded from the embedded Base64 text become the picture handed back as
            // chosen.
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT));
        }
        ArrayList<String> chosen = new ArrayList<>(Collections.singletonList(png.getPath()));
        shadowOf(profile).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", chosen));
        // The upload completes when the server has stored an avatar and the member logo saved in
        // preferences ends with that stored value.
        waitUntil("avatar kept and shown", () -> {
            String avatar = State.get().members.get(1001L).avatar;
            return avatar != null && PreferenceManager.getMemberLogo().endsWith(avatar);
        });

        type(profile.getWindow().getDecorView(), R.id.nick_name, "小美美");
        type(profile.getWindow().getDecorView(), R.id.mailbox_name, "xm@example.com");
        profile.findViewById(R.id.gender_layout).performClick();
        // The gender dialog has one wheel. Value 1 shows "女" on the screen, and the server is
        // expected to store gender 1.
        pick(dialogView(), 1);
        clickText(dialogView(), "确定");
        assertEquals("女", ((TextView) profile.findViewById(R.id.gender_name)).getText().toString());
        profile.findViewById(R.id.birthday_layout).performClick();
        settle(50);
        // The birthday dialog's wheels are set in the order year, month, day, so 1995, 6 and 15
        // are expected to read back as "1995-06-15".
        pick(dialogView(), 1995, 6, 15);
        clickText(dialogView(), "确定");
        assertEquals("1995-06-15", ((TextView) profile.findViewById(R.id.birthday_name)).getText().toString());
        profile.findViewById(R.id.submit_btn).performClick();
        waitForToast("提交成功");
        State.Member m = State.get().members.get(1001L);
        assertEquals("小美美", m.nickname);
        assertEquals(1, m.gender);
        assertEquals("1995-06-15", m.birthday);
        assertEquals("xm@example.com", m.email);
        assertEquals("小美美", PreferenceManager.getNickName());
        assertTrue(profile.isFinishing());

        // A fresh profile screen loads everything from the server again, so its fields prove the
        // submitted values were kept and not just left on the old screen.
        UserSettingActvity again = start(UserSettingActvity.class);
        waitForText(again, "xm@example.com");
        assertEquals("小美美", ((TextView) again.findViewById(R.id.nick_name)).getText().toString());
        assertEquals("女", ((TextView) again.findViewById(R.id.gender_name)).getText().toString());
        assertEquals("1995-06-15", ((TextView) again.findViewById(R.id.birthday_name)).getText().toString());
    }

    // ------------------------------------------------------------------ settings

    @Test
    public void settingsScreens() {
        signIn(PHONE, PASSWORD);
        MainActivity main = openMeTab();
        main.findViewById(R.id.person_setting_btn).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        // The settings screen shows the nickname of the signed-in member.
        assertTrue(texts(settings), texts(settings).contains("小美"));

        settings.findViewById(R.id.about).performClick();
        waitForText(next(settings, AboutActvity.class), "当前版本号：");

        settings.findViewById(R.id.skin_peeler).performClick();
        SkinPeelerActivity skin = next(settings, SkinPeelerActivity.class);
        // The skin choice is kept: a newly started SkinPeelerActivity shows blue as checked. The
        // default skin is then chosen again.
        skin.findViewById(R.id.rb_skin_blue).performClick();
        assertTrue(((RadioButton) start(SkinPeelerActivity.class).findViewById(R.id.rb_skin_blue)).isChecked());
        skin.findViewById(R.id.rb_skin_default).performClick();

        settings.findViewById(R.id.legal_document_layout).performClick();
        LegalDocumentActivity legal = next(settings, LegalDocumentActivity.class);
        legal.findViewById(R.id.privacy_policy).performClick();
        waitForText(next(legal, PrivacyPolicyActivity.class), "隐私政策");
        settings.findViewById(R.id.sdk_shared_manifest_layout).performClick();
        // The SDK list row opens the app's web screen with this page address as its url extra.
        assertEquals("https://app.shop.example/page/sdk.html",
                next(settings, ActivitiesWebActivity2.class).getIntent().getStringExtra("url"));

        SwitchButton push = settings.findViewById(R.id.switch_button);
        boolean pushed = PreferenceManager.getIsPushMessage();
        // Toggling the switch flips the stored push preference, whatever it was before.
        push.toggle(false);
        assertEquals(!pushed, PreferenceManager.getIsPushMessage());

        settings.findViewById(R.id.login_out).performClick();
        assertTrue(dialogTexts(), dialogTexts().contains("是否退出登录？"));
        clickText(dialogView(), "确定");
        // Logging out clears the login state, turns the settings screen into its signed-out form,
        // and marks every server session as logged out.
        waitUntil("logged out", () -> !PreferenceManager.isLogin());
        waitForText(settings, "未登录");
        assertFalse(texts(settings).contains("退出登录"));
        for (State.Session s : State.get().sessions.values()) {
            assertTrue(s.loggedOut);
        }
        // Once back in front, the Me tab shows the sign-in prompt again.
        backToMain();
        waitForText(main, "登录/注册");
        assertFalse(texts(main).contains("小美"));
    }

    // ------------------------------------------------------------------ close the account

    @Test
    public void accountIsClosed() {
        signIn(PHONE2, PASSWORD);
        SettingActivity settings = start(SettingActivity.class);
        settings.findViewById(R.id.account_security).performClick();
        AccountSecurityActvity security = next(settings, AccountSecurityActvity.class);
        security.findViewById(R.id.close_your_account_layout).performClick();
        CloseYourAccountActivity close = next(security, CloseYourAccountActivity.class);
        close.findViewById(R.id.protocol_datails_text).performClick();
        waitForText(next(close, CloseYourAccountProtocolDetailsActivity.class), "iE优品账户注销须知");
        View button = close.findViewById(R.id.close_your_account_btn);
        // The close button's enabled state follows the agreement box.
        disagree(close.getWindow().getDecorView());
        assertFalse(button.isEnabled());
        agree(close.getWindow().getDecorView());
        assertTrue(button.isEnabled());
        button.performClick();
        // a reason ticked on a visit the user backed out of is not taken for the next visit
        CloseYourAccountSubmitActivity left = next(close, CloseYourAccountSubmitActivity.class);
        // The reason ticked here belongs only to this visit. The screen is closed with its back
        // button before the second visit is opened.
        left.findViewById(R.id.agree_check_box3_layout).performClick();
        left.findViewById(R.id.back_task).performClick();
        assertTrue(left.isFinishing());
        button.performClick();
        CloseYourAccountSubmitActivity submit = next(close, CloseYourAccountSubmitActivity.class);

        // With no reason chosen, the submit is refused with a toast. This proves the reason from
        // the abandoned visit was not carried over.
        submit.findViewById(R.id.submin_btn).performClick();
        assertEquals("请选择注销原因", toast());
        submit.findViewById(R.id.agree_check_box2_layout).performClick();
        submit.findViewById(R.id.submin_btn).performClick();
        assertTrue(dialogTexts(), dialogTexts().contains("是否确认注销账户"));
        clickText(dialogView(), "确认");
        // Confirming marks member 1002 as closed on the server, with the text of the second reason
        // as the close reason.
        waitUntil("closed", () -> dialogTexts().contains("提交成功"));
        State.Member m = State.get().members.get(1002L);
        assertTrue(m.closed);
        assertEquals("账户存在安全风险", m.closeReason);
        clickText(dialogView(), "好的");
        assertFalse(PreferenceManager.isLogin());
        // Acknowledging the result signs the user out and starts MainActivity on the
        // "display_home" page.
        assertEquals("display_home", next(submit, MainActivity.class).getIntent().getStringExtra(MainActivity.DISPLAY_PAGE));

        // past the 7 days in which a login would undo the closing, the account is gone
        m.closeDate -= 8 * 24 * 3600_000L;
        BjLoginActivity login = start(BjLoginActivity.class);
        passwordLogin(login, PHONE2, PASSWORD);
        waitForToast("该手机号未注册");
        assertFalse(PreferenceManager.isLogin());
    }

    // ------------------------------------------------------------------ helpers

    /** MainActivity showing the Me tab, as the user opens it. */
    private MainActivity openMeTab() {
        // The controller is kept so that backToMain can pause and resume this same activity later.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.findViewById(R.id.tab_me).performClick();
        settle(100);
        return main;
    }

    /** The screens started from MainActivity have closed and it comes to the front again. */
    private void backToMain() {
        // Pausing and resuming runs MainActivity's own pause and resume callbacks, as when a
        // screen above it closes. The settle lets any requests they start return.
        mainController.pause().resume();
        settle(100);
    }

    /** Types phone and password on the password page of the login screen and logs in. */
    private static void passwordLogin(BjLoginActivity login, String phone, String password) {
        // Switches from the quick page to the password page first, since the login screen opens on
        // the quick page.
        page(login, BjQuickFragment.class).findViewById(R.id.login_button).performClick();
        View page = page(login, BjLoginFragment.class);
        agree(page);
        type(page, R.id.input_user_id, phone);
        type(page, R.id.input_user_pw, password);
        page.findViewById(R.id.login_button).performClick();
    }

    /** Settings, then account security (whose password row reads title), then its password screen. */
    private static ChangeUserPasswordActivity openPasswordScreen(String title) {
        // Starts the settings screen directly, so the caller must already be signed in.
        SettingActivity settings = start(SettingActivity.class);
        settings.findViewById(R.id.account_security).performClick();
        AccountSecurityActvity security = next(settings, AccountSecurityActvity.class);
        // Waits for the row title that says whether the member has a password. It is set on
        // firstPasswordIsSet's path and changed otherwise.
        waitForText(security, title);
        security.findViewById(R.id.chang_password).performClick();
        return next(security, ChangeUserPasswordActivity.class);
    }

    private static void typeAndSubmit(ChangeUserPasswordActivity screen, String first, String second) {
        type(screen.getWindow().getDecorView(), R.id.edit_original_password, first);
        type(screen.getWindow().getDecorView(), R.id.edit_new_password, second);
        // Clears earlier toasts so that toast() after the click reads this submit's toast or null,
        // never one left from an earlier attempt.
        ShadowToast.reset();
        screen.findViewById(R.id.change_passwd_btn).performClick();
    }

    /**
     * What the WeChat app hands back once the user allowed the sign-in: its SendAuth result,
     * delivered to this app's WXEntryActivity through the WeChat SDK's channel.
     */
    private static void weChatReturns(String code, String state) throws Exception {
        weChatReturns(code, state, BaseResp.ErrCode.ERR_OK);
    }

    /**
     * Installs a package under WeChat's name so the SDK finds it, and sends the SendAuth reply
     * through the SDK from WeChat's package context. This starts the app's WXEntryActivity as
     * WeChat would.
     */
    private static void weChatReturns(String code, String state, int errCode) throws Exception {
        Context app = App.getContext();
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = ConstantsAPI.WXApp.WXAPP_PACKAGE_NAME;
        shadowOf(app.getPackageManager()).installPackage(weChat);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = state;
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + MMessageActV2.DEFAULT_ENTRY_CLASS_NAME;
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app.createPackageContext(weChat.packageName, 0), args));
        Intent intent;
        // Earlier starts may still be queued on the application, so entries are consumed until
        // WXEntryActivity's intent turns up. The test fails if the queue runs out first.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("WXEntryActivity not started", intent);
        } while (!intent.getComponent().getClassName().equals(WXEntryActivity.class.getName()));
        // Adds the token extra that the channel's real intent carries for a message from WeChat.
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // WXEntryActivity finishes itself once it has handled the reply. The login request it
        // starts is left for the caller to wait on.
        assertTrue(start(WXEntryActivity.class, intent).isFinishing());
    }

    /**
     * What the login page's Alipay handler posts once the Alipay SDK reports the sign-in allowed
     * (resultStatus 9000, result_code 200) with this auth code.
     */
    private static void alipayReturns(String authCode) {
        // Posted on the default EventBus, where the login screens subscribed in this test receive
        // it as if the Alipay SDK had reported success.
        EventBus.getDefault().post(new AliLoginsignEvent(authCode));
    }

    private static java.util.List<String> loginCalls() {
        java.util.List<String> calls = new ArrayList<>();
        // Keeps only the server's recorded calls whose text contains "/v1/login", such as "POST
        // /v1/login/wx.action", in the order they were made.
        for (String c : TestHooks.calls()) {
            if (c.contains("/v1/login")) {
                calls.add(c);
            }
        }
        return calls;
    }

    /** Solves the image captcha dialog the screen opened (the code is the one the server drew). */
    private static void solveCaptcha() {
        waitUntil("captcha dialog", () -> dialogHas(R.id.et_graphics_validation));
        View dialog = dialogView();
        // The server replacement records the last captcha code it drew, so typing that code always
        // passes the captcha check.
        type(dialog, R.id.et_graphics_validation, TestHooks.lastCaptchaCode());
        dialog.findViewById(R.id.login_btn).performClick();
    }

    private static boolean dialogHas(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // True only while the latest dialog is showing and contains the view with this id. A
        // closed or older dialog does not count.
        return d != null && d.isShowing() && d.findViewById(id) != null;
    }

    /** A code of the same length that is not this one. */
    private static String otherCode(String code) {
        // Only the first digit changes, moving up by one with 9 wrapping to 0, so "4821" becomes
        // "5821" and "9821" becomes "0821". The code must not be empty.
        char c = code.charAt(0) == '9' ? '0' : (char) (code.charAt(0) + 1);
        return c + code.substring(1);
    }

    /** Sets the wheels of a picker dialog, in order. */
    private static void pick(View root, int... values) {
        ArrayList<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected depth first in layout order, and values are applied to the first
        // wheels in that order. Passing more values than there are wheels fails with an index
        // error.
        collectWheels(root, wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
    }

    private static void collectWheels(View v, ArrayList<NumberPicker> out) {
        // A NumberPicker is not searched further, so wheels nested inside another wheel are never
        // collected.
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The activity the given one starts once its requests have come back. */
    private static <T extends Activity> T waitForNext(Activity from, Class<T> cls) {
        Intent[] started = new Intent[1];
        // peek leaves the start queued, so next can then consume it and check its class. This
        // polls until the screen's network replies have led to a start.
        waitUntil(cls.getSimpleName(), () -> (started[0] = shadowOf(from).peekNextStartedActivity()) != null);
        return next(from, cls);
    }

    /** The root view of the given page fragment of a pager screen. */
    private static View page(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, so a page that has not been built yet is not
            // returned.
            if (cls.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        fail("no " + cls.getSimpleName() + " page");
        // fail always throws, so this line only satisfies the compiler.
        return null;
    }

    /** Ticks the agreement box (the tick outlives the screen, so the box is read back). */
    private static void agree(View page) {
        setAgreed(page, true);
    }

    private static void disagree(View page) {
        setAgreed(page, false);
    }

    private static void setAgreed(View page, boolean agreed) {
        ImageView box = page.findViewById(R.id.agree_check_box);
        // The box is clicked first and its drawable is read after, because the saved tick can
        // already be in either state. If the click left it wrong, a second click sets it. For
        // example, with the box already ticked, agree's first click unticks it and the second
        // ticks it again.
        box.performClick();
        if ((shadowOf(box.getDrawable()).getCreatedFromResId() == R.mipmap.checked) != agreed) {
            box.performClick();
        }
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue("dialog closed", d.isShowing());
        // Fails unless the latest dialog exists and is still showing, so a test cannot act on a
        // dialog that has already closed.
        return d.getWindow().getDecorView();
    }

    /** Clicks the view showing exactly this text (or its nearest clickable parent). */
    private static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("\"" + text + "\" not shown in " + texts(root), v);
        // Climbs from the matching text to its first clickable ancestor. If none is clickable, the
        // topmost View reached is clicked.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Lets the main looper run what the click posted, such as dialogs being dismissed or
        // screens being started.
        settle(50);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitForToast(String text) {
        // The description captures the latest toast at the time of the call, not at the timeout.
        // The wait passes only when the latest toast equals the text exactly.
        waitUntil("toast \"" + text + "\" (last: " + toast() + ")", () -> text.equals(toast()));
    }
}
