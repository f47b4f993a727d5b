/*
 * Checks the last-prize ranking screen against data served by the local ApiServer. It covers the
 * period header and ranked rows, the rank badges, following and unfollowing, opening a user's
 * space, loading the next page, badges at positions 4 and 100, and the no-winners and error
 * states. Row 0 of the list is the period header, so the ranking row at adapter position p shows
 * entry p - 1 of the first period's ranking array.
 */
package com.sj4399.terrariapeaid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sj4399.terrariapeaid.app.ui.multiplegifts.invitefriends.lastprize.LastPrizeActivity;
import com.sj4399.terrariapeaid.app.ui.multiplegifts.invitefriends.lastprize.LastPrizeListDelegate;
import com.sj4399.terrariapeaid.data.model.multiplegifts.InviteFriendsRankingListEntity;
import com.sj4399.terrariapeaid.data.service.ApiServiceManager;
import com.sj4399.terrariapeaid.data.service.user.UserSessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LastPrizeTest extends AppTestBase {

    private RecyclerView list;

    /**
     * Throws a NullPointerException when that position has no laid-out view holder, so callers
     * first wait for it.
     */
    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Gives the drawable resource id that the rank badge's background was created from, for
     * comparison with the bg_circle_* ids.
     */
    private int badge(View row) {
        return shadowOf(row.findViewById(R.id.invite_friends_ranking_tv).getBackground()).getCreatedFromResId();
    }

    /**
     * Taps a row's follow button, then waits until the button shows text and the server data holds
     * follow for that entry. Only a change to 1 goes through a confirmation dialog, which is
     * accepted with OK.
     */
    private void tapFollow(int position, String text, int follow) throws Exception {
        row(position).findViewById(R.id.invite_friends_ranking_follow_tv).performClick();
        if (follow == 1) {
            clickDialogOk(null);
        }
        // position - 1 skips the header row.
        waitUntil(() -> text.equals(text(row(position), R.id.invite_friends_ranking_follow_tv)) && follow == ApiServer.data
                .getAsJsonArray("periods").get(0).getAsJsonObject().getAsJsonArray("ranking").get(position - 1).getAsJsonObject().get("follow").getAsInt());
    }

    @Test
    public void showsRankingFollowsUnfollowsAndLoadsMore() throws Exception {
        open(LastPrizeActivity.class);
        // Opens the sign-in dialog; the next line enters account 1001 and presses OK.
        UserSessionManager.getInstance().login(activity);
        clickDialogOk("1001");
        list = activity.findViewById(R.id.list_recycler_view);
        // Waits for at least six rows and a finished sign-in, because the list and the sign-in
        // reply arrive separately.
        waitUntil(() -> list.getAdapter().getItemCount() >= 6 && UserSessionManager.getInstance().isLoggedIn());
        // Binds every row again after sign-in, so rows bound while signed out are redrawn.
        list.getAdapter().notifyDataSetChanged();
        // Rows are laid out on a later looper pass, so the test waits for a view holder at
        // position 3 before it reads any row.
        waitUntil(() -> list.findViewHolderForAdapterPosition(3) != null);
        assertEquals("Period 12", ((TextView) row(0)).getText().toString());
        assertEquals("1", text(row(1), R.id.invite_friends_ranking_tv));
        assertEquals(R.drawable.bg_circle_red, badge(row(1)));
        assertEquals(R.drawable.bg_circle_yellow, badge(row(2)));
        assertEquals("友情值: 980", text(row(1), R.id.invite_friends_ranking_value_tv));
        assertEquals("奖品: 100 coins", text(row(1), R.id.invite_friends_prize_value_tv));
        assertEquals(View.INVISIBLE, row(1).findViewById(R.id.invite_friends_ranking_follow_tv).getVisibility());

        // Row 3 moves to follow value 2 without a dialog, and the attention_success toast is
        // expected.
        tapFollow(3, "已关注", 2);
        assertEquals(activity.getString(R.string.attention_success), ShadowToast.getTextOfLatestToast());
        // Row 2 returns to follow value 1 through the confirmation dialog.
        tapFollow(2, "关注", 1);

        row(2).findViewById(R.id.invite_friends_ranking_icon_img).performClick();
        assertEquals("3002", nextStarted().getStringExtra("userId"));
        // Scrolling near the end loads the next page, which brings the list to seven rows.
        list.scrollToPosition(5);
        waitUntil(() -> list.getAdapter().getItemCount() == 7);
        list.scrollToPosition(6);
        waitUntil(() -> list.findViewHolderForAdapterPosition(6) != null);
    }

    @Test
    public void rankBeyondThreeIsGrayAndHundredIsWide() {
        open(LastPrizeActivity.class);
        LastPrizeListDelegate delegate = new LastPrizeListDelegate(activity);
        // Gson reads this unquoted, single-quoted JSON because fromJson(String) parses leniently;
        // fields that are not given keep their defaults.
        InviteFriendsRankingListEntity entity = new Gson().fromJson("{uid:'3002',follow:1}", InviteFriendsRankingListEntity.class);
        for (int position : new int[]{4, 100}) {
            RecyclerView.ViewHolder holder = delegate.onCreateViewHolder(new FrameLayout(activity));
            // 101 copies make position 100 a valid index into the list.
            delegate.onBindViewHolder(Collections.nCopies(101, entity), position, holder);
            assertEquals(position == 4 ? R.drawable.bg_circle_gray : R.drawable.bg_circle_halfcircle_gray, badge(holder.itemView));
            assertEquals(position == 4 ? 20 : 30, holder.itemView.findViewById(R.id.invite_friends_ranking_tv).getLayoutParams().width);
        }
    }

    @Test
    public void showsNoWinnersAndErrors() throws Exception {
        // Server data with lastPeriod 1 must lead to the no-winners text.
        ApiServer.data.addProperty("lastPeriod", 1);
        open(LastPrizeActivity.class);
        waitUntil(() -> text(R.id.list_state_tv).equals("本期无人获得奖励"));
        // Points the API at localhost port 1, so the reopened screen's request fails and the
        // screen shows its error text.
        ApiServiceManager.init("http://localhost:1/");
        open(LastPrizeActivity.class);
        waitUntil(() -> text(R.id.list_state_tv).equals("出错了哦~"));
    }
}
