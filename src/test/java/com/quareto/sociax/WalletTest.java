/*
 * Tests of the wallet: balance, withdrawal, donation, the records list and its paging, the
 * bound-account text and score transfer. Each test logs in by phone number and sets or reads
 * server state through server (credit, balance, score). It then drives the activities by typing
 * and tapping and checks the latest toast, the next intent and the server's figures. The wallet is
 * started again whenever a value changed on the server must be read.
 */
package com.quareto.sociax;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.t4.android.biangen.ActivityDonation;
import com.quareto.sociax.t4.android.biangen.ActivitySuccess;
import com.quareto.sociax.t4.android.biangen.ActivityWithdrawals;
import com.quareto.sociax.t4.android.gift.ActivityFindGiftReceiver2;
import com.quareto.sociax.t4.android.gift.ActivityScoreTransfer;
import com.quareto.sociax.t4.android.user.ActivityUserMoney;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTestBase {

    /**
     * Server id of the account behind 13800000002: credits to this id show in that login's wallet,
     * so the phone number and the id must change together.
     */
    private static final int USER = 2;

    private static String record(ListView list, int position) {
        // Builds a fresh row view for the position, with no recycled view, and joins its type and
        // amount texts with a space; positions count the list's header row, so 1 is the first
        // record.
        android.view.View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_money_fortype)).getText() + " " + ((TextView) row.findViewById(R.id.tv_money)).getText();
    }

    @Test
    public void withdrawalAndDonationLowerTheBalanceAndAreListed() {
        loginAs("13800000002");
        server.credit(USER, 500);
        ActivityUserMoney wallet = fromMyTab(R.id.tv_my_money, ActivityUserMoney.class);
        assertEquals("500", ((TextView) wallet.findViewById(R.id.tv_my_money)).getText().toString());

        tap(wallet.findViewById(R.id.tv_withdraw));
        ActivityWithdrawals withdraw = start(ActivityWithdrawals.class, next(wallet));
        ((EditText) withdraw.findViewById(R.id.ed_card_num)).setText("6222020000000000");
        ((EditText) withdraw.findViewById(R.id.ed_user_name)).setText("李护士");
        ((EditText) withdraw.findViewById(R.id.ed_money)).setText("100");
        tap(withdraw.findViewById(R.id.btn_success));
        // Card number, holder and amount are filled but not the bank name, and the page reports
        // that by toast.
        assertEquals("请填写银行名称", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.tv_card_name)).setText("工商银行");
        tap(withdraw.findViewById(R.id.btn_success));
        settle();
        assertEquals(ActivitySuccess.class.getName(), next(withdraw).getComponent().getClassName());

        tap(wallet.findViewById(R.id.tv_transfer));
        ActivityDonation donation = start(ActivityDonation.class, next(wallet));
        tap(donation.findViewById(R.id.btn_success));
        assertEquals("请先确定捐赠金额", ShadowToast.getTextOfLatestToast());
        tap(donation.findViewById(R.id.rel_10));
        // A second tap on the same amount deselects it; the toast is reset so the next assertion
        // sees a fresh refusal, not the first one.
        tap(donation.findViewById(R.id.rel_10));
        ShadowToast.reset();
        tap(donation.findViewById(R.id.btn_success));
        assertEquals("请先确定捐赠金额", ShadowToast.getTextOfLatestToast());
        tap(donation.findViewById(R.id.rel_50));
        tap(donation.findViewById(R.id.btn_success));
        settle();
        assertEquals(ActivitySuccess.class.getName(), next(donation).getComponent().getClassName());

        // Started again to read the server after both actions: 500 credited, minus 100 withdrawn
        // and 50 donated, gives 350.
        wallet = start(ActivityUserMoney.class, null);
        assertEquals("350", ((TextView) wallet.findViewById(R.id.tv_my_money)).getText().toString());
        ListView records = ((PullToRefreshListView) wallet.findViewById(R.id.event_list_lv)).getRefreshableView();
        // Minus one for the header row the records list puts before the records; the rows below
        // come newest first.
        assertEquals(3, records.getAdapter().getCount() - 1);
        assertEquals("捐赠50元 -50.00", record(records, 1));
        assertEquals("提现100元 -100.00", record(records, 2));
        assertEquals("充值500元 500.00", record(records, 3));
    }

    @Test
    public void aRecordsPageThatFailedToLoadIsAskedForAgain() {
        loginAs("13800000002");
        // 21 credits make one full page of 20 records plus a single record for the next page.
        for (int i = 0; i < 21; i++) {
            server.credit(USER, 1);
        }
        PullToRefreshListView records = (PullToRefreshListView) start(ActivityUserMoney.class, null).findViewById(R.id.event_list_lv);
        assertEquals(20, rows(records));
        // Port 1 on loopback refuses connections, so this pull-up request fails; the address is
        // restored before the second pull, whose page then holds the one remaining record.
        System.setProperty("quareto.server", "http://127.0.0.1:1");
        pullUp(records);
        System.setProperty("quareto.server", server.getUrl());
        pullUp(records);
        assertEquals(1, rows(records));
    }

    @Test
    public void theWalletShowsTheBoundAccountOfEachType() {
        // Each phone number pairs with the text its wallet shows for one bound-account case: none,
        // an Alipay account or a WeChat account.
        String[][] shown = {{"13800000002", "未绑定提现账户"}, {"13800000001", "已绑定支付宝zhang@example.com"}, {"13800000003", "已绑定微信zhao_wx"}};
        for (String[] user : shown) {
            loginAs(user[0]);
            ActivityUserMoney wallet = start(ActivityUserMoney.class, null);
            assertEquals(user[1], ((TextView) wallet.findViewById(R.id.tv_bind_account)).getText().toString());
        }
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefusedAndChangesNothing() {
        loginAs("13800000002");
        server.credit(USER, 80);
        ActivityWithdrawals withdraw = start(ActivityWithdrawals.class, null);
        ((EditText) withdraw.findViewById(R.id.tv_card_name)).setText("工商银行");
        ((EditText) withdraw.findViewById(R.id.ed_card_num)).setText("6222020000000000");
        ((EditText) withdraw.findViewById(R.id.ed_user_name)).setText("李护士");
        ((EditText) withdraw.findViewById(R.id.ed_money)).setText("100");
        tap(withdraw.findViewById(R.id.btn_success));
        settle();
        // The 100 asked exceeds the 80 credited: the refusal toast appears and the server balance,
        // read back as a string, stays 80.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals("80", server.balance(USER));
    }

    /** Picks 赵医生 as the receiver and sends the amount. */
    private static void transferTo(ActivityScoreTransfer transfer, String amount) {
        // The receiver is chosen in a finder started for result: type a search, settle so the
        // matches load, click the first row, then hand its result back to the transfer page.
        tap(transfer.findViewById(R.id.tv_receiver_nickname));
        ActivityFindGiftReceiver2 find = startForResult(transfer, ActivityFindGiftReceiver2.class);
        ((EditText) find.findViewById(R.id.ed_search)).setText("赵");
        settle();
        ((ListView) find.findViewById(R.id.lv_people)).performItemClick(null, 0, 0);
        returnResult(transfer, find);
        assertEquals("赵医生", ((TextView) transfer.findViewById(R.id.tv_receiver_nickname)).getText().toString());
        ((EditText) transfer.findViewById(R.id.et_count_of_score)).setText(amount);
        ((EditText) transfer.findViewById(R.id.et_remark)).setText("谢谢");
        tap(transfer.findViewById(R.id.btn_transfer_now));
        settle();
    }

    @Test
    public void scoreGoesToThePickedReceiver() {
        loginAs("13800000002");
        transferTo(fromMyTab(R.id.tv_transfer, ActivityScoreTransfer.class), "30");
        assertEquals("转账成功", ShadowToast.getTextOfLatestToast());
        // 30 moved, leaving the sender 20 and user 3 at 110, so they started at 50 and 80.
        assertEquals(20, server.score(USER));
        assertEquals(110, server.score(3));

        ActivityScoreTransfer again = start(ActivityScoreTransfer.class, null);
        // With no amount the minimum-score tip shows; with an amount but no receiver the page
        // refuses, and the score stays 20.
        tap(again.findViewById(R.id.btn_transfer_now));
        assertEquals(again.getString(R.string.tip_min_transfer_score), ShadowToast.getTextOfLatestToast());
        ((EditText) again.findViewById(R.id.et_count_of_score)).setText("20");
        tap(again.findViewById(R.id.btn_transfer_now));
        settle();
        assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());
        assertEquals(20, server.score(USER));

        transferTo(again, "20");
        // After the last 20 leave, a fresh login and page turn a typed 5 into 0, since no score is
        // left to send.
        loginAs("13800000002");
        EditText none = (EditText) start(ActivityScoreTransfer.class, null).findViewById(R.id.et_count_of_score);
        none.setText("5");
        assertEquals("0", none.getText().toString());
    }
}
