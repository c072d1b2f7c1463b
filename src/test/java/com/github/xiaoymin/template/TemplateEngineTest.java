/*
 * End-to-end tests that run TemplateEngine.generator against an in-memory H2 database holding one
 * table, t_user, created once before all tests. Each test writes an XML configuration into a fresh
 * JUnit temporary directory and then checks the Java files written under
 * src/main/java/com/example/user. The configuration always holds two factories: one with seven
 * template nodes, and one naming the nested CountingTemplateFactory as its type. Failure cases
 * build the same XML and swap one piece of text, then check which exception is thrown and that no
 * output directory was created.
 */
package com.github.xiaoymin.template;

import cn.hutool.core.io.FileUtil;

import com.github.xiaoymin.template.core.TemplateContext;
import com.github.xiaoymin.template.factory.TemplateFactory;
import com.github.xiaoymin.template.factory.impl.AbstractTemplateFactory;
import com.github.xiaoymin.template.render.TemplateFactoryRender;

import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Map;

import javax.tools.ToolProvider;

import org.apache.maven.project.MavenProject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * @description 通过TemplateEngine.generator在内存数据库上生成代码
 **/
class TemplateEngineTest {

    /**
     * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after the setup connection
     * closes, so the generator's own connection still sees t_user. DATABASE_TO_LOWER=TRUE makes
     * metadata report the unquoted name as t_user, matching tableName="t_user" and the check in
     * apply.
     */
    static final String URL = "jdbc:h2:mem:engine;DB_CLOSE_DELAY=-1;DATABASE_TO_LOWER=TRUE";

    static final String PACKAGE = "com.example.user";

    @TempDir
    Path tempDir;

    /**
     * Runs once for the class, so every test shares the same table.
     */
    @BeforeAll
    static void createTable() throws Exception {
        try (Connection connection = DriverManager.getConnection(URL, "sa", "");
             Statement statement = connection.createStatement()) {
            statement.execute("CREATE TABLE t_user (id BIGINT PRIMARY KEY, user_name VARCHAR(64), balance DECIMAL(10,2), created_at TIMESTAMP)");
            // This column comment is expected to appear in the generated add VO.
            statement.execute("COMMENT ON COLUMN t_user.user_name IS '用户名'");
        }
    }

    /**
     * 写出配置文件
     */
    File configuration(String body) {
        // Uses the same file name on every call, so a later call in the same test overwrites the
        // earlier configuration.
        File file = tempDir.resolve("templateEngineConfig.xml").toFile();
        // The body goes before the context node, e.g. a developerConfiguration element. Ampersands
        // are escaped for the XML attribute; this URL has none, so it is written unchanged.
        FileUtil.writeUtf8String("<templateFactoryConfiguration>" + body + "<context id=\"test\">"
                + "<jdbcConnection driverClass=\"org.h2.Driver\" connectionURL=\"" + URL.replace("&", "&amp;") + "\" userId=\"sa\"/>"
                + factories() + "</context></templateFactoryConfiguration>", file);
        return file;
    }

    /**
     * 写出配置文件,并把其中的from替换为to
     */
    File configurationReplacing(String from, String to) {
        // Builds the configuration with an empty body and then replaces every occurrence of from;
        // each value replaced by the tests occurs only once.
        File file = configuration("");
        FileUtil.writeUtf8String(FileUtil.readUtf8String(file).replace(from, to), file);
        return file;
    }

    String factories() {
        StringBuilder templates = new StringBuilder();
        // Each pair maps a template alias to its domainObjectName; the seven pairs correspond to
        // the seven files checked below, e.g. {"serviceImpl","User"} is expected as
        // service/impl/UserServiceImpl.java.
        String[][] aliases = {{"add", "UserAddVo"}, {"update", "UserUpdateVo"}, {"search", "UserSearchVo"}, {"dto", "UserDTO"},
                {"service", "User"}, {"serviceImpl", "User"}, {"controller", "User"}};
        for (String[] alias : aliases) {
            templates.append("<template alias=\"").append(alias[0]).append("\" packageName=\"").append(PACKAGE)
                    .append("\" domainObjectName=\"").append(alias[1]).append("\" mapperName=\"UserMapper\" api=\"/api/user\"/>");
        }
        // The second factory has no template children; getName of a nested class gives the binary
        // name with '$', which is the form Class.forName can load.
        return "<templateFactory alias=\"AideStoreFactory\" module=\"user\" tableName=\"t_user\">" + templates + "</templateFactory>"
                + "<templateFactory alias=\"Mine\" type=\"" + CountingTemplateFactory.class.getName() + "\" tableName=\"t_user\"/>";
    }

    /**
     * Every template uses the same packageName, so all output sits under this one directory plus a
     * per-alias subfolder.
     */
    static File generated(File baseDir, String path) {
        return new File(baseDir, "src/main/java/com/example/user/" + path);
    }

    @Test
    void generatesSevenFilesIntoDirectory() {
        File baseDir = tempDir.resolve("out").toFile();
        TemplateEngine.generator(configuration("<developerConfiguration name=\"dev\" email=\"dev@example.com\"/>"), baseDir.getPath());

        String[][] files = {{"vo/UserAddVo.java", "vo"}, {"vo/UserUpdateVo.java", "vo"}, {"vo/UserSearchVo.java", "vo"},
                {"dto/UserDTO.java", "dto"}, {"service/UserService.java", "service"},
                {"service/impl/UserServiceImpl.java", "service.impl"}, {"web/UserController.java", "web"}};
        for (String[] file : files) {
            String content = FileUtil.readUtf8String(generated(baseDir, file[0]));
            // The expected package is PACKAGE plus the subpackage, e.g. "package
            // com.example.user.service.impl;" for the service implementation.
            assertTrue(content.startsWith("package " + PACKAGE + "." + file[1] + ";"), file[0]);
            assertTrue(content.contains("dev@example.com"), file[0]);
        }
        String vo = FileUtil.readUtf8String(generated(baseDir, "vo/UserAddVo.java"));
        assertTrue(vo.contains("用户名"));
        // The user_name column is expected as the camel-case field userName with type String.
        assertTrue(vo.contains("private String userName;"));
        assertTrue(vo.contains("public void setUserName(String userName)"));
        assertTrue(FileUtil.readUtf8String(generated(baseDir, "web/UserController.java")).contains("@RequestMapping(\"/api/user\")"));
        //VO与DTO可单独编译
        int result = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", tempDir.resolve("classes").toString(),
                generated(baseDir, "vo/UserAddVo.java").getPath(), generated(baseDir, "vo/UserUpdateVo.java").getPath(),
                generated(baseDir, "vo/UserSearchVo.java").getPath(), generated(baseDir, "dto/UserDTO.java").getPath());
        assertEquals(0, result);
    }

    @Test
    void generatesUnderMavenProjectBasedirWithItsNameAndVersion() {
        // Only pom.xml's parent directory, app, is used as the base directory; the pom file itself
        // is never created.
        MavenProject project = new MavenProject();
        project.setName("demo-app");
        project.setVersion("2.0.1");
        project.setFile(tempDir.resolve("app/pom.xml").toFile());
        TemplateEngine.generator(configuration(""), project);

        String service = FileUtil.readUtf8String(generated(tempDir.resolve("app").toFile(), "service/UserService.java"));
        // The project's name and version are expected together in the generated service, e.g.
        // "demo-app 2.0.1".
        assertTrue(service.contains("demo-app 2.0.1"));
    }

    @Test
    void customTemplateFactoryTypeIsCreatedAndApplied() {
        // The counter is static and survives between tests in the same JVM, so it is reset before
        // this run.
        CountingTemplateFactory.applied = 0;
        //无developerConfiguration时使用默认开发者
        TemplateEngine.generator(configuration(""), tempDir.resolve("out").toString());
        assertEquals(1, CountingTemplateFactory.applied);
        assertTrue(generated(tempDir.resolve("out").toFile(), "dto/UserDTO.java").exists());

        //找不到的type不会被忽略
        File unknownType = configurationReplacing(CountingTemplateFactory.class.getName(), "no.such.Factory");
        // A type that no class loader can find must raise a RuntimeException instead of the
        // factory being skipped.
        assertThrows(RuntimeException.class, () -> TemplateEngine.generator(unknownType, tempDir.resolve("out").toString()));
    }

    @Test
    void failedConnectionStopsGeneration() {
        //驱动类无法加载
        File noDriver = configurationReplacing("org.h2.Driver", "org.h2.NoDriver");
        // The driver class failing to load is expected to surface as a RuntimeException whose
        // cause is ClassNotFoundException.
        RuntimeException error = assertThrows(RuntimeException.class, () -> TemplateEngine.generator(noDriver, tempDir.resolve("out").toString()));
        assertTrue(error.getCause() instanceof ClassNotFoundException);

        //数据库连接失败
        File noDatabase = configurationReplacing("jdbc:h2:mem:engine;", "jdbc:h2:mem:none;IFEXISTS=TRUE;");
        error = assertThrows(RuntimeException.class, () -> TemplateEngine.generator(noDatabase, tempDir.resolve("out").toString()));
        assertTrue(error.getCause() instanceof SQLException);
        // Nothing may be written before the connection succeeds, so the output directory must not
        // exist.
        assertFalse(tempDir.resolve("out").toFile().exists());
    }

    @Test
    void missingConfigurationFileWritesNothing() {
        File baseDir = tempDir.resolve("out").toFile();
        // A missing configuration file is expected to end quietly, without an exception and
        // without creating the base directory.
        TemplateEngine.generator(tempDir.resolve("missing.xml").toFile(), baseDir.getPath());
        assertFalse(baseDir.exists());
    }

    /**
     * 自定义模板工厂,记录调用次数
     */
    public static class CountingTemplateFactory extends AbstractTemplateFactory {

        static int applied;

        @Override
        public String getAliasName() {
            return "Mine";
        }

        @Override
        public Map<String, TemplateFactoryRender> getRenders() {
            // No renders are returned; the test checks only that apply was called.
            return Collections.emptyMap();
        }

        @Override
        public void apply(TemplateContext templateContext) {
            // Fails the generation run if the table handed to this factory is not t_user.
            assertEquals("t_user", templateContext.getIntrospectedTable().getTableName());
            applied++;
        }
    }
}
