/* Stand-in for the anti-addiction SDK's real-name callback, which no registry serves. */
package com.tgcenter.unified.antiaddiction.api.realname;

import com.tgcenter.unified.antiaddiction.api.user.User;

public interface RealNameCallback {
    void onFinish(User user);
}
