/*
 * Requests runtime read and write access to external storage through RxPermissions and passes a
 * grant to a caller-supplied listener. A denial only shows a long toast and never calls the
 * listener, so the listener is only ever called with true.
 */
package com.dalnenia.teststation.util

import android.Manifest
import android.content.Context
import android.widget.Toast
import com.tbruyelle.rxpermissions.RxPermissions
import rx.functions.Action1

class PermissionsUtils {


    val readWritePermission = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    interface PermissionApplylistener{
        fun perListener(apply:Boolean)
    }

    companion object{
        fun applyReadWrite(context: Context,permissionApplylistener: PermissionApplylistener,constraint:Boolean){
            // Asking for both permissions in one request gives a single Boolean, which is true
            // only when both are granted.
            RxPermissions.getInstance(context)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(object :Action1<Boolean>{
                    override fun call(t: Boolean?) {
                        if (t!!){
                            permissionApplylistener.perListener(true)
                        }else{
                            Toast.makeText(context,"请授权访问存储空间权限，否则App无法更新",Toast.LENGTH_LONG).show()

                        }
                    }
                })
        }
    }

}
