package com.ibm.etools.ejb.sdo.WsSdoDoclet;

import com.ibm.etools.ejb.sdo.WsSdoDoclet.impl.WsSdoDocletFactoryImpl;
import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the WsSdoDoclet model.
 */
public interface WsSdoDocletFactory extends EFactory {
	/** The singleton instance of the factory. */
	WsSdoDocletFactory eINSTANCE = new WsSdoDocletFactoryImpl();

	/** @return a new ValueObjectClass */
	ValueObjectClass createValueObjectClass();

	/** @return a new ValueObjectMethod */
	ValueObjectMethod createValueObjectMethod();

	/** @return a new WsSdoClassTags */
	WsSdoClassTags createWsSdoClassTags();

	/** @return a new WsSdoOperationTags */
	WsSdoOperationTags createWsSdoOperationTags();

	/** @return the package of this factory */
	WsSdoDocletPackage getWsSdoDocletPackage();

}
