/*
 * Connects the app to the vivo push client. initPush initializes the client and turns push on; the
 * turn-on callback's state is passed to reportRegId, which sends the registration id to
 * PushReporter under type 6, the same number getType returns. Alias binding and unbinding go
 * through the client bound to the caller's application context. Clicks, reg ids and pass-through
 * messages are handled by the receiver base class, and clicks are also logged.
 */
package com.quaronia.finevideo.service.impl

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.vivo.push.PushClient
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.model.UnvarnishedMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import com.vivo.push.util.VivoPushException
import unnamed.AppLogger
import unnamed.PushCallback
import unnamed.PushReporter

class VivoPushServiceImpl : OpenClientPushMessageReceiver(), PushCallback {
    override fun initPush(application: Application?) {
        // initialize runs before turnOnPush on the same client; only VivoPushException is caught
        // and printed, so any other exception propagates to the caller.
        try {
            PushClient.getInstance(application).initialize()
            PushClient.getInstance(application).turnOnPush {
                reportRegId(application,it)
            }
        } catch (e: VivoPushException) {
            e.printStackTrace()
        }
    }

    override fun getType(): Int = 6


    override fun unbindAlias(context: Context?, alias: String?): Boolean {
        // A null context returns false without touching the client. True only means the request
        // was sent, because no listener is passed to report the outcome.
        context?.let {
            PushClient.getInstance(it.applicationContext).unBindAlias(alias, null)
            return true
        }
        return false
    }

    override fun bindAlias2(context: Context?, alias: String?): Boolean {
        context?.let {
            PushClient.getInstance(it.applicationContext).bindAlias(alias, null)
            return true
        }
        return false
    }
    override fun onNotificationMessageClicked(
        context: Context?,
        message: UPSNotificationMessage?
    ) {
        super.onNotificationMessageClicked(context, message)
        AppLogger.log("PushMessageHandler", "VivoService - >onNotificationMessageClicked msg -> ${message}" )
    }

    override fun onReceiveRegId(context: Context?, regId: String?) {
        super.onReceiveRegId(context, regId)
    }

    override fun onTransmissionMessage(context: Context?, message: UnvarnishedMessage?) {
        super.onTransmissionMessage(context, message)
    }

    companion object {
        fun reportRegId(application: Application?, type: Int) {
            // Only state 0 leads to a report. Other states are ignored, and so is a null or empty
            // registration id.
            if (type == 0) {
                val regId = PushClient.getInstance(application).regId
                if (!TextUtils.isEmpty(regId)) {
                    PushReporter.report(6, regId)
                }
            }
        }
    }
}
