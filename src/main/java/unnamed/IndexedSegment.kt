/*
 * A SegmentF whose endpoints also carry point indices, which refine the intersection test. Against
 * another indexed segment, sharing both indices counts as intersecting. Sharing exactly one index
 * counts as not intersecting, so segments that only meet at a common endpoint are not reported.
 * Otherwise the geometric test in SegmentF decides.
 */
package unnamed

import com.otaliastudios.opengl.geometry.IndexedPointF
import com.otaliastudios.opengl.geometry.SegmentF

class IndexedSegment : SegmentF {
    @get:JvmName("getIndexA")
    val indexA: Int

    @get:JvmName("getIndexB")
    val indexB: Int

    constructor(indexA: Int, indexB: Int, ix: Float, iy: Float, jx: Float, jy: Float, ) : super(ix, iy, jx, jy) {
        this.indexA = indexA
        this.indexB = indexB
    }

    constructor(i: IndexedPointF, j: IndexedPointF, ) : this(i.index, j.index, i.x, i.y, j.x, j.y)

    fun containsIndex(index: Int): Boolean {
        return index == indexA || index == indexB
    }

    override fun intersects(other: SegmentF): Boolean {
        if (other is IndexedSegment) {
            val segment: IndexedSegment = other
            if (segment.containsIndex(indexA) && segment.containsIndex(indexB)) {
                return true
            }
            if (segment.containsIndex(indexA) || segment.containsIndex(indexB)) {
                return false
            }
        }
        return super.intersects(other)
    }
}
