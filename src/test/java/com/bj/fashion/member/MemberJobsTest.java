/*
 * Shipping addresses, payee account, income and withdrawals, invitations,
 * coupon centre, my coupons, share codes read back on the home page, points.
 */
package com.bj.fashion.member;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bj.fashion.AppTestCase;
import com.bj.fashion.R;
import com.bj.fashion.app.App;
import com.bj.fashion.manager.ClipeBoardUtil;
import com.bj.fashion.ui.goods.activity.BjGoodsDetailsActivity;
import com.bj.fashion.ui.main.activity.AlterShippingAddressActivity;
import com.bj.fashion.ui.main.activity.ApplyForWithdrawalActivity;
import com.bj.fashion.ui.main.activity.BillActivity;
import com.bj.fashion.ui.main.activity.CouponActivity;
import com.bj.fashion.ui.main.activity.IncomeWithdrawalActivity;
import com.bj.fashion.ui.main.activity.InviteFriendsActivity;
import com.bj.fashion.ui.main.activity.InviteFriendsInvitationCodeActivity;
import com.bj.fashion.ui.main.activity.MainActivity;
import com.bj.fashion.ui.main.activity.ShippingAddressActivity;
import com.bj.fashion.ui.main.activity.WithdrawActivity;
import com.bj.fashion.ui.main.fragment.BjHomeFragment;
import com.bj.fashion.ui.me.activity.AccountsReceivableActivity;
import com.bj.fashion.ui.me.activity.CouponInstructionsActivity;
import com.bj.fashion.ui.me.activity.IntegralGoodsDetailActivity;
import com.bj.fashion.ui.me.activity.IntegralShopActivity;
import com.bj.fashion.ui.me.activity.MyCouponActivity;
import com.bj.fashion.ui.me.activity.MyInvitedFriendsActivity;
import com.bj.fashion.ui.me.activity.MyScoresActivity;
import com.bj.fashion.ui.me.activity.RedeemPointsActivity;
import com.bj.fashion.ui.me.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Supplier;

import server.CommonRoutes;
import server.MemberState;
import server.ShopServer;
import server.State;
import server.TestHooks;
import server.TradeState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the member screens of the app under Robolectric against an in-process shop server,
 * checking both what each screen shows and what the server stores afterwards. Each test opens a
 * screen, clicks views, waits for the asynchronous replies, then reads server records through
 * locked so no request is running during the read. The helpers at the end find rows, dialogs and
 * popup lists by the text they show and click them, and homePage hosts BjHomeFragment in
 * MainActivity and advances the main looper so its delayed clipboard check runs. The tall screen
 * qualifier gives lists room to lay out all their rows, which matters because rows are counted and
 * found through getChildCount and getChildAt, which only see rows that are laid out.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class MemberJobsTest extends AppTestCase {

    /**
     * Server id of the member PHONE signs in as; the assertions compare server records against it,
     * while the second phone's member is read back as 1002.
     */
    private static final long MEMBER = 1001;

    // ------------------------------------------------------------------ shipping addresses

    @Test
    public void addressesAddEditDefaultAndDelete() {
        MainActivity main = meTab(PHONE);
        main.findViewById(R.id.receiving_address_layout).performClick();
        ShippingAddressActivity list = next(main, ShippingAddressActivity.class);
        ListView lv = list.findViewById(R.id.shipping_address_lv);
        // The member starts with two stored addresses (the count of 2 checked after the refused
        // save, and the two seeded rows deleted at the end), so the list must be loaded before a
        // third is added.
        waitForText(list, "天河路385号");

        list.findViewById(R.id.add_address_btn).performClick();
        AlterShippingAddressActivity add = next(list, AlterShippingAddressActivity.class);
        View save = add.findViewById(R.id.save_address_btn);
        // empty fields stop on the device, one message each
        save.performClick();
        // The first message names the consignee, so the device checks run in the order name,
        // phone, area, detail address; each later click fills one field and exposes the next
        // message.
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        // name and phone from a contact
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        add.findViewById(R.id.contact_btn).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The reply carries a data URI for row 7; the stub ignores the URI and returns its single
        // row whatever is asked.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/7")));
        assertEquals("李四", text(add, R.id.consignee_et));
        // The stub returns "+86 137-0013-7000", so the screen has to drop the country prefix,
        // spaces and dashes to reach these eleven digits.
        assertEquals("13700137000", text(add, R.id.phone_et));
        ((EditText) add.findViewById(R.id.phone_et)).setText("");
        save.performClick();
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.phone_et)).setText("12345");
        save.performClick();
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.area_layout).performClick();
        waitUntil("the area picker", () -> dialogTexts().contains("所在地区"));
        click(ShadowDialog.getLatestDialog(), "确定");
        // Confirming the picker without changing it takes its first choices, and the area text
        // joins province, city and district.
        assertEquals("北京市北京市东城区", text(add, R.id.area_tv));
        save.performClick();
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.address_et)).setText("人民路1号");
        // the server refuses a wrong phone number with its message
        save.performClick();
        // The server's own message is shown as the toast, which is why the wait matches its exact
        // text.
        waitUntil("the phone refused", () -> "请填写正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        // The refused save stored nothing: the member still has only the two seeded addresses.
        assertEquals(2, (int) locked(() -> TradeState.receiversOf(MEMBER).size()));
        ((EditText) add.findViewById(R.id.phone_et)).setText("13700137000");
        save.performClick();
        // A successful save is seen as the form finishing; the list then reloads and its row joins
        // city, district and detail address.
        waitUntil("saved", add::isFinishing);
        waitForText(list, "北京市东城区人民路1号");
        // receiver runs inside locked because it walks the server's receiver list, and it fails
        // the test if the address is absent.
        TradeState.Receiver added = locked(() -> receiver("人民路1号"));
        assertEquals("李四", added.consignee);
        assertEquals(110101, added.areaId);
        // A new address is stored without the default flag; the flag is set later from the list
        // row.
        assertFalse(added.isDefault);

        // edit the new row
        row(lv, "人民路1号").findViewById(R.id.edit_btn_text).performClick();
        AlterShippingAddressActivity edit = next(list, AlterShippingAddressActivity.class);
        // The same activity is used for editing and is told apart from adding by its title, with
        // the fields filled from the chosen row.
        assertTrue(texts(edit).contains("修改收货地址"));
        assertEquals("李四", text(edit, R.id.consignee_et));
        ((EditText) edit.findViewById(R.id.address_et)).setText("人民路2号");
        edit.findViewById(R.id.save_address_btn).performClick();
        waitForText(list, "人民路2号");
        assertEquals("人民路2号", TradeState.receivers.get(added.id).address);

        // make it the default: it moves to the top with the default mark
        row(lv, "人民路2号").findViewById(R.id.default_address).performClick();
        // First the server flag is awaited, then the reordered list, because the list only moves
        // the default to child 0 after it reloads.
        waitUntil("default", () -> locked(() -> TradeState.receivers.get(added.id).isDefault));
        waitUntil("the default first", () -> texts(lv.getChildAt(0)).contains("人民路2号"));
        assertEquals(View.VISIBLE, lv.getChildAt(0).findViewById(R.id.default_title).getVisibility());
        // Only the new default shows the mark; the other seeded row keeps it hidden.
        assertEquals(View.GONE, row(lv, "天河路385号").findViewById(R.id.default_title).getVisibility());

        // delete all three after confirming; the empty view shows
        for (String address : new String[]{"人民路2号", "天河路385号", "世纪大道100号"}) {
            // Each delete waits for its row to vanish before the next lookup, because row searches
            // the laid-out children and could otherwise find a row that is about to go.
            row(lv, address).findViewById(R.id.delete_btn_text).performClick();
            assertTrue(dialogTexts().contains("是否确定删除？"));
            click(ShadowDialog.getLatestDialog(), "确定");
            waitUntil("deleted " + address, () -> !texts(list).contains(address));
        }
        assertTrue(locked(() -> TradeState.receiversOf(MEMBER).isEmpty()));
        // With no addresses left the list switches to its empty view.
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_have_address).getVisibility());
    }

    // ------------------------------------------------------------------ payee account

    @Test
    public void payeeAccountMissingThenSavedAndShown() {
        // The second phone's member (1002) has no payee account, which the withdraw screen detects
        // and answers with the prompt dialog.
        MainActivity main = meTab(PHONE2);
        main.findViewById(R.id.promotion_revenue_layout).performClick();
        IncomeWithdrawalActivity income = next(main, IncomeWithdrawalActivity.class);
        income.findViewById(R.id.withdraw_btn).performClick();
        WithdrawActivity withdraw = next(income, WithdrawActivity.class);
        // no payee account yet: the dialog leads to the account screen
        withdraw.findViewById(R.id.apply_for_withdrawal_btn).performClick();
        waitUntil("the payee prompt", () -> dialogTexts().contains("您的收款信息尚未完善"));
        click(ShadowDialog.getLatestDialog(), "去完善");
        AccountsReceivableActivity account = next(withdraw, AccountsReceivableActivity.class);
        View submit = account.findViewById(R.id.submit_btn);
        // no method chosen, then a wrong WeChat id: the server refuses
        submit.performClick();
        waitUntil("refused", () -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // The hint stays hidden until a payment method is chosen.
        assertEquals(View.GONE, account.findViewById(R.id.hint_text).getVisibility());
        account.findViewById(R.id.wechat_method).performClick();
        assertEquals(View.VISIBLE, account.findViewById(R.id.hint_text).getVisibility());
        ((EditText) account.findViewById(R.id.phone_number)).setText("ab");
        ((EditText) account.findViewById(R.id.payee)).setText("李娜");
        // The previous toast already reads "提交失败", so it is cleared here; otherwise the next wait
        // would pass on the old toast before the server answers.
        ShadowToast.reset();
        submit.performClick();
        waitUntil("refused again", () -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submit keeps the account screen open for correction.
        assertFalse(account.isFinishing());
        ((EditText) account.findViewById(R.id.phone_number)).setText("wx_lina2024");
        submit.performClick();
        waitUntil("saved", account::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        MemberState.Payee payee = locked(() -> MemberState.payees.get(1002L));
        // Choosing the WeChat method stores receivableStyle 1 with the id typed into the
        // phone_number field.
        assertEquals(1, payee.receivableStyle);
        assertEquals("wx_lina2024", payee.accountsReceivable);

        // Settings -> 收款账户 shows the saved account
        main.findViewById(R.id.person_setting_btn).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        settings.findViewById(R.id.accounts_receivable).performClick();
        AccountsReceivableActivity shown = next(settings, AccountsReceivableActivity.class);
        waitUntil("the account shown", () -> "wx_lina2024".equals(text(shown, R.id.phone_number)));
        assertEquals("李娜", text(shown, R.id.payee));
    }

    // ------------------------------------------------------------------ income and withdrawals

    @Test
    public void incomeWithdrawAndBill() {
        MainActivity main = meTab(PHONE);
        main.findViewById(R.id.promotion_revenue_layout).performClick();
        // The income screen is built through a controller rather than next so the test can pause
        // and resume it at the end and watch it reload.
        ActivityController<IncomeWithdrawalActivity> incomeController = Robolectric.buildActivity(IncomeWithdrawalActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        IncomeWithdrawalActivity income = incomeController.get();
        waitForText(income, "订单号：202403051130002001");
        // two fans; 58.25 earned (one order still pending); 31.80 left after a 20.00 withdrawal
        assertEquals("2", text(income, R.id.fans_number_text));
        assertEquals("58.25", text(income, R.id.total_revenue_text));
        assertEquals("¥31.80", text(income, R.id.withdrawable_balance));
        // Four promotion entries are listed; the same count after resuming shows the reload
        // replaces rather than appends.
        assertEquals(4, ((ListView) income.findViewById(R.id.promotion_data_lv)).getAdapter().getCount());

        income.findViewById(R.id.withdraw_btn).performClick();
        WithdrawActivity withdraw = next(income, WithdrawActivity.class);
        waitForText(withdraw, "待确认的佣金收入：¥6.45");
        // 58.25 earned includes the pending 6.45: 58.25 − 6.45 − 20.00 withdrawn = 31.80
        // withdrawable.
        assertEquals("31.80", text(withdraw, R.id.commission_number));
        withdraw.findViewById(R.id.apply_for_withdrawal_btn).performClick();
        // The form opens only after the server answers with the payee data, so the started
        // activity is awaited before next reads it.
        waitUntil("the form", () -> shadowOf(withdraw).peekNextStartedActivity() != null);
        ApplyForWithdrawalActivity form = next(withdraw, ApplyForWithdrawalActivity.class);
        String shown = texts(form);
        // The form shows the stored payee as method, account and name.
        assertTrue(shown, shown.contains("支付宝 | 13800138000 | 张小美"));
        assertTrue(shown, shown.contains("可提现金额：¥ 31.80"));
        EditText amount = form.findViewById(R.id.withdrawal_amount);
        View submit = form.findViewById(R.id.submit_btn);
        // no number or below the minimum: refused on the device; over the balance: by the server
        amount.setText(".");
        submit.performClick();
        // The range runs from 1 to the balance, with the balance printed as 31.8 without its
        // trailing zero; "." is not a number and 0.5 is below the minimum.
        assertEquals("提现金额必须在1～31.8", ShadowToast.getTextOfLatestToast());
        amount.setText("0.5");
        submit.performClick();
        assertEquals("提现金额必须在1～31.8", ShadowToast.getTextOfLatestToast());
        amount.setText("40");
        submit.performClick();
        // 40 gets past the device check and is refused by the server, whose message is shown.
        waitUntil("over the balance", () -> "提现金额有误".equals(ShadowToast.getTextOfLatestToast()));
        amount.setText("10");
        submit.performClick();
        waitUntil("applied", () -> dialogTexts().contains("您的提现申请已提交"));
        // The server records the 10.00 withdrawal for this member before the confirmation dialog
        // appears.
        assertTrue(locked(() -> MemberState.withdrawals.stream().anyMatch(w -> w.memberId == MEMBER && w.amount == 10.0)));
        click(ShadowDialog.getLatestDialog(), "我知道了");
        // Dismissing the confirmation closes the form.
        waitUntil("the form closed", form::isFinishing);

        // the bill: arrivals (confirmed commissions) and withdrawals, newest first
        withdraw.findViewById(R.id.bill).performClick();
        BillActivity bill = next(withdraw, BillActivity.class);
        waitForText(bill, "收入剩余: 6.45");
        ListView arrivals = bill.findViewById(R.id.arrival_lv);
        ListView withdrawals = bill.findViewById(R.id.withdrawal_lv);
        // Both pages load separately; the withdrawals page holds the earlier 20.00 and the new
        // 10.00, the new one first.
        waitUntil("both pages", () -> arrivals.getChildCount() == 3 && withdrawals.getChildCount() == 2);
        assertTrue(texts(arrivals.getChildAt(0)).contains("来自粉丝李娜的订单"));
        assertTrue(texts(withdrawals.getChildAt(0)).contains("10.00"));
        assertTrue(texts(withdrawals.getChildAt(1)).contains("20.00"));

        // back on 我的收入: the figures are fresh and each entry is listed once
        incomeController.pause().resume();
        waitForText(income, "¥21.80");
        settle(300);
        // After the extra settle the list still has four entries, so the reload did not add the
        // entries a second time.
        assertEquals(4, ((ListView) income.findViewById(R.id.promotion_data_lv)).getAdapter().getCount());
    }

    // ------------------------------------------------------------------ coupon centre

    @Test
    public void couponCentreClaimsInstructionsAndShares() {
        MainActivity main = meTab(PHONE);
        main.findViewById(R.id.my_conpon_layout).performClick();
        MyCouponActivity mine = next(main, MyCouponActivity.class);
        mine.findViewById(R.id.my_coupon_more_btn).performClick();
        CouponActivity centre = next(mine, CouponActivity.class);
        ListView lv = centre.findViewById(R.id.coupon_list_view);
        // All six coupons must be laid out before rows are looked up by title.
        waitUntil("the coupons", () -> lv.getChildCount() == 6);
        // the member holds coupon 2 already (the list is asked for without the member)
        row(lv, "无门槛优惠券").findViewById(R.id.immediately_receive_btn).performClick();
        waitUntil("held", () -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
        // claim coupon 1: it shows as claimed
        row(lv, "满199元减20元").findViewById(R.id.immediately_receive_btn).performClick();
        waitUntil("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again because the list may have redrawn after the claim; the
        // claimed button reads "已领取" and is disabled.
        TextView claimed = row(lv, "满199元减20元").findViewById(R.id.immediately_receive_btn);
        assertEquals("已领取", claimed.getText().toString());
        assertFalse(claimed.isEnabled());
        // The claim is stored on the server as a member coupon for coupon 1.
        assertTrue(locked(() -> State.get().couponsOf(MEMBER).stream().anyMatch(c -> c.couponId == 1)));
        // none left of coupon 6: the server's message
        row(lv, "满500元减80元").findViewById(R.id.immediately_receive_btn).performClick();
        // Coupon 6 has no stock left, and the server's message is shown as the toast.
        waitUntil("none left", () -> "优惠券已领完".equals(ShadowToast.getTextOfLatestToast()));
        // the instructions
        row(lv, "满199元减20元").findViewById(R.id.view_instructions).performClick();
        CouponInstructionsActivity instructions = next(centre, CouponInstructionsActivity.class);
        // The instructions screen shows the text held for the chosen coupon.
        assertEquals("全场通用，满199元可用", text(instructions, R.id.instructions_text));
        // share coupon 3: the dialog shows its code, its button copies it
        row(lv, "满299元减50元").findViewById(R.id.coupon_share_btn).performClick();
        waitUntil("the share dialog", () -> dialogTexts().contains("满299减50元优惠券"));
        click(ShadowDialog.getLatestDialog(), R.id.share_coupon_btn);
        // The share button of the dialog puts the share text with the coupon's wording on the
        // clipboard, where the home page reads it back in the share-code test.
        assertTrue(clipboard().contains("打开iE优品+APP即可领取满299减50元优惠券"));
    }

    // ------------------------------------------------------------------ my coupons

    @Test
    public void myCouponsUnusedUsedExpired() {
        // The state is prepared under the server lock before any screen starts: coupon 3 is drawn
        // and marked used on an order, and coupon 5 is drawn and its end date moved to just before
        // State.now(), making it expired.
        synchronized (ShopServer.LOCK) {
            State.Member m = State.get().members.get(MEMBER);
            State.MemberCoupon used = CommonRoutes.drawCoupon(m, 3);
            used.used = true;
            used.orderSn = "202405101030001001";
            CommonRoutes.drawCoupon(m, 5);
            State.get().coupons.get(5L).endDate = State.now() - 1000;
        }
        MainActivity main = meTab(PHONE);
        main.findViewById(R.id.my_conpon_layout).performClick();
        MyCouponActivity mine = next(main, MyCouponActivity.class);
        ViewPager pager = mine.findViewById(R.id.my_coupon_details);
        // Pages 0, 1 and 2 are unused, used and expired, and each loads on its own, so all three
        // are awaited together, plus the expired coupon's title.
        waitUntil("three pages", () -> listed(page(pager, 0)) && listed(page(pager, 1)) && listed(page(pager, 2))
                && texts(page(pager, 2)).contains("满99元减10元"));
        String unused = texts(page(pager, 0));
        // The unused page keeps coupon 2 and does not show the used coupon 3.
        assertTrue(unused, unused.contains("5 | 无门槛优惠券 | 全场通用"));
        assertFalse(unused, unused.contains("满299元减50元"));
        assertTrue(texts(page(pager, 1)).contains("满299元减50元"));
        assertFalse(texts(page(pager, 1)).contains("无门槛优惠券"));
        // an expired coupon has no share row
        View expired = ((ListView) page(pager, 2).findViewById(R.id.coupon_list_view)).getChildAt(0);
        // The share row is hidden on an expired coupon.
        assertEquals(View.GONE, expired.findViewById(R.id.coupon_share_layout).getVisibility());
        // re-created by the system (as on a rotation): the used tab still lists the used coupons
        MyCouponActivity again = Robolectric.buildActivity(MyCouponActivity.class).setup().recreate().get();
        View used = again.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.my_coupon_details + ":1").getView();
        waitUntil("the used tab", () -> listed(used));
        assertTrue(texts(used), texts(used).contains("满299元减50元"));
    }

    // ------------------------------------------------------------------ invitations (+ invitation text)

    @Test
    public void inviteFriendsAndBindTheCopiedCode() {
        MainActivity main = meTab(PHONE);
        main.findViewById(R.id.invite_friends_layout).performClick();
        InviteFriendsActivity invite = next(main, InviteFriendsActivity.class);
        // The invitation code is awaited because it arrives from the server after the screen
        // opens.
        waitUntil("the code", () -> "IE1001".equals(text(invite, R.id.invite_friends_id)));
        invite.findViewById(R.id.invite_friends_btn).performClick();
        assertTrue(dialogTexts().contains("邀请码：IE1001"));
        invite.findViewById(R.id.copy_invite_friends_btn).performClick();
        // The copied text ends with the code line, which is what the home page reads back later.
        assertTrue(clipboard().endsWith("邀请码：IE1001"));
        invite.findViewById(R.id.my_invited_friends_btn).performClick();
        MyInvitedFriendsActivity fans = next(invite, MyInvitedFriendsActivity.class);
        waitForText(fans, "昵称：王芳");
        // The fans list shows each invited friend with a masked phone number.
        assertTrue(texts(fans).contains("2 | 用户：136****6002"));

        // a friend (a new member) opens the app with the text on the clipboard
        signIn(PHONE2, PASSWORD);
        // The home page of the newly signed-in member finds the invitation text left on the
        // clipboard and opens the binding screen with the code filled in.
        MainActivity home = homePage();
        InviteFriendsInvitationCodeActivity bind = next(home, InviteFriendsInvitationCodeActivity.class);
        EditText code = bind.findViewById(R.id.invitation_code);
        assertEquals("IE1001", code.getText().toString());
        // Reading the invitation empties the clipboard, so it is handled only once.
        assertEquals("", clipboard());
        code.setText("IE9999");
        bind.findViewById(R.id.invitation_code_sure_btn).performClick();
        // An unknown code is refused by the server with its message and the screen stays open.
        waitUntil("a wrong code refused", () -> "邀请码不存在，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("IE1001");
        bind.findViewById(R.id.invitation_code_sure_btn).performClick();
        waitUntil("bound", bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Binding stores the inviting member as the new member's inviterId.
        assertEquals(Long.valueOf(MEMBER), locked(() -> State.get().members.get(1002L).inviterId));
    }

    // ------------------------------------------------------------------ share codes on the home page

    @Test
    public void copiedCouponAndGoodsCodesOnTheHomePage() {
        signIn(PHONE, PASSWORD);
        // a coupon code copied from the coupon centre
        CouponActivity centre = start(CouponActivity.class);
        ListView lv = centre.findViewById(R.id.coupon_list_view);
        waitUntil("the coupons", () -> lv.getChildCount() == 6);
        row(lv, "满199元减20元").findViewById(R.id.coupon_share_btn).performClick();
        waitUntil("the share dialog", () -> dialogTexts().contains("满199减20元优惠券"));
        click(ShadowDialog.getLatestDialog(), R.id.share_coupon_btn);

        // read back on the home page: the server names the coupon, the member claims it
        signIn(PHONE2, PASSWORD);
        // The second member's home page sends the copied code to the server, which names the
        // coupon in the offered dialog.
        MainActivity home = homePage();
        waitUntil("the coupon offered", () -> dialogWith("满199元减20元") != null);
        // The code is cleared from the clipboard once it has been read.
        assertEquals("", clipboard());
        click(dialogWith("满199元减20元"), R.id.receive_coupon_btn);
        waitUntil("claimed", () -> dialogWith("领取成功") != null);
        // Claiming from the dialog stores coupon 1 for member 1002.
        assertTrue(locked(() -> State.get().couponsOf(1002).stream().anyMatch(c -> c.couponId == 1)));

        // a goods code copied from the goods details' share menu
        Intent details = new Intent(home, BjGoodsDetailsActivity.class).putExtra("goodsId", "104");
        BjGoodsDetailsActivity goods = start(BjGoodsDetailsActivity.class, details);
        waitUntil("the goods", () -> texts(goods).contains("条纹长袖衬衫"));
        goods.findViewById(R.id.pop_menu1).performClick();
        // The share menu is the second child of the latest popup's content view; its third item
        // (position 2) opens the goods share dialog.
        ListView menu = (ListView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1);
        menu.performItemClick(null, 2, 2);
        waitUntil("the goods share dialog", () -> dialogTexts().contains("复制这段话"));
        click(ShadowDialog.getLatestDialog(), R.id.share_coupon_btn);
        // A new home page reads the goods code copied just before and offers the goods in its
        // popup.
        MainActivity home2 = homePage();
        waitUntil("the goods popup", () -> dialogWith("条纹长袖衬衫") != null);
        click(dialogWith("条纹长袖衬衫"), R.id.home_goods_check);
        // Checking the goods starts the goods details with goodsId "104" taken from the decoded
        // code.
        assertEquals("104", shadowOf(home2).getNextStartedActivity().getStringExtra("goodsId"));

        // any other text only clears the clipboard
        ClipeBoardUtil.setClipeBoardContent(home2, "随便一段文字");
        // Earlier dialogs are forgotten so dialogTexts only reports what this home page opens.
        ShadowDialog.reset();
        long decoded = decodeCalls();
        homePage();
        assertEquals("", clipboard());
        assertEquals("", dialogTexts());
        // An unchanged decode count shows plain text is not sent to the server at all; it is only
        // cleared.
        assertEquals(decoded, decodeCalls());

        // an invitation retyped with a half-width colon has no code to read: only cleared
        ClipeBoardUtil.setClipeBoardContent(home2, "复制邀请码后打开iE优品+APP 下载链接：https://download.example/download.html 邀请码:IE1001");
        homePage();
        assertEquals("", clipboard());
    }

    // ------------------------------------------------------------------ points

    @Test
    public void pointsRecordsMallFiltersAndRedeem() {
        MainActivity main = meTab(PHONE);
        // The Me tab shows the member's 1200 points once the server replies.
        waitUntil("the points on the Me tab", () -> "1200".equals(text(main, R.id.integral_number)));
        main.findViewById(R.id.my_scores).performClick();
        MyScoresActivity scores = next(main, MyScoresActivity.class);
        ListView records = scores.findViewById(R.id.exchange_record_lv);
        waitUntil("the records", () -> records.getChildCount() == 3);
        assertEquals("1200", text(scores, R.id.my_scores_data));
        assertTrue(texts(records).contains("购物送积分"));
        // The records list shows the earned points and no redemption yet.
        assertFalse(texts(records).contains("积分兑换"));

        scores.findViewById(R.id.redeem_button).performClick();
        Intent shopIntent = shadowOf(scores).getNextStartedActivity();
        // The mall is built through a controller so it can later be paused and resumed.
        ActivityController<IntegralShopActivity> shopController = Robolectric.buildActivity(IntegralShopActivity.class, shopIntent).setup();
        IntegralShopActivity shop = shopController.get();
        GridView grid = shop.findViewById(R.id.integral_goods_lv);
        // Eight gifts are listed before any filter is chosen.
        waitUntil("the gifts", () -> grid.getChildCount() == 8);
        // by category, then by points
        pick(shop, R.id.gift_type_layout, "数码配件");
        waitUntil("digital gifts", () -> grid.getChildCount() == 3 && texts(grid).contains("快充数据线"));
        pick(shop, R.id.price_range_layout, "1000以上");
        // The two filters combine: of the three digital gifts, two need 1000 points or more, which
        // leaves out the cable.
        waitUntil("1000 points and more", () -> grid.getChildCount() == 2 && !texts(grid).contains("快充数据线"));

        // not enough points: refused by the server
        row(grid, "无线蓝牙耳机").findViewById(R.id.integral_goods_name).performClick();
        IntegralGoodsDetailActivity earphones = next(shop, IntegralGoodsDetailActivity.class);
        waitForText(earphones, "3000积分");
        earphones.findViewById(R.id.integral_exchange_btn).performClick();
        RedeemPointsActivity checkout = next(earphones, RedeemPointsActivity.class);
        waitForText(checkout, "所需积分：3000");
        checkout.findViewById(R.id.submit_btn).performClick();
        // The earphones need 3000 points and the member has 1200, so the server reports 3000 −
        // 1200 = 1800 missing.
        waitUntil("not enough points", () -> "积分不足，还差1800积分".equals(ShadowToast.getTextOfLatestToast()));
        // none left of the power bank
        row(grid, "迷你充电宝").findViewById(R.id.integral_goods_name).performClick();
        IntegralGoodsDetailActivity powerBank = next(shop, IntegralGoodsDetailActivity.class);
        waitForText(powerBank, "已兑完");
        // With no stock the details show "已兑完" and disable the redeem button.
        assertFalse(powerBank.findViewById(R.id.integral_exchange_btn).isEnabled());

        // back on the mall the category choices are listed once
        shopController.pause().resume();
        settle(300);
        pick(shop, R.id.gift_type_layout, "全部种类");
        // The category popup lists four choices; a reload that appended would show them twice.
        assertEquals(4, popupList().getAdapter().getCount());
        pick(shop, R.id.price_range_layout, "500-1000");
        // Picking all categories clears the category filter, so only the 500 to 1000 point range
        // applies, which leaves three gifts.
        waitUntil("500 to 1000 points", () -> grid.getChildCount() == 3 && texts(grid).contains("香薰蜡烛礼盒"));

        // redeem the 800-point candles
        row(grid, "香薰蜡烛礼盒").findViewById(R.id.integral_goods_name).performClick();
        IntegralGoodsDetailActivity candles = next(shop, IntegralGoodsDetailActivity.class);
        waitForText(candles, "库存：20");
        candles.findViewById(R.id.integral_exchange_btn).performClick();
        RedeemPointsActivity redeem = next(candles, RedeemPointsActivity.class);
        waitForText(redeem, "所需积分：800");
        // The checkout shows the member's current points and name loaded from the server.
        assertEquals("1200", text(redeem, R.id.my_scores_data));
        assertEquals("小美", text(redeem, R.id.member_name));
        redeem.findViewById(R.id.submit_btn).performClick();
        // A successful redemption switches the screen to the redemption records, which then list
        // the candles.
        waitForText(redeem, "兑换记录");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        waitForText(redeem, "香薰蜡烛礼盒");
        // 1200 − 800 = 400 points are left.
        assertEquals(400, (long) locked(() -> State.get().members.get(MEMBER).points));
        // The candles' stock drops from the 20 shown to 19.
        assertEquals(19, (int) locked(() -> MemberState.pointGoods.get(203L).stock));
    }

    /** The phone's contacts: one contact picked. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor uses the caller's projection as its columns, so addRow throws unless
            // exactly two columns, name then number, were requested.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"李四", "+86 137-0013-7000"});
            return c;
        }

        /**
         * The remaining methods store nothing: no type, no inserted URI and zero rows for delete
         * and update.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Linear search of the member's stored addresses by exact detail text; callers run it inside
     * locked because it reads the server's lists.
     */
    private static TradeState.Receiver receiver(String address) {
        for (TradeState.Receiver r : TradeState.receiversOf(MEMBER)) {
            if (r.address.equals(address)) {
                return r;
            }
        }
        throw new AssertionError("no receiver " + address);
    }

    // ------------------------------------------------------------------ helpers

    /** Reads the server's state while no request runs. */
    private static <T> T locked(Supplier<T> read) {
        // The supplier's value is returned while the lock is held, and synchronized releases the
        // lock even when the read throws.
        synchronized (ShopServer.LOCK) {
            return read.get();
        }
    }

    private static long decodeCalls() {
        // Counts the recorded requests to the share-code decode endpoint; the home-page test
        // compares the count before and after to show no request was made.
        return TestHooks.calls().stream().filter(c -> c.contains("/v1/shareCode/decodeShareCode.action")).count();
    }

    /**
     * Starts the main screen with the older home page hosted in it, as Android hosts a fragment,
     * and lets the page's delayed clipboard check run.
     */
    private static MainActivity homePage() {
        MainActivity main = start(MainActivity.class);
        // commitNow attaches the fragment at once so its view exists before the looper is
        // advanced.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BjHomeFragment()).commitNow();
        // Advancing the main looper's clock 1100 ms lets the page's delayed clipboard check run,
        // so that delay has to be at most this long; settle then leaves time for the server's
        // replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        settle(300);
        return main;
    }

    private static String text(Activity a, int id) {
        // The view must be a TextView, or the cast fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row of a ListView that shows the text. */
    private static View row(ViewGroup lv, String text) {
        // Only laid-out children are scanned and the first row whose texts contain the text wins,
        // so a text that is part of another row's text can pick that row.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i)).contains(text)) {
                return lv.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(lv));
    }

    /** The view of a pager's page i. */
    private static View page(ViewPager pager, int i) {
        // Returns null while the fragment has no view yet, which listed treats as not loaded.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Whether the coupon page has its list back (each page asks the server on its own). */
    private static boolean listed(View page) {
        // A page counts as loaded once its coupon list has at least one laid-out row, so an empty
        // page never reads as loaded.
        return page != null && ((ListView) page.findViewById(R.id.coupon_list_view)).getChildCount() > 0;
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // An absent clip reads as "", the same value the tests expect after the app has cleared
        // the clipboard.
        return cm.hasPrimaryClip() ? cm.getPrimaryClip().getItemAt(0).getText().toString() : "";
    }

    /**
     * The showing dialog whose texts contain the text: the main screen may open its activity
     * popup over or under it, whichever reply comes first.
     */
    private static Dialog dialogWith(String text) {
        // Only dialogs still showing are matched and the first match is returned; null lets
        // waitUntil keep waiting for a reply.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    private static void click(Dialog d, int id) {
        d.getWindow().getDecorView().findViewById(id).performClick();
    }

    /** The list of the filter popup shown last. */
    private static ListView popupList() {
        // The list is looked up in the last popup window the application opened, so it must be
        // called after the popup appears.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popwin_supplier_list_lv);
    }

    /** Opens a filter of the points mall and picks a choice. */
    private static void pick(Activity a, int filter, String choice) {
        a.findViewById(filter).performClick();
        // The short settle lets the filter popup open before popupList looks for it.
        settle(100);
        click(popupList(), choice);
    }

    private static void click(ViewGroup list, String text) {
        row(list, text).performClick();
    }

    private static void click(Dialog d, String text) {
        // Matches the exact text of one view, unlike row's substring match, and the failure
        // message lists every text of the dialog.
        View v = byText(d.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no " + text + " in " + texts(d.getWindow().getDecorView()));
        }
        v.performClick();
    }

    private static View byText(View v, String text) {
        // Depth-first search in child order; the first TextView whose whole text equals the
        // argument is returned, and null when none does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
