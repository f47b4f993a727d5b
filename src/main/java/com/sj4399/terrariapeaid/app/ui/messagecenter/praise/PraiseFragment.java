/*
 * Shows the list of praises the user has received, with pull-to-refresh and load-more handed to
 * PraiseListPresenter. The presenter pushes pages back through showNewListData and showMoreData,
 * which fill a PraiseItemAdapter. A first page also resets the shared unread-praise count. Tapping
 * a row opens the praised dynamic only when its type is below 3.
 */
package com.sj4399.terrariapeaid.app.ui.messagecenter.praise;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.a4399.axe.framework.widget.recycler.listeners.OnItemClickListener;
import com.sj4399.terrariapeaid.app.uiframework.mvp.MvpRefreshGoTopListFragment;
import com.sj4399.terrariapeaid.core.getmessagenum.GetMessageNumsManager;
import com.sj4399.terrariapeaid.util.UserSpaceRouter;
import com.sj4399.terrariapeaid.data.model.PraiseEntity;

import java.util.List;

/**
 * 赞
 */

public class PraiseFragment extends MvpRefreshGoTopListFragment
        implements PraiseContract.View {

    private PraiseItemAdapter mAdapter;

    public static PraiseFragment newInstance() {
        return new PraiseFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        // The first load is a refresh, which asks the presenter for page one. onLazyLoadData and
        // onRefresh take the same path.
        presenter.refresh();
    }

    @Override
    protected PraiseContract.PraisePresenterBase createPresenter() {
        return new PraiseListPresenter();
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // The adapter is built once and reused.
        if (mAdapter == null) {
            mAdapter = new PraiseItemAdapter(mContext);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, final Object item, int position) {
                    // Types 3 and above get no click action, which matches the adapter showing
                    // deletion tips instead of content for them.
                    if (Integer.parseInt(((PraiseEntity) item).type) < 3) {
                        UserSpaceRouter.openDynamicDetail(mContext, ((PraiseEntity) item).dynamicId);
                    }

                }
            });
        }
        return mAdapter;
    }

    @Override
    protected void onLazyLoadData() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(boolean force) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        onLazyLoadData();
    }

    @Override
    public void showNewListData(List<PraiseEntity> data) {
        // mAdapter is only assigned in getContentAdapter, so that method must have run before data
        // arrives. A new first page replaces the items, and the shared unread count drops to zero
        // when this list is shown.
        mAdapter.setItems(data);
        //赞的未读数清零
        GetMessageNumsManager.getInstance().getMessageNums().praiseCount = 0;
    }

    @Override
    public void showMoreData(List<PraiseEntity> data) {
        // Later pages are appended after the rows already shown.
        mAdapter.addItems(data);
    }
}
