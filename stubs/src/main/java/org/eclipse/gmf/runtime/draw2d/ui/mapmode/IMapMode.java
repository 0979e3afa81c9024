// Stand-in for GMF runtime (org.eclipse.gmf.runtime.draw2d.ui.mapmode): converts device pixels to
// the logical units of the diagram.
package org.eclipse.gmf.runtime.draw2d.ui.mapmode;

public interface IMapMode {

    int DPtoLP(int deviceUnits);
}
