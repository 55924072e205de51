package com.ibm.xtools.ide.library;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The platform that the build assembles under target/eclipse, booted for the integration tests that run the
 * program's jobs inside it. It boots once a process: a test runs its main class in a child process ({@link #fork}),
 * whose main boots it ({@link #start}) on a workspace of its own and calls the plug-ins' classes by reflection
 * ({@link #bundle}, {@link #call}), since they are the bundles' own.
 */
public final class PlatformBoot {

	/**
	 * Made absolute from the working directory, which a forked child shares with its parent, so
	 * both find the same platform.
	 */
	public static final File ECLIPSE = new File("target/eclipse").getAbsoluteFile();

	public static final String JAVA = System.getProperty("java.home") + "/bin/java";

	private PlatformBoot() {
	}

	/** Boots the platform with its configuration and the workspace, the given properties added. */
	public static BundleContext start(File workspace, Map extraProps) throws Exception {
		Properties ini = new Properties();
		InputStream in = new FileInputStream(new File(ECLIPSE, "configuration/config.ini"));
		try {
			ini.load(in);
		} finally {
			in.close();
		}
		// Starts from config.ini, then overrides the values below.
		Map props = new HashMap(ini);
		// The framework is the one on the class path, and no application is run: ignoreApp skips
		// it, and noShutdown keeps the framework up after startup.
		props.remove("osgi.framework");
		props.remove("eclipse.application");
		props.put("osgi.install.area", ECLIPSE.toURI().toString());
		props.put("osgi.syspath", new File(ECLIPSE, "plugins").getPath());
		// Each workspace gets its own configuration area, so runs do not share the state kept in
		// target/eclipse.
		props.put("osgi.configuration.area", new File(workspace, ".config").getAbsoluteFile().toURI().toString());
		props.put("osgi.instance.area", workspace.getAbsoluteFile().toURI().toString());
		props.put("eclipse.ignoreApp", "true");
		props.put("osgi.noShutdown", "true");
		// Extra properties go last, so they win over config.ini and over the values set above.
		if (extraProps != null)
			props.putAll(extraProps);
		EclipseStarter.setInitialProperties(props);
		return EclipseStarter.startup(new String[0], null);
	}

	public static void stop() throws Exception {
		EclipseStarter.shutdown();
	}

	public static Bundle bundle(BundleContext context, String symbolicName) {
		Bundle[] bundles = context.getBundles();
		for (int i = 0; i < bundles.length; i++)
			if (symbolicName.equals(bundles[i].getSymbolicName()))
				return bundles[i];
		// The first bundle with the name wins; a missing bundle throws rather than returning null.
		throw new IllegalStateException("no bundle " + symbolicName);
	}

	/** The workspace's project of that name (its folder may hold files already), made where it is not, and opened. */
	public static Object openProject(BundleContext context, String name) throws Exception {
		Object workspace = call(bundle(context, "org.eclipse.core.resources").loadClass(
				"org.eclipse.core.resources.ResourcesPlugin"), "getWorkspace", new Object[0]);
		Object project = call(call(workspace, "getRoot", new Object[0]), "getProject", new Object[] { name });
		// Compared with Boolean.TRUE, so a null answer counts as absent and the project is
		// created.
		if (!Boolean.TRUE.equals(call(project, "exists", new Object[0])))
			call(project, "create", new Object[] { null });
		call(project, "open", new Object[] { null });
		return project;
	}

	/** Calls the public method of that name that takes the arguments (static when target is a class). */
	public static Object call(Object target, String name, Object[] args) throws Exception {
		// When the target is a Class, its static methods are searched, so methods of
		// java.lang.Class itself cannot be called this way.
		Method[] methods = (target instanceof Class ? (Class) target : target.getClass()).getMethods();
		// The first match wins, and getMethods returns methods in no particular order, so
		// overloads of equal arity that accept the same arguments may be picked either way.
		for (int i = 0; i < methods.length; i++)
			if (methods[i].getName().equals(name) && methods[i].getParameterCount() == args.length
					&& accepts(methods[i].getParameterTypes(), args)) {
				// The method may be declared by a non-public class, and invoking it would then
				// fail without this.
				methods[i].setAccessible(true);
				return methods[i].invoke(target instanceof Class ? null : target, args);
			}
		throw new NoSuchMethodException(name);
	}

	private static boolean accepts(Class[] types, Object[] args) {
		for (int i = 0; i < types.length; i++)
			if (args[i] != null && !types[i].isPrimitive() && !types[i].isInstance(args[i]))
				return false;
		return true;
	}

	/**
	 * Runs main's class in a child process with the test classes and the framework on its class path, its output
	 * appended to log (or shown, when log is null); returns its exit value, -1 after 5 minutes.
	 */
	public static int fork(Class main, String[] args, File log) throws Exception {
		// The child's class path holds only the test classes and the framework; plug-in classes
		// come through the booted framework.
		List command = new ArrayList(Arrays.asList(new String[] { JAVA, "-cp", new File("target/test-classes")
				.getAbsolutePath() + File.pathSeparator + new File(ECLIPSE, "plugins/org.eclipse.osgi.jar"),
				main.getName() }));
		command.addAll(Arrays.asList(args));
		return run((String[]) command.toArray(new String[command.size()]), log);
	}

	/** Runs a command in a child process, as {@link #fork} does. */
	public static int run(String[] command, File log) throws Exception {
		// Error output is merged into standard output, so the log holds both.
		ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
		if (log == null)
			builder.inheritIO();
		else
			builder.redirectOutput(ProcessBuilder.Redirect.appendTo(log));
		Process process = builder.start();
		if (process.waitFor(5, TimeUnit.MINUTES))
			return process.exitValue();
		// On timeout the child is killed and -1 stands for the timeout.
		process.destroyForcibly();
		return -1;
	}

	public static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	public static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
