/*
 * Build step (run by exec-maven-plugin at generate-sources): Maven has no AAR support, so this
 * unpacks the AARs that copy-dependencies left in target/aar-files (classes into target/classes,
 * test-only ones into target/test-classes), makes their values files readable by Debian's aapt 10,
 * runs aapt on the app's resources plus the libraries' ones (R.java and target/resources.ap_), and
 * writes each library's R class from its R.txt with the ids aapt gave the app.
 *
 * Usage: java AarPrep.java TARGET_DIR MANIFEST RES_DIR FRAMEWORK_RES_APK
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarPrep {
    public static void main(String[] args) throws Exception {
        // The four arguments are positional and all required; with fewer than four an
        // ArrayIndexOutOfBoundsException ends the run before any file is touched.
        Path target = Paths.get(args[0]);
        Path manifest = Paths.get(args[1]);
        Path appRes = Paths.get(args[2]);
        String frameworkRes = args[3];
        Path aars = target.resolve("aars");
        List<Path> resDirs = new ArrayList<>();
        List<Path> assetDirs = new ArrayList<>();
        List<Path> exploded = new ArrayList<>();
        // Each pair names a source directory under target and the classes directory its jars go
        // into. A missing source directory is skipped. Only the first set ("classes") feeds aapt
        // and the R classes (see the check further down).
        for (String[] set : new String[][] {{"aar-files", "classes"}, {"test-aar-files", "test-classes"}}) {
            Path dir = target.resolve(set[0]);
            if (!Files.isDirectory(dir)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.list(dir)) {
                // Sorting fixes the order of the -S and -A arguments and of R generation, so
                // repeated runs pass aapt the same command.
                files = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
            }
            for (Path aar : files) {
                // "foo.aar" unpacks into aars/foo; both sets share that directory.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = aars.resolve(name);
                // The stamp is per set, so an AAR in both sets is still extracted into each
                // classes directory. The stamp is created only after every step below, so a run
                // that fails part-way redoes that AAR next time.
                Path stamp = out.resolve(".done-" + set[1]);
                if (!Files.exists(stamp)) {
                    unzip(aar, out);
                    Path classesDir = target.resolve(set[1]);
                    Path classesJar = out.resolve("classes.jar");
                    if (Files.exists(classesJar)) unzipClasses(classesJar, classesDir);
                    Path libs = out.resolve("libs");
                    if (Files.isDirectory(libs)) {
                        try (Stream<Path> s = Files.list(libs)) {
                            // Jars under libs go into the same classes directory after
                            // classes.jar; with REPLACE_EXISTING, a class path that occurs twice
                            // ends with the later jar's copy.
                            for (Path jar : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzipClasses(jar, classesDir);
                        }
                    }
                    // This has to run before the stamp is written, since a stamped AAR is never
                    // passed to fixValues again.
                    fixValues(out.resolve("res"));
                    Files.createFile(stamp);
                }
                // This runs whether or not the stamp existed, so a run that skips extraction still
                // lists the AAR's res, assets and R.txt.
                if (set[1].equals("classes")) {
                    exploded.add(out);
                    if (hasFiles(out.resolve("res"))) resDirs.add(out.resolve("res"));
                    if (hasFiles(out.resolve("assets"))) assetDirs.add(out.resolve("assets"));
                }
            }
        }

        Path aaptOut = target.resolve("aapt-out");
        Files.createDirectories(aaptOut);
        // -m writes R.java under package directories inside the -J directory. --auto-add-overlay
        // lets the later -S directories add resources the app's directory lacks. The app's res is
        // passed first, so its definitions take precedence over same-named library ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes, "-S", appRes.toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // App assets are looked for beside the manifest, not taken as an argument.
        Path appAssets = manifest.getParent().resolve("assets");
        if (hasFiles(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
        for (Path a : assetDirs) { cmd.add("-A"); cmd.add(a.toString()); }
        cmd.addAll(List.of("-J", aaptOut.toString(), "--output-text-symbols", aaptOut.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        // Run with -Daapt.verbose=true to print the full command.
        if (Boolean.getBoolean("aapt.verbose")) System.out.println(String.join(" ", cmd));
        // inheritIO sends aapt's output to this process's console. A non-zero exit aborts before
        // any R file is written.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path gen = target.resolve("generated-sources/r");
        String appPackage = readPackage(manifest);
        Path appR;
        // The first R.java found anywhere under aapt-out is taken. If there is none, orElseThrow
        // fails the run.
        try (Stream<Path> s = Files.walk(aaptOut)) {
            appR = s.filter(f -> f.getFileName().toString().equals("R.java")).findFirst().orElseThrow();
        }
        writeIfChanged(gen.resolve(appPackage.replace('.', '/')).resolve("R.java"), Files.readString(appR));

        Map<String, String> ids = new HashMap<>();
        // R.txt lines are "type class name value". Splitting with limit 4 keeps a styleable array
        // value such as "{ 0x1, 0x2 }" whole in f[3]. The key is "class name", e.g. "id title";
        // shorter lines are ignored.
        for (String line : Files.readAllLines(aaptOut.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) ids.put(f[1] + " " + f[2], f[3]);
        }
        // Seeding with the app package keeps a library from overwriting the app's R. Of two AARs
        // with one package, only the first in sorted order is written.
        Set<String> done = new HashSet<>(Set.of(appPackage));
        for (Path aar : exploded) {
            Path rtxt = aar.resolve("R.txt");
            Path libManifest = aar.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || !Files.exists(libManifest)) continue;
            String pkg = readPackage(libManifest);
            if (!done.add(pkg)) continue;
            // TreeMap orders the inner classes by name, so equal input gives byte-equal output and
            // writeIfChanged can skip the write.
            Map<String, StringBuilder> classes = new TreeMap<>();
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 4) continue;
                String value = ids.get(f[1] + " " + f[2]);
                // A symbol aapt did not assign to the app still gets a field: 0, or an empty array
                // for int[].
                if (value == null) value = f[0].equals("int[]") ? "{ }" : "0";
                classes.computeIfAbsent(f[1], k -> new StringBuilder())
                        .append("    public static ").append(f[0]).append(' ').append(f[2]).append(" = ")
                        .append(value).append(";\n");
            }
            StringBuilder src = new StringBuilder("/* Generated by AarPrep from R.txt. */\npackage " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> e : classes.entrySet())
                src.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
            src.append("}\n");
            writeIfChanged(gen.resolve(pkg.replace('.', '/')).resolve("R.java"), src.toString());
        }
    }

    /**
     * True only if a regular file exists at any depth; a tree of empty directories counts as
     * empty.
     */
    static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static String readPackage(Path manifest) throws IOException {
        // The first package="..." anywhere in the manifest text is taken, by regex rather than XML
        // parsing.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void writeIfChanged(Path file, String content) throws IOException {
        // Equal content leaves the file and its timestamp untouched, so the compiler sees no
        // change.
        if (Files.exists(file) && Files.readString(file).equals(content)) return;
        Files.createDirectories(file.getParent());
        Files.writeString(file, content);
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path dest = out.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside out are skipped; existing files are
                // overwritten.
                if (!dest.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(dest); continue; }
                Files.createDirectories(dest.getParent());
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries are skipped because parents are created per file; META-INF
                // entries never reach the classes directory.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                Path dest = out.resolve(e.getName()).normalize();
                if (!dest.startsWith(out)) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt 10 reads neither <id name=".."/> in values nor a format on an android: attr reference. */
    static void fixValues(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> values;
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files whose immediate parent's name starts with "values" (values,
            // values-v21, values-night) are rewritten.
            values = s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Group 1 holds the attributes before format, group 2 those after. For example, <attr
        // name="android:textSize" format="dimension"/> becomes <attr name="android:textSize"/>.
        // Only self-closing attr elements match.
        Pattern androidAttr = Pattern.compile("<attr((?:\\s+\\w+=\"[^\"]*\")*?)\\s+format=\"[^\"]*\"((?:\\s+\\w+=\"[^\"]*\")*)\\s*/>");
        for (Path v : values) {
            String text = Files.readString(v, StandardCharsets.UTF_8);
            // <id name="foo"/> becomes <item type="id" name="foo"/>; an id element with any other
            // attribute is left unchanged.
            String fixed = text.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            Matcher m = androidAttr.matcher(fixed);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String attrs = m.group(1) + m.group(2);
                // An attr whose name does not start with android: is put back unchanged.
                // quoteReplacement keeps any $ or \ in the text from being read as group
                // references.
                m.appendReplacement(sb, Matcher.quoteReplacement(
                        attrs.contains("name=\"android:") ? "<attr" + attrs + "/>" : m.group()));
            }
            m.appendTail(sb);
            fixed = sb.toString();
            // Files are written only when a rewrite changed them.
            if (!fixed.equals(text)) Files.writeString(v, fixed, StandardCharsets.UTF_8);
        }
    }
}
