package com.ibm.rational.test.ct.execution.ui.bonus;

/**
 * The four directions of the maze, as codes: 0 west (x-1), 1 south (y+1), 2 east (x+1), 3 north (y-1).
 * Turning right goes north, east, south, west (y grows downwards on the screen).
 */
public class Direction
{
	private static final int[] DELTA_X = { -1, 0, 1, 0 };
	private static final int[] DELTA_Y = { 0, 1, 0, -1 };
	private static final String[] IMAGES = { "W", "S", "E", "N" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	public static int getDeltaX(int dir)
	{
		// dir must be 0 to 3; any other code throws on the array index.
		return DELTA_X[dir];
	}

	public static int getDeltaY(int dir)
	{
		return DELTA_Y[dir];
	}

	public static int oppositeDir(int dir)
	{
		// Adding 2 modulo 4 pairs 0 west with 2 east and 1 south with 3 north.
		return (dir + 2) % 4;
	}

	public static int rightDir(int dir)
	{
		// Adding 3 is taking 1 away without going negative: 3 north gives 2 east, and 0 west gives
		// 3 north.
		return (dir + 3) % 4;
	}

	public static int leftDir(int dir)
	{
		// 3 north gives 0 west.
		return (dir + 1) % 4;
	}

	/**
	 * The compass letter of a direction.
	 */
	public static String image(int dir)
	{
		return IMAGES[dir];
	}
}
