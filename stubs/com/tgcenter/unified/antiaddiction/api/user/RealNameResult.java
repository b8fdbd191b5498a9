/* Stand-in for the anti-addiction SDK's real-name state, which no registry serves: plain values. */
package com.tgcenter.unified.antiaddiction.api.user;

public class RealNameResult {
    private final boolean mSuccess;
    private final boolean mFail;
    private final boolean mProcessing;

    public RealNameResult(boolean success, boolean fail, boolean processing) {
        mSuccess = success;
        mFail = fail;
        mProcessing = processing;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    public boolean isFail() {
        return mFail;
    }

    public boolean isProcessing() {
        return mProcessing;
    }
}
