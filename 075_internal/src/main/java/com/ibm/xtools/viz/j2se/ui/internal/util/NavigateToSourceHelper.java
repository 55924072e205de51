package com.ibm.xtools.viz.j2se.ui.internal.util;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.editparts.DecoratedListItemCompartmentEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.editparts.ClassifierEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.LifelineEditPart;
import com.ibm.xtools.uml.diagrams.sequence.internal.editparts.MessageEditPart;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIDebugOptions;
import com.ibm.xtools.viz.j2se.ui.internal.UMLJDTUIPlugin;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.e4.ui.model.application.ui.MUIElement;
import org.eclipse.e4.ui.model.application.ui.advanced.MArea;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.model.application.ui.basic.MPartStack;
import org.eclipse.e4.ui.workbench.modeling.EModelService;
import org.eclipse.emf.ecore.util.EcoreUtil;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.TypedElement;

/**
 * Opens the Java source behind a selected diagram element and keeps those editors together in one
 * "display" editor stack, moving editor parts between the stacks of the workbench model's editor
 * area.
 */
public class NavigateToSourceHelper {

	//Helper to utilize IPartListener
    private static boolean closingTextEditor = false;
    /**
     * Editors this helper has opened; a later close of one of them sets closingTextEditor so the
     * next navigation does not reopen it.
     */
    private static Set editors = new HashSet();
 
    private static IPartListener partListener = new IPartListener() {
    	
                     public void partBroughtToTop(IWorkbenchPart part) {
                        //Do nothing
                    }
                    public void partDeactivated(IWorkbenchPart part) {
                        //Do nothing
                    }
                    public void partOpened(IWorkbenchPart part) {
                    	//Do nothing
                    }
                    public void partActivated(IWorkbenchPart part) {
                        //Do nothing
                    }
                    public void partClosed(IWorkbenchPart part) {
                        // True only when the closed part was one this helper opened; any other
                        // close clears the flag.
                        closingTextEditor = editors.remove(part);
                    }
                };
	
	static {
		// Runs once at class load; if there is no active page yet, openInEditor adds the listener.
		IWorkbenchPage page = getActivePage();
		if (page != null)
			page.addPartListener(partListener);
	}
	
	/**
	 * Guards openInEditor against reentry while the editor layout is being changed.
	 */
	private static boolean currentlyOpeningEditor = false;
	
	/**
     * ID of the editor stack that holds navigated editors; null until the first one is placed, and
     * reset when that stack is gone or empty.
     */
    private static String displayWorkbookId = null;
    
    /**
     * Moves the given editor away from the display stack: into the first other stack if one exists,
     * else into a new stack above it. The editor is reactivated afterwards whether or not the move
     * worked. Always returns false.
     */
    private static boolean dropOnNonDisplayWorkbook(IEditorPart editor) {
    	
    	MPart sourcePane = getPane(editor);
    	MArea area = getEditorArea(sourcePane);
    	MPartStack displayWorkbook = getDisplayEditorWorkbook(area);
        if (displayWorkbook != null && editor != null) {           
        	try {
	        	MPartStack workbook = null;
	            Iterator it = getEditorWorkbooks(area).iterator();
	            while (it.hasNext()) {
	            	MPartStack wb = (MPartStack) it.next();
	            	if (wb != displayWorkbook) {
	            		workbook = wb;
	            		break;
	            	}
	            }
	            
	            if (workbook != null) {
	            	dropOnWorkbook(sourcePane, workbook, 5);
	            	return false;
	            }
	            else {
	            	dropOnWorkbook(sourcePane, displayWorkbook, 3);
	            	return false;
	            }
        	}
        	finally {
        		getActivePage().activate(editor); 
        	}
        }
        return false;
    }
	  
		
	/**
	 * Maps the first selected diagram part to the VizRef of its semantic element. Classifiers and
	 * list items use their own element, lifelines the type of the property they represent, and
	 * messages their signature. Returns null for anything else or when no VizRef can be found.
	 */
	public VizRef getSelectedVizRef(ISelection selection) {
		if(!(selection instanceof IStructuredSelection))
			return null;
			
		Object selected = ((IStructuredSelection)selection).getFirstElement();
		
		Object o = null;
		
		if(selected instanceof ClassifierEditPart) {			
			o = ((IView)((ClassifierEditPart)selected).getModel())
				.resolveSemanticElement();
		} else if (selected instanceof DecoratedListItemCompartmentEditPart) {
			o = ((IGraphicalEditPart)selected).getView().resolveSemanticElement();
		} else if(selected instanceof LifelineEditPart) {
			//Get property from lifeline.
			Lifeline ll = (Lifeline) ((IGraphicalEditPart)selected).getView().resolveSemanticElement();
			ConnectableElement prop = ll.getRepresents();
			//Then grab the type from property
			if (prop != null && prop instanceof TypedElement) {
				o = ((TypedElement)prop).getType();
			}
		} else if (selected instanceof MessageEditPart) {
			Message msg = (Message) ((IGraphicalEditPart)selected).getView().resolveSemanticElement();
			o = msg.getSignature();
		}				
		
		if (o != null && (o instanceof IVizElement)) {
			return ((IVizElement)o).getVizRef();
		}
		
		return null;
	}
	
	/**
	 * Returns null unless the selection resolves to a Java member.
	 */
	public IMember getMember(ISelection selection) {
		
		VizRef vr = getSelectedVizRef(selection);
		if (vr == null) return null;
		
		Object o = VizRefManager.resolveToPSMElement(vr);
		if( o instanceof IMember)
			return (IMember) o;
		
		return null;
	}	

	/**
	 * Sets the editor so that it is not selected but highlighted
	 * 
	 * @param editor
	 *            the ITextEditor
	 * @param range
	 *            The range to highlight
	 */
	private void prepareEditor(ITextEditor editor, ISourceRange range) {
		// Clearing first means only the new range stays highlighted.
		editor.resetHighlightRange();
		editor.setHighlightRange(range.getOffset(), range.getLength(), true);
	}
	
	public void openInEditor(IJavaElement javaElem) {

		try {
			IEditorPart part = null;
			part = JavaUI.openInEditor(javaElem);
			JavaUI.revealInEditor(part, javaElem);
		} catch (Exception e) {
			Trace.catching(UMLJDTUIPlugin.getDefault(),
					UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING,
					this.getClass(), "openInEditor", e); //$NON-NLS-1$
		} 
	}
	
	/**
	 * Opens or reuses the editor for the member's type and places it in the display stack,
	 * creating that stack below the active one the first time. The user's original active editor
	 * is restored or moved away as needed. Reentrant calls are ignored, and any failure is only
	 * traced.
	 */
	public void openInEditor(IMember member, boolean ensureEditorVisible) {
		if(isCurrentlyOpeningEditor())
			return;
		try {
			setCurrentlyOpeningEditor(true);
			IWorkbenchPage page = null;
			page = getActivePage();
			if (page == null) return;                                
			page.addPartListener(partListener);
			
			IType type = null;
			if(member instanceof IType)
				type = (IType) member;
			else
				type = member.getDeclaringType(); 
			
			ITextEditor editor = (ITextEditor)EditorUtility.isOpenInEditor(type);

			IEditorPart originalActive = page.getActiveEditor();
			MArea area = getEditorArea(getPane(originalActive));
			MPartStack originalWorkbook = getWorkbook(getPane(originalActive));
        	MPartStack displayWorkbook = getDisplayEditorWorkbook(area);

			if(editor == null) {
				// If editor already closed and we're not asking for an
				// open just return.
				if(closingTextEditor && !ensureEditorVisible) 
					return;
				
				editor = (ITextEditor) EditorUtility.openInEditor(type, true);
			}
			
			editors.add(editor);
			MPart pane = getPane(editor);
			if (getWorkbook(pane) != displayWorkbook) {
				if (displayWorkbook == null) {
					dropOnWorkbook(pane, originalWorkbook, 4);
					// The move puts the editor in a new stack, whose ID is recorded.
					displayWorkbookId = getWorkbook(pane).getElementId();
				}
				else {
					dropOnWorkbook(pane, displayWorkbook, 5);
				}
			}
			
			// If the user's editor was in another stack, activating it gives focus back to that
			// editor; if it shares the display stack, it is moved out so the two do not cover each
			// other.
			if (!String.valueOf(originalWorkbook.getElementId()).equals(displayWorkbookId)) {
				page.activate(originalActive);
			}
			else {
				dropOnNonDisplayWorkbook(originalActive);
			}
			if (getWorkbook(pane).getSelectedElement() != pane)
				getWorkbook(pane).setSelectedElement(pane);
							
			prepareEditor(editor, member.getNameRange());
		} catch (Exception e) {
			Trace.catching(UMLJDTUIPlugin.getDefault(),
					UMLJDTUIDebugOptions.EXCEPTIONS_CATCHING,
					this.getClass(), "openInEditor", e); //$NON-NLS-1$
		} finally {
			setCurrentlyOpeningEditor(false);
			// Both flags are reset on every exit path, including the early returns.
			closingTextEditor = false;
		}
	}
	
	/**
	 * Moves the part into the target stack (5), or into a new stack just below (4) or above (3)
	 * it; any other position does nothing.
	 */
	private static void dropOnWorkbook(MPart sourcePane, MPartStack targetWorkbook, int relativePosition) {
		EModelService modelService = getModelService();
		if (relativePosition == 5) {
			modelService.move(sourcePane, targetWorkbook);
		} else if (relativePosition == 4 || relativePosition == 3) {
			MPartStack stack = modelService.createModelElement(MPartStack.class);
			stack.setElementId(EcoreUtil.generateUUID());
			stack.getChildren().add(sourcePane);
			stack.setSelectedElement(sourcePane);
			modelService.insert(stack, targetWorkbook,
				relativePosition == 4 ? EModelService.BELOW : EModelService.ABOVE, 0.5f);
		}
	}

    /**
     * Finds the stack whose ID matches displayWorkbookId and that is non-empty and shown.
     * If none matches, it forgets the ID and returns null.
     */
    private static MPartStack getDisplayEditorWorkbook(MArea area) {
        
        if (displayWorkbookId != null) {
        	
        	MPartStack workbook = null;
            Iterator it = getEditorWorkbooks(area).iterator();
            while (it.hasNext()) {
            	workbook = (MPartStack) it.next();
            	if (displayWorkbookId.equals(workbook.getElementId())) {
        	    	
        	    	if (!workbook.getChildren().isEmpty() && workbook.isToBeRendered()) {
        	    		// Found it
        	    		return workbook;
        	    	}
            	}
            }
        	displayWorkbookId = null;
        }
        return null;
    }

    /** Returns the editor stacks of the editor area. */
    private static java.util.List getEditorWorkbooks(MArea area) {
        return getModelService().findElements(area, null, MPartStack.class, null);
    }

    /** Returns the model part of an editor. */
    private static MPart getPane(IEditorPart editor) {
        return (MPart) editor.getSite().getService(MPart.class);
    }

    /** Returns the editor stack that holds the part. */
    private static MPartStack getWorkbook(MPart part) {
        return (MPartStack) (MUIElement) part.getParent();
    }

    /** Returns the editor area that holds the part. */
    private static MArea getEditorArea(MUIElement part) {
        MUIElement element = part;
        while (element != null && !(element instanceof MArea))
            element = element.getParent();
        return (MArea) element;
    }

    private static EModelService getModelService() {
        return (EModelService) PlatformUI.getWorkbench().getService(EModelService.class);
    }
    
    protected static IWorkbenchPage getActivePage() {
        IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        if (window != null) {
            return window.getActivePage();
        } else {
            return null;
        }
    }
    
	public static boolean isCurrentlyOpeningEditor() {
		return currentlyOpeningEditor;
	}
	
	private static void setCurrentlyOpeningEditor(boolean currentlyOpeningEditor) {
		NavigateToSourceHelper.currentlyOpeningEditor = currentlyOpeningEditor;
	}

}
