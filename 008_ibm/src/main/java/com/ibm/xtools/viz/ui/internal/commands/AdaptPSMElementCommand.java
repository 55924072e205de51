package com.ibm.xtools.viz.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.viz.core.internal.services.UMLVisualizationService;
import com.ibm.xtools.viz.core.internal.util.VizCoreUtil;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * A command to convert a single PSMElement into an associated Viz element.
 * <p>
 * 
 * This command is used to transform a single PSMElement into a single UML
 * element.
 * 
 */
public final class AdaptPSMElementCommand
	extends AbstractCommand {
	/**
	 * Exactly one of psmElement, psmElementInfo or vr is set by each constructor; doExecute and
	 * isExecutable pick the source by checking them in that order.
	 */
	private EClass targetLanguageElementKind = null;
	private Object psmElement;
	private VizRef vr;
	private PSMElementInfo psmElementInfo;

	/**
	 * Constructor.
	 * 
	 * @param label A user friendly label for the command.
	 * @param psmElement The element for which an adapter is required.
	 */
	public AdaptPSMElementCommand(String label, Object psmElement, EClass targetLanguageElementKind) {
		super(label);
		this.psmElement = psmElement;
		this.psmElementInfo = null; /* only one can be set */
		this.targetLanguageElementKind = targetLanguageElementKind;
	}

	/**
	 * Constructor.
	 * 
	 * @param label A user friendly label for the command.
	 * @param psmInfo The elements defining the PSM to visualize.
	 * @param targetLanguageElementKind The UML language kind that the command should resolve to.
	 */
	public AdaptPSMElementCommand(String label, PSMElementInfo psmInfo, EClass targetLanguageElementKind) {
		super(label);
		this.psmElement = null; /* only one can be set */
		this.psmElementInfo = psmInfo;
		this.targetLanguageElementKind = targetLanguageElementKind;
	}

	/**
	 * Constructor.
	 * 
	 * @param label A user friendly label for the command.
	 * @param vr A VizRef that points to the PSM element that should be
	 *            turned into a Visualized element.
	 * 
	 * @throws IllegalArgumentException Thrown if the passed VizRef is null or
	 *             has no adapted EClass.
	 */
	public AdaptPSMElementCommand(String label, VizRef vr) {
		super(label);
		// getAdaptedEClass is called twice; the second call supplies the target kind, so a VizRef
		// whose adapted EClass is null is rejected here rather than failing at execution.
		if (null != vr && null != VizCoreUtil.getAdaptedEClass(vr)) {
			this.psmElement = null; /* only one can be set */
			this.psmElementInfo = null;
			this.vr = vr;
			this.targetLanguageElementKind = VizCoreUtil.getAdaptedEClass(vr);
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.command.AbstractCommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {

		// Must run before the finally block clears the fields; getElementToAdapt lazily turns
		// psmElementInfo into psmElement.
		Object pElement = getElementToAdapt();
		VizRef vrToResolve = getVizRefToResolve();

		// With neither an element nor a VizRef, nothing can be adapted or resolved, so the command
		// fails before touching the progress monitor.
		if (pElement == null && vrToResolve == null) {
			return newFailedCommandResult();

		}
		EObject[] visualizedElement;
		try {
			String commandString = VisualizerResourceManager.getI18NString("ProgressMonitor.AdaptPSMElement"); //$NON-NLS-1$
			progressMonitor.beginTask(commandString, 1);
			// A one-slot array keeps the result of whichever branch ran; a null result from the
			// service is reported as a failure.
			visualizedElement = new EObject[1];

			if (pElement != null)

			{

				visualizedElement[0] = UMLVisualizationService.getInstance().adapt(
					pElement, targetLanguageElementKind);
			} else if (vrToResolve != null) {

				visualizedElement[0] = UMLVisualizationService.getInstance().resolve(
					vrToResolve);
			}

			if (visualizedElement[0] == null) {
				return newFailedCommandResult();
			}
			return newOKCommandResult(visualizedElement[0]);
		} finally {
			// All references are dropped after one run, success or not, so a second execute finds
			// nothing and fails; undo and redo do no work and do not need them.
			psmElement = null;
			this.psmElementInfo = null;
			vr = null;
			targetLanguageElementKind = null;
			progressMonitor.done();
		}
	}

	/**
	 * @return Returns true.
	 */
	public boolean isRedoable() {
		return true;
	}

	/**
	 * @return Returns true.
	 */
	public boolean isUndoable() {
		return true;
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.command.AbstractCommand#doRedo()
	 */
	protected CommandResult doRedo() {
		// nothing to do here
		return newOKCommandResult();
	}

	/**
	 * @see com.ibm.xtools.common.core.internal.command.AbstractCommand#doUndo()
	 */
	protected CommandResult doUndo() {
		return newOKCommandResult();
	}

	// some helper methods
	private Object getElementToAdapt() {
		// An already set psmElement wins; the info is only adapted once, and the result is stored
		// so later calls skip the adapter lookup.
		if (null == psmElement && null != psmElementInfo) {
			PSMElementInfo psmElementInfo = this.psmElementInfo;
			
			// The Object class is looked up by name once and kept in a static shared by all
			// instances.
			Class objectClass = cachedObjectClass;
			if(objectClass == null) { 
				try { 			
					objectClass = Class.forName("java.lang.Object"); //$NON-NLS-1$
				}
			
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				cachedObjectClass = objectClass;
			}
			psmElement = psmElementInfo.getAdapter(objectClass);
		}

		return psmElement;
	}

	private VizRef getVizRefToResolve() {
		return vr;
	}

	/**
	 * Creates and returns a new failed CommandResult.
	 * 
	 * @return a new failed CommandResult.
	 */
	protected CommandResult newFailedCommandResult() {
		return new CommandResult(new Status(IStatus.ERROR, getPluginId(), IStatus.ERROR, "", //$NON-NLS-1$ 
			null));
	}

	/**
	 * @return true if the passed psmElement can be converted into a UML element.
	 */
	public boolean isExecutable() {

		Object pElement = getElementToAdapt();
		VizRef vrToResolve = getVizRefToResolve();

		// Returns true when only psmElementInfo is set and its adapter gave null, so execution may
		// still fail later.
		if (pElement == null && vrToResolve == null) {
			if (psmElementInfo != null) {
				return true;
			}
			return false;
		}
		boolean retVal = false;

		// Calling getElementToAdapt here stores the adapted element, which doExecute then reuses.
		if (pElement != null) {

			retVal = UMLVisualizationService.getInstance().canAdapt(pElement,
				targetLanguageElementKind);
		} else if (vrToResolve != null) {
			retVal = UMLVisualizationService.getInstance().canResolve(vrToResolve);
		}

		return retVal;
	}
	
	static Class cachedObjectClass;	

}
