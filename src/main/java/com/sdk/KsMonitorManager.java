package com.sdk;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

import org.cocos2dx.lib.Cocos2dxActivity;

public class KsMonitorManager {
    /**
     * Set on the first init and never cleared, so repeat calls are ignored.
     */
    private static boolean _init = false;
    private static Cocos2dxActivity _activity = null;

    public static void init() {
        if (_init) {
            return;
        }
        _init = true;
        // Uppercased so the comparisons ignore case; this value matches neither branch, so the
        // default id DEFAULT_TURBO_APP_ID and name junyoudoudizhu1 are chosen.
        String package_id = "com.jygameop.jyddz";
        package_id = package_id.toUpperCase();
        String appId, appName;
        if (package_id.equals("COM.KSJYGAMES.JYDDZ")) {
            appId = "KS_TURBO_APP_ID";
            appName = "jyddz";
        } else if (package_id.equals("COM.TTJYGAMES.JYDDZ")) {
            appId = "TT_TURBO_APP_ID";
            appName = "jyddz_2";
        } else {
            appId = "DEFAULT_TURBO_APP_ID";
            appName = "junyoudoudizhu1";
        }
        // The builder is created from the activity, so it must already be set; id, name, a fixed
        // channel and debug off go into one config that is passed to TurboAgent.init.
        TurboConfig.TurboConfigBuilder turboConfigBuilder = TurboConfig.TurboConfigBuilder.create(_activity);
        turboConfigBuilder.setAppId(appId).setAppName(appName).setAppChannel("1006068301").setEnableDebug(false);
        TurboAgent.init(turboConfigBuilder.build());
    }

    public static void setActivity(Cocos2dxActivity activity) {
        KsMonitorManager._activity = activity;
    }

    /**
     * Always true, whatever the init or activity state.
     */
    public static boolean isValid() {
        return true;
    }

    /**
     * Runs init on the UI thread rather than on the caller's thread.
     */
    public static void delayInit() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KsMonitorManager.init();
            }
        });
    }

    public static void onAppActive() {
        // Without an activity the event is dropped silently; the same guard opens every event
        // method below.
        if (_activity == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onAppActive();
            }
        });
    }

    public static void onNextDayStay() {
        if (_activity == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onNextDayStay();
            }
        });
    }

    public static void onWeekStay() {
        if (_activity == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onWeekStay();
            }
        });
    }

    public static void onRegister() {
        if (_activity == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onRegister();
            }
        });
    }

    public static void onFormSubmit() {
        if (_activity == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onFormSubmit();
            }
        });
    }

    public static void onAffairFinish() {
        if (_activity == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onAffairFinish();
            }
        });
    }

    public static void onCreditGrant() {
        if (_activity == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onCreditGrant();
            }
        });
    }

    /**
     * The amount is captured in the Runnable and reported as given, with no range or sign check.
     */
    public static void onPay(final double purchaseAmount) {
        if (_activity == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onPay(purchaseAmount);
            }
        });
    }

    /**
     * The value methods below share this shape and pass the double unchanged to the matching
     * TurboAgent call.
     */
    public static void onGoodsView(final double value) {
        if (_activity == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onGoodsView(value);
            }
        });
    }

    public static void onAddShoppingCart(final double value) {
        if (_activity == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onAddShoppingCart(value);
            }
        });
    }

    public static void onOrderSubmit(final double value) {
        if (_activity == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onOrderSubmit(value);
            }
        });
    }

    public static void onOrderPayed(final double value) {
        if (_activity == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onOrderPayed(value);
            }
        });
    }

    /**
     * uid is passed through as is; null or empty values are not screened here.
     */
    public static void onGameCreateRole(final String uid) {
        if (_activity == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onGameCreateRole(uid);
            }
        });
    }

    /**
     * level is passed as is, with no range check.
     */
    public static void onGameUpgradeRole(final int level) {
        if (_activity == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onGameUpgradeRole(level);
            }
        });
    }

    /**
     * Takes no argument; only the fact that a reward video was watched is reported.
     */
    public static void onGameWatchRewardVideo() {
        if (_activity == null) {
            return;            
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onGameWatchRewardVideo();
            }
        });
    }

    /**
     * value is effectively final, so the Runnable can capture it without the final keyword.
     */
    public static void onGameConsumption(double value) {
        if (_activity == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onGameConsumption(value);
            }
        });
    }

    /**
     * Paired with onPagePause; the caller has to report each resume and pause transition itself.
     */
    public static void onPageResume() {
        if (_activity == null) {
            return;
        }
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onPageResume();
            }
        });
    }

    /**
     * Same null guard and UI-thread post as onPageResume.
     */
    public static void onPagePause() {
        if (_activity == null) {
            return;
        }

        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TurboAgent.onPagePause();
            }
        });
    }
}
