package com.ibm.rational.test.ct.ui.dataeditor.undo;

import java.util.Stack;

/**
 * This class extends a stack and limit the number of element pushed on it.
 *
 */
public class SizedStack extends Stack
{
    /**
     * This is the default capacity, used when no size is given or a negative size is passed.
     */
    int stackSize = 10;
    
    public SizedStack(){
        super();
    }
    /**
     * Constructor with size
     * @param size The max size of the stack
     */
    public SizedStack(int size)
    {
        super();
        // A negative size is ignored and the default of 10 is kept, so the capacity is never below
        // zero.
        if (size >= 0)
        {
            stackSize = size;
        }
    }

    /**
     * Resize the stack
     * @param newSize the new max size of this stack
     */
    public void resize(int newSize)
    {
        // A negative or unchanged size does nothing. A size of zero removes every element.
        if (stackSize != newSize && newSize >= 0)
        {
            stackSize = newSize;
            //Reduce the size
            int diff = size() - stackSize;
            // This drops the oldest entries from the bottom of the stack, for example 12 elements
            // resized to 10 removes two. The loop does not run when diff is zero or negative.
            for (int i = 0 ; i < diff ; i++)
            {
                remove(0);    
            }
        }
    }

    /**
     * Push like the mother class
     * But if the stack is full, remove the first element
     * To fit the max size of this stack. 
     */
    public Object push(Object item)
    {
        // When full, the oldest entry at index 0 is dropped before the push, so the size never
        // goes past stackSize.
        if (size() == stackSize)
        {
            remove(0);
            System.out.println("Sized Stack is full"); //$NON-NLS-1$
        }
        return super.push(item);
    }

}
