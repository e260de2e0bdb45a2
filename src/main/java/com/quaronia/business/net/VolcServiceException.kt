package com.quaronia.business.net

/** A Volcengine service answered with an error. */
class VolcServiceException(val code: String, message: String) : RuntimeException(message)
