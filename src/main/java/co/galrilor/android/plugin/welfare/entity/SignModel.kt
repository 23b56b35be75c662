/*
 * Fixes BaseResult's type argument to SignBean and adds no members of its own.
 */
package co.galrilor.android.plugin.welfare.entity

import a.b.c.d.e.http.bean.BaseResult

class SignModel: BaseResult<SignBean>() {

}
