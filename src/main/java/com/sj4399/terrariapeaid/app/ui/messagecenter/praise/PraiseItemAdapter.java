/*
 * Binds each praise record to one list row, showing the sender's avatar, name, time and the
 * praised text. Rows of type 3 or above show deletion tips instead of content. Tapping the avatar
 * opens the sender's user space using the same name the row shows.
 */
package com.sj4399.terrariapeaid.app.ui.messagecenter.praise;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a4399.axe.framework.imageloader.ImageLoaderManager;
import com.a4399.axe.framework.ui.view.CircleImageView;
import com.a4399.axe.framework.widget.recycler.adapter.BaseRecyclerAdapter;
import com.sj4399.terrariapeaid.R;
import com.sj4399.terrariapeaid.app.widget.emojicon.EmojiconTextView;
import com.sj4399.terrariapeaid.util.AvatarUrlHelper;
import com.sj4399.terrariapeaid.util.DateFormatter;
import com.sj4399.terrariapeaid.util.ResourceHelper;
import com.sj4399.terrariapeaid.util.UserSpaceRouter;
import com.sj4399.terrariapeaid.util.ViewClickBinder;
import com.sj4399.terrariapeaid.data.model.PraiseEntity;

import rx.functions.Action1;

public class PraiseItemAdapter extends BaseRecyclerAdapter<PraiseEntity, PraiseItemAdapter.PraiseHolder> {

    public PraiseItemAdapter(Context context) {
        super(context, null);

    }

    @Override
    protected void bindItemData(PraiseHolder itemHolder, final PraiseEntity mData, int position) {
        // The avatar load is skipped for an empty userId, so the view keeps whatever image it
        // already holds.
        if (!mData.userId.isEmpty()) {
            ImageLoaderManager.getInstance().displayImage(mContext, itemHolder.imagePraisemineUserPortrait, AvatarUrlHelper.getAvatarUrl(mData.userId), null);
        }
        // The nickname is used when it is non-null and non-empty, otherwise userName. That chosen
        // value is also passed to the avatar click.
        final String userName = mData.nickName != null && !mData.nickName.isEmpty() ? mData.nickName : mData.userName;
        itemHolder.textPraisemineUsername.setText(userName);
        // 点击头像进入用户空间
        ViewClickBinder.bindClick(itemHolder.imagePraisemineUserPortrait, new Action1() {
            @Override
            public void call(Object o) {
                UserSpaceRouter.openUserSpace(mContext, mData.userId, userName);
            }
        });
        // timeStamp is parsed as seconds and multiplied by 1000 into milliseconds. For example
        // "60" becomes 60000 before formatting.
        itemHolder.textPraisemineTime.setText(DateFormatter.format(Long.parseLong(mData.timeStamp) * 1000, "yyyy-MM-dd HH:mm:ss"));
        // Types below 3 show the content cut to at most 150 characters, so a 200-character text
        // shows its first 150. Any other type shows the deletion tips string.
        if (Integer.parseInt(mData.type) < 3) {
            String content = mData.content.length() > 150 ? mData.content.substring(0, 150) : mData.content;
            itemHolder.textPraisemineDynamic.setText(content);
        } else {
            itemHolder.textPraisemineDynamic.setText(ResourceHelper.getString(R.string.comment_dynamic_delete_tips));
        }
    }

    @Override
    public PraiseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PraiseHolder(inflater.inflate(R.layout.ta4399_item_praise_list, parent, false));
    }

    /**
     * Each field is filled by ButterKnife from the inflated row layout in the constructor. The ids
     * must exist in the row layout.
     */
    static class PraiseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_praisemine_user_portrait)
        CircleImageView imagePraisemineUserPortrait;
        @BindView(R.id.text_praisemine_username)
        TextView textPraisemineUsername;
        @BindView(R.id.text_praisemine_time)
        TextView textPraisemineTime;
        @BindView(R.id.text_praisemine_dynamic)
        EmojiconTextView textPraisemineDynamic;

        public PraiseHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
