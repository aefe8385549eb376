package com.renledor;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.databinding.DataBindingUtil;

import com.renledor.act.PointRechargeActivity;
import com.renledor.base.BaseClickActivity;
import com.renledor.chat.ChatListFragment;
import com.renledor.chat.MoreFragment;
import com.renledor.chat.TalkFragment;
import com.renledor.chat.TalkListFragment;
import com.renledor.databinding.MainFragmentBinding;
import com.renledor.db.ChatDatabaseHelper;
import com.renledor.matching.VipCardMatchingFragment;
import com.renledor.matching.VipFindAccountFragment;
import com.renledor.matching.VipFragment;
import com.renledor.matching.VipListMatchingFragment;
import com.renledor.matching.VipLoginFragment;
import com.renledor.matching.VipMyRoomFragment;
import com.renledor.services.AuthCheckService;
import com.renledor.services.MegaphoneService;
import com.renledor.util.AppGlobals;
import com.renledor.util.DefaultListeners;

/**
 * The main screen: five tabs (talk, around, VIP, chat, more) shown in flFrag, a title bar whose
 * mode the fragments set through DefaultListeners.countListener, the points label, the unread
 * badge and the megaphone bar.
 */
public class MainActivity extends BaseClickActivity {
    private MainFragmentBinding binding;
    /** Index 2 (VIP) is null: the VIP tab opens the fragment vipScreen calls for. */
    private final Fragment[] tabs = {new TalkFragment(), new TalkListFragment(), null,
            new ChatListFragment(), new MoreFragment()};
    private Fragment vipFragment, vipLoginFragment, vipCardMatchingFragment, vipFindAccountFragment;
    private int tab = -1;
    /** The VIP card tab index (1 to 4) that VipCardMatchingFragment keeps here. */
    private int unreadCount;
    private int vipState, vipScreen;

    /** ACTION_UPDATE refreshes the badge; every action also goes on to the shown fragment. */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showUnread();
            DefaultListeners.textListener.onText(intent.getAction());
        }
    };

    /** MegaphoneService writes megaphoneGenNickAge last, so the bar is redrawn after that write. */
    private SharedPreferences.OnSharedPreferenceChangeListener megaphoneListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            if ("megaphoneGenNickAge".equals(key)) showMegaphone();
        }
    };

    @Override
    public void init() {
        binding = DataBindingUtil.setContentView(MainActivity.this, R.layout.activity_main);
        binding.setData(MainActivity.this);
        binding.megaphoneSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return new TextView(MainActivity.this);
            }
        });
        // 1: plain, 2: list, 3: grid, 4: VIP my room, 5: VIP card matching, 6: VIP list matching
        DefaultListeners.countListener = new DefaultListeners.CountListener() {
            @Override
            public void onCount(int mode) {
                boolean talk = mode == 2 || mode == 3, vip = mode >= 4;
                binding.firstImage.setVisibility(talk || tab == 3 ? View.VISIBLE : View.GONE);
                binding.secondImage.setVisibility(talk ? View.VISIBLE : View.GONE);
                binding.thirdImage.setVisibility(talk ? View.VISIBLE : View.GONE);
                binding.fourthImage.setVisibility(vip ? View.VISIBLE : View.GONE);
                binding.fifthImage.setVisibility(vip ? View.VISIBLE : View.GONE);
                binding.secondImage.setSelected(mode == 2);
                binding.thirdImage.setSelected(mode == 3);
                binding.fourthImage.setSelected(vipState == 3);
                binding.fifthImage.setSelected(vipState == 4);
            }
        };
        IntentFilter filter = new IntentFilter("com.renledor.ACTION_UPDATE");
        filter.addAction(getString(R.string.const_action_chat));
        filter.addAction(getString(R.string.const_action_delete));
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(receiver, filter);
        AppGlobals.prefs.preferences.registerOnSharedPreferenceChangeListener(megaphoneListener);
        startService(new Intent(MainActivity.this, AuthCheckService.class));
        startService(new Intent(MainActivity.this, MegaphoneService.class));
    }

    @Override
    public void layout() {
        // "menu" is left by ChatLockActivity; isPushed by a tapped chat push, which ChatListFragment
        // then opens.
        selectTab("chat".equals(AppGlobals.takeValue("menu")) || AppGlobals.prefs.isPushed() ? 3 : 0);
        // A VIP push with a link opens MainActivity with the link as data.
        if (getIntent().getData() != null) {
            startActivity(new Intent(Intent.ACTION_VIEW, getIntent().getData()));
        }
    }

    @Override
    public void click(int id) {
        switch (id) {
            case R.id.firstImage:
                DefaultListeners.textListener.onText(getString(R.string.const_action_refresh));
                break;
            case R.id.secondImage:
                DefaultListeners.textListener.onCount(2);
                break;
            case R.id.thirdImage:
                DefaultListeners.textListener.onCount(3);
                break;
            case R.id.fourthImage:
                fragReplace(R.id.flFrag, new VipListMatchingFragment());
                break;
            case R.id.fifthImage:
                fragReplace(R.id.flFrag, new VipMyRoomFragment());
                break;
            case R.id.headerText:
                AppGlobals.navigator.startActivity(PointRechargeActivity.class);
                break;
            case R.id.llTalk:
            case R.id.imgTalk:
                selectTab(0);
                break;
            case R.id.llAround:
            case R.id.imgAround:
                selectTab(1);
                break;
            case R.id.llVIP:
            case R.id.imgVIP:
                selectTab(2);
                break;
            case R.id.llChat:
            case R.id.imgChat:
                selectTab(3);
                break;
            case R.id.llMore:
            case R.id.imgMore:
                selectTab(4);
                break;
        }
    }

    /**
     * Marks the tab (its views go selected) and shows its fragment, which then sets its own text
     * listener and title mode. A tab tapped again keeps its fragment, so its listener stays.
     */
    private void selectTab(int index) {
        if (index != tab) DefaultListeners.initTextListener();
        tab = index;
        View[] tabViews = {binding.llTalk, binding.llAround, binding.llVIP, binding.llChat, binding.llMore};
        TextView[] labels = {binding.tvTalk, binding.tvAround, binding.tvVip, binding.tvChat, binding.tvMore};
        for (int i = 0; i < tabViews.length; i++) tabViews[i].setSelected(i == index);
        binding.txtTitle.setText(labels[index].getText());
        fragReplace(R.id.flFrag, index != 2 ? tabs[index]
                : vipScreen == 5 ? getVipCardMatchingFragment() : getVipFragment());
    }

    /**
     * Back from a screen opened over this one: the VIP screens opened from the VIP tab (profiles,
     * questions) set the title mode to 1, so the VIP tab's title takes the mode of its shown screen
     * again.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (tab == 2)
            DefaultListeners.countListener.onCount(vipState == 2 ? 5 : vipState == 3 ? 6 : vipState == 4 ? 4 : 1);
    }

    private void showUnread() {
        int unread = ChatDatabaseHelper.getTotalUnread();
        binding.txtMsgCount.setText(String.valueOf(unread));
        binding.txtMsgCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    private void showMegaphone() {
        String msg = AppGlobals.prefs.getMegaphoneMsg();
        binding.megaphoneLayout.setVisibility(AppGlobals.isEmpty(msg) ? View.GONE : View.VISIBLE);
        binding.megaphoneSwitcher.setText(AppGlobals.prefs.getMegaphoneGenNickAge() + " : " + msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPointsView().setText(String.format("%,d", AppGlobals.prefs.getPoint()) + " P");
        showUnread();
        showMegaphone();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        AppGlobals.prefs.preferences.unregisterOnSharedPreferenceChangeListener(megaphoneListener);
        stopService(new Intent(MainActivity.this, AuthCheckService.class));
        stopService(new Intent(MainActivity.this, MegaphoneService.class));
    }

    public TextView getPointsView() {
        return binding.headerText;
    }

    public Context getAppContext() {
        return MainActivity.this;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** 1 VipFragment, 2 card matching, 3 list matching, 4 my room, 5 login: the VIP screen shown. */
    public void setVipState(int vipState) {
        this.vipState = vipState;
    }

    /** 5 makes the VIP tab reopen card matching; any other value reopens VipFragment. */
    public void setVipScreen(int vipScreen) {
        this.vipScreen = vipScreen;
    }

    public Fragment getVipFragment() {
        if (vipFragment == null) vipFragment = new VipFragment();
        return vipFragment;
    }

    public Fragment getVipLoginFragment() {
        if (vipLoginFragment == null) vipLoginFragment = new VipLoginFragment();
        return vipLoginFragment;
    }

    public Fragment getVipCardMatchingFragment() {
        if (vipCardMatchingFragment == null) vipCardMatchingFragment = new VipCardMatchingFragment();
        return vipCardMatchingFragment;
    }

    public Fragment getVipFindAccountFragment() {
        if (vipFindAccountFragment == null) vipFindAccountFragment = new VipFindAccountFragment();
        return vipFindAccountFragment;
    }
}
