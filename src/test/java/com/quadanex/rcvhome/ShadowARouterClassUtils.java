/*
 * Answers ClassUtils.getFileNameByPackageName from the JVM class path. Directory entries are
 * listed at the package's folder and jar entries are walked, and add keeps only class files lying
 * directly in that package, as dotted class names.
 */
package com.quadanex.rcvhome;

import android.content.Context;
import com.alibaba.android.arouter.utils.ClassUtils;
import java.io.File;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * ARouter.init() asks ClassUtils for the arouter-compiler classes (com.alibaba.android.arouter.routes.*) by opening
 * the APK's dex files; under Robolectric there are none (DexFile yields no names), so no route is found.
 * This shadow answers from the JVM class path instead (java.class.path, which Robolectric itself reads): the app's
 * kapt output and arouter-api's own route classes.
 * Registered for every test in src/test/resources/robolectric.properties.
 */
@Implements(ClassUtils.class)
public class ShadowARouterClassUtils {
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        // For com.alibaba.android.arouter.routes this is com/alibaba/android/arouter/routes/, the
        // form both folders and jar entries use.
        String dir = packageName.replace('.', '/') + "/";
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File root = new File(entry);
            if (root.isDirectory()) {
                // listFiles gives null when a class-path folder lacks the package folder, which
                // counts as no files.
                File[] files = new File(root, dir).listFiles();
                for (File f : files == null ? new File[0] : files) add(names, dir + f.getName(), dir);
            } else if (entry.endsWith(".jar") && root.isFile()) {
                try (JarFile jar = new JarFile(root)) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) add(names, e.nextElement().getName(), dir);
                }
            }
        }
        return names;
    }

    private static void add(Set<String> names, String path, String dir) {
        // The slash check drops subpackages: with dir a/b/, a/b/X.class is kept and a/b/c/Y.class
        // is not.
        if (path.startsWith(dir) && path.endsWith(".class") && path.indexOf('/', dir.length()) < 0) {
            // Cutting the six characters of .class and turning slashes into dots gives a.b.X; the
            // Set keeps one name when several entries hold it.
            names.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }
}
