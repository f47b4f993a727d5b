/*
 * Declares the praise list's MVP pairing: a view that shows lists of PraiseEntity, and an empty
 * presenter base tied to that view type.
 */
package com.sj4399.terrariapeaid.app.ui.messagecenter.praise;

import com.sj4399.terrariapeaid.app.uiframework.mvp.presenter.BasePresenter;
import com.sj4399.terrariapeaid.app.uiframework.mvp.view.TaListsView;
import com.sj4399.terrariapeaid.data.model.PraiseEntity;

import java.util.List;

/**
 * 赞list的contract
 */

public interface PraiseContract {

    interface View extends TaListsView<List<PraiseEntity>> {

    }

    abstract class PraisePresenterBase<V extends View> extends BasePresenter<V> {


    }


}
