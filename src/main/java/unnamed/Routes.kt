/*
 * Holds the string paths under which pages and services are addressed, grouped by module. Each
 * nested object lists its paths as compile-time constants plus a prefix that every path in its
 * group starts with. A path can therefore be tied to its group with a startsWith check against
 * that prefix.
 */
package unnamed

object Routes {

    object AppRoutes {
        const val splashAdActivity = "/app/AppSplashAdActivity"
        const val bdApiService = "/app/AppBDApiService"

        /**
         * Both AppRoutes paths above start with this; a new app route must too in order to match
         * the group.
         */
        const val prefix = "/app/"

    }

    object DebugRoutes {
        const val debugService = "/debug/DebugService"

        /**
         * The only debug path, debugService, starts with this prefix.
         */
        const val prefix = "/debug/"

    }

    object CameraRoutes {

        const val shootPage = "/camera/ShootPage"
        const val subShootPage = "/camera/SubShootPage"

        /**
         * Both camera pages start with this prefix; subShootPage is its own path, not nested under
         * shootPage.
         */
        const val prefix = "/camera/"

    }


    object SubstituteRoutes {
        /**
         * The first two paths sit under originSubstitutePrefix, and every other path in this
         * object starts with substitutePrefix. Neither prefix is a leading part of the other, so
         * the two groups never overlap.
         */
        const val generalSubstituteMainPage = "/origin_substitute/GeneralSubstituteMainPage"
        const val originShowMainPage = "/origin_substitute/SubstituteShowMainPage"

        const val hyCameraMainPage = "/substitute/SubstituteHYCameraMainPage"
        const val caiYunMainPage = "/substitute/SubstituteCaiYunMainPage"
        const val kaKaTeXiaoMainPage = "/substitute/SubstituteKaKaTeXiaoMainPage"
        const val miaoMainPage = "/substitute/SubstituteMiaoMainPage"
        const val miaoPaiXiuMainPage = "/substitute/SubstituteMiaoPaiXiuMainPage"
        const val mofaMainPage = "/substitute/SubstituteMofaMainPage"
        const val douDouTeXiaoMainPage = "/substitute/SubstituteDouDouTeXiaoMainPage"
        const val quMengXiuMainPage = "/substitute/SubstituteQuMengXiuMainPage"
        const val leYanMainPage = "/substitute/SubstituteLeYanMainPage"
        const val weitaMainPage = "/substitute/SubstituteWeitaMainPage"
        const val nice1410153MainPage = "/substitute/SubstituteNice1410153MainPage"
        const val nice1410154MainPage = "/substitute/SubstituteNice1410154MainPage"
        const val douDouXiuMainPage = "/substitute/SubstituteDouDouXiuMainPage"
        const val aiXuanXiuXiuMainPage = "/substitute/SubstituteAiXuanXiuXiuMainPage"
        const val aiXuanMainPage = "/substitute/SubstituteAiXuanMainPage"
        const val quPaiXiuMainPage = "/substitute/SubstituteQuPaiXiuMainPage"
        const val duoDuoXiuMainPage = "/substitute/SubstituteDuoDuoXiuMainPage"
        const val yueTuXiuMainPage = "/substitute/SubstituteYueTuXiuMainPage"
        const val manshowMainPage = "/substitute/SubstituteManshowMainPage"
        const val doudoustarMainPage = "/substitute/SubstituteDoudoustarMainPage"
        const val yuanQiXieZhenMainPage = "/substitute/SubstituteYuanQiXieZhenMainPage"
        const val yuanQiXiuXiuMainPage = "/substitute/SubstituteYuanQiXiuXiuMainPage"
        const val douDouCameraMainPage = "/substitute/SubstituteDouDouCameraMainPage"
        const val miaoYanXiuMainPage = "/substitute/SubstituteMiaoYanXiuMainPage"
        const val lingdongshowMainPage = "/substitute/SubstituteLingdongshowMainPage"
        const val magicMainPage = "/substitute/SubstituteMagicMainPage"
        const val newHuaYangMainPage = "/substitute/SubstituteNewHuaYangMainPage"
        const val yueDongShowMainPage = "/substitute/SubstituteYueDongShowMainPage"

        const val keKeEffectMainPage = "/substitute/SubstituteKeKeEffectMainPage"
        const val duoDuoMainPage = "/substitute/SubstituteDuoDuoMainPage"
        const val lingDongMainPage = "/substitute/SubstituteLingDongMainPage"
        const val shiGuangMainPage = "/substitute/SubstituteShiGuangMainPage"
        const val huoLiMainPage = "/substitute/SubstituteHuoLiMainPage"

        /**
         * Does not match the two origin_substitute paths, whose first segment differs.
         */
        const val substitutePrefix = "/substitute/"
        const val originSubstitutePrefix = "/origin_substitute/"

    }
}
