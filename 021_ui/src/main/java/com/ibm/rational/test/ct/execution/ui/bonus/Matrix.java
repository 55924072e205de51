/*
 * Builds a rectangular maze. initialize fills the grid with Cells and links each one to its
 * existing neighbours, calculate carves passages, and display passes the grid to MatrixDisplay3d
 * in a new SWT display and shell. Carving walks at random from the centre, knocking walls into
 * cells that still have all four walls until the walk is stuck. It then restarts from the first
 * open cell next to such a cell and stops when none is left.
 */
package com.ibm.rational.test.ct.execution.ui.bonus;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class Matrix {
	private int length_x=0;
	private int length_y=0;
	private Cell matrix[][]=null;
	
	public Matrix()
	{
		length_x=8;
		length_y=10;
		initialize();
	}
	public Matrix(int l_x,int l_y)
	{
		length_x=l_x;
		length_y=l_y;
		initialize();
	}
	private void initialize()
	{
		matrix=new Cell[length_x][length_y];
		for (int x=0;x<length_x;x++)
		{
			for (int y=0;y<length_y;y++)
				matrix[x][y]=new Cell();
		}
		for (int x=0;x<length_x;x++)
		{
			for (int y=0;y<length_y;y++)
			{
				Cell c=matrix[x][y];
				// A link is set only when its guard shows a neighbour on that side, so edge cells
				// keep null there and the neighbour checks skip them.
				int dir=0;
				if (x>0)
				{
					dir=0;
					c.setClose(dir,matrix[x+Direction.getDeltaX(dir)][y+Direction.getDeltaY(dir)]);
				}
				if (x<length_x-1)
				{
					dir=2;
					c.setClose(dir,matrix[x+Direction.getDeltaX(dir)][y+Direction.getDeltaY(dir)]);
				}
				if (y!= 0)
				{
					dir=3;
					c.setClose(dir,matrix[x+Direction.getDeltaX(dir)][y+Direction.getDeltaY(dir)]);
				}
				if (y<length_y-1)
				{
					dir=1;
					c.setClose(dir,matrix[x+Direction.getDeltaX(dir)][y+Direction.getDeltaY(dir)]);
				}
			}
		}
	}
	/**
	 * Find an opened cell having a closed close cell
	 * @return this cell, or null if there is none
	 */
	private Cell findCellToOpen()
	{
		for (int x=0;x<length_x;x++)
		{
			for (int y=0;y<length_y;y++)
			{
				Cell c=matrix[x][y];
				if (!c.isClosed())
				{
					for (int i=0;i<4;i++)
					{
						Cell cell=c.getClose(i);
						if (cell != null && cell.isClosed())
							return c;
					}
				}
			}
		}
		return null;
	}
	public void calculate()
	{
		// The walk starts at the centre, e.g. (4,5) for the default 8 by 10 grid.
		int x=length_x/2;
		int y=length_y/2;
		Cell c=matrix[x][y];
		for (;;)
		{			
			int dir=c.pickRandomClosedDirection();
			for (;;)
			{
				c.removeWall(dir);
				dir=(c=c.getClose(dir)).pickRandomClosedDirection();
				if (dir==4)
					break;
			}
			// The cell returned has a closed neighbour, so the next pick gives a real direction
			// rather than 4.
			if ((c=findCellToOpen())==null)
				break;
		}
	}
	public void display()
	{
		Display d=new Display();
		Shell s=new Shell(d);
		MatrixDisplay3d md=new MatrixDisplay3d(s,this);
		md.open();
		md.close();
		s.close();
		d.close();
	}
	public int getLength_x() {
		return length_x;
	}
	public int getLength_y() {
		return length_y;
	}
	public Cell[][] getMatrix() {
		return matrix;
	}
}
