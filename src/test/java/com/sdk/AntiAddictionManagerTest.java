package com.sdk;

import static org.junit.Assert.assertEquals;

import com.tgcenter.unified.antiaddiction.api.AntiAddiction;
import com.tgcenter.unified.antiaddiction.api.user.RealNameResult;
import com.tgcenter.unified.antiaddiction.api.user.User;

import org.cocos2dx.javascript.AppActivityCase;
import org.junit.Test;

import java.util.List;

public class AntiAddictionManagerTest extends AppActivityCase {
    /**
     * Builds the expected callback script, with state and identity quoted and age as a bare
     * number; for example, ("0","2",20) gives
     * AntiAddictionManager.userInfoCb('{"state":"0","identity":"2","age":20}');.
     */
    private static String userInfoCb(String state, String identity, int age) {
        return "AntiAddictionManager.userInfoCb('{\"state\":\"" + state + "\",\"identity\":\"" + identity
                + "\",\"age\":" + age + "}');";
    }

    private static void setUser(boolean success, boolean fail, boolean processing,
                                boolean tourist, boolean child, boolean adult, int age) {
        AntiAddiction.getInstance().setUser(new User(new RealNameResult(success, fail, processing), tourist, child, adult, age));
    }

    @Test
    public void delayInitInitsTheSdkOnlyOnce() {
        AntiAddictionManager.delayInit();
        // The second call must log nothing, because the expected log holds exactly one init line.
        AntiAddictionManager.init();

        assertEquals(List.of("init appId=TORNEREL_APP_ID channel=1006068301 debug=false"), logs(AntiAddiction.TAG));
    }

    @Test
    public void realNameAnswersWithTheVerifiedUser() {
        setUser(true, false, false, false, false, true, 20);

        AntiAddictionManager.realName();

        assertEquals(List.of(userInfoCb("0", "2", 20)), scripts());
    }

    @Test
    public void getUserInfoAnswersWithTheCurrentUser() {
        AntiAddictionManager.getUserInfo();

        assertEquals(List.of(userInfoCb("3", "0", 0)), scripts());
    }

    @Test
    public void userInfoMapsEachStateAndIdentity() {
        setUser(false, true, false, false, true, false, 12);
        AntiAddictionManager.getUserInfo();
        // This user is both a tourist and an adult and is expected as identity "0", which pins
        // that tourist outranks adult.
        setUser(false, false, true, true, false, true, 30);
        AntiAddictionManager.getUserInfo();
        setUser(false, false, false, false, false, false, 0);
        AntiAddictionManager.getUserInfo();

        assertEquals(List.of(userInfoCb("1", "1", 12), userInfoCb("2", "0", 30), userInfoCb("3", "0", 0)), scripts());
    }

    @Test
    public void timeLimitHandsTheFlagToTheSdk() {
        AntiAddictionManager.timeLimit(true);

        assertEquals(List.of("setAutoShowTimeLimitPage true"), logs(AntiAddiction.TAG));
    }

    @Test
    public void ageTipsPageOpensAndClosesAfterInit() {
        AntiAddictionManager.delayInit();
        AntiAddictionManager.showAgeTipsPage();

        assertEquals(List.of("AntiAddictionManager.ageTipsPageCb('onAgeTipsOpen');",
                "AntiAddictionManager.ageTipsPageCb('onAgeTipsClose');"), scripts());
    }

    @Test
    public void ageTipsPageFailsBeforeInit() {
        AntiAddictionManager.showAgeTipsPage();

        assertEquals(List.of("AntiAddictionManager.ageTipsPageCb('onAgeTipsOpenFail','AntiAddiction is not initialized');"),
                scripts());
    }
}
