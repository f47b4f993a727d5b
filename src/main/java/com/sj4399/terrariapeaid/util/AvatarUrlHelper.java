/*
 * Fills the user id into the avatar_url string resource, used as a format, so ResourceHelper.init
 * must have run first.
 */
package com.sj4399.terrariapeaid.util;

import com.sj4399.terrariapeaid.R;

public class AvatarUrlHelper {

    public static String getAvatarUrl(String userId) {
        return String.format(ResourceHelper.getString(R.string.avatar_url), userId);
    }
}
