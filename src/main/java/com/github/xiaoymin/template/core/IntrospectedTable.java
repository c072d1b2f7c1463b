/*
 * Mutable holder for one database table: its name, remarks and column list. The test's custom
 * factory reads the name back as t_user inside apply.
 */
package com.github.xiaoymin.template.core;

import java.util.List;

/**
 * @description 当前表信息
 **/
public class IntrospectedTable {

    /**
     * 表名
     */
    private String tableName;

    /**
     * 表的备注
     */
    private String remarks;

    /**
     * 表的所有列
     */
    private List<IntrospectedColumn> columns;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Null until setColumns is called, because this class never creates an empty list itself.
     */
    public List<IntrospectedColumn> getColumns() {
        return columns;
    }

    public void setColumns(List<IntrospectedColumn> columns) {
        this.columns = columns;
    }
}
