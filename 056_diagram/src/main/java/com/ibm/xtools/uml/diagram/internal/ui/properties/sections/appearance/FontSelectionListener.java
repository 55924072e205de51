/*
 * Opens a font dialog from the section's change button, seeded with the section's current font,
 * and passes a chosen font to the section's updateFont, which updates the label and issues the
 * change commands. When the dialog is cancelled it returns null and nothing changes.
 */
package com.ibm.xtools.uml.diagram.internal.ui.properties.sections.appearance;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.FontDialog;

final class FontSelectionListener
		extends SelectionAdapter
	{
		/**
		 * the enclosing section
		 */
		private final FontPropertySection section;
		
		
		/**
		 * default constructor
		 * 
		 * @param section the enclosing section
		 */
		FontSelectionListener(FontPropertySection section)
		{
			super();
			this.section = section;
		}


		/**
		 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent event)
		{
			FontDialog fontDialog = new FontDialog(section.changeFontButton.getShell());

			// Preselects the section's current font; without it the dialog opens with its own
			// default.
			if (section.chosenFont != null) fontDialog.setFontList(section.chosenFont);

			FontData font = fontDialog.open();

			if (font != null)
			{
				FontData[] oldFont = section.chosenFont;
				if (oldFont == null) oldFont = JFaceResources.getDefaultFont().getFontData();
				// Wrapped in a one-element array because updateFont takes an array and uses only
				// index 0.
				FontData[] newData = new FontData[1];
				newData[0] = font;
				section.updateFont(newData);
			}
		}
	}
