// Stand-in for OPPO's push SDK: a data message as the push service delivers it.
package com.heytap.msp.push.mode

class DataMessage(val title: String?, val content: String?, val description: String?)
