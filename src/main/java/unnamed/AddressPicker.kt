/*
 * Chains up to three list dialogs, each opened from the previous dialog's click handler, and
 * reports the finished pick through onPicked. The province list is read from the assets again on
 * every show call.
 */
package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaronia.finevideo.mvp.model.CityModel
import com.quaronia.finevideo.mvp.model.DistrictModel
import com.quaronia.finevideo.mvp.model.ProvinceModel

/**
 * Picks an address in three steps — province, city, district — from the list that ships with the app
 * (assets/address.json); a city without districts ends the pick with no district.
 */
class AddressPicker(
    private val activity: Activity,
    private val onPicked: (ProvinceModel, CityModel, DistrictModel?) -> Unit,
) {

    fun show() {
        val provinces = load()
        // The clicked index maps back into the same list the names were built from, because map
        // keeps the order.
        choose(provinces.map { it.name.orEmpty() }) { p ->
            val province = provinces[p]
            choose(province.cities.map { it.name.orEmpty() }) { c ->
                val city = province.cities[c]
                if (city.districts.isEmpty()) {
                    onPicked(province, city, null)
                } else {
                    choose(city.districts.map { it.name.orEmpty() }) { d -> onPicked(province, city, city.districts[d]) }
                }
            }
        }
    }

    private fun choose(names: List<String>, onChosen: (Int) -> Unit) {
        // An empty level or a finishing activity ends the pick without a dialog, and onPicked is
        // then never called.
        if (names.isEmpty() || activity.isFinishing) return
        AlertDialog.Builder(activity).setItems(names.toTypedArray()) { _, which -> onChosen(which) }.show()
    }

    /**
     * A missing or malformed asset throws out of show before any dialog opens.
     */
    private fun load(): List<ProvinceModel> = activity.assets.open("address.json").bufferedReader().use {
        Gson().fromJson(it, object : TypeToken<List<ProvinceModel>>() {}.type)
    }
}
