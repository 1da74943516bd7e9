package com.dalnenia.teststation.ui.paramconfig

/** One option of a "radio" parameter: its view type and its label. */
class ItemModel(val type: Int, val data: String)
