package com.quaronia.finevideo.module.shortcut

/** The launcher shortcuts the app publishes: [id] names the shortcut, [label] is what the launcher shows. */
enum class ShortcutType(val id: String, val label: String) {
    HUNDRED_CASH("hundred_cash", "Cash reward"),
    RECEIVE_REDPACKET_TO_WITHDRAW("receive_redpacket_to_withdraw", "Withdraw red packet")
}
