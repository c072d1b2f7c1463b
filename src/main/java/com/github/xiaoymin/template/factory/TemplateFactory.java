package com.github.xiaoymin.template.factory;

import com.github.xiaoymin.template.core.TemplateContext;
import com.github.xiaoymin.template.render.TemplateFactoryRender;

import java.util.Map;

/**
 * @description 代码生成器抽象接口，此处抽象业务对象接口，由AbstractTemplateFactory去管理此接口
 **/
public interface TemplateFactory {

    /**
     * 生成模板的名称
     *
     * @return 返回名称
     */
    String getAliasName();

    /**
     * 当前aliasName名称对应的所有的渲染实现列表
     * key:别名
     * value:render实现类
     *
     * @return 返回渲染器列表
     * <br>
     * 返回值可通过AbstractTemplateFactory去调用实现类实现
     */
    Map<String, TemplateFactoryRender> getRenders();

    /**
     * 生成基本代码由此接口生成，所有的功能由此接口实现
     *
     * @param templateContext 模板上下文
     */
    void apply(TemplateContext templateContext);
}
