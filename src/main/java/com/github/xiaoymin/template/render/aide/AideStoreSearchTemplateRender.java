package com.github.xiaoymin.template.render.aide;

/**
 * @description AideStoreSearchTemplateRender
 **/
public class AideStoreSearchTemplateRender extends AideStoreCommonTemplateRender {
}
