/*
 * The build's Android step, run by exec-maven-plugin in generate-sources (java tools/AndroidPrepare.java <basedir>).
 *
 * 1. Copies src/main/java to target/main-sources, leaving out the files of the pom's notYetCompiled list.
 * 2. Unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes.jar and libs/*.jar go
 *    into target/classes (so kotlinc, javac and surefire see them), its res/ goes to aapt.
 * 3. Copies the app's and the AARs' res/ with the fix-ups Debian's aapt1 needs, and runs aapt against
 *    /usr/share/android-framework-res/framework-res.apk: R.java for the app package, the resource apk
 *    (target/resources.ap_) that Robolectric loads.
 * 4. Makes the app's R nested classes non-final and writes, for every other package that has resources
 *    (the pom's rPackages and each AAR's package), an R whose nested classes extend the app's.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidPrepare {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    /**
     * Set once at the start of main and read by almost every other method, so main must set them
     * before anything else runs.
     */
    static Path base, target;

    /**
     * The AAR step runs before the up-to-date check because it reports whether anything was newly
     * unpacked, and it also fills libraryRes and rPackages on every run. Only the aapt part can be
     * skipped.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Document pom = parse(base.resolve("pom.xml"));
        String appPackage = text(pom, "appPackage");
        Set<String> skip = new HashSet<>();
        // Entries are paths relative to src/main/java with forward slashes, separated by any
        // whitespace. Blank pieces from leading whitespace are dropped, and a missing tag yields
        // an empty set.
        for (String line : text(pom, "notYetCompiled").split("\\s+")) if (!line.isBlank()) skip.add(line.trim());
        copySources(skip);

        List<Path> libraryRes = new ArrayList<>();
        Set<String> rPackages = new TreeSet<>();
        // A TreeSet keeps the packages sorted and free of duplicates. unpackAars adds each AAR's
        // manifest package to this same set.
        for (String p : text(pom, "rPackages").split("\\s+")) if (!p.isBlank()) rPackages.add(p.trim());
        boolean aarsChanged = unpackAars(libraryRes, rPackages);

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        Path apk = target.resolve("resources.ap_");
        Path rDir = target.resolve("generated-sources/r");
        // The aapt part is skipped when no AAR was newly unpacked, both outputs exist, and every
        // file and folder under the manifest, res, assets, tools and the pom is older than
        // resources.ap_. For example, saving a layout gives it a newer timestamp than the apk, so
        // aapt runs again.
        if (!aarsChanged && Files.exists(apk) && Files.exists(rDir)
                && newest(manifest, appRes, assets, base.resolve("tools"), base.resolve("pom.xml")) < Files.getLastModifiedTime(apk).toMillis()) {
            return;
        }
        // Each library folder is named after its AAR's unpack folder, because r is aar/<name>/res
        // and its parent is aar/<name>.
        Path fixedApp = fixRes(appRes, target.resolve("res/app"));
        List<Path> fixed = new ArrayList<>();
        for (Path r : libraryRes) fixed.add(fixRes(r, target.resolve("res/lib-" + r.getParent().getFileName())));
        Path lstar = lStarStub();

        // Clearing rDir first means R files for packages that are no longer listed do not linger.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        // --custom-package puts the generated R.java in appPackage. The lStar stub is a second -I
        // include, alongside the framework apk, so that attribute resolves.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-I", lstar.toString(), "-J", rDir.toString(), "-F", apk.toString(),
                "--custom-package", appPackage));
        // fixRes returns its output path even when src/main/res is missing. In that case the
        // folder was deleted and not recreated, so this check keeps it off the command line.
        if (Files.isDirectory(fixedApp)) { cmd.add("-S"); cmd.add(fixedApp.toString()); }
        for (Path f : fixed) { cmd.add("-S"); cmd.add(f.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        run(cmd);
        // This must come after aapt, because it rewrites the R.java that aapt just generated.
        writeRs(rDir, appPackage, rPackages);
    }

    /**
     * Searches the whole pom for the first element with this tag. It returns "" when there is
     * none, so an absent list behaves as empty.
     */
    static String text(Document d, String tag) {
        NodeList l = d.getElementsByTagName(tag);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent();
    }

    static Document parse(Path p) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(p.toFile());
    }

    /**
     * Returns the latest modification time of any file or folder under the given roots. Missing
     * roots are skipped, and the result is 0 if no root exists.
     */
    static long newest(Path... roots) throws IOException {
        long n = 0;
        for (Path r : roots) {
            if (!Files.exists(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path p : (Iterable<Path>) s::iterator) n = Math.max(n, Files.getLastModifiedTime(p).toMillis());
            }
        }
        return n;
    }

    /**
     * The copy is incremental. A file is skipped when its copy has the same timestamp and size.
     * COPY_ATTRIBUTES carries the timestamp over, so the next run's comparison matches.
     */
    static void copySources(Set<String> skip) throws IOException {
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("main-sources");
        Set<String> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                if (!Files.isRegularFile(p)) continue;
                // Backslashes become slashes so that skip entries match on Windows paths too.
                String rel = src.relativize(p).toString().replace('\\', '/');
                if (skip.contains(rel)) continue;
                wanted.add(rel);
                Path dest = out.resolve(rel);
                if (Files.exists(dest) && Files.getLastModifiedTime(dest).equals(Files.getLastModifiedTime(p))
                        && Files.size(dest) == Files.size(p)) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // Copies whose source was removed, or newly added to the skip list, are deleted. Their
        // now-empty folders stay.
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    if (!wanted.contains(out.relativize(p).toString().replace('\\', '/'))) Files.delete(p);
                }
            }
        }
    }

    /** Unpacks the AARs; returns whether any was new. */
    static boolean unpackAars(List<Path> res, Set<String> packages) throws Exception {
        // The .unpacked marker is written only after the jars are extracted, so an interrupted
        // unpack is redone on the next run. The returned flag is true only when at least one AAR
        // lacked its marker.
        Path aars = target.resolve("aars");
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        boolean changed = false;
        if (!Files.isDirectory(aars)) return false;
        List<Path> list;
        // Sorting fixes the unpack order. Later jars overwrite same-named entries of earlier ones
        // in the shared classes folder.
        try (Stream<Path> s = Files.list(aars)) { list = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : list) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar/" + name);
            Path marker = dir.resolve(".unpacked");
            if (!Files.exists(marker)) {
                changed = true;
                deleteTree(dir);
                unzip(aar, dir, null);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
                }
                // Everything outside META-INF is kept, plus *.kotlin_module files and
                // META-INF/services entries. For example, META-INF/MANIFEST.MF is dropped.
                for (Path jar : jars) unzip(jar, classes, n -> !n.startsWith("META-INF/") || n.endsWith(".kotlin_module") || n.startsWith("META-INF/services/"));
                Files.writeString(marker, "");
            }
            Path r = dir.resolve("res");
            // A res folder that holds no regular files is left out, so aapt never gets an empty
            // -S.
            if (Files.isDirectory(r) && !isEmpty(r)) res.add(r);
            Path m = dir.resolve("AndroidManifest.xml");
            if (Files.exists(m)) {
                // The package comes from the manifest root's package attribute. An empty value
                // adds nothing.
                String pkg = parse(m).getDocumentElement().getAttribute("package");
                if (!pkg.isEmpty()) packages.add(pkg);
            }
        }
        return changed;
    }

    /**
     * True when no regular file exists anywhere below dir, even if subfolders do.
     */
    static boolean isEmpty(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.noneMatch(Files::isRegularFile); }
    }

    interface NameFilter { boolean keep(String name); }

    /**
     * A null filter keeps every entry. Directory entries are skipped, and parent folders are
     * created from each file's path instead.
     */
    static void unzip(Path zip, Path out, NameFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                if (e.isDirectory() || (filter != null && !filter.keep(e.getName()))) continue;
                Path dest = out.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves out, such as "../x", is not written.
                if (!dest.startsWith(out)) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Matches an API-level qualifier such as -v31 in "values-v31" or "drawable-v21-night". The
     * number is captured for the check in fixRes.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)(-|$)");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern ID_TAG_EMPTY = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>");
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");

    /** Copies a res folder with the fix-ups aapt1 needs. */
    static Path fixRes(Path res, Path out) throws Exception {
        // out is always wiped first, so resources removed from res vanish from the copy. If res is
        // missing, out is returned but does not exist.
        deleteTree(out);
        if (!Files.isDirectory(res)) return out;
        Files.createDirectories(out);
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        // Files are sorted, so when two values files define the same macro name, the later path's
        // value wins.
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
        for (Path f : files) {
            // The first pass collects every macro before any file is rewritten, so references
            // resolve whatever folder they are in.
            if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path f : files) {
            String folder = f.getParent().getFileName().toString();
            Matcher v = VERSION.matcher(folder);
            // Example: values-v31 has 31 > 29 and is dropped, values-v21 is copied, and a folder
            // with no -vN is always copied.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
            Path dest = out.resolve(res.relativize(f));
            Files.createDirectories(dest.getParent());
            // Non-XML files such as PNGs are copied unchanged.
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dest); continue; }
            String s = Files.readString(f, StandardCharsets.UTF_8);
            // Each @macro/name is replaced by its collected text, and unknown names stay as
            // written. quoteReplacement makes any $ or \ in the value literal.
            s = MACRO_REF.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            if (folder.startsWith("values")) {
                // Macro definitions are removed once their values have been inlined.
                s = MACRO.matcher(s).replaceAll("");
                s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                s = ID_TAG_EMPTY.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // Only inside <attr> tags that name an android: attribute, the format="..." part
                // is removed. Other attr declarations keep their format.
                s = ANDROID_ATTR.matcher(s).replaceAll(r -> Matcher.quoteReplacement(FORMAT.matcher(r.group()).replaceAll("")));
                // Example: <dimen name="w">50%p</dimen> becomes <item type="dimen"
                // format="fraction" name="w">50%p</item>.
                s = PERCENT_DIMEN.matcher(s).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                Files.writeString(dest, s);
            } else {
                // Outside values folders, each "@id/ reference becomes "@+id/, so the id is
                // created even if no file declares it.
                s = s.replace("\"@id/", "\"@+id/");
                Files.writeString(dest, s);
                // The file is written first because splitInlineResources re-parses it from disk
                // and then overwrites it.
                if (s.contains("aapt:attr")) splitInlineResources(dest, folder);
            }
        }
        return out;
    }

    /** Moves each <aapt:attr> inline resource into a file of its own and references it. */
    static void splitInlineResources(Path file, String folder) throws Exception {
        // The NodeList is live, so removing an attr shrinks it and the loop ends when none remain.
        // Taking the last one first handles nested inline resources innermost-first. Each outer
        // copy therefore already holds the inner reference.
        Document d = parse(file);
        NodeList list = d.getElementsByTagNameNS(AAPT_NS, "attr");
        String stem = file.getFileName().toString().replaceAll("\\.xml$", "");
        int n = 0;
        while (list.getLength() > 0) {
            Element attr = (Element) list.item(list.getLength() - 1);
            Element child = null;
            // The first element child is the inline resource; text and comments are passed over.
            // If there is none, the attr is simply removed.
            for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) { child = (Element) c; break; }
            Element parent = (Element) attr.getParentNode();
            String attrName = attr.getAttribute("name");
            parent.removeChild(attr);
            if (child == null) continue;
            String tag = child.getLocalName() != null ? child.getLocalName() : child.getTagName();
            String type = Set.of("objectAnimator", "animator", "set", "propertyValuesHolder").contains(tag) ? "animator"
                    : tag.equals("pathInterpolator") ? "interpolator" : "drawable";
            // Example: the second extraction from ic_anim.xml is named ic_anim__inline_1.
            String name = stem + "__inline_" + (n++);
            Document nd = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element copy = (Element) nd.importNode(child, true);
            // Declaring the android prefix on the new root lets the extracted file parse on its
            // own.
            copy.setAttribute("xmlns:android", "http://schemas.android.com/apk/res/android");
            nd.appendChild(copy);
            // The folder's leading type word is swapped for the resource type, so an extraction
            // from drawable-v21 lands in animator-v21 inside the same copied res tree.
            Path dir = file.getParent().getParent().resolve(folder.replaceFirst("^[a-z]+", type));
            Files.createDirectories(dir);
            write(nd, dir.resolve(name + ".xml"));
            // Names with the android: prefix are set in the android namespace, and any other name
            // is set with no namespace.
            String ns = attrName.startsWith("android:") ? "http://schemas.android.com/apk/res/android" : null;
            parent.setAttributeNS(ns, attrName, "@" + type + "/" + name);
        }
        write(d, file);
    }

    /**
     * Uses the default identity transformer, which serializes the document unchanged.
     */
    static void write(Document d, Path p) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        try (OutputStream o = Files.newOutputStream(p)) { t.transform(new DOMSource(d), new StreamResult(o)); }
    }

    /** A tiny framework package that gives android:lStar (API 31) the id it has in android-all. */
    static Path lStarStub() throws Exception {
        Path dir = target.resolve("lstar-stub");
        Path apk = dir.resolve("lstar-stub.apk");
        // Once built, the stub is reused on every later run until the target folder is cleaned.
        if (Files.exists(apk)) return apk;
        Files.createDirectories(dir.resolve("res/values"));
        // Using package "android" puts the attribute in the framework's namespace, so app
        // resources can refer to it as android:lStar.
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/attrs.xml"),
                "<resources>\n  <attr name=\"lStar\" format=\"float\"/>\n  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /**
     * Removing final from the app R's nested classes lets the other packages' R classes extend
     * them. For example, com.lib.R.string extends <app>.R.string, so com.lib.R.string.ok resolves
     * to the app's field through inheritance.
     */
    static void writeRs(Path rDir, String appPackage, Set<String> packages) throws IOException {
        Path appR = rDir.resolve(appPackage.replace('.', '/') + "/R.java");
        String r = Files.readString(appR).replace("public static final class", "public static class");
        Files.writeString(appR, r);
        List<String> nested = new ArrayList<>();
        // Nested class names are read from the already de-finalized text, so the pattern matches
        // every one of them.
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) nested.add(m.group(1));
        for (String pkg : packages) {
            // The app package is skipped so its real R.java is not replaced by a subclass of
            // itself.
            if (pkg.equals(appPackage)) continue;
            StringBuilder b = new StringBuilder("/* Made by tools/AndroidPrepare.java: the ids of " + appPackage + ".R. */\n");
            b.append("package ").append(pkg).append(";\n\npublic final class R {\n");
            for (String n : nested) b.append("    public static final class ").append(n).append(" extends ").append(appPackage).append(".R.").append(n).append(" {}\n");
            b.append("}\n");
            Path out = rDir.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, b.toString());
        }
    }

    /**
     * aapt's output goes straight to the build log. A non-zero exit throws, naming at most the
     * first four arguments, for example "failed: aapt package -f -m".
     */
    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, Math.min(cmd.size(), 4))));
    }

    /**
     * Files are deleted as they are visited and each folder after its contents. A missing path is
     * a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        Files.walkFileTree(p, new SimpleFileVisitor<>() {
            @Override public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException { Files.delete(f); return FileVisitResult.CONTINUE; }
            @Override public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException { Files.delete(d); return FileVisitResult.CONTINUE; }
        });
    }
}
