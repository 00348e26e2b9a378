/*
 * Runs the app's home screen: five bottom tabs, each backed by a fragment that is created on first
 * use and then reused inside the ll_container view. A tab click, or the intent's "type" extra at
 * creation, calls switchTab. switchTab updates currentTab and the radio buttons at once, then
 * posts a message from a background thread to MainHandler, which replaces the shown fragment on
 * the main thread. The same handler is given to HomeDataLoader.loadSocketAddress, and it handles
 * messages with arg1 111 by storing the address and logging in to chat. onActivityResult turns
 * text, camera and album results into ActivityCreateBase launches through the shared
 * ImageSelection.selectedPaths list, while UnreadMessageListener callbacks lower or clear the
 * badges.
 */
package com.quareto.sociax.t4.android.biangen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanyes.sociax.android.R;
import com.quareto.sociax.component.CustomTitle;
import com.quareto.sociax.t4.android.HomeDataLoader;
import com.quareto.sociax.t4.android.Listener.UnreadMessageListener;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.quareto.sociax.t4.android.fragment.FragmentFind;
import com.quareto.sociax.t4.android.fragment.FragmentHome;
import com.quareto.sociax.t4.android.fragment.FragmentInfomation;
import com.quareto.sociax.t4.android.fragment.FragmentMessage;
import com.quareto.sociax.t4.android.fragment.FragmentMy;
import com.quareto.sociax.t4.android.fragment.FragmentSociax;
import com.quareto.sociax.t4.android.img.ImageSelection;
import com.quareto.sociax.t4.android.popup.ActionSheet;
import com.quareto.sociax.t4.android.temp.ImageUploadHelper;
import com.quareto.sociax.t4.android.weibo.ActivityCreateBase;
import com.quareto.sociax.t4.model.ModelNotification;
import com.quareto.sociax.thinksnsbase.activity.widget.BadgeView;
import com.quareto.sociax.thinksnsbase.utils.Anim;
import com.quareto.sociax.thinksnsbase.utils.PrefUtils;
import com.quareto.tschat.chat.TSChatManager;

import java.util.Arrays;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 应用首页
 */
public class ActivityHomePageMain extends QuaretoAbscractActivity implements UnreadMessageListener {

	public static boolean sFirstLaunch = false;

    // 五个选项
    private final int homeIndex = 1;// 第一页
	/**
	 * These indexes are also the Message.what values that MainHandler switches on, so they must
	 * stay distinct; note that findIndex shows FragmentInfomation through showInfoFragment.
	 */
	private final int findIndex = 2;// 第二页
	private final int newIndex = 3;// 第三页
    private final int messageIndex = 4;// 第四页
	private final int myIndex = 5;// 第五页
    /**
     * Starts at messageIndex before any switch, so refreshCurrentList refreshes nothing until
     * a tab has been switched.
     */
    private int currentTab = messageIndex;// 当前页

    /**
     * Set only by the show* methods when MainHandler handles a switch; the click listeners compare
     * it by identity, and refreshCurrentList and the default result branch act on it.
     */
    private FragmentSociax currentFragment;
    private FragmentHomePage homeFragment;
	private FragmentFind findFragment;
	private FragmentTask taskFragment;
	private FragmentMessage messageFragment;
	private FragmentInfomation infoFragment;
	private FragmentMy myFragment;

	private RadioButton homeButton;
	private RadioButton findButton;
    private RadioButton newButton;
	private RadioButton messageButton;
	private RadioButton myButton;

	private RelativeLayout messageTab;
	private RelativeLayout myTab;
	private FrameLayout homeTab;
	private FrameLayout findTab;
	private FrameLayout newTab;

    private TextView tabHomeText;
    private TextView tabFindText;
    private TextView tabNewText;
    private TextView tabMessageText;
	private TextView tabMyText;

    private boolean messageReload;
    private BadgeView badgeWeiba;
	private BadgeView badgeMessage;
	private BadgeView badgeMy;

	private LinearLayout container;
	private String launchType;
	private MainHandler handler;

	private HomeDataLoader dataLoader; // home 页面数据处理类
    private ModelNotification notification;

	protected ImageUploadHelper tempManager;

    private boolean needsReset = false;

    boolean pendingLoad = false;
	/**
	 * Marks tab-switch messages so MainHandler can tell them apart from the arg1 111
	 * socket-address messages on the same handler.
	 */
	private final int messageArgCode = 201;

	private RelativeLayout myContainer;
	private RelativeLayout messageContainer;
	
	private int tabState = 0;

	@SuppressLint("MissingSuperCall")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState);
		// readIntent must run before handleLaunchType so launchType is known, and bindViews before
		// setClickListeners and handleLaunchType, which use the views and the handler.
		readIntent();
		bindViews();
		setClickListeners();
		handleLaunchType();
	}

	private void readIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			// Stays null when the extra is absent, and handleLaunchType then falls through to the
			// home tab.
			launchType = intent.getStringExtra("type");
		}
	}

	private void bindViews() {
        dataLoader = new HomeDataLoader(this);
		container = (LinearLayout) findViewById(R.id.ll_container);
		homeButton = (RadioButton) findViewById(R.id.tv_bottom_home);
        messageButton = (RadioButton) findViewById(R.id.tv_bottom_message);
        newButton = (RadioButton) findViewById(R.id.tv_bottom_new);
		findButton = (RadioButton) findViewById(R.id.tv_bottom_find);
		myButton = (RadioButton) findViewById(R.id.tv_bottom_my);
		homeTab = (FrameLayout) findViewById(R.id.fl_bottom_home);
		findTab = (FrameLayout) findViewById(R.id.fl_bottom_find);
        newTab = (FrameLayout) findViewById(R.id.fl_bottom_new);
		messageTab = (RelativeLayout) findViewById(R.id.fl_bottom_message);
		myTab = (RelativeLayout) findViewById(R.id.fl_bottom_my);
		messageContainer = (RelativeLayout) findViewById(R.id.ll_message);
		myContainer = (RelativeLayout) findViewById(R.id.ll_my);
		tabHomeText = (TextView) findViewById(R.id.txt_home);
		tabFindText = (TextView) findViewById(R.id.txt_find);
        tabMessageText = (TextView) findViewById(R.id.txt_message);
		tabMyText = (TextView) findViewById(R.id.txt_my);
        tabNewText = (TextView) findViewById(R.id.txt_new);

		badgeWeiba = (BadgeView) findViewById(R.id.badgeWeiba);
		badgeMessage = (BadgeView) findViewById(R.id.badgeMessage);
		badgeMy = (BadgeView) findViewById(R.id.badgeMy);
		// The handler must exist before loadSocketAddress receives it and before any switchTab
		// posts to it; created here on the main thread, it handles messages on the main looper.
		handler = new MainHandler();
		dataLoader.loadSocketAddress(handler);

        // Used later by showCreatePostMenu to take a photo and by the camera result branch to read
        // the crop path.
        tempManager = new ImageUploadHelper(this);
	}

	private void setClickListeners() {
		homeTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                // The identity check skips a switch when the home fragment is already the one
                // shown, so the container is not replaced with itself.
                if(currentFragment != homeFragment)switchTab(homeIndex);
			}
		});

		findTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                if(currentFragment != findFragment)switchTab(findIndex);
			}
		});

        // The middle tab listens on its RadioButton, while the other four listen on their
        // surrounding layouts.
        newButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(currentFragment != taskFragment)switchTab(newIndex);
            }
        });

		messageTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                if (currentFragment != messageFragment) {
                    messageReload = false;
                    switchTab(messageIndex);
                }
			}
		});

		myTab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(currentFragment != myFragment)switchTab(myIndex);
			}
		});

	}

	private void handleLaunchType() {
        // A constant is used as the receiver, so a null launchType matches no branch and the home
        // tab is shown. "goodpeople" and "dynamic" both open the find tab.
        if ("goodpeople".equals(launchType)) {
            switchTab(findIndex);
        }else if ("dynamic".equals(launchType)) {
            switchTab(findIndex);
        }else if ("bus".equals(launchType)) {
            switchTab(newIndex);
        }else {
            switchTab(homeIndex);
        }
	}

    /**
     * 获得当前标签，即current tab
     *
     * @return int ,当前currentTab
     */
	public int getCurrentTab() {
		return currentTab;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only replaces launchType when the new intent carries a type; an intent without one keeps
		// the previous value.
		if (intent.hasExtra("type")) {
			launchType = intent.getStringExtra("type");
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
	public String getTitleText() {
		return null;
	}

	@Override
	protected CustomTitle createTitle() {
		return null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_homepage_main;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled, so a cancelled camera or album leaves selectedPaths
		// unchanged and opens nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Code 25 is also reached directly from showCreatePostMenu with null data, so this
			// branch must not read data.
			case 25:
				// create
				Intent intentCreatePic = new Intent(ActivityHomePageMain.this, ActivityCreateBase.class);
				intentCreatePic.putExtra("type", 25);
				startActivity(intentCreatePic);
				Anim.in(ActivityHomePageMain.this);
				break;
			case ImageUploadHelper.REQUEST_CAMERA:
                // The shared list is capped at 9: the crop path is added only while fewer than 9
                // are selected, but the create screen opens either way.
                if (ImageSelection.selectedPaths.size() < 9) {
                    ImageSelection.selectedPaths.add(tempManager.getCropPath());
                }
                Intent intentCreatePhoto = new Intent(ActivityHomePageMain.this, ActivityCreateBase.class);
                // Camera posts use type 26 with is_original false, while album posts pass on the
                // picker's select_original flag.
                intentCreatePhoto.putExtra("type", 26);
                intentCreatePhoto.putExtra("is_original", false);
                startActivity(intentCreatePhoto);
                Anim.in(ActivityHomePageMain.this);
				break;
            case 156:
                // Paths already in the shared list are skipped; the size check runs once before
                // the loop rather than per path.
                List<String> paths = data.getStringArrayListExtra("select_result");
                boolean isOriginal = data.getBooleanExtra("select_original", false);
                if (ImageSelection.selectedPaths.size() < 9) {
                    for (String p : paths) {
                        if (!ImageSelection.selectedPaths.contains(p)) {
                            ImageSelection.selectedPaths.add(p);
                        }
                    }
                }
                Intent intentCreateAlbum = new Intent(ActivityHomePageMain.this, ActivityCreateBase.class);
                intentCreateAlbum.putExtra("type", 26);
                intentCreateAlbum.putExtra("is_original", isOriginal);
                startActivity(intentCreateAlbum);
                Anim.in(ActivityHomePageMain.this);
                break;
			default:
				// The two checks are independent: a FragmentHome receives the raw result, and a
				// FragmentMy has its user reloaded from Quareto.getCurrentUser().
				if (currentFragment instanceof FragmentHome) {
                    currentFragment.onActivityResult(requestCode, resultCode, data);
				}
				if (currentFragment instanceof FragmentMy) {
					((FragmentMy) currentFragment).refreshUser(Quareto.getCurrentUser());
				}
				break;
			}
		}
	}

	/**
	 * 发帖菜单（资讯页的入口）：文字、拍照、相册，接着由 onActivityResult 的 25、155、156 处理
	 */
	public void showCreatePostMenu() {
		final ActionSheet.ActionSheetBuilder builder = new ActionSheet.ActionSheetBuilder(this);
		builder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
				// The sheet is dismissed before acting, so it does not stay on screen while the
				// camera or album opens.
				builder.dismiss();
				if (which == 0) {
					// 文字帖没有要等的页面，直接走 25
					onActivityResult(25, RESULT_OK, null);
				} else if (which == 1) {
					tempManager.takePhoto();
				} else if (which == 2) {
					// Request code 156 matches the album branch of onActivityResult, which reads
					// select_result and select_original.
					startActivityForResult(new Intent(ActivityHomePageMain.this, MultiImageSelectorActivity.class), 156);
				}
			}
		});
		// "取消" is index 3, which matches no branch, so choosing it only dismisses the sheet.
		builder.showItems(Arrays.asList("文字", "拍照", "相册", "取消"));
	}

	@Override
	public void refreshCurrentList() {
		int tab = currentTab;
		// The message tab is never refreshed here; other tabs trigger pull-to-refresh on the
		// current fragment's list, and only when it has one.
		if (tab != messageIndex) {
			if (currentFragment != null && currentFragment.getListView() != null)
				currentFragment.getListView().setRefreshing();
		}
	}

    /**
     * 切换标签
     *
     * @param tab
     *            标签序号
     */
    public void switchTab(final int tab) {
        // currentTab changes at once, before the handler replaces the fragment, so for a moment
        // getCurrentTab can point past currentFragment.
        currentTab = tab;
        // An index outside 1–5 changes no button, but the message is still posted, and MainHandler
        // ignores it.
        switch (tab) {
            case homeIndex://第一页
                highlightTab(homeButton);
                break;
            case findIndex:
                highlightTab(findButton);
                break;
            case newIndex:
                highlightTab(newButton);
                break;
            case messageIndex:
                highlightTab(messageButton);
                break;
            case myIndex:
                highlightTab(myButton);
                break;
        }

        // Each message carries the tab it was sent for, so two quick switches stay in order.
        new Thread(new Runnable() {
            public void run() {
                // obtainMessage and sendToTarget may be called from this worker thread; the
                // fragment transaction itself runs in handleMessage on the main thread.
                Message m = handler.obtainMessage();
                m.what = tab;
                m.arg1 = messageArgCode;
                m.sendToTarget();
            }
        }).start();
    }

    private void highlightTab(RadioButton radioButton) {
        // The two arrays are parallel by index, so rButtons[i] and textViews[i] must name the same
        // tab in the same order.
        RadioButton rButtons[] = {
                homeButton,
                findButton,
                newButton,
                messageButton,
                myButton
        };

        TextView textViews[] = {
                tabHomeText,
                tabFindText,
                tabNewText,
                tabMessageText,
                tabMyText
        };


        // Index 2 is newButton: when the flag is set, the middle button is unchecked once and the
        // flag is cleared.
        if (needsReset) {
            needsReset = false;
            rButtons[2].setChecked(false);
        }

        for (int i = 0; i < rButtons.length; i++) {
            // Matching is by view id, so the button passed in is checked and the other four are
            // unchecked.
            if (rButtons[i].getId() != radioButton.getId()) {
                rButtons[i].setChecked(false);
                textViews[i].setTextColor(getResources().getColor(com.quareto.tschat.R.color.white));
            } else {
                rButtons[i].setChecked(true);
                textViews[i].setTextColor(getResources().getColor(com.quareto.tschat.R.color.white));
            }
        }

    }
	
	public void showHomeFragment() {
		// The fragment is created once and reused; each switch replaces the container and adds to
		// the back stack, and commitAllowingStateLoss lets a switch after onSaveInstanceState go
		// through instead of throwing.
		if (homeFragment == null)
			homeFragment = new FragmentHomePage();
		currentFragment = homeFragment;
		fragmentManager.beginTransaction().replace(R.id.ll_container, homeFragment).addToBackStack(null)
				.commitAllowingStateLoss();
	}

	public void showTaskFragment() {
		if (taskFragment == null)
			taskFragment = new FragmentTask();
		currentFragment = taskFragment;
		fragmentManager.beginTransaction().replace(R.id.ll_container, taskFragment).addToBackStack(null)
                .commitAllowingStateLoss();
	}

	public void showMyFragment() {
		if (myFragment == null)
			myFragment = new FragmentMy();
		currentFragment = myFragment;
		fragmentManager.beginTransaction().replace(R.id.ll_container, myFragment).addToBackStack(null).commitAllowingStateLoss();
	}

	public void showMessageFragment() {
		if (messageFragment == null)
			messageFragment = FragmentMessage.newInstance(notification);
		currentFragment = messageFragment;
		fragmentManager.beginTransaction().replace(R.id.ll_container, messageFragment).addToBackStack(null)
                .commitAllowingStateLoss();
	}

	private void showInfoFragment() {
		if (infoFragment == null)
			infoFragment = new FragmentInfomation();
		currentFragment = infoFragment;
		fragmentManager.beginTransaction().replace(R.id.ll_container, infoFragment).addToBackStack(null).commitAllowingStateLoss();
	}

	@Override
	public void clearUnreadMessage(int unreadType, int num) {
		// Types 256 and 257 zero their badges outright; 258, 259 and 275 subtract num from the
		// message badge, clamped at 0, so a badge of 5 with num 7 becomes 0. Other types are
		// ignored.
		switch (unreadType) {
		case 256:
			badgeWeiba.setBadgeCount(0);
			break;
		case 257:
			badgeMy.setBadgeCount(0);
			break;
			case 258:
			case 259:
			case 275:
                int unread = badgeMessage.getBadgeCount() - num;
                unread = unread > 0 ? unread : 0;
                badgeMessage.setBadgeCount(unread);
                break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean state = false;
		// The back key finishes the activity directly and consumes the event, so the fragment back
		// stack built by the show methods is never popped this way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			state = true;
		} else {
			state = super.onKeyDown(keyCode, event);
		}
		return state;
	}

	private class MainHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
            super.handleMessage(msg);
			/**
			 * 分发切换Fragment的消息
			 */
            if (msg.arg1 == messageArgCode) {
                switch (msg.what) {
                    case homeIndex:
                        showHomeFragment();
                        break;
                    case messageIndex:
                        showMessageFragment();
                        break;
                    case findIndex:
                        showInfoFragment();
                        break;
                    case newIndex:
                        showTaskFragment();
                        break;

                    case myIndex:
                        showMyFragment();
                        break;
                }
            } else if (111 == msg.arg1) {
				// String.valueOf turns a null obj into "null", hence both checks. Chat login runs
				// even when no address was saved.
				String s = String.valueOf(msg.obj);
				if (!TextUtils.isEmpty(s) && !"null".equals(s))
					PrefUtils.saveSocketAddress(ActivityHomePageMain.this, s);
                TSChatManager.login(Quareto.getCurrentUser());
            }
		}

	}

}
