package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper for ActivityFinalNode.
 * 
 * 
 * @generated
 */
public class ActivityFinalNodeEditHelper extends MlsdmBaseEditHelper {
}
