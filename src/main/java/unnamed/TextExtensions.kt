package unnamed

/** Whether the text is null or "". */
fun CharSequence?.isEmptyText(): Boolean = this.isNullOrEmpty()

fun CharSequence?.isNotEmptyText(): Boolean = !this.isNullOrEmpty()

fun CharSequence?.hasText(): Boolean = !this.isNullOrEmpty()
