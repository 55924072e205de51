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

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.EditorPane;
import org.eclipse.ui.internal.EditorSashContainer;
import org.eclipse.ui.internal.EditorSite;
import org.eclipse.ui.internal.EditorStack;
import org.eclipse.ui.internal.WorkbenchPage;
import org.eclipse.ui.internal.dnd.DragUtil;
import org.eclipse.ui.internal.dnd.IDropTarget;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.TypedElement;

/**
 * Opens the Java source behind a selected diagram element and keeps those editors together in one
 * "display" editor stack, moving editor panes by simulating drag and drop on the workbench's
 * editor area.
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
		// Runs once at class load; if there is no active workbench window then getActivePage
		// returns null and this line fails.
		getActivePage().addPartListener(partListener);
	}
	
	/**
	 * Guards openInEditor against reentry while the editor layout is being changed.
	 */
	private static boolean currentlyOpeningEditor = false;
	
	/**
     * Empty source rectangle (with width and height set to 0) used while
     * dragging, to signify that the part is being dragged around.
     */
    private static final Rectangle EMPTY_RECTANGLE = new Rectangle(0, 0,  0,  0);
    /**
     * Offset in pixels that keeps a drop point just outside, or at least this far inside, a
     * stack's bounds.
     */
    private static final int COORDINATE_MODIFIER = 2;
    /**
     * ID of the editor stack that holds navigated editors; null until the first one is placed, and
     * reset when that stack is gone or empty.
     */
    private static String displayWorkbookId = null;
    
    /**
     * Moves the given pane away from the display stack: into the first other stack if one exists,
     * else into a new stack above it. The pane's editor is reactivated afterwards whether or not
     * the drop worked. Always returns false.
     */
    private static boolean dropOnNonDisplayWorkbook(EditorPane sourcePane) {
    	
    	EditorStack displayWorkbook = getDisplayEditorWorkbook(sourcePane.getWorkbook().getEditorArea());
    	IEditorPart editor = (IEditorPart) sourcePane.getEditorReference().getEditor(false);    	
        if (displayWorkbook != null && editor != null) {           
        	try {
	        	EditorStack workbook = null;
	            Iterator it = sourcePane.getWorkbook().getEditorArea().getEditorWorkbooks().iterator();
	            while (it.hasNext()) {
	            	EditorStack wb = (EditorStack) it.next();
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
			VizRef vr = ((IVizElement)o).getVizRef();
			return vr;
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
			WorkbenchPage page = null;
			page = (WorkbenchPage) getActivePage();
			if (page == null) return;                                
			
			IType type = null;
			if(member instanceof IType)
				type = (IType) member;
			else
				type = member.getDeclaringType(); 
			
			ITextEditor editor = (ITextEditor)EditorUtility.isOpenInEditor(type);

			IEditorPart originalActive = page.getActiveEditor();
			EditorSashContainer area = ((EditorSashContainer) (page
					.getEditorPresentation().getLayoutPart()));
			EditorStack originalWorkbook = area.getActiveWorkbook();
        	EditorStack displayWorkbook = getDisplayEditorWorkbook(area);

			if(editor == null) {
				// If editor already closed and we're not asking for an
				// open just return.
				if(closingTextEditor && !ensureEditorVisible) 
					return;
				
				editor = (ITextEditor) EditorUtility.openInEditor(type, true);
			}
			
			editors.add(editor);
			EditorPane pane = (EditorPane)((EditorSite)editor.getEditorSite()).getPane();
			if (pane.getWorkbook() != displayWorkbook) {
				if (displayWorkbook == null) {
					dropOnWorkbook(pane, originalWorkbook, 4);
					// The drop gives the editor a new pane, so the pane is looked up again before
					// the new stack's ID is recorded.
					pane = (EditorPane)((EditorSite)editor.getEditorSite()).getPane();
					displayWorkbookId = pane.getWorkbook().getID();
				}
				else {
					dropOnWorkbook(pane, displayWorkbook, 5);
				}
			}
			
			// If the user's editor was in another stack, activating it gives focus back to that
			// editor; if it shares the display stack, it is moved out so the two do not cover each
			// other.
			if (!originalWorkbook.getID().equals(displayWorkbookId)) {
				page.activate(originalActive);
			}
			else {
				dropOnNonDisplayWorkbook((EditorPane)((EditorSite)originalActive.getEditorSite()).getPane());
			}
			if (pane.getWorkbook().getVisibleEditor() != editor)
				pane.getWorkbook().setVisibleEditor(pane);
							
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
	
	private static void dropOnWorkbook(EditorPane sourcePane, EditorStack targetWorkbook, int relativePosition) {
             
        // Only positions 3, 4 and 5 give a point; any other value makes this method do nothing.
        Point point = getPoint(targetWorkbook, relativePosition);
        
        if (point != null) {
            IDropTarget dropTarget = 
                targetWorkbook.getEditorArea().drag(
                		sourcePane.getControl(), sourcePane, point, EMPTY_RECTANGLE);
            if (dropTarget != null) {
                dropTarget.drop();
            }
        }
	}
	
	/**
	 * Returns a screen point for a drag: 5 is the centre, 4 just below, and 3 just above the
	 * stack. For bounds (100,50,400,300): 5 gives (300,200), 4 gives (100,352), and 3 gives
	 * (100,48).
	 */
	private static Point getPoint(EditorStack targetWorkbook, int relativePosition) {
        Rectangle bounds = DragUtil.getDisplayBounds(targetWorkbook.getControl());
        
        if (bounds != null) {
	        int x, y;
	        if (relativePosition == 5) {
	            // center of the workbook
	            x = bounds.x + Math.max(bounds.width / 2, COORDINATE_MODIFIER);
	            y = bounds.y + Math.max(bounds.height / 2, COORDINATE_MODIFIER);
	            return new Point(x, y);
	        } else if (relativePosition == 4) {
	            // just below the workbook
	            x = bounds.x;
	            y = bounds.y + bounds.height + COORDINATE_MODIFIER;
	            return new Point(x, y);
	        } else if (relativePosition == 3) {
	            // just above the workbook
	            x = bounds.x;
	            y = bounds.y - COORDINATE_MODIFIER;
	            return new Point(x, y);
	        }
        }
        return null;
    }
	
    /**
     * Finds the stack whose ID matches displayWorkbookId and that is non-empty and not disposed.
     * If none matches, it forgets the ID and returns null.
     */
    private static EditorStack getDisplayEditorWorkbook(EditorSashContainer area) {
        
        if (displayWorkbookId != null) {
        	
        	EditorStack workbook = null;
            Iterator it = area.getEditorWorkbooks().iterator();
            while (it.hasNext()) {
            	workbook = (EditorStack) it.next();
            	if (workbook.getID().equals(displayWorkbookId)) {
        	    	
        	    	if (workbook.getItemCount() > 0 && !workbook.isDisposed()) {
        	    		// Found it
        	    		return workbook;
        	    	}
            	}
            }
        	displayWorkbookId = null;
        }
        return null;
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
