/*
 * Tests three groups of helpers under Robolectric with the application context: unpacking a zip
 * archive into a folder, building cache paths under the app's files directory, and the URL and
 * allow-list helpers. Archives are built on the fly by zip() inside a TemporaryFolder, which JUnit
 * empties after each test. The extract test runs two archives: an ordinary one with a directory
 * entry and a nested file, and one whose first entry climbs out of the target with "../". The
 * cache test deletes filesDir first, so its asserts also show that the path helpers create that
 * directory.
 */
package com.kwad.sdk.core.webview.storage

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** FileHelper unpacks web resources and names cache files; ListChecker allows names. Hidden names are "". */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileHelperTest {
    @get:Rule
    val temp = TemporaryFolder()
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Each pair is an entry name and its text; a null text writes an entry with no bytes, used for
     * a name ending in "/", which the zip format treats as a directory.
     */
    private fun zip(vararg entries: Pair<String, String?>): File = temp.newFile().also { file ->
        ZipOutputStream(file.outputStream()).use { out ->
            for ((name, text) in entries) {
                out.putNextEntry(ZipEntry(name))
                text?.let { out.write(it.toByteArray()) }
                // Each entry must be closed before the next putNextEntry starts a new one.
                out.closeEntry()
            }
        }
    }

    @Test
    fun extractZipWritesEntriesAndStopsAtOneLeavingTheTarget() {
        val dest = temp.newFolder("web")
        // The directory entry comes before the file inside it, so the nested file lands under an
        // existing dir/.
        FileHelper.extractZip(context, zip("dir/" to null, "dir/a.txt" to "alpha", "b.txt" to "beta").path, dest.path)
        assertEquals("alpha", File(dest, "dir/a.txt").readText())
        assertEquals("beta", File(dest, "b.txt").readText())

        val target = temp.newFolder("target")
        // The escaping entry comes first and the harmless one second, so the two asserts below can
        // tell stopping apart from skipping.
        FileHelper.extractZip(context, zip("../evil.txt" to "x", "c.txt" to "y").path, target.path)
        assertFalse(File(temp.root, "evil.txt").exists())
        // c.txt is missing too, so extraction stops at the escaping entry and writes nothing after
        // it.
        assertFalse(File(target, "c.txt").exists())
    }

    @Test
    fun cachePathsPointIntoTheFilesDirWhichTheyCreate() {
        val root = context.filesDir.canonicalFile
        // With the files directory gone, the isDirectory check below can only pass if
        // getCacheFilePath creates it.
        root.deleteRecursively()
        val path = FileHelper.getCacheFilePath(context, "page.html")
        assertTrue(root.isDirectory)
        // Both sides are canonical, so a symlinked or relative files path does not break the
        // equality.
        assertEquals(File(root, "page.html"), File(path).canonicalFile)
        File(path).writeText("<html/>")
        assertEquals("<html/>", File(FileHelper.getCachedFilePath(context, "page.html")).readText())
        assertEquals(File(root, "page.html"), File(FileHelper.getCacheFileWithSuffix(context, "page.html")).canonicalFile)
        // The sub-folder path keeps a trailing slash, so callers can append a file name to it
        // directly.
        assertTrue(FileHelper.getCacheSubFilePath(context, "pkg").endsWith("pkg/"))
        // createCacheFile returns the cache root itself, not a file inside it.
        assertEquals(root, FileHelper.createCacheFile(context).canonicalFile)
    }

    @Test
    fun urlHelpersAndListCheckerUseTheEmptyName() {
        assertEquals("v", FileHelper.getQueryParam("https://host/p?a=1&=v"))
        assertNull(FileHelper.getQueryParam("https://host/p?a=1"))
        assertEquals("", FileHelper.getLastPathSegmentName("https://host/dir/name.js"))
        assertTrue(ListChecker.isAllowed(""))
        // An ordinary file name is refused, so ListChecker passes only the names it lists.
        assertFalse(ListChecker.isAllowed("page.html"))
    }
}
