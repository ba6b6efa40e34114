// Stand-in for Vitamio's MediaPlayer: it decodes and renders nothing; it opens a clip's path, keeps the play state and position, and calls its listeners as a player would.
package io.vov.vitamio;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    /** The error for a path that is empty or can't be read. */
    private static final int MEDIA_ERROR_UNKNOWN = 1;
    /** Nothing is decoded, so no clip's own length is known: each clip lasts this long (ms). */
    public static long clipDuration = 60000;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable end = new Runnable() {
        public void run() {
            position = duration;
            playing = false;
            if (completionListener != null) {
                completionListener.onCompletion(MediaPlayer.this);
            }
        }
    };
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    /** Counts the paths opened, so that the answer for a path left since is dropped. */
    private int opened;
    private boolean prepared, playing, startWhenPrepared;
    private long position, since, duration = -1;
    private float speed = 1f;

    public MediaPlayer(Context context) {
        this.context = context;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        preparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        errorListener = l;
    }

    /** Opens the clip on a worker thread, then answers prepared, or an error, on the main thread. */
    public void setDataSource(final Uri uri) {
        release();
        final int ticket = opened;
        new Thread("MediaPlayer open") {
            public void run() {
                final boolean readable = readable(uri);
                main.post(new Runnable() {
                    public void run() {
                        if (ticket != opened) {
                            return;
                        }
                        if (!readable) {
                            if (errorListener != null) {
                                errorListener.onError(MediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                            }
                            return;
                        }
                        prepared = true;
                        duration = clipDuration;
                        position = Math.min(position, duration);
                        if (preparedListener != null) {
                            preparedListener.onPrepared(MediaPlayer.this);
                        }
                        if (startWhenPrepared) {
                            MediaPlayer.this.start();
                        }
                    }
                });
            }
        }.start();
    }

    /** A file or content path must be readable and a web path must answer; a live stream (rtsp, ...) opens as it plays. */
    private boolean readable(Uri uri) {
        String scheme = uri.getScheme();
        try {
            if (scheme == null || scheme.equals("file")) {
                return uri.getPath() != null && new File(uri.getPath()).canRead();
            }
            if (scheme.equals("content")) {
                context.getContentResolver().openInputStream(uri).close();
                return true;
            }
            if (scheme.startsWith("http")) {
                HttpURLConnection con = (HttpURLConnection) new URL(uri.toString()).openConnection();
                con.setConnectTimeout(5000);
                con.setReadTimeout(5000);
                try {
                    return con.getResponseCode() < 400;
                } finally {
                    con.disconnect();
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Plays from the position (from the start once the clip has ended); before prepared, plays once it is. */
    public void start() {
        if (!prepared) {
            startWhenPrepared = true;
            return;
        }
        if (playing) {
            return;
        }
        if (position >= duration) {
            position = 0;
        }
        playing = true;
        scheduleEnd();
    }

    /** From now on the position advances from where it is; the clip ends when it reaches the duration. */
    private void scheduleEnd() {
        since = SystemClock.uptimeMillis();
        main.removeCallbacks(end);
        main.postDelayed(end, (long) ((duration - position) / speed));
    }

    public void pause() {
        startWhenPrepared = false;
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            main.removeCallbacks(end);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long ms) {
        position = Math.max(0, prepared ? Math.min(ms, duration) : ms);
        if (playing) {
            scheduleEnd();
        }
    }

    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        return Math.min(duration, position + (long) ((SystemClock.uptimeMillis() - since) * speed));
    }

    /** -1 until prepared. */
    public long getDuration() {
        return duration;
    }

    public void setPlaybackSpeed(float speed) {
        position = getCurrentPosition();
        this.speed = speed;
        if (playing) {
            scheduleEnd();
        }
    }

    /** Leaves the clip: no answer for it comes any more. */
    public void release() {
        opened++;
        main.removeCallbacks(end);
        prepared = playing = startWhenPrepared = false;
        position = 0;
        duration = -1;
    }
}
