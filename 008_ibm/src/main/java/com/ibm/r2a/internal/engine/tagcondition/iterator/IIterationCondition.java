package com.ibm.r2a.internal.engine.tagcondition.iterator;

import com.ibm.r2a.internal.util.graph.IGraph;

import java.util.Iterator;

import org.w3c.dom.Node;

/**
 * The class IterationCondition allow to modify the behavior of an iterator in function of some
 * properties define in rule <i>Iterate</i> attribute. Nous allons definir la condition d'iteration
 * de la facon suivante : <br/>
 * D shadowed Balise Parent(N) and N != null Balise depth(D) == Balise depth (N) + 1 D shadowed
 * Balise Closest ( defined by type ) with a parent equals C Balise depth(D) != Balise depth (C  +
 * 1) < Balaise depth (D) D shadowed Balise Closest ( defined by expression ) with a parent equals C
 * Balise depth(D) != Balise depth (C  + 1) < Balaise depth (D)
 */
public interface IIterationCondition
{
	/**
	 * Return the iterator used as a base for the iteration based on condition<br>
	 * Les precautions doivent etre prises en charge pour assurer que la portee de l'iteration est
	 * toujours respectee.<br>
	 * Par example dans le cas depth = 1 les precautions doivent permettre d'assures que toute
	 * balise resultat de l'iteration a le meme parent que C. On doit s'assurer qu'une iteration
	 * d'un niveau ne pas remonte au parent pour iterer.
	 * 
	 * @param o the initial object for the iteration
	 * @param Context the element context for the rule.
	 * @param Gr the associated graph.
	 */
	Iterator getChangedIterator(Iterator it, Node Context, Object o, IGraph Gr);

	/**
	 * the behavior of the iterator change as soon as attribute recurse is set
	 * 
	 * @param Context the Context where to check if behavior change
	 * @return true if Rule Attributes on given context modify the behavior of the iterator.
	 */
	boolean applyOn(Node Context);
}
