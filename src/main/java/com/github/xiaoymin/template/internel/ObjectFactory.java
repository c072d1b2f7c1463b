/*
 * Static registry of extra class loaders shared by the whole JVM. Loaders added with
 * addExternalClassLoader are searched in the order they were added, and the thread context class
 * loader is the final fallback.
 */
package com.github.xiaoymin.template.internel;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 类加载工厂，优先从外部(jdbcPathLocation)类加载器加载，否则从当前线程类加载器加载
 **/
public class ObjectFactory {

    /**
     * 外部类加载器
     */
    private static final List<ClassLoader> externalClassLoaders = new ArrayList<>();

    private ObjectFactory() {
    }

    /**
     * 添加外部类加载器
     * @param classLoader 类加载器
     */
    public static synchronized void addExternalClassLoader(ClassLoader classLoader) {
        externalClassLoaders.add(classLoader);
    }

    /**
     * 加载类
     * @param type 类全名
     * @return 类
     * @throws ClassNotFoundException 所有类加载器都未找到
     */
    public static Class<?> externalClassForName(String type) throws ClassNotFoundException {
        // The first loader that finds the class wins; with two registered loaders that both hold
        // the same class, the one added first supplies it.
        for (ClassLoader classLoader : externalClassLoaders) {
            try {
                return Class.forName(type, true, classLoader);
            } catch (ClassNotFoundException e) {
                //继续下一个
            }
        }
        // Also reached when no external loader was ever added; a ClassNotFoundException thrown
        // here is not caught and reaches the caller.
        return Class.forName(type, true, Thread.currentThread().getContextClassLoader());
    }
}
