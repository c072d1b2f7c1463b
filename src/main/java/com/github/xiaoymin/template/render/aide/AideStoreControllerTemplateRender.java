/*
 * Renders the controller template into the web folder as the domain object name plus
 * Controller.java. Its keys differ from the value-object render: module comes from the module
 * property instead of the configuration's module, it adds the api property and a lower-camel
 * argument name, and it passes no table columns. Its description falls back to a fixed default,
 * with no use of table remarks.
 */
package com.github.xiaoymin.template.render.aide;

import cn.hutool.core.util.StrUtil;

import com.github.xiaoymin.template.config.TemplateConfiguration;
import com.github.xiaoymin.template.core.TemplateContext;
import com.github.xiaoymin.template.core.TemplateDataSource;
import com.jfinal.template.Template;
import com.jfinal.template.source.ISource;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * @description AideStoreControllerTemplateRender
 **/
public class AideStoreControllerTemplateRender extends AbstractTemplateRender {
    @Override
    public Map<String, Object> buildKeys(TemplateContext templateContext, TemplateConfiguration templateConfiguration) {
        Map<String,Object> map=new HashMap<>();
        map.put("packageName",templateConfiguration.getPackageName());
        map.put("modelName",templateConfiguration.getDomainObjectName());
        // For example UserInfo becomes userInfo, for use as a variable name in the template.
        map.put("modelArgumentName",StrUtil.lowerFirst(templateConfiguration.getDomainObjectName()));
        map.put("module",templateConfiguration.getProperty("module"));
        map.put("api",templateConfiguration.getProperty("api"));
        // A non-blank description property replaces this default.
        String description="接口API";
        String infodes=templateConfiguration.getProperty("description");
        if(StrUtil.isNotBlank(infodes)){
            description=infodes;
        }
        map.put("email",templateContext.getConfiguration().getDeveloperConfiguration().getEmail());
        //指定目录构建时无MavenProject
        if(templateContext.getConfiguration().getMavenProject()!=null){
            map.put("projectName",templateContext.getConfiguration().getMavenProject().getName());
            map.put("projectVersion",templateContext.getConfiguration().getMavenProject().getVersion());
        }
        map.put("description",description);
        map.put("currentTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")));
        return map;
    }

    @Override
    public String buildTargetPath(TemplateContext templateContext, TemplateConfiguration templateConfiguration) {
        // Domain object User gives the package folder plus web/UserController.java.
        return getDefaultPathByType(templateContext,templateConfiguration,"web",templateConfiguration.getDomainObjectName()+"Controller.java");
    }


    @Override
    public void render(TemplateContext templateContext, TemplateConfiguration tmple) {
        //创建模板实例并渲染
        ISource source=new TemplateDataSource(true,tmple.getPath());
        // Loads the template from the path the factory set for alias controller, then writes to
        // the computed file.
        Template template=this.getEngine().getTemplate(source);
        template.render(buildKeys(templateContext,tmple),buildTargetPath(templateContext,tmple));
    }
}
