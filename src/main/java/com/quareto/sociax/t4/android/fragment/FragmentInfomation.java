/*
 * Shows a pull-to-refresh list of forum posts and opens a post's detail screen when a row is
 * tapped. initView builds the list, its AdapterWeibaPostList and the pull modes. initData picks a
 * weiba from the home page type, sets the title and asks TopicSearchApi for the first page;
 * postListCallback appends the reply to the adapter. Pull gestures go to the adapter, which works
 * on weibaId when it is non-zero and on all posts when it is zero. onListDataLoaded narrows the
 * pull modes once a short page arrives, and weibaListCallback builds a row of weiba tabs whose
 * clicks switch weibaId and reload.
 */
package com.quareto.sociax.t4.android.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.adapter.AdapterWeibaPostList;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.biangen.ActivityHomePageMain;
import com.quareto.sociax.t4.android.video.ToastUtils;
import com.quareto.sociax.t4.android.weiba.ActivityPostDetail;
import com.quareto.sociax.t4.android.weiba.ActivitySearchWeiba;
import com.quareto.sociax.t4.android.weiba.ActivityWeiba;
import com.quareto.sociax.t4.exception.VerifyErrorException;
import com.quareto.sociax.t4.model.ModelPost;
import com.quareto.sociax.t4.model.ModelWeiba;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.exception.ApiException;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;
import com.quareto.sociax.thinksnsbase.exception.ExceptionIllegalParameter;
import com.quareto.sociax.thinksnsbase.exception.ListAreEmptyException;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder.ApiCallback;
import com.quareto.sociax.thinksnsbase.utils.ActivityStack;

import java.util.ArrayList;
import java.util.List;

public class FragmentInfomation extends FragmentSociax implements PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * ListView
     */
    private PullToRefreshListView refreshListView;
    protected EmptyLayout emptyLayout;

    /**
     * True unless the down_to_refresh argument says otherwise; when false, pull-down refresh is
     * never offered and a short page turns pulling off entirely.
     */
    protected boolean downToRefresh = true;

    private HorizontalScrollView weibaScrollView;
    private LinearLayout weibaContainer;
    private View tabItemView;
    /**
     * Zero means no weiba is selected, so pulls use the adapter's unfiltered refresh and
     * load-more; a tab click or the dynamic home page sets it to a weiba id.
     */
    private int weibaId = 0;
    private int page = 0;
    private TextView centerTitle;
    /**
     * Title views of the weiba tabs in the order they were added; tab clicks and the dynamic-mode
     * selection index into it, so its positions must match the tabs built by weibaListCallback.
     */
    List<TextView> tabTextViews = new ArrayList<TextView>();
    @BindView(R.id.tv_title_left)
    ImageButton mTvTitleLeft;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to true, the same as having no arguments at all.
            downToRefresh = getArguments().getBoolean("down_to_refresh", true);
        }
    }

    @Override
    public void initView() {
        centerTitle = (TextView) findViewById(R.id.tv_center);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

        // BOTH allows pull-down refresh and pull-up load-more; PULL_FROM_END keeps only load-more.
        if(downToRefresh){

            refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }else{
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }

        refreshListView.setOnRefreshListener(this);
        listView = refreshListView.getRefreshableView();
        listView.setDivider(new ColorDrawable(getResources().getColor(com.quareto.tschat.R.color.bg_ios)));
        listView.setDividerHeight(UnitSociax.dip2px(getActivity(), 10));
        listView.setSelector(getResources().getDrawable(R.drawable.list_selector));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the post up through the adapter by the row id; a null result opens
                // nothing.
                ModelPost post = (ModelPost) postAdapter.getItemAt((int) id);
                if (post != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("post", post);
                    ActivityStack.startActivity(FragmentInfomation.this.getActivity(), ActivityPostDetail.class, bundle);
                }
            }
        });
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        emptyLayout.setNoDataContent(getResources().getString(R.string.empty_post));
        postList = new ListData<SociaxItem>();
        postAdapter = new AdapterWeibaPostList(this, postList);
        listView.setAdapter(postAdapter);
        // Inside ActivityWeiba this overrides the mode chosen above and leaves only pull-down
        // refresh, so it has to stay after the downToRefresh branch to take effect.
        if(getActivity() instanceof ActivityWeiba){
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }

        weibaScrollView = (HorizontalScrollView) findViewById(R.id.list);
        weibaContainer = (LinearLayout) findViewById(R.id.linearlayout);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initListener() {
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // 发帖入口只在首页里：文字、拍照或相册，由首页接着处理
        if (getActivity() instanceof ActivityHomePageMain) {
            View write = findViewById(R.id.tv_write);
            write.setVisibility(View.VISIBLE);
            write.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivityHomePageMain) getActivity()).showCreatePostMenu();
                }
            });
        }
    }

    @Override
    public EmptyLayout getEmptyLayout() {
        return emptyLayout;
    }

    @Override
    public void initData() {
        //如果为动态界面，显示微吧下的帖子，微吧id=1是动态贴
      int id = 0;
        // The adapter gets the weibaId held at this moment, before the dynamic branch below
        // changes it.
        postAdapter.setWeibaId(weibaId);
       if(Quareto.getHomePageType().equals("dynamic")){
           id = 1;
           // Refresh and load-more then stay within the dynamic weiba too.
           weibaId = id;
           centerTitle.setText("杏林动态");
       }else{
           centerTitle.setText("好人好事");
       }
        // The first page is requested at offset 0 for id, which stays 0 outside dynamic mode, and
        // the reply goes to postListCallback. A verify, API, empty-list or invalid-data error
        // shows the network error state, while an illegal parameter is only printed.
        Api.TopicSearchApi api = new Api.TopicSearchApi();
        try{
            api.getPostList(AdapterWeibaPostList.PAGE_SIZE,0,id,postListCallback);
        } catch (ExceptionIllegalParameter exceptionIllegalParameter) {
            exceptionIllegalParameter.printStackTrace();
        } catch (VerifyErrorException ve) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        } catch (final ApiException | ListAreEmptyException | DataInvalidException e1) {
            emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public PullToRefreshListView getListView() {
        return refreshListView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_post_list;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Does nothing until initView has created the adapter.
        if (postAdapter != null) {
            if (weibaId != 0){
                postAdapter.refreshWeibaPosts(weibaId);
            }else{
                postAdapter.refreshPosts();
            }
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (postAdapter != null) {
            if (weibaId != 0){
                postAdapter.loadMoreWeibaPosts(weibaId);
            }else{
                postAdapter.loadMorePosts();
            }
        }
    }

    @Override
    public void onListDataLoaded(ListData<SociaxItem> list) {
        // A null reply, or one with fewer rows than PAGE_SIZE, means there is no further page, so
        // pull-up is turned off and pull-down stays. For example, a load-more that returns
        // PAGE_SIZE minus one rows shows the no-more-data toast, appends those rows and stops
        // further load-more; a full page leaves the mode unchanged.
        if (list == null || list.size() < AdapterWeibaPostList.PAGE_SIZE) {
            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (postAdapter.getLoadType() == AdapterWeibaPostList.LOAD_MORE) {
                ToastUtils.showToast(R.string.empty_more_data);
                postAdapter.addList(list);
            }
            // Without pull-down refresh nothing is left to pull, so the list is disabled.
            if(!downToRefresh){
                refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            }

        }
        // The base class handles the list after the mode change; a search screen is then told the
        // search finished.
        super.onListDataLoaded(list);
        if (getActivity() instanceof ActivitySearchWeiba) {
            ((ActivitySearchWeiba) getActivity()).onSearchFinished();
        }
    }

    /**
     * Builds one tab per weiba in the reply, appending views to weibaContainer and titles to
     * tabTextViews; the first tab starts red.
     */
    ApiCallback weibaListCallback = new ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            ListData<ModelWeiba> list = (ListData<ModelWeiba>) data;
            for (int i = 0; i < list.size(); i++) {
                tabItemView = LayoutInflater.from(getActivity()).inflate(R.layout.text_weiba, null);
                final TextView topic = (TextView) tabItemView.findViewById(R.id.textview);
                tabItemView.findViewById(R.id.view_xiahua);
                final ModelWeiba weiba = list.get(i);
                // The view id and tag are both the tab's index in this reply.
                tabItemView.setId(i);
                topic.setText(weiba.getWeiba_name());
                if (i == 0){
                    topic.setTextColor(getResources().getColor(com.quareto.tschat.R.color.red));
                }
                final int position = i;
                tabItemView.setTag(i);

                tabTextViews.add(topic);
                tabItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switching tabs resets the selected weiba, restores the pull modes, turns
                        // every tab gray and then this one red, and fetches the weiba's first
                        // page; request errors are swallowed here.
                        weibaId = weiba.getWeiba_id();
                        page = 0;
                        // A short last page of the weiba shown before turned load-more off.
                        refreshListView.setMode(downToRefresh ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_END);
                        for (int j = 0; j < tabTextViews.size(); j++) {
                            tabTextViews.get(j).setTextColor(getResources().getColor(R.color.gray_text));
                        }
                        tabTextViews.get(position).setTextColor(getResources().getColor(com.quareto.tschat.R.color.red));
                        Api.TopicSearchApi api = new Api.TopicSearchApi();
                        try{
                            api.getPostList(AdapterWeibaPostList.PAGE_SIZE,0,weibaId,postListCallback);
                        } catch (ExceptionIllegalParameter exceptionIllegalParameter) {
                            exceptionIllegalParameter.printStackTrace();
                        } catch (VerifyErrorException ve) {
                        } catch (final ApiException | ListAreEmptyException | DataInvalidException e1) {
                        }
                    }
                });
                weibaContainer.addView(tabItemView);
            }
            // In "dynamic" mode the second weiba is selected at once, when there is one. Tab 1
            // lines up with list.get(1) only if tabTextViews was empty before this
            // callback, because every call appends to it.
            if (Quareto.getHomePageType().equals("dynamic") && list.size() > 1){
                ModelWeiba weiba = list.get(1);
                weibaId = weiba.getWeiba_id();
                page = 0;
                for (int j = 0; j < tabTextViews.size(); j++) {
                    tabTextViews.get(j).setTextColor(getResources().getColor(R.color.gray_text));
                }
                tabTextViews.get(1).setTextColor(getResources().getColor(com.quareto.tschat.R.color.red));
                Api.TopicSearchApi api = new Api.TopicSearchApi();
                try{
                    api.getPostList(AdapterWeibaPostList.PAGE_SIZE,0,weibaId,postListCallback);
                } catch (ExceptionIllegalParameter exceptionIllegalParameter) {
                    exceptionIllegalParameter.printStackTrace();
                } catch (VerifyErrorException ve) {
                } catch (final ApiException | ListAreEmptyException | DataInvalidException e1) {
                }
            }
        }

        @Override
        public void onError(Object data) {
            // Any failure to load the weiba list shows only a connection-timeout toast.
            Toast.makeText(getActivity(),"连接超时，请稍后重试",Toast.LENGTH_SHORT).show();
        }
    };

    final ApiCallback postListCallback = new ApiCallback() {
        @Override
        public void onSuccess(Object data) {
            // Each reply replaces the postList field and is appended to the adapter; failures are
            // ignored in onError.
            postList = (ListData<SociaxItem>) data;
            postAdapter.addList(postList);
        }
        @Override
        public void onError(Object data) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds mTvTitleLeft and the back click through FragmentInfomation_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tv_title_left)
    public void onClick() {
        // The title's left button closes the hosting activity.
        getActivity().finish();
    }
}
