/*
 * Initializes the OPPO push SDK, then registers with the app key and secret only if the device
 * supports push. The result arrives in registerCallBack, which forwards a non-empty register ID to
 * Flutter as onPushToken. It also exposes the current register ID and a notification permission
 * request.
 */
package com.bj.ldschool

import android.content.Context
import android.util.Log
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService

/**
 * OPPO PUSH
 */
object OppoPushManager {

    private const val APP_KEY = "YOUR_OPPO_APP_KEY"
    private const val APP_SECRET = "YOUR_OPPO_APP_SECRET"

    /**
     * 注册OPPO推送
     * @param context 上下文
     */
    fun registerPush(context: Context) {
        // init runs on every call, before the support check that decides whether register is
        // called.
        HeytapPushManager.init(context, true)

        if (HeytapPushManager.isSupportPush(context)) {
            // Unsupported devices skip register silently, with no log.
            HeytapPushManager.register(context, APP_KEY, APP_SECRET, registerCallBack)
        }
    }

    //注册结果回调接口
    private val registerCallBack =  object : ICallBackResultService {

        override fun onRegister(responseCode: Int, registerID: String?, packageName:String?, miniProgramPkgName: String?) {
            // Success needs code 0 and a non-empty ID; for example, code 0 with an empty ID is
            // logged as a failure with code 0.
            if (responseCode == 0 && !registerID.isNullOrEmpty()) {
                Log.d("OppoPushManager", "OPPO Push 注册成功, regId=$registerID")
                FlutterMessageTool.sendToFlutter("onPushToken",  registerID)
            } else {
                Log.e("OppoPushManager", "OPPO Push 注册失败，错误码=$responseCode")
            }
        }

        override fun onUnRegister(responseCode: Int, packageName:String?, miniProgramPkgName: String?) {
            Log.d("OppoPushManager", "OPPO Push 注销回调，code=$responseCode")
        }

        override fun onError(errorCode: Int, message: String?, packageName:String?, miniProgramPkgName: String?) {
            Log.e("OppoPushManager", "OPPO Push 错误，code=$errorCode, msg=$message")
        }

        override fun onGetPushStatus(code: Int, status: Int) {
            // 不用处理
        }

        override fun onGetNotificationStatus(code: Int, status: Int) {
            // 不用处理
        }

        override fun onSetPushTime(code: Int, pushTime: String?) {
            // 不用处理
        }

    }

    /**
     * 获取OPPO推送注册Id
     * @param context 上下文
     * @return 注册Id
     */
    fun getRegId(context: Context):String? {
        return HeytapPushManager.getRegisterID()
    }

    /**
     * 请求OPPO通知权限
     */
    fun requestNotificationPermission() {
        HeytapPushManager.requestNotificationPermission()
    }
}
