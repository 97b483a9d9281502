/*
 * Shows a course's detail screen: a player fragment on top, a tab pager of course sections below,
 * and a hidden audio panel with seek bar, speed selector and a two-page pager. Loading starts from
 * the launching intent, which carries either a whole course or only its id; a fresh player
 * fragment is installed and the detail is fetched from the network as request code 3, or the
 * intent's course is used when offline. A successful load stores the course locally, flattens its
 * manifest into scormList, merges server study records into local ScormStudy rows, picks the
 * courseware index to resume, builds both pagers and posts sticky EventBus events with the course,
 * its courseware list and the current index. Join, favorite and unfavorite go through the same
 * HttpClient callbacks, told apart by request codes 1, 5 and 6. While audio keeps playing behind
 * the app, a notification with previous, play and next buttons sends broadcasts to an inner
 * receiver that drives the player fragment.
 */
package com.callerix.ccr_organ.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.callerix.ccr_organ.MyApplication;
import com.callerix.ccr_organ.R;
import com.callerix.ccr_organ.db.CourseDataHelper;
import com.callerix.ccr_organ.adapter.CourseDetailPagerAdapter;
import com.callerix.ccr_organ.adapter.CoursePagerAdapter;
import com.callerix.ccr_organ.bean.BaseBean;
import com.callerix.ccr_organ.bean.CourseBean;
import com.callerix.ccr_organ.bean.JsonCourseBean;
import com.callerix.ccr_organ.bean.Scobean;
import com.callerix.ccr_organ.bean.ScormBean;
import com.callerix.ccr_organ.bean.ScormStudy;
import com.callerix.ccr_organ.fragment.CoursePlayerFragment;
import com.callerix.ccr_organ.util.AppFlavor;
import com.callerix.ccr_organ.util.AudioPlayerManager;
import com.callerix.ccr_organ.util.JsonUtil;
import com.callerix.ccr_organ.util.ScreenUtil;
import com.callerix.ccr_organ.util.ToastUtil;
import com.callerix.ccr_organ.util.event.EventBusHelper;
import com.callerix.ccr_organ.util.event.EventMessages;
import com.callerix.ccr_organ.util.net.HttpClient;
import com.callerix.ccr_organ.util.net.NetResult;
import com.callerix.ccr_organ.util.net.RequestFactory;
import com.callerix.ccr_organ.view.NoScrollViewPager;
import com.callerix.ccr_organ.view.SpeedSelectPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.HttpMethod;

/**
 * 课程详情主页面。
 * 包含了课程的基本信息，评论，相关课程等。
 * 顶部是课程播放的fragment，下面是tab+viewPager，每一页对应一个fragment。
 * 用户点击顶部的tab，会修改对应的viewPager的index。
 * <p>
 * 选修或者评论按钮根据用户是否选修了该课程，进行不同的操作，
 * 动态修改按钮的文本显示。
 */
public class CourseDetailActivity extends BaseActivity implements CoursePlayerFragment.PlayerCallback {

    /**
     * Its label switches between the comment and join strings depending on whether
     * course.user_course_id is nonzero; it is hidden for system_type 2 courses once joined and
     * always in the ccr_swb flavor after a join.
     */
    @BindView(R.id.tv_join)
    TextView tvJoinOrComment;
    /**
     * Holds one tab per page of pagerAdapter; for most courses tabs 2 and 3 open other screens
     * instead of switching the page.
     */
    @BindView(R.id.tl_top_indicator)
    TabLayout tlTopIndicator;

    /**
     * Swiping is turned off in setupCoursePager, so only tab selection changes the visible page.
     */
    @BindView(R.id.page_content)
    NoScrollViewPager pageContent;
    /**
     * Container for the audio pager's indicator dots; initPageIndicator rebuilds it and
     * onPageSelected enables only the dot of the current page.
     */
    @BindView(R.id.main_linear)
    LinearLayout mLinearLayout;
    @BindView(R.id.rl_tl_top)
    RelativeLayout rlTlTop;
    @BindView(R.id.rl_fragment)
    RelativeLayout rlFragment;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * Audio panel; its visibility decides in callStop whether playback continues with a
     * notification or is paused.
     */
    @BindView(R.id.rl_audio_layout)
    RelativeLayout rlAudioLayout;
    @BindView(R.id.rl_main_view)
    RelativeLayout rlMainView;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.audio_page)
    ViewPager audioPage;
    @BindView(R.id.iv_video_back)
    ImageView ivVideoBack;
    @BindView(R.id.iv_audio_dismiss)
    ImageView ivAudioDismiss;
    @BindView(R.id.iv_audio_right)
    ImageView ivAudioRight;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    @BindView(R.id.tvTotalTime)
    TextView tvTotalTime;
    /**
     * Its progress is multiplied by 1000 before being passed to the player when the user releases
     * the thumb.
     */
    @BindView(R.id.musicSeekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.ivLast)
    ImageView ivLast;
    @BindView(R.id.ivPlayOrPause)
    ImageView ivPlayOrPause;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.tvCurrentTime)
    TextView tvCurrentTime;
    @BindView(R.id.tv_multiple)
    TextView tvMultiple;
    @BindView(R.id.ll_multiple)
    LinearLayout llMultiple;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Nullable binding; it is dereferenced only under the two pad flavors, which inflate the pad
     * layout.
     */
    @Nullable
    @BindView(R.id.view_line1)
    View view_line1;

    @BindView(R.id.iv_favorite_logo)
    ImageView ivFavoriteLogo;

    /**
     * Null when the screen is started by id until request 3 succeeds; click, seek and network
     * handlers read it directly, so they rely on loading having finished.
     */
    private CourseBean course = null;
    /**
     * Recreated on every initCourseData call and set to null by removeCoursePlayerFragment.
     */
    public CoursePlayerFragment coursePlayerFragment;
    private CourseDetailPagerAdapter pagerAdapter;
    /**
     * Taken from the course object when present, otherwise from the "course_id" extra; 0 means
     * there is nothing to show.
     */
    private int courseId;
    /**
     * Flattened manifest: each top-level entry followed by its children, so a manifest [A with
     * children B and C, D] becomes [A, B, C, D]. currentScormIndex and ItemClickEvent positions
     * index into this list.
     */
    private List<ScormBean> scormList = new ArrayList<>();
    /**
     * Set by findCurrentScormIndex during loading and afterwards by the ItemClickEvent subscriber.
     */
    private int currentScormIndex = 0;
    /**
     * Tab whose page is currently shown; tabs that open another screen select this one again so
     * the pager and indicator stay in step.
     */
    private int selectedTabIndex = -1;
    private boolean joined;
    /**
     * Top-level manifest entries as parsed, before children are flattened into scormList.
     */
    private List<ScormBean> scormBeans;

    /**
     * Guards the unregisterReceiver calls, which throw IllegalArgumentException for a receiver
     * that is not registered.
     */
    private boolean receiverRegistered = false;
    private ButtonBroadcastReceiver buttonReceiver;
    /**
     * Static so the static showPlayerNotification can reach them; initCourseData must set
     * notificationManager before showPlayerNotification runs on API 26 and above.
     */
    static NotificationManager notificationManager;
    static NotificationCompat.Builder notificationBuilder;
    /**
     * Notification content built by showPlayerNotification; updateNotification and
     * updateNotificationPlayState change it and post it again under id 18.
     */
    private static RemoteViews remoteViews;

    private List<String> speedLabelList;
    /**
     * speedLabels and speedValues are parallel by index, so speedIndex 2 means "1.0X" and a rate
     * of 1f.
     */
    private String[] speedLabels = new String[]{"1.5X", "1.25X", "1.0X", "0.75X"};
    private float[] speedValues = new float[]{1.5f, 1.25f, 1f, 0.75f};
    public int speedIndex = 2;

    /**
     * Single handler for every view id listed in the annotation; each case either toggles UI,
     * sends a request or forwards to the player fragment.
     */
    @OnClick({R.id.iv_video_back, R.id.tv_join, R.id.iv_audio_dismiss, R.id.iv_audio_play, R.id.iv_audio_right, R.id.ivLast, R.id.ivPlayOrPause, R.id.ivNext, R.id.tv_multiple, R.id.iv_favorite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_favorite: {
                // is_favorite 0 sends request 5, any other value sends request 6; onNetSuccess
                // flips the local flag for either code.
                if (course.is_favorite == 0) {
                    // 点此收藏
                    HttpClient.getInstance().send(HttpMethod.POST, 5, RequestFactory.createCourseIdParams(interfacesBean.course_favorite, course.course_id), this);
                } else {
                    // 取消收藏
                    HttpClient.getInstance().send(HttpMethod.POST, 6, RequestFactory.createCourseIdParams(interfacesBean.course_unfavorite, course.course_id), this);
                }


            }
            break;


            case R.id.iv_video_back:
            case R.id.iv_audio_dismiss:
                finish();
                break;

            case R.id.iv_audio_play:
                // Opening the audio panel is allowed only for a joined course; others get a prompt
                // to choose the course first.
                MyApplication.setFullScreen(false);
                if (course.user_course_id != 0) {
                    // When the player has a current item but is idle, the current index is posted
                    // again with the flag true, unlike the false posted from initAllData.
                    if (coursePlayerFragment.getCurrentIndex() != -1 && !coursePlayerFragment.player.isPlaying()) {
                        EventBusHelper.eventBus.postSticky(new EventMessages.ItemClickEvent(coursePlayerFragment.getCurrentIndex(), true));
                    }
                    // Syncs the panel's play button icon with the player's actual state before
                    // showing the panel.
                    if (coursePlayerFragment.player.isPlaying()) {
                        updatePlayButton(true);
                    } else {
                        updatePlayButton(false);
                    }
                    showAudioLayout();
                } else {
                    ToastUtil.show(getString(R.string.prompt_course_please_choose));
                }
                break;
            case R.id.iv_audio_right: {
                // Hides the panel without touching playback.
                rlAudioLayout.setVisibility(View.GONE);
            }
            break;
            case R.id.ivLast: {
                coursePlayerFragment.playPrevious();
            }
            break;
            case R.id.ivPlayOrPause: {
                coursePlayerFragment.togglePlay();
            }
            break;
            case R.id.ivNext: {
                coursePlayerFragment.playNext();
            }
            break;
            case R.id.tv_join: {
                // A nonzero user_course_id means the user has joined, so the button opens
                // comments; otherwise it sends the join request, code 1, whose success reloads the
                // course.
                if (course.user_course_id != 0) {
                    //评论
                    Intent intent = new Intent(this, CommentActivity.class);
                    intent.putExtra("coursebean", course);
                    intent.putExtra("moduleName", MyApplication.getResString(R.string.detail_comment));
                    startActivity(intent);
                } else {
                    //选修
                    HttpClient.getInstance().send(HttpMethod.POST, 1, RequestFactory.createCourseIdRequest(interfacesBean.course_elective, course.course_id), this);
                }
                break;
            }
            case R.id.tv_multiple:
                // speedPopup exists only when initSpeedSelector ran on API 23 and above, so on
                // older devices this tap does nothing.
                if (speedPopup != null) {
                    speedPopup.setSelectedIndex(speedIndex);
                    speedPopup.setItemCount(speedLabels.length);
                    speedPopup.show();
                }
                break;
            default:
        }


    }

    /**
     * Shows the panel and prepares the notification builder; nothing is posted here, as posting
     * happens in updateNotification when the screen stops or a notification button is pressed.
     */
    public void showAudioLayout() {
        rlAudioLayout.setVisibility(View.VISIBLE);
        showPlayerNotification(this, course.course_name, course);
    }

    @Override
    public int getLayoutId() {
        // Both pad flavors use the pad layout; the same two flavor checks decide pad behavior in
        // onPlayerStateChanged and adjustBottomLayoutWidth.
        if (AppFlavor.getFlavor().equals("ccr_organ_pad") || AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload")) {
            return R.layout.activity_course_detail_pad;
        } else {
            return R.layout.activity_course_detail;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Returning to the foreground removes the background notification and registers the receiver
     * again if callStop released it.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        cancelNotification();
        if (!receiverRegistered) {
            registerButtonReceiver();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("rootIn", true)) {
            initCourseData();
        }
    }

    @Override
    public void initViewData() {
        EventBusHelper.register(this);
        adjustBottomLayoutWidth();
        initCourseData();
    }

    private void initCourseData() {
        // Stores definition_play as 2 in shared preferences on every load.
        sharedPreUtil.put("definition_play", 2);
        Intent intent = getIntent();
        // The course is null when started through launchById; courseId then falls back to the
        // "course_id" extra, which defaults to 0.
        course = (CourseBean) intent.getSerializableExtra("course");
        selectedScorm = (ScormBean) intent.getSerializableExtra("scormBean");
        courseId = course == null ? intent.getIntExtra("course_id", 0) : course.course_id;
        // With no id, the empty state is shown and all later setup is skipped, so the receiver,
        // the player fragment and notificationManager stay unset.
        if (courseId == 0) {
            showEmptyState();
            return;
        }
        notificationManager = (NotificationManager) getBaseContext().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        rlAudioLayout.setVisibility(View.GONE);
        // registerButtonReceiver drops any earlier receiver first, so a reload through onNewIntent
        // leaves only one registered.
        registerButtonReceiver();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // A new fragment replaces any previous one in rl_fragment on each load, including reloads
        // from onNewIntent.
        coursePlayerFragment = new CoursePlayerFragment(this, 0);
        fragmentTransaction.replace(R.id.rl_fragment, coursePlayerFragment);
        fragmentTransaction.commit();
        // Joined is provisionally true whenever the intent carried a course object;
        // updateJoinButton sets it from user_course_id once data is published.
        setJoined(course != null);
        // Online, fresh detail is always fetched; offline, the intent's course is used as is, and
        // a screen started by id alone shows the empty state.
        if (HttpClient.isNetworkAvailable()) {
            requestCourseDetail();
        } else {
            if (course == null) {
                showEmptyState();
                return;
            } else {
                publishCourseData();
            }
        }
    }

    // ===========================================================
    // 网络数据
    // ===========================================================

    private void requestCourseDetail() {
        // Request code 3 routes the reply to the course-loading branch of onNetSuccess and
        // onNetError.
        HttpClient.getInstance().send(HttpMethod.POST, 3, RequestFactory.createCourseByIdParams(interfacesBean.course, courseId, ""), this);
    }

    @Override
    public void initRetrievingData() {
        // The retry path sends the same detail request again.
        requestCourseDetail();
    }

    @Override
    public void onNetSuccess(NetResult.SuccessResult result) {
        super.onNetSuccess(result);
        // Replies are told apart only by the request code given at send time: 1 join, 3 detail, 5
        // favorite, 6 unfavorite.
        switch (result.requestCode) {
            case 1: {
                // The button text here is computed from the course still in memory; the detail
                // reload through request 3 and updateJoinButton set the final state.
                BaseBean baseBean = JsonUtil.getGson().fromJson(result.data, BaseBean.class);
                ToastUtil.show(baseBean.message);
                if (course.system_type == 2) {
                    tvJoinOrComment.setVisibility(View.GONE);
                }
                tvJoinOrComment.setText(course.user_course_id != 0 ? R.string.detail_comment : R.string.btn_join_course);
                if (AppFlavor.getFlavor().equals("ccr_swb")) {
                    tvJoinOrComment.setVisibility(View.GONE);
                }
                courseId = course.course_id;
                requestCourseDetail();
                break;
            }
            case 3: {
                // Only the first course of the reply is used; joined courses are saved to both the
                // course store and the joined store, others to the unjoined store, and an empty
                // list shows the empty state.
                JsonCourseBean courseBean = JsonUtil.getGson().fromJson(result.data, JsonCourseBean.class);
                if (courseBean.course.size() > 0) {
                    //取第一个课程
                    course = courseBean.course.get(0);
                    if (course.user_course_id != 0) {
                        CourseDataHelper.saveCourse(course);
                        CourseDataHelper.saveJoinedCourse(course);
                    } else {
                        CourseDataHelper.saveUnjoinedCourse(course);
                    }
                    publishCourseData();
                } else {
                    showEmptyState();
                }
                break;
            }
            case 5:
            case 6:
                BaseBean baseBean = JsonUtil.getGson().fromJson(result.data, BaseBean.class);
                ToastUtil.show(baseBean.message);
                // The flag is toggled locally instead of reloading: 0 becomes 1, and 1 or any
                // other value becomes 0, then the icon follows it.
                course.is_favorite = (course.is_favorite == 0 ? 1 : 0);

                ivFavoriteLogo.setImageResource(course.is_favorite == 1 ? R.mipmap.iv_favorite : R.mipmap.iv_unfavorite);

                break;

        }

    }

    @Override
    public void onNetError(NetResult.ErrorResult error) {
        super.onNetError(error);
        // A failed detail load shows the empty state; join and favorite failures only show the
        // message, and other codes are ignored.
        switch (error.requestCode) {
            case 3: {
                showEmptyState();
                break;
            }
            case 1: {
                ToastUtil.show(error.message);
                break;
            }
            case 5:
            case 6:
                ToastUtil.show(error.message);
                break;

        }

    }

    void publishCourseData() {
        // initAllData runs first so scormList is already filled when ScormListEvent carries it.
        initAllData();
        EventBusHelper.eventBus.postSticky(new EventMessages.CourseLoadedEvent(course));
        EventBusHelper.eventBus.postSticky(new EventMessages.ScormListEvent(course, scormList));
    }

    // ===========================================================  Pager
    // ===========================================================


    /**
     * 初始化按钮状态，解析课件，保存学习记录，初始化页面和播放控件，
     * 并通过消息将当前课件的位置发送出去
     */
    void initAllData() {
        updateJoinButton();
        // Parsing comes first because saveScormStudies reads scormBeans and scormList.
        parseScormManifest();
        // Server study records are stored before findCurrentScormIndex, so findLatestStudy can see
        // them.
        saveScormStudies();
        findCurrentScormIndex();
        // The pager adapter receives currentScormIndex, so the index must be resolved before this
        // call.
        setupCoursePager();

        EventBusHelper.eventBus.postSticky(new EventMessages.ItemClickEvent(currentScormIndex, false));
        // Builds the audio pager, which also takes currentScormIndex.
        initPlayerViews();
    }

    void saveScormStudies() {
        // Merges the server's per-courseware study records into local ScormStudy rows; nothing
        // happens when the manifest has no entries or sco is null or empty.
        String scoJson = course.sco;
        if (scormBeans.size() > 0) {
            if (scoJson != null && !TextUtils.isEmpty(scoJson)) {
                List<Scobean> scos = JsonUtil.getGson().fromJson(scoJson, new TypeToken<List<Scobean>>() {
                }.getType());
                for (Scobean scobean : scos) {
                    String sco_id = scobean.getSco_id();
                    if (sco_id != null) {
                        // Database lookups take the course id as a string.
                        String id = course.course_id + "";
                        // 依据每一个sco_id，去数据库里面查找课件
                        ScormBean scormBean = CourseDataHelper.findScorm(sco_id, id);
                        if (scormBean != null) {
                            // An existing local row is overwritten only when its last_learn_time
                            // sorts before the server's, using String.compareTo, so the comparison
                            // follows lexicographic order.
                            ScormStudy item = CourseDataHelper.findScormStudy(scormBean.sco_id, id);
                            if (item != null) {
                                String time = scobean.getLast_learn_time();
                                if (item.last_learn_time.compareTo(time) < 0) {
                                    item.last_learn_time = scobean.getLast_learn_time();
                                    item.scorm_status = scobean.getCompleted();
                                    // The cast drops any fractional part of lesson_location, for
                                    // example 12.7 becomes 12.
                                    item.lesson_location = (int) scobean.getLesson_location();
                                    item.save();
                                }
                            } else {
                                item = new ScormStudy();
                                // Integer.parseInt throws NumberFormatException unless the login
                                // user id is numeric.
                                item.user_id = Integer.parseInt(MyApplication.getLoginUserId());
                                item.sco_id = scormBean.sco_id;
                                item.course_id = course.course_id;
                                item.user_course_id = course.user_course_id;
                                item.last_learn_time = scobean.getLast_learn_time();
                                item.scorm_status = scobean.getCompleted();
                                // New rows start with zero learn_times and session_time; only
                                // location, status and last time come from the server.
                                item.learn_times = 0;
                                item.session_time = 0;
                                item.lesson_location = (int) scobean.getLesson_location();
                                item.save();
                            }
                        } else {
                            // When no stored courseware has this sco_id, it is looked up as an
                            // identifierref in scormList and swapped for that entry's sco_id; with
                            // no match, the server id is kept as is.
                            for (ScormBean s : scormList) {
                                if (sco_id.equals(s.identifierref)) {
                                    sco_id = s.sco_id;
                                    break;
                                }
                            }
                            ScormStudy item = new ScormStudy();
                            item.user_id = Integer.parseInt(MyApplication.getLoginUserId());
                            item.sco_id = sco_id;
                            item.course_id = course.course_id;
                            item.user_course_id = course.user_course_id;
                            item.last_learn_time = scobean.getLast_learn_time();
                            item.scorm_status = scobean.getCompleted();
                            item.learn_times = 0;
                            item.session_time = 0;
                            item.lesson_location = (int) scobean.getLesson_location();
                            item.save();
                        }
                    }
                }
            }
        }
    }

    /**
     * Both branches pick the label from user_course_id, so the label always matches the join
     * state; system_type 2 hides the button only for joined courses.
     */
    void updateJoinButton() {
        if (course.user_course_id != 0) {
            tvJoinOrComment.setText(course.user_course_id != 0 ? R.string.detail_comment : R.string.btn_join_course);
            if (course.system_type == 2) {
                tvJoinOrComment.setVisibility(View.GONE);
            }
            setJoined(true);
        } else {
            setJoined(false);
            tvJoinOrComment.setText(course.user_course_id != 0 ? R.string.detail_comment : R.string.btn_join_course);
        }
        ivFavoriteLogo.setImageResource(course.is_favorite == 1 ? R.mipmap.iv_favorite : R.mipmap.iv_unfavorite);


    }

    /**
     * 创建viewPager的适配器对象
     */
    void setupCoursePager() {
        pagerAdapter = new CourseDetailPagerAdapter(getSupportFragmentManager(), course, currentScormIndex);
        // Keeping every page offscreen holds all page fragments alive while tabs switch.
        pageContent.setOffscreenPageLimit(pagerAdapter.getCount());
        pageContent.setNoScroll(true);
        pageContent.setAdapter(pagerAdapter);

        //初始化Tab
        tlTopIndicator.removeAllTabs();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tlTopIndicator.addTab(tlTopIndicator.newTab().setText(pagerAdapter.getPageTitle(i)));
        }
        // Joined users open on page 1, others on page 0.
        pageContent.setCurrentItem(joined ? 1 : 0);
        tlTopIndicator.getTabAt(joined ? 1 : 0).select();

        selectedTabIndex = tlTopIndicator.getSelectedTabPosition();

        ScreenUtil.setupIndicator(tlTopIndicator);

        tlTopIndicator.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Except for system_type 2 courses, tabs beyond index 1 open other screens: tab 2
                // an exam web page with user_id and course_id in the query string, tab 3 a course
                // list for the course's category. The previous tab is selected again first, so the
                // page does not change.
                if (tab.getPosition() > 1 && course.system_type != 2) {
                    // 考试和相关课程打开新页面，tab回到之前选中的位置
                    tlTopIndicator.getTabAt(selectedTabIndex).select();
                    if (tab.getPosition() == 2) {
                        Intent intent = new Intent(CourseDetailActivity.this, BaseWebActivity.class);
                        intent.putExtra("url", interfacesBean.exam_course_start + "?user_id=" + MyApplication.getLoginUserId() + "&course_id=" + course.course_id);
                        intent.putExtra("title", tlTopIndicator.getTabAt(tab.getPosition()).getText());
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    } else if (tab.getPosition() == 3) {
                        CourseListActivity.start(CourseDetailActivity.this, tab.getText().toString(), 8, course.category);
                    }
                } else {

                    selectedTabIndex = tab.getPosition();
                    pageContent.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    void showEmptyState() {
        // All empty cases share the base class's no-data view.
        showNoData();
    }

    // ===========================================================  Util
    // ===========================================================
    public static void launch(Context context, CourseBean course) {
        // Each launcher clears the global full-screen flag before the screen opens; this one
        // passes a whole course, which is shown offline too.
        MyApplication.setFullScreen(false);
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("course", course);
        context.startActivity(intent);
    }

    public static void launchWithScorm(Context context, CourseBean course, ScormBean bean) {

        // The passed courseware takes priority in findCurrentScormIndex over the latest local
        // study.
        MyApplication.setFullScreen(false);
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("course", course);
        intent.putExtra("scormBean", bean);
        context.startActivity(intent);
    }

    public static void launchById(Context context, int courseId) {
        // Only an id is passed, so the course is built from request 3; offline this shows the
        // empty state.
        MyApplication.setFullScreen(false);
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("course_id", courseId);
        context.startActivity(intent);
    }

    void parseScormManifest() {
        // Parses the manifest JSON into top-level entries and flattens them into scormList. An
        // entry with is_child 1 is listed but only its children are saved to the database; any
        // other entry is saved itself. Example: [A with is_child 1 and children B, C, D] gives
        // scormList [A, B, C, D] and saves B, C and D.
        String manifest = course.manifest;
        scormBeans = JsonUtil.getGson().fromJson(manifest, new TypeToken<List<ScormBean>>() {
        }.getType());
        // Cleared so that a reload does not append a second copy of the courseware.
        scormList.clear();
        for (ScormBean s : scormBeans) {
            scormList.add(s);
            if (s.is_child == 1) {
                for (ScormBean child : s.children) {
                    scormList.add(child);
                    CourseDataHelper.saveScorm(child);
                }
            } else {
                CourseDataHelper.saveScorm(s);
            }
        }
    }

    /**
     * Courseware from the "scormBean" extra; null unless the screen was opened through
     * launchWithScorm.
     */
    private ScormBean selectedScorm;

    void findCurrentScormIndex() {
        // Priority: an explicitly passed scormBean, then the latest local study (matched on
        // sco_id or identifierref), then the first entry with is_child == 0. If nothing
        // matches, currentScormIndex keeps its previous value (0 on first load).
        if (selectedScorm != null) {
            for (int i = 0; i < scormList.size(); i++) {
                ScormBean s = scormList.get(i);
                if (s.sco_id.equals(selectedScorm.sco_id)) {
                    currentScormIndex = i;
                    break;
                }
            }
        } else {
            ScormStudy latestStudy = CourseDataHelper.findLatestStudy(course.course_id);
            if (latestStudy != null) {
                for (int i = 0; i < scormList.size(); i++) {
                    ScormBean s = scormList.get(i);
                    // A stored study's id is compared with both sco_id and identifierref of each
                    // entry.
                    if (s.sco_id.equals(latestStudy.sco_id) || s.identifierref.equals(latestStudy.sco_id)) {
                        currentScormIndex = i;
                        break;
                    }
                }
            } else {
                for (int i = 0; i < scormList.size(); i++) {
                    ScormBean s = scormList.get(i);
                    // Example: entry 0 with is_child 1 and entry 1 with is_child 0 gives index 1.
                    if (s.is_child == 0) {
                        currentScormIndex = i;
                        break;
                    }
                }

            }
        }
    }

    public void setJoined(boolean joined) {
        // The sticky JoinStateEvent lets subscribers registered later still read the current join
        // state.
        this.joined = joined;
        EventBusHelper.eventBus.removeStickyEvent(EventMessages.JoinStateEvent.class);
        EventBusHelper.eventBus.postSticky(new EventMessages.JoinStateEvent(joined));
    }

    // ===========================================================  Lifecycle
    // ===========================================================

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // When finishing, the player fragment is removed before state is saved, because committing
        // a transaction after onSaveInstanceState throws IllegalStateException.
        if (this.isFinishing()) {
            removeCoursePlayerFragment();
        }
        super.onSaveInstanceState(outState);
    }

    public void removeCoursePlayerFragment() {
        // Later lifecycle code checks this field for null before using the fragment.
        if (coursePlayerFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(coursePlayerFragment);
            fragmentTransaction.commit();
            coursePlayerFragment = null;
        }
    }

    @Override
    public void onPlayerStateChanged() {
        //全屏状态
        if (!MyApplication.isFullScreen()) {
            //退出全屏 显示bottom 切换竖屏（pad下为横屏）
            layoutBottom.setVisibility(View.VISIBLE);
            ivVideoBack.setVisibility(View.VISIBLE);
            ivAudioPlay.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            if (AppFlavor.getFlavor().equals("ccr_organ_pad") || AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload")) {
                view_line1.setVisibility(View.VISIBLE);
            }
            setRequestedOrientation(AppFlavor.getFlavor().equals("ccr_organ_pad") || AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload") ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            coursePlayerFragment.resetLayout();
            adjustBottomLayoutWidth();
        } else {
            // 全屏，将返回按钮和bottomLayout隐藏;设置横屏
            layoutBottom.setVisibility(View.GONE);
            ivVideoBack.setVisibility(View.GONE);
            ivAudioPlay.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            if (AppFlavor.getFlavor().equals("ccr_organ_pad") || AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload")) {
                view_line1.setVisibility(View.GONE);
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            adjustBottomLayoutWidth();
        }
    }

    void adjustBottomLayoutWidth() {
        // Pad flavors only: the bottom panel takes 35% of screen width, for example 2000 px gives
        // 700 px.
        if (AppFlavor.getFlavor().equals("ccr_organ_pad") || AppFlavor.getFlavor().equals("ccr_organ_pad_no_upload")) {
            RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) layoutBottom.getLayoutParams();
            bottomLayoutParams.width = (int) ((ScreenUtil.getScreenWidth()) * 0.35);
            layoutBottom.setLayoutParams(bottomLayoutParams);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the audio panel, then leaves full screen, and only then leaves the
        // screen.
        if (rlAudioLayout.getVisibility() == View.VISIBLE) {
            rlAudioLayout.setVisibility(View.GONE);
            return;
        }
        if (MyApplication.isFullScreen()) {

            // The flag is true in this branch, so it becomes false and the layout is restored for
            // normal view.
            MyApplication.setFullScreen(!MyApplication.isFullScreen());
            onPlayerStateChanged();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void callDestroy() {
        // Clears sticky events tied to this course so a later subscriber does not receive this
        // screen's state.
        EventBusHelper.eventBus.removeStickyEvent(EventMessages.JoinStateEvent.class);
        EventBusHelper.eventBus.removeStickyEvent(EventMessages.ScormListEvent.class);
        EventBusHelper.eventBus.removeStickyEvent(EventMessages.ItemClickEvent.class);
        cancelNotification();
        // callStop keeps the receiver while audio plays; the screen's end releases it.
        if (receiverRegistered) unregisterReceiver(buttonReceiver);
        super.callDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change, including the rotation requested by onPlayerStateChanged,
        // calls setFullScreen(true) on the fragment when it exists.
        if (coursePlayerFragment != null) {
            coursePlayerFragment.setFullScreen(true);
        }
    }

    @Override
    public void callStop() {
        super.callStop();
        // For a joined course that is playing, a visible audio panel keeps playback going and
        // posts the notification, while a hidden panel pauses. In every other case a paused joined
        // course stops the audio manager, and the notification and receiver are released.
        if (course != null && course.user_course_id != 0 && coursePlayerFragment.player != null && coursePlayerFragment.player.isPlaying()) {
            if (rlAudioLayout.getVisibility() == View.VISIBLE) {
                updateNotification();
            } else {
                coursePlayerFragment.player.pause();
            }
        } else {
            if (course != null && course.user_course_id != 0 && coursePlayerFragment.player != null && !coursePlayerFragment.player.isPlaying()) {
                AudioPlayerManager.stop();
            }
            if (receiverRegistered) {
                // The flag is reset before unregistering so onRestart registers the receiver again
                // and callDestroy does not unregister it twice.
                receiverRegistered = false;
                cancelNotification();
                if (buttonReceiver != null) {
                    unregisterReceiver(buttonReceiver);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Audio stops on every destroy, after the base class has run its own teardown.
        AudioPlayerManager.stop();
    }


    public static void showPlayerNotification(Context context, String content, CourseBean courseBean) {

        if (Build.VERSION.SDK_INT >= 26) {

            NotificationChannel channel = new NotificationChannel(AppFlavor.getFlavor(), "callerix", NotificationManager.IMPORTANCE_DEFAULT);
            //配置通知渠道的属性
            channel.setLightColor(Color.GREEN);
            //设置通知出现时候的锁屏状态
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            // Uses the static notificationManager, which initCourseData must already have set.
            notificationManager.createNotificationChannel(channel);

            notificationBuilder = new NotificationCompat.Builder(context, AppFlavor.getFlavor());
        } else {
            notificationBuilder = new NotificationCompat.Builder(context, AppFlavor.getFlavor()).setVibrate(new long[]{0}).setSound(null);
        }

        // Repeated notify calls with the same id then do not alert the user again.
        notificationBuilder.setOnlyAlertOnce(true);
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification);
        remoteViews.setImageViewResource(R.id.imageView, R.mipmap.icon);
        remoteViews.setTextViewText(R.id.tv_title, content);
        String format = "";
        if (courseBean.courseware_type == 1) {
            format = MyApplication.getResString(R.string.tv_course_lecturer);
        } else {
            format = MyApplication.getResString(R.string.tv_mirco_lecturer);
        }
        format = String.format(format,
                courseBean.lecturer);
        remoteViews.setTextViewText(R.id.tv_lecturer, format);
        Intent activityIntent = new Intent(context, CourseDetailActivity.class);
        // rootIn false makes onNewIntent skip reloading when the user taps the notification.
        activityIntent.putExtra("rootIn", false);

        notificationBuilder.setAutoCancel(true);
        //设置图标
        notificationBuilder.setSmallIcon(R.mipmap.icon);

        notificationBuilder.setOngoing(false);//ture，设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式正在等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)

        // One intent is reused for the three buttons; each PendingIntent snapshots the extras at
        // creation, and the distinct request codes 1, 2 and 3 keep the system from merging them,
        // since their intents differ only in extras.
        Intent buttonIntent = new Intent("intent_action");

        /* 上一首按钮 */
        buttonIntent.putExtra("ButtonId", 1);
        //这里加了广播，所及INTENT的必须用getBroadcast方法
        PendingIntent intent_prev = PendingIntent.getBroadcast(context, 1, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_audio_last, intent_prev);

        /* 播放/暂停 按钮 */
        buttonIntent.putExtra("ButtonId", 2);
        PendingIntent intent_play = PendingIntent.getBroadcast(context, 2, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_audio_play, intent_play);


        /* 下一首按钮  */
        buttonIntent.putExtra("ButtonId", 3);
        PendingIntent intent_next = PendingIntent.getBroadcast(context, 3, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_audio_next, intent_next);

        notificationBuilder.setContent(remoteViews);

        // FLAG_CANCEL_CURRENT replaces any content intent left from an earlier notification.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0,
                activityIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        notificationBuilder.setContentIntent(resultPendingIntent);
    }

    public void cancelNotification() {
        // Id 18 is the same id updateNotification posts under.
        if (notificationManager != null) {
            notificationManager.cancel(18);
        }
    }

    public void updateNotification() {
        // Does nothing until showPlayerNotification has built remoteViews. The title shows the
        // current courseware name, with the index clamped to the last entry, for example index 5
        // with 4 entries uses entry 3.
        if (remoteViews != null && notificationManager != null) {
            remoteViews.setTextViewText(R.id.tv_title, scormList.get(currentScormIndex >= scormList.size() ? scormList.size() - 1 : currentScormIndex).sco_name);

            notificationManager.notify(18, notificationBuilder.build());
        }
    }

    public void registerButtonReceiver() {
        // A receiver kept for background audio is replaced when a new intent reloads the course.
        if (receiverRegistered) unregisterReceiver(buttonReceiver);
        receiverRegistered = true;
        // A new receiver object is created each time, so buttonReceiver always refers to the
        // registered instance.
        buttonReceiver = new ButtonBroadcastReceiver();
        IntentFilter intentButtonFilter = new IntentFilter();
        intentButtonFilter.addAction("intent_action");
        registerReceiver(buttonReceiver, intentButtonFilter);
    }

    /**
     * Maps ButtonId 1, 2 and 3 to previous, play or pause, and next, then updates the notification
     * icon; other ids are ignored.
     */
    public class ButtonBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("intent_action")) {
                switch (intent.getIntExtra("ButtonId", 0)) {
                    case 1:
                        coursePlayerFragment.playPrevious();
                        // Previous and next are treated as starting playback, so the pause icon is
                        // shown.
                        updateNotificationPlayState(true);
                        break;
                    case 2:
                        togglePlayback();
                        // After toggling, the icon follows the player's actual state.
                        updateNotificationPlayState(coursePlayerFragment.player.isPlaying());
                        break;
                    case 3:
                        coursePlayerFragment.playNext();
                        updateNotificationPlayState(true);
                        break;
                    default:
                }
            }
        }
    }

    public void togglePlayback() {
        // Routes both the notification button and pauseIfPlaying through the fragment's toggle.
        coursePlayerFragment.togglePlay();
    }


    // SeekBar+ViewPager+Player

    private void initPlayerViews() {
        // Resets the audio panel for the loaded course; both time labels start at 00:00 until
        // updateProgress runs.
        tvCourseTitle.setText(course.course_name);
        tvTotalTime.setText("00:00");
        tvCurrentTime.setText("00:00");
        // The speed selector is built only on API 23 and above; older devices get the speed
        // controls disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initSpeedSelector();
        } else {
            coursePlayerFragment.setViewEnabled(llMultiple, false);
            coursePlayerFragment.setViewEnabled(tvMultiple, false);
        }
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking acts only for joined courses with a player, for example progress 90
                // seeks to 90000, and a paused player is started.
                int progress = musicSeekBar.getProgress();
                if (course.user_course_id != 0) {
                    if (coursePlayerFragment.player != null) {
                        coursePlayerFragment.player.setPlayerProgress(progress * 1000);
                        if (!coursePlayerFragment.player.isPlaying()) {
                            coursePlayerFragment.togglePlay();
                        }
                    }
                }
            }
        });

        CoursePagerAdapter coursePagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(), course, currentScormIndex);
        // Keeps every page of the audio pager alive.
        audioPage.setOffscreenPageLimit(coursePagerAdapter.getCount());
        audioPage.setAdapter(coursePagerAdapter);
        audioPage.setPageTransformer(true, new FadePageTransformer());
        initPageIndicator();
        // The dots are created disabled, so the first one is enabled to mark page 0.
        mLinearLayout.getChildAt(0).setEnabled(true);
        audioPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            /**
             * 该方法在滚动到新的页面时回掉
             *@param position 滚动到的页面的索引值
             */
            @Override
            public void onPageSelected(int position) {
                // Disables every dot and enables only the selected one; the position must be below
                // the dot count.
                int childCount = mLinearLayout.getChildCount();

                //让底部的圆点都失效
                for (int i = 0; i < childCount; i++) {
                    mLinearLayout.getChildAt(i).setEnabled(false);
                }
                mLinearLayout.getChildAt(position).setEnabled(true);

            }

            /**
             * 当页面正在滚动的时候回掉
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * 当页面滚动状态发生变化的时候回掉
             */
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    void initSpeedSelector() {
        // Shows the label for the current speedIndex before the popup exists.
        speedLabelList = Arrays.asList(speedLabels);
        tvMultiple.setText(speedLabels[speedIndex]);
        createSpeedPopup();
    }
    private SpeedSelectPopup speedPopup;

    void createSpeedPopup() {
        // Choosing an entry updates the index, the label and the fragment's rate, for example
        // position 1 gives "1.25X" and 1.25f.
        this.speedPopup = new SpeedSelectPopup(this, speedLabelList, tvMultiple, new SpeedSelectPopup.OnSpeedSelectedListener() {
            @Override
            public void onSpeedSelected(int position) {
                speedIndex = position;
                tvMultiple.setText(speedLabels[position]);
                coursePlayerFragment.setPlaybackSpeed(speedValues[position]);
            }
        });
    }


    /**
     * Changes the index and label only; the player's rate is not changed here.
     */
    public void setSpeedIndex(int speedIndex) {
        this.speedIndex = speedIndex;
        tvMultiple.setText(speedLabels[this.speedIndex]);
    }

    public int getSpeedIndex() {
        return speedIndex;
    }

    public void pauseIfPlaying() {
        // Pauses through the toggle, so it acts only when the player reports playing.
        if (course.user_course_id != 0 && coursePlayerFragment.player != null) {
            if (coursePlayerFragment.player.isPlaying()) {
                togglePlayback();
            }
        }
    }

    public void updatePlayButton(boolean isPlaying) {
        // The icon shows the available action: the pause image while playing, the play image while
        // paused. The sticky PlayStateEvent carries the same state to subscribers.
        if (isPlaying) {
            ivPlayOrPause.setImageResource(R.mipmap.audio_pause);
        } else {
            ivPlayOrPause.setImageResource(R.mipmap.audio_play);
        }
        EventBusHelper.eventBus.postSticky(new EventMessages.PlayStateEvent(isPlaying));

    }

    public void updateProgress(String time, String totalTime, int max, int progress) {
        tvCurrentTime.setText(time);
        tvTotalTime.setText(totalTime);
        // The max is set before the progress because a SeekBar clamps progress to its current max.
        musicSeekBar.setMax(max);
        musicSeekBar.setProgress(progress);
    }

    public void updateNotificationPlayState(boolean isPlaying) {
        // Does nothing until the notification has been built; otherwise it swaps the play icon and
        // posts the notification again.
        if (remoteViews != null) {
            if (isPlaying) {
                //说明现在变成播放状态了
                remoteViews.setImageViewResource(R.id.iv_audio_play, R.mipmap.audio_pause_notification);
            } else {
                remoteViews.setImageViewResource(R.id.iv_audio_play, R.mipmap.audio_play_notification);

            }
            updateNotification();
        }
    }


    /**
     * 页面跳转动画类
     */
    public class FadePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            //获取页面的宽
            int pageWidth = page.getWidth();

            //位于屏幕左侧的位置信息

            if (position < -1) {
                page.setAlpha(0);
            }
            //位于屏幕中央的位置，或非常接近中央的位置
            else if (position <= 0) {
                if (position * 1.5 < -1) {
                    page.setAlpha(0);
                } else {
                    page.setAlpha(1 + position);
                }
                //让页面出现相对远中心的x方向上的偏移
                page.setTranslationX(-position * pageWidth);
            }
            //位于屏幕右侧的位置，或非常接近右侧的位置
            else if (position <= 1) {
                page.setAlpha(1);
                //让页面出现相对远中心的x方向上的偏移
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);
            }
            //位于屏幕右侧
            else {
                page.setAlpha(0);
            }
        }
    }

    private void initPageIndicator() {
        // Always builds two dots, 15 by 15 pixels with an 18 pixel gap, all starting disabled.
        int count = 2;
        mLinearLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.viewpage_indicator);//setBackgroundResource是设置背景，setBackground不是
            view.setEnabled(false);//默认都是灰色的
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            if (i != 0) {
                params.leftMargin = 18;
            }

            mLinearLayout.addView(view, params);
        }
    }

    /**
     * Sticky subscriber on the posting thread; it only stores the position, which
     * updateNotification and other readers of currentScormIndex then use.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true, priority = 1)
    public void onEvsClickItemChange(EventMessages.ItemClickEvent event) {
        EventBusHelper.eventBus.removeStickyEvent(this);
        currentScormIndex = event.position;
    }


}
