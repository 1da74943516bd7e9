/*
 * Binds a UserModel to this layout: a round image view, a name text, an editable phone text and a
 * logout view, plus eleven views found only by id. setViewModel, the observer on viewModel.userObs
 * and invalidateAll each record a change as a bit in mDirtyFlags and ask for a rebind. The base
 * class later calls executeBindings, which takes and clears the bits and copies the bean's avatar,
 * name and phone and the view model's click command onto the views. Text typed into the phone view
 * goes the other way, through userPhoneandroidTextAttrChanged, into the current UserBean.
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

public class FragmentPersonBindingImpl extends FragmentPersonBinding {

    /**
     * No layouts are included here, so mapBindings gets no include table and there are no child
     * bindings to refresh.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5 to 15 of the array that mapBindings fills. These views have ids but
     * no expressions, so they are only passed to the superclass and are never touched in
     * executeBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_version, 5);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.btn_xieyi, 6);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.btn_xieyi_yinsi, 7);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.rl_top, 8);
        sViewsWithIds.put(com.dalnenia.teststation.R.id.ll_user, 9);
        sViewsWithIds.put(R.id.iv_test, 10);
        sViewsWithIds.put(R.id.iv_delete, 11);
        sViewsWithIds.put(R.id.ll_binding, 12);
        sViewsWithIds.put(R.id.ll_config, 13);
        sViewsWithIds.put(R.id.ll_language, 14);
        sViewsWithIds.put(R.id.ll_advise, 15);
    }
    /**
     * Root of the layout, taken from slot 0 of the bindings array; it is kept only so its tag can
     * be cleared.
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

            // Each link of viewModel.userObs.get() is checked in turn. If the view model, the
            // field or the bean is null, the typed text is not stored anywhere.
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
     * Receives the views found by mapBindings and passes 1 as the count of observed local fields.
     * That count matches the single slot (0) that executeBindings registers for viewModel.userObs.
     */
    private FragmentPersonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (me.goldze.mvvmhabit.widget.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Views with expressions carry a marker tag so that mapBindings can find them; the tag is
        // cleared once the view is held in a field.
        this.cvTop.setTag(null);
        this.logout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userName.setTag(null);
        this.userPhone.setTag(null);
        // Stores this binding on the root view so that lookups starting from the view, such as
        // DataBindingUtil.getBinding, return it.
        setRootTag(root);
        // Marks everything dirty, so the first pass writes the texts, image, click command and
        // text watcher even before any view model is set.
        invalidateAll();
    }

    /**
     * 16 is the size of the bindings array: slot 0 holds the root, slots 1 to 4 the views with
     * expressions, and slots 5 to 15 the id-only views in sViewsWithIds.
     */
    public FragmentPersonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Sets the flags to 0x4 instead of ORing it in. This is enough because 0x4 passes every test
     * in executeBindings: 0x4 & 0x7, 0x4 & 0x6 and 0x4 & 0x4 are all nonzero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * A set bit means executeBindings has not yet used up a change.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel is refused with false. A value that is
        // not a UserModel fails the cast.
        if (BR.viewModel == variableId) {
            // The cast happens before setViewModel is called, so a value of the wrong type throws
            // and leaves mViewModel as it was.
            setViewModel((UserModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 reruns the user-data and click-command blocks of executeBindings, but not the
     * text-watcher block, which needs 0x4. The rebind is only scheduled here, so several calls
     * made before the next pass are ORed into one set of flags.
     */
    @Override
    public void setViewModel(@Nullable UserModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Local field 0 is viewModel.userObs, registered in executeBindings. Any other id returns
     * false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserObs((androidx.databinding.ObservableField<UserBean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change that ObservableField.set reports, sets bit 0x1;
     * returning true lets the base class schedule a rebind. Bit 0x1 refreshes the image, name and
     * phone but skips the click command, since 0x1 & 0x6 is 0.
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
        // The flags are read and zeroed under the same lock the setters use. A change that arrives
        // while the views are being updated therefore sets a fresh bit and leads to another pass
        // instead of being lost.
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

        // Any of the three bits gets here. Example: setViewModel followed by userObs.set before
        // the pass leaves 0x3, so this block and the 0x6 block run while the 0x4 watcher block is
        // skipped.
        if ((dirtyFlags & 0x7L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.userObs
                            viewModelUserObs = viewModel.userObs;
                        }
                        // Runs even when viewModel or userObs is null, so slot 0 moves its
                        // observer to the new field, or to none, and stops watching the old one.
                        updateRegistration(0, viewModelUserObs);

                        if (viewModelUserObs != null) {
                            // read viewModel.userObs.get()
                            viewModelUserObsGet = viewModelUserObs.get();
                        }

                        // With no bean, the three strings stay null, and the views below receive
                        // null instead of keeping their old content.
                        if (viewModelUserObsGet != null) {
                            // read viewModel.userObs.phone
                            viewModelUserObsPhone1 = viewModelUserObsGet.getPhone();
                            // read viewModel.userObs.name
                            viewModelUserObsName = viewModelUserObsGet.getName();
                            // read viewModel.userObs.avatar
                            viewModelUserObsAvatar = viewModelUserObsGet.getAvatar();
                        }
                }
        // The click command depends only on the view model, so a change to userObs alone does not
        // read it again.
        if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loginOnClickCommand
                            viewModelLoginOnClickCommand = viewModel.loginOnClickCommand;
                        }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The avatar string goes to the image adapter in WebviewViewModel, with 0 passed
            // through unchanged.
            WebviewViewModel.setImageUri(this.cvTop, viewModelUserObsAvatar, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelUserObsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userPhone, viewModelUserObsPhone1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Attaches the view model's command to the logout view; when the view model is null, a
            // null command is passed.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.logout, viewModelLoginOnClickCommand, false);
        }
        // The inverse listener is one fixed instance, so it is installed only on a full invalidate
        // and not on every change.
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
