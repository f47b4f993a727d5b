/*
 * Shows the ranking of the last prize period as one list that holds a head row and ranking rows,
 * drawn by two delegates. The presenter fills it through showNewListData for a first page and
 * showMoreData for later pages. Both work on the same mItems that the adapter reads. The fragment
 * also listens on the event bus for follow changes and redraws the row at the given position.
 */
package com.sj4399.terrariapeaid.app.ui.multiplegifts.invitefriends.lastprize;

import android.support.v7.widget.RecyclerView;

import com.a4399.axe.framework.rx.bus.RxBus;
import com.a4399.axe.framework.rx.bus.RxBusSubscriber;
import com.a4399.axe.framework.widget.recycler.delegates.ListDelegationAdapter;
import com.sj4399.terrariapeaid.app.ui.multiplegifts.invitefriends.InviteFriendsContract;
import com.sj4399.terrariapeaid.app.uiframework.mvp.MvpRefreshGoTopListFragment;
import com.sj4399.terrariapeaid.app.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.terrariapeaid.data.model.response.DisplayItem;
import com.sj4399.terrariapeaid.event.AttentionChangedEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 上期获奖排行
 */
public class LastPrizeFragment extends MvpRefreshGoTopListFragment implements InviteFriendsContract.View {

    /**
     * The adapter holds this very list, so it is changed in place and never replaced.
     */
    private final List<DisplayItem> mItems = new ArrayList<>();
    private ListDelegationAdapter mAdapter;

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        // The base has just created and attached the presenter and set the adapter, so the first
        // page can be asked for here.
        presenter.refresh();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new LastPrizePresenter();
    }

    @Override
    protected RecyclerView.Adapter getContentAdapter() {
        // Created once and reused. The base asks for it during setup, so it exists before any data
        // arrives in showMoreData.
        if (mAdapter == null) {
            mAdapter = new ListDelegationAdapter(mItems, new LastPrizeHeadDelegate(), new LastPrizeListDelegate(getActivity()));
        }
        return mAdapter;
    }

    @Override
    public void showNewListData(List<DisplayItem> data) {
        // A new first page drops all old rows, then takes the same append path as later pages.
        mItems.clear();
        showMoreData(data);
    }

    @Override
    public void showMoreData(List<DisplayItem> data) {
        mItems.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        mSubscriptionHelper.add(RxBus.getInstance().subscribe(AttentionChangedEvent.class,
                new RxBusSubscriber<AttentionChangedEvent>() {
                    @Override
                    public void onEvent(AttentionChangedEvent event) {
                        // event.position is used as an adapter position, and only that row is
                        // rebound.
                        mAdapter.notifyItemChanged(event.position);
                    }
                }));
    }
}
