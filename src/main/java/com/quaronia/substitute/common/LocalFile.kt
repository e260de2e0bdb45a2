package com.quaronia.substitute.common

import java.io.Serializable

/** An image picked from the device: the file's path. Passed between screens as an extra. */
data class LocalFile(val path: String) : Serializable
