// Stand-in for the engine type ni.niGraphics.IGraphicsContext, which the bindings only name (the native engine is not available here).
package ni.niGraphics;

import ni.types.IUnknown;

public class IGraphicsContext extends IUnknown {
}
