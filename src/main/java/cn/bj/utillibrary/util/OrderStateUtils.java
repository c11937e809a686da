/*
 * Translates order and after-sales state keys, the lowercase strings held in the private key
 * constants, into display titles, list positions, progress indexes and customer-facing messages.
 * The constructor fills three static lists that getStateTitle, getStateSize and getProgressState
 * read, so an instance must be created before those are used. The other lookups are chains of
 * equals tests that need no list. Return and exchange messages are chosen by a second key,
 * RETURN_GOODS or CHANGE_GOODS, and a null state or type throws NullPointerException in every
 * lookup except getProgressState.
 */
package cn.bj.utillibrary.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Holds the state tables and the lookups over them; every instance writes into the same static
 * lists.
 */
public class OrderStateUtils {

	/**
	 * The codes 0 to 9 match what getStatePosition returns for the matching key, so SHIPPED (2)
	 * equals getStatePosition("shipped").
	 */
	public static final int PENDINGPAYMENT = 0;// 待支付

	public static final int PENDINGSHIPMENT = 1;// 等待发货

	public static final int SHIPPED = 2;// 已发货,运输中

	public static final int FAILED = 3;// 失败

	public static final int CANCELED = 4;// 取消

	public static final int DENIED = 5;// 订单被拒绝

	public static final int PENDINGEXTRACT = 6;// 等待自提

	public static final int EXTRACTED = 7;// 已自提

	public static final int COMPLETED = 8;// 交易成功

	public static final int PARTSHIPMENT = 9;// 部分发货

	private static final String PENDINGPAYMENT_DESCRIBE = "待支付";

	private static final String PENDINGSHIPMENT_DESCRIBE = "等待发货";

	private static final String SHIPPED_DESCRIBE = "已发货,运输中";

	private static final String FAILED_DESCRIBE = "失败";

	private static final String CANCELED_DESCRIBE = "取消";

	private static final String DENIED_DESCRIBE = "拒绝";

	private static final String PENDINGEXTRACT_DESCRIBE = "待自提";

	private static final String EXTRACTED_DESCRIBE = "已提取";

	private static final String COMPLETED_DESCRIBE = "完成";

	/**
	 * The RETURN_GOODS_* texts are what getAfterServiceState returns for a return. The *_DETAILS
	 * texts are what getAfterDetailsServiceState returns. The reply through receive texts are the
	 * same strings as the CHANGE_GOODS_* ones.
	 */
	public static final String RETURN_GOODS_REPLY = "客户已申请售后";

	public static final String RETURN_GOODS_REPLY_DETAILS = "您已提交申请，正等待商家受理";

	/**
	 * The public return codes 0 to 7 follow the same order as getAfterPosition and
	 * mOrderProcessStateList, from reply to finish.
	 */
	public static final int RETURN_GOODS_REPLY_TYPE = 0;

	public static final String RETURN_GOODS_ACCEPT = "商家已受理并正在跟进";

	public static final String RETURN_GOODS_ACCEPT_DETAILS = "商家已受理并正在跟进";

	public static final int RETURN_GOODS_ACCEPT_TYPE = 1;

	public static final String RETURN_GOODS_CONFIRM = "同意申请，请寄回商品";

	public static final String RETURN_GOODS_CONFIRM_DETAILS = "商家已同意申请，请您退货并填写物流信息";

	public static final int RETURN_GOODS_CONFIRM_TYPE = 2;

	public static final String RETURN_GOODS_WAIT = "商家正等待收件";

	public static final String RETURN_GOODS_WAIT_DETAILS = "您已寄出商品，等待商家收件";

	public static final int RETURN_GOODS_WAIT_TYPE = 3;

	public static final String RETURN_GOODS_RECEIVE = "商家已收件并正在验货";

	public static final String RETURN_GOODS_RECEIVE_DETAILS = "商家已收到您的退货，正在验货";

	public static final int RETURN_GOODS_RECEIVE_TYPE = 4;

	public static final String RETURN_GOODS_REFUND = "商家正在退款";

	public static final String RETURN_GOODS_REFUND_DETAILS = "商家已确定退款，请稍等";

	public static final int RETURN_GOODS_REFUND_TYPE = 5;

	public static final String RETURN_GOODS_RESEND = "重新发货";

	public static final String RETURN_GOODS_RESEND_DETAILS = "重新发货";

	public static final int RETURN_GOODS_RESEND_TYPE = 6;

	public static final String RETURN_GOODS_FINISH = "退款成功";

	public static final String RETURN_GOODS_FINISH_DETAILS = "退款已成功，感谢您的支持";

	public static final int RETURN_GOODS_FINISH_TYPE = 7;

	/**
	 * The exchange texts differ from the return ones only for refund, resend and finish.
	 */
	public static final String CHANGE_GOODS_REPLY = "客户已申请售后";

	public static final String CHANGE_GOODS_REPLY_DETAILS = "您已提交申请，正等待商家受理";

	private static final int CHANGE_GOODS_REPLY_TYPE = 8;

	public static final String CHANGE_GOODS_ACCEPT = "商家已受理并正在跟进";

	public static final String CHANGE_GOODS_ACCEPT_DETAILS = "商家已受理并正在跟进";

	private static final int CHANGE_GOODS_ACCEPT_TYPE = 9;

	public static final String CHANGE_GOODS_CONFIRM = "同意申请，请寄回商品";

	public static final String CHANGE_GOODS_CONFIRM_DETAILS = "商家已同意申请，请您退货并填写物流信息";

	private static final int CHANGE_GOODS_CONFIRM_TYPE = 10;

	public static final String CHANGE_GOODS_WAIT = "商家正等待收件";

	public static final String CHANGE_GOODS_WAIT_DETAILS = "您已寄出商品，等待商家收件";

	private static final int CHANGE_GOODS_WAIT_TYPE = 11;

	public static final String CHANGE_GOODS_RECEIVE = "商家已收件并正在验货";

	public static final String CHANGE_GOODS_RECEIVE_DETAILS = "商家已收到您的退货，正在验货";

	private static final int CHANGE_GOODS_RECEIVE_TYPE = 12;

	public static final String CHANGE_GOODS_REFUND = "客服确定退款";

	public static final String CHANGE_GOODS_REFUND_DETAILS = "客服确定退款";

	private static final int CHANGE_GOODS_REFUND_TYPE = 12;

	public static final String CHANGE_GOODS_RESEND = "已重新发货，请确认收货";

	public static final String CHANGE_GOODS_RESEND_DETAILS = "商家已重新发货，请注意查收";

	private static final int CHANGE_GOODS_RESEND_TYPE = 13;

	public static final String CHANGE_GOODS_FINISH = "客户已收货";

	public static final String CHANGE_GOODS_FINISH_DETAILS = "您已收货，感谢您的支持";

	private static final int CHANGE_GOODS_FINISH_TYPE = 14;

	/**
	 * These short labels are returned by getAfterstate for the eight after-sales keys.
	 */
	private static final String REPLY = "客户已申请售后";

	private static final String ACCEPT = "商家已受理并正在跟进";

	private static final String CONFIRM = "同意申请，请寄回商品";

	private static final String WAIT = "商家正等待收件";

	private static final String RECEIVE = "客服确定收货";

	private static final String REFUND = "客服确定退款";

	private static final String RESEND = "重新发货";

	private static final String FINISH = "完成";

	/**
	 * The lowercase keys are the state strings that callers pass in; every lookup compares against
	 * them with equals, so matching is case-sensitive.
	 */
	private static final String pendingPayment = "pendingPayment";

	private static final String pendingShipment = "pendingShipment";

	private static final String shipped = "shipped";

	private static final String failed = "failed";

	private static final String canceled = "canceled";

	private static final String denied = "denied";

	private static final String pendingExtract = "pendingExtract";

	private static final String extracted = "extracted";

	private static final String completed = "completed";

	/**
	 * The key held in openCodeList is treated like pendingPayment by getStateTitle and
	 * getStatePosition, since both map it to index 0.
	 */
	private static final String openCodeList = "waitingPrint";

	private static final String partShipment = "partShipment";

	private static final String reply = "reply";

	private static final String accept = "accept";

	private static final String confirm = "confirm";

	private static final String wait = "wait";

	private static final String receive = "receive";

	private static final String refund = "refund";

	private static final String resend = "resend";

	private static final String finish = "finish";

	/**
	 * The two type keys pick the message set in getAfterServiceState and
	 * getAfterDetailsServiceState, and getAfterTypeState labels them.
	 */
	private static final String CHANGE_GOODS = "changeGoods";

	private static final String RETURN_GOODS = "returnGoods";

	/**
	 * All order and after-sales keys in constructor order, 11 order keys and then 8 after-sales
	 * keys; getStateSize hands out this list.
	 */
	private static final ArrayList<String> mOrderStateList = new ArrayList<>();

	/**
	 * The after-sales keys in progress order; getProgressState uses the index into this list as
	 * the progress value.
	 */
	private static final ArrayList<String> mOrderProcessStateList = new ArrayList<>();

	/**
	 * The display titles, indexed 0 to 9 in the same order as the order-state codes above.
	 */
	private static final ArrayList<String> mOrderStateTitleList = new ArrayList<>();

	/**
	 * The only public accessor for any of the private state keys.
	 */
	public static String getConfirm() {
		return confirm;
	}

	/**
	 * Fills the shared static lists; because they are static, every construction clears and
	 * refills them. For the title list, indexes 0 to 9 always hold the same set, so title lookups
	 * give the same result however many instances exist.
	 */
	public OrderStateUtils() {
		mOrderStateTitleList.clear();
		mOrderStateList.clear();
		mOrderProcessStateList.clear();
		mOrderStateTitleList.add("等待付款");
		mOrderStateTitleList.add("等待发货");
		mOrderStateTitleList.add("等待收货");
		mOrderStateTitleList.add("失败");
		mOrderStateTitleList.add("已取消");
		mOrderStateTitleList.add("订单已被拒绝");
		mOrderStateTitleList.add("等待自提");
		mOrderStateTitleList.add("已自提");
		mOrderStateTitleList.add("交易成功");
		mOrderStateTitleList.add("部分发货");
		// The order keys go in before the after-sales keys, so the first 11 entries follow
		// getStatePosition order, except that waitingPrint sits at 9 and partShipment at 10.
		mOrderStateList.add(pendingPayment);
		mOrderStateList.add(pendingShipment);
		mOrderStateList.add(shipped);
		mOrderStateList.add(failed);
		mOrderStateList.add(canceled);
		mOrderStateList.add(denied);
		mOrderStateList.add(pendingExtract);
		mOrderStateList.add(extracted);
		mOrderStateList.add(completed);
		mOrderStateList.add(openCodeList);
		mOrderStateList.add(partShipment);
		mOrderStateList.add(reply);
		mOrderStateList.add(accept);
		mOrderStateList.add(confirm);
		mOrderStateList.add(wait);
		mOrderStateList.add(receive);
		mOrderStateList.add(refund);
		mOrderStateList.add(resend);
		mOrderStateList.add(finish);
		// The order here must stay the same as getAfterPosition, because getProgressState and
		// getAfterPosition are expected to give the same index.
		mOrderProcessStateList.add(reply);
		mOrderProcessStateList.add(accept);
		mOrderProcessStateList.add(confirm);
		mOrderProcessStateList.add(wait);
		mOrderProcessStateList.add(receive);
		mOrderProcessStateList.add(refund);
		mOrderProcessStateList.add(resend);
		mOrderProcessStateList.add(finish);
		// 去重并保持顺序
		LinkedHashSet<String> h = new LinkedHashSet<>(
				mOrderProcessStateList.size());
		// The LinkedHashSet keeps the first occurrence of each key in insertion order. The list was
		// cleared above, so it holds the same eight entries after every construction, and
		// getProgressState indexes stay at 0 to 7.
		h.addAll(mOrderProcessStateList);
		mOrderProcessStateList.clear();
		mOrderProcessStateList.addAll(h);
	}

	/**
	 * 通过状态获得状态对应的名字
	 */
	public static String getStateTitle(String state) {
		// Works only after a constructor call has filled mOrderStateTitleList; before that, get
		// throws IndexOutOfBoundsException. Unknown keys return null. After-sales keys are not
		// handled here.
		if (state.equals(pendingPayment))
			return mOrderStateTitleList.get(0);
		else if (state.equals(pendingShipment))
			return mOrderStateTitleList.get(1);
		else if (state.equals(shipped))
			return mOrderStateTitleList.get(2);
		else if (state.equals(failed))
			return mOrderStateTitleList.get(3);
		else if (state.equals(canceled))
			return mOrderStateTitleList.get(4);
		else if (state.equals(denied))
			return mOrderStateTitleList.get(5);
		else if (state.equals(pendingExtract))
			return mOrderStateTitleList.get(6);
		else if (state.equals(extracted))
			return mOrderStateTitleList.get(7);
		else if (state.equals(completed))
			return mOrderStateTitleList.get(8);
		else if (state.equals(openCodeList))
			return mOrderStateTitleList.get(0);
		else if (state.equals(partShipment))
			return mOrderStateTitleList.get(9);
		else
			return null;
	}

	/**
	 * Returns the shared list itself, not a size or a copy, so changes the caller makes reach
	 * every user of the class.
	 */
	public ArrayList<String> getStateSize() {
		return mOrderStateList;

	}

	/**
	 * 通过状态获得对应的位置
	 */
	public int getStatePosition(String state) {
		// Uses the same mapping as the order-state codes. The key in openCodeList shares position
		// 0 with pendingPayment, and unknown keys give -1.
		if (state.equals(pendingPayment))
			return 0;
		else if (state.equals(pendingShipment))
			return 1;
		else if (state.equals(shipped))
			return 2;
		else if (state.equals(failed))
			return 3;
		else if (state.equals(canceled))
			return 4;
		else if (state.equals(denied))
			return 5;
		else if (state.equals(pendingExtract))
			return 6;
		else if (state.equals(extracted))
			return 7;
		else if (state.equals(completed))
			return 8;
		else if (state.equals(openCodeList))
			return 0;
		else if (state.equals(partShipment))
			return 9;
		else
			return -1;
	}

	/**
	 * Gives the after-sales progress index from 0 to 7, or -1 for an unknown key. It needs no
	 * constructor call, unlike getProgressState.
	 */
	public int getAfterPosition(String state) {
		if (state.equals(reply))
			return 0;
		else if (state.equals(accept))
			return 1;
		else if (state.equals(confirm))
			return 2;
		else if (state.equals(wait))
			return 3;
		else if (state.equals(receive))
			return 4;
		else if (state.equals(refund))
			return 5;
		else if (state.equals(resend))
			return 6;
		else if (state.equals(finish))
			return 7;
		else
			return -1;
	}

	/**
	 * 通过状态获得对应的位置
	 */
	public int getAfterStatePosition(String state) {
		// Uses the same mapping as getStatePosition but without the openCodeList and partShipment
		// keys, so those two give -1 here.
		if (state.equals(pendingPayment))
			return 0;
		else if (state.equals(pendingShipment))
			return 1;
		else if (state.equals(shipped))
			return 2;
		else if (state.equals(failed))
			return 3;
		else if (state.equals(canceled))
			return 4;
		else if (state.equals(denied))
			return 5;
		else if (state.equals(pendingExtract))
			return 6;
		else if (state.equals(extracted))
			return 7;
		else if (state.equals(completed))
			return 8;
		else
			return -1;
	}

	/**
	 * After-sales keys are checked before order keys and return the short labels; order keys
	 * return the *_DESCRIBE constants. Unknown keys give an empty string rather than null.
	 */
	public String getAfterstate(String state) {
		if (state.equals(reply))
			return REPLY;
		else if (state.equals(accept))
			return ACCEPT;
		else if (state.equals(confirm))
			return CONFIRM;
		else if (state.equals(wait))
			return WAIT;
		else if (state.equals(receive))
			return RECEIVE;
		else if (state.equals(refund))
			return REFUND;
		else if (state.equals(resend))
			return RESEND;
		else if (state.equals(finish))
			return FINISH;
		else if (state.equals(pendingPayment))
			return PENDINGPAYMENT_DESCRIBE;
		else if (state.equals(pendingShipment))
			return PENDINGSHIPMENT_DESCRIBE;
		else if (state.equals(shipped))
			return SHIPPED_DESCRIBE;
		else if (state.equals(failed))
			return FAILED_DESCRIBE;
		else if (state.equals(canceled))
			return CANCELED_DESCRIBE;
		else if (state.equals(denied))
			return DENIED_DESCRIBE;
		else if (state.equals(pendingExtract))
			return PENDINGEXTRACT_DESCRIBE;
		else if (state.equals(extracted))
			return EXTRACTED_DESCRIBE;
		else if (state.equals(completed))
			return COMPLETED_DESCRIBE;
		else
			return "";
	}

	/**
	 * @param type
	 *            订单状态提示的类型，用来区分退货换货
	 */
	public String getAfterServiceState(String state, String type) {
		// The type is checked first. With any other type, or with a state that is not one of the
		// eight after-sales keys, the chain falls through to null.
		if (type.equals(RETURN_GOODS)) {
			if (state.equals(reply))
				return RETURN_GOODS_REPLY;
			else if (state.equals(accept))
				return RETURN_GOODS_ACCEPT;
			else if (state.equals(confirm))
				return RETURN_GOODS_CONFIRM;
			else if (state.equals(wait))
				return RETURN_GOODS_WAIT;
			else if (state.equals(receive))
				return RETURN_GOODS_RECEIVE;
			else if (state.equals(refund))
				return RETURN_GOODS_REFUND;
			else if (state.equals(resend))
				return RETURN_GOODS_RESEND;
			else if (state.equals(finish))
				return RETURN_GOODS_FINISH;
		} else if (type.equals(CHANGE_GOODS)) {
			// For the exchange branch, refund, resend and finish return their own texts; the other
			// five keys return the same strings as the return branch.
			if (state.equals(reply))
				return CHANGE_GOODS_REPLY;
			else if (state.equals(accept))
				return CHANGE_GOODS_ACCEPT;
			else if (state.equals(confirm))
				return CHANGE_GOODS_CONFIRM;
			else if (state.equals(wait))
				return CHANGE_GOODS_WAIT;
			else if (state.equals(receive))
				return CHANGE_GOODS_RECEIVE;
			else if (state.equals(refund))
				return CHANGE_GOODS_REFUND;
			else if (state.equals(resend))
				return CHANGE_GOODS_RESEND;
			else if (state.equals(finish))
				return CHANGE_GOODS_FINISH;
		}
		// Reached for an unknown type or an unmatched state.
		return null;
	}

	/**
	 * @param type
	 *            订单状态进度的类型，用来区分退货换货
	 */
	public String getAfterDetailsServiceState(String state, String type) {
		// Mirrors getAfterServiceState but returns the longer *_DETAILS texts; the null cases are
		// the same.
		if (type.equals(RETURN_GOODS)) {
			if (state.equals(reply))
				return RETURN_GOODS_REPLY_DETAILS;
			else if (state.equals(accept))
				return RETURN_GOODS_ACCEPT_DETAILS;
			else if (state.equals(confirm))
				return RETURN_GOODS_CONFIRM_DETAILS;
			else if (state.equals(wait))
				return RETURN_GOODS_WAIT_DETAILS;
			else if (state.equals(receive))
				return RETURN_GOODS_RECEIVE_DETAILS;
			else if (state.equals(refund))
				return RETURN_GOODS_REFUND_DETAILS;
			else if (state.equals(resend))
				return RETURN_GOODS_RESEND_DETAILS;
			else if (state.equals(finish))
				return RETURN_GOODS_FINISH_DETAILS;
		} else if (type.equals(CHANGE_GOODS)) {
			if (state.equals(reply))
				return CHANGE_GOODS_REPLY_DETAILS;
			else if (state.equals(accept))
				return CHANGE_GOODS_ACCEPT_DETAILS;
			else if (state.equals(confirm))
				return CHANGE_GOODS_CONFIRM_DETAILS;
			else if (state.equals(wait))
				return CHANGE_GOODS_WAIT_DETAILS;
			else if (state.equals(receive))
				return CHANGE_GOODS_RECEIVE_DETAILS;
			else if (state.equals(refund))
				return CHANGE_GOODS_REFUND_DETAILS;
			else if (state.equals(resend))
				return CHANGE_GOODS_RESEND_DETAILS;
			else if (state.equals(finish))
				return CHANGE_GOODS_FINISH_DETAILS;
		}
		return null;
	}

	/**
	 * Maps only the two type keys to their labels; any other string gives null.
	 */
	public String getAfterTypeState(String state) {
		if (state.equals(CHANGE_GOODS))
			return "换货";
		else if (state.equals(RETURN_GOODS))
			return "退货";
		return null;
	}

	/**
	 * 获得售后服务状态对应的进度
	 */
	public int getProgressState(String state) {
		// If no key matches, including a null state, position stays 0, so an unknown state reads
		// the same as reply; getAfterPosition returns -1 in that case instead.
		int position = 0;
		// The loop scans the whole list and keeps the last match. The constructor's de-duplication
		// makes each key appear once, so "wait" gives 3.
		for (int i = 0; i < mOrderProcessStateList.size(); i++) {
			if (mOrderProcessStateList.get(i).equals(state)) {
				position = i;
			}
		}
		return position;
	}
}
