/*
 * Runs the code generator from an XML configuration file. Each generator overload first checks
 * that the file exists. It then builds a Configuration, parses it and executes it, and parse has
 * to come first because execute walks the contexts that parse fills. The two overloads differ only
 * in where the output is rooted: a Maven project's base directory or a plain directory string.
 */
package com.github.xiaoymin.template;

import cn.hutool.core.io.FileUtil;

import com.github.xiaoymin.template.config.Configuration;

import java.io.File;

import org.apache.maven.project.MavenProject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 模板引擎入口
 */
public class TemplateEngine {

    static Logger logger = LoggerFactory.getLogger(TemplateEngine.class);

    /**
     * 版本号
     */
    public static final String VERSION = "1.0";

    /**
     * mavenPlugin 构建
     * @param configurationFile xml配置文件
     * @param mavenProject mavenProject
     */
    public static void generator(File configurationFile, MavenProject mavenProject) {
        //获取配置相关文件
        if (!configurationFile.exists()) {
            logger.info("Template Configuration File Un Exists,FilePath:{}",configurationFile.getPath());
            // A missing file is only logged and the method returns normally, so callers get no
            // exception to react to.
            return;
        }
        Configuration templateConfiguration=new Configuration(configurationFile, mavenProject);
        //解析配置文件
        templateConfiguration.parse();
        //构建模板
        templateConfiguration.execute();
        logger.info("TemplateEngine Finished...");
    }

    /**
     * 指定目录构建
     * @param configurationFile xml配置文件
     * @param baseDir baseDir
     */
    public static void generator(File configurationFile, String baseDir) {
        //获取配置相关文件
        if (!configurationFile.exists()) {
            logger.info("Template Configuration File Un Exists,FilePath:{}",configurationFile.getPath());
            return;
        }
        // Without a Maven project, execute falls back to this baseDir string as the output root.
        Configuration templateConfiguration=new Configuration(configurationFile, baseDir);
        //解析配置文件
        templateConfiguration.parse();
        //构建模板
        templateConfiguration.execute();
        logger.info("TemplateEngine Finished...");
    }

    /**
     * 打印文件内容
     * @param file 文件
     */
    public static void print(File file) {
        // The whole file is read into memory as UTF-8 before it is logged.
        String str=FileUtil.readString(file,"UTF-8");
        logger.info("content:{}",str);
    }
}
