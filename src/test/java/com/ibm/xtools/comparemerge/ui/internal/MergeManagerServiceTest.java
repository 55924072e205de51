/*
 * Tests that MergeManagerService maps file names to merge manager factories by extension.
 * Registrations use comma-separated extension lists, and the test expects matching to ignore case,
 * an optional leading dot and surrounding spaces. NamedManager does nothing, and each factory
 * returns one fixed instance, so assertSame shows which registration was chosen.
 */
package com.ibm.xtools.comparemerge.ui.internal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.comparemerge.core.internal.controller.AbstractMergeManager;
import com.ibm.xtools.comparemerge.core.internal.controller.IMergeManagerCompareInput;
import com.ibm.xtools.comparemerge.core.internal.utils.IInputOutputDescriptor;
import com.ibm.xtools.comparemerge.ui.internal.services.MergeManagerService;

import org.eclipse.core.runtime.IProgressMonitor;
import org.junit.Test;

/**
 * The merge manager service picks the manager of a compared file by its extension.
 */
public class MergeManagerServiceTest {

	/** A merge manager that only tells which one it is. */
	private static class NamedManager
		extends AbstractMergeManager {

		protected IMergeManagerCompareInput doMerge(IProgressMonitor monitor) {
			return null;
		}

		protected IMergeManagerCompareInput doCompare(IProgressMonitor monitor) {
			return null;
		}

		public boolean isMergeCompleted() {
			return false;
		}

		public void saveMergedContributorAs(IInputOutputDescriptor output) {
		}
	}

	/**
	 * Returns the same manager on every call, so identity tells which factory the service used.
	 */
	private static MergeManagerService.IMergeManagerFactory factory(final AbstractMergeManager manager) {
		return new MergeManagerService.IMergeManagerFactory() {

			public AbstractMergeManager createMergeManager() {
				return manager;
			}
		};
	}

	@Test
	public void picksManagerByExtension()
		throws Exception {
		MergeManagerService service = new MergeManagerService();
		AbstractMergeManager modeler = new NamedManager();
		AbstractMergeManager emf = new NamedManager();
		AbstractMergeManager other = new NamedManager();
		// The list contains a space and a leading dot; the later assertions show both are
		// tolerated.
		service.addMergeManager("emx, .efx", null, factory(modeler)); //$NON-NLS-1$
		service.addMergeManager("xmi,ecore", "some.contentType", factory(emf)); //$NON-NLS-1$ //$NON-NLS-2$
		// A second registration for emx; the assertions show the earlier modeler registration
		// still wins.
		service.addMergeManager("emx", null, factory(other)); //$NON-NLS-1$

		// An upper-case extension in a path with spaces still selects the first emx registration.
		assertSame(modeler, service.createMergeManager("/project/models/Blank Model.EMX")); //$NON-NLS-1$
		assertSame(modeler, service.createMergeManager("C:\\work\\a.efx")); //$NON-NLS-1$
		assertSame(emf, service.createMergeManager("my.model.ecore")); //$NON-NLS-1$
		// A bare name equal to an extension, with no dot, is matched too.
		assertSame(emf, service.createMergeManager("xmi")); //$NON-NLS-1$
		assertTrue(service.canMerge("a.xmi")); //$NON-NLS-1$
	}

	@Test
	public void unknownFileHasNoManager()
		throws Exception {
		MergeManagerService service = new MergeManagerService();
		service.addMergeManager("emx", null, factory(new NamedManager())); //$NON-NLS-1$

		assertNull(service.createMergeManager("notes.txt")); //$NON-NLS-1$
		// Only the last extension counts, so emx.txt is treated as txt.
		assertNull(service.createMergeManager("emx.txt")); //$NON-NLS-1$
		// A null file name gives no manager instead of failing.
		assertNull(service.createMergeManager(null));
		assertFalse(service.canMerge("archive.emx.zip")); //$NON-NLS-1$
	}
}
