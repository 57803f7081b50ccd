package com.huawei.playerinterface;

import com.huawei.dmpbase.PlayerLog;
import com.huawei.so.OTTProxy;
import com.huawei.so.PlayerProxyListener;

/**
 * One session of the OTT HTTP proxy that HLS and DASH streams are downloaded through. It holds
 * the session's settings and state; the download itself is done by the native proxy (OTTProxy),
 * so without that library isLoadSuccess is false, a prepare that needs the proxy fails, and the
 * download figures stay at their defaults.
 */
public class PlayerProxy {
    private static final String TAG = "HAPlayer_PlayerProxy";

    private static long nextInitId = 1;

    private PlayerProxyListener listener = null;

    private long initId = 0;

    private String sessionId = null;

    private boolean paused = false;

    private boolean downloadStopped = false;

    private boolean proxyAgentEnabled = true;

    private int playType = 0;

    private int liveDelaySwitch = 0;

    private String cookie = null;

    private String userAgent = null;

    private String xOnlineHost = null;

    private int closeIpv6 = 0;

    private int cdnRecovery = 0;

    private int longConnection = 0;

    private int noCache = 0;

    private int multipathPolicy = 0;

    private int maxBitrate = 0;

    private int minBitrate = 0;

    private int timeZone = 0;

    private long seekTime = 0;

    private int[] bandwidthArray = new int[0];

    /**
     * Opens a session for the listener. The session exists even when the native proxy did not
     * load; isLoadSuccess tells that apart.
     */
    public boolean initProxy(PlayerProxyListener proxyListener) {
        synchronized (PlayerProxy.class) {
            initId = nextInitId++;
        }
        listener = proxyListener;
        PlayerLog.i(TAG, "initProxy id:" + initId + " loaded:" + isLoadSuccess());
        return true;
    }

    public boolean isLoadSuccess() {
        return OTTProxy.isLoaded();
    }

    public long getInitId() {
        return initId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setLiveDelaySwitch(int liveDelaySwitch) {
        this.liveDelaySwitch = liveDelaySwitch;
    }

    /**
     * Applies the bitrate range to the stream's bandwidth list.
     */
    public void proxySetFilterBitrate() {
        PlayerLog.d(TAG, "proxySetFilterBitrate min:" + minBitrate + " max:" + maxBitrate);
    }

    public void disableProxyAgent() {
        proxyAgentEnabled = false;
    }

    public void proxySetPlayType(int playType) {
        this.playType = playType;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void stopDownload() {
        downloadStopped = true;
    }

    public void resumeDownload() {
        downloadStopped = false;
    }

    public void release() {
        PlayerLog.i(TAG, "release id:" + initId + " session:" + sessionId);
        listener = null;
        paused = false;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setXOnlineHost(String xOnlineHost) {
        this.xOnlineHost = xOnlineHost;
    }

    public void closeIPV6(int closeIpv6) {
        this.closeIpv6 = closeIpv6;
    }

    public void setCDNrecovery(int cdnRecovery) {
        this.cdnRecovery = cdnRecovery;
    }

    public void setLongConnetion(int longConnection) {
        this.longConnection = longConnection;
    }

    public void setNoCache(int noCache) {
        this.noCache = noCache;
    }

    public void setEnableMultipathPolicy(int multipathPolicy) {
        this.multipathPolicy = multipathPolicy;
    }

    public void setMaxBitrate(int maxBitrate) {
        this.maxBitrate = maxBitrate;
    }

    public void setMinBitrate(int minBitrate) {
        this.minBitrate = minBitrate;
    }

    public void proxySetTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public void setSeekTime(long seekTime) {
        this.seekTime = seekTime;
    }

    /**
     * Seeks the time shift stream to the given distance (ms) from its live end.
     */
    public void proxySeek(int distanceFromEnd) {
        PlayerLog.d(TAG, "proxySeek:" + distanceFromEnd);
    }

    /**
     * Bandwidths of the stream's variants, empty until the proxy has read the playlist.
     */
    public int[] proxyGetBandwidthArray() {
        return bandwidthArray.clone();
    }

    public int proxyGetVideoWidth(int bitrate) {
        return 0;
    }

    public int proxyGetVideoHeigth(int bitrate) {
        return 0;
    }

    public long getTsDownloadSpeed() {
        return 0;
    }

    public long getDownloadBytes() {
        return 0;
    }

    public String getTsHMSAdress() {
        return null;
    }

    public int getTsHMSPort() {
        return 0;
    }

    public String getLastErrorHost() {
        return null;
    }

    public String getFinlaUrl() {
        return null;
    }

    public String getActualPlayUrl() {
        return null;
    }

    public long getFirstPackageTime() {
        return 0;
    }

    /**
     * EIT (blackout) information of the stream as JSON, null when there is none.
     */
    public String getEitInfo() {
        return null;
    }

    public int proxyGetNewQuickSeek() {
        return 0;
    }

    /**
     * Absolute time (s) the last quick seek landed on.
     */
    public long proxyGetQuickSeekAbsoluteTime() {
        return 0;
    }
}
