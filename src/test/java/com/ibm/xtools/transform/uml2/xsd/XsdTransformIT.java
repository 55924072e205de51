package com.ibm.xtools.transform.uml2.xsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.ibm.xtools.ide.library.PlatformBoot;

/**
 * Runs the UML to XSD transformation, as its plugin.xml declares it, on the platform that the build assembles
 * under target/eclipse: the package of a model with a class and an enumeration (the type of one of the class's
 * attributes), into a project of the workspace, which gets the package's schema file.
 */
public class XsdTransformIT {

	/**
	 * Absolute, so the path handed to the run as args[0] and the path the test reads name the same
	 * directory.
	 */
	private static final File WORKSPACE = new File("target/xsd-workspace").getAbsoluteFile();

	/**
	 * Boots the platform on the workspace args[0] and transforms the package <code>shop</code> of a model into the
	 * project args[1]; prints the schema file's path.
	 */
	public static void main(String[] args) throws Exception {
		BundleContext context = PlatformBoot.start(new File(args[0]), null);
		try {
			Bundle library = PlatformBoot.bundle(context, "com.ibm.xtools.ide.library");
			Object project = PlatformBoot.openProject(context, args[1]);

			// The factory comes through the library bundle's class loader, and every call goes by
			// reflection. This builds the model from the classes that the transformation in the
			// platform sees.
			Object factory = library.loadClass("org.eclipse.uml2.UML2Factory").getField("eINSTANCE").get(null);
			Object model = named(PlatformBoot.call(factory, "createModel", new Object[0]), "demo");
			Object shop = named(PlatformBoot.call(factory, "createPackage", new Object[0]), "shop");
			members(model).add(shop);
			Object string = named(PlatformBoot.call(factory, "createPrimitiveType", new Object[0]), "String");
			members(shop).add(string);
			Object status = named(PlatformBoot.call(factory, "createEnumeration", new Object[0]), "Status");
			members(shop).add(status);
			named(PlatformBoot.call(status, "createOwnedLiteral", new Object[0]), "OPEN");
			named(PlatformBoot.call(status, "createOwnedLiteral", new Object[0]), "CLOSED");
			Object order = named(PlatformBoot.call(factory, "createClass", new Object[0]), "Order");
			members(shop).add(order);
			PlatformBoot.call(named(PlatformBoot.call(order, "createOwnedAttribute", new Object[0]), "id"), "setType",
				new Object[] { string });
			PlatformBoot.call(named(PlatformBoot.call(order, "createOwnedAttribute", new Object[0]), "state"),
				"setType", new Object[] { status });

			// the display runs on a thread of its own, as the workbench's does: the transformation reports the
			// package's missing target namespace in a dialog there and goes on
			final Class display = library.loadClass("org.eclipse.swt.widgets.Display");
			// Display.getDefault makes the display on this thread. The loop then dispatches
			// events, sleeps when none are queued, and never ends.
			Thread ui = new Thread() {
				public void run() {
					try {
						Object current = PlatformBoot.call(display, "getDefault", new Object[0]);
						while (true)
							if (!Boolean.TRUE.equals(PlatformBoot.call(current, "readAndDispatch", new Object[0])))
								PlatformBoot.call(current, "sleep", new Object[0]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			// Daemon, so the endless loop does not keep the process alive once main returns.
			ui.setDaemon(true);
			ui.start();
			// Waits until the display exists on that thread, so it is there before the
			// transformation runs.
			while (PlatformBoot.call(display, "findDisplay", new Object[] { ui }) == null)
				Thread.sleep(10);

			Class service = library.loadClass("com.ibm.xtools.transform.core.TransformationServiceUtil");
			Object transform = PlatformBoot.call(service, "createTransformation", new Object[] { PlatformBoot.call(
				service, "getTransformationDescriptor", new Object[] { "com.ibm.xtools.transform.uml2.xsd.umltoxsd.transform.root" }) });
			Object transformContext = PlatformBoot.call(transform, "createContext", new Object[] { null });
			PlatformBoot.call(transformContext, "setPropertyValue", new Object[] { "CONTEXT_SOURCE",
				Collections.singletonList(shop) });
			PlatformBoot.call(transformContext, "setPropertyValue", new Object[] { "CONTEXT_TARGET_CONTAINER", project });
			// A refused package stops the run here with a message, rather than the transformation
			// executing on it.
			if (!Boolean.TRUE.equals(PlatformBoot.call(transform, "canAccept", new Object[] { transformContext })))
				throw new IllegalStateException("the transformation refuses the package");
			PlatformBoot.call(transform, "execute", new Object[] { transformContext });
			// schema/shop.xsd under the project is the path that the test reads back.
			Object file = PlatformBoot.call(PlatformBoot.call(project, "getFolder", new Object[] { "schema" }),
				"getFile", new Object[] { "shop.xsd" });
			System.out.println("wrote " + PlatformBoot.call(file, "getLocation", new Object[0]));
		} finally {
			// Runs on failure too, so the platform is stopped however main ends.
			PlatformBoot.stop();
		}
	}

	private static Object named(Object element, String name) throws Exception {
		PlatformBoot.call(element, "setName", new Object[] { name });
		return element;
	}

	private static List members(Object namespace) throws Exception {
		return (List) PlatformBoot.call(namespace, "getOwnedMembers", new Object[0]);
	}

	@Test
	public void thePackageBecomesASchemaWithTheClassAndTheEnumeration() throws Exception {
		File schema = new File(WORKSPACE, "xsddemo/schema/shop.xsd");
		// Removed first, so a file left by an earlier run cannot satisfy the checks below.
		schema.delete();
		// The run in the platform must end with status 0.
		assertEquals("the run in the platform", 0, PlatformBoot.fork(XsdTransformIT.class, new String[] {
				WORKSPACE.getPath(), "xsddemo" }, null));
		String text = PlatformBoot.read(schema);
		assertTrue(text, text.indexOf("complexType name=\"Order\"") >= 0);
		assertTrue(text, text.indexOf("simpleType name=\"Status\"") >= 0);
		assertTrue(text, text.indexOf("value=\"OPEN\"") >= 0 && text.indexOf("value=\"CLOSED\"") >= 0);
		// Checks only that the attribute has a type; the type's value is not checked.
		assertTrue(text, text.indexOf("name=\"state\" type=\"") >= 0);
	}
}
