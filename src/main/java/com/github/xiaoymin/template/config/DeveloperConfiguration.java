/*
 * Immutable holder for the developer name and email from the developerConfiguration node; with no
 * setters, both values are fixed at construction.
 */
package com.github.xiaoymin.template.config;

/**
 * @description 开发者信息，对应developerConfiguration节点
 **/
public class DeveloperConfiguration {

    /**
     * 开发者名称
     */
    private String name;

    /**
     * 开发者邮箱
     */
    private String email;

    public DeveloperConfiguration(String name, String email) {
        this.name = name;
        this.email = email;
    }

    /**
     * 未配置developerConfiguration时的默认开发者,取当前系统用户
     * @return 默认开发者
     */
    public static DeveloperConfiguration defaultDeveloper() {
        // The name comes from the user.name system property of the JVM running the build; the
        // email is the empty string rather than null.
        return new DeveloperConfiguration(System.getProperty("user.name"), "");
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
