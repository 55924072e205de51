package com.ibm.rational.test.ct.core.model.resource;

/**
 * Base of the persisters of one kind of model: they register, save and find their models
 * through the model persister they are given.
 */
public class ModelResourcePersister {

	/**
	 * Set once by the constructor and shared with the subclasses.
	 */
	protected IModelPersister modelPersister;

	public ModelResourcePersister(IModelPersister modelPersister) {
		this.modelPersister = modelPersister;
	}

	public IModelPersister getModelPersister() {
		return modelPersister;
	}
}
