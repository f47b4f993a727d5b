/*
 * Base for list screens driven by a presenter. It builds the presenter, wires pull-to-refresh to a
 * restart at the first page, and starts the next page when the last row scrolls into view. The
 * presenter reports back through the show methods, which set the hasMore flag that gates
 * load-more; loadCompleted ends the loading state. Subclasses supply the presenter and the
 * adapter, and the layout's refresh view, list, state text, no-more text and go-top control are
 * bound by id.
 */
package com.sj4399.terrariapeaid.app.uiframework.mvp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sj4399.terrariapeaid.R;
import com.sj4399.terrariapeaid.app.uiframework.common.BaseFragment;
import com.sj4399.terrariapeaid.app.uiframework.mvp.presenter.BasePresenter;

/**
 * A list with pull to refresh, load more at its end, a go-to-top control and its states.
 */
public abstract class MvpRefreshGoTopListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.list_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.list_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.list_state_tv)
    TextView mStateText;
    @BindView(R.id.list_no_more_tv)
    TextView mNoMoreText;
    @BindView(R.id.list_go_top)
    View mGoTop;

    protected BasePresenter presenter;
    /**
     * Starts false, so no load-more happens until the presenter calls showHaveMoreView.
     */
    private boolean hasMore;
    /**
     * Set when a load-more starts and cleared only by loadCompleted, so scroll events at the end
     * of the list can't ask for the same page again and again.
     */
    private boolean loadingMore;
    /**
     * Once disableLoadMore sets this false, nothing in this class sets it back.
     */
    private boolean loadMoreEnabled = true;

    protected abstract BasePresenter createPresenter();

    protected abstract RecyclerView.Adapter getContentAdapter();

    protected void onLazyLoadData() {
        presenter.refresh();
    }

    public void onLoadMore(boolean force) {
        // The presenter raises its page by one and loads it; the force flag does not change that.
        presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        // A pull goes through onLazyLoadData, so a subclass that overrides it changes what a pull
        // does as well.
        onLazyLoadData();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.ta4399_fragment_refresh_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRefreshLayout;
    }

    @Override
    protected void initViewAndData() {
        // The presenter is created and attached here, once per view, before the adapter and the
        // scroll listener are set.
        presenter = createPresenter();
        presenter.attachView(this);
        mRefreshLayout.setOnRefreshListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(getContentAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The go-top control shows whenever the first visible row is past position 0; for
                // example, it appears once one row has scrolled off the top.
                mGoTop.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                // The last visible position reaching itemCount - 1 means the final row is on
                // screen; with 20 rows that is position 19.
                if (loadMoreEnabled && hasMore && !loadingMore
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    // The flag is set before the call, so a scroll event during the request can't
                    // start a second one.
                    loadingMore = true;
                    onLoadMore(false);
                }
            }
        });
    }

    @OnClick(R.id.list_go_top)
    void goTop() {
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        // The presenter's subscriptions are cleared first, so pending requests are dropped before
        // the base releases the bound views.
        presenter.detachView();
        super.onDestroyView();
    }

    private void showState(String text) {
        mStateText.setText(text);
        mStateText.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        showState("加载中…");
    }

    /**
     * Ends a load: it allows the next load-more, stops the refresh spinner and hides the state
     * text.
     */
    public void loadCompleted() {
        loadingMore = false;
        mRefreshLayout.setRefreshing(false);
        mStateText.setVisibility(View.GONE);
    }

    public void showEmpty(String tip, String subTip) {
        // Only tip goes into the state text; subTip is not shown.
        showState(tip);
    }

    public void showError(String msg) {
        // A null or empty message falls back to the built-in hint text.
        showState(TextUtils.isEmpty(msg) ? "加载失败，下拉重试" : msg);
    }

    public void showHaveMoreView() {
        hasMore = true;
        mNoMoreText.setVisibility(View.GONE);
    }

    public void showNoMoreView() {
        hasMore = false;
        // The no-more line appears only when the list has rows; an empty list shows nothing there.
        mNoMoreText.setVisibility(mRecyclerView.getAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public void disableLoadMore() {
        loadMoreEnabled = false;
    }
}
