/*
 * Registers the SDO doclet tag set with the dynamic model tag registration manager, with
 * SDODynamicTagHandler as its handler. registerTags builds the registration options in order (type
 * names, the "ejb" parent tag set, the attribute helper, the help bundle and a uniqueness rule on
 * the value-object class name) before registering them.
 */
package com.ibm.etools.ejb.sdo.handler;

import com.ibm.etools.ejb.sdo.WsSdoDoclet.WsSdoDocletPackage;
import com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelTagRegistationManager;
import com.ibm.etools.wrd.extensions.dynamic.model.DynamicModelTagSetRegistrationOptions;
import com.ibm.wtp.annotations.registry.AnnotationTagDynamicInitializer;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SDOTagInitializer implements AnnotationTagDynamicInitializer {


	public void registerTags() {
		DynamicModelTagSetRegistrationOptions options = new DynamicModelTagSetRegistrationOptions(WsSdoDocletPackage.eINSTANCE) ;
		options.setTypeName(1, "WsSdoClassTags");
		options.setTypeName(0, "WsSdoOperationTags");
		// The SDO tags are grouped under the "ejb" tag set.
		options.setParentTagSet("ejb");
		options.setDisableWithParentTagSet(false);
		options.setAttributeValuesHelper(new SDOAttributeValuesHelper());
		options.setHelpBundle(getHelpResourceBundle());
		
		setDocletFeatureOptions(options);
		registerTags(options);

	}

	private void setDocletFeatureOptions(DynamicModelTagSetRegistrationOptions options) {
		options.setUnique( WsSdoDocletPackage.eINSTANCE.getValueObjectClass_Name(), 0 );			
	}	
	
	private ResourceBundle getHelpResourceBundle(){
		try {
			// The bundle name is built from the handler's annotation source plus
			// ".properties.sdotaghelp".
			return ResourceBundle.getBundle(SDODynamicTagHandler.EANNOTATION_SOURCE + ".properties.sdotaghelp");
		} catch (MissingResourceException e) {
			// A missing help bundle is only printed, and null is passed to setHelpBundle.
			e.printStackTrace();
			return null;
		}
 	}
 	
 	private void registerTags(DynamicModelTagSetRegistrationOptions options) {
 		DynamicModelTagRegistationManager.INSTANCE.registerTags(options,
 						new SDODynamicTagHandler());
 	}
}
