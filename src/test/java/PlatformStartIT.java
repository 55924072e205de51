import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.ibm.xtools.ide.library.PlatformBoot;

/**
 * Boots the platform that the build assembles under target/eclipse, headless (no application, no workbench
 * window), with the program's plug-in folders that its config.ini lists, and checks that the plug-ins whose
 * activator compiled are started and work, and that the extension points they declare are in the registry.
 */
public class PlatformStartIT {

	/** Symbolic name of the bundle made of the compiled jar. */
	private static final String LIBRARY = "com.ibm.xtools.ide.library";

	/** Classes that refer to these packages ask a licence check, which refuses. */
	private static final String[] LICENCE_CHECKS = { "com/ibm/etools/lum/utils", "com/ibm/cic/licensing" };

	private static final File ECLIPSE = PlatformBoot.ECLIPSE;

	private static BundleContext context;

	@BeforeClass
	public static void boot() throws Exception {
		File config = new File(ECLIPSE, "configuration/config.ini");
		assertTrue("the build writes " + config, config.isFile());
		Map props = new HashMap();
		// A separate configuration area under target, cleaned at each boot so that state cached by
		// an earlier run is dropped.
		props.put("osgi.configuration.area", new File("target/it-configuration").getAbsoluteFile().toURI().toString());
		props.put("osgi.clean", "true");
		// The platform's log also goes to the console, so start errors show in the test output.
		props.put("eclipse.consoleLog", "true");
		context = PlatformBoot.start(new File("target/it-workspace"), props);
		assertNotNull("the platform started", context);
	}

	@AfterClass
	public static void shutdown() throws Exception {
		// A boot that failed leaves context null and nothing to stop.
		if (context != null)
			PlatformBoot.stop();
	}

	/** The program's plug-ins: the bundle folders of the parts (the platform bundles are jars). */
	private static List pluginBundles() {
		List result = new ArrayList();
		Bundle[] bundles = context.getBundles();
		for (int i = 0; i < bundles.length; i++) {
			String location = bundles[i].getLocation();
			// Keeps folder bundles, e.g. "reference:file:plugins/x/", and skips jar ones ending in
			// ".jar".
			if (location.indexOf("reference:file:") >= 0 && !location.endsWith(".jar"))
				result.add(bundles[i]);
		}
		return result;
	}

	/**
	 * Answers the first bundle with that name, or null; callers do not check it, so a missing
	 * bundle ends in a NullPointerException.
	 */
	private static Bundle bundle(String symbolicName) {
		Bundle[] bundles = context.getBundles();
		for (int i = 0; i < bundles.length; i++)
			if (symbolicName.equals(bundles[i].getSymbolicName()))
				return bundles[i];
		return null;
	}

	/** The bytes of a class of the compiled jar, or null when it did not compile. */
	private static byte[] compiledClass(String className) throws Exception {
		// E.g. "a.b.Activator" is looked up as the entry "a/b/Activator.class".
		URL entry = bundle(LIBRARY).getEntry(className.replace('.', '/') + ".class");
		if (entry == null)
			return null;
		InputStream in = entry.openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/** The public method of that name and arity (static when target is a class), or null. */
	private static Method method(Object target, String name, int arity) {
		// Only public methods, inherited ones too; of overloads with the same arity the first one
		// listed is taken.
		Method[] methods = (target instanceof Class ? (Class) target : target.getClass()).getMethods();
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(name) && methods[i].getParameterCount() == arity) {
				// A public method of a class that is not public still needs this before invoke.
				methods[i].setAccessible(true);
				return methods[i];
			}
		}
		return null;
	}

	/** Calls a method of a platform object (its classes are the bundles' own, hence reflection). */
	private static Object call(Object target, String name, Object[] args) throws Exception {
		Method method = method(target, name, args.length);
		assertNotNull(name + " of " + target, method);
		return method.invoke(target instanceof Class ? null : target, args);
	}

	@Test
	public void theLibraryAndThePlugInsResolve() {
		assertEquals(Bundle.ACTIVE, bundle("org.eclipse.core.runtime").getState());
		// Any of the three states counts: resolved, starting or active.
		assertTrue("the compiled jar is a resolved bundle", (bundle(LIBRARY).getState() & (Bundle.RESOLVED
				| Bundle.STARTING | Bundle.ACTIVE)) != 0);
		List plugins = pluginBundles();
		assertTrue("the plug-in folders are installed", plugins.size() > 0);
		for (Iterator i = plugins.iterator(); i.hasNext();) {
			Bundle plugin = (Bundle) i.next();
			assertTrue(plugin.getSymbolicName() + " resolves", plugin.getState() != Bundle.INSTALLED);
		}
	}

	@Test
	public void everyActivatorThatCompiledIsStartedAndWorks() throws Exception {
		int started = 0;
		for (Iterator i = pluginBundles().iterator(); i.hasNext();) {
			Bundle plugin = (Bundle) i.next();
			// getHeaders("") answers the raw header values, without localisation.
			String activator = (String) plugin.getHeaders("").get("Bundle-Activator");
			byte[] bytes = activator == null ? null : compiledClass(activator);
			// Plug-ins that ask the licence check stay behind it (it refuses): their start is not expected.
			if (bytes == null || asksLicence(new String(bytes, StandardCharsets.ISO_8859_1)))
				continue;
			String id = plugin.getSymbolicName();
			assertEquals(id + " is started", Bundle.ACTIVE, plugin.getState());
			started++;
			Class type = plugin.loadClass(activator);
			if (method(type, "getDefault", 0) == null)
				continue; // an activator without a shared instance
			Object instance = call(type, "getDefault", new Object[0]);
			assertNotNull(id + ": getDefault()", instance);
			// getDefault must answer the activator's own class, not a subclass.
			assertEquals(id + ": getDefault()", activator, instance.getClass().getName());
			Object bundle = call(instance, "getBundle", new Object[0]);
			// A UI plug-in may leave its start early when no workbench runs, as here.
			if (!plugin.equals(bundle) && isUiPlugin(type))
				continue;
			assertEquals(id + ": getBundle()", plugin, bundle);
			Object path = call(instance, "getStateLocation", new Object[0]);
			File state = (File) call(path, "toFile", new Object[0]);
			assertTrue(id + ": state location " + state, state.isDirectory());
			// A preference store exists on UI plug-ins; other plug-ins are checked through
			// getPluginPreferences.
			if (method(instance, "getPreferenceStore", 0) != null)
				assertNotNull(id + ": preference store", call(instance, "getPreferenceStore", new Object[0]));
			else
				assertNotNull(id + ": preferences", call(instance, "getPluginPreferences", new Object[0]));
		}
		assertTrue("at least one activator compiled and started", started > 0);
	}

	@Test
	public void theDeclaredExtensionPointsAreInTheRegistry() throws Exception {
		Class platform = bundle("org.eclipse.core.runtime").loadClass("org.eclipse.core.runtime.Platform");
		Object registry = call(platform, "getExtensionRegistry", new Object[0]);
		// "\b" stops a match inside a longer attribute name that ends in "id".
		Pattern declared = Pattern.compile("<extension-point\\s[^>]*\\bid=\"([^\"]+)\"");
		int found = 0;
		for (Iterator i = pluginBundles().iterator(); i.hasNext();) {
			Bundle plugin = (Bundle) i.next();
			URL xml = plugin.getEntry("plugin.xml");
			if (xml == null)
				continue;
			InputStream in = xml.openStream();
			String text;
			try {
				text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			} finally {
				in.close();
			}
			// Comments are dropped first, so a commented-out declaration is not looked up; (?s)
			// lets a comment span lines.
			Matcher m = declared.matcher(text.replaceAll("(?s)<!--.*?-->", ""));
			while (m.find()) {
				// A simple id is qualified with the plug-in's; an id with dots stands as it is.
				String id = m.group(1).indexOf('.') >= 0 ? m.group(1) : plugin.getSymbolicName() + "." + m.group(1);
				assertNotNull(id + " is in the registry",
						call(registry, "getExtensionPoint", new Object[] { id }));
				found++;
			}
		}
		assertTrue("at least one extension point is declared", found > 0);
	}

	private static boolean asksLicence(String classBytes) {
		for (int i = 0; i < LICENCE_CHECKS.length; i++)
			if (classBytes.indexOf(LICENCE_CHECKS[i]) >= 0)
				return true;
		return false;
	}

	private static boolean isUiPlugin(Class type) {
		for (Class c = type; c != null; c = c.getSuperclass())
			if (c.getName().equals("org.eclipse.ui.plugin.AbstractUIPlugin"))
				return true;
		return false;
	}
}
