package unnamed

/** The size of the cells of the picture grids (four to a row). */
object CoverSizeUtils {

    /** The side of a square cell: a quarter of the screen's width. */
    @JvmStatic
    fun getCoverSize(): Int = DensityUtil.getScreenWidth() / 4
}
