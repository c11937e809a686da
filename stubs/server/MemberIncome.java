/*
 * Stand-in for the shop's HTTP server, written from the app's calls (not the shop's code).
 * Member domain: promotion (推广) income and withdrawals, and invitations. A member's fans are the
 * members whose inviterId is the member; each paid order of a fan earns the inviter a commission
 * (MemberState.commissionRate of the amount paid), pending until the order completes. The seed's
 * incomes come on top. The balance that may be withdrawn is the confirmed income less the
 * withdrawals.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves the member's promotion income, withdrawals, payee details and invitation binding as
 * signed routes over shared in-memory state. Commissions on fan orders are not stored: incomesOf
 * rebuilds them from TradeState.orders on each call and adds the seeded MemberState.incomes. total
 * and balance sum that list, so applyWithdraw checks the amount against the current balance before
 * adding a withdrawal. A withdrawal needs a payee, which the POST form of paymentInformation
 * saves. codeOf creates a missing invitation code and stores it on the member, and addCode binds a
 * member to an inviter found by that code.
 */
final class MemberIncome {

    private MemberIncome() {
    }

    static void register(Router r) {
        // WithdrawBean: enableWithdraw, disableWithdraw (commission waiting for its order)
        r.signed("/v1/member/promote/myIncome.action", (q, m) -> Reply.ok(Util.obj(
                "enableWithdraw", balance(m),
                "disableWithdraw", Util.money(total(m, false)))));
        // AmountAndFansNumBean: totalFans, income (all earned), enableWithdraw
        r.signed("/v1/member/promote/amountAndFansNum.action", (q, m) -> Reply.ok(Util.obj(
                "totalFans", fansOf(m).size(),
                "income", Util.money(total(m, true) + total(m, false)),
                "enableWithdraw", balance(m))));
        // FansIncomeListBean: incomeList of {nickname, avatar, orderSn, income, createDate}
        r.signed("/v1/member/promote/fansIncomeList.action", (q, m) -> {
            List<Object> out = new ArrayList<>();
            for (MemberState.Income i : Util.page(incomesOf(m), q.page(), q.size(10))) {
                State.Member fan = State.get().members.get(i.fanId);
                out.add(Util.obj(
                        "nickname", fan == null ? "" : MemberState.nameOf(fan),
                        "avatar", fan == null ? null : Images.url(fan.avatar),
                        "orderSn", i.orderSn,
                        "income", i.amount,
                        "createDate", i.createDate));
            }
            return Reply.ok("incomeList", out);
        });
        // BillArriveBean: arriveList of {nickName, createTime, orderAmount, amount}: confirmed commissions
        r.signed("/v1/member/promote/arrive.action", (q, m) -> {
            List<MemberState.Income> confirmed = new ArrayList<>();
            for (MemberState.Income i : incomesOf(m)) {
                if (i.confirmed) {
                    confirmed.add(i);
                }
            }
            List<Object> out = new ArrayList<>();
            for (MemberState.Income i : Util.page(confirmed, q.page(), q.size(10))) {
                State.Member fan = State.get().members.get(i.fanId);
                out.add(Util.obj(
                        "nickName", fan == null ? "" : MemberState.nameOf(fan),
                        "createTime", Util.dateTime(i.createDate),
                        "orderAmount", i.orderAmount,
                        "amount", i.amount));
            }
            return Reply.ok("arriveList", out);
        });
        // BillWitdrawBean: withdrawList of {amount, createTime}, newest first
        r.signed("/v1/member/promote/withdrawList.action", (q, m) -> {
            List<Object> out = new ArrayList<>();
            for (MemberState.Withdrawal w : Util.page(withdrawalsOf(m), q.page(), q.size(10))) {
                out.add(Util.obj(
                        "amount", w.amount,
                        "createTime", Util.dateTime(w.createDate),
                        "receivableStyle", w.receivableStyle,
                        "accountsReceivable", w.accountsReceivable));
            }
            return Reply.ok("withdrawList", out);
        });
        // GET: ApplyWithdrawBean.payeeInformation (INCOMPLETE_PAYMENT_INFORMATION before one is saved);
        // POST: ImproveCollectionBean, saves receivableStyle (0 Alipay, 1 WeChat), accountsReceivable, payee
        r.signed("/v1/member/promote/paymentInformation.action", (q, m) -> {
            if ("POST".equals(q.method)) {
                return savePayee(q, m);
            }
            MemberState.Payee p = MemberState.payees.get(m.id);
            if (p == null) {
                throw new Reply.Fail("INCOMPLETE_PAYMENT_INFORMATION", "请先完善收款信息");
            }
            return Reply.ok("payeeInformation", Util.obj(
                    "memberId", m.id,
                    "accountsReceivable", p.accountsReceivable,
                    "receivableStyle", p.receivableStyle,
                    "payee", p.payee,
                    "enableWithdraw", balance(m)));
        });
        // ApplyWithdrawDataBean: withdrawAmount between MemberState.minWithdraw and the balance
        r.signed("/v1/member/promote/applyWithdraw.action", (q, m) -> {
            MemberState.Payee p = MemberState.payees.get(m.id);
            if (p == null) {
                throw new Reply.Fail("INCOMPLETE_PAYMENT_INFORMATION", "请先完善收款信息");
            }
            double amount;
            try {
                amount = Double.parseDouble(q.required("withdrawAmount").trim());
            } catch (NumberFormatException e) {
                throw new Reply.Fail("WITHDRAW_AMOUNT_ERROR", "提现金额有误");
            }
            double balance = balance(m);
            if (Double.isNaN(amount) || amount < MemberState.minWithdraw || amount > balance
                    || Util.money(amount) != amount) {
                throw new Reply.Fail("WITHDRAW_AMOUNT_ERROR", "提现金额有误");
            }
            MemberState.Withdrawal w = new MemberState.Withdrawal();
            w.id = State.get().nextId();
            w.memberId = m.id;
            w.amount = amount;
            w.receivableStyle = p.receivableStyle;
            w.accountsReceivable = p.accountsReceivable;
            w.payee = p.payee;
            w.createDate = State.now();
            MemberState.withdrawals.add(w);
            MemberState.message(m.id, "system", "提现申请已提交",
                    "您申请提现¥" + Util.moneyText(amount) + "至" + (p.receivableStyle == 0 ? "支付宝" : "微信")
                            + "账户" + p.accountsReceivable + "，请留意到账。", null);
            return Reply.ok("withdrawId", w.id).put("enableWithdraw", balance(m));
        });

        // InviteFriendsBean: inviteCode (the share text is built by the app)
        r.signed("/v1/member/promote/getInvitation.action", (q, m) -> Reply.ok("inviteCode", codeOf(m)));
        // MyInvitedFriendsBean: totalFans, fansList of {username, nickName, createDate}
        r.signed("/v1/member/promote/myFansList.action", (q, m) -> {
            List<State.Member> fans = fansOf(m);
            List<Object> out = new ArrayList<>();
            for (State.Member f : Util.page(fans, q.page(), q.size(10))) {
                out.add(Util.obj(
                        "username", Util.maskPhone(f.phone),
                        "nickName", f.nickname,
                        "createDate", f.createDate));
            }
            return Reply.ok("totalFans", fans.size()).put("fansList", out);
        });
        // IncitationCodeBean: binds invitationCode (the inviter's code); nickName, when given, is kept
        r.signed("/v1/member/promote/addCode.action", (q, m) -> {
            String code = q.str("invitationCode", null);
            if (code == null) {
                throw new Reply.Fail("INVITATION_CODE_EMPTY", "请输入邀请码");
            }
            State.Member inviter = null;
            for (State.Member o : State.get().members.values()) {
                if (!o.closed && codeOf(o).equalsIgnoreCase(code.trim())) {
                    inviter = o;
                }
            }
            if (inviter == null) {
                throw new Reply.Fail("INVITATION_CODE_ERROR", "邀请码不存在，请核对后重新输入");
            }
            if (inviter.id == m.id) {
                throw new Reply.Fail("INVITATION_CODE_SELF", "不能绑定自己的邀请码");
            }
            if (m.inviterId != null) {
                throw new Reply.Fail("INVITATION_CODE_BOUND", "您已绑定过邀请码");
            }
            if (!AccountRoutes.fillable(m)) {
                throw new Reply.Fail("INVITATION_CODE_EXPIRED", "抱歉，只有新注册用户才能绑定");
            }
            for (State.Member up = inviter; up != null && up.inviterId != null;
                 up = State.get().members.get(up.inviterId)) {
                if (up.inviterId == m.id) {
                    throw new Reply.Fail("INVITATION_CODE_FAN", "不能绑定自己粉丝的邀请码");
                }
            }
            String nick = q.str("nickName", null);
            if (nick != null) {
                if (nick.trim().length() > 20) {
                    throw new Reply.Fail("NICKNAME_TOO_LONG", "昵称不能超过20个字");
                }
                m.nickname = nick.trim();
            }
            m.inviterId = inviter.id;
            MemberState.message(inviter.id, "system", "新粉丝加入",
                    "用户" + MemberState.nameOf(m) + "绑定了您的邀请码，成为您的粉丝。", null);
            return Reply.ok();
        });
        AccountRoutes.badge("enableWithdraw", MemberIncome::balance);
    }

    private static Reply savePayee(Req q, State.Member m) {
        int style = q.integer("receivableStyle", -1);
        if (style != 0 && style != 1) {
            throw new Reply.Fail("RECEIVABLE_STYLE_ERROR", "请选择收款方式");
        }
        String account = q.str("accountsReceivable", null);
        if (account == null) {
            throw new Reply.Fail("ACCOUNT_EMPTY", "请填写收款账号");
        }
        account = account.trim();
        if (style == 0 && !Util.isPhone(account) && !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Reply.Fail("ACCOUNT_ERROR", "请填写正确的支付宝账号（手机号或邮箱）");
        }
        if (style == 1 && !account.matches("[A-Za-z0-9_-]{5,40}")) {
            throw new Reply.Fail("ACCOUNT_ERROR", "请填写正确的微信号");
        }
        String payee = q.str("payee", null);
        if (payee == null) {
            throw new Reply.Fail("PAYEE_EMPTY", "请填写收款人姓名");
        }
        MemberState.Payee p = new MemberState.Payee();
        p.memberId = m.id;
        p.receivableStyle = style;
        p.accountsReceivable = account;
        p.payee = payee.trim();
        MemberState.payees.put(m.id, p);
        return Reply.ok();
    }

    /** The member's invitation code (the core gives new members one; seeded members get the same form). */
    static String codeOf(State.Member m) {
        if (m.inviteCode == null || m.inviteCode.isEmpty()) {
            m.inviteCode = Long.toString(m.id * 7919L + 1000003L, 36).toUpperCase(Locale.ROOT);
        }
        return m.inviteCode;
    }

    /** Members who bound this member's code, newest first. */
    static List<State.Member> fansOf(State.Member m) {
        List<State.Member> out = new ArrayList<>();
        for (State.Member f : State.get().members.values()) {
            if (!f.closed && f.inviterId != null && f.inviterId == m.id) {
                out.add(0, f);
            }
        }
        return out;
    }

    /**
     * The member's commissions, newest first: the seed's, and one per paid order of a fan
     * (confirmed once the order is completed; a cancelled or refunded order earns nothing).
     */
    static List<MemberState.Income> incomesOf(State.Member m) {
        List<MemberState.Income> out = new ArrayList<>();
        for (MemberState.Income i : MemberState.incomes) {
            if (i.memberId == m.id) {
                out.add(i);
            }
        }
        for (TradeState.Order o : TradeState.orders.values()) {
            State.Member fan = State.get().members.get(o.memberId);
            if (fan == null || fan.inviterId == null || fan.inviterId != m.id || o.paidDate == 0
                    || "canceled".equals(o.status) || "failed".equals(o.status) || "denied".equals(o.status)) {
                continue;
            }
            MemberState.Income i = new MemberState.Income();
            i.id = o.paidDate;
            i.memberId = m.id;
            i.fanId = fan.id;
            i.orderSn = o.sn;
            i.orderAmount = o.amount;
            i.amount = Util.money(o.amount * MemberState.commissionRate);
            i.confirmed = "completed".equals(o.status);
            i.createDate = i.confirmed && o.completedDate > 0 ? o.completedDate : o.paidDate;
            out.add(i);
        }
        out.sort((a, b) -> Long.compare(b.createDate, a.createDate));
        return out;
    }

    /** Sum of the confirmed (true) or pending (false) commissions. */
    static double total(State.Member m, boolean confirmed) {
        double sum = 0;
        for (MemberState.Income i : incomesOf(m)) {
            if (i.confirmed == confirmed) {
                sum += i.amount;
            }
        }
        return sum;
    }

    static List<MemberState.Withdrawal> withdrawalsOf(State.Member m) {
        List<MemberState.Withdrawal> out = new ArrayList<>();
        for (MemberState.Withdrawal w : MemberState.withdrawals) {
            if (w.memberId == m.id) {
                out.add(w);
            }
        }
        out.sort((a, b) -> Long.compare(b.createDate, a.createDate));
        return out;
    }

    /** What the member may still withdraw: confirmed commissions less the withdrawals. */
    static double balance(State.Member m) {
        double sum = total(m, true);
        for (MemberState.Withdrawal w : withdrawalsOf(m)) {
            sum -= w.amount;
        }
        return Math.max(0, Util.money(sum));
    }
}
