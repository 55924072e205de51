package com.ibm.xtools.uml.diagram.internal.ui.properties.sections.appearance;

import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.emf.msl.internal.MetaModelUtil;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.properties.NotationPropertyDescriptor;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Creates a Section with a combobox and a Label to the left which are set together and
 * need to be set on multiple elements at the same time (to support multiselect).
 */
public abstract class AbstractLabeledComboboxPropertySection extends AbstractAppearancePropertySection
{
	/** 
	 * The command name associated with the changes made by this section.
	 */
	abstract public String getCommandName();
	/** The name label for the name of the Section. */
	abstract public String getNameLabel();
	/** 
	 * The notation property associated with this class.
	 */
	abstract public String getID();
	/** 
	 * Gets the underlying objects in the Enumeration which is associated 
	 * with the value that was set in order for these strings to be shown.
	 */
	abstract public List getEntries();
	/** 
	 * Gets the Object from the Enumeration which is associated with the value that was set
	 * in order for these strings to be shown.
	 */
	abstract public AbstractEnumerator getObjectForSet(int setVal);
	/** 
	 * Converts the enumerator name to its matching object value.
	 */
	abstract public Object getObjectFromString(String name);
	

	/** The actual combobox defined in this section. */
	private CCombo combo;
	/** The label which sits to the left of combo. */
	private CLabel leftLabel;

	/**
	 * Get the list of strings to put in the combo box. The strings will be in the
	 * same order as the entries of the enumeration. If a label 
	 * provider for the property is available, it is used to convert the names
	 * to display strings.
	 * @return the list of strings to put in the combo box
	 */
	protected List getComboStrings()
	{
		List comboStrings = new ArrayList();
		ILabelProvider labelProvider = getLabelProvider();
		
		Iterator iter = getEntries().iterator();
		while (iter.hasNext()) {
			// Entries are expected to be AbstractEnumerator instances; each name becomes the
			// display text unless a label provider maps it.
			String sz = ((AbstractEnumerator)iter.next()).getName();
			if (labelProvider != null) 
				sz = labelProvider.getText(getObjectFromString(sz));
			comboStrings.add(sz);
		}
		return comboStrings;
	}

	/**
	 * Get the LabelProvider (if applicable) for strings contained in the enumeration Object.
	 * @return the LabelProvider (if applicable) for strings contained in the enumeration Object.
	 */
	private ILabelProvider getLabelProvider()
	{
		// The label provider comes from the first selected element only.
		IPropertySource propertySource = propertiesProvider.getPropertySource(getSingleInput());
		ILabelProvider labelProvider = null;
		NotationPropertyDescriptor pdNotation = null;	
		IPropertyDescriptor[] pds = (IPropertyDescriptor[]) null;
		
		if (propertySource != null) 
		{
			pds = propertySource.getPropertyDescriptors();
			for (int i = 0 ; i < pds.length ; i++)
			{
				// Descriptor ids are compared by identity against the styles feature and then
				// against the element for getID().
				if (pds[i].getId() == NotationPackage.eINSTANCE.getView_Styles()) 
				{
					pdNotation = ((NotationPropertyDescriptor)pds[i]);
					break;
				}
			}
		}
		
		if (pdNotation != null) 
		{
			// The styles descriptor's value is itself a property source, searched for this
			// section's property.
			propertySource = (IPropertySource)pdNotation.getPropertyValue();
			pds = propertySource.getPropertyDescriptors();
			for (int j = 0; j < pds.length ; j++)
			{
				if (pds[j].getId() == MetaModelUtil.getElement(getID())) 
				{
					labelProvider = pds[j].getLabelProvider();
					break;
				}
			}
		}
		
		return labelProvider;
	}	

	public void refresh()
	{
		try 
		{
			executeAsReadAction(new Runnable() {
				public void run()
				{
					// Items are rebuilt on every refresh so label-provider text stays current.
					combo.removeAll();
					List comboStrings = getComboStrings();
					for (Iterator iter = comboStrings.iterator() ; iter.hasNext() ; ) 
					{
						String sz = (String)iter.next();
						combo.add(sz);
					}
			    
					if (getSingleInput() instanceof GraphicalEditPart)
					{
						GraphicalEditPart ep = (GraphicalEditPart)getSingleInput();
						// Selects by the enumerator's integer value, so that value must equal its
						// index in getEntries.
						combo.select(((AbstractEnumerator)ep.getPropertyValue(getID())).getValue());
					}
					else if (getSingleInput() instanceof ConnectionNodeEditPart)  {
						ConnectionNodeEditPart ep = (ConnectionNodeEditPart)getSingleInput();
						combo.select(((AbstractEnumerator)ep.getPropertyValue(getID())).getValue());						
					}
				}
			});	
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	  
	public void createControls(Composite parent, final TabbedPropertySheetPage aTabbedPropertySheetPage)
	{
		super.createControls(parent, aTabbedPropertySheetPage);
		
		Composite composite = getWidgetFactory().createFlatFormComposite(parent);
		combo = getWidgetFactory().createCCombo(composite);
		
		FormData data = new FormData();
	    data.left =  new FormAttachment(0, getStandardLabelWidth(parent));
	    data.top =  new FormAttachment(0, 0);
	    combo.setLayoutData(data);
	    
	    combo.addListener(SWT.Selection, new Listener() {
	        public void handleEvent(Event event)
	        {
				// In read-only mode the user's pick is undone by reloading the stored value.
				if (isReadOnly())
				{
					refresh();
					return;
				}

				List commands = new ArrayList();
				Iterator it = getInput().iterator();
				while (it.hasNext()) 
				{
					final AbstractEditPart aep= (AbstractEditPart)it.next();
					Resource res = ((IView)aep.getModel()).getResource();
					
					commands.add(createCommand(getCommandName(), res, new Runnable() { 
	                  public void run()
	                  {
	                  	if (aep instanceof GraphicalEditPart)
	                  	{
	                  		GraphicalEditPart ep = (GraphicalEditPart)aep;
	                  		// The selected index is turned back into an enumerator through
	                  		// getObjectForSet.
	                  		ep.setPropertyValue(getID(), getObjectForSet(combo.getSelectionIndex()));
	                  	}
	                  	else if (aep instanceof ConnectionNodeEditPart) 
	                  	{
	                  		ConnectionNodeEditPart ep = (ConnectionNodeEditPart)aep;
	                  		ep.setPropertyValue(getID(), getObjectForSet(combo.getSelectionIndex()));
	                  	}
	                  }
	               }));
				}
				executeAsCompositeCommand(getCommandName(), commands);
				// force the combo to lay itself out again to fit its contents
				combo.setSize(combo.getSize().x + 1, combo.getSize().y);
				combo.pack(true);
				combo.setText(combo.getText());
	        }
	    });

		leftLabel = getWidgetFactory().createCLabel(composite, getNameLabel());
	    data = new FormData();
	    data.left =  new FormAttachment(0, 0);
	    data.top = new FormAttachment(combo, 0, SWT.CENTER);
	    leftLabel.setLayoutData(data);
	}    
}
