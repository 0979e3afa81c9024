package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper of InitialNode.
 * 
 * @generated
 */
public class InitialNodeEditHelper extends MlsdmBaseEditHelper {
}
