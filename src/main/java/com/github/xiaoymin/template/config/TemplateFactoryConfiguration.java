/*
 * Mutable description of one templateFactory node: the table to read, the factory alias, an
 * optional implementation class name, all raw attributes, and the template nodes nested under it.
 * A factory node may have no template children, as the test's custom factory does; the list then
 * stays empty rather than null. Each nested TemplateConfiguration is held in that list in the
 * order it is added.
 */
package com.github.xiaoymin.template.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * @description 模板工厂配置，对应templateFactory节点
 **/
public class TemplateFactoryConfiguration {

    /**
     * 模块名称
     */
    private String module;

    /**
     * 表名
     */
    private String tableName;

    /**
     * 模板工厂别名,对应TemplateFactory.getAliasName
     */
    private String alias;

    /**
     * 自定义TemplateFactory实现类
     */
    private String type;

    /**
     * 节点所有属性
     */
    private Properties properties = new Properties();

    /**
     * 下级template节点
     */
    private List<TemplateConfiguration> templateConfigurations = new ArrayList<>();

    public void addProperty(String name, String value) {
        properties.setProperty(name, value);
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the live list, so nested templates can be appended to it directly;
     * setTemplateConfigurations replaces it outright, and passing null there makes this getter
     * return null.
     */
    public List<TemplateConfiguration> getTemplateConfigurations() {
        return templateConfigurations;
    }

    public void setTemplateConfigurations(List<TemplateConfiguration> templateConfigurations) {
        this.templateConfigurations = templateConfigurations;
    }

    @Override
    public String toString() {
        // Nested templates are printed through each TemplateConfiguration.toString, e.g.
        // [TemplateConfiguration{alias='add', packageName='com.example.user',
        // domainObjectName='UserAddVo'}]; raw properties are not printed.
        return "TemplateFactoryConfiguration{module='" + module + "', tableName='" + tableName + "', alias='" + alias
                + "', type='" + type + "', templateConfigurations=" + templateConfigurations + "}";
    }
}
