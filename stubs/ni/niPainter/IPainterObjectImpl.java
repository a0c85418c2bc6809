// Stand-in for the engine's ni.niPainter.IPainterObjectImpl: the methods IPainterObject overrides.
package ni.niPainter;

import ni.niGraphics.IBoundingVolume;
import ni.niGraphics.IFrustum;
import ni.types.Vector3f;

public interface IPainterObjectImpl {
	int getPainterObjectFlags();

	boolean painterObjectAddToBoundingVolume(IBoundingVolume aBV, int aRenderMode);

	Vector3f painterObjectCenter();

	boolean painterObjectCull(IFrustum frustum);

	int painterObjectRender(IPainterRenderContext aCtx, int channel, int mode, IPainterDrawSet aDrawSet);
}
