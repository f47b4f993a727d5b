package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for the Share SDK's platform: sends nothing anywhere and reports each share complete.
 */
public class Platform {

    public static final int ACTION_SHARE = 9;

    public void share(String text, PlatformActionListener listener) {
        listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }
}
