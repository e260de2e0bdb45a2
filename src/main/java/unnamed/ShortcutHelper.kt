/*
 * Publishes two launcher shortcuts that open MainActivity, and removes dynamic shortcuts by id.
 * For each of its two ShortcutType entries, publishShortcuts builds a ShortcutInfo whose short and
 * long labels are both the entry's label. The icon comes from getShortcutIconRes and the launch
 * intent from createShortcutIntent. The result is set when no dynamic shortcuts exist yet, and
 * updated otherwise. The tag, the system service name, the log messages and the intent keys and
 * action are all decoded at runtime through StringCipher.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import androidx.core.content.pm.ShortcutManagerCompat
import com.syvivel.camera.R
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.module.shortcut.ShortcutType
import com.quaronia.finevideo.ui.activity.MainActivity

object ShortcutHelper {
    /**
     * Decoded once, when the object is first initialized.
     */
    @JvmField
    val tag = StringCipher.decode("", "")

    fun removeShortcuts(context: Context, list: ArrayList<ShortcutType>) {
        // An empty list returns before the shortcut manager is touched.
        if (list.isEmpty()) {
            return
        }
        ShortcutManagerCompat.removeDynamicShortcuts(context, list.map { it.id })
    }

    fun publishShortcuts(context: Context) {
        // ShortcutInfo and ShortcutManager first appear in API 25 (N_MR1), so older devices
        // publish nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return
        }
        val receiveRedPacketToWithdrawFun = ShortcutType.RECEIVE_REDPACKET_TO_WITHDRAW

        // 动态快捷方式
        val receiveRedpacketWithdrawShortcut =
            ShortcutInfo.Builder(context, receiveRedPacketToWithdrawFun.id)
                .setShortLabel(receiveRedPacketToWithdrawFun.label)
                .setLongLabel(receiveRedPacketToWithdrawFun.label).setIcon(
                    Icon.createWithResource(
                        context, getShortcutIconRes(receiveRedPacketToWithdrawFun)
                    )
                ).setIntent(createShortcutIntent(context, receiveRedPacketToWithdrawFun)).build()

        // 动态快捷方式
        val hundredCashFun = ShortcutType.HUNDRED_CASH
        val hundredCashShortcut = ShortcutInfo.Builder(context, hundredCashFun.id)
            .setShortLabel(hundredCashFun.label).setLongLabel(hundredCashFun.label).setIcon(
                Icon.createWithResource(
                    context, getShortcutIconRes(hundredCashFun)
                )
            ).setIntent(createShortcutIntent(context, hundredCashFun)).build()

        // The service comes from AppContext.instance, not from the context passed in, and is cast
        // to ShortcutManager.
        val shortcutManager =
            AppContext.instance.getSystemService(StringCipher.decode("", "")) as ShortcutManager
        val shortcutInfos = listOf(
            receiveRedpacketWithdrawShortcut, hundredCashShortcut
        )
        // updateShortcuts only changes shortcuts already published under the same ids, so the
        // first publish must go through setDynamicShortcuts, which replaces the whole dynamic set.
        if (shortcutManager.dynamicShortcuts.isEmpty()) {
            shortcutManager.setDynamicShortcuts(shortcutInfos)
            AppLogger.log(tag, StringCipher.decode("", ""))
        } else {
            shortcutManager.updateShortcuts(shortcutInfos)
            AppLogger.log(tag, StringCipher.decode("", ""))
        }
    }

    fun createShortcutIntent(context: Context, function: ShortcutType): Intent {
        val intent = Intent(context, MainActivity::class.java)
        // The shortcut's id and label travel as two extras under decoded keys.
        intent.putExtra(StringCipher.decode("", ""), function.id)
        intent.putExtra(StringCipher.decode("", ""), function.label)
        // NEW_TASK lets this intent start the activity even from a context that is not an
        // activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = StringCipher.decode("", "")

        return intent
    }

    fun getShortcutIconRes(function: ShortcutType): Int {
        // The when has no else branch, so every ShortcutType value needs a case here for the code
        // to compile.
        return when (function) {
            ShortcutType.HUNDRED_CASH -> R.mipmap.ic_shortcut_hundred_cash
            ShortcutType.RECEIVE_REDPACKET_TO_WITHDRAW -> R.mipmap.ic_shortcut_receive_redpacket_withdraw
        }
    }
}
