package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper for DecisionMergeNode
 * 
 * @generated
 */
public class DecisionMergeNodeEditHelper extends MlsdmBaseEditHelper {
}
