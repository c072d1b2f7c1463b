/*
 * Renders the DTO template with the shared value-object keys but writes into a dto folder instead
 * of vo.
 */
package com.github.xiaoymin.template.render.aide;

import cn.hutool.core.util.StrUtil;

import com.github.xiaoymin.template.config.TemplateConfiguration;
import com.github.xiaoymin.template.core.TemplateContext;

import java.io.File;

/**
 * @description 业务DTO生成
 **/
public class AideStoreDtoTemplateRender extends AideStoreCommonTemplateRender {

    @Override
    public String buildTargetPath(TemplateContext templateContext, TemplateConfiguration templateConfiguration) {
        // Same steps as getDefaultPathByType with folder dto: package com.demo, base dir /proj and
        // domain object UserDTO give /proj/src/main/java/com/demo/dto/UserDTO.java on a Unix-like
        // system.
        String path=templateConfiguration.getPackageName();
        path=StrUtil.replace(path,".", File.separator);
        String searchDir="src"+File.separator+"main"+File.separator+"java";
        String parentFilePath=templateContext.getBaseDir();
        if(!StrUtil.contains(parentFilePath,searchDir)){
            parentFilePath=parentFilePath+File.separator+searchDir;
        }
        parentFilePath=parentFilePath+File.separator+path+File.separator+"dto";
        File parentFile=new File(parentFilePath);
        if(!parentFile.exists()){
            parentFile.mkdirs();
        }
        String targetFile=parentFilePath+File.separator+templateConfiguration.getDomainObjectName()+".java";
        // Logs through the logger field declared in AideStoreCommonTemplateRender.
        logger.info("targetFile:{}",targetFile);
        return targetFile;
    }
}
