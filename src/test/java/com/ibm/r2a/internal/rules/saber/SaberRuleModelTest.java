/*
 * Builds one J2EE analysis rule in memory and sets each of its configurable properties. It writes
 * the rule to an in-memory XMI stream, reads it back into a separate resource set, and checks that
 * every property survived and that the rule still reports its analysis class name. The one-time
 * setup runs before any rule is built.
 */
package com.ibm.r2a.internal.rules.saber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The J2EE analysis rule model: a rule's configuration, saved as the engine saves its rules and
 * loaded again, keeps its settings and still names its analysis.
 */
public class SaberRuleModelTest {

	/** The rule classes read their labels through the engine's and the analysis's plug-ins, as in the workbench. */
	@BeforeClass
	public static void engine() throws Exception {
		// A plug-in is constructed only when no default instance exists, so one already running in
		// this JVM is left in place.
		if (R2ARuleEnginePlugin.getDefault() == null)
			new R2ARuleEnginePlugin();
		if (SaberValidatorPlugin.getPlugin() == null)
			new SaberValidatorPlugin();
	}

	@Test
	public void ruleConfigurationSavedAndLoaded() throws Exception {
		INeverStoreObjectInField rule = SaberFactory.eINSTANCE.createINeverStoreObjectInField();
		rule.setName("Never store non-serializable objects in the session");
		rule.setStaticFields(FieldPropertiesEnum.EXCLUDE_LITERAL);
		rule.setFinalFields(FieldPropertiesEnum.INCLUDE_LITERAL);
		rule.setFieldName("attributes");
		rule.setIncludeObjectSubtypes(true);
		rule.setClassLoader("Application");

		ResourceSet set = new ResourceSetImpl();
		// Mapping every extension to the XMI factory lets createResource accept the plain rule.xmi
		// URI without any platform registry.
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		Resource out = set.createResource(URI.createURI("rule.xmi"));
		out.getContents().add(rule);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		out.save(bytes, null);
		// The saved text must carry the package's namespace URI, which the loader needs to find
		// the package again. On failure the text itself is the assertion message.
		assertTrue(bytes.toString("UTF-8"), bytes.toString("UTF-8").indexOf(SaberPackage.eNS_URI) >= 0);

		// A second, fresh resource set makes the load depend only on the bytes, not on objects
		// held by the first set.
		ResourceSet other = new ResourceSetImpl();
		other.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		Resource in = other.createResource(URI.createURI("rule.xmi"));
		in.load(new ByteArrayInputStream(bytes.toByteArray()), null);
		INeverStoreObjectInField loaded = (INeverStoreObjectInField) in.getContents().get(0);

		assertEquals(rule.getName(), loaded.getName());
		assertEquals(FieldPropertiesEnum.EXCLUDE_LITERAL, loaded.getStaticFields());
		assertEquals(FieldPropertiesEnum.INCLUDE_LITERAL, loaded.getFinalFields());
		assertEquals("attributes", loaded.getFieldName());
		assertTrue(loaded.isIncludeObjectSubtypes());
		assertEquals("Application", loaded.getClassLoader());
		// The analysis class name is never set above, so it must come from the rule type itself
		// after loading.
		assertEquals("com.ibm.r2a.saber.internal.analysis.general.BadStores", loaded.getAOName());
	}
}
