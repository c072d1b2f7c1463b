/*
 * Mutable bean for the jdbcConnection node, filled field by field through setters, with extra
 * connection settings collected by name through addProperty.
 */
package com.github.xiaoymin.template.config;

import java.util.Properties;

/**
 * @description JDBC连接信息，对应jdbcConnection节点
 **/
public class JdbcConnectionConfiguration {

    /**
     * 驱动类
     */
    private String driverClass;

    /**
     * 连接地址
     */
    private String connectionURL;

    /**
     * 用户名
     */
    private String userId;

    /**
     * 密码
     */
    private String password;

    /**
     * 连接属性,传给Driver.connect
     */
    private Properties properties = new Properties();

    /**
     * 添加连接属性,值为空时不添加(Properties不接受null)
     * @param key 属性名
     * @param value 属性值
     */
    public void addProperty(String key, String value) {
        // Only the value is guarded, so a null key still makes Properties throw
        // NullPointerException; adding an existing key overwrites its earlier value.
        if (value != null) {
            properties.setProperty(key, value);
        }
    }

    public String getDriverClass() {
        return driverClass;
    }

    public void setDriverClass(String driverClass) {
        this.driverClass = driverClass;
    }

    public String getConnectionURL() {
        return connectionURL;
    }

    public void setConnectionURL(String connectionURL) {
        this.connectionURL = connectionURL;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns the field itself, not a copy, so a caller's changes go straight into this
     * configuration.
     */
    public Properties getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        // Password and connection properties are left out of this text, so printing the
        // configuration shows neither of them.
        return "JdbcConnectionConfiguration{driverClass='" + driverClass + "', connectionURL='" + connectionURL + "', userId='" + userId + "'}";
    }
}
