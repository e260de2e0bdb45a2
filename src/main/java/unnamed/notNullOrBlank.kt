package unnamed

/** Whether the text has something other than blanks. */
fun String?.notNullOrBlank(): Boolean = !this.isNullOrBlank()
