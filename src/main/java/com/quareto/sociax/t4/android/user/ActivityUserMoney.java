/*
 * Wallet screen that shows the current user's balance, a paged list of money records and the bound
 * withdrawal account, with buttons that open the top-up, donation and withdrawal screens. The
 * balance and the first page of records are requested from initViews. The account and the balance
 * are requested again on every onResume. The fields page and pageData are shared between the
 * pull-to-refresh listener and recordsCallback. Pull-down resets page to 1, pull-up advances page
 * only while it is below the last known total, and a failed request steps page back. onCreate uses
 * onCreateNoTitle, so the null title text is not shown.
 */
package com.quareto.sociax.t4.android.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.biangen.ActivityDonation;
import com.quareto.sociax.t4.android.biangen.ActivityWithdrawals;
import com.quareto.sociax.t4.android.biangen.MoneyDetailAdapter;
import com.quareto.sociax.t4.android.biangenBean.MoneyDetailBean;
import com.quareto.sociax.t4.android.gift.ActivityScoreTopUp;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.t4.unit.ColorPhrase;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

import java.util.List;

public class ActivityUserMoney extends QuaretoAbscractActivity  {

	private TextView moneyText;
	private ImageView topUpView, transferView, withdrawView;
	private String money;
	private ImageButton leftButton;
	private PullToRefreshListView listView;
	private EmptyLayout emptyLayout;
	/**
	 * One-based page index sent with each records request; it is changed before the request and
	 * rolled back in onError.
	 */
	private int page = 1;
	private int pageSize = 20;
	/**
	 * Last successful records result, null until the first one arrives; its total page count
	 * decides whether pull-up may load more.
	 */
	private MoneyDetailBean pageData;
	private MoneyDetailAdapter adapter;
	private ModelUser user;

	@Override
	public String getTitleText() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateNoTitle(savedInstanceState);
		initViews();
		setClickListeners();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_money;
	}

	private void initViews() {
		leftButton = (ImageButton) findViewById(R.id.tv_title_left);
		topUpView = (ImageView) findViewById(R.id.tv_top_up);
		transferView = (ImageView) findViewById(R.id.tv_transfer);
		withdrawView = (ImageView) findViewById(R.id.tv_withdraw);
		moneyText = (TextView) findViewById(R.id.tv_my_money);
		emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
		emptyLayout.setNoDataContent("暂时没有记录");
		emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		listView = (PullToRefreshListView)findViewById(R.id.event_list_lv);
		// BOTH enables pull-down (reload page 1) and pull-up (next page) on the same list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new MoneyDetailAdapter(this);
		listView.setAdapter(adapter);
		// Both requests go out before the refresh listener is attached, and the first request uses
		// page 1.
		loadBalance();
		loadRecords();
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				page = 1;
				loadRecords();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// With getTotalPage() 3, pull-up at page 2 loads page 3, while at page 3 it only
				// shows the toast; before any success pageData is null, so pull-up always takes
				// the toast branch.
				if (pageData != null && page < pageData.getTotalPage()) {
					page++;
					loadRecords();
				} else {
					ToastUtils.showToast("暂无更多记录");
					// The spinner started by the pull is stopped after one second even though
					// nothing was requested.
					listView.postDelayed(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					}, 1000);
				}
			}
		});
	}

	public void loadBalance() {
		// An ApiException here is dropped, so the balance text keeps whatever it showed before.
		try {
			new Api.DepartmentListApi().getBalance(Quareto.getCurrentUser().getUid(),balanceCallback);
		} catch (ApiException e) {
		}
	}

	public void loadRecords(){
		// The empty layout is hidden before every records request.
		emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		try {
			new Api.DepartmentListApi().getMoneyRecords(Quareto.getCurrentUser().getUid(),
					pageSize, page, recordsCallback);
		} catch (ApiException e) {
			// A synchronous failure goes through the same onError as a failed response, so the
			// page rollback, spinner stop and toast apply to it too.
			recordsCallback.onError(String.valueOf(e.getMessage()));
		}
	}

	final ApiCallbackHolder.ApiCallback balanceCallback = new ApiCallbackHolder.ApiCallback()
	{
		@Override
		public void onSuccess(Object result)
		{
			// The result's toString is shown as the balance without any formatting.
			money = result.toString();
			moneyText.setText(money);
		}

		@Override
		public void onError(Object result)
		{
			Toast.makeText(ActivityUserMoney.this, result.toString(), Toast.LENGTH_LONG).show();
		}
	};

	final ApiCallbackHolder.ApiCallback recordsCallback = new ApiCallbackHolder.ApiCallback() {
		@Override
		public void onSuccess(Object result)
		{
			// The spinner is stopped one second after any successful response, whether or not the
			// result is usable.
			listView.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					listView.onRefreshComplete();
				}
			}, 1000);
			// Any result that is not a MoneyDetailBean is ignored, so the adapter keeps its
			// previous data and pageData stays unchanged.
			if (result instanceof MoneyDetailBean) {
				pageData = (MoneyDetailBean) result;
				adapter.setData(pageData);
			}
		}

		@Override
		public void onError(Object result)
		{
			// A failed pull-up gives its page back, so the next pull-up asks for it again.
			if (page > 1) page--;
			listView.postDelayed(new Runnable() {
				@Override
				public void run()
				{
					listView.onRefreshComplete();
				}
			}, 1000);
			Toast.makeText(ActivityUserMoney.this, result.toString(), Toast.LENGTH_LONG).show();
		}
	};

	private void setClickListeners() {
		// Each button starts its target screen with a bare intent that carries no extras.
		topUpView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ActivityUserMoney.this, ActivityScoreTopUp.class);
				ActivityUserMoney.this.startActivity(intent);
			}
		});
		transferView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ActivityUserMoney.this, ActivityDonation.class);
				ActivityUserMoney.this.startActivity(intent);
			}
		});
		withdrawView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ActivityUserMoney.this, ActivityWithdrawals.class);
				ActivityUserMoney.this.startActivity(intent);
			}
		});
		leftButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActivityUserMoney.this.finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one after onCreate, so at start-up the balance
		// is requested twice.
		loadUserAccount();
		loadBalance();
	}

	/**
	 * 加载用户绑定信息
	 */
	private void loadUserAccount() {
		Quareto.getApp().getUserApi().getUserInfo(Quareto.getCurrentUser(), new ApiCallbackHolder.ApiCallback() {
			@Override
			public void onSuccess(Object data) {
				// Only the first user in the returned list is used.
				user = ((List<ModelUser>) data).get(0);
				String text = "";
				// Type 0 shows the bind prompt string. Types 1 and 2 fill the show-account format
				// with a different label prefixed to the account. Any other type leaves the text
				// empty. ColorPhrase then colours the parts inside "{}" white and the rest light
				// blue.
				switch (user.getAccount_type()) {
					case 0:
						text = getString(R.string.str_bindaccout);
						break;
					case 1:
						text = String.format(
								getString(R.string.str_bind_account_show), "支付宝" + user.getAccount());
						break;
					case 2:
						text = String.format(
								getString(R.string.str_bind_account_show), "微信" + user.getAccount());
						break;
				}
				((TextView) findViewById(R.id.tv_bind_account)).setText(
						ColorPhrase.from(text).withSeparator("{}").innerColor(0XFFFFFFFF).outerColor(0XFFB0E0FB).format());
			}

			@Override
			public void onError(Object errorMsg) {
				// The callback's error value is ignored, and a generic network error string is
				// shown instead.
				Toast.makeText(ActivityUserMoney.this,
						getString(com.quareto.tschat.R.string.net_work_error), Toast.LENGTH_SHORT).show();
			}
		});
	}
}
