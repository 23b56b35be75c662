/*
 * Reads and writes the signed-in user's fields as strings through LoginUtil's cache, each under a
 * fixed key prefixed with "User-", so these helpers just wrap those keys. They also derive a
 * test-user flag and pick a Context usable from either the host app or the plugin.
 */
package co.galrilor.android.plugin.welfare.utils

import android.content.Context

import co.galrilor.android.commonlib.utils.CommonInit
import co.galrilor.android.test.login.LoginUtil

import com.qihoo360.replugin.RePlugin

fun setUserToken(value :String){
    LoginUtil.setCacheValue("User-token",value)
}

fun setUserSessionkey(value :String){
    LoginUtil.setCacheValue("User-session_key",value)
}

fun getUserPrice():String{
    return LoginUtil.getCacheValue("User-price")
}

fun getUserLastGetPrice():String{
    return LoginUtil.getCacheValue("User-last_get_price")
}

fun getUserTest():String{
    return LoginUtil.getCacheValue("User-test")
}
fun getUserType():String{
    return LoginUtil.getCacheValue("User-user_type")
}
fun getUserVip():String{
    return LoginUtil.getCacheValue("User-vip")
}

fun getUserHeadIcon():String{
    return LoginUtil.getCacheValue("User-head_icon")
}
fun getUserUserName():String{
    return LoginUtil.getCacheValue("User-username")
}
fun getUserBankTypename():String{
    return LoginUtil.getCacheValue("User-bank_typename")
}
fun getUserLevel():String{
    return LoginUtil.getCacheValue("User-level")

}
/**
 * True only when the cached test value equals "2" exactly; any other value gives false.
 */
fun isUserTest():Boolean{
    return getUserTest().equals("2")
}
/**
 * Takes the first non-null of the RePlugin host context, the plugin context, then CommonInit.ctx,
 * in that order.
 */
fun getPluginEnvContext():Context{
    var ctx  = RePlugin.getHostContext()
    if (ctx == null){
        ctx = RePlugin.getPluginContext()
    }

    if (ctx == null){
        ctx = CommonInit.ctx
    }

    return ctx
}
