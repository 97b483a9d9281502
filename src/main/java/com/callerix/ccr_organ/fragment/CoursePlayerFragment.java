/*
 * Plays the selected course resource in a VideoView with play, seek, speed and full-screen
 * controls, and opens web-type courseware in BaseWebActivity instead. The resource list and the
 * selected index arrive as sticky ScormListEvent and ItemClickEvent messages. select updates the
 * title and, when asked, startCurrent loads or resumes the item. currentIndex is the selection,
 * loadedIndex is the item actually set on the VideoView, and mediaPlayer exists only once that
 * item is prepared. A one-second ticker mirrors progress into the time label, the seek bar and the
 * host activity, and saves the position through the recorder; the host must be a
 * CourseDetailActivity.
 */
package com.callerix.ccr_organ.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.ScormBean;
import com.callerix.ccr_organ.db.CourseDataHelper;
import com.callerix.ccr_organ.download.DownloadTask;
import com.callerix.ccr_organ.ui.BaseWebActivity;
import com.callerix.ccr_organ.ui.CourseDetailActivity;
import com.callerix.ccr_organ.util.AudioPlayerManager;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.UrlUtil;
import com.callerix.ccr_organ.util.event.EventBusHelper;
import com.callerix.ccr_organ.util.event.EventMessages;
import com.callerix.ccr_organ.util.net.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * 课程详情顶部的播放器：视频、音频用 VideoView 播放，电子书等网页资源打开 BaseWebActivity(type 9)。
 * 目录的选择通过 ItemClickEvent 传来，课件列表通过 ScormListEvent 传来。
 */
@SuppressLint("ValidFragment")
public class CoursePlayerFragment extends BaseFragment {

    /**
     * Implemented by the owner; it is called right after the full-screen flag flips, before this
     * fragment resizes itself.
     */
    public interface PlayerCallback {
        /** 全屏状态变化 */
        void onPlayerStateChanged();
    }

    /** 与 CourseDetailActivity 的倍速顺序一致 */
    private static final float[] SPEEDS = {1.5f, 1.25f, 1f, 0.75f};

    @BindView(R.id.rl_player)
    RelativeLayout rlPlayer;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.tv_sco_name)
    TextView tvScoName;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;

    /**
     * Public so the host can drive play and pause directly.
     */
    public Player player = new Player();
    private PlayerCallback callback;
    private int currentIndex;
    /**
     * -1 means nothing is loaded; startCurrent resumes instead of reloading only when this equals
     * currentIndex.
     */
    private int loadedIndex = -1;
    private CourseBean course;
    private List<ScormBean> scormList = new ArrayList<>();
    /**
     * Set in onPrepared and cleared in select; applySpeed does nothing while it is null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Kept so that a speed chosen before or between items is applied once the next item is
     * prepared.
     */
    private float speed = 1f;
    /**
     * Player height outside full screen, read once in initViewData so setFullScreen can restore
     * it.
     */
    private int normalHeight;
    /**
     * Created for each loaded item only when the course has a nonzero user_course_id; it stores
     * the position in seconds.
     */
    private AudioPlayerManager recorder;
    private Handler handler = new Handler();

    public CoursePlayerFragment(PlayerCallback callback, int currentIndex) {
        this.callback = callback;
        this.currentIndex = currentIndex;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_player;
    }

    @Override
    public void initViewData() {
        normalHeight = rlPlayer.getLayoutParams().height;
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                // 从上次学到的位置继续
                if (recorder != null && recorder.getLocation() > 0) {
                    // The saved location is in seconds and seekTo takes milliseconds, so 90
                    // becomes 90000.
                    videoView.seekTo(recorder.getLocation() * 1000);
                }
                if (speed != 1f) applySpeed();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onPlayState(false);
            }
        });
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The ticker sets the bar's max in seconds, hence the conversion back to
                // milliseconds.
                player.setPlayerProgress(seekBar.getProgress() * 1000);
            }
        });
        EventBusHelper.register(this);
        handler.post(ticker);
    }

    /** 每秒刷新进度，播放中累计学时 */
    private Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Nothing updates while paused, but the task still reschedules itself until release
            // removes it.
            if (player.isPlaying()) {
                int position = videoView.getCurrentPosition() / 1000;
                int total = videoView.getDuration() / 1000;
                tvTime.setText(formatTime(position) + "/" + formatTime(total));
                sbProgress.setMax(total);
                sbProgress.setProgress(position);
                // Positions are sent to the host both formatted and as raw seconds.
                host().updateProgress(formatTime(position), formatTime(total), total, position);
                if (recorder != null) {
                    recorder.setType(1);
                    recorder.setState(0);
                    recorder.setLocation(position);
                    // Saves once per tick while playing, recording type 1, state 0 and the
                    // position in seconds.
                    recorder.save();
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Minutes are not wrapped into hours: 125 gives 02:05 and 3725 gives 62:05.
     */
    String formatTime(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    CourseDetailActivity host() {
        return (CourseDetailActivity) getActivity();
    }

    @Subscribe(sticky = true)
    public void onScormListEvent(EventMessages.ScormListEvent event) {
        course = event.course;
        scormList = event.scormList;
        // Preselects the item only when the starting index fits the list; play is false, so
        // nothing starts on its own.
        if (currentIndex >= 0 && currentIndex < scormList.size()) {
            select(currentIndex, false);
        }
    }

    @Subscribe(sticky = true)
    public void onItemClickEvent(EventMessages.ItemClickEvent event) {
        currentIndex = event.position;
        // A null course means the list has not arrived yet; the later ScormListEvent then selects
        // currentIndex.
        if (course != null && currentIndex < scormList.size()) {
            select(currentIndex, event.play);
        }
    }

    void select(int position, boolean play) {
        // Switching items drops the old media and marks nothing as loaded, so the next
        // startCurrent loads afresh; reselecting the loaded item keeps its position.
        if (position != loadedIndex) {
            videoView.stopPlayback();
            mediaPlayer = null;
            loadedIndex = -1;
            onPlayState(false);
        }
        tvScoName.setText(scormList.get(position).sco_name);
        if (play) {
            startCurrent();
        }
    }

    /** 播放当前资源：已加载的继续播放，否则按本地文件或清晰度地址加载 */
    void startCurrent() {
        // Does nothing before the list arrives or when the index is outside it.
        if (course == null || currentIndex < 0 || currentIndex >= scormList.size()) return;
        ScormBean scorm = scormList.get(currentIndex);
        // Web courseware is never loaded into the VideoView, so loadedIndex stays unchanged.
        if (course.courseware_type == 1) {
            openWebResource(scorm);
            return;
        }
        if (loadedIndex == currentIndex) {
            player.start();
            return;
        }
        String path;
        // State 5 means a local copy exists, so the item plays from the download path and skips
        // the network check.
        if (CourseDataHelper.getScormState(scorm.sco_id, course.course_id + "") == 5) {
            path = new DownloadTask(course, scorm).getPath();
        } else {
            // On mobile data, streaming is refused with a prompt and nothing is loaded.
            if (HttpClient.isMobileNetwork()) {
                ToastUtil.show(getString(R.string.prompt_mobile_play));
                return;
            }
            // The definition preference defaults to 2: 1 picks url_fluent, 3 picks url_HD, and any
            // other value picks url.
            int definition = preferences.get("definition_play", 2);
            path = UrlUtil.buildUrl(definition == 1 ? scorm.url_fluent : definition == 3 ? scorm.url_HD : scorm.url);
        }
        if (course.user_course_id != 0) {
            recorder = new AudioPlayerManager(course, scorm);
            // State 1 is saved once at load time; the ticker then saves state 0 with the position.
            recorder.setState(1);
            recorder.save();
        }
        videoView.setVideoPath(path);
        // The item is marked loaded before preparing finishes, so a second tap calls start on the
        // pending video instead of setting the path again.
        loadedIndex = currentIndex;
        player.start();
    }

    void openWebResource(ScormBean scorm) {
        // Pauses host playback before leaving for the web page.
        host().pauseIfPlaying();
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("url", scorm.url);
        intent.putExtra("title", scorm.sco_name);
        intent.putExtra("type", 9);
        intent.putExtra("courseBean", course);
        intent.putExtra("scormBean", scorm);
        startActivity(intent);
    }

    void onPlayState(boolean playing) {
        // Keeps this icon and the host's play button in step.
        ivPlay.setImageResource(playing ? R.mipmap.audio_pause : R.mipmap.audio_play);
        host().updatePlayButton(playing);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            // Resumes the loaded item, or loads the current one.
            startCurrent();
        }
    }

    /** 下一个可播放的资源（跳过含子目录的父节点） */
    public void playNext() {
        // Posting the sticky click, rather than calling select, also moves the catalog highlight;
        // at the last playable item nothing happens.
        for (int i = currentIndex + 1; i < scormList.size(); i++) {
            if (scormList.get(i).is_child != 1) {
                EventBusHelper.eventBus.postSticky(new EventMessages.ItemClickEvent(i, true));
                return;
            }
        }
    }

    public void playPrevious() {
        // Works like playNext in reverse and stops silently at the first playable item.
        for (int i = currentIndex - 1; i >= 0; i--) {
            if (scormList.get(i).is_child != 1) {
                EventBusHelper.eventBus.postSticky(new EventMessages.ItemClickEvent(i, true));
                return;
            }
        }
    }

    public void setPlaybackSpeed(float speed) {
        this.speed = speed;
        // The label shows the float as printed, for example 1.25X or 1.0X.
        tvSpeed.setText(speed + "X");
        // When nothing is playing, the speed is only stored, and start or onPrepared applies it
        // later.
        if (player.isPlaying()) applySpeed();
    }

    void applySpeed() {
        // Setting the playback speed needs API 23 and a prepared player; otherwise the call is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mediaPlayer != null) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
    }

    public void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        // Disabled views are dimmed to 40% opacity.
        view.setAlpha(enabled ? 1f : 0.4f);
    }

    /** 全屏时铺满，否则恢复原高度 */
    public void setFullScreen(boolean full) {
        // Fills the parent only when asked to and when the global flag is on. The full-screen
        // button flips the flag and then passes true, so turning full screen off falls back to
        // normalHeight.
        rlPlayer.getLayoutParams().height = full && MyApplication.isFullScreen() ? ViewGroup.LayoutParams.MATCH_PARENT : normalHeight;
        rlPlayer.requestLayout();
    }

    public void resetLayout() {
        // Always restores the normal height, whatever the flag says.
        setFullScreen(false);
    }

    @OnClick({R.id.iv_play, R.id.tv_speed, R.id.iv_full_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                togglePlay();
                break;
            case R.id.tv_speed:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Advances the host's stored index, so the choice follows the host's speed
                    // order.
                    int index = (host().getSpeedIndex() + 1) % SPEEDS.length;
                    host().setSpeedIndex(index);
                    setPlaybackSpeed(SPEEDS[index]);
                }
                break;
            case R.id.iv_full_screen:
                // The flag flips first so that both the callback and setFullScreen see the new
                // state.
                MyApplication.setFullScreen(!MyApplication.isFullScreen());
                callback.onPlayerStateChanged();
                setFullScreen(true);
                break;
        }
    }

    @Override
    public void release() {
        // Stops the ticker so it does not keep posting after the fragment is gone.
        handler.removeCallbacks(ticker);
        videoView.stopPlayback();
    }

    /** 播放控制 */
    public class Player {
        public boolean isPlaying() {
            // The null check covers calls made after the views are cleared.
            return videoView != null && videoView.isPlaying();
        }

        public void start() {
            videoView.start();
            // An item that is not yet prepared gets its speed in onPrepared instead.
            if (mediaPlayer != null) applySpeed();
            onPlayState(true);
        }

        public void pause() {
            videoView.pause();
            onPlayState(false);
        }

        /** @param progress 毫秒 */
        public void setPlayerProgress(int progress) {
            videoView.seekTo(progress);
        }
    }
}
