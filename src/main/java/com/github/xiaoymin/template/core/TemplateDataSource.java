/*
 * Feeds the JFinal engine template text read from a classpath resource at the given path, decoded
 * as UTF-8.
 */
package com.github.xiaoymin.template.core;

import cn.hutool.core.io.FileUtil;

import com.jfinal.template.source.ISource;

import java.net.URL;

/**
 * @description
 * <br>
 * 模板数据源，自定义支持对象的模板加载
 * 从class目录加载模板
 **/
public class TemplateDataSource implements ISource {

    /**
     * 是否是内部inner加载模板
     */
    private final boolean inner;
    /**
     * 地址
     */
    private final String path;

    public TemplateDataSource(boolean inner,String path){
        this.inner=inner;
        this.path=path;
    }


    /**
     * Reporting false tells the engine the content has not changed since it was loaded.
     */
    @Override
    public boolean isModified() {
        return false;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    public StringBuilder getContent() {
        // Resolved through the calling thread's context class loader, so the path is relative to
        // the classpath root, such as templates/aideStore/service.te.
        URL url= Thread.currentThread().getContextClassLoader().getResource(path);
        return new StringBuilder(FileUtil.readString(url,getEncoding()));
    }

    @Override
    public String getEncoding() {
        return "UTF-8";
    }
}
