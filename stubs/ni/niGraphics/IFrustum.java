// Stand-in for the engine type ni.niGraphics.IFrustum, which the bindings only name (the native engine is not available here).
package ni.niGraphics;

import ni.types.IUnknown;

public class IFrustum extends IUnknown {
}
