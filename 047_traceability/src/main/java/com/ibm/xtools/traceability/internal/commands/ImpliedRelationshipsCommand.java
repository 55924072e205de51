package com.ibm.xtools.traceability.internal.commands;

import com.ibm.xtools.emf.query.conditions.eobjects.EObjectCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectInstanceCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.EObjectTypeRelationCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.EObjectReferenceValueCondition;
import com.ibm.xtools.emf.query.conditions.eobjects.structuralfeatures.EStructuralFeatureValueGetter;
import com.ibm.xtools.emf.query.internal.statements.FROM;
import com.ibm.xtools.emf.query.internal.statements.SELECT;
import com.ibm.xtools.emf.query.internal.statements.WHERE;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.traceability.TraceRelationship;
import com.ibm.xtools.traceability.internal.TraceabilityHelper;
import com.ibm.xtools.uml2.msl.internal.operations.ElementOperations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Actor;
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageEnd;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Relationship;
import org.eclipse.uml2.UML2Package;

/**
 * This command finds the dependencies between elements in a collection of traceable elements
 */
public class ImpliedRelationshipsCommand
{
	private static final int MODE_BATCH = 1;
	private static final int MODE_SINGLE = 2;
	private final int mode;
	/**
	 * Elements which are referenced by  the from by this other elements
	 */
	public static final int DIRCETION_INCOMING = 1;
	/**
	 * Elements that are referenced by the from elements
	 */
	public static final int DIRCETION_OUTGOING = 2;
	/**
	 * Elements that reference the from element as well as elements referenced by the from
	 */
	public static final int DIRCETION_BOTH = DIRCETION_INCOMING + DIRCETION_OUTGOING;
	/**
	 * The direction to be calculated
	 */
	private int direction; 
	/**
	 * Found relationships
	 */
	private TraceRelationshipSet relationships = new TraceRelationshipSet();
	/**
	 * All candidate elements
	 */
	private Collection allElements;
	/**
	 * Newly found elements, compared to previous iteration
	 */
	private List newElements = new ArrayList();
	/**
	 * Number of levels to consider when expanding the model
	 */
	private int levels = 99;
	

	/**
	 * Constructor of a command.
	 * 
	 * @param elements
	 * *		The elements to be searched from
	 */
	protected ImpliedRelationshipsCommand(Collection elements)
	{
		// The collection is kept, not copied, and addElement adds to it, so it must support add
		// and the caller sees it grow.
		allElements = elements;
		direction = DIRCETION_OUTGOING;
		// Batch mode makes addRelationship queue each new target for the next pass in run().
		mode = MODE_BATCH;
	}

	/**
	 * Direction stays 0 until getImpliedRelationships sets it, so no search runs before that call.
	 */
	public ImpliedRelationshipsCommand()
	{
		// Single mode never sets allElements, so run() must not be called on this instance; use
		// getImpliedRelationships instead.
		mode = MODE_SINGLE;
	}
	
	public void run()
	{
		// Copies allElements so the first pass does not iterate the collection that addElement
		// grows while the pass is running.
		List newLocalElements = new ArrayList(allElements);

		// Each pass is one level of expansion; with levels starting at 99, at most 99 passes run
		// even if new elements keep appearing.
		while (levels > 0)
		{
			levels--;
		
			Iterator iterator = newLocalElements.iterator();
			while (iterator.hasNext())
			{
				findImpliedRelationships((EObject)iterator.next());
			}
			
			// Stops early once a pass adds nothing to allElements, since the next pass would have
			// no elements to visit.
			if (newElements.isEmpty())  // If we did not find any new elements, then do not loop again
				return;
			
			// Only elements first found in the previous pass are visited next, so each element is
			// expanded at most once across passes.
			newLocalElements = newElements;
			newElements = new ArrayList();
		}
	}
	
	public TraceRelationshipSet getImpliedRelationships(EObject object, int aDirection)
	{
		// Direction is a bit mask: 1 is incoming, 2 is outgoing and 3 checks both.
		direction = aDirection;
		// A fresh set per call keeps results from earlier queries out of this one.
		relationships = new TraceRelationshipSet();
		findImpliedRelationships(object);
		return getRelationships();
	}
	
	
	/**
	 * Find implied relationships for a given element
	 * 
	 * @param umlObject
	 */
	public void findImpliedRelationships(EObject umlObject)
	{
		// A BehavioredClassifier also takes one of the branches below, so both searches run for
		// it; this check is deliberately not part of the else-if chain.
		if (umlObject instanceof BehavioredClassifier)
			findImpliedRelationships((BehavioredClassifier)umlObject);
		
		// Check the type
		if (umlObject instanceof Interaction)
		{
			findImpliedRelationships((Interaction)umlObject);
		}
		else if (umlObject instanceof Actor)
		{
			findImpliedRelationships((Actor)umlObject);
		}
		else if (umlObject instanceof Artifact)
		{
			findImpliedRelationships((Artifact)umlObject);
		}
		else if (umlObject instanceof org.eclipse.uml2.Class)
		{
			findImpliedRelationships((org.eclipse.uml2.Class)umlObject);
		}
		else if (umlObject instanceof Interface)
		{
			findImpliedRelationships((Interface)umlObject);
		}
		else
		{
			// Elements of any other type get only the incoming search through operations and
			// messages.
			findFomOther(umlObject);
		}

	}
	
	/**
	 * Find dependencies on the umlBehavioredClassifier
	 * @param umlBehavioredClassifier
	 */
	private void findImpliedRelationships(BehavioredClassifier umlBehavioredClassifier)
	{
		if ((direction & DIRCETION_INCOMING) == DIRCETION_INCOMING)
		{
			// Returns early when no behavior is owned, before getOwnedBehaviors is read.
			if(! umlBehavioredClassifier.eIsSet(UML2Package.eINSTANCE.getBehavioredClassifier_OwnedBehavior()))
				return;
			
			//Get all owned behavioral element and check if they are interactions
			List Behaviors = umlBehavioredClassifier.getOwnedBehaviors();
			Iterator iterator = Behaviors.iterator();
			while (iterator.hasNext())
			{
				Object interaction = iterator.next();
				if (interaction instanceof Interaction)
				{
				    //Find relationships from interactions to umlBehavioredClassifier
					findImpliedRelationships((Interaction)interaction, umlBehavioredClassifier);
				}
			}
		}
	}
		

	/**
	 * Helper to find dependencies on an Interaction
	 * Find all the dependenies between interaction's parent and 
	 * potential back related classifiers (lifelines's types).
	 * 
	 * @param interaction
	 * 				Interaction to be parsed
	 */
	private void findImpliedRelationships(Interaction interaction) {
		EObject parent = interaction.eContainer();
		// Interactions not owned by a Classifier produce no relationships.
		if (parent instanceof Classifier) {
			findImpliedRelationships(interaction, parent);
		}
	}	

	/**
	 * Helper to find dependencies in an interaction definition
	 * between parent classifier (parent BehaviorClassifier)
	 * and related potential back lifeline's types.
	 * 
	 * @param interaction
	 * 				Interaction to be parsed
	 * @param parent
	 * 				Parent BehaviorClassifier
	 */
	private void findImpliedRelationships(Interaction interaction,	EObject parent) {
		
		//Create dependencies from all the lifelines of the interaction
		List Lifelines = interaction.getLifelines();
		Iterator iterator = Lifelines.iterator();
		while (iterator.hasNext()) {
			Lifeline lifeline = (Lifeline)iterator.next();
			EObject type = getTypeOfLifeline(lifeline);
			if(type != null){
				// Stored as incoming from the lifeline type to the interaction's owner, so the
				// namespace check in addRelationship is skipped.
				addRelationship(type, parent, DIRCETION_INCOMING);
			}
		}
		
		//Create dependencies from all the messages this interaction (communications between lifelines)
		List messages = interaction.getMessages();
		iterator = messages.iterator();
		while(iterator.hasNext())
		{
			Message message = (Message)iterator.next(); 
			MessageEnd sendEvent = message.getSendEvent();		
			EObject sendType = null;
			if(sendEvent instanceof EventOccurrence)
			{
				//Get lifeline (lifeline type is a BehaviorClassifier)
				List covereds = ((EventOccurrence)sendEvent).getCovereds();
				Lifeline lifeline = null;
				// Only the first covered lifeline is used; an event that covers none gives a null
				// lifeline and no type.
				if(! covereds.isEmpty())lifeline = (Lifeline)covereds.get(0);
				sendType = getTypeOfLifeline(lifeline);
				// A message whose send event has an untyped lifeline is skipped; a send end that
				// is not an EventOccurrence leaves sendType null and goes on.
				if(sendType == null)continue;
			}
			
			MessageEnd receiveEvent = message.getReceiveEvent();
			if(receiveEvent instanceof EventOccurrence)
			{
				//Get lifeline (lifeline type is a BehaviorClassifier)
				List covereds = ((EventOccurrence)receiveEvent).getCovereds();
				Lifeline lifeline = null;
				if(! covereds.isEmpty())lifeline = (Lifeline)covereds.get(0);
				EObject receiveType = getTypeOfLifeline(lifeline);
				
				//Add all dependencies between sender and receiver
				if(receiveType != null){					
					// sendType is null when the send end is not an EventOccurrence, and then no
					// relationship is added.
					if(sendType != null)
						addRelationship(sendType, receiveType, DIRCETION_OUTGOING);
				}
			}
		}
	}
	
	
	/**
	 * Gets lifeline's type. Lifeline type is a BehaviorClassifer.
	 * 
	 * @param lifeline
	 * 				Source lifeline, may be null
	 * @return
	 * 		BehaviorClassifier, lifeline's type
	 * 			
	 */
	private EObject getTypeOfLifeline(Lifeline lifeline) {
		if (lifeline == null)
			return null;
		
		ConnectableElement represents = lifeline.getRepresents();
		// Only lifelines that represent a Property whose type is a Classifier give a type; any
		// other represented element gives null.
		if(represents instanceof Property)
		{
			EObject type = ((Property)represents).getType();
			if(type instanceof Classifier){
				return type;
			}
		}
		return null;
	}

    /**
     * Helper to find dependencies on an Actor element. 
     * Retrieve the collaborations/use cases and the messages related to the actor element.
     * 
     * @param umlActor
     * 				Actor to be parsed
     */
	private void findImpliedRelationships(Actor umlActor)
	{
		// Actors only have outgoing searches, so with the incoming bit alone nothing is found for
		// them.
		if ((direction & DIRCETION_OUTGOING) == DIRCETION_OUTGOING)
		{
			// find all the UseCase/Collaborations related to the umlObject by parsing related lifelines
			findToCollaborationsOrUseCase(umlActor);
			
			// find all the Messages related to the umlObject - where the lifeline represents a property and the type of the property is equal to the umlobject 
			findToMessages(umlActor);
		}
	}
	
	/**
	 * Helper to parse elements havings ownedOperations and ownedAttributes.
	 * Classes and Artifacts
	 */
	private void findImpliedRelationships(Artifact umlArtifact)
	{
		findImpliedRelationships(umlArtifact.getOwnedAttributes(), umlArtifact.getOwnedOperations(), umlArtifact);
	}

	/**
	 * Helper to parse elements havings ownedOperations and ownedAttributes.
	 * Classes and Artifacts
	 */
	private void findImpliedRelationships(org.eclipse.uml2.Class umlClass)
	{
		findImpliedRelationships(umlClass.getOwnedAttributes(), umlClass.getOwnedOperations(), umlClass);
	}
	
	/**
	 * Helper to find dependencies in attributes and operations included in a element 
	 * 
	 * @param attributes
	 * 				Attributes collection
	 * @param operations
	 * 				Operations collection
	 * @param parent
	 * 				Parent container
	 */
	private void findImpliedRelationships(List attributes, List operations, EObject parent)
	{
		if ((direction & DIRCETION_OUTGOING) == DIRCETION_OUTGOING)
		{
			findToAttributes(attributes, parent);
			findToOperations(operations, parent);
			
			// Message and lifeline searches query all open models, so they run only in single mode
			// and not on every element in batch expansion.
			if(mode == MODE_SINGLE){
				// find all the Messages related to the umlobject - where the lifeline represents a property and the type of the property is equal to the umlobject 
				findToMessages(parent);
				
				// find all the UseCase/Collaborations related to the umlObject by parsing related lifelines				 
				findToCollaborationsOrUseCase(parent);	
			}
		}

		// Both blocks run when direction is 3.
		if ((direction & DIRCETION_INCOMING) == DIRCETION_INCOMING)
		{
			findFromMessagesOperationsAndAttributes(parent);			
		}
	}

	/**
	 * Helper to find object referencing the umlObject in attributes, operations ad message properties
	 * @param umlObject
	 */
	private void findFromMessagesOperationsAndAttributes(EObject umlObject)
	{
		// Common condition for finding a lifeline that represents a property whose type is the source umlObject (to be used for messages and interaction fragments)		
		EObjectCondition conditionProperty = new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getLifeline_Represents(), 
														new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getProperty())
																	.AND(new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getTypedElement_Type(), 
																			new EObjectInstanceCondition(umlObject), // term to be compared to
																			new EStructuralFeatureValueGetter())), // term to be accessed
														new EStructuralFeatureValueGetter());  // term to be accessed

		EObjectCondition conditionReceiveEvent = new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getMessage_ReceiveEvent(), 
																new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getEventOccurrence())
																	.AND(new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getInteractionFragment_Covered(), // term to be compared to
																			conditionProperty, // term to be accessed
																			new EStructuralFeatureValueGetter())  // term to be accessed
																	), // term to be compared to
																new EStructuralFeatureValueGetter() // term to be accessed
													);

		// find where the umlObject occurs in a message
		EObjectCondition conditionMessage = new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getMessage())
													.AND(conditionReceiveEvent);  // term to be compared to (no term to be accessed)
 
		// find where the umlobject occurrs in parameters either in the parameters of the operation or as a return type
		EObjectCondition conditionParamters = new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getOperation_OwnedParameter(), 
															new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getTypedElement_Type(), 
																			// term to be compared to
																			new EObjectInstanceCondition(umlObject),
																			// term to be accessed
																			new EStructuralFeatureValueGetter()), 
															new EStructuralFeatureValueGetter());  // term to be accessed

		EObjectCondition conditionReturnType = new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getTypedElement_Type(), 
															// terms to be compared to
																new EObjectInstanceCondition(umlObject),
															// term to be accessed
																new EStructuralFeatureValueGetter());;
																	
		// create a criteria for matching only operations
		EObjectCondition conditionOperation = new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getOperation())
													.AND(conditionParamters.OR(conditionReturnType)); // term to be accessed
 
		// create a criteria for matching an Attribute and the corresponding type
		EObjectCondition conditionType = new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getTypedElement_Type(), 
														// term to be compared
														new EObjectInstanceCondition(umlObject), 
														// term to be accessed
														new EStructuralFeatureValueGetter());

		// create a criteria for matching only Attributes
		EObjectCondition conditionAttribute = new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getProperty())
													.AND(conditionType); 

		// One query finds messages, attributes and operations together; the loop below sorts the
		// hits by their runtime type.
		EObjectCondition conditionMessageOperationOrAttribute = conditionMessage.OR(conditionAttribute).OR(conditionOperation);
		
		// get messages whose lifeline represents the umlObject as it is type
		Set messages = new SELECT(
				new FROM(getModels()),
				new WHERE(conditionMessageOperationOrAttribute))
				.execute();
		Iterator iterator = messages.iterator();
		while (iterator.hasNext())
		{
			Object object = iterator.next();
			// The receive end of a matching message is on a lifeline typed by umlObject, so the
			// sender's type becomes the source.
			if (object instanceof Message)
			{				
				Message sourceElement = (Message)object;
				MessageEnd sendEvent = sourceElement.getSendEvent();
				EObject sendType = null;
				if(sendEvent instanceof EventOccurrence)
				{
					//Get lifeline (lifeline type could be a BehaviorClassifier)
					List covereds = ((EventOccurrence)sendEvent).getCovereds();
					Lifeline lifeline = null;
					if(! covereds.isEmpty())lifeline = (Lifeline)covereds.get(0);
					
					sendType = getTypeOfLifeline(lifeline);

					if(sendType != null)
					{
						addRelationship(sendType, umlObject, DIRCETION_OUTGOING);
					}
				}
			}
			
			else if (object instanceof Operation)
			{
				Operation sourceElement = (Operation)object;
				EObject parent = sourceElement.eContainer();
				// Only operations and properties owned by a Class, Interface or Artifact add a
				// relationship; other owners are ignored.
				if(parent instanceof org.eclipse.uml2.Class 
						||parent instanceof Interface 
						||parent instanceof Artifact){
					addRelationship(parent, umlObject, DIRCETION_OUTGOING);
				}
			}

			else if (object instanceof Property)
			{
				Property sourceElement = (Property)object;
				EObject parent = sourceElement.eContainer();
				if(parent instanceof org.eclipse.uml2.Class 
						||parent instanceof Interface 
						||parent instanceof Artifact){
					addRelationship(parent, umlObject, DIRCETION_OUTGOING);
				}
			}

			
		}
		
	}
	/**
	 * Helper to find other elements  having an operation on this object 
	 * 
	 * @param umlObject
	 */
	private void findFromOperations(EObject umlObject)
	{
		// common condition for searching for relationships to the operation
		EObjectCondition conditionParamters = new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getOperation_OwnedParameter(), 
																new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getTypedElement_Type(), new EObjectInstanceCondition(umlObject), new EStructuralFeatureValueGetter()), new EStructuralFeatureValueGetter());

		EObjectCondition conditionReturnType = new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getTypedElement_Type(), 
													// terms to be compared to
													new EObjectInstanceCondition(umlObject),
													// term to be accessed
													new EStructuralFeatureValueGetter());;

		// create a criteria for matching only Operations and that have references to the umlObject in its parameters
		EObjectCondition conditionOperation =  new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getOperation())
														.AND(conditionParamters
																	.OR(conditionReturnType));

		// get operations that have paramters or return types pointing to the umlobject
		Set operations = new SELECT(
				new FROM(getModels()),
				new WHERE(conditionOperation))
				.execute();
		Iterator iterator = operations.iterator();
		while (iterator.hasNext())
		{
			Object object = iterator.next();
			if (object instanceof Operation)
			{				
				Operation sourceElement = (Operation)object;
				EObject parent = sourceElement.eContainer();
				if(parent instanceof org.eclipse.uml2.Class || parent instanceof Interface || parent instanceof Artifact){
					addRelationship(parent, umlObject, DIRCETION_OUTGOING);
				}
			}
		}
		
	}
	
	/**
	 * Helper to find a list of the CollaborationUses classifier that occur or 
	 * part an interaction related to the source element 
	 * 
	 * @param umlObject
	 */
	private void findToCollaborationsOrUseCase(EObject umlObject)
	{
		// common condition looking for lifelines with regards to this element
		EObjectCondition conditionProperty = new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getLifeline_Represents(), 
																					new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getProperty()).AND
																							(new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getTypedElement_Type(), 
																									// term to be compared to
																									new EObjectInstanceCondition(umlObject),
																									// term to be accessed
																									new EStructuralFeatureValueGetter())),
																					new EStructuralFeatureValueGetter());  // term to be accessed

		// The type check keeps the query to lifelines; conditionProperty alone only tests the
		// represents reference.
		EObjectCondition conditionLifeLine = new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getLifeline())
																						.AND(conditionProperty);

		// find life lines that relate to the immediate umlobject
		Set lifelines = new SELECT(
				new FROM(getModels()),
				new WHERE(conditionLifeLine))
				.execute();
		
		Iterator iterator = lifelines.iterator();
		while (iterator.hasNext())
		{
			Object object = iterator.next();
			if (object instanceof Lifeline)
			{				
				Lifeline sourceElement = (Lifeline)object;
				EObject interaction = sourceElement.eContainer();
				if(interaction instanceof Interaction)
				{
					EObject parent = interaction.eContainer();
					// Only interactions owned by a BehavioredClassifier count; the relation goes
					// from umlObject to that owner as incoming.
					if(parent instanceof BehavioredClassifier)
					{
						addRelationship(umlObject, parent, DIRCETION_INCOMING);
					}
				}
			}
		}
		
	}
	
	/**
	 * Helper to find a list of the target elements that can be reached by a message from the umlobject
	 * 
	 * @param umlObject
	 */
	private void findToMessages(EObject umlObject)
	{		
		// common condition for finding a lifeline that represents a property whose type is the source umlObject (to be used for messages and interaction fragments)		
		EObjectCondition conditionProperty = new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getLifeline_Represents(), 
														new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getProperty())
																	.AND(new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getTypedElement_Type(), 
																			// term to be compared to
																			new EObjectInstanceCondition(umlObject),
																			// term to be accessed.
																			new EStructuralFeatureValueGetter())), // term to be accessed
														new EStructuralFeatureValueGetter());  // term to be accessed

		EObjectCondition conditionSendEvent = new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getMessage_SendEvent(), 
																new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getEventOccurrence())
																	.AND(new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getInteractionFragment_Covered(), // term to be compared to
																			conditionProperty, // term to be accessed
																			new EStructuralFeatureValueGetter())  // term to be accessed
																	), // term to be compared to
																new EStructuralFeatureValueGetter() // term to be accessed
													);

		// find where the umlObject occurs in a message
		EObjectCondition conditionMessage = new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getMessage())
													.AND(conditionSendEvent);  // term to be compared to (no term to be accessed)
		Set set  = new SELECT(
				new FROM(getModels()),
				new WHERE(conditionMessage))
				.execute();
		
		Iterator iterator = set.iterator();
		while (iterator.hasNext())
		{
			Object object = iterator.next();
			if (object instanceof Message)
			{				
				Message sourceElement = (Message)object;
				MessageEnd receiveEvent = sourceElement.getReceiveEvent();
				if(receiveEvent instanceof EventOccurrence)
				{
					//Get lifeline (lifeline type could be a BehaviorClassifier)
					List covereds = ((EventOccurrence)receiveEvent).getCovereds();
					Lifeline lifeline = null;
					if(! covereds.isEmpty())lifeline = (Lifeline)covereds.get(0);
					
					EObject receiveType = getTypeOfLifeline(lifeline);
					
					//Add all dependencies between sender and receiver
					if (receiveType != null)
					{
						// The message is sent from a lifeline typed by umlObject, so umlObject is
						// the source and the receiver's type the target.
						addRelationship(umlObject, receiveType, DIRCETION_OUTGOING);
					}
				}
			}
		}

	}

	/**
	 * Helper to find a list of the source elements that can reach umlobject through a message 
	 * 
	 * @param umlObject
	 */
	private void findFromMessages(EObject umlObject)
	{		
		// common condition for finding a lifeline that represents a property whose type is the source umlObject (to be used for messages and interaction fragments)		
		EObjectCondition conditionProperty = new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getLifeline_Represents(), 
														new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getProperty())
																	.AND(new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getTypedElement_Type(), 
																			// term to be compared to
																			new EObjectInstanceCondition(umlObject), // term to be accessed
																			new EStructuralFeatureValueGetter())), // term to be accessed
														new EStructuralFeatureValueGetter());  // term to be accessed
																	

		EObjectCondition conditionReceiveEvent = new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getMessage_ReceiveEvent(), 
																new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getEventOccurrence())
																	.AND(new EObjectReferenceValueCondition(UML2Package.eINSTANCE.getInteractionFragment_Covered(), // term to be compared to
																			conditionProperty, // term to be accessed
																			new EStructuralFeatureValueGetter())), // term to be accessed
																new EStructuralFeatureValueGetter() // term to be accessed
													);

		// find where the umlObject occurs in a message
		EObjectCondition conditionMessage = new EObjectTypeRelationCondition(UML2Package.eINSTANCE.getMessage())
													.AND(conditionReceiveEvent);  // term to be compared to (no term to be accessed)
		
		// find all the messages that can be received by the umlObject
		Set messages = new SELECT(
				new FROM(getModels()),
				new WHERE(conditionMessage))
				.execute();
		Iterator iterator = messages.iterator();
		while (iterator.hasNext())
		{
			Object object = iterator.next();
			if (object instanceof Message)
			{				
				Message sourceElement = (Message)object;
				MessageEnd sendEvent = sourceElement.getSendEvent();
				EObject sendType = null;
				if(sendEvent instanceof EventOccurrence)
				{
					//Get lifeline (lifeline type could be a BehaviorClassifier)
					List covereds = ((EventOccurrence)sendEvent).getCovereds();
					Lifeline lifeline = null;
					if(! covereds.isEmpty())lifeline = (Lifeline)covereds.get(0);
					
					sendType = getTypeOfLifeline(lifeline);
					if (sendType != null)
					{
						addRelationship(sendType, umlObject, DIRCETION_OUTGOING);
					}
				}
			}
		}

	}
	
	/**
	 * Helper to find other elements that can reach this object 
	 * 
	 * @param umlObject
	 */
	private void findFomOther(EObject umlObject)
	{
		// This path only searches incoming references, so it does nothing unless the incoming bit
		// is set.
		if ((direction & DIRCETION_INCOMING) != DIRCETION_INCOMING)
			return;

		findFromOperations(umlObject);		
		findFromMessages(umlObject);
	}

	/**
	 * Helper to find dependencies on an Interface element
	 * @param umlInterface
	 */
	private void findImpliedRelationships(Interface umlInterface)
	{
		findImpliedRelationships(umlInterface.getOwnedAttributes(), umlInterface.getOwnedOperations(), umlInterface);
	}
	
	/**
	 * Helper to traverser over operations
	 * 
	 * @param operations
	 * @param parent
	 */
	private void findToOperations(List operations, EObject parent)
	{
		Iterator iterator = operations.iterator();
		while (iterator.hasNext())
		{
			Operation operation = (Operation)iterator.next();
			EObject type = operation.getType();
			if (type instanceof Classifier)
			{
			    // A return type that is not a Classifier, or is null, is skipped; the same holds
			    // for parameter types below.
			    addRelationship(parent, type,  DIRCETION_OUTGOING);
			}
			
			List parameters = operation.getOwnedParameters();
			Iterator iteratorParameter = parameters.iterator();
			while (iteratorParameter.hasNext())
			{
				Parameter parameter = (Parameter)iteratorParameter.next();
				type = parameter.getType();
				if (type instanceof Classifier)
				{
				    addRelationship(parent, type,  DIRCETION_OUTGOING);
				}
				
			}
		}
	}

	/**
	 * Helper to traverser over attributes
	 * 
	 * @param attributes
	 * @param parent
	 */
	private void findToAttributes(List attributes, EObject parent)
	{
		Iterator iterator = attributes.iterator();
		while (iterator.hasNext())
		{
			Property attribute = (Property)iterator.next();
			EObject type = attribute.getType();
			if (type instanceof Classifier)
			{
			    addRelationship(parent, type,  DIRCETION_OUTGOING);
			}
		}
	}
	

	
	
	/**
	 * Add a new Relationship
	 * @param source
	 * @param target
	 * @param direction
	 */
	private void addRelationship(EObject source, EObject target, int direction)
	{
		// If this is an "outgoing" relationship and the relationship does not have a namespace 
		// associated, them we need to consider it more carefully.
		if (direction == DIRCETION_OUTGOING && !checkNameSpace(source, target))
		{
			// Add it as a proxy implied namespace relationship 
			relationships.add(new TraceRelationship(source, target, 4));
			return;
		}

		// A pair already joined by a trace relationship is left out, so only relationships not yet
		// in the model are reported.
		if (isRealRelationship(source, target))
			return;
		
		relationships.add(new TraceRelationship(source, target, direction));
		// In batch mode the target becomes a candidate for the next pass; in single mode the
		// search does not spread.
		if (mode == MODE_BATCH){
			addElement(target);
		}
	}
	
	/**
	 * Add an element to the list of total elmeents, and to the newElments list
	 * @param element
	 */
	private void addElement(EObject element)
	{
		// Elements already known are not queued again; this check is what makes run() end on
		// cyclic models.
		if (allElements.contains(element))
			return;
		
		allElements.add(element);
		newElements.add(element);
	}
	
	/**
	 * Determine if the relationship is a real one
	 * @param source
	 * @param target
	 * @return
	 */
	private boolean isRealRelationship(EObject source, EObject target)
	{
		// Casts to Element, so source must be a UML Element here.
		List relations = ElementOperations.getRelationships((Element)source);
		Iterator iterator = relations.iterator();
		while (iterator.hasNext())
		{
			EObject eObject = (EObject)iterator.next();
			if (TraceabilityHelper.isTraceRelationship(eObject) && eObject instanceof Relationship)
			{
				Relationship relationship = (Relationship)eObject;
				boolean foundSource = false;
				List sources = TraceabilityHelper.getSources(relationship);
				Iterator it = sources.iterator();
				while (it.hasNext())
				{
					// A relationship counts only when source is among its sources and target among
					// its targets.
					if (it.next().equals(source))
					{
						foundSource = true;
						break;
					}
				}
				if (foundSource)
				{
					List targets = TraceabilityHelper.getTargets(relationship);
					it = targets.iterator();
					while (it.hasNext())
					{
						if (it.next().equals(target))
							return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Check that there is a namespace relationship, either real or implied
	 * 
	 * @param source
	 * @param target
	 * @return
	 */
	private boolean checkNameSpace(EObject source, EObject target)
	{
		// Both ends are looked up by their nearest enclosing Package.
		org.eclipse.uml2.Package sourcePackage = (org.eclipse.uml2.Package)EObjectContainmentUtil.findContainerOfAnySubtype(source, UML2Package.eINSTANCE.getPackage());
		org.eclipse.uml2.Package targetPackage = (org.eclipse.uml2.Package)EObjectContainmentUtil.findContainerOfAnySubtype(target, UML2Package.eINSTANCE.getPackage());
		
		// An element with no enclosing package never passes the check, so its outgoing pairs are
		// stored with kind 4.
		if (sourcePackage == null || targetPackage == null)
			return false;
		
		// Elements in the same package always pass without looking at imports.
		if (sourcePackage.equals(targetPackage))
			return true;
		
		// test against imports
		List relations = ElementOperations.getRelationships((Element)sourcePackage);
		// Adds to the list returned by getRelationships, so that call must return a list that can
		// be added to.
		relations.addAll(ElementOperations.getRelationships((Element)source));
		Iterator iterator = relations.iterator();
		while (iterator.hasNext())
		{
			EObject eObject = (EObject)iterator.next();
			EClass eClass = eObject.eClass();
			if (eClass.equals(UML2Package.eINSTANCE.getPackageImport()) 
					|| eClass.equals(UML2Package.eINSTANCE.getElementImport())
					|| eClass.equals(UML2Package.eINSTANCE.getPermission()))
			{
				DirectedRelationship relationship = (DirectedRelationship)eObject;
				boolean foundSource = false;
				List sources = relationship.getSources();
				Iterator it = sources.iterator();
				while (it.hasNext())
				{
					Object result = it.next();
					// An import counts when it comes from the source's package or from the source
					// element itself.
					if (result.equals(sourcePackage) || result.equals(source))
					{
						foundSource = true;
						break;
					}
				}
				if (foundSource)
				{
					List targets = relationship.getTargets();
					it = targets.iterator();
					while (it.hasNext())
					{
						Object r = it.next();
						// Any of these three kinds passes when it targets the target's package.
						if (r.equals(targetPackage))
							return true;
						
						// Only element imports and permissions also pass when they target the
						// target element itself; package imports do not.
						if (eClass.equals(UML2Package.eINSTANCE.getElementImport()) || eClass.equals(UML2Package.eINSTANCE.getPermission()))
						{
							if (r.equals(target))
								return true;
						}
					}
				}
			}
		}
		return false;
	}
	
	public TraceRelationshipSet getRelationships()
	{
		return relationships;
	}
	
	private List models;
	/**
	 * The open models are read once per command and reused by every later query, so models opened
	 * later are not searched.
	 */
	private List getModels()
	{
		if (models == null)
			models = TraceabilityHelper.getOpenModels();
		return models;
	}
}
