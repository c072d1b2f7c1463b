/*
 * Represents one context element of the configuration. During parsing it stores the JDBC
 * connection attributes and the templateFactory definitions. Later it reads the database schema
 * into IntrospectedTable objects. Configuration.applyContext calls applyJdbcConfiguration and then
 * applyTemplates for each element; Configuration.execute calls initJdbcConnections and then looks
 * tables up with filterByName. applyTemplates also creates and registers a plugin in the owning
 * Configuration when a templateFactory alias is not yet known. The introspected table list only
 * grows, so a second initJdbcConnections call adds every table again, and filterByName returns the
 * first match.
 */
package com.github.xiaoymin.template.config;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.github.xiaoymin.template.core.IntrospectedColumn;
import com.github.xiaoymin.template.core.IntrospectedTable;
import com.github.xiaoymin.template.factory.TemplateFactory;
import com.github.xiaoymin.template.internel.ObjectFactory;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import org.apache.metamodel.DataContext;
import org.apache.metamodel.jdbc.JdbcDataContext;
import org.apache.metamodel.schema.Column;
import org.apache.metamodel.schema.Schema;
import org.apache.metamodel.schema.Table;
import org.apache.metamodel.schema.TableType;
import org.dom4j.Attribute;
import org.dom4j.Element;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Context {

    Logger logger=LoggerFactory.getLogger(Context.class);
    /**
     * 上下文环境id
     */
    private String id;

    /**
     * jdbc配置信息
     */
    private JdbcConnectionConfiguration jdbcConnectionConfiguration;

    /**
     * introspectedTable 集合
     */
    private List<IntrospectedTable> introspectedTables;

    /**
     * One entry per templateFactory element, in document order.
     */
    private List<TemplateFactoryConfiguration> templateConfigurations;

    /**
     * Both constructors create empty lists so later add calls never meet null; this one leaves id
     * null.
     */
    public Context() {
        templateConfigurations=new ArrayList<>();
        introspectedTables=new ArrayList<>();
    }

    public Context(String id) {
        this.id = id;
        templateConfigurations=new ArrayList<>();
        introspectedTables=new ArrayList<>();
    }

    /**
     * JDBC Connection相关信息
     * @param contextEle context节点
     */
    public void applyJdbcConfiguration(Element contextEle) {
        // Throws when the context element or its jdbcConnection child is absent, so every parsed
        // context must declare a connection; missing attributes are stored as null.
        if (contextEle == null) {
            throw new IllegalArgumentException("当前Context接口中不包含JDBC配置信息");
        }
        Element jdbcEle=contextEle.element("jdbcConnection");
        if (jdbcEle == null) {
            throw new IllegalArgumentException("当前Context接口中不包含JDBC配置信息");
        }
        jdbcConnectionConfiguration=new JdbcConnectionConfiguration();
        jdbcConnectionConfiguration.setDriverClass(jdbcEle.attributeValue("driverClass"));
        jdbcConnectionConfiguration.setConnectionURL(jdbcEle.attributeValue("connectionURL"));
        jdbcConnectionConfiguration.setUserId(jdbcEle.attributeValue("userId"));
        jdbcConnectionConfiguration.setPassword(jdbcEle.attributeValue("password"));
        System.out.println(jdbcConnectionConfiguration.toString());
    }

    /**
     * 初始化JDBC连接
     */
    public void initJdbcConnections() {
        // Reached when no configuration was applied or set; no tables are introspected, so
        // filterByName will return null for this context.
        if (this.jdbcConnectionConfiguration == null) {
            logger.info("当前JDBC连接信息为空");
            return;
        }
        //外部资源
        Connection connection=null;
        // Loads the driver, opens a connection and copies every table of the default schema, with
        // its columns, into introspectedTables. Checked reflection and SQL errors are rethrown as
        // RuntimeException.
        try {
            //初始化外部jdbc资源
            JdbcConnectionConfiguration jdbcConnectionConfiguration=getJdbcConnectionConfiguration();
            if (jdbcConnectionConfiguration != null) {
                //jdbcConnection
                Class<?> driverCls=ObjectFactory.externalClassForName(jdbcConnectionConfiguration.getDriverClass());
                // The driver class needs a public no-arg constructor and must implement
                // java.sql.Driver, otherwise the reflection call or the cast fails.
                Driver driver=(Driver)driverCls.getConstructor().newInstance();
                // The standard JDBC property keys user and password are passed to Driver.connect
                // together with any properties already added.
                jdbcConnectionConfiguration.addProperty("user",jdbcConnectionConfiguration.getUserId());
                jdbcConnectionConfiguration.addProperty("password",jdbcConnectionConfiguration.getPassword());
                connection=driver.connect(jdbcConnectionConfiguration.getConnectionURL(),jdbcConnectionConfiguration.getProperties());
                //初始化数据源
                DataContext dataContext=new JdbcDataContext(connection,new TableType[]{TableType.TABLE},null);
                // Only the default schema is read; tables in other schemas are not introspected.
                Schema schema= dataContext.getDefaultSchema();
                //填充当前所有表
                List<Table> tableList=schema.getTables();
                for (Table table : tableList) {
                    IntrospectedTable introspectedTable=new IntrospectedTable();
                    introspectedTable.setRemarks(table.getRemarks());
                    introspectedTable.setTableName(table.getName());
                    List<IntrospectedColumn> introspectedColumns=new ArrayList<>();
                    //当前表的所有列
                    List<Column> columns=table.getColumns();
                    for (Column column : columns) {
                        IntrospectedColumn introspectedColumn=new IntrospectedColumn();
                        // Java names are derived from the column name: for example user_name
                        // becomes userName, with getter getUserName, setter setUserName and upper
                        // form UserName.
                        introspectedColumn.setOriginalColumnName(column.getName());
                        introspectedColumn.setJavaColumnName(StrUtil.toCamelCase(introspectedColumn.getOriginalColumnName()));
                        introspectedColumn.setJavaGetterName(StrUtil.genGetter(introspectedColumn.getJavaColumnName()));
                        introspectedColumn.setJavaSetterName(StrUtil.genSetter(introspectedColumn.getJavaColumnName()));
                        introspectedColumn.setJavaColumnUpperName(StrUtil.upperFirst(introspectedColumn.getJavaColumnName()));
                        introspectedColumn.setDescription(column.getRemarks());
                        // Stores the simple name of the column's Java equivalent class, for
                        // example String rather than java.lang.String.
                        introspectedColumn.setJavaType(column.getType().getJavaEquivalentClass().getSimpleName());
                        introspectedColumns.add(introspectedColumn);
                    }
                    introspectedTable.setColumns(introspectedColumns);
                    introspectedTables.add(introspectedTable);

                }
            }
        } catch (ClassNotFoundException |  NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        } catch (SQLException throwables) {
            throw new RuntimeException(throwables);
        } finally {
            // Runs whether introspection succeeded or threw; a close failure is only printed, not
            // thrown.
            if (connection != null) {
                try {
                    connection.close();
                } catch (SQLException throwables) {
                    throwables.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the first introspected table whose name equals tableName exactly (case-sensitive),
     * or null. StrUtil.equals treats two nulls as equal, so a null tableName matches only a table
     * whose name is null.
     */
    public IntrospectedTable filterByName(String tableName) {
       Optional<IntrospectedTable> introspectedTableOptional= introspectedTables.stream().filter(introspectedTable -> StrUtil.equals(introspectedTable.getTableName(),tableName)).findFirst();
       if (introspectedTableOptional.isPresent()) {
            return introspectedTableOptional.get();
       }
       return null;
    }

    /**
     * 模板列表
     * @param element context节点
     * @param configuration 引擎配置
     */
    public void applyTemplates(Element element,Configuration configuration)  {
        // Builds one TemplateFactoryConfiguration per templateFactory child and attaches one
        // TemplateConfiguration per nested template element. It also registers a plugin when the
        // alias is new. Reflection errors from creating a plugin are rethrown as RuntimeException.
        if (element == null) {
            logger.info("当前Context接口中不包含Template配置信息");
        } else {
            try {
                Iterator<Element> templateElements= element.elementIterator("templateFactory");
                if (templateElements != null) {
                    logger.info("包含Template模板");
                    while (templateElements.hasNext()) {
                        Element templateEle=templateElements.next();
                        TemplateFactoryConfiguration templateConfiguration=new TemplateFactoryConfiguration();
                        //基本属性
                        templateConfiguration.setModule(templateEle.attributeValue("module"));
                        templateConfiguration.setTableName(templateEle.attributeValue("tableName"));
                        templateConfiguration.setAlias(templateEle.attributeValue("alias"));
                        templateConfiguration.setType(templateEle.attributeValue("type"));
                        // Every attribute, including module, tableName, alias and type already set
                        // above, is also copied into the property map; attributes with blank names
                        // are skipped.
                        List<Attribute> attributes= templateEle.attributes();
                        //额外属性列表
                        if(CollectionUtil.isNotEmpty(attributes)){
                            for (Attribute attribute : attributes) {
                                if(StrUtil.isNotBlank(attribute.getName())){
                                    templateConfiguration.addProperty(attribute.getName(),attribute.getValue());
                                }
                            }
                        }

                        //基本属性信息设置完毕
                        //添加plugin
                        if (!configuration.containtAliasName(templateConfiguration.getAlias())) {
                            //插件不存在，添加
                            TemplateFactory templateEnginePlugin=(TemplateFactory)ObjectFactory.externalClassForName(templateConfiguration.getType()).getConstructor().newInstance();
                            configuration.addPlugin(templateEnginePlugin);
                        }
                        //解析下级
                        List<TemplateConfiguration> childrens=new ArrayList<>();
                        Iterator<Element> tmpElements= templateEle.elementIterator("template");
                        if (tmpElements != null) {
                            while (tmpElements.hasNext()) {
                                Element childEle=tmpElements.next();
                                // Each template child inherits module from its parent
                                // templateFactory, and its own attributes are also copied into its
                                // property map.
                                TemplateConfiguration tmple=new TemplateConfiguration();
                                //继承属性
                                tmple.setModule(templateConfiguration.getModule());
                                tmple.setPath(childEle.attributeValue("path"));
                                tmple.setDomainObjectName(childEle.attributeValue("domainObjectName"));
                                //packageName
                                tmple.setPackageName(childEle.attributeValue("packageName"));
                                //aliasName
                                tmple.setAlias(childEle.attributeValue("alias"));
                                List<Attribute> attributeList= childEle.attributes();
                                if (CollectionUtil.isNotEmpty(attributeList)) {
                                    for (Attribute attribute : attributeList) {
                                        if (StrUtil.isNotBlank(attribute.getName())) {
                                            tmple.addProperty(attribute.getName(),attribute.getValue());
                                        }
                                    }
                                }
                                childrens.add(tmple);
                            }
                        }
                        // A templateFactory with no template children gets an empty list, not
                        // null.
                        templateConfiguration.setTemplateConfigurations(childrens);

                        System.out.println(templateConfiguration.toString());
                        logger.info(templateConfiguration.toString());
                        templateConfigurations.add(templateConfiguration);
                    }
                }
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public JdbcConnectionConfiguration getJdbcConnectionConfiguration() {
        return jdbcConnectionConfiguration;
    }

    public void setJdbcConnectionConfiguration(JdbcConnectionConfiguration jdbcConnectionConfiguration) {
        this.jdbcConnectionConfiguration = jdbcConnectionConfiguration;
    }

    public List<TemplateFactoryConfiguration> getTemplateConfigurations() {
        return templateConfigurations;
    }

    public void setTemplateConfigurations(List<TemplateFactoryConfiguration> templateConfigurations) {
        this.templateConfigurations = templateConfigurations;
    }
}
