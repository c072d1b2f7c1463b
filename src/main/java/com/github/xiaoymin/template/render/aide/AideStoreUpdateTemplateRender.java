package com.github.xiaoymin.template.render.aide;

/**
 * @description AideStoreUpdateTemplateRender
 **/
public class AideStoreUpdateTemplateRender extends AideStoreCommonTemplateRender {
}
