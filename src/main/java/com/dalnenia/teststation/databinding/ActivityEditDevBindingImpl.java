/*
 * Keeps the edit-device screen's views and an EditDeviceViewModel in sync in both directions.
 * Eight string ObservableFields in the view model fill eight text views, and a text watcher on
 * each of those views writes every edit back into its field. setViewModel and onFieldChange only
 * set bits in mDirtyFlags and ask for a rebind. executeBindings later snapshots and clears those
 * bits and updates only the views whose bits are set; the flag-mapping comment at the end of the
 * class says which bit stands for which source. The constructor ends with invalidateAll, so the
 * first pass binds every view and installs the watchers.
 */
package com.dalnenia.teststation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.BR;
import com.dalnenia.teststation.R;
import com.dalnenia.teststation.ui.editdevice.EditDeviceViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityEditDevBindingImpl extends ActivityEditDevBinding  {

    /**
     * Stays null because the layout brings in no included layouts that carry bindings of their
     * own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to slots in the array that mapBindings fills. Slots 10 to 21 come from
     * this table, while slots 0 to 9 are views found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must match the index the private constructor casts: slot 20 is
        // read back as the MapView and slot 21 as the save button, so a mismatch gives a
        // ClassCastException or the wrong view.
        sViewsWithIds.put(R.id.rl_toolbar, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.ll_zhaqheight, 12);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.ll_zhahheight, 13);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.ll_isjieruleida, 14);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.ll_irriinfo, 15);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.ll_qudao, 16);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.btn_sousuo, 17);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.snpl_photos, 18);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.iv_location, 19);
        sViewsWithIds.put(R.id.mapView, 20);
        sViewsWithIds.put(com.dalnenia.ruibluepower.R.id.btn_save, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout relativeLayoutRoot;
    // Inverse Binding Event Handlers
    private InverseBindingListener etLatandroidTextAttrChanged = new InverseBindingListener() {
        // Fires on every text change in etLat. It reads the current text and copies mViewModel
        // into a local so that the null checks and the write use the same reference. It then
        // stores the text in the view-model field named in the comment below.
        @Override
        public void onChange() {
            // Inverse of viewModel.lonValue.get()
            //         is viewModel.lonValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLat);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.lonValue != null
            boolean viewModelLonValueJavaLangObjectNull = false;
            // viewModel
            EditDeviceViewModel viewModel = mViewModel;
            // viewModel.lonValue
            androidx.databinding.ObservableField<java.lang.String> viewModelLonValue = null;



            // If the view model has not been set yet, or the field itself is null, the edit is
            // dropped and nothing else changes.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelLonValue = viewModel.lonValue;

                viewModelLonValueJavaLangObjectNull = (viewModelLonValue) != (null);
                if (viewModelLonValueJavaLangObjectNull) {




                    // Setting the field notifies this binding, which marks the field dirty and
                    // schedules a rebind. That rebind writes the same string back into the view,
                    // and TextViewBindingAdapter.setText skips a write whose contents have not
                    // changed, so typing does not start an endless update cycle.
                    viewModelLonValue.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the etLat watcher, applied to etLon. The view model is read once into a
     * local, both null checks guard the write, and an edit made before a view model is set is
     * lost.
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
            // viewModel.latValue != null
            boolean viewModelLatValueJavaLangObjectNull = false;
            // viewModel.latValue
            androidx.databinding.ObservableField<java.lang.String> viewModelLatValue = null;
            // viewModel
            EditDeviceViewModel viewModel = mViewModel;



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
     * Copies etName's text into the view model on every keystroke. The set call below feeds back
     * through onFieldChange with bit 0x4, which refreshes only etName.
     */
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nameValue.get()
            //         is viewModel.nameValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.nameValue != null
            boolean viewModelNameValueJavaLangObjectNull = false;
            // viewModel
            EditDeviceViewModel viewModel = mViewModel;
            // viewModel.nameValue
            androidx.databinding.ObservableField<java.lang.String> viewModelNameValue = null;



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
     * Watches etQudao and writes its text back. With a null view model or a null qudao field, the
     * typed text stays in the view but is not stored anywhere.
     */
    private InverseBindingListener etQudaoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.qudao.get()
            //         is viewModel.qudao.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etQudao);
            // localize variables for thread safety
            // viewModel.qudao
            androidx.databinding.ObservableField<java.lang.String> viewModelQudao = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.qudao != null
            boolean viewModelQudaoJavaLangObjectNull = false;
            // viewModel
            EditDeviceViewModel viewModel = mViewModel;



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
     * Watches etZhahheight. The text goes into the field unparsed as a String, so any number
     * format checks must happen in the view model or at save time.
     */
    private InverseBindingListener etZhahheightandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.zhahheight.get()
            //         is viewModel.zhahheight.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etZhahheight);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.zhahheight
            androidx.databinding.ObservableField<java.lang.String> viewModelZhahheight = null;
            // viewModel.zhahheight != null
            boolean viewModelZhahheightJavaLangObjectNull = false;
            // viewModel
            EditDeviceViewModel viewModel = mViewModel;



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
     * Watches etZhaqheight. The text is stored as typed, with no parsing or trimming, and an empty
     * field yields an empty string.
     */
    private InverseBindingListener etZhaqheightandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.zhaqheight.get()
            //         is viewModel.zhaqheight.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etZhaqheight);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.zhaqheight != null
            boolean viewModelZhaqheightJavaLangObjectNull = false;
            // viewModel.zhaqheight
            androidx.databinding.ObservableField<java.lang.String> viewModelZhaqheight = null;
            // viewModel
            EditDeviceViewModel viewModel = mViewModel;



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
     * isjieruleida is a TextView rather than an EditText, but the same watcher applies. Any change
     * to its text, whether typed or set in code, is copied into is_jieruleida.
     */
    private InverseBindingListener isjieruleidaandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.is_jieruleida.get()
            //         is viewModel.is_jieruleida.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(isjieruleida);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.is_jieruleida != null
            boolean viewModelIsJieruleidaJavaLangObjectNull = false;
            // viewModel
            EditDeviceViewModel viewModel = mViewModel;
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
     * tvIrriinfo is also a plain TextView. Text set into it programmatically still fires this
     * watcher and is copied into irriinfo, which then echoes back through bit 0x40 without
     * rewriting the view.
     */
    private InverseBindingListener tvIrriinfoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.irriinfo.get()
            //         is viewModel.irriinfo.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvIrriinfo);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.irriinfo != null
            boolean viewModelIrriinfoJavaLangObjectNull = false;
            // viewModel
            EditDeviceViewModel viewModel = mViewModel;
            // viewModel.irriinfo
            androidx.databinding.ObservableField<java.lang.String> viewModelIrriinfo = null;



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
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows it
     * to 0x200. Bits 0 to 7 mark changed fields, 0x100 marks a new view model, and 0x200 asks for
     * a full pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and returns a 22-slot array of views, found either
     * by binding tag or by the ids in sViewsWithIds. The private constructor then casts each slot
     * to its view type.
     */
    public ActivityEditDevBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 8 as the local field count, one slot for each observable field that executeBindings
     * registers on; these are the ids 0 to 7 handled in onFieldChange.
     */
    private ActivityEditDevBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[17]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (com.baidu.mapapi.map.MapView) bindings[20]
            , (android.widget.RelativeLayout) bindings[10]
            , (cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the binding tags that let mapBindings locate these views. The views are now held
        // in fields, so the tags are no longer needed.
        this.etLat.setTag(null);
        this.etLon.setTag(null);
        this.etName.setTag(null);
        this.etQudao.setTag(null);
        this.etZhahheight.setTag(null);
        this.etZhaqheight.setTag(null);
        this.isjieruleida.setTag(null);
        // Slot 0 is the layout root, and only this subclass keeps a reference to it.
        this.relativeLayoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.relativeLayoutRoot.setTag(null);
        this.tvBack.setTag(null);
        this.tvIrriinfo.setTag(null);
        // Tags the root view with this binding so that DataBindingUtil can find this instance
        // again from the view.
        setRootTag(root);
        // Must come last: it schedules the first pass, which reads every field and attaches the
        // text watchers to the views assigned above.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x200 alone. Every mask tested in executeBindings includes
     * 0x200, so this one bit refreshes every view. It is also the only bit that reinstalls the
     * text watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings. It reads the flags
     * under the same lock that the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel. Any other id changes nothing and returns false, which tells the
     * caller the variable does not belong to this layout. A value of the wrong type fails the cast
     * with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EditDeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model before setting bit 0x100. That bit is part of every read mask (0x300
     * plus one field bit), so the next pass re-reads all eight fields and the back command from
     * the new instance. requestRebind schedules that pass rather than running it here.
     */
    @Override
    public void setViewModel(@Nullable EditDeviceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change from a registered observable by the slot it was registered under in
     * executeBindings, so slot 1 goes to the qudao handler. Unknown slots return false, which
     * tells the caller that no rebind is needed.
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
    /**
     * Acts only on fieldId 0, the whole-object change that ObservableField.set reports. It then
     * sets bit 0x1 and returns true so that a rebind is requested; any other property id is
     * ignored.
     */
    private boolean onChangeViewModelZhaqheight(androidx.databinding.ObservableField<java.lang.String> ViewModelZhaqheight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, so the next pass reads qudao and rewrites etQudao and nothing else.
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
     * Sets bit 0x4, which limits the next pass to reading nameValue and updating etName.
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
     * Sets bit 0x8, which limits the next pass to zhahheight and etZhahheight.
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
     * Sets bit 0x10, which the next pass uses to re-read lonValue and refresh etLat.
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
     * Sets bit 0x20, which refreshes the isjieruleida text view from is_jieruleida.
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
     * Sets bit 0x40, which refreshes tvIrriinfo from irriinfo.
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
     * Sets bit 0x80, which the next pass uses to re-read latValue and refresh etLon.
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

    /**
     * Runs in two phases. First, for each dirty source, it reads the view model's field,
     * re-registers on it and takes its value. Then it pushes the collected values into the views
     * whose masks match. A new view model or a full pass refreshes everything, while a single
     * field change refreshes one view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the bits under the lock. A change that arrives while views are
        // being written sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field viewModel.zhaqheight
        androidx.databinding.ObservableField<java.lang.String> viewModelZhaqheight = null;
        // field viewModel.qudao.get()
        java.lang.String viewModelQudaoGet = null;
        // field viewModel
        EditDeviceViewModel viewModel = mViewModel;
        // field viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // field viewModel.backOnClickCommand
        BindingCommand viewModelBackOnClickCommand = null;
        // field viewModel.irriinfo
        androidx.databinding.ObservableField<java.lang.String> viewModelIrriinfo = null;
        // field viewModel.irriinfo.get()
        java.lang.String viewModelIrriinfoGet = null;
        // field viewModel.is_jieruleida.get()
        java.lang.String viewModelIsJieruleidaGet = null;
        // field viewModel.zhahheight.get()
        java.lang.String viewModelZhahheightGet = null;
        // field viewModel.lonValue
        androidx.databinding.ObservableField<java.lang.String> viewModelLonValue = null;
        // field viewModel.lonValue.get()
        java.lang.String viewModelLonValueGet = null;
        // field viewModel.zhahheight
        androidx.databinding.ObservableField<java.lang.String> viewModelZhahheight = null;
        // field viewModel.zhaqheight.get()
        java.lang.String viewModelZhaqheightGet = null;
        // field viewModel.latValue
        androidx.databinding.ObservableField<java.lang.String> viewModelLatValue = null;
        // field viewModel.qudao
        androidx.databinding.ObservableField<java.lang.String> viewModelQudao = null;
        // field viewModel.nameValue.get()
        java.lang.String viewModelNameValueGet = null;
        // field viewModel.is_jieruleida
        androidx.databinding.ObservableField<java.lang.String> viewModelIsJieruleida = null;
        // field viewModel.nameValue
        androidx.databinding.ObservableField<java.lang.String> viewModelNameValue = null;
        // field viewModel.latValue.get()
        java.lang.String viewModelLatValueGet = null;
        // null checks of the observable fields
        boolean viewModelZhaqheightJavaLangObjectNull = false;
        boolean viewModelQudaoJavaLangObjectNull = false;
        boolean viewModelLatValueJavaLangObjectNull = false;
        boolean viewModelNameValueJavaLangObjectNull = false;
        boolean viewModelZhahheightJavaLangObjectNull = false;
        boolean viewModelLonValueJavaLangObjectNull = false;
        boolean viewModelIsJieruleidaJavaLangObjectNull = false;
        boolean viewModelIrriinfoJavaLangObjectNull = false;

        // 0x3ff covers all ten flag bits; if none are set, no field is read and every view write
        // below is skipped as well.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // backOnClickCommand is a plain field with no change notification, so it is re-read
            // only when the view model changes or on a full pass.
            if ((dirtyFlags & 0x300L) != 0) {

                if (viewModel != null) {


                    // read viewModel.backOnClickCommand
                    viewModelBackOnClickCommand = viewModel.backOnClickCommand;
                }
            }
            // If the view model is null, the field stays null, updateRegistration removes any
            // listener still on the old field, and etZhaqheight is later given null text.
            if ((dirtyFlags & 0x301L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.zhaqheight
                    viewModelZhaqheight = viewModel.zhaqheight;
                }
                // Registers this binding on the field in slot 0 so that its changes reach
                // onFieldChange. Passing a different field moves the listener, and passing null
                // removes it.
                updateRegistration(0, viewModelZhaqheight);


                    // read viewModel.zhaqheight != null
                    viewModelZhaqheightJavaLangObjectNull = (viewModelZhaqheight) != (null);
                if (viewModelZhaqheightJavaLangObjectNull) {




                    // read viewModel.zhaqheight.get()
                    viewModelZhaqheightGet = viewModelZhaqheight.get();
                }
            }
            // Example: editing qudao sets only 0x2. Then 0x2 & 0x3ff and 0x2 & 0x302 are both
            // nonzero, so this block reads qudao and etQudao is rewritten below. Because 0x2 &
            // 0x200 is zero, the watchers are left alone.
            if ((dirtyFlags & 0x302L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.qudao
                    viewModelQudao = viewModel.qudao;
                }
                updateRegistration(1, viewModelQudao);


                    // read viewModel.qudao != null
                    viewModelQudaoJavaLangObjectNull = (viewModelQudao) != (null);
                if (viewModelQudaoJavaLangObjectNull) {




                    // read viewModel.qudao.get()
                    viewModelQudaoGet = viewModelQudao.get();
                }
            }
            // 0x380 combines latValue's bit 0x80 with the view-model and full-pass bits; the value
            // read here is written into etLon below.
            if ((dirtyFlags & 0x380L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.latValue
                    viewModelLatValue = viewModel.latValue;
                }
                updateRegistration(7, viewModelLatValue);


                    // read viewModel.latValue != null
                    viewModelLatValueJavaLangObjectNull = (viewModelLatValue) != (null);
                if (viewModelLatValueJavaLangObjectNull) {




                    // read viewModel.latValue.get()
                    viewModelLatValueGet = viewModelLatValue.get();
                }
            }
            // Reads nameValue under mask 0x304 and re-registers slot 2, so a newly set view
            // model's field replaces the old one's listener.
            if ((dirtyFlags & 0x304L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.nameValue
                    viewModelNameValue = viewModel.nameValue;
                }
                updateRegistration(2, viewModelNameValue);


                    // read viewModel.nameValue != null
                    viewModelNameValueJavaLangObjectNull = (viewModelNameValue) != (null);
                if (viewModelNameValueJavaLangObjectNull) {




                    // read viewModel.nameValue.get()
                    viewModelNameValueGet = viewModelNameValue.get();
                }
            }
            // Reads zhahheight under mask 0x308 and keeps slot 3 pointed at the current field.
            if ((dirtyFlags & 0x308L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.zhahheight
                    viewModelZhahheight = viewModel.zhahheight;
                }
                updateRegistration(3, viewModelZhahheight);


                    // read viewModel.zhahheight != null
                    viewModelZhahheightJavaLangObjectNull = (viewModelZhahheight) != (null);
                if (viewModelZhahheightJavaLangObjectNull) {




                    // read viewModel.zhahheight.get()
                    viewModelZhahheightGet = viewModelZhahheight.get();
                }
            }
            // Reads lonValue under mask 0x310; its value is the one written into etLat below.
            if ((dirtyFlags & 0x310L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.lonValue
                    viewModelLonValue = viewModel.lonValue;
                }
                updateRegistration(4, viewModelLonValue);


                    // read viewModel.lonValue != null
                    viewModelLonValueJavaLangObjectNull = (viewModelLonValue) != (null);
                if (viewModelLonValueJavaLangObjectNull) {




                    // read viewModel.lonValue.get()
                    viewModelLonValueGet = viewModelLonValue.get();
                }
            }
            // Reads is_jieruleida under mask 0x320 and registers it in slot 5.
            if ((dirtyFlags & 0x320L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.is_jieruleida
                    viewModelIsJieruleida = viewModel.is_jieruleida;
                }
                updateRegistration(5, viewModelIsJieruleida);


                    // read viewModel.is_jieruleida != null
                    viewModelIsJieruleidaJavaLangObjectNull = (viewModelIsJieruleida) != (null);
                if (viewModelIsJieruleidaJavaLangObjectNull) {




                    // read viewModel.is_jieruleida.get()
                    viewModelIsJieruleidaGet = viewModelIsJieruleida.get();
                }
            }
            // Reads irriinfo under mask 0x340 and registers it in slot 6.
            if ((dirtyFlags & 0x340L) != 0) {

                    // read viewModel != null
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.irriinfo
                    viewModelIrriinfo = viewModel.irriinfo;
                }
                updateRegistration(6, viewModelIrriinfo);


                    // read viewModel.irriinfo != null
                    viewModelIrriinfoJavaLangObjectNull = (viewModelIrriinfo) != (null);
                if (viewModelIrriinfoJavaLangObjectNull) {




                    // read viewModel.irriinfo.get()
                    viewModelIrriinfoGet = viewModelIrriinfo.get();
                }
            }
        }
        // Second phase: each view is written only when its own bit or 0x100/0x200 is set, so a
        // single field change touches one view.
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLat, viewModelLonValueGet);
        }
        // Watchers are attached only on a full pass, that is, after construction or invalidateAll.
        // A later view-model swap does not need them again, because each listener reads mViewModel
        // when it fires. Only the inverse listener is passed, and the adapter replaces the watcher
        // it installed earlier on the same view.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLat, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLatandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLon, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLonandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQudao, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQudaoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etZhahheight, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etZhahheightandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etZhaqheight, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etZhaqheightandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.isjieruleida, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, isjieruleidaandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvIrriinfo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvIrriinfoandroidTextAttrChanged);
        }
        // Runs for bit 0x80 or a full or view-model pass and writes the latValue text read above.
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLon, viewModelLatValueGet);
        }
        // Updates etName from nameValue under the same mask used when reading it, so the value is
        // never stale.
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, viewModelNameValueGet);
        }
        // Updates etQudao; a null value read from a missing view model or field is passed straight
        // through.
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etQudao, viewModelQudaoGet);
        }
        // Updates etZhahheight from the zhahheight value gathered in the first phase.
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etZhahheight, viewModelZhahheightGet);
        }
        // Updates etZhaqheight under mask 0x301, matching the read block for slot 0.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etZhaqheight, viewModelZhaqheightGet);
        }
        // Updates the isjieruleida text view from is_jieruleida.
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.isjieruleida, viewModelIsJieruleidaGet);
        }
        // Hands tvBack and the back command to the library click adapter whenever the view model
        // changes. With a null view model, the command passed is null.
        if ((dirtyFlags & 0x300L) != 0) {

            ViewAdapter.onClickCommand(this.tvBack, viewModelBackOnClickCommand, false);
        }
        // Updates tvIrriinfo. That write fires its own watcher, which stores the same string back
        // into irriinfo.
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIrriinfo, viewModelIrriinfoGet);
        }
    }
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
