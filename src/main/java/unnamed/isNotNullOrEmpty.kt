package unnamed

/** Whether this text has at least one character. */
fun String?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()
