/*
 * Picks the schema that a new database element goes into and builds the data element info for a
 * package or diagram target. The constructor reads the first selected element. If it is a
 * visualized UML package, its reference is resolved and kept only when the result is an RDBSchema.
 * Otherwise the current data definition selection is used. Subclasses read the result through
 * getSchema.
 */
package com.ibm.xtools.viz.datamodel.ui.internal.commands;

import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.datamodel.ui.internal.utils.RDBUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredSelection;

public class CreateSchemaDescendedCommand extends CreateDbDescendedCommand {

    /**
     * Null when neither path yields a schema, so subclasses must check it before use.
     */
    protected RDBSchema schema = null;
    /**
     * @param label the label of the command
     * @param info the data element info whose selection determines the schema
     */
	public CreateSchemaDescendedCommand(String label, DataElementInfo info) {
		super(label, info);
 
        Object obj = info.getSelection().getFirstElement();
        if (obj instanceof org.eclipse.uml2.Package && obj instanceof IVizElement ){
        	obj = VizRefManager.resolveToPSMElement(((IVizElement) obj).getVizRef());
        	schema = obj instanceof RDBSchema ? (RDBSchema) obj : null;      	
        	
        }
        else{ //Get the one from diagram selection
        	Object selection = RDBUtil.getDataDefinitionSelection();
        	schema = selection instanceof RDBSchema ? (RDBSchema) selection : null;
        }
        
	}
	
	public RDBSchema getSchema() {
		return schema;
	}
	
    /**
     * Returns null for a null element, for any other kind of element, and for a diagram whose file
     * is missing or has no schema.
     */
    public static DataElementInfo support(
            EObject elementToCreateWithin)
    {
    	 DataElementInfo info = null;
         // If the element to create within is a uml package....
         if (elementToCreateWithin instanceof IVizElement && elementToCreateWithin instanceof org.eclipse.uml2.Package)
         {
             // ...create the data element info.
             info = new DataElementInfo(new StructuredSelection(elementToCreateWithin));
         }
         else if (elementToCreateWithin instanceof Diagram){
             IFile diagramFile = RDBUtil.getDiagramFile((Diagram)elementToCreateWithin);
             if (diagramFile == null)
                 return null;
             else if (!RDBUtil.schemaExists(diagramFile))              	
            	 return null;
             // The selection holds the diagram file and not a package, so the constructor takes
             // its diagram-selection branch.
             info = new DataElementInfo(new StructuredSelection(diagramFile));
         }
         return info;
    }


}
