// Stand-in for the engine type ni.niGraphics.IDrawOperation, which the bindings only name (the native engine is not available here).
package ni.niGraphics;

import ni.types.IUnknown;

public class IDrawOperation extends IUnknown {
}
