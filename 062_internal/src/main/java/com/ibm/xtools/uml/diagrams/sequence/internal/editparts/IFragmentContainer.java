package com.ibm.xtools.uml.diagrams.sequence.internal.editparts;

import com.ibm.xtools.uml.diagrams.sequence.internal.common.IFragment;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Lifeline;

/**
 * Interface that represents a model object that
 * exists in the model that specifies methods for
 * getting and setting IFragments on to the model.
 * 
 */
public interface IFragmentContainer {

    /**
     * @param key
     * @return Get the IFragment for the associated element.
     */
    public IFragment getFragment(EObject key);

    /**
     * Adds the fragment to this IFragmentContainer.
     * 
     * @param key
     * @param value
     */
    public void addFragment(EObject key, IFragment value);

    /**
     * Removes the fragment from this IFragmentContainer.
     * 
     * @param key
     */
    public void removeFragment(EObject key);

    /**
     * @param key
     * @return The previous IFragment in this container.
     */
    public IFragment getPreviousFragment(EObject key);

    /**
     * @param key
     * @return The next IFragment in this container.
     */
    public IFragment getNextFragment(EObject key);

    /**
     * Get the list of keys.
     */
    public List getKeys();

    /**
     * Gets the list of value.
     */
    public List getValues();
    
    /**
     * Get the elements of the fragment list.
     */
    public List getFragmentElementsList();

    /**
     * Clears the fragment list.
     */
    public void clear();

    /**
     * Finds the associated LifelineEditPart for the given Lifeline
     * 
     * @param lifeline
     * @return LifelineEditPart for a given <code>Lifeline</code>
     */
    public LifelineEditPart getLifelineEditPart(Lifeline lifeline);
}
