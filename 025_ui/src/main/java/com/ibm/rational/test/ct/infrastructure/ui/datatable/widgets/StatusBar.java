/*
 * Draws a one-line status strip along the bottom of a DataViewer's table parent, with an optional
 * 16-pixel icon for the message kind followed by the message text. setText stores the kind and
 * text and redraws at once, and SWT paint events redraw through the same drawStatusBar path. Each
 * draw places the control using the parent's client area and the viewer's status bar height,
 * paints into an off-screen image, and then copies that image onto the control.
 */
package com.ibm.rational.test.ct.infrastructure.ui.datatable.widgets;

import com.ibm.rational.test.ct.infrastructure.ui.CommonPluginImages;
import com.ibm.rational.test.ct.infrastructure.ui.InfrastructureUiPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class StatusBar extends Composite {
	DataViewer editor;
	String txt;
	/**
	 * Holds one of the constants below. A value that matches none of them draws no icon, but the
	 * text is still shifted right by 16 pixels because only NONE leaves the text at x=4.
	 */
	int kind;
	private final static String iconPath = "/icons/obj16/";
	
	/**
	 * getCurrentStatusIcon maps INFORMATION, WARNING and ERROR to their icons and maps NONE to no
	 * icon.
	 */
	public static final int INFORMATION = 2;
	public static final int ERROR       = 1;
	public static final int WARNING     = 8;
	public static final int NONE        = 0;
	
	private Image infoIcon;
	private Image warnIcon;
	private Image errIcon;

	public StatusBar(DataViewer dv) {
		super(dv.getTableTree().getParent(),SWT.NONE);
		editor = dv;
		txt = "";
		infoIcon = CommonPluginImages.createImage (InfrastructureUiPlugin.getDefault (), "icons/obj16/info_obj.gif");
		warnIcon = CommonPluginImages.createImage (InfrastructureUiPlugin.getDefault (), "icons/obj16/warning_obj.gif");
		errIcon = CommonPluginImages.createImage (InfrastructureUiPlugin.getDefault (), "icons/obj16/error_obj.gif");
		addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				drawStatusBar();
			}});
	}
	
	public void drawStatusBar() {
		// Returning here skips setBounds as well, so a hidden bar keeps whatever bounds it was
		// last given.
		if (!editor.statusbarVisible){
			return;
		}
		Rectangle area = getParent().getClientArea();
		// The top edge sits one bar height above the bottom of the parent, plus one pixel. For
		// example, a client area 300 high with a bar height of 20 gives y = 300 - 20 + 1 = 281,
		// spanning the full width.
		Rectangle rect = new Rectangle(0,area.height - editor.getStatusBarHeight()+1,
										area.width,area.height-1);
		setBounds(rect);
		// SWT cannot create an Image with a zero width or height, so drawing is skipped while the
		// area is too small.
		if (rect.width > 1 && rect.height > 1) {

			// Everything is drawn into this buffer first and copied onto the control in a single
			// drawImage call. The buffer and both GCs are disposed at the end of this block.
			Image buffer = new Image(Display.getDefault(), rect.width, rect.height);
			GC gc = new GC(buffer);
		
			int barHeight = editor.getStatusBarHeight();
			
			gc.setBackground(editor.getHeaderBGColor());
			gc.setForeground(editor.getHeaderBGColor());
			gc.fillRectangle(0, 0, rect.width, barHeight);
			//--- draw message in black
			gc.setBackground(editor.getHeaderBGColor());
			gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
			gc.setFont(editor.getEditorFont());
			// draw the status icon
			displayStatusIcon(gc,2,3,kind);
			// With no icon the text starts at x=4. Otherwise it starts at x=20, which clears the
			// 16-pixel icon drawn at x=2.
			gc.drawText(txt, 4+(kind==NONE?0:16), 4);

			gc.setBackground(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
			gc.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLACK));
			//--- draw 1 pixel line at the top of the status bar
			gc.drawLine(0,1, rect.width, 1);
			//--- draw 1 pixel line at the bottom of the status bar			
			gc.drawLine(0,editor.getStatusBarHeight()-1, rect.width, editor.getStatusBarHeight()-1);
			
			// This GC draws on the control itself, receives the finished buffer, and is disposed
			// before the buffer's own GC and image.
			GC gcObject = new GC(this);
			gcObject.drawImage(buffer, 0, 0);
			gcObject.dispose();
			gc.dispose();
			buffer.dispose();
		}
	}
	
	private void displayStatusIcon(GC gc,int x,int y,int kind){
		Image img = getCurrentStatusIcon(kind);
		if (img != null){
			gc.drawImage(img,x,y);
		}
	}
	
	/**
	 * Returns null for NONE or any unrecognised kind, so displayStatusIcon draws nothing in those
	 * cases.
	 */
	private Image getCurrentStatusIcon(int kind){
		Image img = null;
		switch(kind){
			case INFORMATION : img = infoIcon;
			                   break;
			case WARNING : img = warnIcon;
		                       break;
			case ERROR : img = errIcon;
	                             break;		               		
		}
		return img;
	}
		
	public String getText(){
		return txt;	
	}
	
	/**
	 * The new kind and text are painted right away rather than waiting for the next paint event.
	 */
	public void setText(int kind,String txt){
		this.txt = txt;
		this.kind = kind;
		drawStatusBar();
	}
}
