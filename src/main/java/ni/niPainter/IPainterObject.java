/*
 * Wraps the native ni::iPainterObject and implements IPainterObjectImpl, so its five overridden
 * calls for flags, bounding-volume contribution, center, culling and rendering match that
 * interface. Instances come from the query overloads or from the static impl method, which takes
 * an IPainterObjectImpl and returns an IPainterObject usable wherever the painter APIs expect one.
 */
package ni.niPainter;

import ni.niGraphics.IBoundingVolume;
import ni.niGraphics.IFrustum;
import ni.types.IUnknown;
import ni.types.annotations.ByRef;
import ni.types.annotations.Cast;
import ni.types.annotations.Const;
import ni.types.annotations.ConstMeth;
import ni.types.annotations.Name;
import ni.types.annotations.Namespace;
import ni.types.annotations.Platform;
import ni.types.annotations.Static;
import ni.types.annotations.Unsigned;

@Name("iPainterObject")
@Namespace("ni")
@Platform(include="stdafx.h")
public class IPainterObject extends IUnknown
    implements IPainterObjectImpl
{

    public static final ni.types.UUID UUID = new ni.types.UUID(0x8DEFBB6B, 0x3039, 0x4F51, 0x9A, 0xBF, 0xC5, 0x57, 0xAC, 0x68, 0x3B, 0x85);

    protected IPainterObject() {
    }

    /**
     * Native factory whose result can be passed to calls such as IPainterDrawSet.setObject.
     */
    public static native IPainterObject impl(IPainterObjectImpl obj);

    @Static(name="niJVM_QueryInterface<ni::iPainterObject>")
    public native static IPainterObject query(Object native_u);

    @Static(name="niJVM_QueryInterface<ni::iPainterObject>")
    public native static IPainterObject query(IUnknown native_u);

    @Override
    @ConstMeth
    @Name("GetPainterObjectFlags")
    public native @Unsigned int getPainterObjectFlags();

    @Override
    @ConstMeth
    @Name("PainterObjectAddToBoundingVolume")
    public native boolean painterObjectAddToBoundingVolume(IBoundingVolume aBV, @Cast("ePainterRenderMode") @Unsigned int aRenderMode);

    @Override
    @Name("PainterObjectCenter")
    @ByRef
    @Const
    @ConstMeth
    public native ni.types.Vector3f painterObjectCenter();

    /**
     * Const culling test against an IFrustum, the same type IPainterDrawSet.getCameraFrustum
     * returns.
     */
    @Override
    @Name("PainterObjectCull")
    @ConstMeth
    public native boolean painterObjectCull(IFrustum frustum);

    /**
     * Takes the render context, ePainterChannel, ePainterRenderMode and draw set, the same channel
     * and mode casts used by IPainterDrawSet.renderPass.
     */
    @Override
    @Name("PainterObjectRender")
    public native @Unsigned int painterObjectRender(IPainterRenderContext aCtx, @Cast("ePainterChannel") @Unsigned int channel, @Cast("ePainterRenderMode") @Unsigned int mode, IPainterDrawSet aDrawSet);
}
