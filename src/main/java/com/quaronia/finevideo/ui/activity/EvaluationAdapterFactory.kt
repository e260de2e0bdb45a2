/*
 * A factory lambda that creates a new VipSubscribeEvaluationAdapter on each call.
 */
package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.module.vip.evaluation.VipSubscribeEvaluationAdapter

internal val evaluationAdapterFactory: () -> VipSubscribeEvaluationAdapter = {
    VipSubscribeEvaluationAdapter()
}
