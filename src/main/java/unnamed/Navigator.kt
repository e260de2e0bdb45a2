package unnamed

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils

/** Opens ARouter routes; starts ARouter with the app's route classes on first use. */
object Navigator {
    private const val ROUTES_PACKAGE = "com.alibaba.android.arouter.routes."
    private val ROUTE_CLASSES = listOf(
        "ARouter\$\$Root\$\$arouterapi", "ARouter\$\$Providers\$\$arouterapi",
        "ARouter\$\$Root\$\$app", "ARouter\$\$Root\$\$doudoucamera", "ARouter\$\$Providers\$\$doudoucamera"
    )
    private var initialized = false

    /**
     * A release build registers the route classes at build time; here each one that the app holds is registered
     * by name before ARouter starts, so routes resolve wherever the app runs.
     */
    @JvmStatic
    @Synchronized
    fun init(application: Application, isDebug: Boolean) {
        if (initialized) return
        if (isDebug) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        for (name in ROUTE_CLASSES) {
            val className = ROUTES_PACKAGE + name
            if (runCatching { Class.forName(className) }.isSuccess) register.invoke(null, className)
        }
        ARouter.init(application)
        initialized = true
    }

    /** Opens [path] from the application. */
    @JvmStatic
    fun navigate(path: String) {
        val application = Utils.getApp()
        init(application, false)
        ARouter.getInstance().build(path).navigation(application)
    }
}
