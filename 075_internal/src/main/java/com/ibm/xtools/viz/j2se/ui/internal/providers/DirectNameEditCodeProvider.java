/*
 * Turns a diagram edit that renames a Java-backed UML class, interface, property or operation into
 * a command that runs a Java rename refactoring. emit is the entry point. It uses supports and
 * matchesEmitCriteria to filter deltas, and sends a compound delta back through emit one child at
 * a time. For a single delta it checks isEditable and then calls doEmit. doEmit first saves dirty
 * editors through saveOpenDirtyEditors, so the refactoring only runs when nothing is left unsaved.
 * Deltas this provider does not handle get a no-op command, and failures get an unexecutable one.
 */
package com.ibm.xtools.viz.j2se.ui.internal.providers;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.internal.commands.MCommand;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.UMLVizCoreDebugOptions;
import com.ibm.xtools.viz.core.internal.UMLVizCorePlugin;
import com.ibm.xtools.viz.core.internal.commands.NoopCodeCommand;
import com.ibm.xtools.viz.core.internal.commands.UnexecutableCommand;
import com.ibm.xtools.viz.core.internal.delta.CompoundVizDelta;
import com.ibm.xtools.viz.core.internal.delta.VizDelta;
import com.ibm.xtools.viz.core.internal.services.AbstractCodeProvider;
import com.ibm.xtools.viz.core.internal.services.ICodeProvider;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.internal.util.RefactoringUtil;
import com.ibm.xtools.viz.j2se.ui.internal.commands.ExecuteRefactoringCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.core.resources.IResource;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.uml2.UML2Package;

public class DirectNameEditCodeProvider extends AbstractCodeProvider implements ICodeProvider {

	/**
	 * Localized message looked up once, when the class is loaded.
	 */
	static public final String PARAMETER_MISSING_TYPE_ERROR = J2SEResourceManager.getI18NString("JavaCodeProvider.PARAMETER_MISSING_TYPE_ERROR_");	   //$NON-NLS-1$
	static public final String VISUAL_EDIT = "VisualEdit"; //$NON-NLS-1$
	static public final String SOURCE = "Source"; //$NON-NLS-1$


	/** 
	 * Returns false when the Java element behind the delta's owner is read-only.
	 */
	public boolean isEditable(VizDelta delta) {
		boolean retVal = true;
		IVizElement owner = (IVizElement) delta.getOwner();
		VizRef vr = owner.getVizRef();
		// An owner without a VizRef is reported as editable; only Java-backed owners consult the
		// read-only flag.
		if (vr != null) {
			// The resolved element is cast to IJavaElement. A failed cast or a null result throws
			// here, and emit catches that and returns an unexecutable command.
			IJavaElement psmElement = 
				(IJavaElement) VizRefManager.resolveToPSMElement(owner.getVizRef());
			retVal = !psmElement.isReadOnly();
		}
		return retVal;
	}

	protected ICommand doEmit(VizDelta delta) throws Exception {
		// Default result: a delta that is not a name SET, or one whose dirty editors could not all
		// be saved, yields this unexecutable command.
		Object instance = UnexecutableCommand.getInstance();
		MCommand.Type type = delta.getType();
		EStructuralFeature feature = delta.getFeature();
		if (type == MCommand.SET && feature == UML2Package.eINSTANCE.getNamedElement_Name()) {
			IVizElement elt = (IVizElement) delta.getOwner();	
			VizRef vr = elt.getVizRef();
			if (vr != null) {
				// The rename runs only against saved files. If the user declines a save, or any
				// editor stays dirty, instance keeps its unexecutable default.
				if (saveOpenDirtyEditors(true)) {
					// A rename to the same name needs no refactoring. A null old value throws
					// here, and emit turns that into an unexecutable command.
					if (delta.getOldValue().equals(delta.getValue())) {
						instance = NoopCodeCommand.getInstance(); //same values, nothing done here
					} else {
						IJavaElement psmElement = 
							(IJavaElement) VizRefManager.resolveToPSMElement(vr);
						// The delta's new value must be a String; it becomes the target name of
						// the rename refactoring.
						Refactoring renameRefactoring = RefactoringUtil.createRenameRefactoring(psmElement, 
								(String) delta.getValue());
						instance = new ExecuteRefactoringCommand(renameRefactoring);
					}
				}
			} else {
				// UML elements with no Java counterpart need no code change, so they get a no-op
				// rather than a failure.
				instance = NoopCodeCommand.getInstance(); 
			}
		}
		return (ICommand) instance;
	}

	/** Saves dirty file editors (asking for confirmation for all but the active one)
	 * and reports whether no dirty editors remain.
	 */
	protected boolean saveOpenDirtyEditors(boolean confirm) {
		boolean success = true;
		IWorkbenchWindow w = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IEditorPart[] editors = w.getActivePage().getDirtyEditors();
		IEditorPart active = w.getActivePage().getActiveEditor();
		// Collects the files of dirty editors other than the active one. Editors whose input is
		// not a file are not saved here, but they still count in the final dirty check.
		ArrayList list = new ArrayList();
		for (int i = 0; i < editors.length; i++) {
			if (editors[i] != active) {
				IEditorInput fei = editors[i].getEditorInput();
				if (fei instanceof FileEditorInput) {
					list.add(((FileEditorInput) fei).getFile());
				}
			} 
		}
		if (!list.isEmpty()) {
			// With confirm set, the user is asked before these files are saved, and a cancel makes
			// the result false.
			success = IDE.saveAllEditors((IResource[]) list.toArray(new IResource[list.size()]), confirm);
		}
		// The active editor is saved without asking, whatever the confirm flag.
		w.getActivePage().saveEditor(active, false);
		// The result is true only if every page editor is clean afterwards. For example, one dirty
		// editor with a non-file input keeps the result false even if all file saves succeed.
		success &= w.getActivePage().getDirtyEditors().length == 0;
		return success;
	}

	protected boolean matchesEmitCriteria(VizDelta delta) {
		boolean retVal = false;
		MCommand.Type type = delta.getType();
		EStructuralFeature feature = delta.getFeature();
		if (type == MCommand.SET && feature == UML2Package.eINSTANCE.getNamedElement_Name()) {
			// The EClass is compared with ==, so only these exact four metaclasses match, and the
			// owner must also be an IVizElement.
			EClass deltaClass = delta.getOwner().eClass();
			retVal = delta.getOwner() instanceof IVizElement;
			retVal &= deltaClass == UML2Package.eINSTANCE.getClass_() ||
				deltaClass == UML2Package.eINSTANCE.getInterface() ||
				deltaClass == UML2Package.eINSTANCE.getProperty() ||
				deltaClass == UML2Package.eINSTANCE.getOperation();
		}
		return retVal;
	}

	protected boolean supports(VizDelta delta) {
		boolean retVal = false;
		if (!delta.isCompound()) {
			retVal = matchesEmitCriteria(delta);
		} else {
			// A compound delta is supported only when it wraps exactly one child, and that child
			// is judged alone. Empty or multi-child compounds fall through to false.
			if ( ((CompoundVizDelta)delta).getDeltaList().size() == 1) {
				retVal = matchesEmitCriteria( 
						(VizDelta) ((CompoundVizDelta)delta).getDeltaList().get(0));
			}
		}
		return retVal;
	}

	public ICommand emit(VizDelta delta) {
		ICommand retVal = null;
		if (supports(delta)) {
			if (delta.isCompound()) {
				List deltaList = ((CompoundVizDelta) delta).getDeltaList();
				Iterator deltas = deltaList.iterator();
				// Because supports allows only one-child compounds, the list is never empty here,
				// so the mutable ArrayList branch is the one taken.
				List deltaCmds = deltaList.isEmpty() ? Collections.EMPTY_LIST :
					 new ArrayList(deltaList.size());
				while (deltas.hasNext()) {
					// Each child goes back through emit, so it is filtered and checked for
					// editability like a plain delta.
					ICommand cmd = emit((VizDelta) deltas.next());
					if (!cmd.isExecutable()) {
						// The first unexecutable child replaces everything collected so far, so
						// the whole compound reports that failure. The break stops any add to the
						// immutable singleton list.
						deltaCmds = Collections.singletonList(cmd);
						break;
					}
					deltaCmds.add(cmd);
				}
				if (deltaCmds.isEmpty()) {
					return UnexecutableCommand.getInstance();
				} else if (deltaCmds.size() == 1) {
				    return (ICommand) deltaCmds.get(0);
				} 

				return new CompositeCommand("Code Provider Emit Composite", deltaCmds);
			} 
			try {
				// Read-only Java elements are rejected before any editor is saved or any
				// refactoring is built.
				if (!isEditable(delta)) {
					return UnexecutableCommand.getInstance();
				}
				retVal = doEmit(delta);
			} catch (Exception e ) {
				Trace.catching(UMLVizCorePlugin.getDefault(), 
						UMLVizCoreDebugOptions.EXCEPTIONS_CATCHING, this.getClass(), "doEmit", e); //$NON-NLS-1$
				retVal = UnexecutableCommand.getInstance();
			}
		} else {
			// Deltas this provider does not handle yield a no-op, leaving the code unchanged.
			retVal = NoopCodeCommand.getInstance();
		}
		return retVal;
	}

}
