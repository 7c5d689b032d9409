/*
 * A single main method runs a fixed pipeline in order: copy sources, unpack AARs, patch their
 * resource XML, find which framework attrs must be supplied, compile and link with aapt2, then
 * generate R classes and test config. Each step reads the files the previous one wrote under
 * target, so the order cannot change. The static fields base and t are set first in main and read
 * by later steps. Every external tool goes through run, which logs each command into the shared
 * commands buffer, including from the parallel compile threads.
 */
import java.io.*;
import java.net.*;
import java.nio.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/** Build helper (../shared/BUILD-NOTES.md 2-5), run by exec-maven-plugin at generate-sources:
 *  java tools/AndroidRes.java BASEDIR ANDROID_ALL_JAR EXCLUDED_LIST
 *  1. copies src/main/java minus the files of EXCLUDED_LIST to target/src-main (what kotlinc and javac compile);
 *  2. unpacks the AARs of target/aapt/aar-{main,all}.txt (classes to target/classes, test-only to target/test-classes);
 *  3. rewrites their res for Android 10's aapt2, builds the framework supplement, runs aapt2 compile + link;
 *  4. writes R.java (+ library R classes), target/resources.ap_, target/R.txt and Robolectric's test_config.properties. */
public class AndroidRes {
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
  static Path base, t;
  /**
   * Appended to by run, possibly from several threads at once, and dumped to aapt-command.txt only
   * after every step has succeeded.
   */
  static final StringBuilder commands = new StringBuilder();

  public static void main(String[] a) throws Exception {
    long t0 = System.currentTimeMillis();
    base = Path.of(a[0]).toAbsolutePath();
    t = base.resolve("target");
    int copied = copySources(base.resolve("src/main/java"), t.resolve("src-main"), base.resolve(a[2]));
    Path aapt = t.resolve("aapt"), aarRoot = t.resolve("aar"), gen = t.resolve("generated-sources/aapt");
    // These must be cleared because copyTree does not overwrite, and stale unpacked or compiled
    // files would otherwise leak into the link.
    for (Path p : List.of(aarRoot, aapt.resolve("compiled"), aapt.resolve("app-res"), aapt.resolve("framework-supplement"), gen)) delete(p);
    List<String> main = list(aapt.resolve("aar-main.txt")), all = list(aapt.resolve("aar-all.txt"));

    // AARs: classes.jar + libs/*.jar into the class folders, the rest (res, assets, R.txt, manifest) into target/aar/NAME
    Map<String, Path> aars = new LinkedHashMap<>();
    for (String f : all) {
      String name = Path.of(f).getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = aarRoot.resolve(name), classes = t.resolve(main.contains(f) ? "classes" : "test-classes");
      aars.put(name, dir);
      try (ZipFile z = new ZipFile(f)) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          // The regex skips qualifiers of v30 and above: values-v31 and layout-v100 are skipped,
          // while values-v29 and values-v3 are kept.
          if (e.isDirectory() || n.matches("res/[^/]*-v(3\\d|[4-9]\\d|\\d{3,})/.*")) continue; // no -v30+ for API 29 tools
          if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) {
            try (ZipInputStream j = new ZipInputStream(z.getInputStream(e))) {
              for (ZipEntry c; (c = j.getNextEntry()) != null; ) {
                String cn = c.getName();
                // copy replaces existing files, so when two jars hold the same class path the one
                // unpacked later wins.
                if (c.isDirectory() || cn.endsWith("module-info.class") || cn.startsWith("META-INF/versions/") || cn.equals("META-INF/MANIFEST.MF")) continue;
                copy(j, classes.resolve(cn));
              }
            }
          } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
            copy(z.getInputStream(e), dir.resolve(n));
          }
        }
      }
    }

    // macros of all AARs (material: <macro name="x">?attr/y</macro>), expanded transitively
    List<Path> xmls = new ArrayList<>();
    for (Path d : aars.values()) if (Files.isDirectory(d.resolve("res"))) try (Stream<Path> s = Files.walk(d.resolve("res"))) {
      s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add);
    }
    Map<String, String> macros = new HashMap<>();
    Pattern macroDef = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>"), macroRef = Pattern.compile("@macro/(\\w+)");
    // Only files under values* folders are scanned, and a later definition of the same macro name
    // replaces an earlier one.
    for (Path p : xmls) if (isValues(p)) for (Matcher m = macroDef.matcher(Files.readString(p)); m.find(); ) macros.put(m.group(1), m.group(2));
    // Passes repeat until no value still contains @macro/, so a chain a→b→c is resolved after
    // enough passes; setValue during iteration is allowed by HashMap.
    for (boolean again = true; again; ) {
      again = false;
      for (var e : macros.entrySet()) if (e.getValue().contains("@macro/")) { e.setValue(expand(e.getValue(), macroRef, macros)); again = true; }
    }

    // the rewrites (BUILD-NOTES 3), and the framework attrs the AARs name
    Set<String> fwNames = new TreeSet<>();
    Pattern fwRef = Pattern.compile("(?:name=\"android:|android:attr/|\\sandroid:)(\\w+)");
    int rewrites = 0;
    for (Path p : xmls) {
      String s = Files.readString(p), r;
      if (isValues(p)) {
        // The macro definitions are removed here, and their references are replaced with expanded
        // text on the next steps.
        r = macroDef.matcher(s).replaceAll("");
        r = r.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");
        // For example, <dimen name="w">50%</dimen> becomes <item name="w" type="dimen"
        // format="fraction">50%</item>.
        r = r.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        // quoteReplacement is needed because the rewritten block may contain $ or backslash
        // characters that replaceAll would otherwise interpret.
        r = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL).matcher(r).replaceAll(m -> Matcher.quoteReplacement(styleable(m.group())));
      } else r = s.replaceAll("\"@id/", "\"@+id/");
      r = expand(r, macroRef, macros);
      // Names are collected after the rewrites, so android: attrs that came from expanded macros
      // are counted too; android:layout_width="…" adds layout_width.
      for (Matcher m = fwRef.matcher(r); m.find(); ) fwNames.add(m.group(1));
      if (!r.equals(s)) { Files.writeString(p, r); rewrites++; }
    }

    // framework attrs newer than API 29: declared in a supplement package with android-all's ids; unknown ones dropped
    int api29Attrs = frameworkAttrCount();
    Map<String, Integer> newer = new TreeMap<>();
    List<String> dropped = new ArrayList<>();
    // A null parent means the attr field lookup only sees the android-all jar, not this tool's own
    // classpath.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {Path.of(a[1]).toUri().toURL()}, null)) {
      Class<?> attr = cl.loadClass("android.R$attr");
      for (String n : fwNames) {
        try {
          int id = attr.getField(n).getInt(null);
          // The low 16 bits are the entry index within the attr type; if the framework had 1000
          // attrs, id 0x010103e8 (entry 1000) would count as newer.
          if ((id & 0xffff) >= api29Attrs) newer.put(n, id);
        } catch (NoSuchFieldException e) { dropped.add(n); }
      }
    }
    if (!dropped.isEmpty()) for (Path p : xmls) {
      String s = Files.readString(p), r = s;
      // Each dropped name is removed in three forms: attr declarations, style items, and XML
      // attributes on elements.
      for (String n : dropped) r = r.replaceAll("<attr [^>]*name=\"android:" + n + "\"[^>]*/>|<item name=\"android:" + n + "\">[^<]*</item>|\\sandroid:" + n + "=\"[^\"]*\"", "");
      if (!r.equals(s)) Files.writeString(p, r);
    }
    List<String> includes = new ArrayList<>(List.of("-I", FRAMEWORK));
    if (!newer.isEmpty()) {
      Path sup = aapt.resolve("framework-supplement");
      // The package is named android so the supplement's attrs resolve under the android: prefix,
      // and each public entry pins the id android-all uses.
      write(sup.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
      write(sup.resolve("res/values/values.xml"), "<resources>\n" + newer.entrySet().stream().map(e -> String.format(
          "  <attr name=\"%s\"/><public type=\"attr\" name=\"%1$s\" id=\"0x%08x\"/>\n", e.getKey(), e.getValue())).collect(Collectors.joining()) + "</resources>\n");
      Path apk = aapt.resolve("framework-supplement.apk");
      // The older aapt tool builds the supplement, which is then passed as a second -I after the
      // framework apk.
      run(List.of("aapt", "package", "-f", "-x", "-M", sup.resolve("AndroidManifest.xml").toString(), "-S", sup.resolve("res").toString(), "-F", apk.toString()));
      includes.addAll(List.of("-I", apk.toString()));
    }

    // aapt2 compile: every AAR with res (in parallel), and the app's res minus values/public.xml
    Path res = base.resolve("src/main/res"), publicXml = res.resolve("values/public.xml"), appRes = aapt.resolve("app-res");
    // public.xml is left out because its ids are fed to link as stable ids instead.
    if (Files.isDirectory(res)) copyTree(res, appRes, p -> !p.equals(publicXml));
    else Files.createDirectories(appRes);
    Map<String, Path> resDirs = new LinkedHashMap<>();
    aars.forEach((n, d) -> { if (Files.isDirectory(d.resolve("res"))) resDirs.put(n, d.resolve("res")); });
    // Inserted last, so the app is always the final key of resDirs.
    resDirs.put("app", appRes);
    Files.createDirectories(aapt.resolve("compiled"));
    // Each entry writes its own zip, so the compiles share no output; run synchronizes its
    // logging.
    resDirs.entrySet().parallelStream().forEach(e ->
        run(List.of("aapt2", "compile", "--dir", e.getValue().toString(), "-o", aapt.resolve("compiled/" + e.getKey() + ".zip").toString())));

    // stable ids from public.xml, then aapt2 link (AARs in reverse pom order, the app last: the later -R wins)
    Path manifest = base.resolve("src/main/AndroidManifest.xml");
    String pkg = attr(Files.readString(manifest), "package");
    Path stable = aapt.resolve("stable-ids.txt");
    StringBuilder ids = new StringBuilder();
    // Each <public> tag becomes one line such as "PKG:string/title = 0x7f0a0001"; with no
    // public.xml the file is written empty.
    if (Files.exists(publicXml)) for (Matcher m = Pattern.compile("<public\\s[^>]*>").matcher(Files.readString(publicXml)); m.find(); )
      ids.append(pkg).append(':').append(attr(m.group(), "type")).append('/').append(attr(m.group(), "name")).append(" = ").append(attr(m.group(), "id")).append('\n');
    write(stable, ids.toString());
    List<String> link = new ArrayList<>(List.of("aapt2", "link", "--auto-add-overlay", "--manifest", manifest.toString()));
    link.addAll(includes);
    link.addAll(List.of("--java", gen.toString(), "-o", t.resolve("resources.ap_").toString(), "--output-text-symbols", t.resolve("R.txt").toString()));
    List<String> names = new ArrayList<>(resDirs.keySet());
    // Only the AARs are reversed and the app stays last: [a, b, c, app] becomes [c, b, a, app].
    Collections.reverse(names.subList(0, names.size() - 1));
    for (String n : names) link.addAll(List.of("-R", aapt.resolve("compiled/" + n + ".zip").toString()));
    link.addAll(List.of("--stable-ids", stable.toString()));
    if (Files.isDirectory(base.resolve("src/main/assets"))) link.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
    // App assets are added before any AAR assets.
    for (Path d : aars.values()) if (Files.isDirectory(d.resolve("assets"))) link.addAll(List.of("-A", d.resolve("assets").toString()));
    run(link);

    // R.java: nested classes non-final; one R per library package, its nested classes extending the app's
    Path rJava = gen.resolve(pkg.replace('.', '/') + "/R.java");
    // Removing final lets the library R classes below subclass the app's nested classes.
    String r = Files.readString(rJava).replace("public static final class ", "public static class ");
    Files.writeString(rJava, r);
    // The nested class names come from the already rewritten text, which now reads public static
    // class.
    List<String> types = Pattern.compile("public static class (\\w+)").matcher(r).results().map(m -> m.group(1)).collect(Collectors.toList());
    Set<String> libs = new TreeSet<>();
    for (Path d : aars.values()) {
      Path rtxt = d.resolve("R.txt"), man = d.resolve("AndroidManifest.xml");
      // AARs without an R.txt, with a blank one, or without a manifest get no R class.
      if (!Files.exists(rtxt) || Files.readString(rtxt).isBlank() || !Files.exists(man)) continue;
      String lp = attr(Files.readString(man), "package");
      // A package equal to the app's, missing, or already written is skipped, so each package gets
      // one R.
      if (lp == null || lp.equals(pkg) || !libs.add(lp)) continue;
      // Static fields are reachable through a subclass, so a reference such as LIB.R.string.x
      // resolves to the app's id.
      write(gen.resolve(lp.replace('.', '/') + "/R.java"), "package " + lp + ";\n\npublic final class R {\n  private R() {}\n"
          + types.stream().map(c -> "  public static final class " + c + " extends " + pkg + ".R." + c + " {}\n").collect(Collectors.joining()) + "}\n");
    }

    // Robolectric reads these three keys from com/android/tools/test_config.properties (absolute paths)
    write(t.resolve("test-classes/com/android/tools/test_config.properties"), "android_merged_manifest=" + manifest
        + "\nandroid_resource_apk=" + t.resolve("resources.ap_") + "\nandroid_custom_package=" + pkg + "\n");
    write(aapt.resolve("aapt-command.txt"), commands.toString());
    // resDirs.size() - 1 leaves out the app's own entry.
    System.out.printf("AndroidRes: %d sources copied, %d AARs (%d with res), %d rewrites, framework supplement %s, dropped %s, %d stable ids, %d library R classes, %d ms%n",
        copied, aars.size(), resDirs.size() - 1, rewrites, newer.keySet(), dropped, ids.toString().lines().count(), libs.size(), System.currentTimeMillis() - t0);
  }

  /** Copies src minus the paths listed in the exclusion file (relative to src; a directory excludes all below it). */
  static int copySources(Path src, Path dst, Path excludedList) throws IOException {
    // The target is wiped first because copyTree refuses to overwrite existing files.
    delete(dst);
    List<String> ex = new ArrayList<>();
    if (Files.exists(excludedList)) for (String l : Files.readAllLines(excludedList)) {
      // Comments after # and surrounding whitespace are stripped, and a trailing slash is removed:
      // "a/b/ # old" becomes "a/b".
      l = l.replaceFirst("#.*", "").trim();
      if (!l.isEmpty()) ex.add(l.replaceFirst("/$", ""));
    }
    Set<String> used = new HashSet<>();
    int n = copyTree(src, dst, p -> {
      String rel = src.relativize(p).toString().replace('\\', '/');
      // Adding "/" to the prefix keeps "a/b" from excluding "a/bc".
      for (String e : ex) if (rel.equals(e) || rel.startsWith(e + "/")) { used.add(e); return false; }
      return true;
    });
    // Any entry that matched nothing is reported but does not stop the build.
    for (String e : ex) if (!used.contains(e)) System.out.println("AndroidRes: WARNING " + excludedList.getFileName() + " names no file: " + e);
    return n;
  }

  static int copyTree(Path src, Path dst, java.util.function.Predicate<Path> keep) throws IOException {
    // A missing source tree copies nothing and returns 0.
    if (!Files.isDirectory(src)) return 0;
    int n = 0;
    try (Stream<Path> s = Files.walk(src)) {
      // Iterating instead of using forEach lets the checked IOException of the copy propagate.
      for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile).filter(keep)::iterator) {
        Path q = dst.resolve(src.relativize(p).toString());
        Files.createDirectories(q.getParent());
        // Without REPLACE_EXISTING an existing target throws, so callers delete the destination
        // first.
        Files.copy(p, q, StandardCopyOption.COPY_ATTRIBUTES);
        n++;
      }
    }
    return n;
  }

  /** In a declare-styleable: no format on android: attrs, no second attr of one name. */
  static String styleable(String s) {
    Set<String> seen = new HashSet<>();
    // Only self-closing attr elements match; an attr with enum or flag children is left untouched.
    Matcher m = Pattern.compile("\\s*<attr\\s[^>]*/>").matcher(s);
    StringBuilder b = new StringBuilder();
    while (m.find()) {
      String e = m.group(), n = attr(e, "name");
      // A repeated name is dropped: a second <attr name="x"/> in the same block is emptied,
      // keeping the first.
      if (!seen.add(n)) e = "";
      else if (n.startsWith("android:")) e = e.replaceFirst("\\s+format=\"[^\"]*\"", "");
      m.appendReplacement(b, Matcher.quoteReplacement(e));
    }
    return m.appendTail(b).toString();
  }

  /** Number of attrs (type 0x01) in framework-res.apk's resources.arsc: public ids at or above it are newer than API 29. */
  static int frameworkAttrCount() throws IOException {
    byte[] arsc;
    try (ZipFile z = new ZipFile(FRAMEWORK)) { arsc = z.getInputStream(z.getEntry("resources.arsc")).readAllBytes(); }
    ByteBuffer b = ByteBuffer.wrap(arsc).order(ByteOrder.LITTLE_ENDIAN);
    // Parsing starts after the table header, whose size is read as a 16-bit field at byte 2.
    for (int pos = b.getShort(2); pos < arsc.length; ) {          // chunks after the table header
      int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
      // Advancing only by the header size makes the next iterations walk the package's own child
      // chunks.
      if (type == 0x0200) { pos += header; continue; }             // package: descend into its chunks
      if (type == 0x0202 && b.get(pos + 8) == 1) return b.getInt(pos + 12); // typeSpec of attr: entryCount
      // Any other chunk is skipped whole by its 32-bit size.
      pos += size;
    }
    throw new IOException("no attr type in " + FRAMEWORK);
  }

  static String expand(String s, Pattern ref, Map<String, String> macros) {
    // A reference to an unknown macro is left as written.
    return ref.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
  }

  /**
   * Any folder starting with values counts, for example values-night or values-v21.
   */
  static boolean isValues(Path p) { return p.getParent().getFileName().toString().startsWith("values"); }

  static String attr(String xml, String name) {
    // The name must be preceded by whitespace, and the first match wins; null means the attribute
    // is absent.
    Matcher m = Pattern.compile("\\s" + name + "=\"([^\"]*)\"").matcher(xml);
    return m.find() ? m.group(1) : null;
  }

  static List<String> list(Path f) throws IOException {
    String s = Files.readString(f).trim();
    // An empty or blank list file yields an empty list rather than a single empty path.
    return s.isEmpty() ? List.of() : List.of(s.split(File.pathSeparator));
  }

  static void run(List<String> cmd) {
    // The lock serializes appends from the parallel compile threads.
    synchronized (commands) { commands.append(String.join(" ", cmd)).append('\n'); }
    try {
      Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
      // Output is read fully before waitFor so the child cannot block on a full pipe.
      String out = new String(p.getInputStream().readAllBytes());
      if (p.waitFor() != 0) throw new IllegalStateException(out + "\nFAILED: " + String.join(" ", cmd));
      // Only link output is echoed on success; compile and package output is shown only when a
      // command fails.
      if (cmd.get(1).equals("link") && !out.isBlank()) System.out.print(out);
    } catch (IOException | InterruptedException e) { throw new IllegalStateException(e); }
  }

  static void copy(InputStream in, Path to) throws IOException {
    Files.createDirectories(to.getParent());
    Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
  }

  static void write(Path to, String s) throws IOException {
    Files.createDirectories(to.getParent());
    Files.writeString(to, s);
  }

  static void delete(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order deletes children before their parent directories, which must be empty to
      // delete.
      for (Path q : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(q);
    }
  }
}
