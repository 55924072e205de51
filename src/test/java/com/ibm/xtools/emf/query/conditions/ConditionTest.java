/*
 * Tests that EMF query conditions select elements of a small Ecore model and combine with AND, OR
 * and ENot. setUp builds a shop package holding Order, which owns the orderId attribute,
 * OrderLine, a subclass of Order, and Customer. select walks every element below the package,
 * leaving the package itself out, and collects the names of the elements a condition accepts, in
 * containment walk order. Further tests cover type relations, a reference-value condition on super
 * types, and a regular-expression string condition.
 */
package com.ibm.xtools.emf.query.conditions;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.junit.Before;
import org.junit.Test;

import com.ibm.xtools.emf.query.conditions.eobjects.ENot;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectInstanceCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectTypeRelationCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.TypeRelation;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.EObjectAttributeValueCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.EObjectReferenceValueCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.EStructuralFeatureValueGetter;
import com.ibm.xtools.emf.query.conditions.strings.StringRegularExpressionValue;
import com.ibm.xtools.emf.query.conditions.strings.SubStringValue;

/**
 * Conditions combine with and, or and not to select the elements of a model.
 */
public class ConditionTest {

	private EPackage root;

	private EClass order;

	private EClass orderLine;

	private EAttribute orderId;

	@Before
	public void setUp() {
		EcoreFactory factory = EcoreFactory.eINSTANCE;
		root = factory.createEPackage();
		root.setName("shop"); //$NON-NLS-1$
		order = factory.createEClass();
		order.setName("Order"); //$NON-NLS-1$
		orderLine = factory.createEClass();
		orderLine.setName("OrderLine"); //$NON-NLS-1$
		// Makes OrderLine extend Order, which the reference-value condition on super types depends
		// on.
		orderLine.getESuperTypes().add(order);
		EClass customer = factory.createEClass();
		customer.setName("Customer"); //$NON-NLS-1$
		orderId = factory.createEAttribute();
		orderId.setName("orderId"); //$NON-NLS-1$
		orderId.setEType(EcorePackage.Literals.ESTRING);
		// orderId is contained in Order, so the walk reaches it right after Order and before
		// OrderLine.
		order.getEStructuralFeatures().add(orderId);
		root.getEClassifiers().add(order);
		root.getEClassifiers().add(orderLine);
		root.getEClassifiers().add(customer);
	}

	/**
	 * eAllContents does not include root itself, so shop never appears in a result.
	 */
	private List select(EObjectCondition condition) {
		List names = new ArrayList();
		for (Iterator i = root.eAllContents(); i.hasNext();) {
			EObject eObject = (EObject) i.next();
			if (condition.isSatisfied(eObject)) {
				names.add(eObject.eGet(EcorePackage.Literals.ENAMED_ELEMENT__NAME));
			}
		}
		return names;
	}

	/**
	 * Matches name substrings; the assertions show that case is ignored, so "ORDER" matches Order
	 * and orderId.
	 */
	private EObjectCondition nameHas(String part) {
		return new EObjectAttributeValueCondition(EcorePackage.Literals.ENAMED_ELEMENT__NAME,
			new SubStringValue(part, false), new EStructuralFeatureValueGetter());
	}

	@Test
	public void andOrNotSelectElements() {
		EObjectCondition classes = new EObjectTypeRelationCondition(EcorePackage.Literals.ECLASS);
		assertEquals(list("Order", "OrderLine", "Customer"), select(classes)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// Customer is the one element left out, because its name has no "order".
		assertEquals(list("Order", "orderId", "OrderLine"), select(nameHas("ORDER"))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		assertEquals(list("Order", "OrderLine"), select(classes.AND(nameHas("order")))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// ENot reverses the name test, leaving only the class whose name lacks "order".
		assertEquals(list("Customer"), select(classes.AND(new ENot(nameHas("order"))))); //$NON-NLS-1$ //$NON-NLS-2$
		// OR accepts orderId as an attribute and Customer through its name; the result follows
		// walk order.
		assertEquals(list("orderId", "Customer"), select(nameHas("cust").OR( //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			new EObjectTypeRelationCondition(EcorePackage.Literals.EATTRIBUTE))));
	}

	@Test
	public void typeRelationsAndReferencedValues() {
		// With SUBTYPE_LITERAL the test expects four matches: the three classes and orderId.
		EObjectCondition strictSubclass = new EObjectTypeRelationCondition(EcorePackage.Literals.ENAMED_ELEMENT,
			TypeRelation.SUBTYPE_LITERAL);
		assertEquals(4, select(strictSubclass).size());
		// SAMETYPE_LITERAL matches nothing here, since no element is an instance of ENamedElement
		// itself.
		assertEquals(0, select(new EObjectTypeRelationCondition(EcorePackage.Literals.ENAMED_ELEMENT,
			TypeRelation.SAMETYPE_LITERAL)).size());

		// classes that have Order among their super types
		EObjectCondition extendsOrder = new EObjectReferenceValueCondition(
			EcorePackage.Literals.ECLASS__ESUPER_TYPES, new EObjectInstanceCondition(order),
			new EStructuralFeatureValueGetter());
		assertEquals(list("OrderLine"), select(extendsOrder)); //$NON-NLS-1$

		// Line must be bounded by the string start or end or by a space, so it must stand as a
		// separate word.
		Condition wholeWord = new StringRegularExpressionValue("(^|[ ])Line($|[ ])"); //$NON-NLS-1$
		// Fails because "Line" follows the letter r.
		assertEquals(false, wholeWord.isSatisfied("OrderLine")); //$NON-NLS-1$
		assertEquals(true, wholeWord.isSatisfied("Order Line")); //$NON-NLS-1$
		// TRUE AND a condition answers the same as that condition alone.
		assertEquals(true, Condition.TRUE.AND(wholeWord).isSatisfied("Line")); //$NON-NLS-1$
	}

	/**
	 * The helpers build an ArrayList, so the comparison with select's list is by elements and
	 * order.
	 */
	private static List list(String a, String b, String c) {
		List list = list(a, b);
		list.add(c);
		return list;
	}

	private static List list(String a, String b) {
		List list = list(a);
		list.add(b);
		return list;
	}

	private static List list(String a) {
		List list = new ArrayList();
		list.add(a);
		return list;
	}
}
