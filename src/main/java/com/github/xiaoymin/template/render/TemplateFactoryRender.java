package com.github.xiaoymin.template.render;

import com.github.xiaoymin.template.config.TemplateConfiguration;
import com.github.xiaoymin.template.core.TemplateContext;

import java.util.Map;

/**
 * @description 模板生成渲染器，所有的实现类都在此完成
 **/
public interface TemplateFactoryRender {

    /**
     * 构建模板参数
     * @param templateContext 主Context
     * @param tmple 模板配置信息
     * @return 返回Map键值对
     */
    Map<String, Object> buildKeys(TemplateContext templateContext, TemplateConfiguration tmple);

    /**
     * 构建生成的文件地址
     * @param templateContext 主Context
     * @param tmple 模板配置信息
     * @return java-File
     */
    String buildTargetPath(TemplateContext templateContext, TemplateConfiguration tmple);

    /**
     * 执行渲染
     * @param templateContext 上下文
     * @param tmple 配置信息
     */
    void render(TemplateContext templateContext, TemplateConfiguration tmple);
}
