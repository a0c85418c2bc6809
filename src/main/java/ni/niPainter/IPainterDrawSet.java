package ni.niPainter;

import ni.niGraphics.IBoundingVolume;
import ni.niGraphics.IFrustum;
import ni.niGraphics.ITexture;
import ni.niLang.ICollection;
import ni.niLang.IMutableCollection;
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

@Name("iPainterDrawSet")
@Namespace("ni")
@Platform(include="stdafx.h")
public class IPainterDrawSet extends IUnknown {

    public static final ni.types.UUID UUID = new ni.types.UUID(0xA932C1AF, 0xefb9, 0x4382, 0xb7, 0x5b, 0x86, 0xbe, 0xfd, 0xd1, 0x57, 0xa7);

    /**
     * Not constructible from outside the class hierarchy; instances come from query or
     * IPainter.createDrawSet.
     */
    protected IPainterDrawSet() {}

    /**
     * Native interface query for ni::iPainterDrawSet that accepts any Java value.
     */
    @Static(name="niJVM_QueryInterface<ni::iPainterDrawSet>")
    public native static IPainterDrawSet query(Object native_u);

    /**
     * Same native query, for a value already typed as IUnknown.
     */
    @Static(name="niJVM_QueryInterface<ni::iPainterDrawSet>")
    public native static IPainterDrawSet query(IUnknown native_u);

    /**
     * Clean the array of {@link IPainterObject objects}.
     */
    @Name("ClearObjects")
    public native void clearObjects();

    /**
     * Compute the bounding volume of the given {@link IPainterObject} object list.
     * @param aObjects A collection of {@link IPainterObject objects}.
     * @param apBV The object to receive the computed bounding volume.
     * @return The number of object with a valid bounding volume and sucessfully added.
     */
    @ConstMeth
    @Name("ComputeBoundingVolume")
    public native @Unsigned int computeBoundingVolume(@Cast("const tPainterObjectCVec *") @Const ICollection aObjects, IBoundingVolume apBV);

    /**
     * The frustum and the position below are both set through setCamera.
     */
    @ConstMeth
    @Name("GetCameraFrustum")
    public native IFrustum getCameraFrustum();

    /**
     * Returned from a const reference on the native side.
     */
    @ByRef
    @Const
    @ConstMeth
    @Name("GetCameraPosition")
    public native ni.types.Vector3f getCameraPosition();

    @Cast("tPainterObjectCVec *")
    @ConstMeth
    @Name("GetChannelObjects")
    public native IMutableCollection getChannelObjects(@Cast("ePainterChannel") @Unsigned int aChannel);

    @ConstMeth
    @Name("GetDepthStencil")
    public native ITexture getDepthStencil();

    /**
     * The method is const, yet the result is typed as a mutable collection of lights.
     */
    @Cast("tPainterLightCVec *")
    @ConstMeth
    @Name("GetLights")
    public native IMutableCollection getLights();

    /**
     * Counts the render targets that getRenderTarget indexes.
     */
    @ConstMeth
    @Name("GetNumRenderTargets")
    public native @Unsigned int getNumRenderTargets();

    /**
     * This count has the matching setter setNumVisibleLights; the visible-object count below has
     * none.
     */
    @ConstMeth
    @Name("GetNumVisibleLights")
    public native @Unsigned int getNumVisibleLights();

    @ConstMeth
    @Name("GetNumVisibleObjects")
    public native @Unsigned int getNumVisibleObjects();

    @ConstMeth
    @Name("GetPainter")
    public native IPainter getPainter();

    /**
     * Channel of the pass being rendered.
     * @return the channel.
     */
    @Cast("ePainterChannel")
    @ConstMeth
    @Name("GetRenderPassChannel")
    public native @Unsigned int getRenderPassChannel();

    /**
     * Render Mode of the pass.
     * @return the render mode.
     */
    @Cast("ePainterRenderMode")
    @ConstMeth
    @Name("GetRenderPassMode")
    public native @Unsigned int getRenderPassMode();

    /**
     * anIndex is unsigned on the native side. A negative Java int arrives as a large index: -1
     * becomes 4294967295.
     */
    @ConstMeth
    @Name("GetRenderTarget")
    public native ITexture getRenderTarget(@Unsigned int anIndex);

    @ConstMeth
    @Name("GetVisibilityTest")
    public native boolean getVisibilityTest();

    @ConstMeth
    @Name("GetVisibilityTestSink")
    public native IPainterVisibilityTestSink getVisibilityTestSink();

    /**
     * Same native vector type as getChannelObjects, typed as a mutable collection.
     */
    @Cast("tPainterObjectCVec *")
    @ConstMeth
    @Name("GetVisibleObjects")
    public native IMutableCollection getVisibleObjects();

    /**
     * Both true and false are passed to the native side, so one call can either show or hide
     * apObj.
     */
    @Name("MakeVisible")
    public native void makeVisible(IPainterObject apObj, boolean abVisible);

    /**
     * Remove a painter object, make sure the objects are in their default
     * states when returned to the application.
     * @param apObj The Painter object to remove.
     */
    @Name("RemoveObject")
    public native @Unsigned int removeObject(IPainterObject apObj);

    /**
     * Render the occlusion for the given object.
     * @param apCtx {@link IPainterRenderContext IPainterRenderContext}.
     * @param apObj {@link IPainterObject IPainterObject}.
     * @return The native result.
     */
    @Name("RenderOcclusion")
    public native @Unsigned int renderOcclusion(IPainterRenderContext apCtx, IPainterObject apObj);

    /**
     * Render a pass.
     * @param apCtx {@link IPainterRenderContext IPainterRenderContext}.
     * @param aChannel The channel.
     * @param aRenderMode Render mode.
     * @return The native result.
     */
    @Name("RenderPass")
    public native @Unsigned int renderPass(IPainterRenderContext apCtx, @Cast("ePainterChannel") @Unsigned int aChannel, @Cast("ePainterRenderMode") @Unsigned int aRenderMode);

    /**
     * Frustum and position are set in one call. The position is passed by const reference, and the
     * boolean reports the native result.
     */
    @Name("SetCamera")
    public native boolean setCamera(IFrustum apFustum,@ByRef @Const ni.types.Vector3f aVCameraPos);

    /**
     * Adjusts the count that getNumVisibleLights returns.
     */
    @Name("SetNumVisibleLights")
    public native void setNumVisibleLights(@Unsigned int aNumLights);

    /**
     * Add a {@link IPainterObject IPainterObject}.
     * @param apObject An object.
     * @return true on success.
     */
    @Name("SetObject")
    public native boolean setObject(IPainterObject apObject);

    /**
     * Set the RenderTargets.
     * @param apRT  {@link ITexture ITexture}.
     * @param apDepthStencil {@link ITexture ITexture}.
     * @return true on success.
     */
    @Name("SetRenderTarget")
    public native boolean setRenderTarget(ITexture apRT, ITexture apDepthStencil);

    /**
     * Four colour targets plus depth-stencil. setRenderTarget above is the one-target form.
     */
    @Name("SetRenderTargets")
    public native boolean setRenderTargets(ITexture apRT0, ITexture apRT1, ITexture apRT2, ITexture apRT3, ITexture apDepthStencil);

    /**
     * Sets the flag that getVisibilityTest returns.
     */
    @Name("SetVisibilityTest")
    public native void setVisibilityTest(boolean abVisibilityTest);

    /**
     * Pairs with getVisibilityTestSink. The boolean reports whether the native side accepted
     * apSink.
     */
    @Name("SetVisibilityTestSink")
    public native boolean setVisibilityTestSink(IPainterVisibilityTestSink apSink);

    /**
     * The boolean reports the native result; the order produced is not visible here.
     */
    @Name("SortLights")
    public native boolean sortLights();

    /**
     * Unlike getChannelObjects and renderPass, aChannel here is a plain unsigned int with no
     * ePainterChannel cast.
     */
    @Name("TestVisibility")
    public native boolean testVisibility(IPainterRenderContext apCtx, @Cast("tPainterObjectCVec *") IMutableCollection apObjectsNotTested, @Unsigned int aChannel);
}
