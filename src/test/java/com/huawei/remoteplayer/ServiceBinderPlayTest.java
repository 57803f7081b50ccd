/*
 * Plays media through the player service interface obtained from ClientBinder, with Robolectric's
 * ShadowMediaPlayer serving file URLs registered with a duration. The callback queues each media
 * event or error as three ints, and await runs the main looper in 20 ms steps while polling that
 * queue until the wanted type arrives. A queued error fails the wait. One test walks through
 * prepare, start, a seek while playing, pause, a seek while paused that plays on to completion,
 * then stop and release, checking the duration, the playing state and the position. The other test
 * schedules an error during playback and checks how it is reported. Each player id needs
 * createMediaPlayer and setMediaUrl before prepare.
 */
package com.huawei.remoteplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;

import com.huawei.clientplayer.ClientBinder;
import com.huawei.playerinterface.PlayerLogic;
import com.huawei.playerinterface.parameter.HAGetParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The engine side (Unity) plays a local file through the player service, as ClientBinder joins
 * it: the PE engine is not on this host, so Android's player plays in its place. The plain
 * Application keeps the app's own start-up out of the player's tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceBinderPlayTest {
    /**
     * Marks queued errors so that await can tell them from media events.
     */
    private static final int ERROR = -1;

    /**
     * Each entry is {type, arg1, arg2} for an event, or {ERROR, what, extra} for an error.
     */
    private final BlockingQueue<int[]> events = new LinkedBlockingQueue<>();

    private final IMediaPlayCallBack callBack = new IMediaPlayCallBack() {
        @Override
        public void onMediaEvent(int handler, int type, int arg1, int arg2) {
            events.add(new int[] {type, arg1, arg2});
        }

        @Override
        public boolean onError(int handler, int what, int extra, String cause) {
            events.add(new int[] {ERROR, what, extra});
            return true;
        }

        @Override
        public boolean onInfo(int handler, int what, int extra, RemoteParameter userData) {
            return false;
        }
    };

    private IRegistMediaPlay server() {
        return ClientBinder.getInstance(RuntimeEnvironment.getApplication()).getMediaServer();
    }

    /**
     * Runs the main looper (where MediaPlayer reports) until the event of the given type arrives
     * from the player's own thread, and returns it.
     */
    private int[] await(int type) throws InterruptedException {
        // At most 500 rounds, each advancing 20 ms of looper time and polling for 10 ms: about 10
        // s of playback time before the wait gives up.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            int[] event = events.poll(10, TimeUnit.MILLISECONDS);
            if (event == null) {
                continue;
            }
            // Events of other types are dropped, so successive awaits must ask for events in the
            // order they arrive.
            if (event[0] == type) {
                return event;
            }
            if (event[0] == ERROR) {
                fail("error " + event[1] + " extra " + event[2] + " while waiting for " + type);
            }
        }
        fail("no event " + type);
        // Never reached, because fail throws; the return only satisfies the compiler.
        return null;
    }

    @Test
    public void playsLocalFile() throws Exception {
        String url = "file:///sdcard/Movies/vr_demo.mp4";
        // Registers a 3000 ms file with a 10 ms preparation delay so that the shadow player can
        // prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3000, 10));
        IRegistMediaPlay server = server();
        int id = server.createMediaPlayer(null, PlayerLogic.SOFTWARE_DECODE, null, callBack);
        server.setMediaUrl(id, url);
        server.prepare(id);
        await(ServiceBinder.CALLBACK_TYPE_PREPARE);
        assertEquals(3000, server.getParameter(id, HAGetParam.MEDIA_DURATION.getValue()).getInnerData());

        server.start(id);
        await(ServiceBinder.CALLBACK_TYPE_STARTING);
        // Advances 1000 ms of looper time, and the shadow player's position follows that clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(true, server.getParameter(id, HAGetParam.IS_PLAYING.getValue()).getInnerData());
        assertPosition(server, id, 1000);
        // a seek while playing completes too
        server.seek(id, 2000, 1);
        // A seek reports its start, its completion and then a restart of playback, in that order.
        await(ServiceBinder.CALLBACK_TYPE_SEEK_START);
        await(ServiceBinder.CALLBACK_TYPE_SEEK_COMPLETION);
        await(ServiceBinder.CALLBACK_TYPE_STARTING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(true, server.getParameter(id, HAGetParam.IS_PLAYING.getValue()).getInnerData());
        // The seek to 2000 plus 500 ms of playback gives 2500.
        assertPosition(server, id, 2500);
        server.pause(id);
        assertEquals(false, server.getParameter(id, HAGetParam.IS_PLAYING.getValue()).getInnerData());
        // Even while paused, the seek is followed by STARTING, after which playback runs the
        // remaining 1000 ms to COMPLETION.
        server.seek(id, 2000, 1);
        await(ServiceBinder.CALLBACK_TYPE_SEEK_START);
        await(ServiceBinder.CALLBACK_TYPE_SEEK_COMPLETION);
        await(ServiceBinder.CALLBACK_TYPE_STARTING);
        await(ServiceBinder.CALLBACK_TYPE_COMPLETION);

        server.stop(id);
        server.release(id);
        // After release the id no longer names a player, so getParameter returns null.
        assertNull(server.getParameter(id, HAGetParam.MEDIA_DURATION.getValue()));
    }

    /**
     * The position is the player's, within the 20 ms steps that await runs the looper in.
     */
    private static void assertPosition(IRegistMediaPlay server, int id, int expected) throws Exception {
        int position = (Integer) server.getParameter(id, HAGetParam.CURRENT_POSITION.getValue()).getInnerData();
        // 60 ms is three looper steps of slack.
        assertTrue("position " + position, Math.abs(position - expected) <= 60);
    }

    @Test
    public void reportsStreamThatCannotBePlayed() throws Exception {
        String url = "file:///sdcard/Movies/broken.mp4";
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3000, 10);
        // The error fires 500 ms into playback, with what set to UNKNOWN and extra set to
        // UNSUPPORTED.
        info.scheduleErrorAtOffset(500, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
        IRegistMediaPlay server = server();
        int id = server.createMediaPlayer(null, PlayerLogic.SOFTWARE_DECODE, null, callBack);
        server.setMediaUrl(id, url);
        server.prepare(id);
        await(ServiceBinder.CALLBACK_TYPE_PREPARE);
        server.start(id);

        // MediaPlayer's "unsupported" is the engine's invalid stream: MEDIA_ERROR_INVALID_STREAM.
        int[] error = await(ERROR);
        // The what code arrives translated to 132, while extra passes through unchanged.
        assertEquals(132, error[1]);
        assertEquals(MediaPlayer.MEDIA_ERROR_UNSUPPORTED, error[2]);
        server.release(id);
    }
}
