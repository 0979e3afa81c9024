package de.galvirix.mlsdm.diagram.edit.helpers;

/**
 * This is edit helper for ForkJoinNode
 * 
 * @generated
 */
public class ForkJoinNodeEditHelper extends MlsdmBaseEditHelper {
}
