/*
 * Runs the modeler on the platform assembled under target/eclipse in separate processes and checks
 * the files those runs leave behind. Each test wipes its own folder under target/modeler-it and
 * writes the model and a build file or workspace into it. It expects exit code 0 from the launched
 * process, whose output goes to run.log in that folder. The two publish tests start the Equinox
 * launcher with the Ant runner application on a build file and then read the generated HTML. The
 * rename test forks this class's main, which boots the platform through PlatformBoot, renames a
 * class by reflection and prints the result for the test to read from the log.
 */
package com.ibm.xtools.modeler;

import static com.ibm.xtools.ide.library.PlatformBoot.ECLIPSE;
import static com.ibm.xtools.ide.library.PlatformBoot.JAVA;
import static com.ibm.xtools.ide.library.PlatformBoot.bundle;
import static com.ibm.xtools.ide.library.PlatformBoot.call;
import static com.ibm.xtools.ide.library.PlatformBoot.fork;
import static com.ibm.xtools.ide.library.PlatformBoot.openProject;
import static com.ibm.xtools.ide.library.PlatformBoot.read;
import static com.ibm.xtools.ide.library.PlatformBoot.run;
import static com.ibm.xtools.ide.library.PlatformBoot.start;
import static com.ibm.xtools.ide.library.PlatformBoot.stop;
import static com.ibm.xtools.ide.library.PlatformBoot.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The modeler's jobs on the platform that the build assembles under target/eclipse, behind the modeler's licence
 * check: a model published to HTML and a report of its classes written by the publish tasks of the Ant runner
 * application, and an element renamed through the refactoring processor. The model is a package with three
 * classes, one with a stereotype and a constraint.
 */
public class ModelerIT {

	/**
	 * Made absolute so that the paths handed to the launched processes name the same files
	 * whatever their working directory.
	 */
	private static final File BASE = new File("target/modeler-it").getAbsoluteFile();

	/** The model of both runs (the one the README shows). */
	static final String SHOP = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		+ "<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:uml=\"http://www.eclipse.org/uml2/1.0.0/UML\">\n"
		+ "  <uml:Model xmi:id=\"shop\" name=\"Shop\" appliedProfile=\"shop-persistence\">\n"
		+ "    <packageImport xsi:type=\"uml:ProfileApplication\" xmi:id=\"shop-persistence\" importedPackage=\"persistence\" importedProfile=\"persistence\"/>\n"
		+ "    <ownedMember xsi:type=\"uml:Package\" xmi:id=\"orders\" name=\"orders\">\n"
		+ "      <ownedMember xsi:type=\"uml:Class\" xmi:id=\"order\" name=\"Order\">\n"
		+ "        <eAnnotations xmi:id=\"order-entity\" source=\"appliedStereotype\" references=\"entity\"/>\n"
		+ "        <ownedRule xmi:id=\"hasName\" name=\"hasName\" constrainedElement=\"order\">\n"
		+ "          <specification xsi:type=\"uml:OpaqueExpression\" xmi:id=\"hasName-body\" body=\"self.name &lt;&gt; ''\" language=\"OCL\"/>\n"
		+ "        </ownedRule>\n"
		+ "      </ownedMember>\n"
		+ "      <ownedMember xsi:type=\"uml:Class\" xmi:id=\"orderLine\" name=\"OrderLine\"/>\n"
		+ "      <ownedMember xsi:type=\"uml:Class\" xmi:id=\"item\" name=\"Item\"/>\n"
		+ "    </ownedMember>\n"
		+ "  </uml:Model>\n"
		+ "  <uml:Profile xmi:id=\"persistence\" name=\"Persistence\">\n"
		+ "    <ownedMember xsi:type=\"uml:Stereotype\" xmi:id=\"entity\" name=\"Entity\">\n"
		+ "      <ownedAttribute xmi:id=\"entity-base\" name=\"base_Class\" type=\"metaclass\" association=\"entity-extension\"/>\n"
		+ "    </ownedMember>\n"
		+ "    <ownedMember xsi:type=\"uml:Extension\" xmi:id=\"entity-extension\" memberEnd=\"entity-base\">\n"
		+ "      <ownedEnd xsi:type=\"uml:ExtensionEnd\" xmi:id=\"entity-end\" type=\"entity\">\n"
		+ "        <lowerValue xsi:type=\"uml:LiteralInteger\" xmi:id=\"entity-lower\"/>\n"
		+ "      </ownedEnd>\n"
		+ "    </ownedMember>\n"
		+ "  </uml:Profile>\n"
		+ "  <uml:Model xmi:id=\"uml\" name=\"UML\">\n"
		+ "    <ownedMember xsi:type=\"uml:Class\" xmi:id=\"metaclass\" name=\"Class\"/>\n"
		+ "  </uml:Model>\n"
		+ "</xmi:XMI>\n";

	/** A second model whose class has an attribute typed by Order of the first. */
	static final String CLIENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		+ "<xmi:XMI xmi:version=\"2.0\" xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:uml=\"http://www.eclipse.org/uml2/1.0.0/UML\">\n"
		+ "  <uml:Model xmi:id=\"client\" name=\"Client\">\n"
		+ "    <ownedMember xsi:type=\"uml:Class\" xmi:id=\"invoice\" name=\"Invoice\">\n"
		+ "      <ownedAttribute xmi:id=\"invoice-order\" name=\"order\">\n"
		+ "        <type xsi:type=\"uml:Class\" href=\"shop.emx#order\"/>\n"
		+ "      </ownedAttribute>\n"
		+ "    </ownedMember>\n"
		+ "  </uml:Model>\n"
		+ "</xmi:XMI>\n";

	/**
	 * One target that creates web and publishes shop.emx into it; ${basedir} is the folder holding
	 * build.xml, since the project sets no basedir of its own.
	 */
	static final String BUILD = "<project name=\"publish\" default=\"publish\">\n"
		+ "\t<target name=\"publish\">\n"
		+ "\t\t<mkdir dir=\"${basedir}/web\"/>\n"
		+ "\t\t<modelPublish modelPath=\"${basedir}/shop.emx\" outputFolder=\"${basedir}/web\" showIcons=\"false\"/>\n"
		+ "\t</target>\n"
		+ "</project>\n";

	/**
	 * Boots the platform on the workspace args[1] (once a process, hence a process of its own) and runs the job
	 * args[0] in it: "rename" renames the class Order of the model args[2] to PurchaseOrder and prints the name of
	 * the type of the first attribute of the class Invoice of the model args[3].
	 */
	public static void main(String[] args) throws Exception {
		// The second argument of start is null. stop runs in finally, so an exception from the
		// rename leaves main only after the platform is shut down.
		BundleContext context = start(new File(args[1]), null);
		try {
			rename(context, args[1], args[2], args[3]);
		} finally {
			stop();
		}
	}

	/**
	 * Works only through reflection, with classes loaded by the library bundle and calls made
	 * through PlatformBoot.call, so the modeler's types are taken from the booted platform's
	 * bundles.
	 */
	private static void rename(BundleContext context, String workspace, String shop, String client) throws Exception {
		Bundle library = bundle(context, "com.ibm.xtools.ide.library");
		// The project is named after the folder holding the model; the rename test puts shop.emx
		// in a folder shop with a .project of that name.
		Object project = openProject(context, new File(shop).getParentFile().getName());
		Object monitor = library.loadClass("org.eclipse.core.runtime.NullProgressMonitor").getConstructor().newInstance();

		Class modeler = library.loadClass("com.ibm.xtools.modeler.UMLModeler");
		// Walks from Shop to its package orders and on to the class Order by owned member names;
		// Order is the element renamed.
		Object model = call(modeler, "openModel", new Object[] { shop });
		Object order = call(call(model, "getOwnedMember", new Object[] { "orders" }), "getOwnedMember",
			new Object[] { "Order" });
		Class processorClass = library
			.loadClass("com.ibm.xtools.modeler.internal.ui.refactoring.processors.ElementRenameProcessor");
		// The processor is built on the element and the new name through its (EObject, String)
		// constructor.
		Object processor = processorClass.getConstructor(new Class[] { library.loadClass("org.eclipse.emf.ecore.EObject"),
			String.class }).newInstance(new Object[] { order, "PurchaseOrder" });
		// references are not rewritten as text: with it on, the change also saves the models through the
		// workbench's editors, and no workbench runs here
		call(processor, "setUpdateRefs", new Object[] { Boolean.FALSE });
		// The change is created and performed with the same null progress monitor. The model is
		// then saved and closed, so the client is opened only after the renamed model is on disk.
		// The client's href uses the id order, which the rename keeps while the name changes.
		call(call(processor, "createChange", new Object[] { monitor }), "perform", new Object[] { monitor });
		call(modeler, "saveModel", new Object[] { model });
		call(modeler, "closeModel", new Object[] { model });

		Object invoice = call(call(modeler, "openModel", new Object[] { client }), "getOwnedMember",
			new Object[] { "Invoice" });
		// The first attribute is order, the only one Invoice has in CLIENT, typed by Order through
		// that href.
		Object attribute = ((List) call(invoice, "getOwnedAttributes", new Object[0])).get(0);
		// renameUpdatesReferences looks for this line in run.log, expecting "type: PurchaseOrder"
		// after a successful rename.
		System.out.println("type: " + call(call(attribute, "getType", new Object[0]), "getName", new Object[0]));
	}

	@Test
	public void publishToHtmlNamesTheClasses() throws Exception {
		File dir = new File(BASE, "publish");
		// Each test removes its folder first, so files from an earlier run cannot satisfy the
		// checks.
		delete(dir);
		write(new File(dir, "shop.emx"), SHOP);
		write(new File(dir, "build.xml"), BUILD);
		File web = new File(dir, "web");
		// Launches the Equinox launcher jar with the Ant runner application, a workspace of its
		// own and the build file; run returns the exit code and writes the output to run.log.
		assertEquals("the publish by the Ant runner", 0, run(new String[] { JAVA, "-jar",
			new File(ECLIPSE, "plugins/org.eclipse.equinox.launcher.jar").getPath(), "-nosplash", "-data",
			new File(dir, "workspace").getPath(), "-application", "org.eclipse.ant.core.antRunner", "-buildfile",
			new File(dir, "build.xml").getPath() }, new File(dir, "run.log")));

		// The index links to the model page by the model's name. The page for the package orders
		// has headings for the package, each of its three classes and the constraint on Order.
		assertTrue(read(new File(web, "index.html")).contains("<a href=\"content/shop_root.html\">Shop</a>"));
		String page = read(new File(web, "content/orders_root.html"));
		assertTrue(page, page.contains("<h2>Package orders</h2>"));
		assertTrue(page, page.contains("<h2>Class Order</h2>"));
		assertTrue(page, page.contains("<h2>Class OrderLine</h2>"));
		assertTrue(page, page.contains("<h2>Class Item</h2>"));
		assertTrue(page, page.contains("<h2>Constraint hasName</h2>"));
	}

	@Test
	public void reportPublishListsTheClasses() throws Exception {
		File dir = new File(BASE, "report");
		delete(dir);
		write(new File(dir, "shop.emx"), SHOP);
		// A build file whose target writes the report classes.html into a folder report under the
		// build file's folder.
		write(new File(dir, "build.xml"), "<project name=\"report\" default=\"report\">\n"
			+ "\t<target name=\"report\">\n"
			+ "\t\t<mkdir dir=\"${basedir}/report\"/>\n"
			+ "\t\t<reportPublish modelPath=\"${basedir}/shop.emx\" targetOutputFolder=\"${basedir}/report\""
			+ " targetOutputFile=\"classes.html\" reportName=\"Classes and attributes\"/>\n"
			+ "\t</target>\n"
			+ "</project>\n");
		File report = new File(dir, "report");
		assertEquals("the report publish by the Ant runner", 0, run(new String[] { JAVA, "-jar",
			new File(ECLIPSE, "plugins/org.eclipse.equinox.launcher.jar").getPath(), "-nosplash", "-data",
			new File(dir, "workspace").getPath(), "-application", "org.eclipse.ant.core.antRunner", "-buildfile",
			new File(dir, "build.xml").getPath() }, new File(dir, "run.log")));

		// The index lists the report under its reportName, and the report page has a heading per
		// class.
		assertTrue(read(new File(report, "index.html")).contains("<a href=\"content/classes.html\">Classes and attributes</a>"));
		String page = read(new File(report, "content/classes.html"));
		assertTrue(page, page.contains("<h2>Class Order</h2>"));
		assertTrue(page, page.contains("<h2>Class OrderLine</h2>"));
		assertTrue(page, page.contains("<h2>Class Item</h2>"));
	}

	@Test
	public void renameUpdatesReferences() throws Exception {
		File dir = new File(BASE, "rename");
		delete(dir);
		File workspace = new File(dir, "workspace");
		// A minimal project description named shop, so openProject in rename finds the project by
		// the model folder's name.
		write(new File(workspace, "shop/.project"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<projectDescription><name>shop</name></projectDescription>\n");
		write(new File(workspace, "shop/shop.emx"), SHOP);
		write(new File(workspace, "shop/client.emx"), CLIENT);
		File log = new File(dir, "run.log");
		// Forks ModelerIT.main in a new process with the job, the workspace and the two model
		// paths, so the platform is booted in that process and its printed output lands in the
		// log.
		assertEquals("the rename in the platform", 0, fork(ModelerIT.class, new String[] { "rename",
			workspace.getPath(), new File(workspace, "shop/shop.emx").getPath(),
			new File(workspace, "shop/client.emx").getPath() }, log));

		// The saved shop model keeps the id order with the new name, and the log line shows that
		// the client's attribute now reaches a type named PurchaseOrder.
		assertTrue(read(new File(workspace, "shop/shop.emx")).contains("xmi:id=\"order\" name=\"PurchaseOrder\""));
		assertTrue(read(log).contains("type: PurchaseOrder"));
	}

	/**
	 * Deletes depth first, since a folder must be empty before File.delete removes it. listFiles
	 * returns null for a plain file or a missing path, which ends the recursion, and a failed
	 * delete is not reported.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++)
			delete(children[i]);
		file.delete();
	}
}
