// Stand-in for update-app (not served here): what the update dialog offers (version, notes, file and how to fetch it).
package com.vector.update_app

import java.io.Serializable

class UpdateAppBean : Serializable {
    var targetPath: String? = null
    var apkFileUrl: String? = null
    var httpManager: HttpManager? = null
    var hideDialog = false
    var newVersion: String? = null
    var updateLog: String? = null
    var onlyWifi = false
    var ignoreVersionShown = false
        private set
    var notificationProgressDismissed = false
        private set
    var constraint = false

    fun showIgnoreVersion(show: Boolean) {
        ignoreVersionShown = show
    }

    fun dismissNotificationProgress(dismiss: Boolean) {
        notificationProgressDismissed = dismiss
    }

    fun isConstraint(): Boolean = constraint
}
