/*
 * Mutable description of one template node. Fixed fields hold path, class name, package and alias,
 * and every attribute of the node is also kept by name in a Properties table read back through
 * getProperty. The test configuration uses this table for extra attributes such as mapperName and
 * api, and expects the api value to show up as the controller's request mapping.
 */
package com.github.xiaoymin.template.config;

import java.util.Properties;

/**
 * @description 单个模板配置，对应templateFactory下的template节点
 **/
public class TemplateConfiguration {

    /**
     * 模块名称,继承自templateFactory
     */
    private String module;

    /**
     * 模板路径
     */
    private String path;

    /**
     * 生成的类名
     */
    private String domainObjectName;

    /**
     * 生成的包名
     */
    private String packageName;

    /**
     * 模板别名,如add、service
     */
    private String alias;

    /**
     * 节点所有属性,如description、mapperName、api
     */
    private Properties properties = new Properties();

    /**
     * Unlike the JDBC configuration, there is no null check: a null name or value makes Properties
     * throw NullPointerException, and a repeated name keeps only the last value.
     */
    public void addProperty(String name, String value) {
        properties.setProperty(name, value);
    }

    /**
     * Returns null when the node had no such attribute; with the test configuration,
     * getProperty("api") gives "/api/user" and getProperty("missing") gives null.
     */
    public String getProperty(String name) {
        return properties.getProperty(name);
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDomainObjectName() {
        return domainObjectName;
    }

    public void setDomainObjectName(String domainObjectName) {
        this.domainObjectName = domainObjectName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public String toString() {
        // Only alias, package and class name are printed; module, path and the raw properties are
        // left out.
        return "TemplateConfiguration{alias='" + alias + "', packageName='" + packageName + "', domainObjectName='" + domainObjectName + "'}";
    }
}
