/*
 * Holds a group's display name and its image resource IDs, and is Serializable so it can travel as
 * an intent extra.
 */
package com.syvivel.camera.substitute.photography

import java.io.Serializable

data class DdxjPhotographyGroupInfo(
        val groupName: String,
        val resIdList: List<Int>
) : Serializable
