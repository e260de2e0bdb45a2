/*
 * Receives push data messages from the heytap push service, lets the base service process each one
 * first, then logs its content (null when the message is null).
 */
package com.quaronia.finevideo.service

import android.content.Context
import com.heytap.msp.push.mode.DataMessage
import com.heytap.msp.push.service.DataMessageCallbackService
import unnamed.Logger

class OPPOPushMessageService : DataMessageCallbackService() {

    override fun processMessage(context: Context?, dataMessage: DataMessage?) {
        super.processMessage(context, dataMessage)
        Logger.log("-- Oppo  ${dataMessage?.content}")
    }
}
