/*
 * Links a UserModel to a layout with a round image view, a name text, a phone text and a logout
 * view, plus four views located only by id. Three sources mark work in mDirtyFlags: invalidateAll
 * (0x4), setViewModel (0x2) and changes to viewModel.userObs (0x1). executeBindings then consumes
 * the bits, reads the bean's avatar, name and phone and the view model's click command, and writes
 * them to the views. Edits to the phone view are copied back into the current bean by
 * userPhoneandroidTextAttrChanged.
 */
package com.dalnenia.teststation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnenia.teststation.BR;
import com.dalnenia.ruibluepower.R;
import com.dalnenia.teststation.ui.user.UserModel;
import com.dalnenia.teststation.ui.webview.WebviewViewModel;

import me.goldze.mvvmhabit.entity.UserBean;

public class FragmentUserBindingImpl extends FragmentUserBinding {

    /**
     * With no included layouts, mapBindings is given no include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 5 to 8 to views that have an id but no expression; they reach the superclass
     * and are never updated after that.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_version, 5);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.sv, 6);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.ll_user, 7);
        sViewsWithIds.put(R.id.ll_binding, 8);
    }
    /**
     * Layout root from slot 0, kept so its tag can be reset.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // Writes the edited phone text back into the user bean
    private androidx.databinding.InverseBindingListener userPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userObs.phone
            //         is viewModel.userObs.get().setPhone((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(userPhone);
            // localize variables for thread safety
            // viewModel
            UserModel viewModel = mViewModel;
            // viewModel.userObs.get() != null
            boolean viewModelUserObsGetJavaLangObjectNull = false;
            // viewModel.userObs
            androidx.databinding.ObservableField<UserBean> viewModelUserObs = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userObs.get()
            UserBean viewModelUserObsGet = null;
            // viewModel.userObs != null
            boolean viewModelUserObsJavaLangObjectNull = false;

            // The phone text is written only when the view model, its userObs field and the held
            // bean are all non-null; otherwise the edit is discarded.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserObs = viewModel.userObs;

                viewModelUserObsJavaLangObjectNull = (viewModelUserObs) != (null);
                if (viewModelUserObsJavaLangObjectNull) {

                    viewModelUserObsGet = viewModelUserObs.get();

                    viewModelUserObsGetJavaLangObjectNull = (viewModelUserObsGet) != (null);
                    if (viewModelUserObsGetJavaLangObjectNull) {

                        viewModelUserObsGet.setPhone(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * The 1 passed to the superclass is the number of observed local fields; only slot 0,
     * viewModel.userObs, is used.
     */
    private FragmentUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
            , (me.goldze.mvvmhabit.widget.CircleImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Resets the marker tags by which mapBindings found the bound views and the root.
        this.cvTop.setTag(null);
        this.logout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userName.setTag(null);
        this.userPhone.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(root);
        // Forces a complete first pass, so text, image, command and watcher are all applied before
        // any view model exists.
        invalidateAll();
    }

    public FragmentUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, the four views with expressions at 1 to 4, and the four
        // id-only views at 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        // 0x4 on its own passes all three tests in executeBindings, so overwriting the flags loses
        // no pending work.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero mask means a change is waiting for executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            // The cast is done first, so a value that is not a UserModel throws before mViewModel
            // changes.
            setViewModel((UserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserModel ViewModel) {
        // The new model is stored before its bit is set, so the pass that follows reads it. Bit
        // 0x2 refreshes the user data and the click command; the text watcher stays as installed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the registration made for viewModel.userObs in executeBindings; other slots
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserObs((androidx.databinding.ObservableField<UserBean>) object, fieldId);
        }
        return false;
    }
    /**
     * A set on the ObservableField arrives as fieldId 0 and marks bit 0x1. Other field ids are
     * ignored, and returning false means no rebind is requested.
     */
    private boolean onChangeViewModelUserObs(androidx.databinding.ObservableField<UserBean> ViewModelUserObs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the mask under the lock means a setter that runs during the update
        // adds a new bit instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLoginOnClickCommand = null;
        // localize variables for thread safety
        // viewModel.userObs.get()
        UserBean viewModelUserObsGet = null;
        // viewModel.userObs
        androidx.databinding.ObservableField<UserBean> viewModelUserObs = null;
        // viewModel
        UserModel viewModel = mViewModel;
        // viewModel.userObs.phone
        java.lang.String viewModelUserObsPhone1 = null;
        // viewModel.userObs.name
        java.lang.String viewModelUserObsName = null;
        // viewModel.userObs.avatar
        java.lang.String viewModelUserObsAvatar = null;

        // Example: a userObs change alone leaves 0x1, which passes this test but not 0x6 or 0x4,
        // so only the image, name and phone are refreshed.
        if ((dirtyFlags & 0x7L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.userObs
                            viewModelUserObs = viewModel.userObs;
                        }
                        // Called whatever the nulls, so the observer follows the current field and
                        // is dropped from a replaced one.
                        updateRegistration(0, viewModelUserObs);

                        if (viewModelUserObs != null) {
                            // read viewModel.userObs.get()
                            viewModelUserObsGet = viewModelUserObs.get();
                        }

                        // A null bean leaves the avatar, name and phone null, and those nulls are
                        // written to the views.
                        if (viewModelUserObsGet != null) {
                            // read viewModel.userObs.phone
                            viewModelUserObsPhone1 = viewModelUserObsGet.getPhone();
                            // read viewModel.userObs.name
                            viewModelUserObsName = viewModelUserObsGet.getName();
                            // read viewModel.userObs.avatar
                            viewModelUserObsAvatar = viewModelUserObsGet.getAvatar();
                        }
                }
        // Bits 0x2 and 0x4 are the only ones that reread the command, since it hangs off the view
        // model itself.
        if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loginOnClickCommand
                            viewModelLoginOnClickCommand = viewModel.loginOnClickCommand;
                        }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Sends the avatar to the image adapter in WebviewViewModel, with 0 forwarded
            // unchanged.
            WebviewViewModel.setImageUri(this.cvTop, viewModelUserObsAvatar, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelUserObsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userPhone, viewModelUserObsPhone1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null view model gives the logout view a null command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.logout, viewModelLoginOnClickCommand, false);
        }
        // Installed only on full invalidation, because the same listener object is used for the
        // binding's whole life.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userPhoneandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userObs
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
