/*
 * Checks that a model can be created through UMLModeler in a temporary file, filled inside a write
 * operation, saved, closed and opened again. The reopened model is then queried with an OCL filter
 * over its classes. Three classes are made in a nested package, and the query keeps those whose
 * name starts with "O".
 */
package com.ibm.xtools.modeler;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.UML2Package;
import org.junit.Test;

import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;

/**
 * A model made, saved and opened again through the modeler's API answers an
 * OCL query with the right elements.
 */
public class UMLModelerOclQueryTest {

	@Test
	public void oclQueryOnReopenedModelSelectsMatchingClasses() throws Exception {
		File file = File.createTempFile("shop", ".emx"); //$NON-NLS-1$ //$NON-NLS-2$
		file.deleteOnExit();
		final Model created = UMLModeler.createModel(file.getAbsolutePath());
		OperationUtil.runAsWrite(new MRunnable() {

			public Object run() {
				created.setName("Shop"); //$NON-NLS-1$
				org.eclipse.uml2.Package orders = (org.eclipse.uml2.Package) created
					.createOwnedMember(UML2Package.eINSTANCE.getPackage());
				orders.setName("orders"); //$NON-NLS-1$
				String[] names = {"Order", "OrderLine", "Item"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				for (int i = 0; i < names.length; i++) {
					((org.eclipse.uml2.Class) orders.createOwnedMember(UML2Package.eINSTANCE.getClass_()))
						.setName(names[i]);
				}
				return null;
			}
		});
		UMLModeler.saveModel(created);
		UMLModeler.closeModel(created);

		// Reopening from the file makes the query run on what was saved, not on the objects built
		// above.
		Model model = UMLModeler.openModel(file.getAbsolutePath());
		Set found = UMLModeler.getOclQueryHelper().executeQueryUsingOclFilter(model,
			UML2Package.eINSTANCE.getClass_(), "self.name.substring(1, 1) = 'O'", new NullProgressMonitor()); //$NON-NLS-1$
		// A TreeSet sorts the names, so the string compared below does not depend on the order of
		// the query's result set.
		Set names = new TreeSet();
		for (Iterator i = found.iterator(); i.hasNext();) {
			names.add(((org.eclipse.uml2.Class) i.next()).getName());
		}
		assertEquals("[Order, OrderLine]", names.toString()); //$NON-NLS-1$

		UMLModeler.closeModel(model);
	}
}
