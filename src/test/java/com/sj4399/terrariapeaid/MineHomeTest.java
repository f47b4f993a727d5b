/*
 * Drives the "mine" home screen through the sign-in dialog and the local ApiServer. It covers the
 * signed-out tab, entries that open other screens by the actions UserSpaceRouter builds, an entry
 * that requires sign-in first, sharing the app, and refreshes driven by RxBus events and the
 * CHANNEL meta-data. The account helper reads server data, so assertions can compare the screen
 * with the server's copy.
 */
package com.sj4399.terrariapeaid;

import com.a4399.axe.framework.rx.bus.RxBus;
import com.google.gson.JsonObject;
import com.sj4399.terrariapeaid.app.ui.mine.MineHomeActivity;
import com.sj4399.terrariapeaid.core.task.tips.DailyTaskTipManager;
import com.sj4399.terrariapeaid.data.model.UserEntity;
import com.sj4399.terrariapeaid.data.service.user.UserSessionManager;
import com.sj4399.terrariapeaid.event.ChannelChangedEvent;
import com.sj4399.terrariapeaid.event.CurrencyRefreshEvent;
import com.sj4399.terrariapeaid.event.LoginStateEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MineHomeTest extends AppTestBase {

    /**
     * Idles the main looper after the click, so posted work such as a dialog or a started intent
     * is done before the assertion.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String opened() {
        // Strips the "<package>.action." prefix that UserSpaceRouter puts on every action, leaving
        // a screen name such as FEEDBACK. Throws if no activity was started.
        return nextStarted().getAction().replace(activity.getPackageName() + ".action.", "");
    }

    private JsonObject account() {
        // Reads account 1001 from the server data again on each call, so later changes to it are
        // seen.
        return ApiServer.data.getAsJsonObject("accounts").getAsJsonObject("1001");
    }

    /**
     * decoration is a visibility constant, GONE or VISIBLE, for the avatar dress-up image.
     */
    private void assertTab(String nick, String currency, int decoration) {
        assertEquals(nick, text(R.id.text_mine_user_nick));
        assertEquals("助币: " + currency, text(R.id.mine_zhubi_nums));
        assertEquals(decoration, activity.findViewById(R.id.image_mine_user_dress_up).getVisibility());
    }

    /**
     * Taps the avatar to open the sign-in dialog and enters id. It waits for either a session or
     * the unknown-account toast, so it returns in both cases.
     */
    private void signIn(String id) throws Exception {
        open(MineHomeActivity.class);
        click(R.id.image_mine_user_icon);
        clickDialogOk(id);
        waitUntil(() -> UserSessionManager.getInstance().isLoggedIn() || ShadowToast.showedToast("账号不存在"));
    }

    @Test
    public void signsInOpensEntriesAndSharesTheApp() throws Exception {
        open(MineHomeActivity.class);
        assertTab("点击登录", "0", GONE);
        click(R.id.itemwithiconciew_mine_feedback);
        assertEquals("FEEDBACK", opened());
        click(R.id.itemwithiconciew_mine_collect);
        // Collection needs sign-in: while signed out, the tap starts nothing and leaves the
        // sign-in dialog open.
        assertNull(nextStarted());

        // After OK, the pending collection tap completes, so MY_COLLECTION opens without another
        // tap.
        clickDialogOk("1001");
        waitUntil(() -> UserSessionManager.getInstance().isLoggedIn());
        assertEquals("MY_COLLECTION", opened());
        assertTab("Gus", "120", VISIBLE);
        // After sign-in, the avatar is fetched from the server's /avatar/1001 path.
        waitUntil(() -> ApiServer.requests.contains("/avatar/1001"));
        click(R.id.itemwithiconciew_mine_collect);
        assertEquals("MY_COLLECTION", opened());
        // While signed in, tapping the avatar opens the user's own space instead of sign-in.
        click(R.id.image_mine_user_icon);
        assertEquals("1001", nextStarted().getStringExtra("userId"));
        click(R.id.itemwithiconciew_mine_daily);
        assertEquals("DAILY_TASK", opened());
        // Opening daily tasks hides the tip, and shouldShowTips then gives false.
        assertEquals(GONE, activity.findViewById(R.id.mine_home_daily_tips).getVisibility());
        assertFalse(DailyTaskTipManager.getInstance().shouldShowTips());

        // Each share, confirmed in its dialog, adds one /user/profile request. Sign-in made the
        // first one, so the counts waited for are 2 and then 3.
        for (int i = 2; i < 4; i++) {
            click(R.id.itemwithiconciew_mine_share_app);
            clickDialogOk(null);
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            long profiles = i;
            waitUntil(() -> ApiServer.requests.stream().filter(r -> r.startsWith("/user/profile")).count() == profiles);
        }
        // The two shares take the currency from 120 to 140, both on screen and in the server's
        // account.
        waitUntil(() -> text(R.id.mine_zhubi_nums).endsWith("140"));
        assertEquals(140, account().get("currency").getAsInt());
    }

    @Test
    public void unknownAccountStaysSignedOutAndPlainAvatarHasNoDecoration() throws Exception {
        signIn("9999");
        assertTab("点击登录", "0", GONE);
        ShadowToast.reset();
        signIn("1002");
        assertTab("Dora", "35", GONE);
    }

    @Test
    public void followsIncomeEventsAndChannel() throws Exception {
        signIn("1001");
        // The server's currency changes here with no local event, and the screen shows 300 after
        // the income entry is tapped.
        account().addProperty("currency", 300);
        click(R.id.mine_income_tv);
        assertEquals("INCOME_RECORD", opened());
        waitUntil(() -> text(R.id.mine_zhubi_nums).endsWith("300"));
        UserEntity user = UserSessionManager.getInstance().getUser();
        user.currency = 310;
        user.userName = "renamed";
        // The event redraws from the local user: the currency shows 310, but the nick stays Gus
        // although userName changed.
        RxBus.getInstance().post(new CurrencyRefreshEvent(true));
        assertTab("Gus", "310", VISIBLE);
        // Clearing the session and posting LoginStateEvent returns the tab to its signed-out look.
        reset(UserSessionManager.class);
        RxBus.getInstance().post(new LoginStateEvent(12));
        assertTab("点击登录", "0", GONE);

        assertEquals(VISIBLE, activity.findViewById(R.id.itemwithiconciew_mine_recourse).getVisibility());
        // Setting the CHANNEL meta-data to "1" and posting ChannelChangedEvent must hide the
        // contribute entry.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData.putString("CHANNEL", "1");
        RxBus.getInstance().post(new ChannelChangedEvent());
        assertEquals(GONE, activity.findViewById(R.id.itemwithiconciew_mine_contribute).getVisibility());
    }
}
