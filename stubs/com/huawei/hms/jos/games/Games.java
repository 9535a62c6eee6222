// Stand-in for HUAWEI game service's games entry point: the service is not rebuilt here.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.jos.games.player.PlayersClientImpl;

public class Games {
    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient(activity);
    }

    public static PlayersClientImpl getPlayersClient(Activity activity) {
        return new PlayersClientImpl();
    }
}
