package com.syvivel.camera.substitute.bean

/**
 * The effects of the home tab's edit page. [type] is the effect's group (0 comic face, 1 age, 2 gender,
 * 4 old photo restoration, 5 hair style): the edit page offers the effects of one group.
 */
enum class DouDouTab3ItemType(val type: Int, val itemName: String) {
    JPCARTOON_HEAD(0, "原图"),
    JPCARTOON(0, "日漫风"),
    HKCARTOON(0, "港漫风"),
    CLASSIC_CARTOON(0, "经典漫画"),
    TCCARTOON(0, "国漫风"),

    CHILD(1, "儿童"),
    YOUTH(1, "青年"),
    MIDDLE_AGED(1, "中年"),
    MIDDLE_AGED_AND_ELDERLY(1, "中老年"),
    ELDER(1, "老年"),

    MASCULINE(2, "变男生"),
    FEMININE(2, "变女生"),

    PHOTO_RESTORATION(4, "照片修复"),

    BANGS(5, "刘海"),
    LONG_HAIR(5, "长发"),
    LONG_HAIR_WITH_BANGS(5, "刘海长发"),
    STRAIGHT_HAIR(5, "直发"),
    INCREASE_HAIR(5, "增发"),
}
