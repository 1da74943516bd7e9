package com.dalnenia.teststation.ui.paramconfig

/**
 * Request codes for choosing and previewing a photo; keep them distinct.
 */
private const val REQ_CHOOSE_PHOTO = 100
private const val REQ_PHOTO_PREVIEW = 200
