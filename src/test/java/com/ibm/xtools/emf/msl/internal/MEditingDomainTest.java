/*
 * Tests MEditingDomain write operations against one in-memory resource whose first root is an
 * EPackage. Changes made in runInUndoInterval form an MUndoInterval that becomes the head of the
 * undo history and can be undone and redone. An interval abandoned from inside is rolled back and
 * reported by MSLActionAbandonedException. A ResourceSetModifyOperation run through the domain
 * reports its notifications to OperationListener and closes one interval that an MListener sees.
 */
package com.ibm.xtools.emf.msl.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Before;
import org.junit.Test;

import com.ibm.xtools.emf.msl.IOperationEvent;
import com.ibm.xtools.emf.msl.OperationListener;
import com.ibm.xtools.emf.msl.ResourceSetModifyOperation;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;

/**
 * Writes of the editing domain undo and redo, and their events reach listeners.
 */
public class MEditingDomainTest {

	private MEditingDomain domain;

	private EPackage root;

	/**
	 * A new domain and resource are made for each test, so the undo history starts empty.
	 */
	@Before
	public void setUp() {
		domain = MEditingDomain.createNewDomain();
		// The resource is created holding a new EPACKAGE root, which root is taken from.
		Resource resource = domain.createResource("memory:/test.xmi", EcorePackage.Literals.EPACKAGE, //$NON-NLS-1$
			MEditingDomain.OPTION_URI);
		root = (EPackage) ResourceUtil.getFirstRoot(resource);
	}

	@Test
	public void writeUndoesAndRedoes() throws Exception {
		MUndoInterval interval = domain.runInUndoInterval("Add class", new Runnable() { //$NON-NLS-1$

			public void run() {
				root.setName("p"); //$NON-NLS-1$
				EObjectUtil.create(root, EcorePackage.Literals.EPACKAGE__ECLASSIFIERS,
					EcorePackage.Literals.ECLASS, "C"); //$NON-NLS-1$
			}
		});
		// The qualified name joins the package and class names with "::".
		assertEquals("p::C", EObjectUtil.getQName((org.eclipse.emf.ecore.EObject) root.getEClassifiers().get(0), false)); //$NON-NLS-1$
		// The new interval is at index 0 of the undo history.
		assertSame(interval, domain.getUndoHistory().get(0));

		// Undo reverts both the rename and the added class.
		interval.undo();
		assertNull(root.getName());
		assertTrue(root.getEClassifiers().isEmpty());

		interval.redo();
		assertEquals("p", root.getName()); //$NON-NLS-1$
		assertEquals("C", EObjectUtil.getName((org.eclipse.emf.ecore.EObject) root.getEClassifiers().get(0))); //$NON-NLS-1$
	}

	@Test
	public void failedWriteIsRolledBack() {
		try {
			domain.runInUndoInterval("Fails", new Runnable() { //$NON-NLS-1$

				public void run() {
					// Starts a write inside the interval, then abandons it after a change, so the
					// rename must be rolled back.
					domain.startWrite();
					root.setName("lost"); //$NON-NLS-1$
					domain.abandon();
				}
			});
			// Reached only if runInUndoInterval returns normally; the abandoned interval is
			// expected to throw instead.
			fail("abandoned interval not reported"); //$NON-NLS-1$
		} catch (MSLActionAbandonedException e) {
			assertNull(root.getName());
			// An abandoned interval leaves nothing in the undo history.
			assertTrue(domain.getUndoHistory().isEmpty());
		}
	}

	@Test
	public void operationEventReachesListeners() throws Exception {
		final List done = new ArrayList();
		final List undone = new ArrayList();
		domain.addOperationListener(new OperationListener() {

			public void done(IOperationEvent event) {
				done.addAll(event.getNotifications());
			}

			public void undone(IOperationEvent event) {
				undone.addAll(event.getNotifications());
			}
		});
		final List intervals = new ArrayList();
		// Listens only to notifications whose notifier is an MUndoInterval, and collects them.
		new MListener(domain, new MFilter.NotifierType(MUndoInterval.class, true)) {

			public void onEvent(List events) {
				intervals.addAll(events);
			}
		}.startListening();

		// The operation runs with a null progress monitor.
		domain.run(new ResourceSetModifyOperation("Rename") { //$NON-NLS-1$

			protected void execute(IProgressMonitor monitor) {
				root.setName("q"); //$NON-NLS-1$
				root.getEClassifiers().add(EcoreFactory.eINSTANCE.createEEnum());
			}
		}, null);

		assertTrue(containsChangeOf(done, EcorePackage.Literals.ENAMED_ELEMENT__NAME));
		assertTrue(containsChangeOf(done, EcorePackage.Literals.EPACKAGE__ECLASSIFIERS));
		// Exactly one interval notification arrives, the one closing the Rename interval.
		assertEquals(1, intervals.size());
		Notification closed = (Notification) intervals.get(0);
		assertEquals(MUndoInterval.CLOSED, closed.getEventType());
		assertEquals("Rename", ((MUndoInterval) closed.getNotifier()).getLabel()); //$NON-NLS-1$

		// The first undo succeeds; the second returns false because there was only one interval to
		// undo.
		assertTrue(domain.undo());
		assertTrue(containsChangeOf(undone, EcorePackage.Literals.ENAMED_ELEMENT__NAME));
		assertFalse(domain.undo());
	}

	/**
	 * Features are compared by identity, which works because Ecore features are singletons in
	 * EcorePackage.Literals.
	 */
	private static boolean containsChangeOf(List notifications, Object feature) {
		for (int i = 0; i < notifications.size(); i++) {
			if (((Notification) notifications.get(i)).getFeature() == feature) {
				return true;
			}
		}
		return false;
	}
}
