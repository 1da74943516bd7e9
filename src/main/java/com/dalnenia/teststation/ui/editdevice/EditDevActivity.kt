package com.dalnenia.teststation.ui.editdevice

/**
 * Distinct request codes so the two returned results can be told apart.
 */
private const val REQ_CHOOSE_PHOTO = 100
private const val REQ_PHOTO_PREVIEW = 200
