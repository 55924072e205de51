package com.ibm.rational.test.ct.execution.ui.bonus;

import com.ibm.rational.test.ct.infrastructure.codegen.drivers.IOutputDriver;

/**
 * One maze square. Each array is indexed by direction 0 to 3. Every wall starts standing and every
 * neighbour starts as null until Matrix links them.
 */
public class Cell 
{
	private boolean wall[]={true,true,true,true};
	private Cell close[]={null,null,null,null};

	//////////////////////////////////////////////
	// Accessors
	public Cell getClose(int dir)
	{
		return close[dir];
	}
	public boolean getWall(int dir)
	{
		return wall[dir];
	}
	public void setClose(int dir,Cell c)
	{
		close[dir]=c;
	}
	public void setWall(int dir,boolean b)
	{
		wall[dir]=b;
	}
	//////////////////////////////////////////////
	// Others services
	public boolean isClosed()
	{
		return getWall(0) && getWall(1) && getWall(2) && getWall(3);
	}
	/**
	 * Pick at random a direction leading to a closed close cell
	 * @return the direction, or 4 if there is none
	 */
	public int pickRandomClosedDirection()
	{
		// The first pass counts the candidates and the second pass returns the chosen one.
		// Example: with 3 closed neighbours, c is 0, 1 or 2, and the second pass returns the
		// direction of the c-th match.
		int count=0;
		for (int i=0;i<4;i++)
		{
			Cell c=close[i];
			 if (c != null && c.isClosed())
				 	count++;
		}
		if (count==0)
			return 4;
		int c=(int)(count*Math.random());
		count=0;
		for (int i=0;i<4;i++)
		{
			Cell cell=close[i];
			 if (cell != null && cell.isClosed())
			 {
			 	if (count==c)
			 		return i;
			 	count++;
			 }
		}
		return 4;	
	}
	/**
	 * Remove the wall in a direction and in a close cell
	 * @param dir
	 */
	public void removeWall(int dir)
	{
		// An already open wall is left alone, so calling this twice is harmless.
		if (!getWall(dir))
			return ;
		Cell cl=getClose(dir);
		// On the edge of the grid there is no neighbour, so the wall stays up. Both sides are
		// opened together to keep the two cells consistent.
		if (cl != null)
		{
			setWall(dir,false);
			cl.setWall(Direction.oppositeDir(dir),false);
		}
	}
	/**
	 * Display a cell
	 * @param writer
	 */
	public void display(IOutputDriver writer)
	{
		// Draws only the left and bottom walls. The adjoining cells draw the other two.
		if (getWall(3))
			writer.add("|");
		else
			writer.add(" ");
		if (getWall(2))
			writer.add("_");
		else
			writer.add(" ");
	}
}
