package unnamed

import java.io.IOException
import java.nio.file.FileVisitResult
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes
import kotlin.SinceKotlin
import kotlin.io.path.ExperimentalPathApi

/**
 * Callbacks used while walking a file tree.
 */
@ExperimentalPathApi
@SinceKotlin("1.7")
public interface FileWalkCallbacks {
    /**
     * Sets action to be invoked for each visited directory in the hierarchy
     * just prior to visiting of entries in that directory is done.
     */
    public fun onPreVisitDirectory(function: (directory: Path, attrs: BasicFileAttributes) -> FileVisitResult)

    /**
     * Sets action to be invoked for each visited directory in the hierarchy
     * after all entries in that directory have been visited or failed otherwise.
     */
    public fun onPostVisitDirectory(function: (directory: Path, ioException: IOException?) -> FileVisitResult)

    /**
     * Sets action to be invoked for each visited file.
     */
    public fun onVisitFile(function: (file: Path, attrs: BasicFileAttributes) -> FileVisitResult)

    /**
     * Sets action to be invoked for each file or directory for which
     * access to file attributes failed.
     */
    public fun onVisitFileFailed(function: (file: Path, ioException: IOException) -> FileVisitResult)
}
