// Stand-in for vivo's push SDK: the messages the push service delivers.
package com.vivo.push.model

data class UnvarnishedMessage(val message: String?, val msgId: Long)

data class UPSNotificationMessage(val title: String?, val content: String?, val msgId: Long)
