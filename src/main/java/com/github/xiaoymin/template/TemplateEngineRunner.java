/*
 * Development launcher that runs the generator once with a hard-coded configuration file and
 * output directory.
 */
package com.github.xiaoymin.template;

import java.io.File;

public class TemplateEngineRunner {

    public static void main(String[] args) {

        //获取配置相关文件
        File configurationFile=new File("D:\\Users\\demo\\code\\practice\\demo1\\src\\main\\resources\\templateEngineConfig.xml");

        TemplateEngine.generator(configurationFile,"D:\\home\\test1");
    }
}
