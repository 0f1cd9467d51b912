/*
 * Writes a manifest with the given package, version code and version name, plus a one-string
 * resource for the label, into a pkg+versionCode.src folder. It then runs aapt package against
 * framework resources at a fixed system path, producing pkg+versionCode.apk beside that folder.
 * aapt must be on the path, its output goes to the caller's console, and a non-zero exit throws.
 */
package unnamed;

import java.io.File;
import java.nio.file.Files;

/** Builds a tiny APK with aapt (its sources left beside it), for tests of stubs.server.StubServer. */
public final class TestApks {

    public static File build(File dir, String pkg, int versionCode, String versionName,
            String label) throws Exception {
        // Naming by package and version code keeps several versions of one package apart in the
        // same folder.
        File src = new File(dir, pkg + versionCode + ".src");
        new File(src, "res/values").mkdirs();
        Files.writeString(new File(src, "AndroidManifest.xml").toPath(), "<manifest xmlns:android="
                + "\"http://schemas.android.com/apk/res/android\" package=\"" + pkg
                + "\" android:versionCode=\"" + versionCode + "\" android:versionName=\""
                + versionName + "\"><application android:label=\"@string/n\"/></manifest>");
        Files.writeString(new File(src, "res/values/s.xml").toPath(),
                "<resources><string name=\"n\">" + label + "</string></resources>");
        File apk = new File(dir, pkg + versionCode + ".apk");
        // -f lets aapt overwrite an APK left by an earlier build with the same name.
        Process p = new ProcessBuilder("aapt", "package", "-f", "-M", src + "/AndroidManifest.xml", "-S",
                src + "/res", "-I", "/usr/share/android-framework-res/framework-res.apk", "-F",
                apk.getPath()).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        return apk;
    }
}
