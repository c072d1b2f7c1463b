package com.github.xiaoymin.template.core;

/**
 * @description 定义一些常用常量
 **/
public class TemplateFactoryConstants {

    /**
     * 配置文件根节点名称
     */
    public static final String ROOT_CONFIG_NAME = "templateFactoryConfiguration";
}
