package com.ibm.etools.ejb.sbf.handler;

import com.ibm.etools.ejb.sbf.WsSbfDoclet.WsSbfDocletPackage;
import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoDocletPackage;
import com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelAnnotationTagHandlerRegistry;
import com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelTagRegistationManager;
import com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelTagSetRegistrationOptions;
import com.ibm.wtp.annotations.registry.AnnotationTagDynamicInitializer;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Registers the session-facade doclet tag set with the dynamic model registry; registration
 * options are built first and passed in one call.
 */
public class SBFTagInitializer implements AnnotationTagDynamicInitializer {

	public SBFTagInitializer() {
		super();
	}

	public void registerTags() {
		// Initialize registration options
		DynamicModelTagSetRegistrationOptions registrationOptions = new DynamicModelTagSetRegistrationOptions(
				WsSbfDocletPackage.eINSTANCE);
		registrationOptions.setTypeName(1,
				"WsSbfClassTags"); //$NON-NLS-1$
		// The tag set hangs under the SDO doclet package but stays enabled even if the parent tag
		// set is disabled.
		registrationOptions.setParentPackage(WsSdoDocletPackage.eINSTANCE);
		registrationOptions.setDisableWithParentTagSet(false);
		registrationOptions.setAttributeValuesHelper(SBFAttributeValuesHelperCreator.INSTANCE.createHelper());
		
		//Get the help tags resource bundle
		ResourceBundle helpBundle = getHelpResourceBundle();
		// The bundle may be null when the help properties are missing; registration then proceeds
		// without help text.
		registrationOptions.setHelpBundle(helpBundle);
		
		// Other setup
		setDocletFeatureOptions(registrationOptions);

		// Register metadata model
		registerTags(registrationOptions);
	}
	
	/**
	 * Retrieves resource bundle containing help information.
	 * 
	 * @return The resource bundle containing help information, or null if it is missing.
	 */
	private ResourceBundle getHelpResourceBundle() {
		try {
			return ResourceBundle.getBundle("com.ibm.etools.sbf.properties.sbftaghelp"); //$NON-NLS-1$
		}
		catch (MissingResourceException ex) {
			// A missing help bundle is not fatal, so the caller receives null instead of an
			// exception.
			return null;
		}
	}


	private void setDocletFeatureOptions(DynamicModelTagSetRegistrationOptions options) {
		WsSbfDocletPackage docletPackage = WsSbfDocletPackage.eINSTANCE;

		// enforce uniqueness
		options.setUnique(docletPackage.getSessionFacadeClass_Name(), 0);
		// Both name attributes are marked unique with the same second argument, 0.
		options.setUnique(docletPackage.getQueryDoclet_Name(), 0);
	}


	/**
	 * The same handler instance is registered for the tags and supplies the dependency tracker, so
	 * both share its state.
	 */
	private void registerTags(DynamicModelTagSetRegistrationOptions options) {
		SBFDynamicTagHandler tagHandler = new SBFDynamicTagHandler();

		// Register tags and tag handler
		DynamicModelTagRegistationManager.INSTANCE.registerTags(options,
				tagHandler);

		// Register SDO model dependency tracker for the SDO tag set
		DynamicModelAnnotationTagHandlerRegistry.INSTANCE
				.registerDependencyTracker(tagHandler
						.getSDOModelDependencyTracker(),
						"com.ibm.etools.ejb.sdo"); //$NON-NLS-1$
	}
}
