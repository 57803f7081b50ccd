package com.huawei.clientplayer;

import com.huawei.playerinterface.DmpPlayer;

/**
 * One listener for every event of a DmpPlayer, as PowerPlayer registers it.
 */
public interface DmpListener extends DmpPlayer.OnPreparedListener, DmpPlayer.OnCompletionListener,
        DmpPlayer.OnErrorListener, DmpPlayer.OnInfoListener, DmpPlayer.OnBufferingUpdateListener,
        DmpPlayer.OnSeekListener, DmpPlayer.OnVideoSizeChangedListener {
}
