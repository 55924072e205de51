package com.ibm.xtools.traceability.internal.views;

import com.ibm.xtools.common.ui.internal.dnd.drag.DragSourceContext;
import com.ibm.xtools.traceability.TraceRelationship;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.uml2.Relationship;

/**
 * Drag source context for the ModelReport view. 
 *
 */
public class ModelReportDragSourceContext extends DragSourceContext {

	/**
	 * Constructor.
	 * @param activePart
	 */
	public ModelReportDragSourceContext(IWorkbenchPart activePart) {
		super(activePart);
	}
	
	
	/**
	* @see com.ibm.xtools.common.ui.internal.dnd.drag.DragSourceContext#getSelection()
	*/
	public ISelection getSelection() {
	    
	    // Get the selection from the ModelReport view.
	    Object[] selections = ((IStructuredSelection)super.getSelection()).toArray();

	    // Extract the related objects from the selections.
        Set set = new HashSet();
	    // Maps view rows to model elements. UML relationships pass through as they are, and trace
	    // relationships expand to their two ends. Other kinds of rows are dropped. The set removes
	    // duplicates when several rows share an end.
	    for (int i = 0; i < selections.length; i++){
		    Object selection = selections[i];
		    if (selection instanceof Relationship){
		        set.add(selection);
		    }
		    else if (selection instanceof TraceRelationship){
		        TraceRelationship sr = (TraceRelationship) selection;
		        set.add(sr.getSource());
		        set.add(sr.getTarget());
		    }
		}
	    
	    // Return the collection of related objects as a selection.
        IStructuredSelection returnedMarkerSelection = 
            new StructuredSelection(set.toArray());
        
        return returnedMarkerSelection;
	}

}
