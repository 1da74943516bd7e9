/*
 * Keeps the edit-device screen's views and an EditDeviceViewModel in step in both directions. Each
 * text value in the view model is an ObservableField. A change to one reaches onFieldChange, which
 * sets one bit in mDirtyFlags; executeBindings later reads the flags, re-reads only the changed
 * fields and pushes their strings into the matching views. The eight InverseBindingListener fields
 * go the other way, copying edited text back into the same ObservableFields. Every view-model read
 * is guarded for null, so a binding with no view model shows empty text and does not store user
 * edits, instead of throwing.
 */
package com.dalnenia.teststation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.BR;
import com.dalnenia.teststation.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Binds nine views to the view model, at slots 1 to 9 of the bindings array, and keeps plain
 * references to eleven more, at slots 10 to 20. Slot 0 is the root RelativeLayout.
 */
public class ActivityEditDeviceBindingImpl extends ActivityEditDeviceBinding {

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that has no binding expression to its slot in the bindings array.
     * mapBindings finds these ids in the inflated tree and stores the views at slots 10 to 20,
     * which the private constructor then casts to the declared view types.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_toolbar, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        // This id and the next several come from the com.dalnenia.ruibluepower R class, not this
        // package's R. mapBindings only finds the view if the inflated layout carries that same id
        // value.
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.ll_zhaqheight, 12);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.ll_zhahheight, 13);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.ll_isjieruleida, 14);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.ll_irriinfo, 15);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.ll_qudao, 16);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.btn_sousuo, 17);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.snpl_photos, 18);
        sViewsWithIds.put(R.id.mapView, 19);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.btn_save, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private InverseBindingListener etLatandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of etLat once executeBindings has attached the watcher. It
        // reads the current text and stores it in the view-model field named in the comment below,
        // so user edits flow back without any code in the activity.
        @Override
        public void onChange() {
            // Inverse of viewModel.lonValue.get()
            //         is viewModel.lonValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLat);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.lonValue
            androidx.databinding.ObservableField<java.lang.String> viewModelLonValue = null;
            // viewModel
            com.dalnenia.teststation.ui.editdevice.EditDeviceViewModel viewModel = mViewModel;
            // viewModel.lonValue != null
            boolean viewModelLonValueJavaLangObjectNull = false;



            // Each step is checked for null. With no view model, or with that field left null, the
            // typed text is not stored and no exception is raised.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLonValue = viewModel.lonValue;

                viewModelLonValueJavaLangObjectNull = (viewModelLonValue) != (null);
                if (viewModelLonValueJavaLangObjectNull) {




                    // ObservableField.set notifies its callbacks, which brings this binding back
                    // through onFieldChange to executeBindings. The setText call there finds the
                    // same text already in the view and skips it, so the round trip ends after one
                    // pass.
                    viewModelLonValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the listener above, for etLon: its text goes to the field named below, and
     * nothing is stored while mViewModel or that field is null.
     */
    private InverseBindingListener etLonandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.latValue.get()
            //         is viewModel.latValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLon);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.latValue
            androidx.databinding.ObservableField<java.lang.String> viewModelLatValue = null;
            // viewModel.latValue != null
            boolean viewModelLatValueJavaLangObjectNull = false;
            // viewModel
            com.dalnenia.teststation.ui.editdevice.EditDeviceViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLatValue = viewModel.latValue;

                viewModelLatValueJavaLangObjectNull = (viewModelLatValue) != (null);
                if (viewModelLatValueJavaLangObjectNull) {




                    viewModelLatValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etName's text into viewModel.nameValue. executeBindings refreshes etName from that
     * field under mask 0x304, and the round trip settles once the text matches.
     */
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nameValue.get()
            //         is viewModel.nameValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // viewModel
            com.dalnenia.teststation.ui.editdevice.EditDeviceViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.nameValue
            androidx.databinding.ObservableField<java.lang.String> viewModelNameValue = null;
            // viewModel.nameValue != null
            boolean viewModelNameValueJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNameValue = viewModel.nameValue;

                viewModelNameValueJavaLangObjectNull = (viewModelNameValue) != (null);
                if (viewModelNameValueJavaLangObjectNull) {




                    viewModelNameValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etQudao's text into viewModel.qudao, the field watched through local field slot 1 and
     * dirty bit 0x2.
     */
    private InverseBindingListener etQudaoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.qudao.get()
            //         is viewModel.qudao.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etQudao);
            // localize variables for thread safety
            // viewModel
            com.dalnenia.teststation.ui.editdevice.EditDeviceViewModel viewModel = mViewModel;
            // viewModel.qudao != null
            boolean viewModelQudaoJavaLangObjectNull = false;
            // viewModel.qudao
            androidx.databinding.ObservableField<java.lang.String> viewModelQudao = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelQudao = viewModel.qudao;

                viewModelQudaoJavaLangObjectNull = (viewModelQudao) != (null);
                if (viewModelQudaoJavaLangObjectNull) {




                    viewModelQudao.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etZhahheight's text into viewModel.zhahheight, which is watched through slot 3 and
     * dirty bit 0x8.
     */
    private InverseBindingListener etZhahheightandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.zhahheight.get()
            //         is viewModel.zhahheight.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etZhahheight);
            // localize variables for thread safety
            // viewModel
            com.dalnenia.teststation.ui.editdevice.EditDeviceViewModel viewModel = mViewModel;
            // viewModel.zhahheight != null
            boolean viewModelZhahheightJavaLangObjectNull = false;
            // viewModel.zhahheight
            androidx.databinding.ObservableField<java.lang.String> viewModelZhahheight = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelZhahheight = viewModel.zhahheight;

                viewModelZhahheightJavaLangObjectNull = (viewModelZhahheight) != (null);
                if (viewModelZhahheightJavaLangObjectNull) {




                    viewModelZhahheight.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies etZhaqheight's text into viewModel.zhaqheight, which is watched through slot 0 and
     * dirty bit 0x1.
     */
    private InverseBindingListener etZhaqheightandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.zhaqheight.get()
            //         is viewModel.zhaqheight.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etZhaqheight);
            // localize variables for thread safety
            // viewModel.zhaqheight != null
            boolean viewModelZhaqheightJavaLangObjectNull = false;
            // viewModel
            com.dalnenia.teststation.ui.editdevice.EditDeviceViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.zhaqheight
            androidx.databinding.ObservableField<java.lang.String> viewModelZhaqheight = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelZhaqheight = viewModel.zhaqheight;

                viewModelZhaqheightJavaLangObjectNull = (viewModelZhaqheight) != (null);
                if (viewModelZhaqheightJavaLangObjectNull) {




                    viewModelZhaqheight.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the isjieruleida view's text into viewModel.is_jieruleida, which is watched through
     * slot 5 and dirty bit 0x20.
     */
    private InverseBindingListener isjieruleidaandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.is_jieruleida.get()
            //         is viewModel.is_jieruleida.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(isjieruleida);
            // localize variables for thread safety
            // viewModel.is_jieruleida != null
            boolean viewModelIsJieruleidaJavaLangObjectNull = false;
            // viewModel
            com.dalnenia.teststation.ui.editdevice.EditDeviceViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.is_jieruleida
            androidx.databinding.ObservableField<java.lang.String> viewModelIsJieruleida = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIsJieruleida = viewModel.is_jieruleida;

                viewModelIsJieruleidaJavaLangObjectNull = (viewModelIsJieruleida) != (null);
                if (viewModelIsJieruleidaJavaLangObjectNull) {




                    viewModelIsJieruleida.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies tvIrriinfo's text into viewModel.irriinfo, which is watched through slot 6 and dirty
     * bit 0x40. The watcher is attached the same way as for the edit fields, so it fires on any
     * text change, including text set from code.
     */
    private InverseBindingListener tvIrriinfoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.irriinfo.get()
            //         is viewModel.irriinfo.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvIrriinfo);
            // localize variables for thread safety
            // viewModel.irriinfo != null
            boolean viewModelIrriinfoJavaLangObjectNull = false;
            // viewModel
            com.dalnenia.teststation.ui.editdevice.EditDeviceViewModel viewModel = mViewModel;
            // viewModel.irriinfo
            androidx.databinding.ObservableField<java.lang.String> viewModelIrriinfo = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIrriinfo = viewModel.irriinfo;

                viewModelIrriinfoJavaLangObjectNull = (viewModelIrriinfo) != (null);
                if (viewModelIrriinfoJavaLangObjectNull) {




                    viewModelIrriinfo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Entry point used when the layout is inflated or bound. mapBindings walks the view tree under
     * root and fills a 21-slot array: slot 0 for the root, 1 to 9 for views that carry binding
     * expressions, and 10 to 20 for the ids in sViewsWithIds.
     */
    public ActivityEditDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityEditDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots this binding can watch, one per ObservableField
        // read in executeBindings (slots 0 to 7). onFieldChange and every updateRegistration call
        // must stay within that range.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[17]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.baidu.mapapi.map.MapView) bindings[19]
            , (android.widget.RelativeLayout) bindings[10]
            , (cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that mapBindings matched on; the views are no longer found by tag once
        // they are held in fields.
        this.etLat.setTag(null);
        this.etLon.setTag(null);
        this.etName.setTag(null);
        this.etQudao.setTag(null);
        this.etZhahheight.setTag(null);
        this.etZhaqheight.setTag(null);
        this.isjieruleida.setTag(null);
        // Slot 0 is the root view. It is kept privately and its tag is cleared like the others.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBack.setTag(null);
        this.tvIrriinfo.setTag(null);
        // Records this binding on the root view. invalidateAll then schedules the first full pass,
        // which fills every view and attaches every watcher.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x200 alone is enough, because every mask tested in
                // executeBindings includes 0x200, so one pass reruns every block, attaches the
                // text watchers and replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x200L;
        }
        // requestRebind asks for executeBindings to run later, so several invalidations can share
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a field change that has not yet
            // been bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the only variable id this layout accepts, and it goes to setViewModel. Any
        // other id returns false so callers know the value was not taken. A wrong type fails at
        // the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.dalnenia.teststation.ui.editdevice.EditDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model before marking it dirty, so the next executeBindings reads it. Bit
     * 0x100 is in every mask except the watcher-only 0x200 test. A new view model therefore
     * rereads all eight fields, re-points all eight observable registrations and rebinds the back
     * command, but does not reattach the text watchers.
     */
    @Override
    public void setViewModel(@Nullable com.dalnenia.teststation.ui.editdevice.EditDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Uses the same id that setVariable accepts.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called with the slot number given to updateRegistration when a watched ObservableField
     * changes. The switch maps slots 0 to 7 to the handler that sets that slot's dirty bit, so the
     * slot order must match the updateRegistration calls in executeBindings. Returning true asks
     * for a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelZhaqheight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelQudao((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNameValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelZhahheight((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLonValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsJieruleida((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIrriinfo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelLatValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelZhaqheight(androidx.databinding.ObservableField<java.lang.String> ViewModelZhaqheight, int fieldId) {
        // ObservableField.set reports changes with fieldId 0, meaning the whole value changed. Any
        // other id is ignored and no rebind follows. Slot 0 sets bit 0x1, which executeBindings
        // tests with mask 0x301.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 marks bit 0x2, so the next pass rereads qudao and refreshes etQudao.
     */
    private boolean onChangeViewModelQudao(androidx.databinding.ObservableField<java.lang.String> ViewModelQudao, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 marks bit 0x4, so the next pass rereads nameValue and refreshes etName.
     */
    private boolean onChangeViewModelNameValue(androidx.databinding.ObservableField<java.lang.String> ViewModelNameValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 marks bit 0x8, so the next pass rereads zhahheight and refreshes etZhahheight.
     */
    private boolean onChangeViewModelZhahheight(androidx.databinding.ObservableField<java.lang.String> ViewModelZhahheight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 marks bit 0x10, which the pass tests with mask 0x310 to reread lonValue.
     */
    private boolean onChangeViewModelLonValue(androidx.databinding.ObservableField<java.lang.String> ViewModelLonValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 marks bit 0x20, so the next pass rereads is_jieruleida and refreshes the isjieruleida
     * view.
     */
    private boolean onChangeViewModelIsJieruleida(androidx.databinding.ObservableField<java.lang.String> ViewModelIsJieruleida, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 marks bit 0x40, so the next pass rereads irriinfo and refreshes tvIrriinfo.
     */
    private boolean onChangeViewModelIrriinfo(androidx.databinding.ObservableField<java.lang.String> ViewModelIrriinfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 marks bit 0x80, which the pass tests with mask 0x380 to reread latValue.
     */
    private boolean onChangeViewModelLatValue(androidx.databinding.ObservableField<java.lang.String> ViewModelLatValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them in one locked step. A change that arrives while the
        // views are being updated sets new bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelZhaqheightGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelQudao = null;
        java.lang.String viewModelQudaoGet = null;
        java.lang.String viewModelNameValueGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelZhahheight = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLonValue = null;
        java.lang.String viewModelLonValueGet = null;
        java.lang.String viewModelZhahheightGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelZhaqheight = null;
        BindingCommand viewModelBackOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLatValue = null;
        java.lang.String viewModelIsJieruleidaGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelIrriinfo = null;
        java.lang.String viewModelLatValueGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNameValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelIsJieruleida = null;
        java.lang.String viewModelIrriinfoGet = null;
        // Reads mViewModel once, so the whole pass works from one object even if setViewModel runs
        // meanwhile.
        com.dalnenia.teststation.ui.editdevice.EditDeviceViewModel viewModel = mViewModel;

        // 0x3ff covers all ten bits. If none is set, the read phase is skipped and the update
        // blocks below, whose masks are subsets of it, do nothing.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Example: after zhaqheight.set, dirtyFlags is 0x1, so only this read block (0x301)
            // and the setText for etZhaqheight run. After setViewModel it is 0x100, and all eight
            // read blocks run.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.zhaqheight
                        viewModelZhaqheight = viewModel.zhaqheight;
                    }
                    // Points slot 0 at the current field object and drops the listener on any old
                    // one. Passing null only unregisters. A replacement ObservableField in the
                    // view model is picked up only when a pass runs this block, for example after
                    // setViewModel.
                    updateRegistration(0, viewModelZhaqheight);


                    // A null view model or field leaves the string null, which the setText below
                    // shows as empty text.
                    if (viewModelZhaqheight != null) {
                        // read viewModel.zhaqheight.get()
                        viewModelZhaqheightGet = viewModelZhaqheight.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.qudao
                        viewModelQudao = viewModel.qudao;
                    }
                    updateRegistration(1, viewModelQudao);


                    if (viewModelQudao != null) {
                        // read viewModel.qudao.get()
                        viewModelQudaoGet = viewModelQudao.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameValue
                        viewModelNameValue = viewModel.nameValue;
                    }
                    updateRegistration(2, viewModelNameValue);


                    if (viewModelNameValue != null) {
                        // read viewModel.nameValue.get()
                        viewModelNameValueGet = viewModelNameValue.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.zhahheight
                        viewModelZhahheight = viewModel.zhahheight;
                    }
                    updateRegistration(3, viewModelZhahheight);


                    if (viewModelZhahheight != null) {
                        // read viewModel.zhahheight.get()
                        viewModelZhahheightGet = viewModelZhahheight.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lonValue
                        viewModelLonValue = viewModel.lonValue;
                    }
                    updateRegistration(4, viewModelLonValue);


                    if (viewModelLonValue != null) {
                        // read viewModel.lonValue.get()
                        viewModelLonValueGet = viewModelLonValue.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.is_jieruleida
                        viewModelIsJieruleida = viewModel.is_jieruleida;
                    }
                    updateRegistration(5, viewModelIsJieruleida);


                    if (viewModelIsJieruleida != null) {
                        // read viewModel.is_jieruleida.get()
                        viewModelIsJieruleidaGet = viewModelIsJieruleida.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.irriinfo
                        viewModelIrriinfo = viewModel.irriinfo;
                    }
                    updateRegistration(6, viewModelIrriinfo);


                    if (viewModelIrriinfo != null) {
                        // read viewModel.irriinfo.get()
                        viewModelIrriinfoGet = viewModelIrriinfo.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.latValue
                        viewModelLatValue = viewModel.latValue;
                    }
                    updateRegistration(7, viewModelLatValue);


                    if (viewModelLatValue != null) {
                        // read viewModel.latValue.get()
                        viewModelLatValueGet = viewModelLatValue.get();
                    }
            }

            // The back command is not observable. Only a new view model or a full rebind (both
            // inside mask 0x300) rereads it, so reassigning backOnClickCommand on the same view
            // model does not reach tvBack by itself.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backOnClickCommand
                        viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x310L) != 0) {

            // Write phase. Each view is updated only when its own bit, the view-model bit or the
            // full-rebind bit is set. These masks repeat those of the read blocks, so a string is
            // never written without having been read in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLat, viewModelLonValueGet);
        }
        if ((dirtyFlags & 0x200L) != 0) {

            // Text watchers are attached only on a full rebind (0x200). They hold the listener
            // fields, which read mViewModel at change time, so a later setViewModel needs no
            // reattachment.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLat, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLatandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLon, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLonandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQudao, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQudaoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etZhahheight, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etZhahheightandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etZhaqheight, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etZhaqheightandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.isjieruleida, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, isjieruleidaandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvIrriinfo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvIrriinfoandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLon, viewModelLatValueGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, viewModelNameValueGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etQudao, viewModelQudaoGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etZhahheight, viewModelZhahheightGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etZhaqheight, viewModelZhaqheightGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.isjieruleida, viewModelIsJieruleidaGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Attaches the back command to clicks on tvBack through ViewAdapter.onClickCommand.
            // With a null view model, the command passed is null.
            ViewAdapter.onClickCommand(this.tvBack, viewModelBackOnClickCommand, false);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // Each update block touches a separate view, so the order of these blocks does not
            // change the result.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIrriinfo, viewModelIrriinfoGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.zhaqheight
        flag 1 (0x2L): viewModel.qudao
        flag 2 (0x4L): viewModel.nameValue
        flag 3 (0x8L): viewModel.zhahheight
        flag 4 (0x10L): viewModel.lonValue
        flag 5 (0x20L): viewModel.is_jieruleida
        flag 6 (0x40L): viewModel.irriinfo
        flag 7 (0x80L): viewModel.latValue
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
