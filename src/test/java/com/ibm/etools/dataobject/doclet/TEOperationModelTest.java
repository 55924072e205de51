/*
 * Checks through EMF's reflective eGet, eSet, eIsSet and eUnset that the containment feature of a
 * factory-made TEOperationModel tracks "set" separately from its value.
 */
package com.ibm.etools.dataobject.doclet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The data object tag of a method keeps what was given, and "not given" apart from false.
 */
public class TEOperationModelTest {

	@Test
	public void keepsGivenValuesAndUnsetFlags() {
		TEOperationModel tag = DataObjectDocletFactory.eINSTANCE.createTEOperationModel();
		DataObjectDocletPackage pkg = DataObjectDocletPackage.eINSTANCE;
		assertFalse(tag.eIsSet(pkg.getTEOperationModel_Containment()));
		tag.eSet(pkg.getTEOperationModel_Containment(), Boolean.FALSE);
		tag.eSet(pkg.getTEOperationModel_Type(), "java.lang.String");
		// Setting Boolean.FALSE explicitly counts as set, so false is kept apart from never given.
		assertTrue(tag.eIsSet(pkg.getTEOperationModel_Containment()));
		assertEquals(Boolean.FALSE, tag.eGet(pkg.getTEOperationModel_Containment()));
		assertEquals("java.lang.String", tag.eGet(pkg.getTEOperationModel_Type()));
		// eUnset returns the feature to the not-set state that a new object starts in.
		tag.eUnset(pkg.getTEOperationModel_Containment());
		assertFalse(tag.eIsSet(pkg.getTEOperationModel_Containment()));
	}
}
