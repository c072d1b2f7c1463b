package com.github.xiaoymin.template.render.aide;

/**
 * @description AideStoreAddTemplateRender
 **/
public class AideStoreAddTemplateRender extends AideStoreCommonTemplateRender {
}
