/* Stand-in for the anti-addiction SDK's age-tips callback, which no registry serves. */
package com.tgcenter.unified.antiaddiction.api.agetip;

public interface AgeTipsCallback {
    void onAgeTipsOpen();

    void onAgeTipsOpenFail(String error);

    void onAgeTipsClose();
}
