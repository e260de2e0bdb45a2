/*
 * A factory lambda that creates a new, separate plan list adapter each time it is invoked.
 */
package com.quaronia.finevideo.module.user.vip.ui

internal val planAdapter: () -> DialogVipSubscribePlanListAdapter = {
    DialogVipSubscribePlanListAdapter()
}
