/*
 * Tests SELECT, FROM and WHERE over a UML2 model named shop, which holds Customer and the package
 * sales, which holds Order, with its operation total, and Invoice. A FROM on an element walks that
 * element and its contents depth-first. A FROM on an EObjectSource takes only the listed elements,
 * and a count limit stops the query early. A prune handler skips an element's contents, and an
 * exception thrown by a condition ends the query while keeping the results found so far. names
 * turns each result set into a list of element names, so every assertion checks both what was
 * selected and the order.
 */
package com.ibm.xtools.emf.query.internal.statements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;
import org.junit.Before;
import org.junit.Test;

import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectTypeRelationCondition;
import com.ibm.xtools.emf.query.handlers.PruneHandler;
import com.ibm.xtools.emf.query.internal.util.EObjectSource;

/**
 * SELECT queries over a small UML model: the elements the WHERE condition
 * selects, walked through the contents of the FROM elements.
 */
public class SelectTest {

	private static final UML2Package UML2 = UML2Package.eINSTANCE;

	private Model model;

	/**
	 * Kept so the prune handler can recognise the sales package by identity.
	 */
	private org.eclipse.uml2.Package sales;

	@Before
	public void setUp() {
		model = UML2Factory.eINSTANCE.createModel();
		model.setName("shop"); //$NON-NLS-1$
		named(model.createOwnedMember(UML2.getClass_()), "Customer"); //$NON-NLS-1$
		sales = (org.eclipse.uml2.Package) named(model.createOwnedMember(UML2.getPackage()), "sales"); //$NON-NLS-1$
		org.eclipse.uml2.Class order = (org.eclipse.uml2.Class) named(sales.createOwnedMember(UML2.getClass_()),
			"Order"); //$NON-NLS-1$
		// total is the only Operation, so it is where the failing condition throws.
		Operation total = order.createOwnedOperation();
		total.setName("total"); //$NON-NLS-1$
		named(sales.createOwnedMember(UML2.getClass_()), "Invoice"); //$NON-NLS-1$
	}

	@Test
	public void selectsMatchingElementsAtEveryDepth() {
		// The WHERE condition accepts UML classes only, so shop and sales, which are not classes,
		// are left out.
		QueryResultSet result = new SELECT(new FROM(model), new WHERE(new EObjectTypeRelationCondition(
			UML2.getClass_()))).execute();
		// Depth-first order puts Customer first, then the classes inside sales.
		assertEquals(Arrays.asList(new String[] {"Customer", "Order", "Invoice"}), names(result)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertNull(result.getException());
	}

	@Test
	public void sourceIsNotWalkedIntoAndLimitStopsTheQuery() {
		EObjectCondition named = new EObjectTypeRelationCondition(UML2.getNamedElement());
		assertEquals(Arrays.asList(new String[] {"Customer", "sales"}), //$NON-NLS-1$ //$NON-NLS-2$
			names(new SELECT(new FROM(new EObjectSource(model.eContents())), new WHERE(named)).execute()));
		assertEquals(Arrays.asList(new String[] {"shop", "Customer"}), //$NON-NLS-1$ //$NON-NLS-2$
			names(new SELECT(2, new FROM(model), new WHERE(named)).execute()));
	}

	@Test
	public void prunedContentsAreSkippedAndFailuresAreKept() {
		// The pruned element is still tested and selected; only its contents are skipped.
		EObjectCondition notInSales = new EObjectCondition(new PruneHandler() {

			public boolean shouldPrune(EObject eObject) {
				return eObject == sales;
			}
		}) {

			public boolean isSatisfied(EObject eObject) {
				if (eObject instanceof Operation) {
					throw new IllegalStateException();
				}
				return true;
			}
		};
		QueryResultSet result = new SELECT(new FROM(model), new WHERE(notInSales)).execute();
		// Order, total and Invoice are never visited because they lie under sales, so no exception
		// occurs.
		assertEquals(Arrays.asList(new String[] {"shop", "Customer", "sales"}), names(result)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		assertNull(result.getException());
		// Starting from sales, the assertions show that its contents are walked; when the walk
		// reaches total, the condition throws.
		result = new SELECT(new FROM(sales), new WHERE(notInSales.AND(notInSales))).execute();
		assertEquals(Arrays.asList(new String[] {"sales", "Order"}), names(result)); //$NON-NLS-1$ //$NON-NLS-2$
		// The query stops at total, keeping sales and Order; Invoice is never reached, and the
		// exception is kept in the result set.
		assertSame(IllegalStateException.class, result.getException().getClass());
	}

	/**
	 * Returns the element so creation and naming fit in one expression.
	 */
	private static EObject named(EObject element, String name) {
		((NamedElement) element).setName(name);
		return element;
	}

	/**
	 * Every result must be a NamedElement, or the cast fails.
	 */
	private static List names(QueryResultSet result) {
		List names = new ArrayList();
		for (Iterator i = result.getEObjects().iterator(); i.hasNext();) {
			names.add(((NamedElement) i.next()).getName());
		}
		return names;
	}
}
