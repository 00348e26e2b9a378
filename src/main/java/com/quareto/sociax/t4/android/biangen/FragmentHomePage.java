/*
 * Home page fragment. onCreate shows a loading dialog and sends two post-list requests whose
 * results fill two non-scrolling lists with post titles. goodPeopleCallback and dynamicCallback
 * store the received ListData in goodPeopleData and dynamicData. The row click listeners read
 * those lists, so a tap opens ActivityPostDetail for the post at that position. onCreateView
 * builds the adapters and listeners only once and keeps the root in a weak reference for reuse.
 * onClick opens the other home page sections.
 */
package com.quareto.sociax.t4.android.biangen;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanyes.sociax.android.R;
import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.biangenBean.ListBean;
import com.quareto.sociax.t4.android.event.EventActivity;
import com.quareto.sociax.t4.android.fragment.FragmentSociax;
import com.quareto.sociax.t4.android.view.MyNoScrollListView;
import com.quareto.sociax.t4.android.weiba.ActivityPostDetail;
import com.quareto.sociax.t4.exception.VerifyErrorException;
import com.quareto.sociax.t4.model.ModelPost;
import com.quareto.sociax.t4.unit.UnitSociax;
import com.quareto.sociax.thinksnsbase.activity.widget.EmptyLayout;
import com.quareto.sociax.thinksnsbase.callback.ApiCallbackHolder;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;
import com.quareto.sociax.thinksnsbase.exception.ApiException;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;
import com.quareto.sociax.thinksnsbase.exception.ExceptionIllegalParameter;
import com.quareto.sociax.thinksnsbase.exception.ListAreEmptyException;
import com.quareto.sociax.thinksnsbase.utils.ActivityStack;
import com.quareto.tschat.widget.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FragmentHomePage extends FragmentSociax {
    @BindView(R.id.ed_select)
    EditText mEdSelect;
    @BindView(R.id.img_select)
    ImageView mImgSelect;
    @BindView(R.id.lin_help)
    LinearLayout mLinHelp;
    @BindView(R.id.img_zhitongche)
    ImageView mImgZhitongche;
    @BindView(R.id.lin_gongyi)
    LinearLayout mLinGongyi;
    @BindView(R.id.ling_finddoctor)
    LinearLayout mLingFinddoctor;
    @BindView(R.id.lin_good_people)
    LinearLayout mLinGoodPeople;
    @BindView(R.id.list_good_people)
    MyNoScrollListView mListGoodPeople;
    @BindView(R.id.lin_dynamic)
    LinearLayout mLinDynamic;
    @BindView(R.id.list_dynamic)
    MyNoScrollListView mListDynamic;
    @BindView(R.id.lin_findacitvity)
    LinearLayout mLinFindacitvity;
    @BindView(R.id.img_app)
    ImageView mImgApp;
    /**
     * Reused by onClick for each screen it starts that needs extras.
     */
    private Intent intent;
    /**
     * Weak reference to the first root view. Once it is cleared or unset, onCreateView builds the
     * list setup again.
     */
    protected WeakReference<View> cachedView;
    private LoadingDialog loadingDialog;
    private ListBean bannerData;
    private ListData<SociaxItem> goodPeopleData;
    private ListData<SociaxItem> dynamicData;
    private GoodPeopleListAdapter goodPeopleAdapter;
    private GoodPeopleAdapter dynamicAdapter;
    /**
     * Each successful response appends to these title lists, and the same list objects are passed
     * to the adapters.
     */
    private List<String> goodPeopleTitles= new ArrayList<>();
    private List<String> dynamicTitles= new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity(), "加载中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadData();

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public EmptyLayout getEmptyLayout() {
        return null;
    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public PullToRefreshListView getListView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void onListDataLoaded(ListData<SociaxItem> data) {
        super.onListDataLoaded(data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each request has its own try block, so an exception while sending the first still lets the
     * second be sent. The two calls differ only in the third argument: 0 for the good-people list
     * and 1 for the dynamic list. Only ExceptionIllegalParameter is printed; the other caught
     * exceptions are ignored.
     */
    public void loadData(){
        loadingDialog.show();
       try {
            Api.TopicSearchApi api = new Api.TopicSearchApi();
            api.getPostList(20, 0, 0, goodPeopleCallback);
        } catch (ExceptionIllegalParameter exceptionIllegalParameter) {
            exceptionIllegalParameter.printStackTrace();
        } catch (VerifyErrorException e) {

        } catch (ApiException e) {

        } catch (ListAreEmptyException e) {

        } catch (DataInvalidException e) {

        }
        try {
            Api.TopicSearchApi api = new Api.TopicSearchApi();
            api.getPostList(20, 0, 1, dynamicCallback);
        } catch (ExceptionIllegalParameter exceptionIllegalParameter) {
            exceptionIllegalParameter.printStackTrace();
        } catch (VerifyErrorException e) {

        } catch (ApiException e) {

        } catch (ListAreEmptyException e) {

        } catch (DataInvalidException e) {

        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on every call, so the @BindView fields always point at views of the newly
        // inflated root.
        ButterKnife.bind(this, root);
        // reuse the cached view, detaching it from its old parent
        if (cachedView != null && cachedView.get() != null) {
            // A view that still has a parent cannot be added to another container, so the cached
            // root is removed from its old one first.
            ViewGroup parent = (ViewGroup) cachedView.get().getParent();
            if (parent != null) {
                parent.removeView(cachedView.get());
            }
        } else {
            cachedView = new WeakReference<View>(root);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mImgApp.getLayoutParams();

            // Sets the banner height to keep a 690:1280 ratio to the window width. Multiplying
            // before dividing avoids integer division, since 690/1280 alone is 0. For example, a
            // width of 1080 gives 1080*690/1280 = 582.
            params.height =UnitSociax.getWindowWidth(getActivity())*690/1280;
            mImgApp.setLayoutParams(params);
            goodPeopleAdapter =new GoodPeopleListAdapter(getActivity());
            dynamicAdapter = new GoodPeopleAdapter(getActivity());
            mListGoodPeople.setAdapter(goodPeopleAdapter);
            mListDynamic.setAdapter(dynamicAdapter);
            mListGoodPeople.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The row position indexes directly into the ListData from goodPeopleCallback,
                    // which assumes the adapter rows are in the same order as that list. Each item
                    // is cast to ModelPost.
                    ModelPost post = (ModelPost) goodPeopleData.get(position);
                    if(post != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("post",post);
                        ActivityStack.startActivity(getActivity(), ActivityPostDetail.class, bundle);
                    }
                }
            });
            mListDynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same lookup for the dynamic list, using dynamicData from dynamicCallback.
                    ModelPost post = (ModelPost) dynamicData.get(position);
                    if(post != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("post",post);
                        ActivityStack.startActivity(getActivity(), ActivityPostDetail.class, bundle);
                    }
                }
            });

        }
        // Returns the cached root, which on reuse is the earlier view rather than the newly
        // inflated one.
        return cachedView.get();
    }

    @OnClick({R.id.img_zhitongche, R.id.img_select, R.id.ling_finddoctor, R.id.lin_findacitvity, R.id.ed_select,  R.id.lin_dynamic, R.id.img_app,R.id.lin_good_people})
    public void onClick(View view) {
        // ActivityHomePageMain is opened with a "type" extra of "bus", "goodpeople" or "dynamic".
        // The good-people and dynamic cases also set Quareto's home page type to "" and "dynamic"
        // before starting it.
        switch (view.getId()) {
            case R.id.img_zhitongche:
                 intent = new Intent(getActivity(), ActivityHomePageMain.class);
                 intent.putExtra("type","bus");
                startActivity(intent);
                break;
            case R.id.ling_finddoctor:
                startActivity(new Intent(getActivity(), ActivityDirectories.class));
                break;
            case R.id.lin_findacitvity:
                startActivity(new Intent(getActivity(), EventActivity.class));
                break;
            case R.id.lin_good_people:
                intent = new Intent(getActivity(), ActivityHomePageMain.class);
                intent.putExtra("type","goodpeople");
                Quareto.setHomePageType("");
                startActivity(intent);
                break;
            case R.id.lin_dynamic:
                intent = new Intent(getActivity(), ActivityHomePageMain.class);
                intent.putExtra("type","dynamic");
                Quareto.setHomePageType("dynamic");
                startActivity(intent);
                break;
        }
    }
    final ApiCallbackHolder.ApiCallback bannerCallback = new ApiCallbackHolder.ApiCallback(){
        @Override
        public void onSuccess(Object result){
                bannerData = (ListBean)result;
                if(bannerData != null && bannerData.getItems() != null && bannerData.getItems().size()> 0){
                    for (int i=0;i<bannerData.getItems().size();i++){
                        goodPeopleTitles.add(bannerData.getItems().get(i).getName());
                        goodPeopleAdapter.setItems(goodPeopleTitles);
                    }
                }

        }
        @Override
        public void onError(Object error){

        }
    };

    /**
     * Both callbacks cancel the same dialog, so it closes on whichever response arrives first.
     */
    final ApiCallbackHolder.ApiCallback dynamicCallback = new ApiCallbackHolder.ApiCallback(){
        @Override
        public void onSuccess(Object result){
            if(loadingDialog!=null){
                loadingDialog.cancel();
            }

            dynamicData = (ListData<SociaxItem>) result;
            if(dynamicData != null && dynamicData.size()> 0) {
                for (int i = 0; i < dynamicData.size(); i++) {
                    ModelPost modelPost = (ModelPost) dynamicData.get(i);
                    dynamicTitles.add(modelPost.getTitle());
                    // The same list is passed again after each append, so after the loop the
                    // adapter holds every title, including titles from earlier responses.
                    dynamicAdapter.setItems(dynamicTitles);
                }
            }
        }
        @Override
        public void onError(Object error){
            if(loadingDialog!=null){
                loadingDialog.cancel();
            }
        }
    };

    /**
     * Fills the good-people list the same way dynamicCallback fills the dynamic list, storing the
     * result in goodPeopleData for the row click listener.
     */
    final ApiCallbackHolder.ApiCallback goodPeopleCallback = new ApiCallbackHolder.ApiCallback(){
        @Override
        public void onSuccess(Object result){
        if(loadingDialog!=null){
            loadingDialog.cancel();
        }
            goodPeopleData = (ListData<SociaxItem>) result;
        if(goodPeopleData != null && goodPeopleData.size()> 0) {
            for (int i = 0; i < goodPeopleData.size(); i++) {
                ModelPost modelPost = (ModelPost) goodPeopleData.get(i);
                goodPeopleTitles.add(modelPost.getTitle());
                 goodPeopleAdapter.setItems(goodPeopleTitles);
            }
        }
    }

    @Override
    public void onError(Object error){
            if(loadingDialog!=null){
                loadingDialog.cancel();
            }

    }
    };
}
