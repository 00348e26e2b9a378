/*
 * A paged task list with pull-to-refresh, filtered by three drop-down popups for category, price
 * range and sort order. The popups write categoryId, priceRange and sortOrder, and reloadFirstPage
 * then asks for page 1 again. Every list request goes through the shared taskListCallback. It
 * reads isLoadingMore to decide whether the result replaces taskList or is appended to it, and
 * whether a failure takes page back by one. The service-type tree is fetched once, at the start of
 * initView, into serviceTypes, and only that tree feeds the category popup. initListener relies on
 * the views that initView looks up.
 */
package com.quareto.sociax.t4.android.biangen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.biangenBean.ResultBean;
import com.quareto.sociax.t4.android.biangenBean.ServiceTypeBean;
import com.quareto.sociax.t4.android.biangenBean.TaskListBean;
import com.quareto.sociax.t4.android.popup.ConfirmDialog;
import com.quareto.sociax.t4.android.popup.GroupSortAdapter;
import com.quareto.sociax.t4.android.popup.ServiceCategoryAdapter;
import com.quareto.sociax.t4.android.popup.ServiceSubAdapter;
import com.quareto.sociax.t4.android.fragment.FragmentSociax;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.exception.ApiException;

import java.util.List;

public class FragmentTask extends FragmentSociax implements PullToRefreshBase.OnRefreshListener2<ListView> {

	private TextView cityText;
	private ImageView publishImage;
	private ImageView selectImage;
	private LinearLayout allLayout;
	private LinearLayout selectLayout;
	private LinearLayout sortLayout;
	private ImageButton titleLeftButton;
	private FrameLayout frameView;
	private PullToRefreshListView eventList;
	private EmptyLayout emptyLayout;
	protected boolean needsRefresh = true;
	/**
	 * 1-based page number sent with each list request; pull-up compares it with
	 * taskList.getTotal() before moving on.
	 */
	private int page = 1;
	private TaskListAdapter taskAdapter;
	private int pageSize = 20;
	/**
	 * Starts with no data. It is replaced as a whole by serviceTypeCallback, so showCategoryPopup
	 * does nothing until that request succeeds.
	 */
	private ServiceTypeBean serviceTypes = new ServiceTypeBean();
	private PopupWindow groupPopupWindow;
	private View groupView;
	private ListView groupListView;
	private GroupSortAdapter groupAdapter;
	/**
	 * Empty means no sort; otherwise "field|direction" as set by the sort popup, e.g.
	 * "bounty|desc".
	 */
	private String sortOrder = "";
	private PopupWindow screenPopupWindow;
	private View screenView;
	/**
	 * Empty means no price filter; the screen popup sets "1-100", "100-500" or "500-max".
	 */
	private String priceRange = "";
	private TextView againText;
	private TextView successText;
	private TextView text1Text;
	private TextView text100Text;
	private TextView text500Text;
	private TextView expertText;
	private TextView ownerText;
	private PullToRefreshListView pullListView;
	private View categoryView;
	private ListView leftListView;
	private ListView rightListView;
	private PopupWindow categoryPopupWindow;
	private ServiceSubAdapter subAdapter;
	private ServiceCategoryAdapter categoryAdapter;
	/**
	 * Children of the category currently highlighted in the left list; right-list clicks use it by
	 * position, so it must track what the right adapter shows.
	 */
	private List<ServiceTypeBean.DataEntity.ChildEntityS> subItems;
	/**
	 * Empty asks for all categories; otherwise the id of the chosen sub-item as a string.
	 */
	private String categoryId = "";
	/**
	 * Holds every task shown so far. Row clicks and the page limit read it, so it must stay in
	 * step with the adapter.
	 */
	private TaskListBean taskList = new TaskListBean();
	/**
	 * True while a page after the first is in flight: the callback then appends instead of
	 * replacing, and on failure takes page back by one.
	 */
	private  boolean isLoadingMore;
	@BindView(R.id.tv_title_left)
	ImageButton mTvTitleLeft;
	private String abbrName;
	private Intent intent;
	private ResultBean authBean;
	private String[] abbrIds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {

		// Started before the views are looked up; the reply arrives later through
		// serviceTypeCallback.
		loadServiceTypes();
		cityText = (TextView) findViewById(R.id.tv_task_city);
		publishImage = (ImageView) findViewById(R.id.img_fabu);
		selectImage = (ImageView) findViewById(R.id.img_select);
		allLayout = (LinearLayout) findViewById(R.id.rl_all);
		selectLayout = (LinearLayout) findViewById(R.id.rl_select);
		sortLayout = (LinearLayout) findViewById(R.id.rl_paixu);
		frameView = (FrameLayout) findViewById(R.id.fr_view);
		titleLeftButton = (ImageButton) findViewById(R.id.tv_title_left);
		emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
		emptyLayout.setNoDataContent("暂时没有任务");
		// Hidden at first so no empty or error state shows before the first reply.
		emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);

		eventList = (PullToRefreshListView) findViewById(R.id.event_list_lv);
		// BOTH turns on pull-down (reload) and pull-up (next page), handled by the listener below.
		eventList.setMode(PullToRefreshBase.Mode.BOTH);
		taskAdapter = new TaskListAdapter(getActivity());
		eventList.setAdapter(taskAdapter);
		ViewGroup.LayoutParams lp = eventList.getLayoutParams();
		lp.width = LayoutParams.FILL_PARENT;
		// A fixed 1000dp height until data arrives; taskListCallback then sets both sizes to
		// FILL_PARENT.
		lp.height = UnitSociax.dip2px(getActivity(), 1000);

		eventList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down starts over at page 1, and isLoadingMore false makes the reply replace
				// taskList.
				page = 1;
				isLoadingMore = false;
				loadTasks();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Another page is asked for only while page is below the total, e.g. total 3: page
				// 2 becomes 3 and loads; at page 3 the toast shows instead.
				if (page < taskList.getTotal()) {
					page += 1;
					isLoadingMore = true;
					loadTasks();
				}else {
					ToastUtils.showToast("暂无更多数据");
					// No request is made here, so nothing else would end the pull; the spinner is
					// closed after 1000 ms.
					eventList.postDelayed(new Runnable() {
						@Override
						public void run() {
							eventList.onRefreshComplete();
						}
					}, 1000);
				}
			}
		});
	}
	/**
	 * Requests the current page with the current filters. Callers set page and isLoadingMore
	 * first. If an ApiException is thrown here, the error callback ends the pull.
	 */
	public void loadTasks() {
		// Clears any no-data state left by an earlier empty result before the new request.
		emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		try {
			new Api.DepartmentListApi().getTaskList(pageSize, page, "", "", categoryId, priceRange, sortOrder, taskListCallback);
		} catch (ApiException e) {
			// String.valueOf turns a null message into "null", and the error path ends the pull
			// and gives back a pulled-up page.
			taskListCallback.onError(String.valueOf(e.getMessage()));
		}
	}

	/**
	 * Used by every filter change. Resetting page and isLoadingMore makes the reply replace the
	 * list, so rows from the old filter never mix with the new ones.
	 */
	public void reloadFirstPage() {
		emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		try {
			page = 1;
			isLoadingMore = false;
			new Api.DepartmentListApi().getTaskList(pageSize, page, "", "", categoryId, priceRange, sortOrder, taskListCallback);
		} catch (ApiException e) {
			taskListCallback.onError(String.valueOf(e.getMessage()));
		}
	}

	@Override
	public void initData() {
		try {
			new Api.DepartmentListApi().getTaskList(pageSize, page, "", "", categoryId, priceRange, sortOrder, taskListCallback);
		} catch (ApiException e) {
			taskListCallback.onError(String.valueOf(e.getMessage()));
		}
	}

	@Override
	public void initListener() {
		publishImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the publish screen directly. authCallback, which checks status first, is
				// not involved on this path.
				intent = new Intent(getActivity(), ActivityReleaseTask.class);
				startActivity(intent);
			}
		});
		selectImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), ActivitySelectTask.class);
				startActivity(intent);
			}
		});
		// Each of the three header sections opens its own popup under itself: sort, price screen,
		// category.
		sortLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showSortPopup(sortLayout);
			}
		});
		selectLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showScreenPopup(selectLayout);
			}
		});
		allLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showCategoryPopup(allLayout);
			}
		});
		eventList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Intent intent = new Intent(getActivity(), ActivityReleaseDetail.class);
				Bundle bundle = new Bundle();
				// the pull-to-refresh header takes position 0
				bundle.putSerializable("bean", taskList.getTasks().get(i-1));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	@Override
	public EmptyLayout getEmptyLayout() {
		return emptyLayout;
	}

	@Override
	public void onEmptyClick() {
	}

	@Override
	public PullToRefreshListView getListView() {
		return eventList;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_task;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onListDataLoaded(ListData<SociaxItem> list) {
		super.onListDataLoaded(list);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * The popup and its list are inflated once and kept. Later calls only show it again and set a
	 * new item listener.
	 */
	private void showSortPopup(View anchorView) {
		if (groupPopupWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(
					Activity.LAYOUT_INFLATER_SERVICE);
			groupView = layoutInflater.inflate(R.layout.pop_group_list_task, null);
			groupListView = (ListView) groupView.findViewById(R.id.lvGroup);
			groupAdapter = new GroupSortAdapter(getActivity());
			groupListView.setAdapter(groupAdapter);
			groupPopupWindow = new PopupWindow(groupView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		groupPopupWindow.setFocusable(true);
		groupPopupWindow.setOutsideTouchable(true);
		// With focus, outside touch and a background drawable set, a tap outside or the back key
		// closes the popup.
		groupPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		int widthPixels = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		// getWidth() gives the MATCH_PARENT value -1 here, and -1 / 2 is 0 in integer division, so
		// on a 1080-pixel-wide screen the x offset is 540.
		int padding = widthPixels / 2 - groupPopupWindow.getWidth() / 2;
		groupPopupWindow.showAsDropDown(anchorView, padding,0);
		groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				groupAdapter.setSelectedPosition(position);
				groupPopupWindow.dismiss();
				// Rows 0, 1 and 2 map to recommended, creation time and bounty. A higher row keeps
				// the previous sortOrder, but the list still reloads.
				if (position == 0){
					sortOrder = "attrRecomm|asc";
				}else if(position == 1){
					sortOrder = "createTime|asc";
				}else if(position == 2){
					sortOrder = "bounty|desc";
				}
				reloadFirstPage();
			}
		});
	}

	/**
	 * Inflated once. The price buttons only record priceRange, and the list reloads when the popup
	 * closes.
	 */
	private void showScreenPopup(View anchorView) {
		if (screenPopupWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(
					Activity.LAYOUT_INFLATER_SERVICE);
			screenView = layoutInflater.inflate(R.layout.pop_screen_view, null);
			againText = (TextView) screenView.findViewById(R.id.tv_again);
			successText = (TextView) screenView.findViewById(R.id.tv_success);
			text1Text = (TextView) screenView.findViewById(R.id.tv_text1);
			text100Text = (TextView) screenView.findViewById(R.id.tv_text100);
			text500Text = (TextView) screenView.findViewById(R.id.tv_text500);
			expertText = (TextView) screenView.findViewById(R.id.tv_zhuanjia);
			ownerText = (TextView) screenView.findViewById(R.id.tv_zhuren);
			screenPopupWindow = new PopupWindow(screenView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		screenPopupWindow.setFocusable(true);
		screenPopupWindow.setOutsideTouchable(true);
		screenPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		int widthPixels = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		int padding = widthPixels / 2 - screenPopupWindow.getWidth() / 2;
		screenPopupWindow.showAsDropDown(anchorView, padding,0);
		// Closing reloads only when a range is set, so closing with an empty range, e.g. after the
		// reset button, sends no request.
		screenPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if (!priceRange.equals("")){
					reloadFirstPage();
				}
			}
		});

		text1Text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Exactly one price button is shown as selected: this one blue, the other two
				// grey.
				text1Text.setTextColor(getResources().getColor(com.quareto.tschat.R.color.bule));
				text1Text.setBackgroundResource(R.drawable.bg_task_quxiao);
				text100Text.setTextColor(getResources().getColor(R.color.gray_text));
				text100Text.setBackgroundResource(R.drawable.bg_task_hui);
				text500Text.setTextColor(getResources().getColor(R.color.gray_text));
				text500Text.setBackgroundResource(R.drawable.bg_task_hui);
				priceRange = "1-100";
			}
		});
		text100Text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				text1Text.setTextColor(getResources().getColor(R.color.gray_text));
				text1Text.setBackgroundResource(R.drawable.bg_task_hui);
				text100Text.setTextColor(getResources().getColor(com.quareto.tschat.R.color.bule));
				text100Text.setBackgroundResource(R.drawable.bg_task_quxiao);
				text500Text.setTextColor(getResources().getColor(R.color.gray_text));
				text500Text.setBackgroundResource(R.drawable.bg_task_hui);
				priceRange = "100-500";
			}
		});
		text500Text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				text1Text.setTextColor(getResources().getColor(R.color.gray_text));
				text1Text.setBackgroundResource(R.drawable.bg_task_hui);
				text100Text.setTextColor(getResources().getColor(R.color.gray_text));
				text100Text.setBackgroundResource(R.drawable.bg_task_hui);
				text500Text.setTextColor(getResources().getColor(com.quareto.tschat.R.color.bule));
				text500Text.setBackgroundResource(R.drawable.bg_task_quxiao);
				priceRange = "500-max";
			}
		});
		// These two buttons only switch which one is highlighted; neither writes a filter field or
		// changes the request.
		expertText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				expertText.setTextColor(getResources().getColor(com.quareto.tschat.R.color.bule));
				expertText.setBackgroundResource(R.drawable.bg_task_quxiao);
				ownerText.setTextColor(getResources().getColor(R.color.gray_text));
				ownerText.setBackgroundResource(R.drawable.bg_task_hui);
			}
		});
		ownerText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				expertText.setTextColor(getResources().getColor(R.color.gray_text));
				expertText.setBackgroundResource(R.drawable.bg_task_hui);
				ownerText.setTextColor(getResources().getColor(com.quareto.tschat.R.color.bule));
				ownerText.setBackgroundResource(R.drawable.bg_task_quxiao);
			}
		});
		successText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only closes the popup; the dismiss listener above does the reload.
				screenPopupWindow.dismiss();
			}
		});
		againText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Greys out every button and clears priceRange, without a request of its own.
				text1Text.setTextColor(getResources().getColor(R.color.gray_text));
				text1Text.setBackgroundResource(R.drawable.bg_task_hui);
				text100Text.setTextColor(getResources().getColor(R.color.gray_text));
				text100Text.setBackgroundResource(R.drawable.bg_task_hui);
				text500Text.setTextColor(getResources().getColor(R.color.gray_text));
				text500Text.setBackgroundResource(R.drawable.bg_task_hui);
				expertText.setTextColor(getResources().getColor(R.color.gray_text));
				expertText.setBackgroundResource(R.drawable.bg_task_hui);
				ownerText.setTextColor(getResources().getColor(R.color.gray_text));
				ownerText.setBackgroundResource(R.drawable.bg_task_hui);
				priceRange = "";
			}
		});
	}
	/**
	 * Two linked lists: the left shows top-level categories, the right shows the children of the
	 * highlighted one. Only a right-list click or the row after the last category changes the
	 * filter.
	 */
	private void showCategoryPopup(View anchorView) {
		// No categories until the service-type request has succeeded.
		if (serviceTypes.getData() == null) return;
		if (categoryPopupWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(
					Activity.LAYOUT_INFLATER_SERVICE);
			categoryView = layoutInflater.inflate(R.layout.pop_left_right_list, null);
			leftListView = (ListView) categoryView.findViewById(R.id.list_left);
			rightListView = (ListView) categoryView.findViewById(R.id.list_right);
			subAdapter = new ServiceSubAdapter(getActivity());
			rightListView.setAdapter(subAdapter);
			categoryAdapter = new ServiceCategoryAdapter(getActivity());
			leftListView.setAdapter(categoryAdapter);
			categoryPopupWindow = new PopupWindow(categoryView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			// On first build the first category is highlighted and its children fill the right
			// list. The right adapter gets them only if there are some, but subItems is set either
			// way.
			serviceTypes.getData().getChildren().get(0).setSelected(true);
			categoryAdapter.setData(serviceTypes.getData().getChildren());
			subItems =serviceTypes.getData().getChildren().get(0).getChildren();
			if (serviceTypes.getData().getChildren().get(0).getChildren() != null &&serviceTypes.getData().getChildren().get(0).getChildren().size()>0){
				subAdapter.setData(serviceTypes.getData().getChildren().get(0).getChildren());
			}
		}
		categoryPopupWindow.setFocusable(true);
		categoryPopupWindow.setOutsideTouchable(true);
		categoryPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		int widthPixels = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		int padding = widthPixels / 2 - categoryPopupWindow.getWidth() / 2;
		categoryPopupWindow.showAsDropDown(anchorView, padding,0);
		leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A position equal to the category count, one past the last category, clears
				// categoryId so all tasks are listed, then reloads and closes.
				if(position == serviceTypes.getData().getChildren().size()) {
					categoryId = "";
					reloadFirstPage();
					categoryPopupWindow.dismiss();
				}else {
					// All flags are cleared before one is set, so at most one category stays
					// highlighted. Resetting the left data redraws it.
					for (int i =0; i<serviceTypes.getData().getChildren().size(); i++){
						serviceTypes.getData().getChildren().get(i).setSelected(false);
					}
					serviceTypes.getData().getChildren().get(position).setSelected(true);
					subAdapter.setData(serviceTypes.getData().getChildren().get(position).getChildren());
					categoryAdapter.setData(serviceTypes.getData().getChildren());
					// Kept in step with the right adapter so a right-list position picks the
					// matching sub-item.
					subItems = serviceTypes.getData().getChildren().get(position).getChildren();
				}
			}
		});
		rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				for(int i =0; i<subItems.size(); i++){
					subItems.get(i).setSelected(false);
				}
				// The "" + turns the id into the string the request takes; the reload uses page 1
				// with this category.
				categoryId = "" +subItems.get(position).getId();
				reloadFirstPage();
				categoryPopupWindow.dismiss();
			}
		});
	}
	public void loadServiceTypes() {
		try {
			// Runs once, from initView. If the call throws here, serviceTypes keeps no data and
			// the category popup stays closed.
			new Api.DepartmentListApi().getServiceTypes(serviceTypeCallback);
		} catch (ApiException e) {
		}
	}
	final ApiCallback serviceTypeCallback = new ApiCallback() {
		@Override
		public void onSuccess(Object o) {
			// Replaces the whole bean. A popup built before this keeps its adapters; only later
			// builds read the new tree.
			serviceTypes = (ServiceTypeBean) o;
		}

		@Override
		public void onError(Object o) {
			Toast.makeText(getActivity(), o.toString(), Toast.LENGTH_LONG).show();
		}
	};
	final ApiCallback taskListCallback = new ApiCallback() {
		@Override
		public void onSuccess(Object o) {
			// The pull spinner closes 1000 ms after a success, whatever the result holds.
			eventList.postDelayed(new Runnable() {
				@Override
				public void run() {
					eventList.onRefreshComplete();
				}
			}, 1000);
			if(o instanceof TaskListBean) {
				// Pull-down, filter changes and initData replace the list, while pull-up appends
				// the page's tasks to those already held.
				if (!isLoadingMore)
					taskList = (TaskListBean) o;
				else {
					TaskListBean taskListBean = (TaskListBean) o;
					taskList.getTasks().addAll(taskListBean.getTasks());
				}
				ViewGroup.LayoutParams lp = eventList.getLayoutParams();
				lp.width = LayoutParams.FILL_PARENT;
				// Replaces the fixed 1000dp height set in initView once data is there.
				lp.height = LayoutParams.FILL_PARENT;
				// The adapter gets the whole held list, not just the new page, so appended rows
				// show below the earlier ones.
				taskAdapter.setTasks(taskList.getTasks());
			}else {
				// Any non-TaskListBean result empties the adapter, shows the no-data state and leaves
				// taskList empty.
				taskList = new TaskListBean();
				taskAdapter.clearTasks();
				emptyLayout.setErrorType(EmptyLayout.NODATA);
			}
		}

		@Override
		public void onError(Object o) {
			// A failed pull-up gives its page back, so the next pull-up asks for it again.
			if (isLoadingMore) page -= 1;
			eventList.postDelayed(new Runnable() {
				@Override
				public void run() {
					eventList.onRefreshComplete();
				}
			}, 1000);
		}
	};

	/**
	 * 权限判断
	 */
	ConfirmDialog.ActionCallback settleCallback = new ConfirmDialog.ActionCallback() {
		@Override
		public void onConfirm() {
			// Runs when the user confirms the dialog shown by authCallback for a status other than
			// 0 or 1.
			intent = new Intent(getActivity(), ActivityReleaseSettle.class);
			startActivity(intent);
		}

		@Override
		public void onCancel() {
		}
	};
	final ApiCallback authCallback = new ApiCallback() {
		@Override
		public void onSuccess(Object o) {
			// The status picks the action: 1 opens the publish screen, 0 shows a notice that
			// review is in progress, and any other value asks, through settleCallback, whether to
			// go on to the settle screen.
			authBean = (ResultBean) o;
			if (authBean.getData().getStatus() == 1){
				intent = new Intent(getActivity(), ActivityReleaseTask.class);
				startActivity(intent);
			}else if(authBean.getData().getStatus() == 0){
				Toast.makeText(getActivity(), "认证审核中", Toast.LENGTH_LONG).show();
			}else {
				new ConfirmDialog(getActivity(), settleCallback,"您暂未入驻，是否继续操作？").show();
			}
		}

		@Override
		public void onError(Object o) {
			Toast.makeText(getActivity(), o.toString(), Toast.LENGTH_LONG).show();
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply with request code 123 is handled; the chosen ids are kept in
		// abbrIds.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 123:
					abbrIds = data.getStringArrayExtra("extra_abbr_ids");
					String[] abbrNames = data.getStringArrayExtra("extra_abbr_names");
					StringBuilder sb = new StringBuilder();
					// The label shows the last non-empty name, e.g. {"A", "", "B"} shows "B". If
					// all are empty, abbrName keeps its old value, which is null at first.
					for (String abbrname : abbrNames) {
						if (!TextUtils.isEmpty(abbrname)) {
							sb.append(abbrname).append(" ");
							abbrName = abbrname;
						}
					}
					cityText.setText(abbrName);
					break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binds mTvTitleLeft and the @OnClick method below to the view that the base class
		// inflated; it has to run after super.onCreateView.
		ButterKnife.bind(this,view);

		return view;
	}

	@OnClick(R.id.tv_title_left)
	public void onClick() {
		// The title's left button closes the whole host activity, not just this fragment.
		getActivity().finish();
	}
}
