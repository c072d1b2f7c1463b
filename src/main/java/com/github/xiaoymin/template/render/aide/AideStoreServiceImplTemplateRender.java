/*
 * Renders the service implementation template to service/impl under the package folder, named
 * after the domain object with ServiceImpl.java. Keys come from the template configuration:
 * package, module, model name with its lower-camel form, the mapper name from the mapperName
 * property with its own lower-camel form, a description, developer email, the optional project
 * name and version, and a timestamp. No table columns are passed, so the template works only from
 * names.
 */
package com.github.xiaoymin.template.render.aide;

import cn.hutool.core.util.StrUtil;

import com.github.xiaoymin.template.config.TemplateConfiguration;
import com.github.xiaoymin.template.core.TemplateContext;
import com.github.xiaoymin.template.core.TemplateDataSource;
import com.jfinal.template.Template;
import com.jfinal.template.source.ISource;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * @description AideStoreServiceImplTemplateRender
 **/
public class AideStoreServiceImplTemplateRender extends AbstractTemplateRender {

    @Override
    public Map<String, Object> buildKeys(TemplateContext templateContext, TemplateConfiguration templateConfiguration) {
        Map<String,Object> map=new HashMap<>();
        map.put("packageName",templateConfiguration.getPackageName());
        map.put("module",templateConfiguration.getModule());

        map.put("modelName",templateConfiguration.getDomainObjectName());
        // For example OrderItem becomes orderItem.
        map.put("modelArgumentName",StrUtil.lowerFirst(templateConfiguration.getDomainObjectName()));

        String mapperName=templateConfiguration.getProperty("mapperName");
        // For example mapperName UserMapper gives userMapper for the template to use as a variable
        // name.
        String mapperArgumentName=StrUtil.lowerFirst(mapperName);
        map.put("mapperName",mapperName);
        map.put("mapperArgumentName",mapperArgumentName);


        // A non-blank description property replaces this default; table remarks are not used.
        String description="业务Service实现";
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

        // Local time to the minute, in the pattern yyyy/MM/dd HH:mm.
        map.put("currentTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")));
        return map;
    }

    @Override
    public String buildTargetPath(TemplateContext templateContext, TemplateConfiguration templateConfiguration) {
        //构建本地文件路径
        String dir="service"+File.separator+"impl";
        String fileName=templateConfiguration.getDomainObjectName()+"ServiceImpl.java";
        return getDefaultPathByType(templateContext,templateConfiguration,dir,fileName);
    }

    @Override
    public void render(TemplateContext templateContext, TemplateConfiguration tmple) {
        // Loads the template from the path the factory set for alias serviceImpl.
        ISource source=new TemplateDataSource(true,tmple.getPath());
        Template template=this.getEngine().getTemplate(source);
        template.render(buildKeys(templateContext,tmple),buildTargetPath(templateContext,tmple));
    }
}
