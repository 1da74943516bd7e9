// Stand-in for XPopup (not served here): the builder of loading and list popups.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true, destroyOnDismiss;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            destroyOnDismiss = value;
            return this;
        }

        /** The list shows as a dialog, so the anchor view does not place it. */
        public Builder atView(View view) {
            return this;
        }

        public LoadingPopupView asLoading() {
            return asLoading(null);
        }

        public LoadingPopupView asLoading(CharSequence title) {
            return new LoadingPopupView(context, title, dismissOnTouchOutside, destroyOnDismiss);
        }

        /**
         * iconIds is ignored in this stub, which shows text only; XPopup shows each icon beside
         * its item.
         */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            return new AttachListPopupView(context, data, listener, dismissOnTouchOutside, destroyOnDismiss);
        }
    }
}
