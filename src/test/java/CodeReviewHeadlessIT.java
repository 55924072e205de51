import static com.ibm.xtools.ide.library.PlatformBoot.ECLIPSE;
import static com.ibm.xtools.ide.library.PlatformBoot.JAVA;
import static com.ibm.xtools.ide.library.PlatformBoot.bundle;
import static com.ibm.xtools.ide.library.PlatformBoot.call;
import static com.ibm.xtools.ide.library.PlatformBoot.openProject;
import static com.ibm.xtools.ide.library.PlatformBoot.fork;
import static com.ibm.xtools.ide.library.PlatformBoot.read;
import static com.ibm.xtools.ide.library.PlatformBoot.run;
import static com.ibm.xtools.ide.library.PlatformBoot.start;
import static com.ibm.xtools.ide.library.PlatformBoot.stop;
import static com.ibm.xtools.ide.library.PlatformBoot.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import com.ibm.r2a.command.line.mode.CommandLineModeTask;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.types.Parameter;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Runs the code review headless on the platform that the build assembles under target/eclipse, as the README
 * shows: a workspace holding a small Java project with a rule violation, the application
 * com.ibm.r2a.command.line.mode.CommandLineModeApplication run on it in a child process, and the report files
 * that it writes must name the match; the quick fix of that match must rewrite the source.
 */
public class CodeReviewHeadlessIT {

	/**
	 * Makes the workspace args[0] know the project args[1] that lies in it on disk and builds it (what an import
	 * does in the workbench) and, with a third argument, applies the fix of the first match found. Run in its own process,
	 * since the platform boots once a process.
	 */
	public static void main(String[] args) throws Exception {
		BundleContext context = start(new File(args[0]), null);
		try {
			Object project = openProject(context, args[1]);
			call(project, "build", new Object[] { Integer.valueOf(6), null }); // a full build, as the workbench's automatic build
			call(call(project, "getWorkspace", new Object[0]), "save", new Object[] { Boolean.TRUE, null });
			if (args.length > 2 && args[2].equals("project"))
				reviewTheProject(bundle(context, "com.ibm.r2a.engine"), project);
			else if (args.length > 2)
				applyTheFirstFix(bundle(context, "com.ibm.r2a.engine"));
		} finally {
			stop();
		}
	}

	/** Reviews the workspace and applies the first solution of the first match, as the quick fix does. */
	private static void applyTheFirstFix(Bundle engineBundle) throws Exception {
		Object plugin = call(engineBundle.loadClass("com.ibm.r2a.internal.engine.R2ARuleEnginePlugin"), "getDefault",
				new Object[0]);
		Object engine = call(plugin, "getEngine", new Object[] { "Code Review" });
		Class scope = engineBundle.loadClass("com.ibm.r2a.internal.engine.impl.WorkspaceScope");
		call(engine, "setScope", new Object[] { scope.getField("INSTANCE").get(null) });
		Object listener = engineBundle.loadClass("com.ibm.r2a.internal.engine.impl.BasicEngineListener")
				.getConstructor().newInstance();
		call(engine, "analyze", new Object[] { listener });
		Object match = call(((Object[]) call(listener, "getMatchFound", new Object[0]))[0], "getMatch", new Object[0]);
		Object problem = call(engine, "findRule", new Object[] { call(match, "getRuleName", new Object[0]) });
		Object solution = ((Object[]) call(engine, "getSolutions", new Object[] { problem, match }))[0];
		if (!Boolean.TRUE.equals(call(solution, "fix", new Object[] { match, Boolean.TRUE })))
			throw new IllegalStateException("the fix did not apply");
	}

	/** Reviews the project alone, as the Code Review view does with a project's scope. */
	private static void reviewTheProject(Bundle engineBundle, Object project) throws Exception {
		Object engine = call(call(engineBundle.loadClass("com.ibm.r2a.internal.engine.R2ARuleEnginePlugin"),
				"getDefault", new Object[0]), "getEngine", new Object[] { "Code Review" });
		Class scope = engineBundle.loadClass("com.ibm.r2a.internal.engine.impl.ProjectScope");
		call(engine, "setScope", new Object[] { scope.getConstructors()[0].newInstance(new Object[] { project }) });
		call(engine, "analyze", new Object[] { engineBundle.loadClass(
				"com.ibm.r2a.internal.engine.impl.BasicEngineListener").getConstructor().newInstance() });
	}

	/** A workspace holding the Java project demo, whose one class calls System.exit (a rule violation). */
	private static File workspace() throws Exception {
		File workspace = Files.createTempDirectory(new File("target").toPath(), "review").toFile().getAbsoluteFile();
		File project = new File(workspace, "demo");
		write(new File(project, ".project"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<projectDescription>"
				+ "<name>demo</name><comment></comment><projects></projects><buildSpec><buildCommand>"
				+ "<name>org.eclipse.jdt.core.javabuilder</name><arguments></arguments></buildCommand></buildSpec>"
				+ "<natures><nature>org.eclipse.jdt.core.javanature</nature></natures></projectDescription>\n");
		write(new File(project, ".classpath"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<classpath>"
				+ "<classpathentry kind=\"src\" path=\"src\"/>"
				+ "<classpathentry kind=\"con\" path=\"org.eclipse.jdt.launching.JRE_CONTAINER\"/>"
				+ "<classpathentry kind=\"output\" path=\"bin\"/></classpath>\n");
		write(new File(project, "src/demo/Stop.java"), "package demo;\n\npublic class Stop {\n"
				+ "\tpublic void stop() {\n\t\tSystem.exit(1);\n\t}\n}\n");
		return workspace;
	}

	/** Makes the complete review the one that the runs on the workspace use, as the README picks it. */
	private static void pickTheCompleteReview(File workspace) throws Exception {
		write(new File(workspace, ".metadata/.plugins/com.ibm.r2a.engine/engines/Code Review"),
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<com.ibm.r2a.internal.engine:IRuleEngine xmi:version=\"2.0\" "
				+ "xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:com.ibm.r2a.internal.engine=\"http:///com/ibm/r2a/internal/engine.ecore\" "
				+ "name=\"Code Review\" currentReviewName=\"Complete code review\"><scope name=\"Workspace\" "
				+ "resources=\"R2ASEPARATOR/R2ASEPARATOR\"/></com.ibm.r2a.internal.engine:IRuleEngine>\n");
	}

	/** Runs main above in a child process: imports demo into the workspace, then applies a fix if asked. */
	private static int importProject(File workspace, String fix, File log) throws Exception {
		String[] args = { workspace.getPath(), "demo", fix };
		return fork(CodeReviewHeadlessIT.class, fix == null ? (String[]) Arrays.copyOf(args, 2) : args, log);
	}

	@Test
	public void theHeadlessReviewWritesItsReportFiles() throws Exception {
		File workspace = workspace();
		File log = new File(workspace, "run.log");
		assertEquals("the project is imported", 0, importProject(workspace, null, log));
		File reports = new File(workspace, "reports");
		int exit = run(new String[] { JAVA, "-jar", new File(ECLIPSE, "plugins/org.eclipse.equinox.launcher.jar")
				.getPath(), "-nosplash", "-consoleLog", "-data", workspace.getPath(), "-application",
				"com.ibm.r2a.command.line.mode.CommandLineModeApplication", "-reportDirectory", reports.getPath() },
				log);
		assertEquals(read(log), 0, exit);
		String[] names = { "CodeReviewReport.XML", "CodeReviewReport.HTML" };
		for (int i = 0; i < names.length; i++) {
			File report = new File(reports, "CodeReview/" + names[i]);
			assertTrue(report + "\n" + read(log), report.isFile());
			String text = read(report);
			assertTrue(text, text.indexOf("Avoid calling System.exit(int) (Stop.java:5)") >= 0);
			// with its rule's description
			assertTrue(text, text.indexOf("System.exit(int) stops the whole Java virtual machine") >= 0);
		}
	}

	/**
	 * The complete review on a web project that targets the installed application server runtime, as the README
	 * shows: the J2EE analysis reports the servlet that stores an object that is not serializable in its session,
	 * and not the one that stores a String.
	 */
	@Test
	public void theJ2EEAnalysisReportsTheNonSerializableSessionStore() throws Exception {
		File workspace = Files.createTempDirectory(new File("target").toPath(), "review").toFile().getAbsoluteFile();
		File project = new File(workspace, "shop");
		write(new File(project, ".project"), "<projectDescription><name>shop</name><buildSpec><buildCommand>"
				+ "<name>org.eclipse.jdt.core.javabuilder</name></buildCommand></buildSpec><natures>"
				+ "<nature>org.eclipse.jdt.core.javanature</nature><nature>com.ibm.wtp.web.WebNature</nature>"
				+ "</natures></projectDescription>\n");
		write(new File(project, ".classpath"), "<classpath><classpathentry kind=\"src\" path=\"src\"/>"
				+ "<classpathentry kind=\"con\" path=\"org.eclipse.jdt.launching.JRE_CONTAINER\"/>"
				+ "<classpathentry kind=\"lib\" path=\"" + new File(ECLIPSE, "runtimes/was.base.v6/lib/j2ee.jar") + "\"/>"
				+ "<classpathentry kind=\"output\" path=\"WebContent/WEB-INF/classes\"/></classpath>\n");
		write(new File(project, ".settings/com.ibm.wtp.server.core.prefs"), "runtimeTarget=was.base.v6\n");
		String servlet = "package shop;\n\nimport javax.servlet.http.*;\n\npublic class %s extends HttpServlet {\n"
				+ "\tprotected void doGet(HttpServletRequest req, HttpServletResponse resp) {\n"
				+ "\t\treq.getSession().setAttribute(\"%s\", %s);\n\t}\n}\n";
		write(new File(project, "src/shop/CartServlet.java"), String.format(servlet, "CartServlet", "price", "new Price()"));
		write(new File(project, "src/shop/NameServlet.java"),
				String.format(servlet, "NameServlet", "name", "req.getParameter(\"name\")"));
		write(new File(project, "src/shop/Price.java"), "package shop;\n\npublic class Price {\n\tint cents;\n"
				+ "\tjava.util.List discounts = new java.util.ArrayList();\n}\n");
		pickTheCompleteReview(workspace);
		File log = new File(workspace, "run.log");
		int imported = fork(CodeReviewHeadlessIT.class, new String[] { workspace.getPath(), "shop" }, log);
		assertEquals(read(log), 0, imported);
		File reports = new File(workspace, "reports");
		int exit = run(new String[] { JAVA, "-jar", new File(ECLIPSE, "plugins/org.eclipse.equinox.launcher.jar")
				.getPath(), "-nosplash", "-consoleLog", "-data", workspace.getPath(), "-application",
				"com.ibm.r2a.command.line.mode.CommandLineModeApplication", "-reportDirectory", reports.getPath() },
				log);
		assertEquals(read(log), 0, exit);
		String report = read(new File(reports, "CodeReview/CodeReviewReport.XML"));
		String rule = "Never store an object in the HttpSession that is not serializable";
		assertTrue(report + read(log), report.indexOf(rule + " (CartServlet.java:7)") >= 0);
		// the one finding: none at NameServlet, nor at the fields of the stored Price
		assertEquals(report, report.indexOf(rule), report.lastIndexOf(rule));
	}

	/** The complete review of an enterprise application without a web module says why the J2EE analysis cannot take it. */
	@Test
	public void theJ2EEAnalysisOfAnApplicationWithoutAWebModuleSaysWhyNot() throws Exception {
		File workspace = Files.createTempDirectory(new File("target").toPath(), "review").toFile().getAbsoluteFile();
		write(new File(workspace, "app/.project"), "<projectDescription><name>app</name><natures>"
				+ "<nature>com.ibm.wtp.ear.EARNature</nature></natures></projectDescription>\n");
		pickTheCompleteReview(workspace);
		File log = new File(workspace, "run.log");
		int reviewed = fork(CodeReviewHeadlessIT.class, new String[] { workspace.getPath(), "app", "project" }, log);
		assertEquals(read(log), 0, reviewed);
		String errors = read(new File(workspace, ".metadata/.log"));
		assertTrue(errors, errors.indexOf("Internal error in the analysis of app") > 0
				&& errors.indexOf("The project is not configured for the analysis") > 0);
	}

	@Test
	public void theQuickFixRewritesTheFlaggedSource() throws Exception {
		File workspace = workspace();
		File log = new File(workspace, "run.log");
		int exit = importProject(workspace, "fix", log);
		assertEquals(read(log), 0, exit);
		String source = read(new File(workspace, "demo/src/demo/Stop.java"));
		assertTrue(source, source.indexOf("System.exit") < 0 && source.indexOf("public void stop()") > 0);
	}

	/** The quick fix of a native method that is not private makes it private and keeps the rest of its declaration. */
	@Test
	public void theNativeMethodQuickFixMakesTheMethodPrivate() throws Exception {
		File workspace = workspace();
		write(new File(workspace, "demo/src/demo/Stop.java"), "package demo;\n\npublic final class Stop {\n"
				+ "\tpublic native int sum(int a, int b) throws java.io.IOException;\n}\n");
		pickTheCompleteReview(workspace);
		File log = new File(workspace, "run.log");
		int exit = importProject(workspace, "fix", log);
		assertEquals(read(log), 0, exit);
		String source = read(new File(workspace, "demo/src/demo/Stop.java"));
		assertTrue(source, source.indexOf("\tprivate native int sum(int a, int b) throws java.io.IOException;\n") > 0);
	}

	/** The Ant task starts its child JVM whole when the installation and workspace paths hold a space. */
	@Test
	public void theAntTaskKeepsPathsWithASpaceWhole() throws Exception {
		File dir = Files.createTempDirectory(new File("target").toPath(), "review").toFile().getAbsoluteFile();
		File eclipse = new File(dir, "my eclipse");
		File java = new File(eclipse, "jre/bin/java");
		File args = new File(dir, "args");
		write(java, "#!/bin/sh\nprintf '%s\\n' \"$@\" > '" + args + "'\n");
		java.setExecutable(true);
		CommandLineModeTask task = new CommandLineModeTask();
		task.setEclipseDirectory(eclipse.getPath());
		task.setWorkspaceDirectory(new File(dir, "my workspace").getPath());
		Parameter reports = new Parameter();
		reports.setName("reportDirectory");
		reports.setValue(new File(dir, "my reports").getPath());
		task.addConfiguredParameter(reports);
		task.execute();
		String lines = read(args);
		assertTrue(lines, lines.indexOf("\n" + eclipse + "/startup.jar\n") > 0);
		assertTrue(lines, lines.indexOf("\n-data\n" + dir + "/my workspace\n") > 0);
		assertTrue(lines, lines.endsWith("\n-reportDirectory\n" + dir + "/my reports\n"));
	}

	/** A child JVM that ends with a failure code such as 1 fails the Ant task. */
	@Test(expected = BuildException.class)
	public void theAntTaskFailsWhenTheRunEndsWithAFailureCode() throws Exception {
		File eclipse = Files.createTempDirectory(new File("target").toPath(), "review").toFile().getAbsoluteFile();
		File java = new File(eclipse, "jre/bin/java");
		write(java, "#!/bin/sh\nexit 1\n");
		java.setExecutable(true);
		CommandLineModeTask task = new CommandLineModeTask();
		task.setEclipseDirectory(eclipse.getPath());
		task.setWorkspaceDirectory(eclipse.getPath());
		task.execute();
	}
}
