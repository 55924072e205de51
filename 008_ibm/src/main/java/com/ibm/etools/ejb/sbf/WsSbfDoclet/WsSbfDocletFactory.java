package com.ibm.etools.ejb.sbf.WsSbfDoclet;

import com.ibm.etools.ejb.sbf.WsSbfDoclet.impl.WsSbfDocletFactoryImpl;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the WsSbfDoclet model.
 */
public interface WsSbfDocletFactory extends EFactory {
	/** The singleton instance of the factory. */
	WsSbfDocletFactory eINSTANCE = new WsSbfDocletFactoryImpl();

	/** @return a new QueryDoclet */
	QueryDoclet createQueryDoclet();

	/** @return a new SessionFacadeClass */
	SessionFacadeClass createSessionFacadeClass();

	/** @return a new WsSbfClassTags */
	WsSbfClassTags createWsSbfClassTags();

	/** @return a new FacadeTransaction */
	FacadeTransaction createFacadeTransactionObjectFromString(EDataType eDataType, String initialValue);

	/** @return a new FacadeViewType */
	FacadeViewType createFacadeViewTypeObjectFromString(EDataType eDataType, String initialValue);

	/** @return the package of this factory */
	WsSbfDocletPackage getWsSbfDocletPackage();

}
