/*
 * Base for the renders: it sets up the JFinal engine and builds the output file path under the
 * project's Java source tree, creating missing folders on the way. Subclasses supply the keys, the
 * folder name and the file name.
 */
package com.github.xiaoymin.template.render.aide;

import cn.hutool.core.util.StrUtil;

import com.github.xiaoymin.template.config.TemplateConfiguration;
import com.github.xiaoymin.template.core.TemplateContext;
import com.github.xiaoymin.template.render.TemplateFactoryRender;
import com.jfinal.template.Engine;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description AbstractTemplateRender
 **/
public abstract class AbstractTemplateRender implements TemplateFactoryRender {

    /**
     * Subclasses in this package declare their own logger field, which hides this one inside their
     * own code.
     */
    Logger logger= LoggerFactory.getLogger(AbstractTemplateRender.class);

    private Engine engine;

    public AbstractTemplateRender(){
        //初始化jfinal引擎
        engine= Engine.use();
        engine.setDevMode(true);
        engine.setToClassPathSourceFactory();
    }

    public Engine getEngine() {
        return engine;
    }

    /**
     * 获取自定义包名的地址
     * @param templateContext 主上下文
     * @param templateConfiguration 模板配置信息
     * @param dir 文件夹名称
     * @param fileName 文件名
     * @return 返回Java生成文件
     */
    protected String getDefaultPathByType(TemplateContext templateContext,TemplateConfiguration templateConfiguration,String dir,String fileName){
        String path=templateConfiguration.getPackageName();
        path=StrUtil.replace(path,".",File.separator);

        String searchDir="src"+File.separator+"main"+File.separator+"java";
        String parentFilePath=templateContext.getBaseDir();
        // Example on a Unix-like system: package com.demo, base dir /proj, dir vo and file
        // User.java give /proj/src/main/java/com/demo/vo/User.java; a base dir that already
        // contains src/main/java anywhere gets no second copy.
        if(!StrUtil.contains(parentFilePath,searchDir)){
            parentFilePath=parentFilePath+File.separator+searchDir;
        }
        parentFilePath=parentFilePath+File.separator+path+File.separator+dir;
        File parentFile=new File(parentFilePath);
        // Missing folders are created here so the engine can write the rendered file into them.
        if(!parentFile.exists()){
            parentFile.mkdirs();
        }
        String targetFile=parentFilePath+File.separator+fileName;
        logger.info("targetFile:{}",targetFile);
        return targetFile;
    }
}
