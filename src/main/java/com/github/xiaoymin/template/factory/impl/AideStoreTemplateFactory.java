/*
 * Generates a set of source files for one table from templates bundled on the classpath. apply
 * walks the configured templates, replaces each one's path with the bundled template for its
 * alias, then hands it to the render registered under the same alias. Both alias maps use the same
 * seven keys: add, update, search, dto, service, serviceImpl and controller. A configured alias
 * outside them gets a null path and finds no render, so nothing is rendered for it.
 */
package com.github.xiaoymin.template.factory.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.github.xiaoymin.template.config.TemplateConfiguration;
import com.github.xiaoymin.template.core.TemplateContext;
import com.github.xiaoymin.template.render.TemplateFactoryRender;
import com.github.xiaoymin.template.render.aide.AideStoreAddTemplateRender;
import com.github.xiaoymin.template.render.aide.AideStoreControllerTemplateRender;
import com.github.xiaoymin.template.render.aide.AideStoreDtoTemplateRender;
import com.github.xiaoymin.template.render.aide.AideStoreSearchTemplateRender;
import com.github.xiaoymin.template.render.aide.AideStoreServiceImplTemplateRender;
import com.github.xiaoymin.template.render.aide.AideStoreServiceTemplateRender;
import com.github.xiaoymin.template.render.aide.AideStoreUpdateTemplateRender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description AideStore代码生成工厂，使用内部模板生成代码
 **/
public class AideStoreTemplateFactory extends AbstractTemplateFactory {

    @Override
    public String getAliasName() {
        return "AideStoreFactory";
    }

    @Override
    public Map<String, TemplateFactoryRender> getRenders() {
        // Builds a new map of new render instances on each call; because getRender calls this per
        // lookup, every template is handled by a fresh render.
        Map<String,TemplateFactoryRender> map=new HashMap<>();
        map.put("add",new AideStoreAddTemplateRender());
        map.put("update",new AideStoreUpdateTemplateRender());
        map.put("search",new AideStoreSearchTemplateRender());
        map.put("dto",new AideStoreDtoTemplateRender());
        map.put("service",new AideStoreServiceTemplateRender());
        map.put("serviceImpl",new AideStoreServiceImplTemplateRender());
        map.put("controller",new AideStoreControllerTemplateRender());

        return map;
    }

    /**
     * Keys must match those in getRenders; the path found here replaces any path given in the
     * configuration.
     */
    private Map<String,String> innerPathMap(){
        Map<String,String> map=new HashMap<>();
        map.put("add","templates/aideStore/addVo.te");
        map.put("update","templates/aideStore/updateVo.te");
        map.put("search","templates/aideStore/searchVo.te");
        map.put("dto","templates/aideStore/resultDTO.te");
        map.put("service","templates/aideStore/service.te");
        map.put("serviceImpl","templates/aideStore/serviceImpl.te");
        map.put("controller","templates/aideStore/controller.te");

        return map;
    }

    @Override
    public void apply(TemplateContext templateContext) {
        //重新加载对应的内部模板路径
        final List<TemplateConfiguration> tmples=templateContext.getTemplateFactoryConfiguration().getTemplateConfigurations();

        // A null or empty template list generates nothing.
        if(CollectionUtil.isNotEmpty(tmples)){
            for (TemplateConfiguration tmple:tmples){
                //重设内部path
                tmple.setPath(innerPathMap().get(tmple.getAlias()));

                // The path must be set before rendering because renders load the template from the
                // configuration's path; for example alias service gets
                // templates/aideStore/service.te.
                TemplateFactoryRender templateFactoryRender=this.getRender(tmple.getAlias());
                if(templateFactoryRender!=null){
                    //执行渲染
                    templateFactoryRender.render(templateContext,tmple);
                }
            }
        }
    }
}
