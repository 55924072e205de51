/*
 * Holds and edits the Java type chosen for the parent data node in a data editor table.
 * initializeValueClassesList gathers the choices (the parent's declared type, then the entries of
 * its defining-attributes set) using the Java project of the behavior or stub file, and
 * initializeEditor passes them to a CellValueManagerEditor. When the editor reports a new choice,
 * valueManagerListener stores it, lets Controller rebuild the parent's structure, may ask the user
 * for a subclass, and records an undo action. currentType, realType, oldType,
 * definingAttributesSet and javaProject are shared by these steps, so initializeEditor must run
 * before the listener can use the set and the project.
 */
package com.ibm.rational.test.ct.ui.dataeditor.datapool;

import com.ibm.rational.test.ct.core.model.behavior.BehaviorUtils;
import com.ibm.rational.test.ct.core.model.data.NXTSingleValue;
import com.ibm.rational.test.ct.core.model.data.NXTValue;
import com.ibm.rational.test.ct.core.model.stub.ConfigurationUtils;
import com.ibm.rational.test.ct.infrastructure.log.Log;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.CelleditorsCst;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.editors.CellValueManagerEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.events.ICellEditorEvent;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.events.ICellEditorListener;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.AbstractCellEditor;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.manager.CellAction;
import com.ibm.rational.test.ct.infrastructure.ui.celleditors.menus.ICellMenu;
import com.ibm.rational.test.ct.infrastructure.valueclasses.core.util.ValueClassesUtil;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.ArrayInfo;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.Attribute;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributes;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.IDefiningAttributesSet;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.RegisteredConverters;
import com.ibm.rational.test.ct.infrastructure.valueclasses.definingattributes.managers.SubClassBasedDAManager;
import com.ibm.rational.test.ct.ui.dataeditor.DataPlugin;
import com.ibm.rational.test.ct.ui.dataeditor.core.AbstractTreeNodeItem;
import com.ibm.rational.test.ct.ui.dataeditor.core.Controller;
import com.ibm.rational.test.ct.ui.dataeditor.core.ITreeNode;
import com.ibm.rational.test.ct.ui.dataeditor.events.TDTEvent;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.AbstractSDTNode;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.SDTComplexObjectNode;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.SDTStubExceptionNode;
import com.ibm.rational.test.ct.ui.dataeditor.sdt.SDTStubParameterNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.AbstractTDTNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTArgumentNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTComplexObjectNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTInitializationPointNode;
import com.ibm.rational.test.ct.ui.dataeditor.tdt.TDTVerificationPointNode;
import com.ibm.rational.test.ct.ui.dataeditor.undo.actions.UndoTypeModification;
import com.ibm.rational.test.ct.ui.dataeditor.values.ValuesFacade;
import com.ibm.rational.test.ct.ui.dataeditor.views.TDTView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.WorkingCopyOwner;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.core.DefaultWorkingCopyOwner;
import org.eclipse.jdt.internal.core.search.HierarchyScope;
import org.eclipse.jdt.internal.ui.dialogs.FilteredTypesSelectionDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import com.ibm.rational.test.ct.ui.dataeditor.core.CoreUtil;

/**
 * A tree node type item represents the type of the Data Item.
 */
public class TreeNodeTypeItem extends AbstractTreeNodeItem
{
    /** The set regrouping all the IDefiningAttributes depending upon the type of this item. */
    protected IDefiningAttributesSet definingAttributesSet;
    
    /** The list of the types that can be choosen for the type declaration. */
    private String[] definingAttributesList;
    
    /** The current type of this item (initialized the first time this item is consulted). */
    protected String currentType;
    
    /** The old type of this item. */
    protected String oldType;
    
    /**
     * Project of the behavior or stub file behind the root. It is rebuilt on each list
     * initialization, stays null when that file cannot be found, and is used for the type lookup
     * and the subclass search.
     */
    protected IJavaProject javaProject;
    
    /**
     * Declared type of the parent when the type state was last set up; getValue compares it with
     * getType() to notice that the parent's declared type has changed.
     */
    protected String realType;
    
    /**
     * Constructor.
     * @param isComplex <code>true</code> if this item can be complex; <code>false</code> otherwise.
     */
    public TreeNodeTypeItem(boolean isComplex)
    {
        super();
        
        // Everything starts empty: the choice list is built when an editor is initialized, and
        // currentType is derived on the first getValue call.
        this.definingAttributesSet = null;
        this.definingAttributesList = null;
        this.currentType = null;
        this.oldType = null;
        this.javaProject = null;
        this.realType = null;
        
        // initializeEditor and setEditorListener throw unless the editor kind is VALUE_CLASS, so
        // this kind must not be changed.
        setComplex(isComplex);
        setEditorKind(CoreUtil.EditorKind.VALUE_CLASS);   
    }
    
    /**
     * Initialize the list of possibles value of this editor.
     */
    protected void initializeValueClassesList()
    {
    	// Cleared first so that, if the model file lookup fails, the set is not fetched with a
    	// project from an earlier call.
    	javaProject = null;
		final ITreeNode parent = getParent();
        if(parent != null)
        {
        	// The declared type is always the first choice, followed by one entry per defining
        	// attribute.
        	final List definingAttributesListList = new ArrayList(6);
        	
		    {
				realType = getType();
		        
		        try
				{
					IFile modelFile = null;
					// The model file depends on the parent kind: test data nodes use the Java
					// behavior of the test suite, and stub data nodes use the Java stub of the
					// stub method. Any other parent leaves it null, which is only logged.
					if(parent instanceof AbstractTDTNode)
					{
						IFile behavior = BehaviorUtils.getJavaBehavior(getRoot().getTestCaseBehavior().getTestSuiteBehavior());
						modelFile = behavior;
					}
					else if(parent instanceof AbstractSDTNode)
					{
						IFile stub = ConfigurationUtils.getJavaStub(getRoot().getStubMethod().getStub().getStubFile());
						modelFile = stub;
					}
					if(modelFile != null)
		        	{
		        		IProject sourceProject = modelFile.getProject();
		        		javaProject = JavaCore.create(sourceProject);
		        	}
					else
		        	{
		        		Log.error(DataPlugin.getDefault(), 1251, "Cannot retrieve the model file of the element: " + this);
		        	}
				}
				catch(CoreException e)
				{
					// The failure is logged and the method goes on with javaProject null.
					Log.error(DataPlugin.getDefault(), 1252, "Cannot retrieve the Root of the element: " + this, e);
				}
		        
		        // With no declared type, definingAttributesList keeps whatever it held before.
		        if(realType != null)
		        {
		            // Retrieve the list of the defining attributes associated with this type.
		            definingAttributesListList.add(realType);
		            
		            // javaProject may still be null here if the model file could not be resolved.
		            definingAttributesSet = RegisteredConverters.getDefiningAttributesForClass(javaProject, realType);
		        	
		            if(definingAttributesSet != null)
		            {
		                // Retrieve the list of the class that can be selected to instantiate this type.
		                Iterator itr = definingAttributesSet.iterator();
		                IDefiningAttributes definingAttribute = null;
		                while(itr.hasNext())
		                {
		                    definingAttribute = (IDefiningAttributes) itr.next();
		                    
							definingAttributesListList.add(definingAttribute.toString());
		                }
		            }
					// For example, a declared type with two defining attributes gives three
					// choices: the type name, then the two attribute strings, in the set's
					// iteration order.
					this.definingAttributesList = (String[])definingAttributesListList.toArray(new String[definingAttributesListList.size()]);
			
		            // Only fills an empty type, so a type already derived by getValue or chosen by
		            // the user is kept.
		            if(currentType == null)
		            	currentType = realType;
		        }
		    }
        }
        else
        {
            // Without a parent there is no type to offer, so all list state is cleared.
            definingAttributesSet = null;
            definingAttributesList = null;
            currentType = null;
        }
    }
    
    /**
     * Retrieve the value associated with this Data Item.
     * @return An instance of <code>String</code>.
     */
    public String getValue()
    {
        // Derives the type lazily on the first call and caches it in currentType; later calls only
        // check whether the parent's declared type has moved.
        Object initComplexSkeleton = null;
        Object initComplexType = null;
        
        ITreeNode parent;
        // Derivation runs only while no type is cached and a parent exists.
        if ((currentType == null)&&((parent = getParent()) != null))
    	{
    		// Written data means the parent has a serialized skeleton, which is turned back into
    		// an object to read the concrete type from it.
    		if (parent.hasChildren()) // data in this type has been written 
	        {
	            	initComplexSkeleton = parent.getComplexSkeleton();
	            	if (initComplexSkeleton != null)
		            	initComplexSkeleton = ValueClassesUtil.persistObjectFromString((String)initComplexSkeleton);
		    		// For complex-object parents, ValuesFacade looks up the attribute with the
		    		// parent's name and type in the skeleton. A defining-attributes value gives
		    		// its string, an ArrayInfo keeps the parent's declared type, and any other
		    		// value gives its toString.
		    		if ((initComplexSkeleton != null)&&((parent instanceof TDTComplexObjectNode)||(parent instanceof SDTComplexObjectNode)))
		            {
		    			Attribute att = ValuesFacade.getAttribute(parent.getParent(), initComplexSkeleton, parent.getName(), parent.getType());
		    			if (att != null)
		    			{
		    				initComplexType = att.getValue();
		    				if (initComplexType != null)
		    				{
			    				if (initComplexType instanceof IDefiningAttributes)
			    					currentType = ((IDefiningAttributes)initComplexType).toString();
			    				else if (initComplexType instanceof ArrayInfo)
			    					currentType = parent.getType();
			    				else
			    					currentType = initComplexType.toString();
		    				}
		    			}
		            }
		            // If nothing was found that way, the skeleton object itself is read with the
		            // same three rules.
		            if ((currentType == null)&&(initComplexSkeleton != null))
		            {
			            if (initComplexSkeleton instanceof IDefiningAttributes)
	    					currentType = initComplexSkeleton.toString();
	    				else if (initComplexSkeleton instanceof ArrayInfo)
	    					currentType = parent.getType();
	    				else
	    					currentType = initComplexSkeleton.toString();
		            }
	        }
    		// Records the declared type at derivation time for the comparison in the else branch
    		// below.
    		this.realType = getType();
    		// With no written data the type defaults to the parent's declared type.
    		if (currentType == null)
        		currentType = getType();
    	}
        else
        {
        	// If the parent's declared type no longer equals realType, the data below it is reset
        	// and the type falls back to the new declared type.
        	if ((currentType != null)&&(getParent() != null)&&(!realType.equals(getType())))
        	{
        		reInitializeType();
    			currentType = getType();
        	}
        }
        
        return currentType;
    }
    
    /**
     * The type is held as a plain string in currentType, so no NXTValue is produced here, and
     * setNXTValue ignores its argument.
     */
    public NXTValue getNXTValue(){
    	return null;
    }
    
    public void setNXTValue(NXTValue value){
    	
    }
    
    public void setValue(String value)
    {
    	// The string is stored as given, without checking it against definingAttributesList.
    	currentType = value;
    	ITreeNode parent = getParent();
    	if (parent != null)
    		parent.notifyTDTListeners(new TDTEvent((byte) 4, parent));
    }
    
    public String getType()
    {
        // Delegates to the parent, so calling it on an item with no parent throws
        // NullPointerException.
        return getParent().getType();
    }
    
    public void initializeEditor(AbstractCellEditor editor) throws CoreException
    {
        // showWhile runs the list building on the calling thread with a busy cursor, so the list
        // and currentType are ready by the next statement.
        BusyIndicator.showWhile(
        		Display.getDefault(),
                new Runnable() {public void run() { initializeValueClassesList(); }});
        
        // The editor receives the full choice list and preselects the current type.
        if ((getEditorKind() == CoreUtil.EditorKind.VALUE_CLASS) && (editor instanceof CellValueManagerEditor))
        {
            ((CellValueManagerEditor)editor).setValues(definingAttributesList);
            ((CellValueManagerEditor)editor).setCurrentValue(currentType);
        }
        else
            Log.throwException(DataPlugin.getDefault(), "Item " + this + " cannot initialize the editor " + editor + ".");
    }
    
    public boolean isEditable()
    {
    	ITreeNode parent = getParent();
    	// Only these seven parent kinds allow the type to be edited; any other parent, or none,
    	// makes the cell read-only.
    	if ( (parent instanceof TDTArgumentNode)
    			|| (parent instanceof TDTInitializationPointNode)
    			|| (parent instanceof TDTVerificationPointNode)
    			|| (parent instanceof TDTComplexObjectNode)
    			|| (parent instanceof SDTStubParameterNode)
    			|| (parent instanceof SDTStubExceptionNode)
    			|| (parent instanceof SDTComplexObjectNode))
    		return true;
    	return false;
    }
    
    /**
     * The listener that is notified of any events that happen on the editor.
     */
    private final ICellEditorListener valueManagerListener = new ICellEditorListener()
    {
        // Reacts only to the value-manager update event; other event types are ignored.
        public void handleCellEditorEvent(ICellEditorEvent event)
        {
        	boolean refresh = false;
            // If the user accept the modification.
            if(event.getType() == CelleditorsCst.Events.CELL_VALUE_MANAGER_EDITOR_UPDATE_EVT_TYPE_ID)
            {
                List events = event.getDataList();
                // Events with no data list, or a null first entry, are dropped without any change.
                if(events == null)
                {
                    return;
                }
                
                // Retrieve the object contained the event.
                Object obj = events.get(0);
                if(obj == null)
                {
                    return;
                }
                
                // Compute the new value.
                String oldType = currentType;
                // The old type and the old skeleton string are taken before anything changes so
                // the undo action can restore both.
                String oldInit = getParent().getComplexSkeleton();
                // Copied into the outer field as well, because the local variable hides it and
                // manageSubClassBasedDAManager needs the field to revert a cancelled choice.
                TreeNodeTypeItem.this.oldType = currentType;
            	// The chosen entry's string is compared with getValue(), so picking the current
            	// type again changes nothing.
            	String newValue = obj.toString();     
            	
            	// Do Nothing unless the Type has been modified
                if (!newValue.equals(getValue()))
                {
                	// Update the type value :
                	setValue(newValue);
                
                	// Update the type of the previous value :
                	ITreeNode node = getParent();
                	if (node != null) {
                				// Finds the defining attributes whose name matches the chosen
                				// entry.
                				IDefiningAttributes definingAttribute = ValueClassesUtil.getDefiningAttributesFromSet(definingAttributesSet, newValue);
                				if (definingAttribute != null) {
                					// A subclass-based manager needs the user to pick a concrete
                					// class first, and the structure is rebuilt only if that pick
                					// is confirmed; every other manager rebuilds at once.
                					if(definingAttribute.getManager() instanceof SubClassBasedDAManager)
                					{
                						refresh = manageSubClassBasedDAManager(refresh, definingAttribute);
                					}
                					else
                					{
                						refresh=true;
                					}

                					// Controller rebuilds the data structure under the parent for
                					// the new defining attributes.
                					if (refresh)
                						Controller.modifyTypeStructure(node, definingAttribute);

                				} else {
                        	        // Keep oldvalue but reinit complex structure below this node
                        	        reInitializeType();
                        	        // reInitializeType empties currentType and removes the
                        	        // children, so the next getValue falls back to the parent's
                        	        // declared type.
                        	        refresh = true;
                        	    }
                				
                				// An undo step is recorded only when the structure changed. If the
                				// view cannot be reached, the change stays in place without undo
                				// and the failure is only logged.
                				if (refresh)
                				{
                					// Create the Undo/Redo action.
                					try
                					{
                						TDTView view = getRoot().getView();
                						// The undo action locates the node by model ID and index
                						// and keeps the old type and skeleton to restore.
                						view.getUndoManager().addUndoAction(new UndoTypeModification(view, getParent().getModelID(), getIndex(), oldType, oldInit));
                					}
                					catch(CoreException e)
                					{
                						Log.error(DataPlugin.getDefault(), -1, "Cannot create an UndoAction for the Type Data Item: " + this, e);
                					}
                				}
                	}

                }
            }
        }
        
        // Opens a type dialog for the declared type. On OK it leaves one attribute naming the
        // chosen class in definingAttribute and returns true; on cancel it restores oldType and
        // returns refresh unchanged.
        private boolean manageSubClassBasedDAManager(boolean refresh,
				IDefiningAttributes definingAttribute) {

        	IType type = null;

        	try {
				// If the lookup fails, type stays null and only the error is logged; it is used
				// below as the focus of the hierarchy scope.
				type = javaProject.findType(getType());
			} catch (JavaModelException e) {
				Log.error(DataPlugin.getDefault(), 1253, "Unable to find the declaring type: " + getType());
				e.printStackTrace();
			}

			// Attributes are cleared before the dialog opens, so after a cancel the defining
			// attributes stay empty.
			definingAttribute.clearAttributes();

        	try {
        		FilteredTypesSelectionDialog tpd;
            	// For java.lang.Object the whole workspace is searched; for any other declared
            	// type the search is limited to its hierarchy.
            	if(getType().equals("java.lang.Object"))
            	{
        			tpd = new FilteredTypesSelectionDialog(getRoot().getView().getViewer().getTableTree().getShell(), false,
            				    PlatformUI.getWorkbench().getProgressService(),
            				    SearchEngine.createWorkspaceScope(),
            				    5);
            	}	
            	else
            	{
            		
            		// Hierarchy scope of the declared type that leaves out java.lang.Object
            		class myScope extends HierarchyScope
            		{

						public myScope(IType focus, WorkingCopyOwner owner,IJavaProject project) throws JavaModelException {
							super(focus, owner);
						}
            			          	    	
            			/**
            			 * Keeps the hierarchy result but drops any path that points into
            			 * java/lang/Object, so the declared root class is not offered.
            			 */
            			public boolean encloses(String resourcePath)
						{
							boolean result = super.encloses(resourcePath); 
							
							if ((result)&&(resourcePath.indexOf("|java/lang/Object")>=0))
								return false;
							return result;
						}
            				
            				
            		}
            		
            		myScope scope = new myScope(type, DefaultWorkingCopyOwner.PRIMARY,javaProject);
					
					tpd = new FilteredTypesSelectionDialog(getRoot().getView().getViewer().getTableTree().getShell(), false,
					          	    PlatformUI.getWorkbench().getProgressService(),
					          	    scope,
					          	    5);
					
					// The pattern "*" lists every type in the hierarchy as soon as the dialog
					// opens; the workspace branch starts with no pattern.
					tpd.setInitialPattern("*");
            	}
					
					tpd.setTitle(MessageFormat.format(DataPlugin.getString("SUBCLASS_TITLE"), getType()));
					tpd.setMessage(DataPlugin.getString("SUBCLASS_MESSAGE"));
					// open() blocks until the user confirms or cancels.
					int result = tpd.open();
					
					if (result == Window.OK)
					{
						// The dialog was created with multiple selection off, so the first result
						// is the only selection.
						type = (IType)tpd.getFirstResult();
						String subClassName = type.getFullyQualifiedName();

						// The chosen class's fully qualified name becomes the single attribute,
						// labelled with a message built from realType.
						Attribute attribute = new Attribute(subClassName, MessageFormat.format(DataPlugin.getString("SUBCLASS_NAME"), realType), 0);
						definingAttribute.addAttribute(attribute);
						refresh = true;
					}
					else
					{
						// A cancelled pick reverts the type shown to the value saved before the
						// change.
						setValue(oldType);
					}
					
				} catch (JavaModelException e) {
					// Dialog failures are logged and refresh keeps the value passed in.
					Log.error(DataPlugin.getDefault(), 1254, "Exception in the TypeSelectionDialog creation");
					e.printStackTrace();
				} catch (CoreException e) {
					Log.error(DataPlugin.getDefault(), -1, "Exception in the TypeSelectionDialog creation");
				}
			
			return refresh;
		}
    };
    
    /**
     * Specify the listener to use with the editor.
     * 
     * @param editor
     *            The editor to which the listener must be set.
     * 
     * @throws CoreException
     *             If the editor is neither a {@link CellValueManagerEditor}<br/>
     *             Or if checking error occurs
     */
    public void setEditorListener(AbstractCellEditor editor) throws CoreException
    {
        // The same VALUE_CLASS and editor-type checks as initializeEditor; any other combination
        // throws.
        if ((getEditorKind() == CoreUtil.EditorKind.VALUE_CLASS) && (editor instanceof CellValueManagerEditor))
        ((CellValueManagerEditor)editor).setListener(valueManagerListener);
        else
        Log.throwException(DataPlugin.getDefault(), "Type Item " + this + " cannot set a listener for the editor " + editor + "." + this);
    }
    
    /**
     * No context menu is offered for a type item, whether or not it is complex.
     */
    public ICellMenu getNewMenu()
    {
        if (isComplex())
            return null;
        else
            return null;
    }
    
    /**
     * Type items provide no cell action.
     */
    public CellAction getNewCellAction()
    {
        return null;
    }
    
    /**
     * Nothing is registered with the model, so there is nothing to remove and success is reported.
     */
    public boolean removeModelListening()
    {
        return true;
    }
    
    public void clearItem(){}
    
    /**
     * Empties currentType so getValue derives it again, and records the current declared type in
     * realType.
     */
    public void reInitializeType()
    {
    	ITreeNode parent = getParent();
    	currentType = null;
    	realType = getType();
    	// When the parent holds data, its children and skeleton are removed and its listeners are
    	// told. A complex-object parent also has its complex value cleared, and any other parent
    	// has its items cleared.
    	if ((parent != null)&&(parent.hasChildren()))
    	{
    		parent.removeChildren();
    		parent.setComplexSkeleton(null);
        	// Send a notification to all the TDTListener listening this Item.
        	parent.notifyTDTListeners(new TDTEvent((byte) 2, parent));
        	if (parent instanceof TDTComplexObjectNode)
        		((TDTComplexObjectNode)parent).setComplexValue(null);
        	else if (parent instanceof SDTComplexObjectNode)
        		((SDTComplexObjectNode)parent).setComplexValue(null);
        	else
        		parent.clearItems();
    	}
    	else
    	{
        	// Send a notification to all the TDTListener listening this Item.
        	parent.notifyTDTListeners(new TDTEvent((byte) 0, parent));
    	}
    }
    
    public boolean isCompliantValue(NXTValue nxt) throws CoreException 
    {
    	// A missing value or a single value is accepted; every other NXTValue kind is rejected.
    	if (nxt == null)
    		return true;
    	if (nxt instanceof NXTSingleValue)
    		return true;
    	return false;
    }
}
