/*
 * Turns an inflated view plus an Android layout resource id into the matching typed binding
 * object, and maps layout tag strings and binding variable ids back to ids and names for the data
 * binding library. A static table first turns each resource id into a small local number, a switch
 * on that number then checks the root view's tag, and the binding class for that layout is built
 * only when the tag matches. Two nested holder classes hold the reverse tables for tag-to-layout
 * and variable-id-to-name lookups. collectDependencies hands back the mappers of two libraries, so
 * their layouts can be looked up as well as this module's.
 */
package com.dalnenia.teststation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.databinding.ActivityAddDeviceBindingImpl;
import com.dalnenia.teststation.databinding.ActivityAdviseBindingImpl;
import com.dalnenia.teststation.databinding.ActivityApplyRecordBindingImpl;
import com.dalnenia.teststation.databinding.ActivityConfigAutoBindingImpl;
import com.dalnenia.teststation.databinding.ActivityConfigBakBindingImpl;
import com.dalnenia.teststation.databinding.ActivityConfigBindingImpl;
import com.dalnenia.teststation.databinding.ActivityConfigOrangBindingImpl;
import com.dalnenia.teststation.databinding.ActivityDetailsBindingImpl;
import com.dalnenia.teststation.databinding.ActivityDetailsNewBindingImpl;
import com.dalnenia.teststation.databinding.ActivityDetailsNormalBindingImpl;
import com.dalnenia.teststation.databinding.ActivityDetailsNormalOrangeBindingImpl;
import com.dalnenia.teststation.databinding.ActivityDeviceBindingImpl;
import com.dalnenia.teststation.databinding.ActivityEditDevBindingImpl;
import com.dalnenia.teststation.databinding.ActivityEditDeviceBindingImpl;
import com.dalnenia.teststation.databinding.ActivityForgetPwdBindingImpl;
import com.dalnenia.teststation.databinding.ActivityGroupingBindingImpl;
import com.dalnenia.teststation.databinding.ActivityLanguageBindingImpl;
import com.dalnenia.teststation.databinding.ActivityLoginBindingImpl;
import com.dalnenia.teststation.databinding.ActivityMainBindingImpl;
import com.dalnenia.teststation.databinding.ActivityPrivacyBindingImpl;
import com.dalnenia.teststation.databinding.ActivityQrcodeAddBindingImpl;
import com.dalnenia.teststation.databinding.ActivityQrcodeRecordBindingImpl;
import com.dalnenia.teststation.databinding.ActivityRegisterBindingImpl;
import com.dalnenia.teststation.databinding.ActivityScannerBindingImpl;
import com.dalnenia.teststation.databinding.ActivitySplashBindingImpl;
import com.dalnenia.teststation.databinding.ActivityWebviewBindingImpl;
import com.dalnenia.teststation.databinding.FragmentConfigBindingImpl;
import com.dalnenia.teststation.databinding.FragmentControlBindingImpl;
import com.dalnenia.teststation.databinding.FragmentDevBaiduBindingImpl;
import com.dalnenia.teststation.databinding.FragmentDevBindingImpl;
import com.dalnenia.teststation.databinding.FragmentDeviceBindingImpl;
import com.dalnenia.teststation.databinding.FragmentDeviceNodeBindingImpl;
import com.dalnenia.teststation.databinding.FragmentGroupBindingImpl;
import com.dalnenia.teststation.databinding.FragmentPersonBindingImpl;
import com.dalnenia.teststation.databinding.FragmentUserBindingImpl;
import com.dalnenia.teststation.databinding.ItemDeviceConfigBindingImpl;
import com.dalnenia.teststation.databinding.ItemDeviceNodebakBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup reads static tables that are filled once, when the class
 * and its holder classes are first loaded, so one instance can answer any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 37 with no gaps or repeats; 0 is left unused because the
   * lookup table answers 0 for an unknown resource id, so a new layout must take a new positive
   * number here and get a matching table entry and switch case.
   */
  private static final int LAYOUT_ACTIVITYADDDEVICE = 1;

  private static final int LAYOUT_ACTIVITYADVISE = 2;

  private static final int LAYOUT_ACTIVITYAPPLYRECORD = 3;

  private static final int LAYOUT_ACTIVITYCONFIG = 4;

  private static final int LAYOUT_ACTIVITYCONFIGAUTO = 5;

  private static final int LAYOUT_ACTIVITYCONFIGBAK = 6;

  private static final int LAYOUT_ACTIVITYCONFIGORANG = 7;

  private static final int LAYOUT_ACTIVITYDETAILS = 8;

  private static final int LAYOUT_ACTIVITYDETAILSNEW = 9;

  private static final int LAYOUT_ACTIVITYDETAILSNORMAL = 10;

  private static final int LAYOUT_ACTIVITYDETAILSNORMALORANGE = 11;

  private static final int LAYOUT_ACTIVITYDEVICE = 12;

  private static final int LAYOUT_ACTIVITYEDITDEV = 13;

  private static final int LAYOUT_ACTIVITYEDITDEVICE = 14;

  private static final int LAYOUT_ACTIVITYFORGETPWD = 15;

  private static final int LAYOUT_ACTIVITYGROUPING = 16;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 17;

  private static final int LAYOUT_ACTIVITYLOGIN = 18;

  private static final int LAYOUT_ACTIVITYMAIN = 19;

  private static final int LAYOUT_ACTIVITYPRIVACY = 20;

  private static final int LAYOUT_ACTIVITYQRCODEADD = 21;

  private static final int LAYOUT_ACTIVITYQRCODERECORD = 22;

  private static final int LAYOUT_ACTIVITYREGISTER = 23;

  private static final int LAYOUT_ACTIVITYSCANNER = 24;

  private static final int LAYOUT_ACTIVITYSPLASH = 25;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 26;

  private static final int LAYOUT_FRAGMENTCONFIG = 27;

  private static final int LAYOUT_FRAGMENTCONTROL = 28;

  private static final int LAYOUT_FRAGMENTDEV = 29;

  private static final int LAYOUT_FRAGMENTDEVBAIDU = 30;

  private static final int LAYOUT_FRAGMENTDEVICE = 31;

  private static final int LAYOUT_FRAGMENTDEVICENODE = 32;

  private static final int LAYOUT_FRAGMENTGROUP = 33;

  private static final int LAYOUT_FRAGMENTPERSON = 34;

  private static final int LAYOUT_FRAGMENTUSER = 35;

  private static final int LAYOUT_ITEMDEVICECONFIG = 36;

  private static final int LAYOUT_ITEMDEVICENODEBAK = 37;

  /**
   * The 37 passed in is only the starting capacity; SparseIntArray grows if more layouts are put
   * in, but keeping it equal to the number of entries avoids a resize.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Each put links a real resource id from R.layout to its local number; a layout left out of
    // this block makes getDataBinder return null for it even when it has a case and a binding
    // class below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device, LAYOUT_ACTIVITYADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advise, LAYOUT_ACTIVITYADVISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_record, LAYOUT_ACTIVITYAPPLYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config, LAYOUT_ACTIVITYCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config_auto, LAYOUT_ACTIVITYCONFIGAUTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config_bak, LAYOUT_ACTIVITYCONFIGBAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config_orang, LAYOUT_ACTIVITYCONFIGORANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_details, LAYOUT_ACTIVITYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_details_new, LAYOUT_ACTIVITYDETAILSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_details_normal, LAYOUT_ACTIVITYDETAILSNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_details_normal_orange, LAYOUT_ACTIVITYDETAILSNORMALORANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device, LAYOUT_ACTIVITYDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_dev, LAYOUT_ACTIVITYEDITDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_device, LAYOUT_ACTIVITYEDITDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_pwd, LAYOUT_ACTIVITYFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_grouping, LAYOUT_ACTIVITYGROUPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_add, LAYOUT_ACTIVITYQRCODEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode_record, LAYOUT_ACTIVITYQRCODERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scanner, LAYOUT_ACTIVITYSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_config, LAYOUT_FRAGMENTCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_control, LAYOUT_FRAGMENTCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dev, LAYOUT_FRAGMENTDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dev_baidu, LAYOUT_FRAGMENTDEVBAIDU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_node, LAYOUT_FRAGMENTDEVICENODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group, LAYOUT_FRAGMENTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person, LAYOUT_FRAGMENTPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_config, LAYOUT_ITEMDEVICECONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_nodebak, LAYOUT_ITEMDEVICENODEBAK);
  }

  /**
   * Builds the binding for one root view; the layout id decides which binding class is meant, and
   * the view's tag must confirm that the view really was inflated from that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get answers 0 for a key it does not hold; for example,
    // R.layout.activity_login gives 18, while a resource id from another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout skips every check and falls through to null, so the tag is never read for
    // it, and another mapper from collectDependencies gets the chance to handle it.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of ours, because a missing tag on
      // our layout means the view was not inflated through data binding and no binding can be
      // built from it.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switching on the dense local number instead of on raw resource ids keeps each case label a
      // plain constant; every case has the same shape, an exact tag check followed by either a new
      // binding or an exception.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDDEVICE: {
          // The comparison uses equals on the string literal, so a tag that is not a String, or a
          // String that differs in any character, fails the check rather than throwing a
          // ClassCastException or a NullPointerException.
          if ("layout/activity_add_device_0".equals(tag)) {
            return new ActivityAddDeviceBindingImpl(component, view);
          }
          // A tag that belongs to a different layout, such as "layout/activity_main_0" on a view
          // passed with R.layout.activity_add_device, ends here with IllegalArgumentException and
          // the tag in the message; no binding is returned in that case.
          throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADVISE: {
          if ("layout/activity_advise_0".equals(tag)) {
            return new ActivityAdviseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advise is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYRECORD: {
          if ("layout/activity_apply_record_0".equals(tag)) {
            return new ActivityApplyRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIG: {
          if ("layout/activity_config_0".equals(tag)) {
            return new ActivityConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGAUTO: {
          if ("layout/activity_config_auto_0".equals(tag)) {
            return new ActivityConfigAutoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config_auto is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGBAK: {
          if ("layout/activity_config_bak_0".equals(tag)) {
            return new ActivityConfigBakBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config_bak is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGORANG: {
          if ("layout/activity_config_orang_0".equals(tag)) {
            return new ActivityConfigOrangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config_orang is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILS: {
          if ("layout/activity_details_0".equals(tag)) {
            return new ActivityDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_details is invalid. Received: " + tag);
        }
        // activity_details, activity_details_new, activity_details_normal and
        // activity_details_normal_orange each have their own local number, tag string and binding
        // class, so a tag that is right for one of them is rejected by the others.
        case  LAYOUT_ACTIVITYDETAILSNEW: {
          if ("layout/activity_details_new_0".equals(tag)) {
            return new ActivityDetailsNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_details_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILSNORMAL: {
          if ("layout/activity_details_normal_0".equals(tag)) {
            return new ActivityDetailsNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_details_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILSNORMALORANGE: {
          if ("layout/activity_details_normal_orange_0".equals(tag)) {
            return new ActivityDetailsNormalOrangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_details_normal_orange is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICE: {
          if ("layout/activity_device_0".equals(tag)) {
            return new ActivityDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device is invalid. Received: " + tag);
        }
        // activity_edit_dev and activity_edit_device are separate layouts with separate tags;
        // because matching uses exact equality, the shorter tag is not accepted where the longer
        // one is expected.
        case  LAYOUT_ACTIVITYEDITDEV: {
          if ("layout/activity_edit_dev_0".equals(tag)) {
            return new ActivityEditDevBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_dev is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITDEVICE: {
          if ("layout/activity_edit_device_0".equals(tag)) {
            return new ActivityEditDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPWD: {
          if ("layout/activity_forget_pwd_0".equals(tag)) {
            return new ActivityForgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPING: {
          if ("layout/activity_grouping_0".equals(tag)) {
            return new ActivityGroupingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_grouping is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGE: {
          if ("layout/activity_language_0".equals(tag)) {
            return new ActivityLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return new ActivityPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODEADD: {
          if ("layout/activity_qrcode_add_0".equals(tag)) {
            return new ActivityQrcodeAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODERECORD: {
          if ("layout/activity_qrcode_record_0".equals(tag)) {
            return new ActivityQrcodeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANNER: {
          if ("layout/activity_scanner_0".equals(tag)) {
            return new ActivityScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIG: {
          if ("layout/fragment_config_0".equals(tag)) {
            return new FragmentConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTROL: {
          if ("layout/fragment_control_0".equals(tag)) {
            return new FragmentControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_control is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEV: {
          if ("layout/fragment_dev_0".equals(tag)) {
            return new FragmentDevBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dev is invalid. Received: " + tag);
        }
        // fragment_dev and fragment_dev_baidu are matched independently, each by its own full tag
        // string, so neither one can stand in for the other.
        case  LAYOUT_FRAGMENTDEVBAIDU: {
          if ("layout/fragment_dev_baidu_0".equals(tag)) {
            return new FragmentDevBaiduBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dev_baidu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICE: {
          if ("layout/fragment_device_0".equals(tag)) {
            return new FragmentDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICENODE: {
          if ("layout/fragment_device_node_0".equals(tag)) {
            return new FragmentDeviceNodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_node is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUP: {
          if ("layout/fragment_group_0".equals(tag)) {
            return new FragmentGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSON: {
          if ("layout/fragment_person_0".equals(tag)) {
            return new FragmentPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_person is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICECONFIG: {
          if ("layout/item_device_config_0".equals(tag)) {
            return new ItemDeviceConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_config is invalid. Received: " + tag);
        }
        // The last case uses the highest local number, 37; a layout added after it needs a new
        // constant, a lookup put, a case here and a tag entry in InnerLayoutIdLookup to be
        // reachable through every method.
        case  LAYOUT_ITEMDEVICENODEBAK: {
          if ("layout/item_device_nodebak_0".equals(tag)) {
            return new ItemDeviceNodebakBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_nodebak is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an unknown layout id, because every case that matches its local number
    // either returns a binding or throws.
    return null;
  }

  /**
   * Variant that takes several root views; in this mapper it only checks the first view's tag, and
   * every path that does not throw ends by returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-local table as the single-view method, so the tag check runs only
    // for layouts that this module maps.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view of the array is examined; a mapped layout whose first view has no tag
      // throws RuntimeException, while a tagged first view passes on to the null result.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag string to its layout resource id; the result can be passed back
   * as the layoutId of getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag answers 0 without touching the map; 0 also stands for any tag this module does
    // not know.
    if (tag == null) {
      return 0;
    }
    // Exact string match; "layout/activity_main_0" yields R.layout.activity_main, while a tag from
    // another module, or a different spelling, yields null from the map and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id back into its name; the valid ids here are 0 to 4, filled in by
   * InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id it does not hold, so convertBrIdToString(4) returns
    // "viewModel" and convertBrIdToString(5) returns null; the null is passed straight to the
    // caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers that the data binding library should also consult, so views and
   * variables defined in those libraries resolve through them instead of through the tables in
   * this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below; a new library dependency needs its
    // own add line here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper of the data binding base adapters library, which covers the layouts and variables
    // that library defines.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of the mvvmhabit library; a new instance is made on each call, and these mappers keep
    // no per-call state.
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is filled only when convertBrIdToString first touches it, keeping
   * this table out of the outer class's loading.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 5 matches the five entries below; keys are binding variable ids and values are the
     * names those ids were given.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 is named "_all"; the remaining ids 1 to 4 follow in ascending order of their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "itemEventHandler");
      sKeys.put(2, "model");
      sKeys.put(3, "viewHolder");
      // Highest id in the table; a new binding variable needs its own id and name here, or
      // convertBrIdToString returns null for it.
      sKeys.put(4, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-layout table, filled when getLayoutId first reads sKeys; it is the
   * reverse of the pairing that getDataBinder checks case by case.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 37 matches the number of layouts; HashMap resizes once its load factor is
     * passed, so this value does not limit how many entries fit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(37);

    static {
      // Each tag string here must equal, character for character, the literal that getDataBinder
      // compares for the same layout, or getLayoutId and getDataBinder would disagree about which
      // layout a view came from.
      sKeys.put("layout/activity_add_device_0", R.layout.activity_add_device);
      sKeys.put("layout/activity_advise_0", R.layout.activity_advise);
      sKeys.put("layout/activity_apply_record_0", R.layout.activity_apply_record);
      sKeys.put("layout/activity_config_0", R.layout.activity_config);
      sKeys.put("layout/activity_config_auto_0", R.layout.activity_config_auto);
      sKeys.put("layout/activity_config_bak_0", R.layout.activity_config_bak);
      sKeys.put("layout/activity_config_orang_0", R.layout.activity_config_orang);
      sKeys.put("layout/activity_details_0", R.layout.activity_details);
      sKeys.put("layout/activity_details_new_0", R.layout.activity_details_new);
      sKeys.put("layout/activity_details_normal_0", R.layout.activity_details_normal);
      sKeys.put("layout/activity_details_normal_orange_0", R.layout.activity_details_normal_orange);
      sKeys.put("layout/activity_device_0", R.layout.activity_device);
      sKeys.put("layout/activity_edit_dev_0", R.layout.activity_edit_dev);
      sKeys.put("layout/activity_edit_device_0", R.layout.activity_edit_device);
      sKeys.put("layout/activity_forget_pwd_0", R.layout.activity_forget_pwd);
      sKeys.put("layout/activity_grouping_0", R.layout.activity_grouping);
      sKeys.put("layout/activity_language_0", R.layout.activity_language);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_qrcode_add_0", R.layout.activity_qrcode_add);
      sKeys.put("layout/activity_qrcode_record_0", R.layout.activity_qrcode_record);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_scanner_0", R.layout.activity_scanner);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/fragment_config_0", R.layout.fragment_config);
      sKeys.put("layout/fragment_control_0", R.layout.fragment_control);
      sKeys.put("layout/fragment_dev_0", R.layout.fragment_dev);
      sKeys.put("layout/fragment_dev_baidu_0", R.layout.fragment_dev_baidu);
      sKeys.put("layout/fragment_device_0", R.layout.fragment_device);
      sKeys.put("layout/fragment_device_node_0", R.layout.fragment_device_node);
      sKeys.put("layout/fragment_group_0", R.layout.fragment_group);
      sKeys.put("layout/fragment_person_0", R.layout.fragment_person);
      sKeys.put("layout/fragment_user_0", R.layout.fragment_user);
      sKeys.put("layout/item_device_config_0", R.layout.item_device_config);
      // Last of the 37 entries; the keys are distinct strings, so no later put overwrites an
      // earlier one and each tag maps to exactly one layout.
      sKeys.put("layout/item_device_nodebak_0", R.layout.item_device_nodebak);
    }
  }
}
