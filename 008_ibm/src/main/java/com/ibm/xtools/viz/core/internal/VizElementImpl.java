package com.ibm.xtools.viz.core.internal;

import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectState;
import com.ibm.xtools.emf.msl.internal.MRunnable;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.viz.core.internal.l10n.VizCoreResourceManager;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.AbstractTreeIterator;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.core.runtime.Assert;

/**
 * Helper class that is used by EObjects to implement dynamic behavior.
 * Its responsibility is to control whether or
 * not a synchronization is required and with what arguments.
 * 
 */
public final class VizElementImpl {

	private static class Synchronizer 
	  extends MRunnable {
		private final IVizAdapter adapter;
		private final IVizElement element;
		private final EStructuralFeature feature;
		private final Object hint;
		/**
		 * Constructor Synchronizer.
		 */
		public Synchronizer(IVizAdapter adapter, IVizElement element, EStructuralFeature feature, Object hint) {
			this.adapter = adapter;
			this.element = element;
			this.feature = feature;
			this.hint = hint;
		}
		public Object run() {
			return adapter.synchronizeFeature(element, feature, hint);
		}
	}
	
	private static class Verifier 
		extends MRunnable {
		private final IVizAdapter adapter;
		private final IVizElement element;
		private final EStructuralFeature feature;
		private final Object hint;
		/**
		 * Constructor Verifier.
		 */
		public Verifier(IVizAdapter adapter, IVizElement element, EStructuralFeature feature, Object hint) {
			this.adapter = adapter;
			this.element = element;
			this.feature = feature;
			this.hint = hint;
		}
		public Object run() {
			adapter.verifyFeatureContents(element, feature, hint);
			return null;
		}
	}

	private IVizAdapter adapter;

	private VizRef vizRef;

	private boolean syncEnabled;

	private IVizElement fVizElement;
	
	/**
	 * A map of features to their synchronization state.
	 */
	private final Map slotSyncState = new HashMap();

	public VizElementImpl(IVizElement vizElement) {
		Assert.isLegal(vizElement != null);
		this.fVizElement = vizElement;
	}

	/**
	 * Returns whether or not this element is managed with an IVizEngine.
	 * 
	 * @return true if this element is managed by an IVizEngine.
	 */
	public boolean isActivated() {
		return ((null != adapter) && (!fVizElement.eIsProxy()));
	}

	/**
	 * Marks the specified feature as being dirty. The first time a feature
	 * is dirtied its contents are verified; afterwards the feature is
	 * synchronized through the viz adapter.
	 * 
	 * @param sf
	 *            the feature that is dirty.
	 * @param hint
	 */
	  public void setDirty(EStructuralFeature sf, Object hint) {

	    if (!isActivated())
	      return;

		// A null previous state means the feature was never dirtied or cleaned: it is verified,
		// not synchronized, and the entry is removed so the next call counts as first again.
		final Object oldState = slotSyncState.put(sf, Boolean.TRUE);
		if (oldState == null) {
			// First operation on the feature: verify its contents.
			runDirtyingOperation(new Verifier(adapter, fVizElement, sf, hint));
			slotSyncState.remove(sf);
			return;
		}
		// The result is compared by identity with Boolean.TRUE, so only that exact object counts
		// as success; a null from a failed run counts as failure.
		if (syncEnabled && runDirtyingOperation(new Synchronizer(adapter, fVizElement, sf, hint)) == Boolean.TRUE) {
			// Do nothing - the synchronize was successful.
			return;
		}
		// Synchronization disabled or failed.
		slotSyncState.put(sf, Boolean.FALSE);
	}

	/**
	 * Synchronizes the feature with the visualization.
	 * Compare to setDirty which checks the state of
	 * the feature synchronization before starting the
	 * synchronization operation. 
	 */
	public void synchronizeFeature(EStructuralFeature sf, Object hint) {
		// Disabled or inactive elements do nothing, and their state entry for the feature stays as
		// it was.
		if (!syncEnabled || !isActivated()) {
			return;
		}
		// Any state other than OPEN turns synchronization off for the element until it is enabled
		// again.
		if (MObjectState.OPEN != EObjectUtil.getState(fVizElement)) {
			// Disable synchronization permanently so this is only a 1-time problem.
			syncEnabled = false;
			return;
		}
		// The TRUE entry is placed before the adapter runs, so a nested call for the same feature
		// returns early; it stays TRUE on success.
		Object oldState = slotSyncState.put(sf, Boolean.TRUE);
		if (oldState == Boolean.TRUE) {
			return; // Avoid re-entrancy for the same feature
		}
		
		try {
			final MRunnable synchronize = new Synchronizer(adapter, fVizElement, sf, hint);
			// Differs from the 30 used in runDirtyingOperation; the option bits are interpreted by
			// OperationUtil.
			final int options = 31;
			if (OperationUtil.runWithOptions(synchronize,  options) == Boolean.TRUE) {
				return; // Success
			}
		} catch (Exception e) {
	    	Trace.catching(UMLVizCorePlugin.getDefault(), UMLVizCoreDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "setDirty", e); //$NON-NLS-1$ 
			Log.error(UMLVizCorePlugin.getDefault(), VizCoreStatusCodes.SYNCHRONIZE_FAILURE, VizCoreResourceManager
					.getI18NString("VizElementImpl.SYNC_EXC_"), e); //$NON-NLS-1$
		}
		// On failed synchronize, mark the state accordingly.
		slotSyncState.put(sf, Boolean.FALSE);
	}

	public void enableSynchronization(boolean bEnable) {
		// Enabling has no effect on an inactive element, so syncEnabled is never true without an
		// adapter.
		syncEnabled = bEnable && isActivated();
	}

	public void activate(IVizAdapter vadapter, VizRef vref) {
		Assert.isNotNull(vadapter);
		Assert.isNotNull(vref);
		adapter = vadapter;
		vizRef = vref;
		// Activation turns synchronization on at once, whatever was set before.
		syncEnabled = true;
	}

	public void deactivate() {
		syncEnabled = false;
		vizRef = null;
		adapter = null;
	}

	public IVizAdapter getVizAdapter() {
		return adapter;
	}

	public VizRef getVizRef() {
		return vizRef;
	}

	/**
	 * Answers true if this element is activated and the feature has not
	 * been marked as clean.
	 * 
	 * @see EObject#eIsSet(EStructuralFeature)
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		if (isActivated()) {
			final Boolean slotState = (Boolean) slotSyncState.get(eFeature);
			// Features with no entry or a FALSE entry count as set, so unsynchronized or failed
			// features report true while activated.
			if ((slotState == null) || (slotState == Boolean.FALSE)) {
				return true;
			}
		}
		return false;
	}

	public void setClean(EStructuralFeature slotId) {
		slotSyncState.put(slotId, Boolean.TRUE);
	}

	/**
	 * Exceptions are traced and logged, then null is returned, which callers read as failure.
	 */
	private Object runDirtyingOperation(MRunnable dirtyRunnable) {
		Object result = null;
		try {
			final int options = 30;
			result = OperationUtil.runWithOptions(dirtyRunnable, options);
		} catch (Exception e) {
	    	Trace.catching(UMLVizCorePlugin.getDefault(), UMLVizCoreDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "setDirty", e); //$NON-NLS-1$ 
			Log.error(UMLVizCorePlugin.getDefault(), VizCoreStatusCodes.SYNCHRONIZE_FAILURE, VizCoreResourceManager
					.getI18NString("VizElementImpl.SYNC_EXC_"), e); //$NON-NLS-1$
		}
		return result;
	}



	/**
	 * Does not synchronize objects in the tree when building the iterator.
	 * 
	 * @return a tree without synchronized child elements
	 */
	public TreeIterator eAllContents() {
		return new AbstractTreeIterator(fVizElement, false) {

			public Iterator getChildren(Object obj) {
				List list;
				if(!(obj instanceof IVizElement)) {
					// not interesting
					list = ((EObject) obj).eContents();
				} else {
					try {
						((IVizElement) obj).enableSynchronization(false);
						// The copy is taken while synchronization is off, so iterating it later
						// cannot trigger a synchronize.
						list = new ArrayList(((EObject) obj).eContents());
					} finally {
						((IVizElement) obj).enableSynchronization(true);
					}
				}
				return list.iterator();
			}
		};
	}
	
}
