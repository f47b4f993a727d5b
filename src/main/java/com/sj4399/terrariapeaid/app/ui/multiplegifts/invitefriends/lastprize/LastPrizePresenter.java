/*
 * Loads one page of last-period prize winners and pushes it to the invite-friends view. loadPage
 * requests the page with RxSchedulers.applySchedulers. A first page replaces the presenter's items
 * and shows the header plus the list; later pages append only list entries. hasNext decides
 * whether load-more continues, and the subscription is handed to addSubscription on the base
 * presenter.
 */
package com.sj4399.terrariapeaid.app.ui.multiplegifts.invitefriends.lastprize;

import com.a4399.axe.framework.rx.RxSchedulers;
import com.sj4399.terrariapeaid.app.ui.multiplegifts.invitefriends.InviteFriendsContract;
import com.sj4399.terrariapeaid.data.model.multiplegifts.LastPrizeEntity;
import com.sj4399.terrariapeaid.data.model.response.DisplayItem;
import com.sj4399.terrariapeaid.data.service.ApiServiceManager;
import com.sj4399.terrariapeaid.data.subscriber.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class LastPrizePresenter extends InviteFriendsContract.BaseInviteFriendsPresenter {

    @Override
    public void loadPage(final int page) {
        // The loading indicator appears only when nothing has been loaded yet, so a refresh or
        // next page keeps existing rows visible.
        if (items.isEmpty()) {
            view.showLoading();
        }
        Subscription subscription = ApiServiceManager.getInviteFriendsService().LastPrizeData(page).compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseSubscriber<LastPrizeEntity>() {
                    @Override
                    public void onSuccess(LastPrizeEntity lastPrizeEntity) {
                        view.loadCompleted();
                        List<DisplayItem> showItems = new ArrayList<>();
                        if (page == 1) {
                            items.clear();
                            if (lastPrizeEntity != null && lastPrizeEntity.headEntity != null) {
                                showItems.add(lastPrizeEntity.headEntity);
                                items.add(lastPrizeEntity.headEntity);
                            }
                            if (lastPrizeEntity != null && lastPrizeEntity.list != null && !lastPrizeEntity.list.isEmpty()) {
                                showItems.addAll(lastPrizeEntity.list);
                                // The whole list is added to items as one element, not element by
                                // element. items ends with at most the header and this one list;
                                // in this file it is only checked for emptiness.
                                items.add(lastPrizeEntity.list);
                                view.showNewListData(showItems);
                            } else {
                                // An empty or missing list on page 1 shows the empty state even
                                // when a header was received and stored in items.
                                view.showEmpty("本期无人获得奖励", "");
                            }
                        } else {
                            if (lastPrizeEntity != null && lastPrizeEntity.list != null) {
                                showItems.addAll(lastPrizeEntity.list);
                            }
                            // Later pages call showMoreData even when the response has no list,
                            // passing an empty list.
                            view.showMoreData(showItems);
                        }
                        if (lastPrizeEntity != null && lastPrizeEntity.hasNext) {
                            view.showHaveMoreView();
                        } else {
                            // Load-more is disabled only when the first page already reports no
                            // next page.
                            if (page == 1) {
                                view.disableLoadMore();
                            }
                            view.showNoMoreView();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        view.loadCompleted();
                        // Code 10044 is shown as an empty period. Other failures show the error
                        // state only when nothing is loaded, so a failed later page keeps the rows
                        // already shown.
                        if (code == 10044) {
                            view.showEmpty("本期无人获得奖励", "");
                        } else {
                            if (items.isEmpty()) {
                                view.showError("出错了哦~");
                            }
                        }
                    }
                });
        addSubscription(subscription);
    }
}
