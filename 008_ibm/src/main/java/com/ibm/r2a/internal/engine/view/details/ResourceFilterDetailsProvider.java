/*
 * Edits a rule's list of resource filters in a panel property sheet. createRuleDetails calls the
 * static createFilterEditor on the rule's "resourceFilters" property. It passes the owning
 * extension's label lookup, the extension "java" and FilePropertyCell as the editor for each
 * filter's resource. In the editor, the list shows each filter's resource path and workspace
 * image, new entries are fresh ResourceFilter objects, and each filter's child sheet shows only
 * its resource and regular expression. Like the other providers, it offers no match details and
 * compares by name.
 */
package com.ibm.r2a.internal.engine.view.details;

import com.ibm.r2a.internal.engine.IDetailsProvider;
import com.ibm.r2a.internal.engine.IMatch;
import com.ibm.r2a.internal.engine.IRule;
import com.ibm.r2a.internal.engine.R2ARuleEnginePlugin;
import com.ibm.r2a.internal.jdt.ui.propertysheet.FilePropertyCell;
import com.ibm.r2a.internal.jdt.ui.propertysheet.JDTPropertyCellFactory;
import com.ibm.r2a.internal.util.filter.FilterFactory;
import com.ibm.r2a.internal.util.filter.ResourceFilter;
import com.ibm.r2a.internal.util.filter.impl.OrFilter;
import com.ibm.r2a.internal.util.ui.propertysheet.ILabelLookup;
import com.ibm.r2a.internal.util.ui.propertysheet.IListPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyDescriptor;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.IPropertySheet;
import com.ibm.r2a.internal.util.ui.propertysheet.ISheetLayoutData;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.FilteredPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.PropertyDescriptorFilter;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.emf.EmfPropertyModel;
import com.ibm.r2a.internal.util.ui.propertysheet.impl.swt.PanelPropertySheet;

import java.util.Comparator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * PropertySheetDetailsProvider implementation for Resource Filters.
 */

public class ResourceFilterDetailsProvider implements IDetailsProvider{

    /**
     * This is the list property passed as propName when rule details are built.
     */
    private final static String RESOURCE_FILTERS = "resourceFilters";
	
    private final static String RESOURCE = "resource";
    
    private final static String REGULAR_EXPRESSION = "regularExpression";
    
    /**
     * Holds the sheet from the latest createRuleDetails call and is returned by getPropertySheet.
     */
    private PanelPropertySheet ps;

	/**
	 * constructor for ResourceFilterDetailsProvider class
	 */
	public ResourceFilterDetailsProvider(){
		super();
	}
	
	/************************
	 *** Public interface ***
	 ************************/
	
    public String getName() { return R2ARuleEnginePlugin.getDefault().getString(getClass(),"NAME"); }

    public String getDescription() { return R2ARuleEnginePlugin.getDefault().getString(getClass(),"DESCRIPTION"); }

    public boolean hasMatchDetails(IRule rule, IMatch match) { return false; }

    /**
     * This always throws, because hasMatchDetails reports false.
     */
    public Composite createMatchDetails(Composite parent, IRule rule, IMatch match) throws Exception { throw new UnsupportedOperationException(); }

    public boolean hasRuleDetails(IRule rule) { return true; }

    public boolean hasPropertySheet() { return true; }

    public IPropertySheet getPropertySheet() { return ps; }
    
    /**
     * Creates a filter editor including a list of filters and a property sheet on each filter.
     * @param parent = comoposite to insert the editor into
     * @param model = emf object representing the rule
     * @param propName = name of list property on the rule that holds the filters
     * @param lookup = label lookup to use for editors
     * @param valExtensions = filereference extensions to use.
     * @param editorClass = editor class to register for the resource property
     * @return the created property sheet
     * @throws Exception
     */
    public static PanelPropertySheet createFilterEditor(Composite parent,EObject model,String propName,ILabelLookup lookup,final String[] valExtensions,final Class editorClass) throws Exception {
		// Labels are hidden and no groups are used, so each filter row shows only its editors,
		// with regularExpression placed last.
		PanelPropertySheet ps = new PanelPropertySheet();
		
		ps.setSheetLayoutData(new ISheetLayoutData() {//no grouping of properties
			public Comparator getDescriptorComparator() {
				// The comparator returns 1 when o1 is regularExpression and -1 otherwise. For
				// example, (resource, regularExpression) gives -1 and (regularExpression,
				// resource) gives 1, so the resource editor comes first.
				return new Comparator() { //places the regular expression after the file reference
					public int compare(Object o1, Object o2) {
						return "regularExpression".equals(((IPropertyDescriptor)o1).getName()) ? 1 : -1;
					}
				};
			}
			
			public boolean hasGroups() { return false; }
			
			// Every descriptor gets the same group name; hasGroups reports false.
			public String getGroupName(IPropertyDescriptor descriptor) { return "no_group"; }
		});
		
		ps.setShowLabels(false); //hide property labels
		
		// The same factory instance is used by the child models below and by createComponent, so
		// editors registered while building child models take effect in this sheet. It is final so
		// the anonymous model can capture it.
		final JDTPropertyCellFactory factory = new JDTPropertyCellFactory();
		
		EmfPropertyModel model1 = new EmfPropertyModel(model){
			
        	// Adding to the list creates an empty ResourceFilter from FilterFactory.
        	public Object createNewListValue(IListPropertyDescriptor descriptor) { return FilterFactory.eINSTANCE.createResourceFilter(); }
        	
			// This runs for each filter in the list. The filter's "resource" descriptor gets the
			// allowed file extensions as an editor hint, and editorClass is registered for it. The
			// child model is then narrowed to the resource and regularExpression properties.
			public IPropertyModel createChildModel(Object value) {
	        	IPropertyModel model = super.createChildModel(value);
	        	IPropertyDescriptor resourceDesc = model.findDescriptor("resource");
	        	resourceDesc.setEditorHint("FilePropertyCell.EXTENSIONS", valExtensions);
	        	factory.registerEditor(resourceDesc, editorClass);
	        	return new FilteredPropertyModel(model,new OrFilter(new PropertyDescriptorFilter("resource"),new PropertyDescriptorFilter("regularExpression")));
			}
		};
			
		// The label provider hint is set on the descriptor named "resourceFilters" itself,
		// whatever propName is.
		model1.findDescriptor("resourceFilters").setEditorHint("ListPropertyCell.LABEL_PROVIDER",new ResourceFilterLabelProvider());
		
		// The top-level model is filtered to propName, so the sheet shows only that list property.
		ps.createComponent(parent,new FilteredPropertyModel(model1,new PropertyDescriptorFilter(propName)),factory,lookup);
		
		return ps;
	}

    
	// shows the resource path and its workspace image in the filter list
	private static final class ResourceFilterLabelProvider extends LabelProvider{
		
		/**
		 * This provider is used only for images; the text comes from the filter's resource string.
		 */
		private JavaElementLabelProvider imgProvider = new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT);

		public Image getImage(Object element) {
			ResourceFilter filter = (ResourceFilter)element;
			// The filter's resource is treated as a file-system location and mapped to workspace
			// containers. No match gives no image, and with several matches the first container's
			// image is used.
			IContainer container[] = ResourcesPlugin.getWorkspace().getRoot().findContainersForLocation(new Path(filter.getResource()));
			return container == null || container.length == 0 ? null : imgProvider.getImage(container[0]);			
		}
		
		public String getText(Object element) { return ((ResourceFilter)element).getResource(); }
	}

	public Composite createRuleDetails(Composite parent,IRule rule) throws Exception {
		// Each call builds a new editor for the rule's "resourceFilters" list and replaces ps, so
		// getPropertySheet returns the latest sheet.
		ps = createFilterEditor(parent,rule,RESOURCE_FILTERS,R2ARuleEnginePlugin.getDefault().getPlugin(rule).getLabelLookup(),new String[] { "java" },FilePropertyCell.class);
        return ps.getComponent();
	}

    /**
     * The hash uses only the name, matching equals, which accepts any IDetailsProvider with an
     * equal name.
     */
    public int hashCode() { return getName().hashCode(); }
	
    public boolean equals(Object o) { return o instanceof IDetailsProvider && ((IDetailsProvider) o).getName().equals(getName()); }
}
