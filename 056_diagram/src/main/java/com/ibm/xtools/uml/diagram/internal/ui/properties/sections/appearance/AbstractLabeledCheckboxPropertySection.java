package com.ibm.xtools.uml.diagram.internal.ui.properties.sections.appearance;

import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.view.IView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * Creates a Section with a checkbox and a prefix label to its left, which sets a
 * boolean notation property on every selected element at the same time (to
 * support multiselect).
 */
public abstract class AbstractLabeledCheckboxPropertySection extends AbstractAppearancePropertySection
{
	/** 
	 * The command name associated with the changes made by this section.
	 */
	abstract public String getCommandName();
	/** The text of the checkbox. */
	abstract public String getNameLabel();
	/** The text of the label to the left of the checkbox. */
	abstract public String getPrefixLabel();
	/** 
	 * The notation property associated with this class.
	 */
	abstract public String getID();

	/** The checkbox defined in this section. */
	private Button checkbox;
	/** The label which sits to the left of the checkbox. */
	private CLabel leftLabel;

	/**
	 * Shows the value of the single input only. An input that is neither edit part kind, or a
	 * value that is not Boolean.TRUE, leaves the box unchecked.
	 */
	public void refresh()
	{
		try 
		{
			// The property is read inside a read action, and the checkbox is set in the same
			// runnable.
			executeAsReadAction(new Runnable() {
				public void run()
				{
					Object value = null;
					if (getSingleInput() instanceof GraphicalEditPart)
					{
						value = ((GraphicalEditPart)getSingleInput()).getPropertyValue(getID());
					}
					else if (getSingleInput() instanceof ConnectionNodeEditPart)  {
						value = ((ConnectionNodeEditPart)getSingleInput()).getPropertyValue(getID());
					}
					// Boolean.TRUE.equals treats null, or any non-Boolean value, as unchecked.
					checkbox.setSelection(Boolean.TRUE.equals(value));
				}
			});	
		}
		catch (Exception e) {
			// A failure is only printed, and the checkbox keeps whatever state it had.
			e.printStackTrace();
		}
	}
	  
	public void createControls(Composite parent, final TabbedPropertySheetPage aTabbedPropertySheetPage)
	{
		super.createControls(parent, aTabbedPropertySheetPage);
		
		Composite composite = getWidgetFactory().createFlatFormComposite(parent);
		checkbox = getWidgetFactory().createButton(composite, getNameLabel(), SWT.CHECK);
		
		FormData data = new FormData();
	    // The checkbox starts one standard label width from the left, which leaves that space for
	    // leftLabel.
	    data.left =  new FormAttachment(0, getStandardLabelWidth(parent));
	    data.top =  new FormAttachment(0, 0);
	    checkbox.setLayoutData(data);
	    
	    checkbox.addListener(SWT.Selection, new Listener() {
	        public void handleEvent(Event event)
	        {
				// In read-only mode the user's change is undone by reloading the stored value.
				if (isReadOnly())
				{
					refresh();
					return;
				}

				// The new value is read once, before the loop, so every selected element gets the
				// same value.
				final Boolean value = Boolean.valueOf(checkbox.getSelection());
				List commands = new ArrayList();
				Iterator it = getInput().iterator();
				while (it.hasNext()) 
				{
					final AbstractEditPart aep= (AbstractEditPart)it.next();
					// Every input must be an edit part whose model is an IView, or the cast fails.
					// Each command is bound to the resource of its own view.
					Resource res = ((IView)aep.getModel()).getResource();
					
					commands.add(createCommand(getCommandName(), res, new Runnable() { 
	                  public void run()
	                  {
	                  	if (aep instanceof GraphicalEditPart)
	                  	{
	                  		((GraphicalEditPart)aep).setPropertyValue(getID(), value);
	                  	}
	                  	else if (aep instanceof ConnectionNodeEditPart) 
	                  	{
	                  		((ConnectionNodeEditPart)aep).setPropertyValue(getID(), value);
	                  	}
	                  }
	               }));
				}
				// The commands run as one composite under one name, so the change to all selected
				// elements is undone as one step.
				executeAsCompositeCommand(getCommandName(), commands);
	        }
	    });

		leftLabel = getWidgetFactory().createCLabel(composite, getPrefixLabel());
	    data = new FormData();
	    data.left =  new FormAttachment(0, 0);
	    // The label is centred vertically on the checkbox rather than aligned to its top.
	    data.top = new FormAttachment(checkbox, 0, SWT.CENTER);
	    leftLabel.setLayoutData(data);
	}    
}
