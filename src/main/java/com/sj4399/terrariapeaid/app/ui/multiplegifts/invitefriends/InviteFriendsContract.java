/*
 * Pairs the list view used by the invite-friends screens with a presenter base. The base keeps its
 * own typed reference to the view and sends every page load to loadPage.
 */
package com.sj4399.terrariapeaid.app.ui.multiplegifts.invitefriends;

import com.sj4399.terrariapeaid.app.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.terrariapeaid.app.uiframework.mvp.view.TaListsView;
import com.sj4399.terrariapeaid.data.model.response.DisplayItem;

import java.util.ArrayList;
import java.util.List;

public interface InviteFriendsContract {

    interface View extends TaListsView<List<DisplayItem>> {

    }

    abstract class BaseInviteFriendsPresenter extends BasePresenter<View> {

        protected List<Object> items = new ArrayList<>();
        protected View view;

        @Override
        public void attachView(View view) {
            super.attachView(view);
            this.view = view;
        }

        @Override
        public void loadData(int currentPage) {
            // refresh and loadMore in BasePresenter reach here with the page they set, so loadPage
            // gets 1 on refresh and the next number on each load more.
            loadPage(currentPage);
        }

        public abstract void loadPage(int page);
    }
}
