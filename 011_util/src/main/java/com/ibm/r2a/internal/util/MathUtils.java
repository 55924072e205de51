package com.ibm.r2a.internal.util;

import com.ibm.r2a.internal.util.graph.IFunctor;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public class MathUtils
{
    final static public double PI_OVER_2 = Math.PI / 2;
    final static public double PI_OVER_3 = Math.PI / 3;
    final static public double PI_OVER_4 = Math.PI / 4;
    final static public double PI_OVER_6 = Math.PI / 6;
    final static public double PI_OVER_9 = Math.PI / 9;
    final static public double PI_OVER_12 = Math.PI / 12;
    final static public double ONE_RADIAN = Math.PI / 180;

    static public BigInteger factorial(int n)
    {
        if (n <= 1)
        {
            return BigInteger.valueOf(1);
        }
        else
        {
            // Recursion depth equals n, so very large n can overflow the stack.
            return factorial(n - 1).multiply(BigInteger.valueOf(n));
        }
    }
    
    static public long fact(int n)
    {
        // longValue keeps only the low 64 bits, so from 21! upward the result silently wraps.
        return factorial(n).longValue();
    }
    
    static public long choose(int n, int k)
    {
        // Full factorials are computed, so for large n this costs far more than the result needs;
        // k greater than n gives factorial of a negative, which is 1, and a wrong result rather
        // than an error.
        BigInteger top = factorial(n);
        BigInteger nSubKFac = factorial(n - k);
	BigInteger kFac = factorial(k);
	return top.divide(nSubKFac).divide(kFac).longValue();
    }

    static public double ptSegDistSq(
        double x1, double y1, double x2, double y2, double px, double py)
    {
	// Adjust vectors relative to x1,y1
	// x2,y2 becomes relative vector from x1,y1 to end of segment
	x2 -= x1;
	y2 -= y1;
	// px,py becomes relative vector from x1,y1 to test point
	px -= x1;
	py -= y1;
	// The first dot product tells whether the point projects before the segment start; a
	// zero-length segment always takes this branch and avoids dividing by zero.
	double dotprod = px * x2 + py * y2;
	double projlenSq;
	if (dotprod <= 0.0) {
	    // px,py is on the side of x1,y1 away from x2,y2
	    // distance to segment is distance to x1,y1
	    projlenSq = 0;
	} else {
	    // switch to backwards vectors relative to x2,y2
	    // x2,y2 are already the negative of x1,y1=>x2,y2
	    // to get px,py to be the negative of px,py=>x2,y2
	    // the dot product of two negated vectors is the same
	    // as the dot product of the two normal vectors
	    px = x2 - px;
	    py = y2 - py;
	    dotprod = px * x2 + py * y2;
	    if (dotprod <= 0.0) {
	        // px,py is on the side of x2,y2 away from x1,y1
	        // distance to segment is distance to x2,y2
		// Since we need the projection squared, it is fine
		// to just drop the segment length in here
		projlenSq = 0;
	    } else {
	        // px,py is between x1,y1 and x2,y2
	        // dotprod is the length of the px,py vector
	        // projected on the x1,y1=>x2,y2 vector times the
	        // length of the x1,y1=>x2,y2 vector
		projlenSq = dotprod * dotprod / (x2 * x2 + y2 * y2);
	    }
	}
	// Distance to line is now the length of the relative point
	// vector minus the length of its projection onto the line
	// (which is zero if the projection falls outside the range
	//  of the line segment).
	double lenSq = px * px + py * py - projlenSq;
	// Rounding can leave a tiny negative value for points on the line; callers taking a square
	// root should expect that.
	return lenSq;
    }

    final static public int SMALL_PRIMES[] = new int[] {2,3,5,7,11,13,17,19,23,29,31,37,41,43,47,53};
    static public int[] kUniqueRandomNumbers(int k, int n)
    {
        int ranNum;
        Random rand = new Random();
        HashMap tempHash = new HashMap();
        int vRandomNums[] = new int[k];
        // Loops forever if k exceeds n, since only n distinct values exist; n must be positive for
        // nextInt.
        while(tempHash.size() < k)
        {
            ranNum = rand.nextInt(n);
            if(tempHash.get(new Integer(ranNum)) == null)
            {
                // The map size doubles as the next free slot, so values are stored in the order
                // first drawn.
                vRandomNums[tempHash.size()] = ranNum;
                tempHash.put(new Integer(ranNum), new Integer(ranNum));  
            }
        }

        return vRandomNums;
    }

    public static double distance(double x1, double y1, double x2, double y2)
    {
        double dx = x2 - x1;
        double dy = y2 - y1;
        return Math.sqrt(dx * dx + dy * dy);
    }

    public static double distanceSquared(double x1, double y1, double x2, double y2)
    {
        double dx = x2 - x1;
        double dy = y2 - y1;
        return dx * dx + dy * dy;
    }

    public static int sign(double value)
    {
        // Zero counts as positive, so this never returns 0.
        if(value >= 0)
        {
            return 1;
        }
        return -1;
    }

    public static boolean isSmallPrime(int value)
    {
        for(int ix = 0; ix < SMALL_PRIMES.length; ix++)
        {
            if(value == SMALL_PRIMES[ix])
            {
                return true;
            }
        }

        return false;
    }

    public static int[] smallPrimeFactors(int value)
    {
        int vPrimeFactors[] = new int[SMALL_PRIMES.length];
        // Zero is divisible by every prime, so without this early return the loop below would
        // never end.
        if(value == 0) return vPrimeFactors;
        
        int quotient;
        // stay on the same prime while it still divides the value
        for(int ix = 0; ix < SMALL_PRIMES.length; )
        {
            quotient = value / SMALL_PRIMES[ix];
            if((value % SMALL_PRIMES[ix]) == 0)
            {
                vPrimeFactors[ix]++;
                value = quotient;
            }
            else
            {
                ix++;
            }
        }

        return vPrimeFactors;
    }

    static public double normalLineM(double m)
    {
        if (m == 0)
        {
            // A horizontal line has no finite perpendicular slope, so the largest double stands in
            // for vertical.
            return Double.MAX_VALUE;
        }
        return -1/m;
    }

    static public double lineB(double m, double y, double x)
    {
        return y - (x * m);
    }
    
    static public double round(double dNum, int numDecimalPlaces)
    {
        double dMultiplier = Math.pow(10, numDecimalPlaces);
        
        // Adds half a unit of the next decimal place before rounding; for 2 places that is 0.0005
        // added to the scaled value.
        dNum = dNum * dMultiplier + (Math.pow(10, -(numDecimalPlaces + 1)) * 5);
        // Scaled values beyond the long range are clamped by Math.round.
        long lResult = Math.round(dNum);
        dNum = ((double)lResult)/(dMultiplier);
        
        return dNum;
    }   
    
    static public String toHex(int number)
    {
        // Negative numbers come out with a minus sign, e.g. -255 gives "-ff", not a
        // two's-complement form.
        StringBuffer hexString = new StringBuffer(new BigInteger(String.valueOf(number)).toString(16));
        return hexString.toString();
    }
    
    /**
     * Calculate the angle in radians that is created between a given x,y
     * coordinate and 0,0. A 0 angle aligns with the x axis, values are then
     * increased in counter-clock-wise manner (form the x axis towards the y
     * axis).
     * 
     * Computed angles are valid only for mathematical coordinates system!!!!
     * 
     * @param x - the x coordinate
     * @param y - the y coordinate
     */
    public static double angleInRadians(double x, double y) {
        if(x == 0.0 && y == 0.0) return 0.0;
        
        double dx = x/Math.sqrt(x*x + y*y);
        double result = Math.acos(dx);
        // acos only covers 0..PI, so points below the x axis are mirrored to give the full range
        // 0..2PI.
        return y >= 0.0 ? result : Math.PI * 2 - result;
    }
    
    /**
     * Transform from radians to degrees.
     * @param radians - the value to be converted.
     */
    public static double toDegrees(double radians) {
        return radians * 180.0 / Math.PI;
    }
    
    /**
     * Transform from degrees to radians
     * @param degrees - the value to be converted.
     */
    public static double toRadians(double degrees) {
        return degrees * Math.PI / 180.0;
    }
    
    /**
     * Calculates the average value of<iterator>, wrapped with the function 
     * <functor>. 
     * The result is rounded to 2 digits.
     * @param iterator a set of objects.<code>Iterator</code>
     * @param functor a function that takes an object returned by 
     * <iterator> and returns a <code>Number</code> to be calculated.
     * @return  the <code>double</code> value for an average
     */
    public static double average(Iterator iterator, IFunctor functor) throws Exception {
        double torque = 0; 
        int i = 0;
    
        while (iterator.hasNext()) { 
            Object node  = iterator.next();
            // A functor returning null or a non-Number throws here.
            Number siblings = (Number)functor.apply(node);
            torque = torque + siblings.doubleValue();
            i++;
        }
    
        // An empty iterator averages to 0 instead of dividing by zero.
        torque = i == 0 ? 0 : (torque / i);
        torque = round(torque, 2);
    
        return torque;   
    }
    
    /**
     * Calculates the total value of<iterator>, wrapped with the function
     * <functor>. 
     * @param iterator a set of objects.<code>Iterator</code>
     * @param functor a function that takes an object returned by 
     * <iterator> and returns a <code>Number</code> to be calculated.
     * @return the total <code>double</code> value
     */
    public static double total(Iterator iterator, IFunctor functor) throws Exception {
        double total = 0; 
        while (iterator.hasNext()) { 
            Object node  = iterator.next();
            Number siblings = (Number)functor.apply(node);
            total = total + siblings.doubleValue();
        }
        return total;   
    }
        
    public static double getPercent(int different, int total) {
        // A zero total yields 0 percent rather than NaN or infinity.
        return total==0? 0 : (double)different / total * 100;
    }

}
