/*
 * Holds one table column's data for code templates as a plain mutable bean: the database column
 * name, the Java property name, its getter and setter names, the capitalised property name, the
 * Java type name and a description. Each field is only stored and returned through its accessors,
 * with no validation and no derivation of one name from another, so whoever fills an instance must
 * set every related name itself and keep them consistent.
 */
package com.github.xiaoymin.template.core;

/**
 * @description 当前列信息，如果想所自定义规则，直接继承这个类，重写即可
 **/
public class IntrospectedColumn {

    /**
     * 当前列名称
     */
    private String originalColumnName;

    /**
     * Java中当前列-->最终名称（可以被重写）
     */
    private String javaColumnName;

    /**
     * 列对应Java中的Getter方法
     */
    private String javaGetterName;
    /**
     * 列对应Java中的Setter方法
     */
    private String javaSetterName;

    /**
     * javaColumnName列名的首字母大写，如getBalance方法名
     */
    private String javaColumnUpperName;

    /**
     * 当前列的Java类型名称
     */
    private String javaType;
    /**
     * 字段一些描述
     */
    private String description;


    public String getJavaGetterName() {
        return javaGetterName;
    }

    public void setJavaGetterName(String javaGetterName) {
        this.javaGetterName = javaGetterName;
    }

    public String getJavaSetterName() {
        return javaSetterName;
    }

    public void setJavaSetterName(String javaSetterName) {
        this.javaSetterName = javaSetterName;
    }

    public String getOriginalColumnName() {
        return originalColumnName;
    }

    public void setOriginalColumnName(String originalColumnName) {
        this.originalColumnName = originalColumnName;
    }

    public String getJavaColumnName() {
        return javaColumnName;
    }

    public void setJavaColumnName(String javaColumnName) {
        this.javaColumnName = javaColumnName;
    }

    /**
     * The type is kept as a name string, not a Class, so the template prints it as given.
     */
    public String getJavaType() {
        return javaType;
    }

    public void setJavaType(String javaType) {
        this.javaType = javaType;
    }

    /**
     * Returned as stored; nothing here computes it from javaColumnName, so changing one does not
     * update the other.
     */
    public String getJavaColumnUpperName() {
        return javaColumnUpperName;
    }

    public void setJavaColumnUpperName(String javaColumnUpperName) {
        this.javaColumnUpperName = javaColumnUpperName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
