/*
 * Gives factories a render lookup by template alias; it calls getRenders on every lookup and
 * yields null when the alias has no entry.
 */
package com.github.xiaoymin.template.factory.impl;

import com.github.xiaoymin.template.factory.TemplateFactory;
import com.github.xiaoymin.template.render.TemplateFactoryRender;

/**
 * @description AbstractTemplateFactory
 **/
public abstract class AbstractTemplateFactory implements TemplateFactory {

    /**
     * 通过模板名称来匹配指定的渲染器
     * @param type 模板名称
     * @return 返回渲染器
     */
    protected TemplateFactoryRender getRender(String type){
        return this.getRenders().get(type);
    }
}
