/*
 * Builds a URLClassLoader over a set of file paths, so that classes stored outside the build's own
 * classpath can be loaded.
 */
package com.github.xiaoymin.template.util;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * @description 类加载器工具
 **/
public class ClassloaderUtility {

    private ClassloaderUtility() {
    }

    /**
     * 根据jar包路径构建类加载器
     * @param paths jar包路径
     * @return 类加载器
     */
    public static ClassLoader getCustomClassloader(Set<String> paths) {
        List<URL> urls = new ArrayList<>();
        for (String path : paths) {
            try {
                // Each path is trimmed and then made absolute against the working directory, so "
                // lib/driver.jar " becomes a file URL for lib/driver.jar under the current
                // directory; URL order follows the Set's iteration order.
                urls.add(new File(path.trim()).toURI().toURL());
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException("jdbcPathLocation无效:" + path, e);
            }
        }
        // The context loader is the parent, so with parent-first delegation a class already
        // visible there is loaded from it, not from these files; an empty set gives a loader that
        // only delegates.
        return new URLClassLoader(urls.toArray(new URL[0]), Thread.currentThread().getContextClassLoader());
    }
}
