// Stand-in for HUAWEI game service's player.
package com.huawei.hms.jos.games.player;

public class Player {
}
