package com.ibm.etools.dataobject.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

import com.ibm.xtools.ide.library.PlatformBoot;

/**
 * Runs the data object builder, as its plugin.xml declares it, on a Java project of the platform that the build
 * assembles under target/eclipse: the project's build spec names the builder, its schema is classified as a data
 * object schema; a full build generates the data objects of the schema's types.
 */
public class DataObjectBuilderIT {

	private static final File WORKSPACE = new File("target/dataobject-workspace").getAbsoluteFile();

	static final String SCHEMA = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
		+ "<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" targetNamespace=\"http://example.org/shop\">\n"
		+ "  <xsd:complexType name=\"Order\">\n"
		+ "    <xsd:sequence>\n"
		+ "      <xsd:element name=\"id\" type=\"xsd:string\"/>\n"
		+ "      <xsd:element name=\"count\" type=\"xsd:int\"/>\n"
		+ "    </xsd:sequence>\n"
		+ "  </xsd:complexType>\n"
		+ "</xsd:schema>\n";

	/**
	 * Boots the platform on the workspace args[0], makes the Java project args[1] with the builder and the schema
	 * <code>shop.xsd</code>, classifies the schema and builds the project.
	 */
	public static void main(String[] args) throws Exception {
		// the build spec as the data object doclet handler leaves it: the builder before the Java builder
		File folder = new File(args[0], args[1]);
		// These files are written before the platform starts, so the workspace opens the project
		// with this build spec and classpath.
		PlatformBoot.write(new File(folder, ".project"), "<projectDescription><name>" + args[1] + "</name>"
			+ "<buildSpec><buildCommand><name>com.ibm.etools.dataobject.gen.DataObjectBuilder</name></buildCommand>"
			+ "<buildCommand><name>org.eclipse.jdt.core.javabuilder</name></buildCommand></buildSpec>"
			+ "<natures><nature>org.eclipse.jdt.core.javanature</nature></natures></projectDescription>\n");
		// src is the only source folder, so generated sources land under it, and the test reads
		// them from there.
		PlatformBoot.write(new File(folder, ".classpath"), "<classpath><classpathentry kind=\"src\" path=\"src\"/>"
			+ "<classpathentry kind=\"output\" path=\"bin\"/></classpath>\n");
		// The folder must exist for the classpath entry to name it.
		new File(folder, "src").mkdirs();
		PlatformBoot.write(new File(folder, "shop.xsd"), SCHEMA);
		BundleContext context = PlatformBoot.start(new File(args[0]), null);
		try {
			// The classifier is loaded from the library bundle and reached only by reflection,
			// like the project.
			Bundle library = PlatformBoot.bundle(context, "com.ibm.xtools.ide.library");
			Object project = PlatformBoot.openProject(context, args[1]);
			Object file = PlatformBoot.call(project, "getFile", new Object[] { "shop.xsd" });
			Object classifier = library.loadClass("com.ibm.etools.dataobject.gen.classifier.XSDClassifier")
				.getConstructor().newInstance();
			// Classifying comes before the build, so the builder treats shop.xsd as a data object
			// schema.
			System.out.println("classified: " + PlatformBoot.call(classifier, "classify", new Object[] { file }));
			PlatformBoot.call(project, "build", new Object[] { Integer.valueOf(6), null }); // a full build
			System.out.println("built " + PlatformBoot.call(project, "getLocation", new Object[0]));
		} finally {
			// Stopping in finally lets the forked run end even when classify or build throws.
			PlatformBoot.stop();
		}
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		// listFiles is null for a plain or missing file, which ends the recursion. A directory is
		// deleted after its contents.
		for (int i = 0; children != null && i < children.length; i++)
			delete(children[i]);
		file.delete();
	}

	@Test
	public void aFullBuildGeneratesTheDataObjectsOfTheSchema() throws Exception {
		// A fresh workspace keeps files from an earlier run from passing the checks below.
		delete(WORKSPACE);
		// Runs main in a separate JVM with the workspace path and the project name, and requires
		// exit status 0.
		assertEquals("the run in the platform", 0, PlatformBoot.fork(DataObjectBuilderIT.class, new String[] {
				WORKSPACE.getPath(), "sdodemo" }, null));
		// the namespace http://example.org/shop gives the package org.example.shop
		File shop = new File(WORKSPACE, "sdodemo/src/org/example/shop");
		String order = PlatformBoot.read(new File(shop, "Order.java"));
		// xsd:string maps to String and xsd:int maps to int.
		assertTrue(order, order.indexOf("String getId()") >= 0 && order.indexOf("int getCount()") >= 0);
		String impl = PlatformBoot.read(new File(shop, "impl/OrderImpl.java"));
		assertTrue(impl, impl.indexOf("class OrderImpl") >= 0 && impl.indexOf("public int getCount()") >= 0);
		assertTrue(impl, impl.indexOf("import org.example.shop.ShopPackage;") >= 0);
		assertTrue(new File(shop, "ShopPackage.java").isFile());
	}
}
