/*
 * Renders the value-object style templates used by Add, Update and Search, and by Dto with a
 * different target folder. buildKeys gathers package, module, model name, description, developer
 * email, the optional project name and version, the table's columns and a timestamp.
 * buildTargetPath places the output in the vo folder, named after the domain object. render loads
 * the template from the classpath path that the factory set on the configuration and writes the
 * result to that file.
 */
package com.github.xiaoymin.template.render.aide;

import cn.hutool.core.util.StrUtil;

import com.github.xiaoymin.template.config.TemplateConfiguration;
import com.github.xiaoymin.template.core.IntrospectedTable;
import com.github.xiaoymin.template.core.TemplateContext;
import com.github.xiaoymin.template.core.TemplateDataSource;
import com.jfinal.template.Template;
import com.jfinal.template.source.ISource;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description
 * <br>
 * Add/Update/Search都可以调用这个模板
 **/
public abstract class AideStoreCommonTemplateRender extends AbstractTemplateRender{
    /**
     * Hides the base class logger, so code written in this class and in AideStoreDtoTemplateRender
     * logs under this class's name; getDefaultPathByType still logs through the base class field.
     */
    Logger logger= LoggerFactory.getLogger(AideStoreCommonTemplateRender.class);

    @Override
    public Map<String, Object> buildKeys(TemplateContext templateContext, TemplateConfiguration templateConfiguration) {
        Map<String,Object> map=new HashMap<>();
        map.put("packageName",templateConfiguration.getPackageName());
        map.put("module",templateConfiguration.getModule());
        map.put("modelName",templateConfiguration.getDomainObjectName());
        //当前表信息,通过表的备注来判断当前描述信息
        IntrospectedTable introspectedTable=templateContext.getIntrospectedTable();
        // Description order: a non-blank description property wins, then non-blank table remarks,
        // then the fixed default text.
        String description="";
        if(StrUtil.isNotBlank(introspectedTable.getRemarks())){
            description=introspectedTable.getRemarks();
        }else {
            description="新增实体Vo";
        }
        String infodes=templateConfiguration.getProperty("description");
        if(StrUtil.isNotBlank(infodes)){
            description=infodes;
        }
        map.put("description",description);
        map.put("email",templateContext.getConfiguration().getDeveloperConfiguration().getEmail());
        //指定目录构建时无MavenProject
        if(templateContext.getConfiguration().getMavenProject()!=null){
            map.put("projectName",templateContext.getConfiguration().getMavenProject().getName());
            map.put("projectVersion",templateContext.getConfiguration().getMavenProject().getVersion());
        }
        map.put("columns",templateContext.getIntrospectedTable().getColumns());

        // Local time to the minute, in the pattern yyyy/MM/dd HH:mm.
        map.put("currentTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")));

        return map;
    }

    @Override
    public String buildTargetPath(TemplateContext templateContext, TemplateConfiguration templateConfiguration) {
       // For domain object UserAddVo this gives the package folder plus vo/UserAddVo.java.
       return getDefaultPathByType(templateContext,templateConfiguration,"vo",templateConfiguration.getDomainObjectName()+".java");
    }

    @Override
    public void render(TemplateContext templateContext, TemplateConfiguration templateConfiguration) {
        //创建模板实例并渲染
        ISource source=new TemplateDataSource(true,templateConfiguration.getPath());
        Template template=this.getEngine().getTemplate(source);
        // buildKeys runs before buildTargetPath; the path step creates the output folders before
        // the engine writes the file.
        template.render(buildKeys(templateContext,templateConfiguration),buildTargetPath(templateContext,templateConfiguration));
    }
}
