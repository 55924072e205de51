/*
 * Drives the UML to XSD transformations through the core transformation service, with the
 * extension registry filled from plugin.xml files read from the file system.
 * declareTransformations runs once before the tests: it reuses or installs a default registry,
 * contributes the two manifests, and adds an inline extension that appends TargetRecorder to the
 * complex type sub-transformation. Each test then creates a transformation from its descriptor,
 * makes a root context, sets the source and asks canAccept; the class test also executes and
 * inspects the schema it filled. TargetRecorder's static list is shared by all tests, so its count
 * holds only while one test executes the class transformation.
 */
package com.ibm.xtools.transform.uml2.xsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.transform.core.AbstractRule;
import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.TransformationServiceUtil;
import com.ibm.xtools.transform.uml2.xsd.transforms.UmlToXsdClassTransform;
import com.ibm.xtools.transform.uml2.xsd.transforms.UmlToXsdRootTransform;
import com.ibm.xtools.transform.uml2.xsd.utils.XsdUtility;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.IRegistryProvider;
import org.eclipse.uml2.Class;
import org.eclipse.uml2.Package;
import org.eclipse.uml2.PrimitiveType;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the UML to XSD class transformation, found through the transformation
 * providers its plugin.xml declares, on a UML class.
 */
public class UmlToXsdTransformTest {

	/**
	 * Puts the framework's and the XSD plug-in's plugin.xml into the extension
	 * registry (a registry of its own, made with no access keys, unless one is
	 * installed already).
	 */
	@BeforeClass
	public static void declareTransformations() throws Exception {
		// Null here means no default registry provider is installed, so one is made and installed
		// below.
		IExtensionRegistry registry = RegistryFactory.getRegistry();
		if (registry == null) {
			final IExtensionRegistry created = RegistryFactory.createRegistry(null, null, null);
			// Installing the provider makes later getRegistry calls, including those made by the
			// transformation service, return this same registry.
			RegistryFactory.setDefaultRegistryProvider(new IRegistryProvider() {
				public IExtensionRegistry getRegistry() {
					return created;
				}
			});
			// From here on the created registry is used exactly as an existing one would be.
			registry = created;
		}
		// Skips every contribution when the extension point is already declared, so running this
		// setup twice in one JVM does not register the manifests or the test extension again.
		if (registry.getExtensionPoint("com.ibm.xtools.transform.core.transformationProviders") == null) {
			// The paths are relative to the working directory, so the tests must run from the
			// directory holding 055_xsd.
			contribute(registry, "055_xsd/plugins/com.ibm.xtools.transform.core/plugin.xml", "com.ibm.xtools.transform.core");
			contribute(registry, "055_xsd/plugins/com.ibm.xtools.transform.uml2.xsd/plugin.xml", UmlToXsdPlugin.getPluginId());
			// a test extension: a rule added last to the complex type part of the class transformation
			String extension = "<plugin><extension point=\"com.ibm.xtools.transform.core.transformationExtensions\">"
				+ "<TransformationExtension targetTransformation=\"" + UmlToXsdClassTransform.ID + "\">"
				+ "<AddElement class=\"" + TargetRecorder.class.getName() + "\" id=\"recorder\""
				+ " targetTransform=\"com.ibm.xtools.transform.uml2.xsd.complexType.transform\"/>"
				+ "</TransformationExtension></extension></plugin>";
			// addContribution reports success with true; the inline manifest is given its own
			// contributor and is not persisted.
			assertTrue(registry.addContribution(new ByteArrayInputStream(extension.getBytes("UTF-8")),
				ContributorFactorySimple.createContributor("test.extension"), false, "test", null, null));
		}
		// the provider class, loaded by name from the plugin.xml
		assertNotNull(UmlToXsdTransformationProvider.class);
	}

	/** Records the target of the context it runs in. */
	public static class TargetRecorder extends AbstractRule {

		/**
		 * Static because the registry creates the rule from its class name, so the test cannot
		 * hold the instance; the list is never cleared and grows with each run of the class
		 * transformation.
		 */
		static final List TARGETS = new ArrayList();

		protected Object createTarget(ITransformContext context) {
			TARGETS.add(context.getTarget());
			// Returning null creates no target of its own; the test only needs the target already
			// on the context.
			return null;
		}
	}

	/**
	 * The stream is closed in finally even when the assertion fails.
	 */
	private static void contribute(IExtensionRegistry registry, String pluginXml, String pluginId) throws Exception {
		InputStream in = new FileInputStream(pluginXml);
		try {
			assertTrue(registry.addContribution(in, ContributorFactorySimple.createContributor(pluginId), false, pluginXml, null, null));
		} finally {
			in.close();
		}
	}

	@Test
	public void classBecomesComplexTypeWithItsAttributes() throws Exception {
		UML2Factory factory = UML2Factory.eINSTANCE;
		Package shop = factory.createPackage();
		shop.setName("shop");
		PrimitiveType string = factory.createPrimitiveType();
		string.setName("String");
		// String is placed in the package with Order so the attribute's type is a named UML type
		// the transformation can map.
		shop.getOwnedMembers().add(string);
		Class order = factory.createClass();
		order.setName("Order");
		shop.getOwnedMembers().add(order);
		Property id = order.createOwnedAttribute();
		id.setName("id");
		id.setType(string);

		XSDSchema schema = XsdUtility.createSchema("http://shop", "shop", "xsd");
		AbstractTransform transform = TransformationServiceUtil.createTransformation(
			TransformationServiceUtil.getTransformationDescriptor(UmlToXsdClassTransform.ID));
		ITransformContext context = transform.createContext(null);
		context.setPropertyValue("CONTEXT_SOURCE", order);
		// The transformation writes its types into the schema passed under generatedSchema, which
		// is why the results are read from schema and not from the context.
		context.setPropertyValue("generatedSchema", schema);
		assertTrue(transform.canAccept(context));
		transform.execute(context);

		assertEquals(1, schema.getTypeDefinitions().size());
		XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) schema.getTypeDefinitions().get(0);
		assertEquals("Order", complexType.getName());
		XSDModelGroup sequence = (XSDModelGroup) ((XSDParticle) complexType.getContent()).getTerm();
		assertEquals(1, sequence.getContents().size());
		XSDElementDeclaration element = (XSDElementDeclaration) ((XSDParticle) sequence.getContents().get(0)).getContent();
		assertEquals("id", element.getName());
		// The UML type named String comes out as the XSD type named "string".
		assertEquals("string", element.getTypeDefinition().getName());
		// the rule the extension added ran after the complex type rule, in its context
		assertEquals(1, TargetRecorder.TARGETS.size());
		// Same object, so the recorder ran in the context whose target is the complex type.
		assertSame(complexType, TargetRecorder.TARGETS.get(0));
		// the run's own context holds no target: the complex type belongs to the
		// context of the complex type sub-transformation
		assertNull(context.getTarget());
	}

	@Test
	public void rootTransformTakesItsDefaultsFromItsDeclaration() throws Exception {
		Package shop = UML2Factory.eINSTANCE.createPackage();
		shop.setName("shop");
		// One unnamed class makes the package non-empty.
		shop.getOwnedMembers().add(UML2Factory.eINSTANCE.createClass());
		AbstractTransform root = TransformationServiceUtil.createTransformation(
			TransformationServiceUtil.getTransformationDescriptor(UmlToXsdRootTransform.ID));
		ITransformContext context = root.createContext(null);
		// The default "true" comes from the transformation's declaration before anything is set.
		assertEquals("true", context.getPropertyValue("processUnmarkedPackage"));
		context.setPropertyValue("CONTEXT_SOURCE", java.util.Collections.singletonList(shop));
		assertTrue(root.canAccept(context));
		context.setPropertyValue("processUnmarkedPackage", "false");
		// Only the property changed, so acceptance of the same package follows its value.
		assertTrue(!root.canAccept(context));
	}

	@Test
	public void propertyIsNoClass() throws Exception {
		// A bare property, in no package, is refused by the class transformation's acceptance
		// check.
		Property property = UML2Factory.eINSTANCE.createProperty();
		AbstractTransform transform = TransformationServiceUtil.createTransformation(
			TransformationServiceUtil.getTransformationDescriptor(UmlToXsdClassTransform.ID));
		ITransformContext context = transform.createContext(null);
		context.setPropertyValue("CONTEXT_SOURCE", property);
		assertTrue(!transform.canAccept(context));
	}
}
