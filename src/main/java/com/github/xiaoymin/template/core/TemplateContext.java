/*
 * Carries everything one generation run needs between a factory and its renders: the project base
 * directory, the overall configuration, the current table's introspected data and the template
 * factory configuration. The factory reads the template list from it, and each render reads the
 * base directory, table and configuration from it to build keys and output paths.
 */
package com.github.xiaoymin.template.core;

import com.github.xiaoymin.template.config.Configuration;
import com.github.xiaoymin.template.config.TemplateFactoryConfiguration;

/**
 * @description 全局Context上下文，是其它所有配置的集合
 **/
public class TemplateContext {

    /**
     * 顶级项目地址
     */
    private String baseDir;

    /**
     * 整体配置
     */
    private Configuration configuration;

    /**
     * 当前表信息
     */
    private IntrospectedTable introspectedTable;
    /**
     * 模板配置信息
     */
    private TemplateFactoryConfiguration templateFactoryConfiguration;

    /**
     * Renders append src/main/java to this directory unless the directory already contains that
     * segment.
     */
    public String getBaseDir() {
        return baseDir;
    }

    public void setBaseDir(String baseDir) {
        this.baseDir = baseDir;
    }

    public IntrospectedTable getIntrospectedTable() {
        return introspectedTable;
    }

    public void setIntrospectedTable(IntrospectedTable introspectedTable) {
        this.introspectedTable = introspectedTable;
    }

    public TemplateFactoryConfiguration getTemplateFactoryConfiguration() {
        return templateFactoryConfiguration;
    }

    public void setTemplateFactoryConfiguration(TemplateFactoryConfiguration templateFactoryConfiguration) {
        this.templateFactoryConfiguration = templateFactoryConfiguration;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }
}
