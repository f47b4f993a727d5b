/*
 * Builds the "mine" tab: a header with avatar, optional head decoration, nickname and currency
 * count, plus a menu of entries that open other screens. When logged out, the header shows
 * defaults instead. Entries that need an account go through gotoTargetActivity, which stores the
 * clicked id in loginTag and starts login when there is no session. The LoginStateEvent handler
 * replays that id once login succeeds. RxBus subscriptions keep the header, the channel-dependent
 * entries and the pending target in step with login, currency, daily-task and channel events. The
 * share entry opens a dialog whose completion callback marks daily task "7" done.
 */
package com.sj4399.terrariapeaid.app.ui.mine;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.a4399.axe.framework.imageloader.ImageDisplayOptions;
import com.a4399.axe.framework.imageloader.ImageLoaderManager;
import com.a4399.axe.framework.rx.bus.RxBus;
import com.a4399.axe.framework.rx.bus.RxBusSubscriber;
import com.a4399.axe.framework.tools.util.DensityUtil;
import com.a4399.axe.framework.tools.util.ToastUtil;
import com.a4399.axe.framework.ui.view.CircleImageView;
import com.sj4399.terrariapeaid.R;
import com.sj4399.terrariapeaid.app.ui.dailytask.manager.DailyTaskManager;
import com.sj4399.terrariapeaid.app.uiframework.common.BaseFragment;
import com.sj4399.terrariapeaid.app.widget.dialog.TaDialogFactory;
import com.sj4399.terrariapeaid.event.ChannelChangedEvent;
import com.sj4399.terrariapeaid.event.CurrencyRefreshEvent;
import com.sj4399.terrariapeaid.event.DailyTaskResetEvent;
import com.sj4399.terrariapeaid.event.LoginStateEvent;
import com.sj4399.terrariapeaid.core.task.tips.DailyTaskTipManager;
import com.sj4399.terrariapeaid.core.channel.ChannelManager;
import com.sj4399.terrariapeaid.core.manager.RefreshCurrencyManager;
import com.sj4399.terrariapeaid.util.AvatarUrlHelper;
import com.sj4399.terrariapeaid.util.ResourceHelper;
import com.sj4399.terrariapeaid.util.SpanTextHelper;
import com.sj4399.terrariapeaid.util.UserSpaceRouter;
import com.sj4399.terrariapeaid.util.ViewClickBinder;
import com.sj4399.terrariapeaid.data.model.DailyTaskItemEntity;
import com.sj4399.terrariapeaid.data.model.UserEntity;
import com.sj4399.terrariapeaid.data.service.user.UserSessionManager;
import com.sj4399.terrariapeaid.extsdk.analytics.AnalyticsAgent;

import java.util.HashMap;

import rx.functions.Action1;

public class MineHomeFragment extends BaseFragment {

    /**
     * Host activity captured in onAttach. It is the context for routing, login and image loading,
     * so those calls rely on the fragment being attached.
     */
    Activity mActivity;

    @BindView(R.id.mine_zhubi_nums)
    TextView mZhubiNums;
    @BindView(R.id.text_mine_user_nick)
    TextView mUserNickText;
    @BindView(R.id.image_mine_user_icon)
    CircleImageView mUserIcon;
    @BindView(R.id.image_mine_user_dress_up)
    ImageView mUserDressIcon;
    @BindView(R.id.image_item_icon_goto)
    ImageView mUserArrowImg;
    /**
     * Daily-task reminder marker. This class only ever hides it and never sets it visible.
     */
    @BindView(R.id.mine_home_daily_tips)
    TextView mTipsRed;
    /**
     * Cached login state, set by refreshUserInfo and the login-event handler. The avatar click and
     * the currency event read it at the moment they run.
     */
    private boolean isLogin;
    /**
     * Id of the menu entry waiting for login, or -1 when none is pending. Any other value is
     * replayed through gotoTargetActivity after a successful login.
     */
    private int loginTag = -1;
    @BindView(R.id.itemwithiconciew_mine_contribute)
    TaItemWithIconView itemwithiconciewMineContribute;
    @BindView(R.id.itemwithiconciew_mine_recourse)
    TaItemWithIconView itemwithiconciewMineRecourse;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    protected void initViewAndData() {
        // The header is filled before the channel check. The daily marker is hidden whenever the
        // tip manager says there is nothing to show.
        refreshUserInfo();
        channelCheckShow();
        if (!DailyTaskTipManager.getInstance().shouldShowTips()) {
            hideDailyTips();
        }
    }

    private void hideDailyTips() {
        mTipsRed.setVisibility(View.GONE);
    }

    private void channelCheckShow() {
        // On channel "1" both the local-resource and contribute entries are hidden, and any other
        // channel shows both. This re-runs on every ChannelChangedEvent, so a channel switch
        // updates the menu without recreating the fragment.
        if (ChannelManager.getInstance().isChannel("1")) {
            itemwithiconciewMineRecourse.setVisibility(View.GONE);
            itemwithiconciewMineContribute.setVisibility(View.GONE);
        } else {
            itemwithiconciewMineRecourse.setVisibility(View.VISIBLE);
            itemwithiconciewMineContribute.setVisibility(View.VISIBLE);
        }
    }

    public void refreshUserInfo() {
        isLogin = UserSessionManager.getInstance().isLoggedIn();
        // The listener reads the isLogin field when tapped, not at binding time, so later login
        // events change what a tap does. When logged out it clears loginTag before login, so the
        // replay after success opens no screen.
        ViewClickBinder.bindClick(mUserIcon, new Action1() {
            @Override
            public void call(Object o) {
                if (isLogin) {
                    AnalyticsAgent.getInstance().trackMineClick(mContext, "个人中心");
                    UserEntity entity = UserSessionManager.getInstance().getUser();

                    UserSpaceRouter.openUserSpace(mContext, entity.userId, entity.userName);
                } else {
                    resetLoginTag();
                    doLogin();
                }
            }
        });
        if (isLogin) {
            UserEntity entity = UserSessionManager.getInstance().getUser();
            UpdateCurrencyText(entity);
            ImageLoaderManager.getInstance().displayImage(mActivity, mUserIcon, AvatarUrlHelper.getAvatarUrl(entity.userId), null);
            // With a decoration URL, the avatar border drops to 0 and the decoration is drawn over
            // it with a transparent placeholder. Without one, the decoration view is hidden and
            // the border is 2 dp converted to pixels.
            if (entity.headDecoration != null && !SpanTextHelper.isEmpty(entity.headDecoration)) {
                mUserIcon.setBorderWidth(0);
                mUserDressIcon.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().displayImage(mActivity,
                        mUserDressIcon,
                        entity.headDecoration,
                        new ImageDisplayOptions.Builder().placeholder(ResourceHelper.getColor(R.color.transparent)).build());
            } else {
                mUserDressIcon.setVisibility(View.GONE);
                mUserIcon.setBorderWidth(DensityUtil.dpToPx(mActivity, 2));
            }

            // The arrow at the nickname's end appears only while logged in. The logged-out branch
            // removes it again and shows the login prompt.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_nav_to);
            mUserNickText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            mUserNickText.setText(entity.userName);
        } else {
            // The logged-out branch resets each header part the logged-in branch sets: decoration
            // hidden, currency zero, default avatar, no arrow.
            mUserDressIcon.setVisibility(View.GONE);
            UpdateCurrencyText(null);
            mUserIcon.setImageResource(R.drawable.icon_default_user_avator);
            mUserNickText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mUserNickText.setText(R.string.mine_click_login);
        }
    }

    private void UpdateCurrencyText(UserEntity entity) {
        // A null entity, passed for the logged-out header, shows zero instead of reading
        // entity.currency.
        if (entity == null) {
            mZhubiNums.setText("助币: 0");
        } else {
            mZhubiNums.setText("助币: " + entity.currency);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.ta4399_fragment_home_me;
    }


    @OnClick({R.id.layout_mine_header, R.id.itemwithiconciew_mine_recourse, R.id.itemwithiconciew_mine_feedback,
            R.id.itemwithiconciew_mine_contribute, R.id.itemwithiconciew_mine_exchange,
            R.id.itemwithiconciew_mine_collect, R.id.itemwithiconciew_mine_daily,
            R.id.itemwithiconciew_mine_searchfriend, R.id.mine_income_tv,
            R.id.text_mine_user_nick, R.id.itemwithiconciew_mine_share_app})
    public void onClick(View view) {
        // Local resources and feedback open directly. Collection, daily, contribute, exchange,
        // friend search and income go through gotoTargetActivity and need login. Collection and
        // contribute are tracked here before the login check, so they are counted even when login
        // starts. The others are tracked inside gotoTargetActivity only once logged in.
        switch (view.getId()) {

            //本地资源
            case R.id.itemwithiconciew_mine_recourse:
                AnalyticsAgent.getInstance().trackMineClick(mContext, "本地资源");
                UserSpaceRouter.openLocalResource(mActivity);
                break;
            //意见反馈
            case R.id.itemwithiconciew_mine_feedback:
                AnalyticsAgent.getInstance().trackMineClick(mContext, "意见反馈");
                UserSpaceRouter.openFeedback(mActivity);
                break;
            //我收集的
            case R.id.itemwithiconciew_mine_collect:
                AnalyticsAgent.getInstance().trackMineClick(mContext, "我的收藏");
                gotoTargetActivity(R.id.itemwithiconciew_mine_collect);
                break;
            //日常
            case R.id.itemwithiconciew_mine_daily:
                gotoTargetActivity(R.id.itemwithiconciew_mine_daily);
                break;
            //我要投稿
            case R.id.itemwithiconciew_mine_contribute:
                AnalyticsAgent.getInstance().trackMineClick(mContext, "我要投稿");
                gotoTargetActivity(R.id.itemwithiconciew_mine_contribute);
                break;
            //兑换中心
            case R.id.itemwithiconciew_mine_exchange:
                gotoTargetActivity(R.id.itemwithiconciew_mine_exchange);
                break;
            //查找好友
            case R.id.itemwithiconciew_mine_searchfriend:
                gotoTargetActivity(R.id.itemwithiconciew_mine_searchfriend);
                break;

            //收支记录
            case R.id.mine_income_tv:
                gotoTargetActivity(R.id.mine_income_tv);
                break;
            // When logged out, the nickname starts a login with no pending target. When logged in,
            // it opens profile editing.
            case R.id.text_mine_user_nick:
                if (!UserSessionManager.getInstance().isLoggedIn()) {
                    resetLoginTag();
                    doLogin();
                } else {
                    AnalyticsAgent.getInstance().trackMineClick(mContext, "修改个人资料");
                    UserSpaceRouter.openEditProfile(getActivity());
                }
                break;
            case R.id.itemwithiconciew_mine_share_app:
                AnalyticsAgent.getInstance().trackShareEvent(mContext, "我的_弹出分享APP窗");
                // The entity's task id "7" matches the id completed in platformActionListener,
                // which links a finished share to that daily task.
                DailyTaskItemEntity entity = new DailyTaskItemEntity("7", "分享助手APP", 0, 0, 0, 0, null, 0);
                TaDialogFactory.createShareDialog(mContext, entity, platformActionListener).show();
                break;
            default:
                break;
        }
    }

    /**
     * 登陆后才能跳转
     */
    private void gotoTargetActivity(int itemCode) {
        // loginTag is stored before the session check so the id survives until login state 10
        // calls back here. For example, tapping collection while logged out stores its id and
        // starts login. On success the handler passes that id back, which opens the collection and
        // resets loginTag to -1.
        loginTag = itemCode;
        if (!UserSessionManager.getInstance().isLoggedIn()) {
            doLogin();
        } else {
            switch (loginTag) {
                case R.id.itemwithiconciew_mine_collect:
                    UserSpaceRouter.openMyCollection(mActivity);
                    break;
                case R.id.itemwithiconciew_mine_contribute:
                    UserSpaceRouter.openContribute(mActivity);
                    break;
                case R.id.itemwithiconciew_mine_exchange:
                    UserSpaceRouter.openExchangeCenter(mActivity);
                    AnalyticsAgent.getInstance().trackMineClick(mContext, "兑换中心");
                    break;
                // Besides opening the income record, this asks RefreshCurrencyManager to refresh
                // the currency.
                case R.id.mine_income_tv:
                    AnalyticsAgent.getInstance().trackMineClick(mContext, "收支记录");
                    UserSpaceRouter.openIncomeRecord(mActivity);
                    RefreshCurrencyManager.getInstance().refresh();
                    break;
                case R.id.itemwithiconciew_mine_daily:
                    AnalyticsAgent.getInstance().trackMineClick(mContext, "日常任务");
                    // The marker is hidden on screen and recorded as read in the tip manager
                    // before the daily-task screen opens.
                    hideDailyTips();
                    DailyTaskTipManager.getInstance().markTipsRead();
                    UserSpaceRouter.openDailyTask(mActivity);
                    break;
                case R.id.itemwithiconciew_mine_searchfriend:
                    AnalyticsAgent.getInstance().trackMineClick(mContext, "找人");
                    UserSpaceRouter.openSearchFriend(mActivity);
                    break;
                default:
                    break;
            }
            // The reset runs only on the logged-in path. When logged out, the id stays pending for
            // the login event.
            resetLoginTag();
        }
    }

    private void doLogin() {
        // The login is tracked, then handed to the session manager with the host activity. This
        // class learns the result only through LoginStateEvent.
        AnalyticsAgent.getInstance().trackLogin(getActivity());
        UserSessionManager.getInstance().login(mActivity);
    }

    @Override
    protected boolean isBindRxBus() {
        return true;
    }

    @Override
    protected void onRxEventSubscriber() {
        mSubscriptionHelper.add(RxBus.getInstance().subscribe(LoginStateEvent.class,
                new RxBusSubscriber<LoginStateEvent>() {
                    @Override
                    public void onEvent(LoginStateEvent mEvent) {
                        // State 10 rebuilds the header, then replays the pending entry. State 12
                        // rebuilds the logged-out header. Any other state drops the pending entry,
                        // so a later login won't open a stale target.
                        switch (mEvent.state) {
                            //登录成功
                            case 10:
                                isLogin = true;
                                refreshUserInfo();
                                gotoTargetActivity(loginTag);
                                break;
                            //退出登录
                            case 12:
                                isLogin = false;
                                refreshUserInfo();
                                break;
                            default:
                                resetLoginTag();
                                break;
                        }
                    }
                }));
        mSubscriptionHelper.add(RxBus.getInstance().subscribe(DailyTaskResetEvent.class,
                new RxBusSubscriber<DailyTaskResetEvent>() {
                    @Override
                    public void onEvent(DailyTaskResetEvent mEvent) {
                        // A daily-task reset drops any pending target, so a login afterwards opens
                        // nothing.
                        loginTag = -1;
                    }
                }));
        //刷新助币
        mSubscriptionHelper.add(RxBus.getInstance().subscribe(CurrencyRefreshEvent.class,
                new RxBusSubscriber<CurrencyRefreshEvent>() {
                    @Override
                    public void onEvent(CurrencyRefreshEvent mEvent) {
                        // Only the currency text is updated when the event asks for a refresh and
                        // the cached state is logged in. Otherwise the whole header is rebuilt
                        // from the session.
                        if (mEvent.refresh && isLogin) {
                            UpdateCurrencyText(UserSessionManager.getInstance().getUser());
                        } else {
                            refreshUserInfo();
                        }
                    }
                }));
        mSubscriptionHelper.add(RxBus.getInstance().subscribe(ChannelChangedEvent.class,
                new RxBusSubscriber<ChannelChangedEvent>() {
                    @Override
                    public void onEvent(ChannelChangedEvent mEvent) {
                        channelCheckShow();
                    }
                }));
    }

    private void resetLoginTag() {
        loginTag = -1;
    }

    /**
     * 分享完成回调
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // A completed share finishes daily task "7" and shows a toast. Errors and cancels do
            // nothing.
            DailyTaskManager.getInstance().completeTask("7");
            ToastUtil.show(mContext, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };
}
