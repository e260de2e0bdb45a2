/*
 * Holds the fixed tab names of the image-matting list and loads the items of one tab from a
 * bundled JSON asset. Tab names are posted from the constructor; loadItems maps a tab index to its
 * asset, parses it with Gson and posts the list to itemsLiveData.
 */
package com.syvivel.camera.substitute.tab1.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.syvivel.camera.substitute.bean.DouDouImageMattingItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class DdxjImageMattingListVM : ViewModel() {

    /**
     * Order matters: each name's position is the index that loadItems switches on, so inserting or
     * moving a name here means changing that mapping too.
     */
    val tabs = mutableListOf<String>()

    var selectedIndex = 0

    val tabsLiveData: UnPeekLiveData<List<String>> = UnPeekLiveData<List<String>>()
    /**
     * Starts with an empty list, so observers get a non-null value before any tab has loaded.
     */
    val itemsLiveData: MutableLiveData<List<DouDouImageMattingItem>> = MutableLiveData<List<DouDouImageMattingItem>>(emptyList())

    init {

        tabs.add("科幻")
        tabs.add("节日")
        tabs.add("旅行")
        tabs.add("七夕")
        tabs.add("祝福")
        tabs.add("生日")
        tabs.add("相框")
        tabs.add("季节")

        tabsLiveData.postValue(tabs)
    }

    /**
     * Reads and parses synchronously on the caller's thread; only the delivery of the result is
     * posted. Indices outside 0..7 match no branch and change nothing.
     */
    fun loadItems(context: Context, index: Int) {

        val gson = Gson()
        val type = object : TypeToken<List<DouDouImageMattingItem>>() {}.type

        // Asset names don't follow tab order: index 0 reads the item5 file and index 2 the item1
        // file. The use call closes the reader after parsing.
        when (index) {
            0 -> {
                itemsLiveData.postValue(openAssetReader(context, "doudou_tab2_item5_list.json").use { gson.fromJson<List<DouDouImageMattingItem>>(it, type) })
            }
            1 -> {
                itemsLiveData.postValue(openAssetReader(context, "doudou_tab2_item3_list.json").use { gson.fromJson<List<DouDouImageMattingItem>>(it, type) })
            }
            2 -> {
                itemsLiveData.postValue(openAssetReader(context, "doudou_tab2_item1_list.json").use { gson.fromJson<List<DouDouImageMattingItem>>(it, type) })
            }
            3 -> {
                itemsLiveData.postValue(openAssetReader(context, "ddxj_qixi.json").use { gson.fromJson<List<DouDouImageMattingItem>>(it, type) })
            }
            4 -> {
                itemsLiveData.postValue(openAssetReader(context, "doudou_tab2_item4_list.json").use { gson.fromJson<List<DouDouImageMattingItem>>(it, type) })
            }
            5 -> {
                itemsLiveData.postValue(openAssetReader(context, "doudou_tab2_item6_list.json").use { gson.fromJson<List<DouDouImageMattingItem>>(it, type) })
            }
            6 -> {
                itemsLiveData.postValue(openAssetReader(context, "doudou_tab2_item7_list.json").use { gson.fromJson<List<DouDouImageMattingItem>>(it, type) })
            }
            7 -> {
                itemsLiveData.postValue(openAssetReader(context, "doudou_tab2_item8_list.json").use { gson.fromJson<List<DouDouImageMattingItem>>(it, type) })
            }
        }

    }

    /**
     * On IOException the stack trace is printed and null is returned instead of a reader.
     */
    fun openAssetReader(context: Context, jsonName: String): InputStreamReader? {
        var stream: InputStream
        var reader: InputStreamReader? = null
        try {
            stream = context.resources.assets.open(jsonName)
            reader = InputStreamReader(stream)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return reader
    }

}
