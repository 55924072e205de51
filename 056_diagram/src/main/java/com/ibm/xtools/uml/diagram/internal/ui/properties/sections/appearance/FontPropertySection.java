/*
 * Shows the font of the single selected diagram element in a property page and writes a newly
 * chosen font back to every selected element as one composite command. refresh reads name, size,
 * bold and italic from a GraphicalEditPart or ConnectionNodeEditPart inside a read action and
 * passes the built font to updateFont while a flag suppresses command creation. The change
 * button's FontSelectionListener calls updateFont with the dialog result, and that call builds one
 * command per selected edit part. Both paths share chosenFont, which the commands read only when
 * they run.
 */
package com.ibm.xtools.uml.diagram.internal.ui.properties.sections.appearance;

import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.editparts.GraphicalEditPart;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.properties.ui.internal.sections.AbstractModelerPropertySection;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.editparts.AbstractEditPart;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.StringConverter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * Property section to support setting the font of the selected edit parts.
 */
public class FontPropertySection
	extends AbstractAppearancePropertySection
{

	private CLabel leftLabel;

	private CLabel valueControl;
	
	private Composite composite;

	/**
	 * Package-private so FontSelectionListener can parent its dialog on this button's shell.
	 */
	Button changeFontButton;

	private final static String CHANGE_BUTTON = JFaceResources.getString("openChange"); //$NON-NLS-1$

	private final static String COMMAND_NAME = UMLDiagramResourceManager
		.getI18NString("Font.commandText") + " " + AbstractModelerPropertySection.VALUE_CHANGED_STRING; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Current font as shown in the value label; FontSelectionListener seeds its dialog from it,
	 * and only element 0 is read when writing properties.
	 */
	FontData[] chosenFont;

	/**
	 * Set while the display is updated from the model, so that no change command is executed.
	 */
	private boolean bIsNonUserChangeInProgress = false;

	/**
	 * @see AbstractAppearancePropertySection#refresh()
	 */
	public void refresh()
	{
		// Set before the read action so that updateFont, called inside it, only updates the label
		// and builds no command; the finally block clears it even when the action throws.
		bIsNonUserChangeInProgress = true;
		try
		{
			executeAsReadAction(new Runnable()
			{
				public void run()
				{
					int nStyle = 0;
					 // Starts from the default font's data, so an input that is neither edit part
					 // type shows the default font name and size with plain style.
					 chosenFont = JFaceResources.getDefaultFont().getFontData();

					if (getSingleInput() instanceof GraphicalEditPart)
					{
						GraphicalEditPart ep = (GraphicalEditPart)getSingleInput();
						chosenFont[0].setName((String)ep.getPropertyValue(Properties.ID_FONTNAME));
						chosenFont[0].setHeight(((Integer)ep.getPropertyValue(Properties.ID_FONTSIZE))
							.intValue());
						// Style bits are combined, so a bold italic element gives SWT.BOLD |
						// SWT.ITALIC.
						if (((Boolean)ep.getPropertyValue(Properties.ID_FONTBOLD)).booleanValue())
							nStyle |= SWT.BOLD;
						if (((Boolean)ep.getPropertyValue(Properties.ID_FONTITALIC)).booleanValue())
							nStyle |= SWT.ITALIC;

					}
					else if (getSingleInput() instanceof ConnectionNodeEditPart)
					{
						// Same reading as the branch above, for connection edit parts.
						ConnectionNodeEditPart ep = (ConnectionNodeEditPart)getSingleInput();
						chosenFont[0].setName((String)ep.getPropertyValue(Properties.ID_FONTNAME));
						chosenFont[0].setHeight(((Integer)ep.getPropertyValue(Properties.ID_FONTSIZE))
							.intValue());
						if (((Boolean)ep.getPropertyValue(Properties.ID_FONTBOLD)).booleanValue())
							nStyle |= SWT.BOLD;
						if (((Boolean)ep.getPropertyValue(Properties.ID_FONTITALIC)).booleanValue())
							nStyle |= SWT.ITALIC;
					}

					// nStyle stays 0 unless a flag was set, which gives a plain font.
					chosenFont[0].setStyle(nStyle);
					updateFont(chosenFont);

					// Lays out again because the new label text can change the value label's width
					// and the button's position.
					composite.layout(true);
				}
			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally{
			bIsNonUserChangeInProgress = false;
		}
	}

	/**
	 * Creates the font label, the font value display and the button that opens the font dialog.
	 */
	public void createControls(Composite parent,
			TabbedPropertySheetPage tabbedPropertySheetPage)
	{
		super.createControls(parent, tabbedPropertySheetPage);
		// Kept in a field because refresh lays it out again after each update.
		composite = getWidgetFactory().createFlatFormComposite(parent);

		valueControl = getWidgetFactory().createCLabel(composite, ""); //$NON-NLS-1$

		FormData data = new FormData();
		// The value label starts at the standard label width; leftLabel fills the space from the
		// left edge up to 5 pixels before it.
		data.left = new FormAttachment(0, getStandardLabelWidth(parent));
		data.top = new FormAttachment(0, 0);
		valueControl.setLayoutData(data);

		changeFontButton = getWidgetFactory().createButton(composite, CHANGE_BUTTON, SWT.PUSH);

		data = new FormData();
		// The button sits 5 pixels to the right of the value label and moves with its width.
		data.left = new FormAttachment(valueControl, 5);
		data.top = new FormAttachment(0, 0);
		changeFontButton.setLayoutData(data);
		changeFontButton.addSelectionListener(new FontSelectionListener(this));

		leftLabel = getWidgetFactory().createCLabel(composite,
			AbstractAppearancePropertySection.FONT_NAME_LABEL);

		data = new FormData();
		data.left = new FormAttachment(0, 0);
		data.right = new FormAttachment(valueControl, -5);
		data.top = new FormAttachment(0, 0);
		leftLabel.setLayoutData(data);
		// A read-only input keeps the button disabled, so no font dialog can be opened.
		if (isReadOnly()) changeFontButton.setEnabled(false);
	}

	final void updateFont(FontData[] font)
	{
		// Maps the requested font data to data available on this display; if none is found, the
		// system font is used, and chosenFont is replaced by the result so the label and the
		// commands both use it.
		FontData[] bestFont = JFaceResources.getFontRegistry().bestDataArray(font,
			valueControl.getDisplay());
		if (bestFont == null) bestFont = valueControl.getDisplay().getSystemFont().getFontData();
		chosenFont = bestFont;

		if (valueControl != null)
		{
			valueControl.setText(StringConverter.asString(chosenFont[0]));
		}
		// Only user changes reach this branch; refresh sets the flag to skip it.
		if (!bIsNonUserChangeInProgress){
			List commands = new ArrayList();

			for (Iterator it = getInput().iterator(); it.hasNext(); )
			{
			  final AbstractEditPart aep = (AbstractEditPart)it.next();
			  // Each edit part's model is cast to IView to get the resource passed with its
			  // command.
			  Resource res = ((IView)aep.getModel()).getResource();
			  commands.add(createCommand(COMMAND_NAME, res, 
				  new Runnable(){
					  public void run(){
						  // Style bits are tested when the command runs, against chosenFont at
						  // that time.
						  boolean bold = (chosenFont[0].getStyle() & SWT.BOLD) == SWT.BOLD;
						  boolean italic = (chosenFont[0].getStyle() & SWT.ITALIC) == SWT.ITALIC;
						  if (aep instanceof GraphicalEditPart)
						  {
						      GraphicalEditPart ep = (GraphicalEditPart)aep;
						      // The name is written only when it is non-empty and the size only
						      // when it is positive, while bold and italic are always written.
						      if (chosenFont[0].getName() != null && chosenFont[0].getName().length() > 0)
							  ep.setPropertyValue(Properties.ID_FONTNAME, chosenFont[0].getName());
							  if (chosenFont[0].getHeight() > 0)
							  ep.setPropertyValue(Properties.ID_FONTSIZE, new Integer(chosenFont[0]
								  .getHeight()));

							  ep.setPropertyValue(Properties.ID_FONTBOLD, new Boolean(bold));
							  ep.setPropertyValue(Properties.ID_FONTITALIC, new Boolean(italic));
						  }
						  else if (aep instanceof ConnectionNodeEditPart)
						  {
						      ConnectionNodeEditPart ep = (ConnectionNodeEditPart)aep;
						      if (chosenFont[0].getName() != null && chosenFont[0].getName().length() > 0)
							  ep.setPropertyValue(Properties.ID_FONTNAME, chosenFont[0].getName());
							  if (chosenFont[0].getHeight() > 0)
							  ep.setPropertyValue(Properties.ID_FONTSIZE, new Integer(chosenFont[0]
								  .getHeight()));
							  ep.setPropertyValue(Properties.ID_FONTBOLD, new Boolean(bold));
							  ep.setPropertyValue(Properties.ID_FONTITALIC, new Boolean(italic));
						  }
					  }
				  }
			  ));			  
			  
			}
			// Runs every per-element command under one name as a single composite command.
			executeAsCompositeCommand(COMMAND_NAME, commands);

		}
	}
}
