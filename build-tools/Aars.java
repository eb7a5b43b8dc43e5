// Build step run by the pom (maven-antrun-plugin): puts the AAR libraries on the class path and runs aapt.
// Args: <project folder> <build folder> <library packages that need an R class, ':'-separated>
// target/aar/main/*.aar: classes.jar + libs/*.jar -> target/classes, res/ -> target/aar/res/<aar>/.
// target/aar/test/*.aar: classes -> target/aar/test-classes (surefire's additionalClasspathElements).
// aapt then writes R.java (app + libraries) to target/generated-sources/r and target/resources.ap_.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;

public class Aars {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]), aar = target.resolve("aar");
        Path gen = Files.createDirectories(target.resolve("generated-sources/r"));
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString()));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            cmd.addAll(Arrays.asList("-S", appRes.toString()));
        }
        for (Path f : aars(aar.resolve("main"))) {
            Path res = aar.resolve("res").resolve(f.getFileName().toString());
            unpack(f, target.resolve("classes"), res);
            if (Files.isDirectory(res.resolve("res"))) {
                cmd.addAll(Arrays.asList("-S", res.resolve("res").toString()));
            }
        }
        for (Path f : aars(aar.resolve("test"))) {
            unpack(f, aar.resolve("test-classes"), null);
        }
        cmd.addAll(Arrays.asList("-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen.toString(),
                "--extra-packages", args[2], "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        }
    }

    static List<Path> aars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return Collections.emptyList();
        }
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    // Jars inside the AAR go to classes; res/ entries (when res is given) below res.
    static void unpack(Path aar, Path classes, Path res) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) {
                    ZipInputStream jar = new ZipInputStream(in);
                    for (ZipEntry j; (j = jar.getNextEntry()) != null; ) {
                        if (!j.isDirectory()) {
                            copy(jar, classes.resolve(j.getName()));
                        }
                    }
                } else if (res != null && n.startsWith("res/") && !e.isDirectory()) {
                    copy(in, res.resolve(n));
                }
            }
        }
    }

    static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }
}
