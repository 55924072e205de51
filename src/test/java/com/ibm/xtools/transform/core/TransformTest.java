/*
 * Exercises how a Transform runs the rules, extractors and sub-transformations added to it, in
 * order, on one context. A rule's created target is stored on its context, an extractor runs its
 * own transform on chosen children of the source in child contexts, and a later sub-transformation
 * sees the target an earlier rule made. RecordingRule logs every context it is called with, and
 * packageWithClasses builds the shared source tree. Property values set on a parent are read
 * through a child until the child sets its own, and a consuming rule or a thrown exception keeps
 * the rules after it from running.
 */
package com.ibm.xtools.transform.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.xtools.transform.uml2.IsElementKindCondition;
import com.ibm.xtools.transform.uml2.UMLElementKindExtractor;
import com.ibm.xtools.transform.uml2.xsd.rules.ConsumeSourceRule;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.Class;
import org.eclipse.uml2.Package;
import org.eclipse.uml2.UML2Factory;
import org.eclipse.uml2.UML2Package;
import org.junit.Test;

/**
 * The run protocol of a transformation: rules, extractors and
 * sub-transformations, contexts and their properties, consumed sources and
 * failures.
 */
public class TransformTest {

	/** Records the contexts it runs in and makes a target named after the source. */
	private static class RecordingRule extends AbstractRule {

		/**
		 * Each createTarget call appends its context, so the size counts runs and the index gives
		 * their order.
		 */
		final List contexts = new ArrayList();

		RecordingRule(String id) {
			super(id, id);
		}

		protected Object createTarget(ITransformContext context) {
			contexts.add(context);
			// The cast expects every source reaching this rule to be a UML named element; the
			// string returned becomes the context's target, e.g. "target of shop" for the package.
			return "target of " + ((org.eclipse.uml2.NamedElement) context.getSource()).getName();
		}
	}

	/**
	 * Builds Order, an unnamed primitive type and Item, in that order, so a class extractor must
	 * skip the middle member and yield Order at index 0 and Item at index 1.
	 */
	private static Package packageWithClasses() {
		UML2Factory factory = UML2Factory.eINSTANCE;
		Package shop = factory.createPackage();
		shop.setName("shop");
		Class order = factory.createClass();
		order.setName("Order");
		Class item = factory.createClass();
		item.setName("Item");
		shop.getOwnedMembers().add(order);
		shop.getOwnedMembers().add(factory.createPrimitiveType());
		shop.getOwnedMembers().add(item);
		return shop;
	}

	@Test
	public void extractedElementsRunInChildContexts() throws Exception {
		Package shop = packageWithClasses();
		RecordingRule packageRule = new RecordingRule("package");
		RecordingRule classRule = new RecordingRule("class");
		Transform classTransform = new Transform("classes");
		classTransform.add(classRule);
		Transform packageTransform = new Transform("packages");
		packageTransform.add(packageRule);
		// The extractor is given the Class metaclass, so classTransform runs once for each owned
		// member of that kind.
		packageTransform.add(new UMLElementKindExtractor("classExtractor", classTransform, UML2Package.eINSTANCE.getClass_()));

		// A null parent makes this the root context that the extractor's child contexts point back
		// to.
		ITransformContext root = packageTransform.createContext(null);
		root.setPropertyValue("CONTEXT_SOURCE", shop);
		root.setPropertyValue("CONTEXT_TARGET_CONTAINER", "folder");
		root.setPropertyValue("option", "on");
		packageTransform.execute(root);

		assertEquals("target of shop", root.getTarget());
		// Two runs, not three, because the primitive type between the classes is not a Class.
		assertEquals(2, classRule.contexts.size());
		ITransformContext first = (ITransformContext) classRule.contexts.get(0);
		assertSame(shop.getOwnedMembers().get(0), first.getSource());
		assertSame(root, first.getParentContext());
		assertSame(classTransform, first.getTransform());
		// The child's container is the root's target, not the "folder" set on the root.
		assertEquals("target of shop", first.getTargetContainer());
		assertEquals("target of Order", first.getTarget());
		assertEquals("on", first.getPropertyValue("option"));
		// Setting null on the child shadows the inherited value there only; the root still reads
		// "on".
		first.setPropertyValue("option", null);
		assertNull(first.getPropertyValue("option"));
		assertEquals("on", root.getPropertyValue("option"));
		assertEquals("Item", ((Class) ((ITransformContext) classRule.contexts.get(1)).getSource()).getName());
	}

	@Test
	public void aSubTransformationWorksOnItsParentsTarget() throws Exception {
		final List seen = new ArrayList();
		Transform sub = new Transform("sub");
		// This rule creates nothing; it only records the target already present when the
		// sub-transformation starts.
		sub.add(new AbstractRule("reader", "reader") {
			protected Object createTarget(ITransformContext context) {
				seen.add(context.getTarget());
				return null;
			}
		});
		Transform transform = new Transform("main");
		transform.add(new RecordingRule("maker"));
		transform.add(sub);

		ITransformContext context = transform.createContext(null);
		context.setPropertyValue("CONTEXT_SOURCE", packageWithClasses());
		transform.execute(context);
		assertEquals(1, seen.size());
		// The sub-transformation ran once and saw the target that "maker" had put on the shared
		// context.
		assertEquals("target of shop", seen.get(0));
	}

	@Test
	public void consumedSourceStopsTheElementsAfter() throws Exception {
		Package shop = packageWithClasses();
		RecordingRule before = new RecordingRule("before");
		RecordingRule after = new RecordingRule("after");
		Transform transform = new Transform("consuming");
		transform.add(before);
		// Consumes the source only when it is a Package.
		transform.add(new ConsumeSourceRule(new IsElementKindCondition(UML2Package.eINSTANCE.getPackage())));
		transform.add(after);

		ITransformContext context = transform.createContext(null);
		context.setPropertyValue("CONTEXT_SOURCE", shop);
		transform.execute(context);
		// With the package as source, "before" runs, the source is consumed, and "after" is
		// skipped.
		assertEquals(1, before.contexts.size());
		assertEquals(0, after.contexts.size());

		// The same context is reused with the Order class, which the condition rejects, so "after"
		// runs; "before" runs a second time too.
		context.setPropertyValue("CONTEXT_SOURCE", shop.getOwnedMembers().get(0));
		transform.execute(context);
		assertEquals(1, after.contexts.size());
	}

	@Test
	public void failingRuleEndsTheRun() throws Exception {
		Transform transform = new Transform("failing");
		transform.add(new AbstractRule("broken", "broken") {
			protected Object createTarget(ITransformContext context) throws Exception {
				// A checked exception, to show how execute wraps it.
				throw new java.io.IOException("disk full");
			}
		});
		RecordingRule after = new RecordingRule("after");
		transform.add(after);
		ITransformContext context = transform.createContext(null);
		context.setPropertyValue("CONTEXT_SOURCE", packageWithClasses());
		try {
			transform.execute(context);
			fail("the failure must end the run");
		} catch (TransformException e) {
			// The original exception is kept as the cause, and its message reaches the status
			// text.
			assertTrue(e.getCause() instanceof java.io.IOException);
			assertTrue(e.getStatus().getMessage().indexOf("disk full") >= 0);
		}
		// The failure ends the run before the rule added after it.
		assertEquals(0, after.contexts.size());
	}
}
