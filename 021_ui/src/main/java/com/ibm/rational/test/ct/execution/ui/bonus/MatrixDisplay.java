/*
 * JFace window that draws a maze of Cells and lets the user walk a figure with the arrow keys from
 * the top-left cell to the exit in the bottom-right cell. The key listener moves currentPos only
 * through missing walls and requests a repaint, and Painter then draws the walls, the figure and
 * the exit. cells is indexed [row][column], while currentPos.x is the column and currentPos.y the
 * row. Reaching the exit sets gameWon, after which the label and the drawing area keep repainting
 * each other to animate a message.
 */
package com.ibm.rational.test.ct.execution.ui.bonus;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class MatrixDisplay extends Window {
	private class Painter implements PaintListener{
		public void paintControl(PaintEvent e) {
			displayMatrix(e.gc);
			displayCurrentPosition(e.gc);
			displayExit(e.gc);	
		}
		private void displayMatrix(final GC gc)
		{
			for (int x=0;x<length_x;x++)
			{
				for (int y=0;y<length_y;y++)
					drawCell(gc,x,y);
			}
		}
		private void displayCurrentPosition(final GC gc)
		{
			
			final Color c=gc.getForeground();
			// Winning means the last column and the last row, e.g. currentPos (9,7) for an 8 by 10
			// grid.
			gameWon=currentPos.x == length_y-1 && currentPos.y == length_x-1;
			gc.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
			// The figure is centred in its cell; with wallLength 20 its parts span y+2 to y+18, so
			// it stays inside the cell.
			int x=currentPos.x*wallLength+wallLength/2;
			int y=currentPos.y*wallLength;
			// After a win the offset runs from -2 to +1, so the figure bounces.
			if (gameWon)
				y+=(currentIndex%4)-2;
			
			gc.drawOval(x-2,y+2,4,4);
			gc.drawLine(x,y+6,x,y+14);
			gc.drawLine(x-3,y+10,x+3,y+10);
			gc.drawLine(x,y+14,x-3,y+18);
			gc.drawLine(x,y+14,x+3,y+18);
			gc.setForeground(c);
			if (gameWon)
				label.redraw();
		}
		private void displayExit(final GC gc)
		{
			if (gameWon)
				return;
			final Color back=gc.getBackground();
			gc.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_GREEN));
			// The marker sits in the bottom-right cell, inset by 4 pixels; with wallLength 20, l
			// is 12 and alf is 4.
			final int x=(length_y-1)*wallLength+4;
			final int y=(length_x-1)*wallLength+4;
			final int l=wallLength-8;
			gc.drawLine(x,y,x,y+l);
			gc.drawLine(x+l,y,x+l,y+l);
			int alf=l/2-2;
			gc.drawRectangle(x,y+2,l,alf);
			gc.drawRectangle(x,y+2+alf,l,alf);
			gc.setBackground(back);
		}
		private void drawCell(final GC gc,final int i, final int j)
		{
			Cell cell=cells[i][j];
			// Wall 3 is the left side, 0 the top, 1 the right and 2 the bottom, matching the
			// checks in keyPressed.
			if (cell.getWall(3))
				gc.drawLine(j*wallLength,i*wallLength,j*wallLength,(i+1)*wallLength);
			if (cell.getWall(0))
				gc.drawLine(j*wallLength,i*wallLength,(j+1)*wallLength,i*wallLength);
			if (cell.getWall(1))
				gc.drawLine((j+1)*wallLength,i*wallLength,(j+1)*wallLength,(i+1)*wallLength);
			if (cell.getWall(2))
				gc.drawLine((j)*wallLength,(i+1)*wallLength,(j+1)*wallLength,(i+1)*wallLength);
		}
	}
	protected boolean isLayoutCreated=false;
	protected int length_x=0;
	protected int length_y=0;
	protected Cell cells[][]=null;
	protected Label label;
	protected int wallLength=20;
	protected Point currentPos;
	protected boolean gameWon=false;
	protected int currentIndex=0;
	protected final String victoryString="Le Groupe Zephyr, c'est plus fort que toi !!!";
	
	public MatrixDisplay(Shell s,Matrix m) 
	{
		super(s);
		// With blocking set, open() returns only once the window is closed.
		setBlockOnOpen(true);
		cells=m.getMatrix();
    	length_x=m.getLength_x();
		length_y=m.getLength_y();
		currentPos= new Point(0,0);
	}
	protected Control createContents(Composite parent)
	{
		parent.setLayout(new GridLayout(1,true));
		//Create a panel to display the maze
		final Composite zoneDraw=new Composite(parent,SWT.NONE);
		GridData gd=new GridData(GridData.FILL_BOTH);
		gd.widthHint=length_y*wallLength;
		// The extra pixel keeps the bottom wall line at length_x*wallLength visible, e.g. 161
		// pixels for 8 rows.
		gd.heightHint=length_x*wallLength+1;
		zoneDraw.setLayoutData(gd);
		//create a label showing the victory message
		label=new Label(parent,SWT.CENTER);
		gd=new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint=40;
		label.setLayoutData(gd);
		label.addPaintListener(new PaintListener(){
			public void paintControl(PaintEvent e) {
				if (gameWon)
				{
					try {
						// Each frame waits 50 ms and reveals one more character. Ten frames after
						// the full text shows, the index restarts at 1 with a random system colour
						// id from 2 to 17.
						Thread.sleep(50);
						currentIndex++;
						if (currentIndex==victoryString.length()+10)
						{
							currentIndex=1;
							int i=(int)((Math.random()*16)+2);
							label.setForeground(Display.getCurrent().getSystemColor(i));
						}
						if (currentIndex<victoryString.length())
							label.setText(victoryString.substring(0,currentIndex));
						else
							label.setText(victoryString);
						zoneDraw.redraw();
					} catch (InterruptedException e1) {
						// An interrupted sleep closes the window.
						close();
					}
				}
				
			}		
		});
		zoneDraw.addPaintListener(new Painter());
		zoneDraw.addKeyListener(new KeyListener(){
			public void keyPressed(KeyEvent e) {
				// Keys are ignored after a win, so the figure stays on the exit.
				if (gameWon)
					return;
				Cell c=cells[currentPos.y][currentPos.x];
				if (e.keyCode == SWT.ARROW_LEFT && currentPos.x>0 && !c.getWall(3))
				{
					currentPos.x--;
					zoneDraw.redraw();
				}
				else if (e.keyCode == SWT.ARROW_UP && currentPos.y>0 && !c.getWall(0))
				{
					currentPos.y--;
					zoneDraw.redraw();
				}
				else if (e.keyCode == SWT.ARROW_RIGHT && currentPos.x<length_y-1 && !c.getWall(1))
				{
					currentPos.x++;
					zoneDraw.redraw();
				}
				else if (e.keyCode == SWT.ARROW_DOWN && currentPos.y<length_x-1 && !c.getWall(2))
				{
					currentPos.y++;
					zoneDraw.redraw();
				}
			}

			public void keyReleased(KeyEvent e) {}
		});
		getShell().setText("Groupe Zephyr For Ever");
		getShell().setToolTipText("J'aime le Groupe Zephyr !!!");
		return parent;
	}
	public boolean close() {
		return super.close();
	}
}
