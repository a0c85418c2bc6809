// Stand-in for the engine type ni.niPainter.IPainterShaderCache, which the bindings only name (the native engine is not available here).
package ni.niPainter;

import ni.types.IUnknown;

public class IPainterShaderCache extends IUnknown {
}
