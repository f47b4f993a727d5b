/*
 * Loads praise pages from the message service and drives the view from each response. Page 1
 * replaces the kept list and shows either the items or an empty state. Later pages are appended. A
 * loading flag drops overlapping requests. On failure the inherited page counter is stepped back,
 * and an error screen is shown only when nothing has loaded yet.
 */
package com.sj4399.terrariapeaid.app.ui.messagecenter.praise;

import com.a4399.axe.framework.rx.RxSchedulers;
import com.sj4399.terrariapeaid.R;
import com.sj4399.terrariapeaid.util.ResourceHelper;
import com.sj4399.terrariapeaid.data.subscriber.ResponseSubscriber;
import com.sj4399.terrariapeaid.data.model.PraiseEntity;
import com.sj4399.terrariapeaid.data.model.response.ResponsePageListData;
import com.sj4399.terrariapeaid.data.service.ApiServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞的presenter
 */

public class PraiseListPresenter extends PraiseContract.PraisePresenterBase<PraiseContract.View> {
    /**
     * Holds the items loaded since the last first page. The checks below use it only to tell
     * whether anything has loaded.
     */
    public List<PraiseEntity> praiseList = new ArrayList<>();
    /**
     * True from request start until onSuccess or onFailure runs. It guards against a second
     * request while one is in flight.
     */
    private boolean loading;

    @Override
    public void loadData(int currentPage) {
        // A call made while a request is in flight takes one off the inherited page counter and
        // sends nothing.
        if (loading) {
            page -= 1;
            return;
        }
        loading = true;
        // The full loading view appears only when nothing has loaded yet, so refreshing a filled
        // list keeps its rows on screen.
        if (praiseList.isEmpty()) {
            mView.showLoading();
        }
        addSubscription(ApiServiceManager.getMessageService().getPraiseDataList(String.valueOf(currentPage))
                .compose(RxSchedulers.<ResponsePageListData<PraiseEntity>>applySchedulers())
                .subscribe(new ResponseSubscriber<ResponsePageListData<PraiseEntity>>() {
                    @Override
                    public void onSuccess(ResponsePageListData<PraiseEntity> listData) {
                        mView.loadCompleted();
                        // A first page clears the kept list before adding, so a refresh does not
                        // pile old items on top of new ones.
                        if (listData.currentPage == 1) {
                            praiseList.clear();
                        }
                        praiseList.addAll(listData.list);
                        loading = false;
                        // Page 1 with no items shows the empty tips, and page 1 with items
                        // replaces the view's data. Any other page number is appended via
                        // showMoreData, even when it is empty.
                        if (listData.currentPage == 1) {

                            if (listData.list.isEmpty()) {
                                mView.showEmpty(ResourceHelper.getString(R.string.tips_praise), "");
                            } else {
                                mView.showNewListData(listData.list);
                            }
                        } else {
                            mView.showMoreData(listData.list);
                        }
                        // hasNext from the server decides between the load-more footer and the
                        // no-more footer.
                        if (listData.hasNext) {
                            mView.showHaveMoreView();
                        } else {
                            mView.showNoMoreView();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mView.loadCompleted();
                        loading = false;
                        // The counter is stepped back only above page 1, so a failed page 3 leaves
                        // page at 2 and a failed page 1 leaves it at 1.
                        if (page > 1) {
                            page -= 1;
                        }
                        // When items are already shown, a failure only ends the loading state and
                        // keeps the existing rows.
                        if (praiseList.isEmpty()) {
                            mView.showError("");
                        }

                    }
                }));
    }


}
