package com.quaronia.finevideo.http.bean

import java.io.Serializable

/** The backend's home lists: here, the categories of a list page. */
class HomeListInfo : Serializable {

    /** One category: its id, name, kind of templates and, for a highlighted one, its badge image. */
    class ClassifyListBean(
        var id: String = "",
        var name: String = "",
        var type: Int = 0,
        var classifyUrl: String? = null,
    ) : Serializable
}
