/* Stand-in for drake Net's Progress (not served): how much of a download has arrived. */
package com.drake.net.component

class Progress(
    var currentByteCount: Long = 0,
    var totalByteCount: Long = 0,
) {
    /** Percent done, 0..100 (0 while the total is unknown). */
    fun progress(): Int = if (totalByteCount <= 0) 0 else (currentByteCount * 100 / totalByteCount).toInt()
}
