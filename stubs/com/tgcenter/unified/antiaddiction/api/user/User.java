/* Stand-in for the anti-addiction SDK's user, which no registry serves: plain values. */
package com.tgcenter.unified.antiaddiction.api.user;

public class User {
    private final RealNameResult mRealNameResult;
    private final boolean mTourist;
    private final boolean mChild;
    private final boolean mAdult;
    private final int mAge;

    public User(RealNameResult realNameResult, boolean tourist, boolean child, boolean adult, int age) {
        mRealNameResult = realNameResult;
        mTourist = tourist;
        mChild = child;
        mAdult = adult;
        mAge = age;
    }

    public RealNameResult getRealNameResult() {
        return mRealNameResult;
    }

    public boolean isTourist() {
        return mTourist;
    }

    public boolean isChild() {
        return mChild;
    }

    public boolean isAdult() {
        return mAdult;
    }

    public int getAge() {
        return mAge;
    }
}
