package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper for FlowFinalNode.
 * 
 * 
 * @generated
 */
public class FlowFinalNodeEditHelper extends MlsdmBaseEditHelper {
}
