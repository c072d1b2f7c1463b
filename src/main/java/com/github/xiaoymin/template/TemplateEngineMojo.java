/*
 * Maven goal named generate: Maven injects the XML configuration file and the running project, and
 * execute passes both to TemplateEngine.generator. The tests show that generator writing the
 * generated sources under the project's base directory.
 */
package com.github.xiaoymin.template;

import java.io.File;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.project.MavenProject;

/**
 * @description Maven插件入口,生成代码到当前项目的src/main/java
 **/
@Mojo(name = "generate")
public class TemplateEngineMojo extends AbstractMojo {

    /**
     * xml配置文件
     */
    @Parameter(property = "configurationFile", defaultValue = "${basedir}/src/main/resources/templateEngineConfig.xml")
    private File configurationFile;

    /**
     * 当前项目
     */
    @Parameter(defaultValue = "${project}", readonly = true)
    private MavenProject project;

    @Override
    public void execute() {
        // Runtime exceptions from the generator, such as a driver that cannot be loaded or a
        // failed connection, are not caught here and leave execute unchanged.
        TemplateEngine.generator(configurationFile, project);
    }
}
