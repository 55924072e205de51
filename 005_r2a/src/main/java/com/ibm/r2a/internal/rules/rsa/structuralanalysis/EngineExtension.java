/*
 * Registers the structural analysis rules with the rule engine. It names the engine, offers one
 * category review built from a localized category label, and supplies the XML factory used to
 * parse the rule model. That factory is wired with this package's EMF factory as primary, plus the
 * architectural control and engine factories. This lets rule XML use types from all three models.
 */
package com.ibm.r2a.internal.rules.rsa.structuralanalysis;

import com.ibm.r2a.internal.engine.EnginePackage;
import com.ibm.r2a.internal.engine.ICodeReview;
import com.ibm.r2a.internal.engine.extension.impl.BaseNewRuleEngineExtension;
import com.ibm.r2a.internal.engine.extension.xml.IExtendedXMLFactory;
import com.ibm.r2a.internal.engine.extension.xml.impl.BaseExtendedFactory;
import com.ibm.r2a.internal.rules.rsa.architecturalcontrol.ArchitecturalcontrolPackage;
import com.ibm.r2a.internal.util.AbstractR2APlugin;
import com.ibm.r2a.internal.util.emf.EmfFactorySupport;
import com.ibm.r2a.rules.rsa.RSAPlugin;

import org.eclipse.emf.ecore.EFactory;

public class EngineExtension extends BaseNewRuleEngineExtension {
	/**
	 * Resolved once, when the class loads, from the plugin's string resources keyed by this class.
	 */
	public static final String SA_CATEGORY = RSAPlugin.getDefault().getString(
		EngineExtension.class,
		"STRUCTURAL_ANALYSIS_CATEGORY");

	/**
	 * {@inheritDoc}
	 */
	public String getEngineName() {
		return "Code Review";
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getUniqueName() {
		return "AnalysisAndControlRules";
	}
	
	/**
	 * {@inheritDoc}
	 */
	public ICodeReview [] getReviews() {
		ICodeReview [] rules = null;
		Object o = null;
		try {
			rules = new ICodeReview [] {createCategoryReview(SA_CATEGORY)};
		} catch (Exception ex) {
			// If building the review fails, the error is logged through the plugin and an empty
			// array is returned, so the engine sees no reviews instead of an exception.
			RSAPlugin.getDefault().error(ex);
			rules = new ICodeReview [0];
		}
		return rules;
	}

	/**
	 * {@inheritDoc}
	 */
	protected IExtendedXMLFactory getExtendedFactory() {
		// Combines this class's class loader with the EMF factories from getEmfFactorySuport.
		return new BaseExtendedFactory(getClass().getClassLoader(), getEmfFactorySuport());
	}
	
	/**
	 * Handles the loading of all EMF factories to be used when parsing the rule xml model.
	 * @return the instance.
	 */
	public EmfFactorySupport getEmfFactorySuport() {
		return new EmfFactorySupport(
			StructuralanalysisPackage.eINSTANCE.getEFactoryInstance(),
			new EFactory [] {
				ArchitecturalcontrolPackage.eINSTANCE.getEFactoryInstance(),
				EnginePackage.eINSTANCE.getEFactoryInstance()
				// add other factories here
			}
		);
	}
	
	protected AbstractR2APlugin getPlugin() {
		return RSAPlugin.getDefault();
	}
}
