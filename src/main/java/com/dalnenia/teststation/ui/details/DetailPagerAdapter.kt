/*
 * Supplies one pager page per TabBean, each a new DeviceNodeFragment that gets the tab's name as
 * its "dev_sn" argument. The same name serves as the page title, and the list size sets the page
 * count.
 */
package com.dalnenia.teststation.ui.details

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dalnenia.surveystation.ui.DeviceNode.DeviceNodeFragment

import me.goldze.mvvmhabit.entity.TabBean

class DetailPagerAdapter(fragmentManager: FragmentManager, private val devices: ArrayList<TabBean>) :
    FragmentPagerAdapter(fragmentManager) {
    /**
     * FragmentPagerAdapter calls this only when the fragment manager does not already hold a
     * fragment for the position.
     */
    override fun getItem(position: Int): Fragment {
        val fragment = DeviceNodeFragment()
        val bundle = Bundle()
        bundle.putString("dev_sn", devices[position].name)
        fragment.arguments = bundle
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return devices[position].name
    }

    override fun getCount(): Int {
        return devices.size
    }
}
