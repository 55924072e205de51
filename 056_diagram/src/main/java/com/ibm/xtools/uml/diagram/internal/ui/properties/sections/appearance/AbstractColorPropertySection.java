package com.ibm.xtools.uml.diagram.internal.ui.properties.sections.appearance;

import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * A section which updates the color 
 * of a set of graphical components.
 */
public abstract class AbstractColorPropertySection extends AbstractAppearancePropertySection
{
	/**
	 * The following items form the abstract contracts to be fulfilled by subclasses.
	 */
	public abstract String getCommandName();
	public abstract String getNameLabel();

	/** 
	 * The notation property associated with this class, ie BORDER_COLOR, etc.
	 * Its value is read as an integer.
	 */
	public abstract String getID();
	
	/** The label which sits to the left of colour control. */
	private CLabel leftLabel;
	/** The control which manages the color for graphical components.*/
	private FlatColorSelector colorCtrl;

	public void refresh()
	{
		try 
		{
			executeAsReadAction(new Runnable() {
				public void run()
				{
					int n = 0;
					if (getSingleInput() instanceof GraphicalEditPart)
					{
						GraphicalEditPart ep = (GraphicalEditPart)getSingleInput();
						// The stored value is an Integer packed as red in the low byte, green in
						// the next and blue in the third byte: 0x00FF8040 gives RGB(0x40, 0x80,
						// 0xFF). A selection that is neither edit part type shows black (0).
						n = ((Integer)ep.getPropertyValue(getID())).intValue();
					}
					else if (getSingleInput() instanceof ConnectionNodeEditPart)  {
						ConnectionNodeEditPart ep = (ConnectionNodeEditPart)getSingleInput();
						n = ((Integer)ep.getPropertyValue(getID())).intValue();						
					}
			    
					colorCtrl.setColorValue(new RGB (n&0xff, (n&0xff00)>>8, (n&0xff0000)>>16));
				}
			});	
		}
		catch (Exception e) {
			// Failures during refresh are only printed, so the control keeps its previous colour.
			e.printStackTrace();
		}
	}
	  
	/**
	 * Creates controls to layout a conforming tab
	 * @param parent the parent composite we'll create controls in
	 * @param aTabbedPropertySheetPage the tabbed property sheet page
	 */
	public void createControls(Composite parent, final TabbedPropertySheetPage aTabbedPropertySheetPage)
	{
		super.createControls(parent, aTabbedPropertySheetPage);
		
		Composite composite = getWidgetFactory().createFlatFormComposite(parent);

		colorCtrl = new FlatColorSelector(composite);
	    
	    //Cache off the button itself, and set its size.
		Button colorButton = colorCtrl.getButton();
		
		FormData data = new FormData();
	    // The button is 14 vertical units high and at least 61 horizontal units wide, growing if
	    // its own preferred width is larger.
	    data.height = convertVerticalDLUsToPixels(colorButton, 14);
	    int widthHint = convertHorizontalDLUsToPixels(colorButton, 61);
	    data.width = Math.max(widthHint, colorButton.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
	    
		// The button starts after the shared label width so colour and combo sections line up.
		data.left =  new FormAttachment(0, getStandardLabelWidth(parent));
	    data.top =  new FormAttachment(0, 0);
	    colorButton.setLayoutData(data);
	    
	    colorCtrl.addListener(new IPropertyChangeListener() { 
	        public void propertyChange(PropertyChangeEvent event)
	        {
	        	RGB newRGB  = (RGB)event.getNewValue();

            // Null or unchanged colours produce no command.
            if (newRGB != null && !newRGB.equals(event.getOldValue())){
                List commands = new ArrayList();
                // Packs the colour back into the same byte order refresh reads: blue in bits
                // 16-23, green in 8-15, red in 0-7.
                Integer n = new Integer(newRGB.blue<<16|newRGB.green<<8|newRGB.red);	                	       
                Iterator it = getInput().iterator();
                while (it.hasNext()){
                	// One command is built per selected edit part, and all run as a single
                	// composite command so multi-selection changes together.
                	final AbstractEditPart aep= (AbstractEditPart)it.next();
                	Resource res = ((IView)aep.getModel()).getResource();
                   commands.add(createCommand(getCommandName(), res, new Runnable(){
                      public void run()
                      {
                      	if (aep instanceof GraphicalEditPart)
                      	{
                      		GraphicalEditPart ep = (GraphicalEditPart)aep;
                      		// Edit parts of neither type still get a command, but it changes
                      		// nothing.
                      		ep.setPropertyValue(getID(), n);
                      	}
                      	else if (aep instanceof ConnectionNodeEditPart) 
                      	{
                      		ConnectionNodeEditPart ep = (ConnectionNodeEditPart)aep;
                      		ep.setPropertyValue(getID(), n);
                      	}
                      }
                   }));
             }//end while
             executeAsCompositeCommand(getCommandName(), commands);

            }//end newRGB not null
        }});

		leftLabel = getWidgetFactory().createCLabel(composite, getNameLabel());
	    data = new FormData();
	    data.left = new FormAttachment(0, 0);
	    // The label is vertically centred on the colour button.
	    data.top = new FormAttachment(colorCtrl.getButton(), 0, SWT.CENTER);
	    leftLabel.setLayoutData(data);
	    
		// On a read-only input the selector is disabled, so its listener cannot issue commands.
		if (isReadOnly())
			colorCtrl.setEnabled(false);		
	}
}
