/*
 * Supplies one fragment per tab for a view pager, using a list of tab entries: each entry's name
 * picks the fragment type, and its id is passed to that fragment as the device serial. The list
 * gives the page count and titles. The state adapter calls getItem whenever a page must be built.
 * getItemPosition reads back a number stored as the tag on each page's view.
 */
package com.dalnenia.teststation.ui.details;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalnenia.surveystation.ui.DeviceNode.DeviceNodeFragment;
import com.dalnenia.teststation.ui.control.ControlFragment;
import com.dalnenia.teststation.ui.paramconfig.ConfigFragment;

import java.util.List;

import me.goldze.mvvmhabit.entity.TabBean;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept by reference, not copied, so the caller's later edits show up after
     * notifyDataSetChanged; it must be non-null.
     */
    private List<TabBean> mData;

    public HomePagerAdapter(FragmentManager fm, List<TabBean> mData) {
        super(fm);
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return this.mData.isEmpty() ? 0 : this.mData.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Each page's view must already exist and carry an Integer tag, or the cast and unboxing
        // fail. A tag of -2, the pager's POSITION_NONE, makes the pager drop and rebuild that page
        // on the next data change.
        View page = object instanceof Fragment ? ((Fragment) object).requireView() : (View) object;
        return (int) page.getTag();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).getName();
    }

    // Picks the fragment by tab name; unknown names yield null
    @Override
    public Fragment getItem(int i) {
        String name =mData.get(i).getName();
        Fragment fragment = null;
        // Every matched case stores the tab id under "dev_sn" and the index under
        // "fragment_position". For example, the third case at index 2 yields a ConfigFragment with
        // position 2. The fourth case builds the same fragment type as the first.
        switch (name) {
            case "远程控制":
                fragment =  new ControlFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("dev_sn",mData.get(i).getId());
                bundle3.putInt("fragment_position",i);
                fragment.setArguments(bundle3);
                break;
            case "数据采集":
                fragment =  new DeviceNodeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("dev_sn",mData.get(i).getId());
                bundle.putInt("fragment_position",i);
                fragment.setArguments(bundle);
                break;

            case "参数配置":
                fragment =  new ConfigFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("dev_sn",mData.get(i).getId());
                bundle2.putInt("fragment_position",i);
                fragment.setArguments(bundle2);
                break;
            case "定时任务":
                fragment =  new ControlFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putString("dev_sn",mData.get(i).getId());
                bundle4.putInt("fragment_position",i);
                fragment.setArguments(bundle4);
                break;
        }
        return fragment;
    }


}
