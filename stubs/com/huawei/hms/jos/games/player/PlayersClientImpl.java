// Stand-in for HUAWEI game service's players client: the current player is found unless a test
// gives an error.
package com.huawei.hms.jos.games.player;

import b.c.e.a.Task;

public class PlayersClientImpl {
    /** A status code that the next lookup alone answers with an ApiException; set by tests. */
    public static Integer nextPlayerError;

    public Task<Player> getCurrentPlayer() {
        Integer status = nextPlayerError;
        nextPlayerError = null;
        return Task.answer(new Player(), status);
    }
}
