/*
 * Base activity whose creation builds the content view from getLayoutId, stacked under a
 * CustomTitle when createTitle supplies one. It then prepares the fragment manager, an open
 * transaction and view binding. A subclass can override initActivity to call onCreateNoTitle,
 * which skips the title even if createTitle would return one. After creation, the list from
 * getListView is wired so that its refresh and load-more gestures call onRefresh and onLoadMore.
 */
package com.quareto.sociax.t4.android;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.listener.OnTouchListListener;

import butterknife.ButterKnife;

/**
 * 页面基类：布局、标题栏、Fragment 管理与视图绑定在 initActivity 中完成
 */
public abstract class QuaretoAbscractActivity extends FragmentActivity {

    protected FragmentManager fragmentManager;
    protected FragmentTransaction fragmentTransaction;
    protected CustomTitle customTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate is called inside setUp rather than here, so an override of initActivity
        // must still reach setUp through one of the two entry methods.
        initActivity(savedInstanceState);
    }

    /**
     * 带标题栏的初始化，代替 super.onCreate
     */
    protected void initActivity(Bundle savedInstanceState) {
        setUp(savedInstanceState, true);
    }

    /**
     * 布局自带返回按钮时使用，不加标题栏
     */
    protected void onCreateNoTitle(Bundle savedInstanceState) {
        setUp(savedInstanceState, false);
    }

    private void setUp(Bundle savedInstanceState, boolean withTitle) {
        super.onCreate(savedInstanceState);
        // createTitle is consulted only when a title is wanted, and a null result falls back to
        // the plain layout.
        customTitle = withTitle ? createTitle() : null;
        if (customTitle == null) {
            setContentView(getLayoutId());
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(customTitle.getView());
            // The page layout is inflated into a vertical LinearLayout below the title, so its
            // root's layout params are resolved as LinearLayout params.
            getLayoutInflater().inflate(getLayoutId(), root, true);
            setContentView(root);
        }
        fragmentManager = getSupportFragmentManager();
        // The transaction is begun but never committed here, so subclasses that use it must commit
        // it themselves.
        fragmentTransaction = fragmentManager.beginTransaction();
        // Binding follows setContentView so the bound views already exist in the window.
        ButterKnife.bind(this);
    }

    protected abstract int getLayoutId();

    public abstract String getTitleText();

    public int getPageFlag() {
        return 0;
    }

    /**
     * 标题栏，返回 null 时没有标题栏
     */
    protected CustomTitle createTitle() {
        return null;
    }

    /**
     * 可下拉刷新的列表；它的手势调用 onRefresh 和 onLoadMore
     */
    public OnTouchListListener getListView() {
        return null;
    }

    public void onRefresh() {
    }

    public void onLoadMore() {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs in onPostCreate, after onCreate has built the views, so the list exists. When there
        // is no list, nothing is wired.
        OnTouchListListener list = getListView();
        if (list != null) {
            list.setOnRefreshListener(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    onLoadMore();
                }
            });
        }
    }

    protected Bundle getIntentData() {
        return getIntent().getExtras();
    }
}
