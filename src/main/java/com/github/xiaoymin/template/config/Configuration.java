/*
 * Holds one generation run. It reads the XML configuration into external JDBC jar paths, developer
 * details and a list of Context objects, then drives template rendering. Plugins are
 * TemplateFactory instances kept in a map keyed by alias: the constructors seed one built-in
 * entry, and Context.applyTemplates adds more during parsing. parse must run before execute.
 * execute installs a class loader for the jar paths, introspects each context's database and
 * passes every template factory configuration, wrapped in a fresh TemplateContext, to the plugin
 * registered for its alias.
 */
package com.github.xiaoymin.template.config;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.github.xiaoymin.template.core.TemplateContext;
import com.github.xiaoymin.template.core.TemplateFactoryConstants;
import com.github.xiaoymin.template.factory.TemplateFactory;
import com.github.xiaoymin.template.factory.impl.AideStoreTemplateFactory;
import com.github.xiaoymin.template.internel.ObjectFactory;
import com.github.xiaoymin.template.util.ClassloaderUtility;
import com.jfinal.template.Engine;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.maven.project.MavenProject;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 引擎配置
 */
public class Configuration {

    private File configurationFile;

    public DeveloperConfiguration getDeveloperConfiguration() {
        return developerConfiguration;
    }

    /**
     * Stays null until parse runs, and also stays null when the root element name does not match.
     */
    private DeveloperConfiguration developerConfiguration;
    /**
     * 输出根目录
     */
    private String baseDir;
    public MavenProject getMavenProject() {
        return mavenProject;
    }

    private MavenProject mavenProject;
    /**
     * jdbcPath - 外部jdbc驱动jar包路径
     */
    private Set<String> jdbcPaths;
    /**
     * Filled by parse in document order, and execute processes the contexts in this same order.
     */
    private List<Context> contexts;
    Logger logger= LoggerFactory.getLogger(Configuration.class);

    /**
     * A missing file is only logged here and construction continues; mavenProject set here makes
     * execute use the project's base directory as the output root.
     */
    public Configuration(File configurationFile, MavenProject mavenProject) {
        if (!configurationFile.exists()) {
            logger.info("Template Configuration File Un Exists,FilePath:{}",configurationFile.getPath());
        }
        this.configurationFile=configurationFile;
        this.mavenProject=mavenProject;
        contexts=new ArrayList<>();
        // A set, so a repeated path is stored once; parse adds at most one entry.
        jdbcPaths=new HashSet<>();
        initPlugins();
    }

    /**
     * 执行环境
     */
    public Configuration(File configurationFile, String baseDir) {
        if (!configurationFile.exists()) {
            logger.info("Template Configuration File Un Exists,FilePath:{}",configurationFile.getPath());
        }
        this.configurationFile=configurationFile;
        this.baseDir=baseDir;
        contexts=new ArrayList<>();
        jdbcPaths=new HashSet<>();
        initPlugins();
    }


    /**
     * Alias-to-plugin registry. It is initialised before the constructor bodies run, so
     * initPlugins can write to it, and putting a factory under an existing alias replaces the
     * earlier one.
     */
    private Map<String, TemplateFactory> innerTempaltePlugins=new HashMap<>();

    /**
     * Returns null for an alias that no plugin was registered under.
     */
    public TemplateFactory getExecutePlugin(String aliasName) {
        return innerTempaltePlugins.get(aliasName);
    }

    public boolean containtAliasName(String aliasName) {
        return innerTempaltePlugins.keySet().contains(aliasName);
    }

    private void initPlugins() {
        AideStoreTemplateFactory aideStoreTemplateFactory=new AideStoreTemplateFactory();
        innerTempaltePlugins.put(aideStoreTemplateFactory.getAliasName(),aideStoreTemplateFactory);
    }

    /**
     * 添加插件
     * @param templateEnginePlugin 插件
     */
    public void addPlugin(TemplateFactory templateEnginePlugin) {
        // Keyed by the alias the plugin reports itself, so a later plugin with the same alias
        // overwrites the earlier entry.
        innerTempaltePlugins.put(templateEnginePlugin.getAliasName(),templateEnginePlugin);
    }

    /**
     * Reads the file with dom4j. Jar paths, developer details and contexts are applied, in that
     * order, only when the root element name equals TemplateFactoryConstants.ROOT_CONFIG_NAME;
     * with any other root nothing is applied and no error is raised. XML read errors are rethrown
     * as RuntimeException.
     */
    public void parse() {
        //解析xml
        try {
            SAXReader reader=new SAXReader();
            Document document=reader.read(this.configurationFile);
            //判断配置
            Element rootElement=document.getRootElement();
            if (StrUtil.equals(rootElement.getName(),TemplateFactoryConstants.ROOT_CONFIG_NAME)) {
                //验证依赖jar包路径
                List<Node> nodeList=document.selectNodes("//templateFactoryConfiguration/jdbcPathLocation");
                //解析JDBC第三方jar包
                applyJdbcPaths(nodeList);
                //Developer配置
                applyDeveloperConfiguration(document);

                // Contexts come last because applyTemplates may register new plugins into this
                // configuration while each context is built.
                applyContext(document);
            }
        } catch (DocumentException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Without a developerConfiguration element the default developer is used; a present element
     * with a missing name or email attribute passes null for it.
     */
    private void applyDeveloperConfiguration(Document document) {
        Element element=document.getRootElement().element("developerConfiguration");
        if(element!=null){
            developerConfiguration=new DeveloperConfiguration(element.attributeValue("name"),element.attributeValue("email"));
        }else{
            developerConfiguration=DeveloperConfiguration.defaultDeveloper();
        }
    }

    private void applyJdbcPaths(List<Node> nodeList) {
        //仅取第一个jdbcPathLocation
        if (CollectionUtil.isNotEmpty(nodeList)) {
            // Only the first matching node is used: two jdbcPathLocation elements yield a single
            // path, taken from the first.
            Node node=nodeList.get(0);
            String jdbcPathLocation= node.getStringValue();
            logger.info("jdbcPathLocation:{}",jdbcPathLocation);
            jdbcPaths.add(jdbcPathLocation);
        }
    }

    private void applyContext(Document document) {
        Iterator<Element> contextElements= document.getRootElement().elementIterator("context");
        if (contextElements != null) {
            while (contextElements.hasNext()) {
                Element contextEle=contextElements.next();
                String id=contextEle.attributeValue("id");
                System.out.println(id);
                Context context=new Context(id);
                //初始化
                context.applyJdbcConfiguration(contextEle);
                context.applyTemplates(contextEle,this);

                contexts.add(context);
            }

        }
    }

    /**
     * 执行操作
     */
    public void execute() {
        // Renders the template factory configurations of every context, context by context in
        // parse order.
        logger.info("开始生成");

        //enjoy/jfinal
        Engine templateEngine=Engine.use();
        // Engine.use() gives the shared Enjoy engine; these settings are applied before any plugin
        // renders with it.
        templateEngine.setDevMode(true);
        //从classpath加载模板
        templateEngine.setToClassPathSourceFactory();
        //单独的类加载器
        if(CollectionUtil.isNotEmpty(jdbcPaths)){
            //不为空
            ClassLoader classLoader= ClassloaderUtility.getCustomClassloader(jdbcPaths);
            // Registered before any context connects, so ObjectFactory.externalClassForName can
            // resolve JDBC driver classes from these jars.
            ObjectFactory.addExternalClassLoader(classLoader);
        }
        //开始列表
        for (Context context : contexts) {
            //外部数据源
            context.initJdbcConnections();
            //当前环境下的所有模板文件
            List<TemplateFactoryConfiguration> templateConfigurations=context.getTemplateConfigurations();
            // initJdbcConnections above has already filled this context's tables, so filterByName
            // below can see them; a context with no template factories renders nothing.
            if(CollectionUtil.isNotEmpty(templateConfigurations)){
                for (TemplateFactoryConfiguration  templateConfiguration: templateConfigurations) {
                    // Looked up by the alias from the templateFactory element; the map was
                    // completed during parse.
                    TemplateFactory executorPlugin=getExecutePlugin(templateConfiguration.getAlias());
                    //执行
                    TemplateContext templateContext=new TemplateContext();
                    templateContext.setConfiguration(this);
                    //basedir
                    templateContext.setBaseDir(mavenProject==null?baseDir:mavenProject.getBasedir().getAbsolutePath());
                    // Null when no introspected table of this context has that name.
                    templateContext.setIntrospectedTable(context.filterByName(templateConfiguration.getTableName()));
                    templateContext.setTemplateFactoryConfiguration(templateConfiguration);
                    executorPlugin.apply(templateContext);
                }
            }
        }
    }
}
