/*
 * Hosts a three-page pager driven by a custom bottom tab bar. Both the tab clicks and the initial
 * setup go through switchTab, which moves the pager and restyles the tabs so only the chosen one
 * is highlighted. Pages are built lazily by the inner adapter and cached in the shared fragments
 * map, keyed by position. initView wires the listeners, builds the pager and then initialises the
 * SDKs. Exiting needs two back presses within two seconds.
 */
package com.selraren.woyo.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selraren.woyo.R;
import com.selraren.woyo.databinding.ActivityMainBinding;
import com.selraren.woyo.fragment.FriendFragment;
import com.selraren.woyo.fragment.HomeFragment;
import com.selraren.woyo.fragment.MineFragment;
import com.selraren.woyo.utils.OSSManager;
import com.selraren.woyo.utils.ToastUtil;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity<ActivityMainBinding> {


    /**
     * Page fragments cached by position and shared with HomeAdapter. The map is cleared each time
     * a new adapter is constructed, so instances from an earlier adapter are not reused.
     */
    private Map<Integer, Fragment> fragments = new HashMap<>();

    @Override
    protected ActivityMainBinding inflateViewBinding(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        binding.rlTab0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);
            }
        });

        binding.rlTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(1);
            }
        });
        binding.rlTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(2);
            }
        });
        initHomePager();

        initSdk();
    }

    /**
     * Initialises the OSSManager singleton and MQConfig with this activity as context. The
     * MQConfig result is only logged, so a failed init does not stop the activity.
     */
    private void initSdk() {
        OSSManager.getInstance().init(this);
        //美洽客服
        MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                Log.i("MainActivity", "美洽sdk初始化:init success");
            }

            @Override
            public void onFailure(int code, String message) {
                Log.i("MainActivity", "美洽sdk初始化:init failure");
            }
        });
    }

    private class HomeAdapter extends FragmentPagerAdapter {

        public HomeAdapter(FragmentManager fm) {
            super(fm);
            // Clearing here ties the cache to this adapter instance, so getItem starts from an
            // empty map.
            fragments.clear();
        }

        @Override
        public Fragment getItem(int position) {
            // A cached fragment is returned when present, so repeated calls for one position yield
            // the same instance.
            Fragment fragment = fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
            // A position outside 0..2 leaves fragment null, and that null is stored and returned;
            // getCount keeps the pager within 0..2.
            switch (position) {
                case 0:
                    fragment = new HomeFragment();
                    break;
                case 1:
                    fragment = new FriendFragment();
                    break;
                case 2:
                    fragment = new MineFragment();
                    break;
            }
            fragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    private void initHomePager() {
        // With exactly three pages, a limit of 3 keeps every page alive once it is created, so
        // switching tabs does not recreate them.
        binding.homePager.setOffscreenPageLimit(3);
        binding.homePager.setAdapter(new HomeAdapter(getSupportFragmentManager()));
        binding.homePager.setNoScroll(true);
        binding.homePager.setCurrentItem(0);
        // This call is still needed after setCurrentItem(0), because only switchTab applies the
        // highlighted icon and text colour.
        switchTab(0);
    }

    /**
     * All three tabs are first reset to the inactive icon and color999 text, then only tab i is
     * highlighted. Any other i leaves every tab inactive while still calling setCurrentItem.
     */
    private void switchTab(int i) {
        binding.homePager.setCurrentItem(i);
        binding.ivTab0.setImageResource(R.mipmap.icon23_thjv2);
        binding.ivTab1.setImageResource(R.mipmap.icon23_hy2);
        binding.ivTab2.setImageResource(R.mipmap.icon23_wd2);
        binding.tvTab0.setTextColor(getColor(R.color.color999));
        binding.tvTab1.setTextColor(getColor(R.color.color999));
        binding.tvTab2.setTextColor(getColor(R.color.color999));
        switch (i) {
            case 0:
                binding.ivTab0.setImageResource(R.mipmap.icon23_thjv1);
                binding.tvTab0.setTextColor(getColor(R.color.color333));
                break;
            case 1://好友
                binding.ivTab1.setImageResource(R.mipmap.icon23_hy1);
                binding.tvTab1.setTextColor(getColor(R.color.color333));
                break;
            case 2://我的
                binding.ivTab2.setImageResource(R.mipmap.icon23_wd1);
                binding.tvTab2.setTextColor(getColor(R.color.color333));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the last recorded one shows the toast and records the
        // time; a press within 2000 ms finishes and exits the process. For example, presses at
        // 10000 and 11500 exit, while presses at 10000 and 12500 show the prompt twice.
        long mNow = System.currentTimeMillis();
        if (mNow - mPressedTime > 2000) {
            ToastUtil.showToast("再按一次返回键退出应用程序");
            mPressedTime = mNow;
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * Starts at zero, so the first press always prompts, since the current time minus 0 is far
     * above 2000.
     */
    private long mPressedTime = 0;
}
