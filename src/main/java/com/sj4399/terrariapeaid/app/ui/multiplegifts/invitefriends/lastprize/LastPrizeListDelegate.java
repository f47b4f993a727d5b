/*
 * Fills each invite-friends ranking row of a RecyclerView list. The adapter calls
 * onCreateViewHolder to inflate a ListHolder, then onBindViewHolder, which forwards to bindHolder.
 * bindHolder sets the rank badge, avatar, nickname, score, prize and follow button from the entity
 * at that list position. A follow tap either asks for confirmation first (when already following)
 * or goes straight to updateAttention. updateAttention sends the change through AttentionManager,
 * flips the entity's follow flag on success and posts an AttentionChangedEvent on RxBus. The
 * Activity kept from the constructor is used for inflation, resources, dialogs and navigation.
 */
package com.sj4399.terrariapeaid.app.ui.multiplegifts.invitefriends.lastprize;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a4399.axe.framework.imageloader.ImageLoaderManager;
import com.a4399.axe.framework.rx.bus.RxBus;
import com.a4399.axe.framework.tools.util.DensityUtil;
import com.a4399.axe.framework.tools.util.ToastUtil;
import com.a4399.axe.framework.ui.view.CircleImageView;
import com.a4399.axe.framework.widget.recycler.delegates.ListItemAdapterDelegate;
import com.sj4399.terrariapeaid.R;
import com.sj4399.terrariapeaid.app.widget.dialog.TaDialogFactory;
import com.sj4399.terrariapeaid.core.attention.AttentionManager;
import com.sj4399.terrariapeaid.data.model.ChannelCheckEntity;
import com.sj4399.terrariapeaid.data.model.UserEntity;
import com.sj4399.terrariapeaid.data.model.multiplegifts.InviteFriendsRankingListEntity;
import com.sj4399.terrariapeaid.data.model.response.DisplayItem;
import com.sj4399.terrariapeaid.data.service.user.UserSessionManager;
import com.sj4399.terrariapeaid.event.AttentionChangedEvent;
import com.sj4399.terrariapeaid.extsdk.analytics.AnalyticsAgent;
import com.sj4399.terrariapeaid.util.AvatarUrlHelper;
import com.sj4399.terrariapeaid.util.ResourceHelper;
import com.sj4399.terrariapeaid.util.SpanTextHelper;
import com.sj4399.terrariapeaid.util.UserSpaceRouter;
import com.sj4399.terrariapeaid.util.ViewClickBinder;

import java.util.List;

import rx.functions.Action1;

public class LastPrizeListDelegate extends ListItemAdapterDelegate {

    private Activity activity;

    public LastPrizeListDelegate(Context activity) {
        // The Context is cast at construction, so passing a non-Activity Context throws
        // ClassCastException here rather than later.
        this.activity = (Activity) activity;
    }

    @Override
    protected boolean matchesItem(@NonNull Object item, List items, int position) {
        // The cast means an item that is not a DisplayItem throws instead of simply not matching.
        return matchesDisplayItem((DisplayItem) item, items, position);
    }

    protected boolean matchesDisplayItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof InviteFriendsRankingListEntity;
    }

    @Override
    protected void bindItem(@NonNull Object item, @NonNull RecyclerView.ViewHolder holder) {
        // Both casts need a ranking entity and a ListHolder; bindRankingEntity has an empty body
        // here, so row content is actually set in bindHolder.
        bindRankingEntity((InviteFriendsRankingListEntity) item, (ListHolder) holder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createHolder(parent);
    }

    @NonNull
    public ListHolder createHolder(@NonNull ViewGroup parent) {
        // Inflating with the parent but attachToRoot false lets the layout take the parent's
        // layout params while the RecyclerView attaches the view itself.
        return new ListHolder(activity.getLayoutInflater().inflate(R.layout.ta4399_item_invite_friends_ranking, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Object data, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindHolder((List) data, position, holder);
    }

    @Override
    public void bindHolder(@NonNull List data, final int position, @NonNull RecyclerView.ViewHolder holder) {
        // The entity is read from the whole adapter list by position, so the list must hold a
        // ranking entity at that index.
        final InviteFriendsRankingListEntity entity = (InviteFriendsRankingListEntity) data.get(position);
        final ListHolder listHolder = (ListHolder) holder;
        // Java string concatenation turns a null prize into the text "null".
        final String prizeStr = "奖品: " + entity.prize;
        listHolder.inviteFriendsPrizeValueTv.setVisibility(View.VISIBLE);
        // SpanTextHelper.highlight gets the gray color, the full text and the "奖品:" label.
        listHolder.inviteFriendsPrizeValueTv.setText(SpanTextHelper.highlight(ResourceHelper.getColor(R.color.font_color_gray), prizeStr, "奖品:"));
        // The badge width is reset to 20dp on every bind because position 100 widens it to 30dp,
        // and a recycled holder would otherwise keep the wider badge.
        listHolder.inviteFriendsRankingTv.getLayoutParams().width = DensityUtil.dpToPx(activity, 20.0F);
        // Positions 1, 2 and 3 get red, yellow and blue badges with white text. Position 100,
        // whose three-digit label uses the wider badge, gets the gray half-circle style. Every
        // other position gets a gray circle with black text.
        if (position == 1) {
            listHolder.inviteFriendsRankingTv.setBackgroundResource(R.drawable.bg_circle_red);
            listHolder.inviteFriendsRankingTv.setTextColor(ResourceHelper.getColor(R.color.white));
        } else if (position == 2) {
            listHolder.inviteFriendsRankingTv.setBackgroundResource(R.drawable.bg_circle_yellow);
            listHolder.inviteFriendsRankingTv.setTextColor(ResourceHelper.getColor(R.color.white));
        } else if (position == 3) {
            listHolder.inviteFriendsRankingTv.setBackgroundResource(R.drawable.bg_circle_blue);
            listHolder.inviteFriendsRankingTv.setTextColor(ResourceHelper.getColor(R.color.white));
        } else if (position == 100) {
            listHolder.inviteFriendsRankingTv.getLayoutParams().width = DensityUtil.dpToPx(activity, 30.0F);
            listHolder.inviteFriendsRankingTv.setBackgroundResource(R.drawable.bg_circle_halfcircle_gray);
            listHolder.inviteFriendsRankingTv.setTextColor(ResourceHelper.getColor(R.color.font_color_black));
        } else {
            listHolder.inviteFriendsRankingTv.setBackgroundResource(R.drawable.bg_circle_gray);
            listHolder.inviteFriendsRankingTv.setTextColor(ResourceHelper.getColor(R.color.font_color_black));
        }
        // The rank shown is the position itself, so when a header item sits at index 0 the first
        // ranked entry reads 1.
        listHolder.inviteFriendsRankingTv.setText(String.valueOf(position));
        // Empty fields show the default avatar or no text, so a recycled view keeps nothing.
        if (!TextUtils.isEmpty(entity.uid))
            ImageLoaderManager.getInstance().displayImage(activity, listHolder.inviteFriendsRankingIconImg, AvatarUrlHelper.getAvatarUrl(entity.uid), null);
        else
            listHolder.inviteFriendsRankingIconImg.setImageResource(R.drawable.icon_default_user_avator);
        if (!TextUtils.isEmpty(entity.nick))
            listHolder.inviteFriendsRankingTitleTv.setText(entity.nick);
        else
            listHolder.inviteFriendsRankingTitleTv.setText("");
        if (!TextUtils.isEmpty(entity.integral))
            listHolder.inviteFriendsRankingValueTv.setText("友情值: " + entity.integral);
        else
            listHolder.inviteFriendsRankingValueTv.setText("");

        // INVISIBLE hides the label but keeps its space in the layout, so rows stay aligned.
        listHolder.expectedTv.setVisibility(View.INVISIBLE);
        final UserEntity currentUser = UserSessionManager.getInstance().getUser();
        // With no logged-in user, isOwner is false and every row shows the follow button.
        boolean isOwner = currentUser != null && currentUser.userId.equals(entity.uid);
        if (isOwner) {//当前登录用户
            listHolder.mFollowTv.setVisibility(View.INVISIBLE);
        } else {//其他用户
            listHolder.mFollowTv.setVisibility(View.VISIBLE);
            // A follow value of 1 means not followed. Any other value, including the 2 set after a
            // successful follow, is shown as followed.
            if (entity.follow == 1) {//未关注
                listHolder.mFollowTv.setText("关注");
                listHolder.mFollowTv.setTextColor(activity.getResources().getColor(R.color.green));
                Drawable noAttention = activity.getResources().getDrawable(
                        R.drawable.icon_details_concern_default);
                listHolder.mFollowTv.setCompoundDrawablesWithIntrinsicBounds(
                        noAttention, null, null, null);
                listHolder.mFollowTv.setBackgroundResource(R.drawable.bg_btn_rect_green);
            } else {
                listHolder.mFollowTv.setText("已关注");
                listHolder.mFollowTv.setTextColor(activity.getResources().getColor(R.color.gray));
                Drawable alAttention = activity.getResources().getDrawable(
                        R.drawable.icon_moment_follow_selected);
                listHolder.mFollowTv.setCompoundDrawablesWithIntrinsicBounds(
                        alAttention, null, null, null);
                listHolder.mFollowTv.setBackgroundResource(R.drawable.bg_btn_rect_white);
            }
            // The click action is bound again on each bind and captures this bind's entity and
            // position, so a recycled row acts on its current entry.
            ViewClickBinder.bindClick(listHolder.mFollowTv, new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // Unfollowing goes through a confirmation dialog and sends type "2"; following
                    // is sent at once with type "1".
                    if (entity.follow != 1) {//已关注->未关注
                        AnalyticsAgent.getInstance().trackFollowClick(activity, "取消关注");
                        TaDialogFactory.createConfirmDialog(activity, ResourceHelper.getString(R.string.dialog_message_cancel_attention), new
                                DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface
                                                                dialog, int which) {
                                        dialog.dismiss();
                                        updateAttention(position, "2", entity);
                                    }
                                }).show();
                    } else {//未关注->已关注
                        AnalyticsAgent.getInstance().trackFollowClick(activity, "关注");
                        updateAttention(position, "1", entity);
                    }
                }
            });
        }
        // Tapping the avatar opens the user space by uid and nick, on the owner's own row too.
        ViewClickBinder.bindClick(listHolder.inviteFriendsRankingIconImg, new Action1<Object>() {
            @Override
            public void call(Object o) {
                UserSpaceRouter.openUserSpace(activity, entity.uid, entity.nick);
            }
        });
    }

    /**
     * changeAttention is started first and the result callback is registered right after it. The
     * callback is cleared to null on both success and failure.
     */
    private void updateAttention(final int position, String followType, final InviteFriendsRankingListEntity entity) {

        AttentionManager.getInstance().changeAttention(activity, entity.uid, followType);
        AttentionManager.getInstance().setAttentionResult(new AttentionManager.AttentionResult() {
            @Override
            public void AttentionSuccess(ChannelCheckEntity result) {
                // On success the flag toggles: 1 becomes 2, with a success toast, and any other
                // value becomes 1. The row is not rebound here.
                if (entity.follow != 1) {//已关注->未关注
                    entity.follow = 1;
                } else {//未关注->已关注
                    entity.follow = 2;
                    ToastUtil.show(activity, ResourceHelper.getString(R.string.attention_success));
                }

                // The event carries the position, uid and new follow value so listeners can
                // refresh the affected row.
                AttentionChangedEvent attentionEvent = new AttentionChangedEvent();
                attentionEvent.position = position;
                attentionEvent.uid = entity.uid;
                attentionEvent.follow = entity.follow;

                RxBus.getInstance().post(attentionEvent);

                AttentionManager.getInstance().setAttentionResult(null);
            }

            @Override
            public void AttentionFail() {
                AttentionManager.getInstance().setAttentionResult(null);
            }
        });
    }

    /**
     * Called from bindItem; with its empty body, binding through that path changes nothing in the
     * row.
     */
    protected void bindRankingEntity(@NonNull InviteFriendsRankingListEntity entity, @NonNull ListHolder holder) {
    }

    /**
     * ButterKnife binds the seven annotated views by id in the constructor, so the inflated layout
     * must contain each of those ids.
     */
    class ListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.invite_friends_ranking_expected_tv)
        TextView expectedTv;
        @BindView(R.id.invite_friends_ranking_tv)
        TextView inviteFriendsRankingTv;
        @BindView(R.id.invite_friends_ranking_icon_img)
        CircleImageView inviteFriendsRankingIconImg;
        @BindView(R.id.invite_friends_ranking_title_tv)
        TextView inviteFriendsRankingTitleTv;
        @BindView(R.id.invite_friends_ranking_value_tv)
        TextView inviteFriendsRankingValueTv;
        @BindView(R.id.invite_friends_prize_value_tv)
        TextView inviteFriendsPrizeValueTv;
        @BindView(R.id.invite_friends_ranking_follow_tv)
        TextView mFollowTv;

        public ListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
