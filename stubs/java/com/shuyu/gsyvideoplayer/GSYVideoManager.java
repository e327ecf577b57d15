// Stand-in for GSYVideoPlayer's GSYVideoManager (not served): releases every player that has started.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class GSYVideoManager {

    private static final Set<GSYBaseVideoPlayer> PLAYERS = Collections.newSetFromMap(new WeakHashMap<>());

    public static void register(GSYBaseVideoPlayer player) {
        PLAYERS.add(player);
    }

    /**
     * Releases each player registered here, unlike GSYVideoPlayer, which releases only its one
     * current media player.
     */
    public static void releaseAllVideos() {
        for (GSYBaseVideoPlayer player : new ArrayList<>(PLAYERS)) {
            player.release();
        }
        PLAYERS.clear();
    }
}
