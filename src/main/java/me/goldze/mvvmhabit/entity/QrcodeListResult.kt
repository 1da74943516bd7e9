package me.goldze.mvvmhabit.entity

/**
 * per_page is a String while the other paging fields are Int, so convert it before doing
 * arithmetic.
 */
data class QrcodeListResult(
    var total: Int, //任务的总数
    var per_page: String, //每页的数量
    var current_page: Int, //当前页数
    var last_page: Int, //最后一页的页数

    var data: MutableList<QrcodeBean>, //任务列表数据


    )
