package unnamed

/** Whether the text is missing or only blanks. */
fun String?.nullOrBlank(): Boolean = this.isNullOrBlank()
