// Stand-in for OPPO's push SDK: the callbacks of registration and of the push settings.
package com.heytap.msp.push.callback

interface ICallBackResultService {
    fun onRegister(responseCode: Int, registerID: String?, packageName: String?, miniProgramPkgName: String?)
    fun onUnRegister(responseCode: Int, packageName: String?, miniProgramPkgName: String?)
    fun onError(errorCode: Int, message: String?, packageName: String?, miniProgramPkgName: String?)
    fun onGetPushStatus(code: Int, status: Int)
    fun onGetNotificationStatus(code: Int, status: Int)
    fun onSetPushTime(code: Int, pushTime: String?)
}
