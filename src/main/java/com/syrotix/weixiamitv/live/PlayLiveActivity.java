/*
 * Plays one resource's live stream and hosts its comment list, likes, sharing and chat. onCreate
 * reads the Intent extras and parses the device-id JSON. It sizes a Decoder to the screen width
 * with a two-thirds height, wires the listeners, starts the video-info, ad, comment and device
 * tasks plus refreshTask, and opens the chat connection. showVideoInfo, loadComments and showAdUrl
 * turn the JSON held in lastComments, commentsJson and adJson into view data, and showMessage
 * posts to messageHandler. The chat connection is opened in onCreate or onResume and dropped in
 * onPause; comments go out over it as msgtype "2" messages.
 */
package com.syrotix.weixiamitv.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alrivex.api.Decoder;
import com.syrotix.weixiamitv.R;
import com.syrotix.weixiamitv.main.adapter.HomeAdapter;
import com.syrotix.weixiamitv.main.adapter.ItemActionListener;
import com.syrotix.weixiamitv.main.adapter.ItemClickListener;
import com.syrotix.weixiamitv.main.adapter.ItemSelectListener;
import com.syrotix.weixiamitv.main.adapter.Refreshable;
import com.syrotix.weixiamitv.my.LoginActivity;
import com.syrotix.weixiamitv.net.ServerConfig;
import com.syrotix.weixiamitv.net.socket.ChatConfig;
import com.syrotix.weixiamitv.net.socket.ChatConnection;
import com.syrotix.weixiamitv.pulltorefresh.PullMode;
import com.syrotix.weixiamitv.pulltorefresh.OnRefreshListener2;
import com.syrotix.weixiamitv.pulltorefresh.PullToRefreshListView;
import com.syrotix.weixiamitv.util.Logger;
import com.syrotix.weixiamitv.vedio.VideoItem;
import com.syrotix.weixiamitv.view.DropdownPopup;
import com.syrotix.weixiamitv.view.item.CommentItem;
import com.syrotix.weixiamitv.view.item.ContentItemVo;
import com.hanahwa.aacdecoder.AacDecoder;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lib.codec.text.ResponseDecoder;

/**
 * The activity acts as its own click, item-action, refresh, item-click, item-select and
 * pull-to-refresh listener; onCreate passes this to HomeAdapter three times and to the list view.
 */
public class PlayLiveActivity extends Activity implements View.OnClickListener, ItemActionListener, Refreshable,
        ItemClickListener, ItemSelectListener, OnRefreshListener2 {
    /**
     * 用来播放视频的控件
     */
    private LinearLayout videoContainer;
    private LinearLayout topPanel;
    private TextView playCountText;    // 播放次数
    private ImageView blankImage;
    TextView commentTab;

    /**
     * 标题栏菜单
     */
    DropdownPopup optionMenu;
    int defaultWidth = 554;

    /**
     * 音频播放线程
     */
    AudioPlayThread2 audioThread;

    /**
     * 通道选项
     */
    public String liveDevId;
    /**
     * liveDevId and liveDevIdAlt are the two device ids read from the livedevid JSON extra in
     * onCreate; they stay null if that parse fails.
     */
    public String liveDevIdAlt;
    /**
     * These are the labels that optionMenu offers; a pick is handled by itemClickListener.
     */
    private final String[] channelNames = {"视频1", "视频2", "视频3", "视频4"};

    public int screenWidth = 0;
    public int screenHeight = 0;
    Decoder decoder = null;
    public int videoWidth = 704;
    public int videoHeight = 576;
    /**
     * sampleRate is the rate that createAudioTrack passes to the AudioTrack constructor.
     */
    int sampleRate = 16000;
    private int channelCount = 2;
    private int bitsPerSampleValue = 16;

    byte[] pcmBuffer = null;
    byte[] audioBuffer = null;
    /**
     * Set true only after an AudioTrack is created with a nonzero state; cleared in onDestroy
     * before the track is released.
     */
    boolean audioPlaying = false;
    int bufferSize = 4096;
    AacDecoder aacDecoder = null;
    AudioTrack audioTrack = null;
    public String videoTitle;
    public String liveDevIdJson;
    private String isTrueFlag;
    /**
     * 将播放视频设置成单独的线程
     */
    Runnable refreshTask = new PlayerStartTask(this);
    Runnable loadTask = new AltPlayerStartTask(this);
    /**
     * Receives the messages that showMessage builds.
     */
    Handler messageHandler = new PlayLiveHandler(this);
    private AdapterView.OnItemClickListener itemClickListener = new ProgramItemClickListener(this);

    // 分享相关
    public ShareConfig shareInfo;
    public LinearLayout hideLayout;

    /**
     * 用户信息
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * 头部滚动框
     */
    ArrayList commentList;
    PullToRefreshListView listView;
    private ListView listWidget;
    private HomeAdapter commentAdapter;
    /**
     * This is the list HomeAdapter shows. onPullDown clears it, and loadComments appends a header
     * row and one row per comment.
     */
    ArrayList commentItems;
    TextView praiseText;
    private ImageView praiseIcon;
    private TextView commentCountText;
    private ImageView commentIcon;
    private ChatConnection chatConnection;

    /**
     * Raw JSON text for showVideoInfo, loadComments and showAdUrl; each starts as an empty string
     * in onCreate.
     */
    String lastComments;
    String commentsJson;
    String adJson;
    ContentItemVo commentInfoView;
    /**
     * listPosition takes the like count parsed in showVideoInfo; clickedPosition records the
     * comment row whose like was last sent.
     */
    int listPosition;
    int clickedPosition;

    /**
     * 底部评论提交框
     */
    EditText commentInput;
    ImageView sendButton;
    String resId;
    String classCode;
    String account;
    String nickname;
    LinearLayout commentPanel;
    TextView shareTab;
    /**
     * currentPage starts at 0 and is reset to 0 on pull-down; loadComments compares it with
     * pageSize, which is 20.
     */
    int currentPage;
    int pageSize;

    static {
        // The native library "API" is loaded at class initialization, before any Decoder is built
        // in onCreate.
        System.loadLibrary("API");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 保持常亮
         */
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.api_player_layout);

        // 分享相关
        shareInfo = new ShareConfig();

        topPanel = (LinearLayout) findViewById(R.id.top_control_panel_container);
        listView = (PullToRefreshListView) findViewById(R.id.lv_home);
        commentCountText = (TextView) findViewById(R.id.tv_comment_count);
        commentInput = (EditText) findViewById(R.id.comment_input);
        sendButton = (ImageView) findViewById(R.id.comment_sendbtn);
        commentPanel = (LinearLayout) findViewById(R.id.comment_panel);
        videoContainer = (LinearLayout) findViewById(R.id.video_panel_container);// 获得视频播放主体
        hideLayout = (LinearLayout) findViewById(R.id.layouthide);
        playCountText = (TextView) findViewById(R.id.tv_play_count);
        /**
         * 下面四个控件是：赞、赞的标签(点赞的人数)、评论、评论的标签(评论的人数)
         */
        praiseText = (TextView) findViewById(R.id.tv_activity_new_dianzan);
        praiseIcon = (ImageView) findViewById(R.id.iv_activity_new_dianzan);
        commentIcon = (ImageView) findViewById(R.id.iv_activity_new_pinglun);
        commentTab = (TextView) findViewById(R.id.tv_comment_tab);
        shareTab = (TextView) findViewById(R.id.tv_share_tab);
        /**
         * 通过activity传值
         */
        Intent intent = getIntent();
        // resId and classCode are read again with the same keys further down, which gives the same
        // values.
        resId = intent.getStringExtra("resid");
        classCode = intent.getStringExtra("classcode");
        liveDevIdJson = intent.getStringExtra("livedevid");
        isTrueFlag = intent.getStringExtra("istrue");
        // equals is called on the istrue extra directly, so it has to be present. A value of "1"
        // hides hideLayout, and any other value shows it.
        if (isTrueFlag.equals("1")) {
            hideLayout.setVisibility(View.GONE);
        } else {
            hideLayout.setVisibility(View.VISIBLE);
        }
        try {
            // If the JSON does not parse or a key is missing, the stack trace is printed and the
            // remaining ids stay null; a failure on the first key skips reading the second.
            JSONObject jsonObject = new JSONObject(liveDevIdJson);
            liveDevId = jsonObject.getString("1D1FUTURA");
            liveDevIdAlt = jsonObject.getString("2D1FUTURA");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 以下是获取当前的分辨率 判断屏幕的大小
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // 实例化解码器 并将控件动态的加入到 container视频容器中
        decoder = new Decoder(this);
        // The height is two thirds of the screen width; for example, 1080 wide gives 1080 * 2 / 3
        // = 720 pixels, and integer division drops any remainder.
        decoder.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, screenWidth * 2 / 3));
        videoContainer.addView(decoder);

        // The comment tab starts highlighted in yellow.
        commentTab.setTextColor(Color.YELLOW);
        commentTab.setOnClickListener(new FirstTabClickListener(this));
        shareTab.setOnClickListener(new SecondTabClickListener(this));
        resId = getIntent().getStringExtra("resid");
        classCode = getIntent().getStringExtra("classcode");
        /**
         * 初始化组件，头部的滚动框
         */
        listWidget = (ListView) listView.getRefreshableView();
        // The divider, selector and cache colour are cleared so that only the adapter's rows draw
        // on the list.
        listWidget.setDividerHeight(0);
        listWidget.setSelector(new ColorDrawable(0));
        listWidget.setCacheColorHint(0);
        blankImage = new ImageView(this);
        commentItems = new ArrayList();
        commentAdapter = new HomeAdapter(this, commentItems, this, this, this);
        listWidget.setAdapter(commentAdapter);
        // BOTH lets the list fire onPullDown and onPullUp on this activity.
        listView.setMode(PullMode.BOTH);
        listView.setOnRefreshListener(this);
        /**
         * 初始化数据
         */
        lastComments = "";
        commentsJson = "";
        adJson = "";
        listPosition = 0;
        clickedPosition = 0;
        currentPage = 0;
        // loadComments compares pageSize with currentPage.
        pageSize = 20;
        /**
         * 下面的编辑框的变化
         */
        sendButton.setBackgroundResource(R.drawable.tab_comment_send_normal);
        /**
         * 获取保存账户和昵称 以及设置保存账户和昵称
         */
        prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // An empty account means not logged in. onItemClick and onItemAction test this field, and
        // onResume reloads it.
        account = prefs.getString("account", "");
        nickname = prefs.getString("nickname", "");
        listView.setOnTouchListener(new InputTouchFocusListener(this));
        commentPanel.setOnTouchListener(new PlayerTouchFocusListener(this));
        commentInput.setOnTouchListener(new EmptyTouchListener(this));
        commentInput.setOnFocusChangeListener(new InputFocusChangeListener(this));
        CommentLengthWatcher commentInputTextWatcher = new CommentLengthWatcher(this);
        // The watcher reacts to edits of the comment text and is built with this activity.
        commentInput.addTextChangedListener(commentInputTextWatcher);
        /**
         * 下面是监听单击事件
         */
        // 收藏
        praiseText.setOnClickListener(new CollectClickListener(this));
        praiseIcon.setOnClickListener(new SubscribeClickListener(this));
        // 评论的图标单击
        commentIcon.setOnClickListener(new ToggleClickListener(this));
        // 评论发送
        sendButton.setOnClickListener(new CommentSubmitListener(this));
        /**
         * 设置视频一 和视频二的
         */
        optionMenu = new DropdownPopup(this);
        // The dropdown offers the four channel labels, and clicks on them go to itemClickListener.
        optionMenu.setItems(channelNames);
        optionMenu.setOnItemClickListener(itemClickListener);

        /**
         * 开始加载视频相关的信息 设备信息 ，广告信息，评论信息
         */
        VideoInfoThread loadInfoTask = new VideoInfoThread(this);
        // Each task gets resId before start, and the four tasks are started one after another
        // without waiting on each other.
        loadInfoTask.resId = resId;
        loadInfoTask.start();
        // 广告信息
        AdInfoTask adInfoTask = new AdInfoTask(this);
        adInfoTask.resId = resId;
        adInfoTask.start();
        // 评论信息
        CommentListTask commentListTask = new CommentListTask(this);
        commentListTask.resId = resId;
        commentListTask.start();
        // 设备信息
        DeviceInfoThread deviceInfoThread = new DeviceInfoThread(this);
        // DeviceInfoThread is the only one of these tasks that gets no resId.
        deviceInfoThread.start();
        // 聊天信息
        openChatConnection();

        // Player start is handed to refreshTask on a new thread so that onCreate does not wait for
        // it.
        new Thread(refreshTask).start();
    }

    /**
     * 创建音频播放并启动音频线程
     */
    static void createAudioTrack(PlayLiveActivity activity) {
        // The track uses sampleRate and a 32000-byte buffer. A state of 0 after construction
        // counts as failure, and audioTrack is then set back to null, so onDestroy skips releasing
        // it.
        activity.audioTrack = new AudioTrack(3, activity.sampleRate, 3, 2, 32000, 1);
        if (activity.audioTrack != null && activity.audioTrack.getState() != 0) {
            activity.audioPlaying = true;
            // The play thread starts only once the track is usable and audioPlaying is already
            // true.
            activity.audioThread = new AudioPlayThread2(activity);
            if (activity.audioThread != null) {
                activity.audioThread.start();
            }
        } else {
            Log.i("Client", "create AudioTrack false!");
            activity.audioTrack = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        System.out.println("外部这个有进来吗=");
        // Landscape hides the top control panel and any other orientation shows it again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            topPanel.setVisibility(View.GONE);
        } else {
            topPanel.setVisibility(View.VISIBLE);
        }
    }

    /********************************************************* 下拉刷新-上拉加载接口 注解 begin *************************************************************/
    @Override
    public final void onPullDown() {
        showToast("下拉刷新");

        // Pull-down resets to page 0 and empties the rows before reloading, while pull-up keeps
        // them, so loadComments appends the new batch after the existing rows.
        currentPage = 0;
        commentItems.clear();
        CommentListTask commentListTask = new CommentListTask(this);
        commentListTask.resId = resId;
        commentListTask.start();
    }

    @Override
    public final void onPullUp() {
        showToast("上拉加载");

        CommentListTask commentListTask = new CommentListTask(this);
        commentListTask.resId = resId;
        commentListTask.start();
    }

    /********************************************************* 下拉刷新-上拉加载接口 注解 end *************************************************************/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public final void refreshCommentList() {
        // The adapter is redrawn first, then the pull-to-refresh view is told that its refresh has
        // ended.
        commentAdapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    public final void showMessage(String msg, int id) {
        // The text goes into obj and the id into what, so messageHandler can tell the messages
        // apart.
        Message message = Message.obtain();
        message.obj = msg;
        message.what = id;
        messageHandler.sendMessage(message);
    }

    public final void showAdUrl() {
        try {
            // adJson must be one JSON object with the keys videourl, resid and showtime. A missing
            // key makes getString throw, which ends in the catch with nothing built.
            JSONObject obj = new JSONObject(adJson);
            JSONObject jsonObject = new JSONObject(obj.toString());
            VideoItem itemVo = new VideoItem(
                    emptyIfNull(jsonObject.getString("videourl")),
                    emptyIfNull(jsonObject.getString("resid")),
                    emptyIfNull(jsonObject.getString("showtime")), "");
            System.out.println("这边广告没用传地址吗="
                    + itemVo.getTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 视频详情: keeps the video's details (1005, in lastComments), takes its like count and shows
     * its play count.
     */
    public final void showVideoInfo() {
        try {
            // All six keys must be present, or getString throws and nothing changes. A non-empty
            // getNum must be digits, since parseInt is applied to it.
            JSONObject res = new JSONObject(lastComments);
            commentInfoView = new ContentItemVo(emptyIfNull(res.getString("classcode")),
                    emptyIfNull(res.getString("title")), emptyIfNull(res.getString("resurl")),
                    emptyIfNull(res.getString("zan")), emptyIfNull(res.getString("preimgurl")),
                    emptyIfNull(res.getString("playcounts")));
            if (!commentInfoView.getNum().equals("")) {
                listPosition = Integer.parseInt(commentInfoView.getNum());
            }
            // refresh reads commentInfoView, which has just been set.
            refresh();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void loadComments() {
        try {
            // 添加表头
            if (currentPage <= pageSize) {
                // While currentPage <= pageSize, for example 0 <= 20 after onCreate or a
                // pull-down, a type-2 CommentItem goes in first as the header row ahead of this
                // batch.
                CommentItem commentItem = new CommentItem(2);
                commentItems.add(commentItem);
            }
            // A null or empty commentsJson adds no comment rows, but the list is still refreshed
            // below.
            if (commentsJson != null && !commentsJson.equals("")) {
                System.out.println("listcomment=" + commentsJson + "###");
                JSONArray jsonArray = new JSONArray(commentsJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object objInner = jsonArray.get(i);
                    // Each element is parsed again from its string form. All nine keys must be
                    // present, or getString throws and the rest of the array is skipped; rows
                    // already added stay.
                    JSONObject jsonObject = new JSONObject(objInner.toString());
                    CommentItem commentItem = new CommentItem(
                            emptyIfNull(jsonObject.getString("userid")),
                            emptyIfNull(jsonObject.getString("nickname")),
                            emptyIfNull(jsonObject.getString("time")),
                            emptyIfNull(jsonObject.getString("comment")),
                            emptyIfNull(jsonObject.getString("zan")),
                            "", emptyIfNull(jsonObject.getString("flag")),
                            emptyIfNull(jsonObject.getString("state")),
                            emptyIfNull(jsonObject.getString("id")), false);
                    commentItems.add(commentItem);
                }
            }
            // This repeats the header test. Within the limit, the list refresh completes at once;
            // otherwise DelayTask runs and the adapter is notified directly.
            if (currentPage <= pageSize) {
                refreshCommentList();
            } else {
                DelayTask delayTask = new DelayTask(this, (byte) 0);
                delayTask.execute();
                commentAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断String 字符串不为空现实 否则不显示
     */
    private static String emptyIfNull(String string) {
        // For example, null, "", "null" and "NULL" all become "", while "Null" is returned
        // unchanged.
        if (string == null || string.equals("") || string.equals("null") || string.equals("NULL"))
            return "";
        return string;
    }

    /**
     * 浮点格式化，保留一位小数
     */
    public static double formatDouble(double d) {
        // With n = 0 the loop runs once, which gives the pattern "#.0", so 1.2345 formats to "1.2"
        // and parses back to 1.2. Locale.US fixes the decimal separator as '.', which parseDouble
        // accepts on any device locale.
        int n = 0;
        String re = "#.";
        for (int i = 0; i <= n; i++) {
            re += "0";
        }
        DecimalFormat df = new DecimalFormat(re, new DecimalFormatSymbols(Locale.US));
        String string = df.format(d);
        string = string.trim();
        double ret = Double.parseDouble(string);

        return ret;
    }

    public final void showToast(String toast) {
        // Uses the short toast duration with this activity as the context.
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    public static String currentTimeString() {
        Date date = new Date(System.currentTimeMillis());
        // The pattern uses year, month and day markers plus padding spaces, in the default time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ");
        return format.format(date);
    }

    /**
     * This likes the video. Without a stored account it opens LoginActivity with classtype
     * "PlayVideoNewActivity"; otherwise the VideoLikeStateTask gets resId, account and tag and is
     * started. The task is built in both branches but started only in the second.
     */
    @Override
    public final void onItemClick(int clickedId, String tag) {
        System.out.println("进来文本赞点击=");
        switch (clickedId) {
            case R.id.iv_activity_new_dianzan:
            case R.id.tv_activity_new_dianzan: {
                VideoLikeStateTask task = new VideoLikeStateTask(this);
                if (account == null || account.equals("")) {
                    /** 跳转至登录页面，强制登录后跳转至当前页面 */
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("classtype", "PlayVideoNewActivity");
                    startActivity(intent);
                } else {
                    VideoLikeStateTask.setParams(task, resId, account, tag);
                    task.start();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Same flow as onItemClick, except that the account is read again from prefs on each call
     * instead of taken from the account field.
     */
    @Override
    public final void onItemSelected(int selectedId, String tag) {
        System.out.println("进来图片赞点击=" + selectedId);
        switch (selectedId) {
            // 点赞
            case R.id.iv_activity_new_dianzan:
            case R.id.tv_activity_new_dianzan: {
                System.out.println("进来图片赞点击发动线程了吗=");
                VideoLikeStateTask task = new VideoLikeStateTask(this);
                String account = prefs.getString("account", "");
                if (account == null || account.equals("")) {
                    /** 跳转至登录页面，强制登录后跳转至当前页面 */
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("classtype", "PlayVideoNewActivity");
                    startActivity(intent);
                } else {
                    VideoLikeStateTask.setParams(task, resId, account, tag);
                    task.start();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 实现 ItemActionListener
     */
    @Override
    public final void onItemAction(int position, int clickedId, final String lastParentId, final String lastParentUserId,
                                   final boolean underReview) {
        // Only the R.id.action control is handled. A row under review gets a toast, and other rows
        // go through the same login check as the video like.
        System.out.println("进来图片赞点击=" + clickedId);
        switch (clickedId) {
            // 评论点赞
            case R.id.action: {
                if (underReview) {
                    showToast("审核内容，暂时无法点赞！");
                } else {
                    System.out.println("进来评论点赞击发动线程了吗=");
                    // Login is judged by the account field; the like is sent under that account.
                    if (account == null || account.equals("")) {
                        /** 跳转至登录页面，强制登录后跳转至当前页面 */
                        Intent intent = new Intent(this, LoginActivity.class);
                        intent.putExtra("classtype", "PlayVideoNewActivity");
                        startActivity(intent);
                    } else {
                        CommentLikeTask commentLikeTask = new CommentLikeTask(this);
                        // clickedPosition is set before start, so it already holds this row's
                        // position when the task runs.
                        clickedPosition = position;
                        CommentLikeTask.setParams(commentLikeTask, resId, account, lastParentId);
                        commentLikeTask.start();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 实现 Refreshable
     */
    @Override
    public final void refresh() {
        // Starts a VideoLikeTask for resId, then shows one more than the count from getResurl2.
        // For example, "12344" becomes 12345, which is at least 10000, so 1.2345 goes through
        // formatDouble to 1.2 and is shown as "1.2万次"; "99" becomes "100次". A null or blank value
        // leaves the text as it was.
        VideoLikeTask loadStateTask = new VideoLikeTask(this);
        loadStateTask.resId = resId;
        loadStateTask.start();
        String num = commentInfoView.getResurl2();
        if (num != null && !num.trim().equals("")) {
            int resurl = Integer.parseInt(num) + 1;
            TextView textView = playCountText;
            String playCount = resurl + "";
            String count = "0次";
            if (playCount != null && !playCount.equals("")) {
                int play = Integer.parseInt(playCount.trim());
                if (play < 10000) {
                    count = play + "次";
                } else {
                    double step = PlayLiveActivity.formatDouble(((double) play) / 10000);
                    count = step + "万次";
                }
            }
            textView.setText(count);
        }
    }

    /**
     * 隐藏软键盘
     */
    static void hideSoftInput(PlayLiveActivity activity) {
        // peekDecorView returns null when the window has no decor view yet, and then nothing is
        // hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 发送评论
     */
    public final void sendComment() {
        // The trimmed input text is sent with resId as a msgtype "2" message, encoded as UTF-8,
        // over chatConnection. chatConnection must be open, which holds between onResume and
        // onPause. The input box is not cleared here.
        System.out.println("评论resid=" + resId);
        System.out.println("评论内容=" + commentInput.getText());
        JSONObject jb = new JSONObject();
        try {
            jb.put("msgtype", "2");
            jb.put("resid", resId);
            jb.put("msg", commentInput.getText().toString().trim());
            String str = jb.toString();
            chatConnection.send(ResponseDecoder.encode(str, "UTF-8"));
        } catch (JSONException e) {
            Logger.errorWithException("JSONException", e);
        }
    }

    @Override
    public void onResume() {
        Logger.error("onResume");
        // account is reloaded before super.onResume, so a login finished in LoginActivity applies
        // when the user comes back. On the first resume onCreate's connection is still set, so a
        // new one is opened only after onPause has dropped it.
        account = prefs.getString("account", "");
        super.onResume();
        if (null == chatConnection)
            openChatConnection();
    }

    /**
     * 建立聊天连接
     */
    private void openChatConnection() {
        // Connects to ServerConfig.host on chatPort with a DanmakuCallback for incoming data. It
        // then sends a msgtype "1" message carrying resId at once, in the same encoding that
        // sendComment uses. chatConnection is replaced without closing any earlier connection.
        ChatConfig config = new ChatConfig();
        config.callback = new DanmakuCallback(this);
        config.host = ServerConfig.host;
        config.port = ServerConfig.chatPort;
        chatConnection = new ChatConnection(config);
        JSONObject jbChat = new JSONObject();
        try {
            jbChat.put("msgtype", "1");
            jbChat.put("resid", resId);
            chatConnection.send(ResponseDecoder.encode(jbChat.toString(), "UTF-8"));
        } catch (JSONException e) {
            Logger.errorWithException("JSONException", e);
        }
    }

    @Override
    public void onPause() {
        Logger.error("onPause");
        // Leaving the foreground drops the chat connection; onResume opens a new one.
        if (null != chatConnection) {
            chatConnection.close();
            chatConnection = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // audioPlaying is cleared before release. audioTrack is null if it was never created or if
        // createAudioTrack failed.
        audioPlaying = false;
        if (null != audioTrack)
            audioTrack.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back or Home on ACTION_DOWN stops the decoder and closes chat before finish, and the
        // event is consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            /**
             * 释放资源和停止线程
             */
            decoder.stop();
            if (null != chatConnection)
                chatConnection.close();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 一键分享
     */
    static void showShare(PlayLiveActivity activity) {
        // ShareSDK is initialized on every call. shareInfo.shareUrl fills the title link, text,
        // URL, comment and site URL, and the app name is used as the site, so shareInfo must
        // already hold the URL.
        ShareSDK.initSDK(activity);
        OnekeyShare share = new OnekeyShare();
        share.disableSSOWhenAuthorize();
        share.setTitle("分享");
        share.setTitleUrl(activity.shareInfo.shareUrl);
        share.setText(activity.shareInfo.shareUrl);
        share.setUrl(activity.shareInfo.shareUrl);
        share.setComment(activity.shareInfo.shareUrl);
        share.setSite(activity.getString(R.string.app_name));
        share.setSiteUrl(activity.shareInfo.shareUrl);
        share.show(activity);
    }
}
