package co.galrilor.android.plugin.welfare.entity

import a.b.c.d.e.http.bean.BaseResult

/**
 * Fixes BaseResult's type parameter to a list of tasks for the task list responses.
 */
class CommissionEntry : BaseResult<List<TaskEntry>>()
