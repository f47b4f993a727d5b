/*
 * Checks the praise list against the local ApiServer. It covers clearing the unread praise count,
 * row names, times and texts, taps that open the author or the dynamic, paging to the end, the
 * empty and error states, and a failed refresh that keeps the rows already shown.
 */
package com.sj4399.terrariapeaid;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.sj4399.terrariapeaid.app.ui.messagecenter.praise.PraiseActivity;
import com.sj4399.terrariapeaid.core.getmessagenum.GetMessageNumsManager;
import com.sj4399.terrariapeaid.data.service.ApiServiceManager;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PraiseTest extends AppTestBase {

    private RecyclerView list;

    /**
     * Waits for at least rows items, so 0 returns once the adapter exists; the callers then wait
     * for the state text.
     */
    private void openPraise(int rows) throws Exception {
        open(PraiseActivity.class);
        list = activity.findViewById(R.id.list_recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() >= rows);
    }

    private View row(int position) {
        // Throws when the position has no laid-out view holder, so only rows already shown may be
        // read.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsPagesAndOpensAuthorAndDetail() throws Exception {
        // A nonzero unread count set before opening must be back to 0 once the list shows.
        GetMessageNumsManager.getInstance().getMessageNums().praiseCount = 3;
        openPraise(5);
        assertEquals(0, GetMessageNumsManager.getInstance().getMessageNums().praiseCount);
        assertEquals("Ann", text(row(0), R.id.text_praisemine_username));
        // Uses the same pattern, default locale and zone as the screen, so the expected time
        // follows the machine running the test.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1500000000000L)), text(row(0), R.id.text_praisemine_time));
        assertEquals("u2002", text(row(1), R.id.text_praisemine_username));
        // Long dynamic text is shown cut to 150 characters.
        assertEquals(150, text(row(1), R.id.text_praisemine_dynamic).length());
        // A deleted dynamic shows the comment_dynamic_delete_tips text, and tapping its row starts
        // nothing.
        assertEquals(activity.getString(R.string.comment_dynamic_delete_tips), text(row(2), R.id.text_praisemine_dynamic));

        row(2).performClick();
        assertNull(nextStarted());
        // The portrait opens the author's space and the row opens the dynamic's detail; each is
        // read back from the started intent's extras.
        row(0).findViewById(R.id.image_praisemine_user_portrait).performClick();
        assertEquals("Ann", nextStarted().getStringExtra("userName"));
        row(0).performClick();
        assertEquals("d1", nextStarted().getStringExtra("dynamicId"));

        list.scrollToPosition(4);
        // Scrolling to the last row loads one more, six in all, and shows the no-more footer.
        waitUntil(() -> list.getAdapter().getItemCount() == 6 && activity.findViewById(R.id.list_no_more_tv).isShown());
    }

    @Test
    public void showsEmptyTipErrorsAndKeepsRowsOnFailure() throws Exception {
        // An empty praise array must give the tips_praise empty-state text.
        ApiServer.data.add("praise", new JsonArray());
        openPraise(0);
        waitUntil(() -> text(R.id.list_state_tv).equals(activity.getString(R.string.tips_praise)));

        // Running startServer again clears the singletons and calls ApiServer.start again; the
        // next line then waits for five rows.
        startServer();
        openPraise(5);
        int shown = list.getAdapter().getItemCount();
        // With the API on localhost port 1, a pull-to-refresh is started by hand: the spinner is
        // set and the fragment's onRefresh is called, since no swipe is performed.
        ApiServiceManager.init("http://localhost:1/");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.list_refresh_layout);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) activity.getFragmentManager().findFragmentById(android.R.id.content)).onRefresh();
        waitUntil(() -> !refresh.isRefreshing());
        // A failed refresh keeps the rows already shown and shows no state text.
        assertEquals(shown, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.list_state_tv).getVisibility());

        // Opened fresh with the failing API, the list has no rows to keep, so it shows the
        // load-failure text.
        openPraise(0);
        waitUntil(() -> text(R.id.list_state_tv).startsWith("加载失败"));
    }
}
