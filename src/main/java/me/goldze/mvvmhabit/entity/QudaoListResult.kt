/*
 * Wraps a mutable list of QudaoBean items under one data field.
 */
package me.goldze.mvvmhabit.entity

data class QudaoListResult(

    var data: MutableList<QudaoBean>,

)
